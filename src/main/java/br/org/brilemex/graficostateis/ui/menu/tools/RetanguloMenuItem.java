/*
 * Selects the rectangle tool on click or Ctrl+4 by passing "Retangulo" to Usuario's
 * utilizarFerramenta, and shows an exception's message in a dialog if that call throws.
 */
package br.org.brilemex.graficostateis.ui.menu.tools;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class RetanguloMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public RetanguloMenuItem() {
		super();
		this.setText("Retângulo");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				try {
					// The key drops the accent of the label "Retângulo"; only the key is passed
					// on.
					Usuario.getInstance().utilizarFerramenta("Retangulo");
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, e.getMessage());
				}

			}
		});

		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_4, KeyEvent.CTRL_MASK));
	}
}
