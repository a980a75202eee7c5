/*
 * Menu item that selects the tool named "Girar" through GraficosTateis.utilizarFerramenta, bound
 * to Ctrl+G. Unlike the layer-selection item, it goes through GraficosTateis rather than the
 * Usuario singleton and catches no exception itself.
 */
package br.org.brilemex.graficostateis.ui.menu.editar;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class GirarMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public GirarMenuItem() {
    super();
    this.setText("Girar");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        GraficosTateis.utilizarFerramenta("Girar");
      }
    });
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK));
    this.setMnemonic('G');
  }
}
