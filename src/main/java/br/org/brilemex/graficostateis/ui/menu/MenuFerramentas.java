/*
 * Builds the Ferramentas menu in fixed order. OperarPeloTeclado comes first, then the move tool,
 * then the drawing tools from freehand to star. A nested charts submenu follows, and last come the
 * fill, Braille and text items, each group set off by a separator.
 */
package br.org.brilemex.graficostateis.ui.menu;

import br.org.brilemex.graficostateis.ui.menu.tools.BrailleMenuItem;
import br.org.brilemex.graficostateis.ui.menu.tools.CurvaMenuItem;
import br.org.brilemex.graficostateis.ui.menu.tools.EstrelaMenuItem;
import br.org.brilemex.graficostateis.ui.menu.tools.HexagonoMenuItem;
import br.org.brilemex.graficostateis.ui.menu.tools.LinhaRetaMenuItem;
import br.org.brilemex.graficostateis.ui.menu.tools.MaoLivreMenuItem;
import br.org.brilemex.graficostateis.ui.menu.tools.MoverMenuItem;
import br.org.brilemex.graficostateis.ui.menu.tools.OperarPeloTeclado;
import br.org.brilemex.graficostateis.ui.menu.tools.OvalMenuItem;
import br.org.brilemex.graficostateis.ui.menu.tools.PreencherMenuItem;
import br.org.brilemex.graficostateis.ui.menu.tools.RetanguloMenuItem;
import br.org.brilemex.graficostateis.ui.menu.tools.TextoMenuItem;
import br.org.brilemex.graficostateis.ui.menu.tools.TrianguloMenuItem;

import javax.swing.JMenu;
import javax.swing.JSeparator;

public class MenuFerramentas extends JMenu {
	private static final long serialVersionUID = -6087023082015477268L;

	public MenuFerramentas() {

		setText("Ferramentas");
		
		add(new OperarPeloTeclado());
		add(new JSeparator());
		add(new MoverMenuItem());
		add(new JSeparator());
		add(new MaoLivreMenuItem());
		add(new LinhaRetaMenuItem());
		add(new CurvaMenuItem());
		add(new RetanguloMenuItem());
		add(new OvalMenuItem());
		add(new TrianguloMenuItem());
		add(new HexagonoMenuItem());
		add(new EstrelaMenuItem());
		add(new JSeparator());
		// MenuGraficos is itself a JMenu, so it appears here as a cascading submenu rather than a
		// single item.
		add(new MenuGraficos());
		add(new JSeparator());
		add(new PreencherMenuItem());
		add(new BrailleMenuItem());
		add(new TextoMenuItem());

	}
}
