/*
 * Draws an oval on a vector layer by dragging out its bounding box. A press picks the layer,
 * optionally creating one named "Oval", and stores the start point. Drags redraw a preview, and
 * the release draws the final oval, removes the preview and records an AcaoDesenharFigura. Holding
 * Shift routes the box through criarQuadrado.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoDesenharFigura;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.figuras.Oval;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class OvalFerramenta extends SuperFerramenta {
	/**
	 * Press point and the layer's position at press time; both are passed to criarQuadrado.
	 */
	int oX, oY, oCamadaX, oCamadaY;
	private boolean trancado = false;
	private CamadaVetorial camadaVetorial;

	public void mousePressed(MouseEvent mouseEvent) {
		if (GraficosTateis.criarCamadasAutomaticamente())
			GraficosTateis.criarCamadaVetorial("Oval");
		camadaVetorial = (CamadaVetorial) getCamada();
		oX = mouseEvent.getX();
		oY = mouseEvent.getY();
		oCamadaX = camadaVetorial.getX();
		oCamadaY = camadaVetorial.getY();
	}

	public void mouseDragged(MouseEvent mouseEvent) {
		if (trancado) {
			Rectangle rec = criarQuadrado(mouseEvent, oX, oY, oCamadaX, oCamadaY);
			camadaVetorial.drawPreviewOval(rec.x, rec.y, rec.width, rec.height);
		} else {
			// Normalises the box so any drag direction works: press at (50,40) and drag to (20,70)
			// gives x=20, y=40, width 30, height 30.
			camadaVetorial.drawPreviewOval(
					Math.min(oX, mouseEvent.getX()), 
					Math.min(oY, mouseEvent.getY()), 
					Math.abs(oX - mouseEvent.getX()), 
					Math.abs(oY - mouseEvent.getY()));
		}
		areaTrabalho.refresh();
	}

	public void mouseReleased(MouseEvent mouseEvent) {
		// A release before any press since the tool was created has no layer, so nothing is drawn.
		if (camadaVetorial == null)
			return;
		Oval oval;
		if (trancado) {
			Rectangle rec = criarQuadrado(mouseEvent, oX, oY, oCamadaX, oCamadaY);
			oval = camadaVetorial.drawOval(rec.x, rec.y, rec.width, rec.height);
		} else {
			oval = camadaVetorial.drawOval(
					Math.min(oX, mouseEvent.getX()), 
					Math.min(oY, mouseEvent.getY()), 
					Math.abs(oX - mouseEvent.getX()), 
					Math.abs(oY - mouseEvent.getY()));
		}
		camadaVetorial.destruirPreview();
		new AcaoDesenharFigura(oval, camadaVetorial);
		areaTrabalho.refresh();
	}

	protected int getTipo() {
		return VETORIAL;
	}

	// Shift held down locks the shape to a circle
	public void keyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_SHIFT) {
			trancado = true;
		}
	}

	public void keyReleased(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_SHIFT) {
			trancado = false;
		}
	}

	protected Cursor getCursor() {
		return setCursor(
			"images/cursor_mira.png", "Oval", 10, 10
		);
	}

}
