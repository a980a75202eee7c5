/*
 * Builds the Filtros menu and keeps the label of its inverter item in step with the layer
 * currently chosen.
 */
package br.org.brilemex.graficostateis.ui.menu;

import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.ui.menu.filtros.BrailizarMenuItem;
import br.org.brilemex.graficostateis.ui.menu.filtros.InverterMenuItem;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MenuFiltros extends JMenu {
	private static final long serialVersionUID = -5494580044322845379L;
	/**
	 * Kept in a field so the change listener can retitle it.
	 */
	private JMenuItem btnInverter = new InverterMenuItem();
	
	public MenuFiltros() {
		setText("Filtros");
		
		add(btnInverter);
		add(new BrailizarMenuItem());
        // A JMenu fires change events when its selection state changes, as when it opens. The
        // label is refreshed from the chosen layer's isInvertido flag: "Desinverter" when already
        // inverted, otherwise "Inverter".
        addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {								
					if (Usuario.getInstance().getCamadaEscolhida().isInvertido()) {
						btnInverter.setText("Desinverter");
					} else {
						btnInverter.setText("Inverter");
					}
			}
		});
	}
}
