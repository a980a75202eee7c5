/*
 * Selects the oval tool on click or Ctrl+5 by passing "Oval" to Usuario's utilizarFerramenta; an
 * exception from that call is shown as its message in a dialog.
 */
package br.org.brilemex.graficostateis.ui.menu.tools;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class OvalMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public OvalMenuItem() {
		super();
		this.setText("Oval");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				try {
					Usuario.getInstance().utilizarFerramenta("Oval");
				} catch (Exception e) {
					// Only the message is shown; the stack trace is not printed, unlike the
					// Brailizar item.
					JOptionPane.showMessageDialog(null, e.getMessage());
				}

			}
		});

		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_5, KeyEvent.CTRL_MASK));
	}
}
