/*
 * Builds the Editar menu in fixed order with separators between undo/redo, cut/copy/paste, delete,
 * and resize/rotate. This class adds no listeners, so whatever the items do comes from their own
 * classes.
 */
package br.org.brilemex.graficostateis.ui.menu;

import br.org.brilemex.graficostateis.ui.menu.editar.ApagarMenuItem;
import br.org.brilemex.graficostateis.ui.menu.editar.ColarMenuItem;
import br.org.brilemex.graficostateis.ui.menu.editar.CopiarMenuItem;
import br.org.brilemex.graficostateis.ui.menu.editar.DesfazerMenuItem;
import br.org.brilemex.graficostateis.ui.menu.editar.GirarMenuItem;
import br.org.brilemex.graficostateis.ui.menu.editar.RecortarMenuItem;
import br.org.brilemex.graficostateis.ui.menu.editar.RedimensionarMenuItem;
import br.org.brilemex.graficostateis.ui.menu.editar.RefazerMenuItem;

import javax.swing.JMenu;
import javax.swing.JSeparator;

public class MenuEditar extends JMenu {
	private static final long serialVersionUID = -5494580044322845379L;

	public MenuEditar() {
		setText("Editar");

		add(new DesfazerMenuItem());
		add(new RefazerMenuItem());
		add(new JSeparator());
		add(new RecortarMenuItem());
		add(new CopiarMenuItem());
		add(new ColarMenuItem());
		add(new JSeparator());
		add(new ApagarMenuItem());
		add(new JSeparator());
		add(new RedimensionarMenuItem());
		add(new GirarMenuItem());

	}
}
