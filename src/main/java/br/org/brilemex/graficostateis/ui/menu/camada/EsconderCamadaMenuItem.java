/*
 * Menu item that toggles layer visibility by calling esconderCamadas on the main frame's layer
 * panel. The panel is looked up through GraficosTateis.getMainFrame on every click rather than
 * held in a field.
 */
package br.org.brilemex.graficostateis.ui.menu.camada;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class EsconderCamadaMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public EsconderCamadaMenuItem() {
    super();
    this.setText("Esconder/Mostrar camada");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        GraficosTateis.getMainFrame().getPanelCamadas().esconderCamadas();
      }
    });
    // Ctrl+H runs the same toggle without opening the menu.
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
  }
}
