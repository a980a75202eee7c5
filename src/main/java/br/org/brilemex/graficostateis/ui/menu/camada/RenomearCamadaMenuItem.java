/*
 * Menu item that renames the chosen layer through an input dialog, then refreshes the layer panel
 * so the new name shows. The layer is fetched from the Usuario singleton on each click, and F2
 * runs the same action.
 */
package br.org.brilemex.graficostateis.ui.menu.camada;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class RenomearCamadaMenuItem extends JMenuItem {

  private static final long serialVersionUID = 4872865748159584205L;

  public RenomearCamadaMenuItem() {
    super();
    this.setText("Renomear camada");
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
    this.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        try {
          Camada camada = Usuario.getInstance().getCamadaEscolhida();
          // With no layer chosen, no dialog opens and nothing is repainted.
          if (null != camada) {
            // The dialog starts with the current name, and with no option list it shows a free
            // text field; cancelling returns null.
            String nome = (String) JOptionPane.showInputDialog(GraficosTateis.getMainFrame(),
                                                               "Digite um nome para esta camada",
                                                               "Trocar de nome",
                                                               JOptionPane.QUESTION_MESSAGE,
                                                               null,
                                                               null,
                                                               camada.getNome());
            // Cancelled or blank input keeps the old name; otherwise surrounding spaces are
            // trimmed, so " Fundo " is stored as "Fundo".
            if (null != nome && nome.trim().length() > 0) {
              camada.setNome(nome.trim());
            }
            GraficosTateis.getMainFrame().getPanelCamadas().revalidate();
            GraficosTateis.getMainFrame().getPanelCamadas().repaint();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }
}
