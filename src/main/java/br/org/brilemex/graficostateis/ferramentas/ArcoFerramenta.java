/*
 * Draws an arc in three steps on the current vector layer: a first press fixes the start point, a
 * second press fixes the end point, and a drag picks the third point that bends the arc. Moves
 * before the second press preview a line and drags preview the arc; the release that ends a drag
 * builds the Arco, clears the preview, creates an AcaoDesenharFigura for it and resets every
 * point.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.historico.AcaoDesenharFigura;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.figuras.Arco;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

public class ArcoFerramenta extends SuperFerramenta {

	/**
	 * -1 in a coordinate pair means that point is not chosen yet; the press and move handlers use
	 * this to know the current step.
	 */
	int x0 = -1;
	int y0 = -1;
	int x = -1;
	int y = -1;
	
	int xAngle = -1;
	int yAngle = -1;

	boolean dragged = false;
	
	private CamadaVetorial camadaVetorial;

	public ArcoFerramenta() {
		super();
	}

	public void mousePressed(MouseEvent e) {
		
	    camadaVetorial = (CamadaVetorial) getCamada();

		if(x0 < 0 && y0 < 0) {
			x0 = e.getX();
			y0 = e.getY();
		} else if(x < 0 && y < 0) {
			this.x = e.getX();
			this.y = e.getY(); 
			camadaVetorial.drawLinePreview(x0, y0, x, y);
		}
	}
	
	public void mouseDragged(MouseEvent e) {
		if(x >= 0 && y >= 0) {
			xAngle = e.getX();
			yAngle = e.getY();
			dragged = true;
			camadaVetorial.drawArcPreview(x0, y0, xAngle, yAngle, x, y);
			areaTrabalho.refresh();				
		}
	}

	public void mouseReleased(MouseEvent e) {
		// A release that follows no drag changes nothing, so the tool keeps waiting for the
		// bending drag.
		if(dragged) {			
			Arco filled = camadaVetorial.drawArc(x0, y0, xAngle, yAngle, x, y);
			dragged = false;
			x0 = -1;
			y0 = -1;
			this.x = -1;
			this.y = -1;
			xAngle = -1;
			yAngle = -1;	
			camadaVetorial.destruirPreview();
			new AcaoDesenharFigura(filled, camadaVetorial);
			areaTrabalho.refresh();				
		}
	}

	public void mouseMoved(MouseEvent e) {
		if(x0 >= 0 && y0 >= 0) {
			if(x < 0 && y < 0) {
				camadaVetorial.drawLinePreview(x0, y0, e.getX(), e.getY());
				areaTrabalho.refresh();				
			}
		}		
	}

	@Override			
	protected Cursor getCursor() {
		return setCursor("images/cursor_mira.png", "Arco", 10, 10);
	}
	
	@Override	
	protected int getTipo() {
		return VETORIAL;
	}

}
