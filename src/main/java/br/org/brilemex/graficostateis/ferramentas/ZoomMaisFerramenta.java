/*
 * Zoom-in tool. Each click raises the work area's zoom by 0.25 and repaints it, for example 1.0 to
 * 1.25. A static overload applies the same step to Usuario's work area without needing a tool
 * instance.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

public class ZoomMaisFerramenta extends SuperFerramenta {

	public void mouseClicked(MouseEvent e) {
		aumentarZoom(areaTrabalho);
	}

	/**
	 * No upper limit is applied to the zoom.
	 */
	public static void aumentarZoom(AreaDeTrabalho areaTrabalho) {
		float zoom = areaTrabalho.getZoom();
		zoom += 0.25f;
		areaTrabalho.setZoom(zoom);
		areaTrabalho.refresh();
	}

	@Override
	protected Cursor getCursor() {
		return setCursor("images/cursor_mais.png", "Zoom +", 10, 10);
	}

	@Override
	protected int getTipo() {
		return TODOS;
	}
	
	
	public static void aumentarZoom() {
		aumentarZoom(Usuario.getInstance().getAreaTrabalho());
	}
	
}
