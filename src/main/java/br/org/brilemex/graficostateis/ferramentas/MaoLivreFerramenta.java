/*
 * Freehand pen and eraser for the current vector layer. A press fetches the layer, opens a new
 * AcaoDesenharMaoLivre and draws a first point. Each drag then draws a line from the previous
 * position to the new one, and every point or line drawn is stored in that action. Release forgets
 * the previous position and closes the action. The right button picks the eraser colour at press
 * time, and the whole stroke keeps it.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.historico.AcaoDesenharMaoLivre;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.figuras.Linha;
import br.org.brilemex.graficostateis.modelo.figuras.Ponto;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

public class MaoLivreFerramenta extends SuperFerramenta {
	private Integer lastX;
	private Integer lastY;
	private CamadaVetorial camadaVetorial;
	/**
	 * Eraser colour: white at alpha 127, about half of 255, drawn over the layer instead of black.
	 */
	public final static Color BORRACHA = new Color(255, 255, 255, 127);
	/**
	 * Set only at press, from the button; drag events read this flag rather than the button, so a
	 * stroke keeps the mode it started with.
	 */
	private boolean apagando;
	private AcaoDesenharMaoLivre acaoDesenharMaoLivre;

	public MaoLivreFerramenta() {
		super(null);
	}

	public MaoLivreFerramenta(AreaDeTrabalho areaTrabalho) {
		super(areaTrabalho);
	}

	public void mousePressed(MouseEvent mouseEvent) {
		camadaVetorial = (CamadaVetorial) getCamada();
		acaoDesenharMaoLivre = new AcaoDesenharMaoLivre(camadaVetorial);
		drawPoint(mouseEvent);
	}

	public void mouseReleased(MouseEvent mouseEvent) {
		// Clearing the last position makes the next stroke start with a point instead of a line
		// joined to where this one ended.
		lastX = null;
		lastY = null;
		if (acaoDesenharMaoLivre == null)
			return;
		acaoDesenharMaoLivre.fecharAcaoMaoLivre();
	}

	private void drawPoint(MouseEvent mouseEvent) {
		if (camadaVetorial == null)
			camadaVetorial = (CamadaVetorial) getCamada();
		int x = mouseEvent.getX();
		int y = mouseEvent.getY();
		if (mouseEvent.getButton() == MouseEvent.BUTTON3) {
			apagando = true;
			Ponto ponto = camadaVetorial.drawPoint(x, y, BORRACHA);
			acaoDesenharMaoLivre.armazenarObjeto(ponto);
		} else {
			apagando = false;
			Ponto ponto = camadaVetorial.drawPoint(x, y);
			acaoDesenharMaoLivre.armazenarObjeto(ponto);
		}
		lastX = x;
		lastY = y;
		areaTrabalho.refresh();
	}

	public void mouseDragged(MouseEvent mouseEvent) {
		if (camadaVetorial == null)
			camadaVetorial = (CamadaVetorial) getCamada();
		int x = mouseEvent.getX();
		int y = mouseEvent.getY();
		if (apagando) {
			if (lastX == null) {
				Ponto ponto = camadaVetorial.drawPoint(x, y, BORRACHA);
				acaoDesenharMaoLivre.armazenarObjeto(ponto);
			} else {
				Linha linha = camadaVetorial.drawLine(lastX, lastY, x, y,
						BORRACHA);
				acaoDesenharMaoLivre.armazenarObjeto(linha);
			}
		} else {
			if (lastX == null) {
				Ponto ponto = camadaVetorial.drawPoint(x, y, Color.BLACK);
				acaoDesenharMaoLivre.armazenarObjeto(ponto);
			} else {
				Linha linha = camadaVetorial.drawLine(lastX, lastY, x, y,
						Color.BLACK);
				acaoDesenharMaoLivre.armazenarObjeto(linha);
			}
		}
		lastX = x;
		lastY = y;
		areaTrabalho.refresh();
	}

	public void mouseMoved(MouseEvent mouseEvent) {
		areaTrabalho.previewPonto(mouseEvent.getX(),
				mouseEvent.getY());
	}

	protected int getTipo() {
		return VETORIAL;
	}

	protected Cursor getCursor() {
		return setCursor(
			"images/mouse_pen_novo.gif", "Mao Livre", 0, 32
		);
	}
}
