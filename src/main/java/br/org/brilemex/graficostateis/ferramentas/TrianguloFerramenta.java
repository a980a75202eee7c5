/*
 * Draws triangles on vector layers by press, drag and release. The press fixes the first point,
 * and each drag event moves the second point and redraws a preview. The release commits the
 * triangle, but only if a drag happened, and records it for history.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoDesenharFigura;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.figuras.Triangulo;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

public class TrianguloFerramenta extends SuperFerramenta {
	
	/**
	 * -1 marks that no press has set a start point yet, and mouseDragged ignores drags until then.
	 */
	int	sX	= -1;
	int	sY	= -1;
	int	v2X	= -1;
	int	v2Y	= -1;
	
	private CamadaVetorial camadaVetorial;
	private boolean	moveu	= false;

	@Override
	protected Cursor getCursor() {
		return setCursor("images/cursor_mira.png", "Triangulo", 10, 10);
	}

	@Override
	public void mousePressed(MouseEvent mouseEvent) {
		// When automatic layer creation is on, each triangle gets its own new vector layer.
		if (GraficosTateis.criarCamadasAutomaticamente()) {
			GraficosTateis.criarCamadaVetorial("Tri\u00e2ngulo");
		}
		camadaVetorial = (CamadaVetorial) getCamada();
		sX = mouseEvent.getX();
		sY = mouseEvent.getY();
	}

	@Override
	public void mouseDragged(MouseEvent mouseEvent) {
		if (sX >= 0 && sY >= 0) {
			moveu = true;
			v2X = mouseEvent.getX();
			v2Y = mouseEvent.getY();
			camadaVetorial.drawTrianglePreview(sX, sY, v2X, v2Y);
			areaTrabalho.refresh();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// A click without a drag leaves moveu false, so nothing is drawn or recorded.
		if (moveu) {
			Triangulo triangulo = camadaVetorial.drawTriangle(sX, sY, v2X, v2Y);
			camadaVetorial.destruirPreview();
			// The constructor call alone records the action, and the object is not kept.
			new AcaoDesenharFigura(triangulo, camadaVetorial);
			areaTrabalho.refresh();
			moveu = false;
		}
	}

	@Override
	protected int getTipo() {
		return VETORIAL;
	}
}
