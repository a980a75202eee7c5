/*
 * Records an erase on an image layer by snapshotting its pixels, width, height and theta before
 * the change. desfazer first captures the current state into the "alterado" fields and then
 * restores the snapshot. refazer re-snapshots the current state into bufferedOriginal and then
 * reapplies the "alterado" state. Because each call saves what it overwrites, repeated undo and
 * redo keep alternating between the two states.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;

import java.awt.image.BufferedImage;

public class AcaoApagar implements Acao {

	private CamadaImagem camadaImagem;

	private BufferedImage bufferedOriginal;
	private BufferedImage bufferedAlterado;

	private int w, h;
	private int aw, ah;
	private double t, at;

	private int tipoCamada;

	public AcaoApagar(CamadaImagem camada, int tipoCamada) {
		this.tipoCamada = tipoCamada;

		this.camadaImagem = camada;
		// The pixels are drawn into a fresh buffer, so the snapshot is a separate image object
		// from the one the layer holds.
		this.bufferedOriginal = AreaDeTrabalho.newBufferedImage(camadaImagem
				.getImagemOriginal().getWidth(), camadaImagem
				.getImagemOriginal().getHeight());

		this.bufferedOriginal.getGraphics().drawImage(
				camadaImagem.getImagemOriginal(), 0, 0, null);

		w = this.camadaImagem.getLargura();
		h = this.camadaImagem.getAltura();
		t = this.camadaImagem.getTheta();

		// Registration comes last, so the entry already holds the pre-erase state when it reaches
		// the history; construct this before the layer is erased.
		Usuario.getInstance().getAreaTrabalho().getHistorico()
				.adicionarAcao(this);
	}

	public void desfazer() {
		// The post-erase state is saved before being overwritten, which is what gives refazer
		// something to reapply.
		this.bufferedAlterado = AreaDeTrabalho.newBufferedImage(camadaImagem
				.getImagemOriginal().getWidth(), camadaImagem
				.getImagemOriginal().getHeight());

		this.bufferedAlterado.getGraphics().drawImage(
				camadaImagem.getImagemOriginal(), 0, 0, null);

		aw = this.camadaImagem.getLargura();
		ah = this.camadaImagem.getAltura();
		at = this.camadaImagem.getTheta();

		this.camadaImagem.setImagemN(bufferedOriginal);
		this.camadaImagem.setAltura(h);
		this.camadaImagem.setLargura(w);
		this.camadaImagem.setTheta(t);
                
		// Only when tipoCamada is 0 does undo also call the history's desfazerUltimaModificacao;
		// other values just restore the layer.
		if(tipoCamada == 0){
			Usuario.getInstance().getAreaTrabalho().getHistorico().desfazerUltimaModificacao();
		}
                Usuario.getInstance().getAreaTrabalho().refreshAll();
	}

	/**
	 * bufferedAlterado, aw, ah and at are set only in desfazer, so this must follow a desfazer.
	 */
	public void refazer() {
		// Refreshing bufferedOriginal here means a later desfazer restores the state seen just
		// before this redo.
		this.bufferedOriginal = AreaDeTrabalho.newBufferedImage(
				camadaImagem.getImagemOriginal().getWidth(), camadaImagem
						.getImagemOriginal().getHeight());
		this.bufferedOriginal.getGraphics().drawImage(
				camadaImagem.getImagemOriginal(), 0, 0, null);

		this.camadaImagem.setImagemN(bufferedAlterado);
		this.camadaImagem.setAltura(ah);
		this.camadaImagem.setLargura(aw);
		this.camadaImagem.setTheta(at);
                Usuario.getInstance().getAreaTrabalho().refreshAll();
	}

}
