/*
 * Selects the freehand tool on click or Ctrl+1 by passing "MaoLivre" to the static
 * GraficosTateis.utilizarFerramenta.
 */
package br.org.brilemex.graficostateis.ui.menu.tools;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class MaoLivreMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public MaoLivreMenuItem() {
		super();
		this.setText("Mão Livre");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				// Unlike the other tool items this goes through GraficosTateis, not Usuario, and
				// catches nothing, so no error dialog is shown here.
				GraficosTateis.utilizarFerramenta("MaoLivre");
			}
		});

		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1, KeyEvent.CTRL_MASK));
	}
}
