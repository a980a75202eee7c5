/*
 * Draws one straight line per pair of clicks on the current vector layer. The first click stores
 * the start in firstX/firstY, which are -1 when idle. Moving the mouse shows a preview line. The
 * second click draws the line, records an undo action, clears the preview and resets the start.
 * Enter, Escape or leaving the canvas discard the preview; the key presses also drop the pending
 * start.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoDesenharFigura;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.figuras.Linha;

import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Classe Ferramenta para desenhar linhas retas no sistema Gráficos Táteis
 * 
 */
public class LinhaRetaFerramenta extends SuperFerramenta {

	// Atributos
	int firstX = -1;
	int firstY = -1;
	private CamadaVetorial camadaVetorial;

	@Override
	protected int getTipo() {
		return VETORIAL;
	}
	
	@Override
	public void entrarNaFerramenta() {
		GraficosTateis.mostrarBarraDeTipoDeLinha();
		super.entrarNaFerramenta();
	}
	
	@Override
	protected Cursor getCursor() {
		return setCursor("images/cursor_mira.png", "Linha Reta", 10, 10);
	}
	
	@Override
	public void mousePressed(MouseEvent evento) {
		// The layer is read on each press, so the line goes to whichever layer is current at that
		// click.
		camadaVetorial = ((CamadaVetorial)getCamada()); 
		if (firstX < 0 && firstY < 0) {
			firstX = evento.getX();
			firstY = evento.getY();
		} else {
			// desenhar uma linha reta
			Linha linha = camadaVetorial.drawLine(firstX, firstY, evento.getX(), evento.getY());
			// Resetting after each line means every line needs two new clicks; segments are not
			// chained.
			firstX = -1;
			firstY = -1;
			new AcaoDesenharFigura(linha, camadaVetorial);
			camadaVetorial.destruirPreview();
			areaTrabalho.refresh();
		}
	}
	
	@Override
	public void mouseMoved(MouseEvent evento) {
		// Preview only between the first and second click.
		if (firstX >= 0 && firstY >= 0) {
			camadaVetorial.drawLinePreview(firstX, firstY, evento.getX(), evento.getY());
			areaTrabalho.refresh();
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// The preview is removed when the pointer leaves, but the start point is kept.
		if (camadaVetorial != null) {
			camadaVetorial.destruirPreview();
			areaTrabalho.refresh();
		}
	}

	
	@Override
	public void keyPressed(KeyEvent e) {
		super.keyPressed(e);
		// Key codes 10 and 27 are Enter and Escape; either abandons the pending line.
		if (e.getKeyCode() == 10 || e.getKeyCode() == 27) {
			firstX = -1;
			firstY = -1;
			if (camadaVetorial != null) {
				camadaVetorial.destruirPreview();
				areaTrabalho.refresh();
			}
		}
	}
}
