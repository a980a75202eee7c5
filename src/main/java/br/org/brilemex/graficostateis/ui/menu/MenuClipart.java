/*
 * Builds a Clipart menu with a single InserirClipartMenuItem, a separate instance from the one
 * placed in MenuArquivo.
 */
package br.org.brilemex.graficostateis.ui.menu;

import br.org.brilemex.graficostateis.ui.menu.clipart.InserirClipartMenuItem;

import javax.swing.JMenu;

public class MenuClipart extends JMenu {
	private static final long serialVersionUID = -5494580044322845379L;

	public MenuClipart() {
		setText("Clipart");
		add(new InserirClipartMenuItem());

	}
}
