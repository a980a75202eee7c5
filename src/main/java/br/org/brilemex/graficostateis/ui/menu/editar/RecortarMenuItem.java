/*
 * Menu item that cuts the workspace selection through recortarSelecao, bound to Ctrl+X with 'r' as
 * its mnemonic. Like copy and paste, it fetches the workspace from the Usuario singleton again on
 * every click.
 */
package br.org.brilemex.graficostateis.ui.menu.editar;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class RecortarMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public RecortarMenuItem() {
    super();
    this.setText("Recortar");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        Usuario.getInstance().getAreaTrabalho().recortarSelecao();
      }
    });
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
    this.setMnemonic('r');
  }
}
