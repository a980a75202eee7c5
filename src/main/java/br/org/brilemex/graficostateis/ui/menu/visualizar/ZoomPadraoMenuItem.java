/*
 * Menu item that resets the work area held by Usuario to a zoom factor of 1.0 and then calls
 * refresh. The refresh comes after setZoom so that it uses the new factor. The shortcut is Ctrl
 * with keypad 0 (VK_NUMPAD0).
 */
package br.org.brilemex.graficostateis.ui.menu.visualizar;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ZoomPadraoMenuItem extends JMenuItem {

	private static final long serialVersionUID = 4872865748159584205L;

	public ZoomPadraoMenuItem() {
		super();

		setText("Zoom Padrão");
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD0,
				InputEvent.CTRL_MASK));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				Usuario.getInstance().getAreaTrabalho().setZoom(1.0f);
				Usuario.getInstance().getAreaTrabalho().refresh();
			}
		});
	}

}
