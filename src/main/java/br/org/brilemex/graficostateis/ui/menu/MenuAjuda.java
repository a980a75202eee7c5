/*
 * Builds the Ajuda menu holding an AjudaMenuItem and a SobreMenuItem, with the same tooltip text
 * and the j key as mnemonic.
 */
package br.org.brilemex.graficostateis.ui.menu;

import br.org.brilemex.graficostateis.ui.menu.ajuda.AjudaMenuItem;
import br.org.brilemex.graficostateis.ui.menu.ajuda.SobreMenuItem;

import javax.swing.JMenu;

public class MenuAjuda extends JMenu {
	private static final long serialVersionUID = -5494580044322845379L;

	public MenuAjuda() {
		setText("Ajuda");

		add(new AjudaMenuItem());
		add(new SobreMenuItem());
		
		setToolTipText("Ajuda");
		setMnemonic('j');
	}

}
