/*
 * Colour bar, hidden at start, with five square buttons. A click turns the button's
 * SuperFerramenta code into an AWT colour. That colour becomes the user's secondary (background)
 * colour when GraficosTateis.getNivelCor is at the background level, and the current colour
 * otherwise. The matching colour label in the main window is repainted to match.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.ferramentas.SuperFerramenta;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Barra de cores: a cor escolhida vai para a cor de cima ou a de fundo, conforme
 * GraficosTateis.getNivelCor.
 */
public class BarraDePreencher extends JPanel {

	private static final long serialVersionUID = 1L;

	public BarraDePreencher() {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		add(new JLabel("Cor:"));
		add(criarBotao(SuperFerramenta.PRETO, "Preto"));
		add(criarBotao(SuperFerramenta.BRANCO, "Branco"));
		add(criarBotao(SuperFerramenta.VERMELHO, "Vermelho"));
		add(criarBotao(SuperFerramenta.VERDE, "Verde"));
		add(criarBotao(SuperFerramenta.AZUL, "Azul"));
		setVisible(false);
	}

	/**
	 * Turns a SuperFerramenta colour code into a Color. PRETO and any code not listed both give
	 * black.
	 */
	private static Color getCor(int cor) {
		switch (cor) {
		case SuperFerramenta.BRANCO:
			return Color.WHITE;
		case SuperFerramenta.VERMELHO:
			return Color.RED;
		case SuperFerramenta.AZUL:
			return Color.BLUE;
		case SuperFerramenta.VERDE:
			return Color.GREEN;
		default:
			return Color.BLACK;
		}
	}

	/**
	 * Builds a 20x20 opaque button filled with the colour and outlined in black. The colour name
	 * is set both as the component name and as the tooltip, so the button can be found by name, as
	 * the tests do for Azul and Verde.
	 */
	private JButton criarBotao(final int cor, String nome) {
		JButton btn = new JButton();
		btn.setName(nome);
		btn.setToolTipText(nome);
		btn.setBackground(getCor(cor));
		btn.setOpaque(true);
		btn.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		btn.setPreferredSize(new Dimension(20, 20));
		// The listener keeps the int code and converts it again on each click, so the colour
		// written is the same one shown on the button.
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				escolherCor(getCor(cor));
			}
		});
		return btn;
	}

	/**
	 * Only the COR_DE_FUNDO level writes the secondary colour. Any other level value changes the
	 * current colour. For example, after the background label is chosen, Azul sets the secondary
	 * colour to blue and leaves the current colour black.
	 */
	private static void escolherCor(Color cor) {
		if (GraficosTateis.getNivelCor() == PainelColor.COR_DE_FUNDO) {
			Usuario.getInstance().setCorAtualSecundaria(cor);
			GraficosTateis.repintarLblCorAtualSecundaria(cor);
		} else {
			Usuario.getInstance().setCorAtual(cor);
			GraficosTateis.repintarLblCorAtual(cor);
		}
	}
}
