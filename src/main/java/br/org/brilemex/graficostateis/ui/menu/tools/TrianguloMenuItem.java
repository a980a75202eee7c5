/*
 * Selects the triangle tool on click or Ctrl+6 by passing "Triangulo" to Usuario's
 * utilizarFerramenta, showing any exception's message in a dialog.
 */
package br.org.brilemex.graficostateis.ui.menu.tools;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class TrianguloMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public TrianguloMenuItem() {
		super();
		this.setText("Triângulo");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				try {
					// The key drops the accent of the label "Triângulo"; the label never reaches
					// utilizarFerramenta, so relabelling leaves the chosen tool unchanged.
					Usuario.getInstance().utilizarFerramenta("Triangulo");
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, e.getMessage());
				}

			}
		});

		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_6, KeyEvent.CTRL_MASK));
	}
}
