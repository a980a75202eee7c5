/*
 * Selects the fill tool by passing "Preencher" to Usuario's utilizarFerramenta, showing any
 * exception's message in a dialog.
 */
package br.org.brilemex.graficostateis.ui.menu.tools;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class PreencherMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public PreencherMenuItem() {
		super();
		// No accelerator is set in this class, unlike the numbered shape items.
		this.setText("Preencher");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				try {
					Usuario.getInstance().utilizarFerramenta("Preencher");
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, e.getMessage());
				}

			}
		});
	}
}
