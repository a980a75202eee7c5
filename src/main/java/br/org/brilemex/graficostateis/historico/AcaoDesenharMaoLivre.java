/*
 * Groups every figure of one freehand stroke into a single history entry. Call order: construct
 * it, then call armazenarObjeto for each piece, then fecharAcaoMaoLivre to register. Undo removes
 * all stored pieces from the layer and redo adds them back, rebuilding the buffer and refreshing
 * each time.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.modelo.figuras.SuperFigura;

import java.util.ArrayList;
import java.util.List;

public class AcaoDesenharMaoLivre implements Acao {

	private SuperFigura superFigura;
	private CamadaVetorial camada;

	/**
	 * Pieces of the stroke, in the order they were stored.
	 */
	private List<SuperFigura> listObjetos;

	public AcaoDesenharMaoLivre(CamadaVetorial camada) {
		super();

		this.camada = camada;

		this.listObjetos = new ArrayList<SuperFigura>();
	}

	public void armazenarObjeto(SuperFigura superFigura) {
		this.listObjetos.add(superFigura);
	}

	/**
	 * The constructor does not register the entry; until this is called, the stroke cannot be
	 * undone.
	 */
	public void fecharAcaoMaoLivre() {
		Usuario.getInstance().getAreaTrabalho().getHistorico().adicionarAcao(
				this);
	}

	public void desfazer() {
		// Collection.removeAll drops every occurrence of each stored piece, not just the first.
		camada.getObjetos().removeAll(this.listObjetos);
		camada.redesenharBuffer();
                Usuario.getInstance().getAreaTrabalho().refreshAll();
	}

	public void refazer() {
		// addAll appends the pieces at the end of the layer's object list, so their original
		// position among other objects is not kept.
		camada.getObjetos().addAll(this.listObjetos);
		camada.redesenharBuffer();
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
