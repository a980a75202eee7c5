/*
 * Menu item that toggles the Brailizado display of the work area held by Usuario. Each click calls
 * ligaDesligaBrailizado and relabels from the returned flag: true shows the hide label and false
 * the show label. The starting label is set without asking the area.
 */
package br.org.brilemex.graficostateis.ui.menu.visualizar;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class BrailizadoMenuItem extends JMenuItem {

	private static final long serialVersionUID = 4872865748159584205L;

	private final static String LIGADO = "Esconder Brailizado";
	private final static String DESLIGADO = "Mostrar Brailizado";

	public BrailizadoMenuItem() {
		super();
		this.setText(DESLIGADO);

		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				ligaDesliga();
			}
		});
	}

	protected void ligaDesliga() {
		if (Usuario.getInstance().getAreaTrabalho().ligaDesligaBrailizado())
			setText(LIGADO);
		else
			setText(DESLIGADO);
	}

}
