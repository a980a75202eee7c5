/*
 * Records a cut on one layer so it can be undone and redone. The constructor must run before the
 * cut. For an image layer it keeps the old image; for any other layer it keeps a deep clone. In
 * both cases it keeps a reference to the live layer. salvar must run after the cut, capturing the
 * new image and pushing the action onto the workspace history. Undo and redo then write the stored
 * images back into that same live layer with setImagemN and refresh the workspace.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.image.BufferedImage;

/**
 * Ação executada ao recortar camadas e/ou imagens (buffer)
 */

public class AcaoRecortar implements Acao {

	private Camada camadaDepois;
	private Camada camadaAntes;
	private Camada camadaRef; 
	
	private BufferedImage bufferAntes;
	private BufferedImage bufferDepois;
	
	private int tipoCamada;
	
	private Historico historico;
	
	/**
	 * Construtor
	 * @param camadaAntes camada antes do recorte
	 * @param tipo tipo da camada
	 */
	
	public AcaoRecortar(Camada camadaAntes, int tipo) {
		if(camadaAntes instanceof CamadaImagem) {
			bufferAntes = camadaAntes.getImagem();
		}else{
			this.camadaAntes = camadaAntes.deepClone();
		}
		// Undo and redo write into this live layer itself, not a copy; the snapshots above only
		// hold images.
		camadaRef = camadaAntes;
		tipoCamada = tipo;
		this.historico = Usuario.getInstance().getAreaTrabalho().getHistorico();
	}
	
	@Override
	public void desfazer() {
		
		if(camadaRef instanceof CamadaImagem) {
			camadaRef.setImagemN(bufferAntes);
		}else{
			camadaRef.setImagemN(camadaAntes.getImagem());
		}
		
		// tipo 0 também desfaz a ação anterior do histórico
		if(tipoCamada == 0)
			Usuario.getInstance().getAreaTrabalho().getHistorico().desfazerUltimaModificacao();
		
		// When tipoCamada is 0, the nested call above has already undone the action recorded
		// before this one, because Historico moves this action to the redo stack before calling
		// desfazer.
		Usuario.getInstance().getAreaTrabalho().refresh();
		
	}

	@Override
	public void refazer() {
		
		if(camadaRef instanceof CamadaImagem) {
			camadaRef.setImagemN(bufferDepois);
		}else{
			camadaRef.setImagemN(bufferDepois);
		}
		
		Usuario.getInstance().getAreaTrabalho().refresh();
		
	}

	public Camada getCamada() {
		return camadaDepois;
	}

	public void setCamada(Camada camada) {
		camadaDepois = camada;
	}

	public void salvar(Camada camadaDepois) {
		try {
			this.bufferDepois = camadaDepois.getImagem();
			
			// If the history is ignoring additions at this moment, the push is dropped and the cut
			// cannot be undone.
			historico.adicionarAcao(this);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
