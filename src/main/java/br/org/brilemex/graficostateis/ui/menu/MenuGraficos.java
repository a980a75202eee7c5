/*
 * Builds the Gráficos submenu with GraficoBarraMenuItem and GraficoFuncaoMenuItem; MenuFerramentas
 * nests it among its tools.
 */
package br.org.brilemex.graficostateis.ui.menu;

import br.org.brilemex.graficostateis.ui.menu.graficos.GraficoBarraMenuItem;
import br.org.brilemex.graficostateis.ui.menu.graficos.GraficoFuncaoMenuItem;

import javax.swing.JMenu;

public class MenuGraficos extends JMenu {
	private static final long serialVersionUID = -5494580044322845379L;

	public MenuGraficos() {
		setText("Gráficos");
		add(new GraficoBarraMenuItem());
		add(new GraficoFuncaoMenuItem());
	}
}
