/*
 * Records the replacement of a vector layer by an image layer. The constructor stores only the
 * vector layer. salvar later supplies the image layer and registers the entry, so it must run
 * before any undo or redo. Both directions swap the two layers while the history's
 * ignorarMetodoAdicionarAcao flag is true, and reset the flag afterwards.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;

public class AcaoConverterCamada implements Acao {

	private Camada camadaVetorial;
	private Camada camadaImagem;

	public AcaoConverterCamada(Camada camada) {
		camadaVetorial = camada;
	}

	public void desfazer() {

                // The flag is set before the layer calls and reset only after the panel is sorted.
                Usuario.getInstance().getAreaTrabalho().getHistorico().ignorarMetodoAdicionarAcao(true);
		GraficosTateis.apagarCamada(camadaImagem);
		GraficosTateis.adicionarCamada(camadaVetorial);
		GraficosTateis.getMainFrame().getPanelCamadas().sort();
                Usuario.getInstance().getAreaTrabalho().getHistorico().ignorarMetodoAdicionarAcao(false);
	}

	public void refazer() {

                Usuario.getInstance().getAreaTrabalho().getHistorico().ignorarMetodoAdicionarAcao(true);
		GraficosTateis.apagarCamada(camadaVetorial);
		GraficosTateis.adicionarCamada(camadaImagem);
		GraficosTateis.getMainFrame().getPanelCamadas().sort();
                Usuario.getInstance().getAreaTrabalho().getHistorico().ignorarMetodoAdicionarAcao(false);

                // Only redo then calls refazerModificacaoAnterior; desfazer has no matching
                // history call.
                Usuario.getInstance().getAreaTrabalho().getHistorico().refazerModificacaoAnterior();
	}
	
	public void salvar(Camada camada) {
		camadaImagem = camada;

		Usuario.getInstance().getAreaTrabalho().getHistorico().adicionarAcao(
				this);
	}

}
