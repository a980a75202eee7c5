/*
 * Selects the text tool by passing "Texto" to Usuario's utilizarFerramenta, reporting any
 * exception's message in a dialog; no accelerator is set.
 */
package br.org.brilemex.graficostateis.ui.menu.tools;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class TextoMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public TextoMenuItem() {
		super();
		this.setText("Texto");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				try {
					// The user singleton is looked up at click time, not kept by the item.
					Usuario.getInstance().utilizarFerramenta("Texto");
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, e.getMessage());
				}

			}
		});
	}
}
