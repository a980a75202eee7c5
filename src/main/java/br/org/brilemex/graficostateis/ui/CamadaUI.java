/*
 * One row in the layer list: an eye icon on the west side and the layer name in the centre, both
 * read from the Camada by atualizarOlho. The two eye images are drawn once into static icons that
 * all rows share. setNome writes the name into the layer and then refreshes the row. toString
 * returns the name, for code that shows the row as text.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.modelo.Camada;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Linha da lista de camadas: o olho (x de 5 a 24) e o nome da camada.
 */
public class CamadaUI extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final ImageIcon OLHO_ABERTO = criarOlho(true);
	private static final ImageIcon OLHO_FECHADO = criarOlho(false);
	private Camada camada;
	private JLabel lblOlho = new JLabel();
	private JLabel lblNome = new JLabel();

	public CamadaUI(Camada camada) {
		super(new BorderLayout(5, 0));
		this.camada = camada;
		setBorder(BorderFactory.createEmptyBorder(4, 5, 4, 5));
		add(lblOlho, BorderLayout.WEST);
		add(lblNome, BorderLayout.CENTER);
		atualizarOlho();
	}

	/**
	 * Draws on a 20x14 transparent image. The open eye is an ellipse outline with a filled pupil
	 * in the middle. The closed eye draws only the lower half of an ellipse, an arc from 180 to
	 * 360 degrees whose box starts at y -3, so it reads as a shut lid.
	 */
	private static ImageIcon criarOlho(boolean aberto) {
		BufferedImage bi = new BufferedImage(20, 14, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = bi.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.DARK_GRAY);
		g.setStroke(new BasicStroke(1.5f));
		if (aberto) {
			g.drawOval(1, 2, 17, 10);
			g.fillOval(7, 4, 6, 6);
		} else {
			g.drawArc(1, -3, 17, 10, 180, 180);
		}
		g.dispose();
		return new ImageIcon(bi);
	}

	/**
	 * Acerta o olho e o nome com o estado atual da camada.
	 */
	public void atualizarOlho() {
		// The row does not watch its layer, so this must be called again after the layer's
		// visibility or name is changed elsewhere.
		lblOlho.setIcon(camada.isVisivel() ? OLHO_ABERTO : OLHO_FECHADO);
		lblNome.setText(camada.getNome());
	}

	public Camada getCamada() {
		return camada;
	}

	public String getNome() {
		return camada.getNome();
	}

	public void setNome(String nome) {
		camada.setNome(nome);
		atualizarOlho();
	}

	@Override
	public String toString() {
		return getNome();
	}
}
