/*
 * Menu item that switches the user's active tool to the one named "SelecionarCamada" through the
 * Usuario singleton. F3 selects it directly, and 'c' is its mnemonic.
 */
package br.org.brilemex.graficostateis.ui.menu.camada;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class SelecionarCamadaMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public SelecionarCamadaMenuItem() {
    super();
    this.setText("Selecionar camada");
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        try {
          Usuario.getInstance().utilizarFerramenta("SelecionarCamada");
        } catch (Exception e) {
          // If the switch throws, its message is shown in a dialog with no parent window, so the
          // user sees why the tool was not chosen.
          JOptionPane.showMessageDialog(null, e.getMessage());
        }
      }
    });
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
    this.setMnemonic('c');
  }
}
