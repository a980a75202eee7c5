/*
 * Menu item labelled for bar charts whose click opens a dialog through
 * GraficosTateis.abrirDialogoHistograma, passing no data of its own.
 */
package br.org.brilemex.graficostateis.ui.menu.graficos;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class GraficoBarraMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public GraficoBarraMenuItem() {
		super();
		this.setText("Gráfico de Barras");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				// The call is static and takes no argument; the item keeps no state.
				GraficosTateis.abrirDialogoHistograma();
			}
		});
	}
}
