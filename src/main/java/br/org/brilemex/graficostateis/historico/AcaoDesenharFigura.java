/*
 * Records one figure added to a vector layer, and the constructor registers it at once. Undo
 * removes that figure from the layer's object list, rebuilds the layer buffer, and clears the
 * focus if the layer is left empty. Redo adds the figure back and rebuilds the buffer. Both finish
 * by refreshing the workspace.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.modelo.figuras.SuperFigura;

public class AcaoDesenharFigura implements Acao {

	private SuperFigura superFigura;
	private CamadaVetorial camada;

	public AcaoDesenharFigura(SuperFigura superFigura, CamadaVetorial camada) {
		super();

		this.superFigura = superFigura;
		this.camada = camada;

		Usuario.getInstance().getAreaTrabalho().getHistorico().adicionarAcao(
				this);
	}

	public void desfazer() {
		// List.remove(Object) removes only the first element equal to the figure.
		camada.getObjetos().remove(superFigura);
		camada.redesenharBuffer();
		// An empty layer after the removal clears the workspace focus.
		if (camada.getObjetos().size() == 0) {
			Usuario.getInstance().getAreaTrabalho().apagarFoco();
		}
                Usuario.getInstance().getAreaTrabalho().refreshAll();
	}

	public void refazer() {
		camada.getObjetos().add(superFigura);
		camada.redesenharBuffer();
		if (camada.getObjetos().size() == 0) {
			Usuario.getInstance().getAreaTrabalho().apagarFoco();
		}
                Usuario.getInstance().getAreaTrabalho().refreshAll();
	}

	/**
	 * @return the superfigura
	 */
	public SuperFigura getSuperfigura() {
		return superFigura;
	}

	/**
	 * @param superfigura
	 *            the superfigura to set
	 */
	public void setSuperfigura(SuperFigura superfigura) {
		this.superFigura = superfigura;
	}

}
