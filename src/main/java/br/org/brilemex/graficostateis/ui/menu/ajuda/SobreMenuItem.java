/*
 * Builds the "Sobre o Monet" menu item, which opens a new SobreDialogo each time it is activated.
 */
package br.org.brilemex.graficostateis.ui.menu.ajuda;

import br.org.brilemex.graficostateis.ui.SobreDialogo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JMenuItem;

public class SobreMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;
	
	public SobreMenuItem(){
        this.setText("Sobre o Monet");
        this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evento) {
				try {
					new SobreDialogo();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
        
        //Definir um mnemônico.
        this.setMnemonic('s');
    }
}
