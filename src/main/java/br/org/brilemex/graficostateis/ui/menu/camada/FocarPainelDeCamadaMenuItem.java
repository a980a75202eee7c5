/*
 * Menu item that moves keyboard focus back and forth between the layer list and the drawing
 * canvas. The action and the label both test whether the list is the permanent focus owner, so the
 * label names where focus will go next.
 */
package br.org.brilemex.graficostateis.ui.menu.camada;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FocarPainelDeCamadaMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public FocarPainelDeCamadaMenuItem() {
    super();
    this.setText("Focar painel de camadas");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        JList jlist = GraficosTateis.getMainFrame().getPanelCamadas().getList();
        // The permanent focus owner is used because temporary focus changes, such as an open menu,
        // do not replace it.
        if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner() == jlist) {
          Usuario.getInstance().getAreaTrabalho().getAreaDeTrabalhoUI().getTelaDePintura().requestFocusInWindow();
        } else {
          jlist.requestFocusInWindow();
        }
      }
    });
    // F7 with no modifier toggles focus with a single key.
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));

    this.addChangeListener(new ChangeListener() {

      // Change events fire as the item is armed or highlighted, so the label is refreshed each
      // time the menu shows it and matches the branch the action will take.
      public void stateChanged(ChangeEvent e) {
        JList jlist = GraficosTateis.getMainFrame().getPanelCamadas().getList();
        if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner() == jlist) {
          FocarPainelDeCamadaMenuItem.this.setText("Focar tela de pintura");
        } else {
          FocarPainelDeCamadaMenuItem.this.setText("Focar painel de camadas");
        }
      }
    });
  }
}
