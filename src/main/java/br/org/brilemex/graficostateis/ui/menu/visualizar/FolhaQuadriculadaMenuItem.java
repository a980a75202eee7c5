/*
 * Menu item that toggles the Folha Quadriculada display of the work area held by Usuario.
 * ligaDesligaGrade relabels from the flag the area returns: true shows the hide label and false
 * the show label. It is public, so a call from outside a click also keeps the label in step.
 */
package br.org.brilemex.graficostateis.ui.menu.visualizar;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class FolhaQuadriculadaMenuItem extends JMenuItem {

	private static final long serialVersionUID = 4872865748159584205L;

	private final static String LIGADO = "Esconder Folha Quadriculada";
	private final static String DESLIGADO = "Mostrar Folha Quadriculada";

	public FolhaQuadriculadaMenuItem() {
		super();

		setText(DESLIGADO);

		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				ligaDesligaGrade();
			}
		});
	}

	public void ligaDesligaGrade() {
		if (Usuario.getInstance().getAreaTrabalho().ligaDesligaGrade())
			setText(LIGADO);
		else
			setText(DESLIGADO);
	}

}
