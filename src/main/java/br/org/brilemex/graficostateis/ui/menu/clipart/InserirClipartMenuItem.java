/*
 * Menu item that delegates clipart insertion to GraficosTateis.inserirClipart. It sets no
 * accelerator or mnemonic, so it has no keyboard shortcut of its own.
 */
package br.org.brilemex.graficostateis.ui.menu.clipart;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class InserirClipartMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public InserirClipartMenuItem() {
    super();
    this.setText("Inserir clipart");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        GraficosTateis.inserirClipart();
      }
    });
  }
}
