/*
 * Selects the hexagon tool when clicked or on Ctrl+7 by handing the key "Hexagono" to Usuario's
 * utilizarFerramenta; exceptions surface as a message dialog.
 */
package br.org.brilemex.graficostateis.ui.menu.tools;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class HexagonoMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public HexagonoMenuItem() {
		super();
		this.setText("Hexágono");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				try {
					// The key lacks the label's accent; only the key reaches utilizarFerramenta,
					// so relabelling leaves the tool unchanged.
					Usuario.getInstance().utilizarFerramenta("Hexagono");
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, e.getMessage());
				}

			}
		});

		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_7, KeyEvent.CTRL_MASK));
	}
}
