/*
 * Menu item that redoes a change through refazerModificacaoAnterior on the workspace's history,
 * bound to Ctrl+Y with mnemonic 'e'. It pairs with the undo item, which calls
 * desfazerUltimaModificacao on the same history object reached through the Usuario singleton.
 */
package br.org.brilemex.graficostateis.ui.menu.editar;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class RefazerMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public RefazerMenuItem() {
    super();
    this.setText("Refazer");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        Usuario.getInstance().getAreaTrabalho().getHistorico().refazerModificacaoAnterior();
      }
    });
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK));
    this.setMnemonic('e');
  }
}
