/*
 * Selects the move tool by passing "Mover" to Usuario's utilizarFerramenta, on click or plain F4,
 * showing any exception's message in a dialog.
 */
package br.org.brilemex.graficostateis.ui.menu.tools;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class MoverMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public MoverMenuItem() {
		super();
		this.setText("Mover");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				try {
					Usuario.getInstance().utilizarFerramenta("Mover");
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, e.getMessage());
				}

			}
		});

		// A modifier mask of 0 binds F4 alone, with no Ctrl, unlike the digit shortcuts of the
		// drawing items.
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
	}
}
