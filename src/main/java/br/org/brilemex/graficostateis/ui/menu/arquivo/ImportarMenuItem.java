/*
 * Builds the "Importar" menu item, whose only action is a call to GraficosTateis.importarImagem;
 * any dialog or error handling is left to that method.
 */
package br.org.brilemex.graficostateis.ui.menu.arquivo;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class ImportarMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;
		
    public ImportarMenuItem(){
        this.setText("Importar");
        this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evento) {
				GraficosTateis.importarImagem();
			}
		});    
    }
}
