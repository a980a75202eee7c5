/*
 * Records a resize as a swap between two layer objects: the one present before, given to the
 * constructor, and the one present after, given to salvar, which also pushes the action onto the
 * workspace history. Undo removes the after layer and re-adds the before layer, and redo does the
 * reverse. Each selects the restored layer, redraws its buffer if it is vector, re-sorts the layer
 * panel and refreshes the whole workspace.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.ferramentas.SuperFerramenta;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.Usuario;

/**
 * Ação de redimensionar: guarda a camada antes e a camada depois.
 */

public class AcaoRedimensionar implements Acao {

	private Camada camadaDepois;
	private Camada camadaAntes;
	private Historico historico;
	
	public AcaoRedimensionar(Camada camada) {
		camadaAntes = camada;
		historico = Usuario.getInstance().getAreaTrabalho().getHistorico();
	}
	
	@Override
	public void desfazer() {
		// Additions to the history are switched off during the swap, so nothing done while
		// restoring can push a new action and clear the redo stack. The flag is switched back at
		// the end, but not if a call in between throws.
		historico.ignorarMetodoAdicionarAcao(true);
		
		GraficosTateis.apagarCamada(camadaDepois);
		GraficosTateis.adicionarCamada(camadaAntes);
		Usuario.getInstance().escolherCamada(camadaAntes);
		redesenhar(camadaAntes);
		
		GraficosTateis.getMainFrame().getPanelCamadas().sort();
		
		Usuario.getInstance().getAreaTrabalho().refreshAll();
		
		historico.ignorarMetodoAdicionarAcao(false);
	}

	private void redesenhar(Camada camada) {
		// tipo 2: camada vetorial
		if(camada.getTipo()==SuperFerramenta.VETORIAL){
			System.out.println("Redesenhando buffer");
			((CamadaVetorial)camada).redesenharBuffer();
		}
	}

	@Override
	public void refazer() {
		historico.ignorarMetodoAdicionarAcao(true);
		
		GraficosTateis.apagarCamada(camadaAntes);
		GraficosTateis.adicionarCamada(camadaDepois);
		Usuario.getInstance().escolherCamada(camadaDepois);
		redesenhar(camadaDepois);
		
		GraficosTateis.getMainFrame().getPanelCamadas().sort();
		
		Usuario.getInstance().getAreaTrabalho().refreshAll();
		
		historico.ignorarMetodoAdicionarAcao(false);
	}

	public void salvar(Camada camadaEscolhida) {
		try {
			this.camadaDepois = camadaEscolhida;
			
			// If the history is ignoring additions at this moment, the push is dropped and the
			// resize cannot be undone.
			historico.adicionarAcao(this);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
