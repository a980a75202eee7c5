/*
 * Draws a hexagon by press, drag and release on the current vector layer. The first press stores
 * the centre in x0/y0, which are -1 while no hexagon is in progress. Dragging redraws a preview,
 * and releasing draws the final figure, clears the preview, records an undo action and resets the
 * centre. When automatic layer creation is on, each press creates a new vector layer first.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoDesenharFigura;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.figuras.Hexagono;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

/**
 * Classe Ferramenta para criar hexágonos no sistema Gráficos Táteis
 * 
 */
public class HexagonoFerramenta extends SuperFerramenta {

	// Atributos
	int x0 = -1;
	int y0 = -1;
	int raio;
	private CamadaVetorial camadaVetorial;

	@Override
	public void mousePressed(MouseEvent evento) {

		if (GraficosTateis.criarCamadasAutomaticamente()) {
			GraficosTateis.criarCamadaVetorial("Hexagono");
		}

		camadaVetorial = (CamadaVetorial) getCamada();

		// Only a press with no centre stored sets it, so extra presses during a drag do not move
		// it.
		if (x0 < 0 && y0 < 0) {

			x0 = evento.getX();
			y0 = evento.getY();

		}
	}

	@Override
	public void mouseDragged(MouseEvent evento) {

		// The radius is the larger axis distance: centre (10,10) and cursor (16,13) give 6.
		int raio = Math.max(Math.abs(x0 - evento.getX()), Math.abs(y0 - evento.getY()));
		camadaVetorial.drawHexagonPreview(x0, y0, raio);
		areaTrabalho.refresh();

	}

	@Override
	public void mouseReleased(MouseEvent evento) {

		if (x0 >= 0 && y0 >= 0) {

			int raio = Math.max(Math.abs(x0 - evento.getX()), Math.abs(y0 - evento.getY()));

			Hexagono hex = camadaVetorial.drawHexagon(x0, y0, raio);
			camadaVetorial.destruirPreview();

			new AcaoDesenharFigura(hex, camadaVetorial);

			// refresh
			areaTrabalho.refresh();

			// Resetting to -1 lets the next press start a new hexagon.
			x0 = -1;
			y0 = -1;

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
