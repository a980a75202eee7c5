/*
 * Panel with a slider from 0 to 100, starting at 50, that sets the Braille tolerance of the chosen
 * layer each time the slider moves. It then refreshes the work area. The panel starts hidden, and
 * the slider is exposed through a getter so other code can read or set it.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tolerância (0 a 100) da camada de imagem escolhida ao virar pontos.
 */
public class BarraDeBrailizar extends JPanel {

	private static final long serialVersionUID = 1L;
	private JSlider brailizarSlide = new JSlider(0, 100, 50);

	public BarraDeBrailizar() {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		add(new JLabel("Tolerância:"));
		add(brailizarSlide);
		brailizarSlide.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Camada camada = Usuario.getInstance().getCamadaEscolhida();
				// Only image layers take the value. With any other kind of layer chosen, or with
				// no layer chosen, moving the slider changes nothing and no refresh is done.
				if (camada instanceof CamadaImagem) {
					camada.setToleranciaBraille(brailizarSlide.getValue());
					Usuario.getInstance().getAreaTrabalho().refresh();
				}
			}
		});
		setVisible(false);
	}

	public JSlider getBrailizarSlide() {
		return brailizarSlide;
	}
}
