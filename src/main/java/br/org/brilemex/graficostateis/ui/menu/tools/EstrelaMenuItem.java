/*
 * Selects the star tool through utilizarFerramenta("Estrela") on the user singleton when clicked
 * or on Ctrl+8; an exception from the call is reported by its message in a dialog.
 */
package br.org.brilemex.graficostateis.ui.menu.tools;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class EstrelaMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public EstrelaMenuItem() {
		super();
		this.setText("Estrela");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				try {
					Usuario.getInstance().utilizarFerramenta("Estrela");
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, e.getMessage());
				}

			}
		});

		// The accelerator fires the same listener as a click.
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_8, KeyEvent.CTRL_MASK));
	}
}
