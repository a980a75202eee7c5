/*
 * Builds the "Salvar como..." item. Ctrl+Shift+S or a click asks
 * SalvarMenuItem.escolherArquivoSalvar for a target file and then saves there through
 * GraficosTateis.salvar(File).
 */
package br.org.brilemex.graficostateis.ui.menu.arquivo;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class SalvarComoMenuItem extends JMenuItem {

	private static final long serialVersionUID = 6297351732041427059L;

	public SalvarComoMenuItem(){
		this.setText("Salvar como...");
		this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evento) {
				salvar();
				
			}
		});
		
		// The two masks are separate bits, so adding them gives the same value as OR-ing them.
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK+InputEvent.SHIFT_DOWN_MASK);
		this.setAccelerator(keyStroke);
		
	    //Definir um mnemônico.
	    this.setMnemonic('S');
	}
	
	/**
	 * A null file means the user cancelled, declined to overwrite or hit a chooser error; each
	 * case was already handled, so nothing more happens.
	 */
	private void salvar(){
		File file = SalvarMenuItem.escolherArquivoSalvar();
		
		if(file != null){
        	try {
				GraficosTateis.salvar(file);
			} catch (Exception e) {
				JOptionPane.showMessageDialog(GraficosTateis.getMainFrame(), "Erro ao salvar: " + e.getMessage());
				e.printStackTrace();
			}
		}
	}
	
}
