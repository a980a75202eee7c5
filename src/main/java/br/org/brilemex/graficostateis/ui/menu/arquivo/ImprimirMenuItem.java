/*
 * Builds the print menu item, which runs ImpressoraDialogo on a click, on Ctrl+P or through the P
 * mnemonic.
 */
package br.org.brilemex.graficostateis.ui.menu.arquivo;

import br.org.brilemex.graficostateis.ui.ImpressoraDialogo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ImprimirMenuItem extends JMenuItem {
	private static final long serialVersionUID = 2771031570724092642L;
	
	public ImprimirMenuItem(){
		this.setText("Imprimir");
		this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evento) {
				ImpressoraDialogo.run();
			}
		});
		
		//Colocar atalho no menu.
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
        // getKeyStroke accepts both CTRL_MASK and CTRL_DOWN_MASK, so this shortcut and the Save As
        // one can use different forms.
        this.setMnemonic('P');
	}
}
