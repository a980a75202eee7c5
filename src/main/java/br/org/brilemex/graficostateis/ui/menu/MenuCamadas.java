/*
 * Builds the Camadas menu with six layer items in fixed order, without separators, tooltip or
 * mnemonic. This class adds no listeners, so whatever the items do comes from their own classes.
 */
package br.org.brilemex.graficostateis.ui.menu;

import br.org.brilemex.graficostateis.ui.menu.camada.ApagarCamadaMenuItem;
import br.org.brilemex.graficostateis.ui.menu.camada.EsconderCamadaMenuItem;
import br.org.brilemex.graficostateis.ui.menu.camada.FocarPainelDeCamadaMenuItem;
import br.org.brilemex.graficostateis.ui.menu.camada.MesclarCamadaMenuItem;
import br.org.brilemex.graficostateis.ui.menu.camada.RenomearCamadaMenuItem;
import br.org.brilemex.graficostateis.ui.menu.camada.SelecionarCamadaMenuItem;

import javax.swing.JMenu;

public class MenuCamadas extends JMenu {
	private static final long serialVersionUID = -5494580044322845379L;

	public MenuCamadas() {
		setText("Camadas");
		add(new FocarPainelDeCamadaMenuItem());
		add(new ApagarCamadaMenuItem());
		add(new EsconderCamadaMenuItem());
		add(new MesclarCamadaMenuItem());
		add(new RenomearCamadaMenuItem());
		add(new SelecionarCamadaMenuItem());

	}
}
