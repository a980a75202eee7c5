package br.org.brilemex.graficostateis.ui;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Painel que segura a tela de pintura dentro da barra de rolagem da janela principal.
 */
public class AreaDeTrabalhoUI extends JPanel {

	private static final long serialVersionUID = 1L;
	private TelaDePintura telaDePintura = new TelaDePintura();

	public AreaDeTrabalhoUI() {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setBackground(Color.WHITE);
		// sem borda, o ponto (0,0) da imagem é o (0,0) dos eventos do mouse
		telaDePintura.setBorder(BorderFactory.createEmptyBorder());
		add(telaDePintura);
	}

	public TelaDePintura getTelaDePintura() {
		return telaDePintura;
	}
}
