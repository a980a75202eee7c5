/*
 * Fills the menu bar with eight menus in the order they are added. Only the MenuVisualizar
 * instance is kept in a field, so getMenuVisualizar returns the same object that is shown in the
 * bar.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.ui.menu.MenuAjuda;
import br.org.brilemex.graficostateis.ui.menu.MenuArquivo;
import br.org.brilemex.graficostateis.ui.menu.MenuCamadas;
import br.org.brilemex.graficostateis.ui.menu.MenuClipart;
import br.org.brilemex.graficostateis.ui.menu.MenuEditar;
import br.org.brilemex.graficostateis.ui.menu.MenuFerramentas;
import br.org.brilemex.graficostateis.ui.menu.MenuFiltros;
import br.org.brilemex.graficostateis.ui.menu.MenuVisualizar;

import javax.swing.JMenuBar;

public class MenuPrincipal extends JMenuBar {

	private static final long serialVersionUID = 7490885938595068364L;
	
	/**
	 * It is created at field initialization, so it exists before the constructor adds it.
	 */
	private MenuVisualizar menuVisualizar = new MenuVisualizar();

	public MenuPrincipal() {
		this.add(new MenuArquivo());
		this.add(new MenuEditar());
		this.add(new MenuFerramentas());
		this.add(menuVisualizar);
		this.add(new MenuCamadas());
		this.add(new MenuFiltros());
		this.add(new MenuClipart());
		this.add(new MenuAjuda());
	}

	public MenuVisualizar getMenuVisualizar() {
		return menuVisualizar;
	}
}
