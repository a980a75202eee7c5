/*
 * Builds the help menu item. Clicking it, pressing F1 or using the mnemonic opens a new
 * AjudaFrame.
 */
package br.org.brilemex.graficostateis.ui.menu.ajuda;

import br.org.brilemex.graficostateis.ui.AjudaFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class AjudaMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;
	
	public AjudaMenuItem(){
        this.setText("Ajuda");
        this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evento) {
				// A fresh frame is built on every activation, and nothing here keeps or reuses an
				// earlier one.
				new AjudaFrame();
			}
		});
        
        //Colocar atalho no menu.
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        // The accelerator above uses modifier 0, so F1 works alone without Ctrl or Shift.
        this.setMnemonic('a');
    }
}
