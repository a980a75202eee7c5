/*
 * Modal dialog holding a PainelResolucaoPapel that is bound to the current work area. It is modal
 * and made visible inside the constructor, so construction returns only after the dialog closes.
 * The IOException comes from the panel loading the stored papers.
 */
package br.org.brilemex.graficostateis.ui.resolucao;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class JanelaResolucaoPapel extends JDialog {

	private static final long serialVersionUID = 737892297698398962L;

	public JanelaResolucaoPapel(JFrame framePai) throws IOException {
		super(framePai, "Alterar Resolução", true);

		add(new PainelResolucaoPapel(Usuario.getInstance().getAreaTrabalho(),
				this));

		pack();
		setLocationRelativeTo(framePai);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setVisible(true);
	}

}
