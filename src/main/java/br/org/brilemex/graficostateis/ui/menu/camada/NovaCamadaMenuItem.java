/*
 * Menu item carrying the "Nova camada" label with an attached action listener; unlike its sibling
 * layer items, it sets no accelerator or mnemonic.
 */
package br.org.brilemex.graficostateis.ui.menu.camada;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class NovaCamadaMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public NovaCamadaMenuItem() {
    super();
    this.setText("Nova camada");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {

      }
    });
  }
}
