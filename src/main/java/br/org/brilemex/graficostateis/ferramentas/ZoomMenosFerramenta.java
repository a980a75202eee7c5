/*
 * Zoom-out tool. Each click lowers the zoom by 0.25 and repaints it. A static overload acts on
 * Usuario's work area.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

public class ZoomMenosFerramenta extends SuperFerramenta {

	public void mouseClicked(MouseEvent e) {
		diminuirZoom(areaTrabalho);
	}

	public static void diminuirZoom() {
		diminuirZoom(Usuario.getInstance().getAreaTrabalho());
	}
	
	public static void diminuirZoom(AreaDeTrabalho areaTrabalho) {
		float novoZoom = areaTrabalho.getZoom();
		novoZoom -= 0.25f;
		// Keeps zoom positive: 0.5 becomes 0.25, but 0.25 would reach 0 and is held at 0.25.
		if (novoZoom <= 0) {
			novoZoom = 0.25f;
		}
		areaTrabalho.setZoom(novoZoom);
		areaTrabalho.refresh();
	}

	@Override
	protected Cursor getCursor() {
		return setCursor("images/cursor_menos.png", "Zoom -", 10, 10);
	}

	@Override
	protected int getTipo() {
		return TODOS;
	}
}
