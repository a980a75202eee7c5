/*
 * Builds the "Definir como paisagem" menu item. A click calls GraficosTateis.definirPaisagem, with
 * no shortcut and no error handling here.
 */
package br.org.brilemex.graficostateis.ui.menu.arquivo;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class PaisagemMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;
				
    public PaisagemMenuItem(){
		this.setText("Definir como paisagem");		
		this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evento) {
				GraficosTateis.definirPaisagem();
			}
		});
    }
}
