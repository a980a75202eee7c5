/*
 * Draws a star centred on the press point with a radius taken from the drag. When automatic layer
 * creation is on, each press first creates a new vector layer for the star; drags redraw a
 * preview, and the release draws the Estrela, removes the preview, creates an AcaoDesenharFigura
 * for it and clears the centre.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoDesenharFigura;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.figuras.Estrela;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

public class EstrelaFerramenta extends SuperFerramenta {

	int x0 = -1;
	int y0 = -1;
	
	int raio;
	
	private CamadaVetorial camadaVetorial;

	public EstrelaFerramenta() {
		super();
	}

	public void mousePressed(MouseEvent e) {
        if(GraficosTateis.criarCamadasAutomaticamente()) {
            GraficosTateis.criarCamadaVetorial("Estrela");
        }

	    camadaVetorial = (CamadaVetorial) getCamada();

		if (x0 < 0 && y0 < 0) {
			x0 = e.getX();
			y0 = e.getY();
		}
	}

	public void mouseDragged(MouseEvent e) {
		// The radius is the larger axis distance: centre (10, 10) and pointer (13, 17) give max(3,
		// 7) = 7.
		int raio = Math.max(Math.abs(x0 - e.getX()), Math.abs(y0 - e.getY()));
		camadaVetorial.drawEstrelaPreview(x0, y0, raio);
		areaTrabalho.refresh();
	}

	public void mouseReleased(MouseEvent e) {
		if (x0 >= 0 && y0 >= 0) {
			int raio = Math.max(Math.abs(x0 - e.getX()), Math.abs(y0 - e.getY()));
			Estrela hex = camadaVetorial.drawEstrela(x0, y0, raio);
			camadaVetorial.destruirPreview();
			new AcaoDesenharFigura(hex, camadaVetorial);
			areaTrabalho.refresh();
			x0 = -1;
			y0 = -1;
		}
	}

	@Override	
	protected int getTipo() {
		return VETORIAL;
	}

	@Override
	protected Cursor getCursor() {
		return setCursor("images/cursor_mira.png", "Linha Reta", 10, 10);
	}

}
