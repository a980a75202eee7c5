/*
 * Selects the arc tool by passing the key "Arco" to Usuario's utilizarFerramenta, from a click or
 * from Ctrl+3, and shows any exception's message in a dialog.
 */
package br.org.brilemex.graficostateis.ui.menu.tools;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class CurvaMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public CurvaMenuItem() {
		super();
		this.setText("Arco");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				try {
					Usuario.getInstance().utilizarFerramenta("Arco");
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, e.getMessage());
				}

			}
		});

		// Ctrl+1 to Ctrl+8 are spread over this package's drawing items; this one takes Ctrl+3.
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_3, KeyEvent.CTRL_MASK));
	}
}
