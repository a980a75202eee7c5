/*
 * Selects the straight-line tool on click or Ctrl+2 by passing "LinhaReta" to Usuario's
 * utilizarFerramenta, reporting any exception's message in a dialog.
 */
package br.org.brilemex.graficostateis.ui.menu.tools;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class LinhaRetaMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public LinhaRetaMenuItem() {
		super();
		this.setText("Linha Reta");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				try {
					// The singleton is fetched on every click, so the tool is set on whatever user
					// state exists at that moment.
					Usuario.getInstance().utilizarFerramenta("LinhaReta");
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, e.getMessage());
				}

			}
		});

		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_2, KeyEvent.CTRL_MASK));
	}
}
