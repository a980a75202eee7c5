/*
 * Menu item that pastes the selection into the workspace through colarSelecao, bound to Ctrl+V. A
 * wait cursor is shown while the paste runs.
 */
package br.org.brilemex.graficostateis.ui.menu.editar;

import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ColarMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public ColarMenuItem() {
    super();
    this.setText("Colar");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        AreaDeTrabalho areaDeTrabalho = Usuario.getInstance().getAreaTrabalho();
        // The cursor to restore comes from the static AreaDeTrabalho.getCursorAtual, not from the
        // component, and it is put back once the paste returns.
        Cursor cursorAnterior = AreaDeTrabalho.getCursorAtual();
        // The wait cursor is set before the paste so that it covers the whole operation.
        areaDeTrabalho.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        Usuario.getInstance().getAreaTrabalho().colarSelecao();
        areaDeTrabalho.setCursor(cursorAnterior);
      }
    });
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
    this.setMnemonic('l');
  }
}
