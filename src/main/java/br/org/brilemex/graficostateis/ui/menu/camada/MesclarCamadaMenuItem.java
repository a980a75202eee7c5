/*
 * Menu item that asks GraficosTateis.mesclarCamadas to merge layers; which layers are merged is
 * decided there, not in this item.
 */
package br.org.brilemex.graficostateis.ui.menu.camada;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class MesclarCamadaMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public MesclarCamadaMenuItem() {
    super();
    this.setText("Mesclar camadas");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        GraficosTateis.mesclarCamadas();
      }
    });
    // Ctrl+E runs the same merge as a click on the item.
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
  }
}
