/*
 * Builds the "Novo" menu item; Ctrl+N, the N mnemonic or a click calls
 * GraficosTateis.criarNovoDocumento.
 */
package br.org.brilemex.graficostateis.ui.menu.arquivo;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class NovoMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;
		
    public NovoMenuItem(){
        this.setText("Novo");
        this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evento) {
				// This listener adds no check for unsaved work; any such check before the current
				// document is replaced is left to criarNovoDocumento.
				GraficosTateis.criarNovoDocumento();
			}
		});
        
        //Colocar atalho no menu.
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
        this.setMnemonic('N');
    }
}
