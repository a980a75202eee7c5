/*
 * Treats several layers created together as one history entry. Undo removes each layer from the
 * workspace and from GraficosTateis. Redo re-adds each one through GraficosTateis. The panel is
 * sorted once, after the loop.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.util.Iterator;
import java.util.List;

public class AcaoCriarHistograma implements Acao {

	private List<Camada> camadas;

	public AcaoCriarHistograma(List<Camada> camadasCriadas) {

		// Only the reference is stored, so later changes to the caller's list change which layers
		// undo and redo touch.
		this.camadas = camadasCriadas;

		Usuario.getInstance().getAreaTrabalho().getHistorico().adicionarAcao(this);
	}

	public void desfazer() {
		Iterator<Camada> it = this.camadas.iterator();

		while (it.hasNext()) {
			Camada camada = it.next();

			Usuario.getInstance().getAreaTrabalho().apagarCamada(camada);
			GraficosTateis.apagarCamada(camada);
		}

		// With an empty list, only this sort runs.
		GraficosTateis.getMainFrame().getPanelCamadas().sort();
	}

	public void refazer() {
		Iterator<Camada> it = this.camadas.iterator();

		while (it.hasNext()) {
			Camada camada = it.next();
			GraficosTateis.adicionarCamada(camada);
		}

		GraficosTateis.getMainFrame().getPanelCamadas().sort();

	}

}
