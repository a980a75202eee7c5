/*
 * Selects the Braille tool by passing the key "Braille" to Usuario's utilizarFerramenta, showing
 * any exception's message in a dialog.
 */
package br.org.brilemex.graficostateis.ui.menu.tools;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class BrailleMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public BrailleMenuItem() {
		super();
		this.setText("Braille");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				try {
					Usuario.getInstance().utilizarFerramenta("Braille");
				} catch (Exception e) {
					// A null parent makes the message dialog use Swing's default frame instead of
					// the main window.
					JOptionPane.showMessageDialog(null, e.getMessage());
				}

			}
		});
	}
}
