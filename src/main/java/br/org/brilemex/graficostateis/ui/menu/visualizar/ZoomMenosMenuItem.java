/*
 * Menu item that zooms the current work area out by passing it to
 * ZoomMenosFerramenta.diminuirZoom. The area is fetched from Usuario at click time. The shortcut
 * is Ctrl with the numeric keypad minus key (VK_SUBTRACT), so the minus on the main key row does
 * not trigger it.
 */
package br.org.brilemex.graficostateis.ui.menu.visualizar;

import br.org.brilemex.graficostateis.ferramentas.ZoomMenosFerramenta;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ZoomMenosMenuItem extends JMenuItem {

	private static final long serialVersionUID = 4872865748159584205L;

	public ZoomMenosMenuItem() {
		super();

		setText("Zoom Menos");
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT,
				InputEvent.CTRL_MASK));

		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				ZoomMenosFerramenta.diminuirZoom(Usuario.getInstance()
						.getAreaTrabalho());
			}
		});

	}

}
