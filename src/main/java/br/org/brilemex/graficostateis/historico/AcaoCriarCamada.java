/*
 * Records the creation of one layer. The constructor registers the entry at once. Undo removes the
 * layer and redo re-adds it, and both then sort the layer panel.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;

public class AcaoCriarCamada implements Acao {

	private Camada camada;

	public AcaoCriarCamada(Camada camada) {
		this.camada = camada;

		Usuario.getInstance().getAreaTrabalho().getHistorico().adicionarAcao(
				this);
	}

	public void desfazer() {
		// Removal goes through both the workspace and GraficosTateis.
		Usuario.getInstance().getAreaTrabalho().apagarCamada(this.camada);
		GraficosTateis.apagarCamada(camada);

		GraficosTateis.getMainFrame().getPanelCamadas().sort();
	}

	public void refazer() {
		// Redo re-adds only through GraficosTateis; there is no workspace call mirroring the one
		// in desfazer.
		GraficosTateis.adicionarCamada(camada);
		GraficosTateis.getMainFrame().getPanelCamadas().sort();
	}

	/**
	 * @return the camada
	 */
	public Camada getCamada() {
		return camada;
	}

	/**
	 * @param camada
	 *            the camada to set
	 */
	public void setCamada(Camada camada) {
		this.camada = camada;
	}

}
