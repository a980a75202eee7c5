/*
 * Menu item that hands layer deletion to GraficosTateis.apagarCamada, which decides which layer
 * goes. The item prints a console trace before delegating and keeps no layer state of its own.
 */
package br.org.brilemex.graficostateis.ui.menu.camada;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ApagarCamadaMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public ApagarCamadaMenuItem() {
    super();
    this.setText("Apagar camada");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        System.out.println("apagar");
        GraficosTateis.apagarCamada();
      }
    });
    // Ctrl+D runs the same listener as a click, so the menu does not have to be open.
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
    this.setMnemonic('d');
  }
}
