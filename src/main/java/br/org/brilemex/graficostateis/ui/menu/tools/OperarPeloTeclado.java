/*
 * Menu item that switches to keyboard operation by calling the static
 * GraficosTateis.operarPorTeclado, on click or Ctrl+M.
 */
package br.org.brilemex.graficostateis.ui.menu.tools;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class OperarPeloTeclado extends JMenuItem {

	private static final long serialVersionUID = 1L;

	public OperarPeloTeclado() {
		super();
		this.setText("Operar por Teclado");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				// No exception is caught here, and no user or layer state is passed.
				GraficosTateis.operarPorTeclado();
			}
		});

		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
	}
}
