/*
 * Menu item that undoes the most recent change by asking the workspace's history object to reverse
 * it, and Ctrl+Z runs it directly. What is recorded, and how far back undo can reach, is held by
 * that history object, not by this item.
 */
package br.org.brilemex.graficostateis.ui.menu.editar;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class DesfazerMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public DesfazerMenuItem() {
    super();
    this.setText("Desfazer");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        Usuario.getInstance().getAreaTrabalho().getHistorico().desfazerUltimaModificacao();
      }
    });
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
    this.setMnemonic('z');
  }
}
