/*
 * Menu item that, when clicked, hands the layer chosen at that moment to FiltroInverter to start
 * its inversion.
 */
package br.org.brilemex.graficostateis.ui.menu.filtros;

import br.org.brilemex.graficostateis.ferramentas.FiltroInverter;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class InverterMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public InverterMenuItem() {
		super();
		this.setText("Inverter");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				// The layer is read on each click, not at construction; nothing is caught here.
				FiltroInverter.iniciarInvercaoCamada(Usuario.getInstance()
						.getCamadaEscolhida());
			}
		});
	}
}
