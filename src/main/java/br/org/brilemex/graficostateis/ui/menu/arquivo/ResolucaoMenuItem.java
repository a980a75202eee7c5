/*
 * Builds the "Definir resolução" menu item, which calls GraficosTateis.alterarResolucao.
 */
package br.org.brilemex.graficostateis.ui.menu.arquivo;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class ResolucaoMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;
	
    public ResolucaoMenuItem(){
        this.setText("Definir resolução");
        this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evento) {
				try{
					GraficosTateis.alterarResolucao();
				} catch (Exception e) {
					JOptionPane.showMessageDialog(GraficosTateis.getMainFrame(), "Erro: " + e.getMessage());
					e.printStackTrace();
				}
			}
		});
    }
}
