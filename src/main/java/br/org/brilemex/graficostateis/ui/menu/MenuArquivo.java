/*
 * Builds the Arquivo menu from a fixed sequence of items split by separators into four groups. The
 * groups are new/open/save/save-as, import/export, print plus clipart insertion, and resolution
 * plus landscape. It carries a tooltip and the A mnemonic.
 */
package br.org.brilemex.graficostateis.ui.menu;

import br.org.brilemex.graficostateis.ui.menu.arquivo.AbrirMenuItem;
import br.org.brilemex.graficostateis.ui.menu.arquivo.ExportarMenuItem;
import br.org.brilemex.graficostateis.ui.menu.arquivo.ImportarMenuItem;
import br.org.brilemex.graficostateis.ui.menu.arquivo.ImprimirMenuItem;
import br.org.brilemex.graficostateis.ui.menu.arquivo.NovoMenuItem;
import br.org.brilemex.graficostateis.ui.menu.arquivo.PaisagemMenuItem;
import br.org.brilemex.graficostateis.ui.menu.arquivo.ResolucaoMenuItem;
import br.org.brilemex.graficostateis.ui.menu.arquivo.SalvarComoMenuItem;
import br.org.brilemex.graficostateis.ui.menu.arquivo.SalvarMenuItem;
import br.org.brilemex.graficostateis.ui.menu.clipart.InserirClipartMenuItem;

import javax.swing.JMenu;
import javax.swing.JSeparator;

public class MenuArquivo extends JMenu {
	private static final long serialVersionUID = -5494580044322845379L;

	public MenuArquivo() {
		setText("Arquivo");
		add(new NovoMenuItem());
		add(new AbrirMenuItem());
		add(new SalvarMenuItem());
		add(new SalvarComoMenuItem());
		add(new JSeparator());
		add(new ImportarMenuItem());
		add(new ExportarMenuItem());
		add(new JSeparator());
		add(new ImprimirMenuItem());
		// MenuClipart also creates an InserirClipartMenuItem; each menu builds its own instance
		// because a Swing component can sit in only one parent.
		add(new InserirClipartMenuItem());
		add(new JSeparator());
		add(new ResolucaoMenuItem());
		add(new PaisagemMenuItem());
		setToolTipText("Arquivo");

		setMnemonic('A');

	}
}
