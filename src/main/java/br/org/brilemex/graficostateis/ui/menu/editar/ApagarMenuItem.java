/*
 * Menu item that erases the selected area of the current workspace, which is fetched from the
 * Usuario singleton on each click. Unlike the copy and paste items, it sets no shortcut.
 */
package br.org.brilemex.graficostateis.ui.menu.editar;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class ApagarMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public ApagarMenuItem() {
    super();
    this.setText("Apagar");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        Usuario.getInstance().getAreaTrabalho().apagarAreaSelecionada();
      }
    });
  }
}
