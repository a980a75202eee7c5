/*
 * Asks the user for a Braille tolerance in an input dialog prefilled with the chosen layer's
 * current tolerance, then passes the typed integer to the work area's brailizar call.
 */
package br.org.brilemex.graficostateis.ui.menu.filtros;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class BrailizarMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;

	public BrailizarMenuItem() {
		super();
		this.setText("Brailizar");

		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				try {

					// showInputDialog returns null on cancel, so toString fails before parsing;
					// text such as "abc" makes parseInt throw and lands in the generic handler
					// below.
					int tolerancia = Integer
							.parseInt(JOptionPane
									.showInputDialog(
											GraficosTateis.getMainFrame(),
											"Digite um valor de 0 a 100",
											"Brailizar",
											JOptionPane.QUESTION_MESSAGE,
											null,
											null,
											Usuario.getInstance()
													.getCamadaEscolhida()
													.getToleranciaBraille())
									.toString());

					// Typing 40 ends here as brailizar(40); the user singleton is looked up again
					// at click time.
					Usuario.getInstance().getAreaTrabalho().brailizar(
							tolerancia);

				} catch (NullPointerException npe) {
					// dialog cancelled: nothing to do
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(GraficosTateis.getMainFrame(), "Valor inválido.");
				}

			}
		});
	}
}
