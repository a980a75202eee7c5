/*
 * Menu item that selects the tool named "Redimensionar" through GraficosTateis.utilizarFerramenta,
 * bound to Ctrl+R with mnemonic 'R'. Like the rotate item, it only names a tool and does no
 * resizing itself.
 */
package br.org.brilemex.graficostateis.ui.menu.editar;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class RedimensionarMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public RedimensionarMenuItem() {
    super();
    this.setText("Redimensionar");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        GraficosTateis.utilizarFerramenta("Redimensionar");
      }
    });
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
    this.setMnemonic('R');
  }
}
