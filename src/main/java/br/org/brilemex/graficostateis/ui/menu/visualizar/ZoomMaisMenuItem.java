/*
 * Menu item that zooms the current work area in by passing it to ZoomMaisFerramenta.aumentarZoom.
 * The area is looked up through Usuario on each click. The shortcut is Ctrl with the numeric
 * keypad plus key (VK_ADD), so the plus on the main key row does not match it.
 */
package br.org.brilemex.graficostateis.ui.menu.visualizar;

import br.org.brilemex.graficostateis.ferramentas.ZoomMaisFerramenta;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ZoomMaisMenuItem extends JMenuItem {

	private static final long serialVersionUID = 4872865748159584205L;

	public ZoomMaisMenuItem() {
		super();

		setText("Zoom Mais");
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ADD,
				InputEvent.CTRL_MASK));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				ZoomMaisFerramenta.aumentarZoom(Usuario.getInstance()
						.getAreaTrabalho());
			}
		});
	}
}
