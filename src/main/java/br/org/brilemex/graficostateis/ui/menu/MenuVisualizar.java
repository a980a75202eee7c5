/*
 * Builds the Visualizar menu: the grid-sheet item and the Braille view item, then a separator and
 * three zoom items. The grid-sheet item is kept so other code can reach it.
 */
package br.org.brilemex.graficostateis.ui.menu;

import br.org.brilemex.graficostateis.ui.menu.visualizar.BrailizadoMenuItem;
import br.org.brilemex.graficostateis.ui.menu.visualizar.FolhaQuadriculadaMenuItem;
import br.org.brilemex.graficostateis.ui.menu.visualizar.ZoomMaisMenuItem;
import br.org.brilemex.graficostateis.ui.menu.visualizar.ZoomMenosMenuItem;
import br.org.brilemex.graficostateis.ui.menu.visualizar.ZoomPadraoMenuItem;

import javax.swing.JMenu;
import javax.swing.JSeparator;

public class MenuVisualizar extends JMenu {
	private static final long serialVersionUID = -5494580044322845379L;
	/**
	 * The only item held in a field, so getFolha returns the same instance that sits in the menu.
	 */
	private FolhaQuadriculadaMenuItem folha = new FolhaQuadriculadaMenuItem();

	public MenuVisualizar() {
		setText("Visualizar");
		add(folha);
		add(new BrailizadoMenuItem());
		add(new JSeparator());
		add(new ZoomMaisMenuItem());
		add(new ZoomMenosMenuItem());
		add(new ZoomPadraoMenuItem());
	}

	public FolhaQuadriculadaMenuItem getFolha() {
		return folha;
	}
}
