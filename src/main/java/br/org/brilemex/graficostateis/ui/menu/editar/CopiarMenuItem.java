/*
 * Menu item that copies the workspace selection by calling copiarSelecao on the Usuario
 * singleton's workspace. Ctrl+C runs it without opening the menu, and 'c' is its mnemonic once the
 * menu is open.
 */
package br.org.brilemex.graficostateis.ui.menu.editar;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class CopiarMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public CopiarMenuItem() {
    super();
    this.setText("Copiar");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        Usuario.getInstance().getAreaTrabalho().copiarSelecao();
      }
    });
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
    this.setMnemonic('c');
  }
}
