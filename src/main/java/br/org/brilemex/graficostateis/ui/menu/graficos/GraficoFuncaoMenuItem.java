/*
 * Menu item whose click opens the function-graph dialog through the static
 * GraficosTateis.abrirDialogoGraficoFuncao, carrying no data or state of its own.
 */
package br.org.brilemex.graficostateis.ui.menu.graficos;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class GraficoFuncaoMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public GraficoFuncaoMenuItem() {
		super();
		this.setText("Gráfico de Função");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				// Exceptions are not caught here.
				GraficosTateis.abrirDialogoGraficoFuncao();
			}
		});
	}
}
