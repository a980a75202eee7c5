/*
 * Draws a chain of connected straight segments on a vector layer. The first left click stores a
 * start point, and each later click draws a segment from it, records its own undo action and
 * becomes the new start. Between clicks, mouse movement shows a preview segment. A right click,
 * Enter or Escape ends the chain and clears the preview. With automatic layer creation on, a
 * default "Vetorial" layer is renamed after this tool, and any other layer not named this way
 * causes a new layer to be created.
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
public class LinhaMagneticaFerramenta extends SuperFerramenta {

	// Atributos
	int firstX = -1;
	int firstY = -1;
	private CamadaVetorial camadaVetorial;

	/**
	 * Prefix that marks layers as belonging to this tool.
	 */
	private String nome = "Linhas Retas";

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

		if (GraficosTateis.criarCamadasAutomaticamente()) {
			camadaVetorial = ((CamadaVetorial)getCamada()); 
			// Renaming first makes the next check pass, so a default layer is reused rather than a
			// new one created.
			if (camadaVetorial.getNome().startsWith("Vetorial")) {
				camadaVetorial.setNome(nome + " " + camadaVetorial.getId());
			}
			if (!camadaVetorial.getNome().startsWith(nome)) {
				GraficosTateis.criarCamadaVetorial(nome);
			}
		}
		
		// Read again after the optional layer creation so drawing goes to the current layer.
		camadaVetorial = ((CamadaVetorial)getCamada());
		
		if (evento.getButton() ==  MouseEvent.BUTTON3) { // se for o botao direito, cancela a linha atual
			firstX = -1;
			firstY = -1;
			camadaVetorial.destruirPreview();
			areaTrabalho.refresh();
		} else {
			if (firstX < 0 && firstY < 0) {
				firstX = evento.getX();
				firstY = evento.getY();
			} else {
				// desenhar uma linha reta
				Linha linha = camadaVetorial.drawLine(firstX, firstY, evento.getX(), evento.getY());
				// The end point becomes the next start, so consecutive clicks form a connected
				// chain.
				firstX = evento.getX();
				firstY = evento.getY();
				new AcaoDesenharFigura(linha, camadaVetorial);
			}
		}
	}
	
	@Override
	public void mouseMoved(MouseEvent evento) {
		// A preview is drawn only while a start point exists.
		if (firstX >= 0 && firstY >= 0) {
			camadaVetorial.drawLinePreview(firstX, firstY, evento.getX(), evento.getY());
			areaTrabalho.refresh();
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (camadaVetorial != null) {
			camadaVetorial.destruirPreview();
			areaTrabalho.refresh();
		}
	}

	
	@Override
	public void keyPressed(KeyEvent e) {
		super.keyPressed(e);
		// Key codes 10 and 27 are Enter and Escape; either ends the chain without drawing.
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
