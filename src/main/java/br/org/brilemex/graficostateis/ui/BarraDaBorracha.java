package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tamanho, em pixels, do quadrado que a borracha apaga. Cada tamanho tem o seu cursor
 * (images/cursor_borrachaN.png).
 */
public class BarraDaBorracha extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final Integer[] TAMANHOS = { 8, 16, 32 };
	private JComboBox cbxTamanho = new JComboBox(TAMANHOS);

	public BarraDaBorracha() {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		add(new JLabel("Borracha:"));
		add(cbxTamanho);
		cbxTamanho.setSelectedItem(32);
		cbxTamanho.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Usuario.getInstance().getAreaTrabalho().setBorracha((Integer) cbxTamanho.getSelectedItem());
				// entra de novo na borracha para trocar o cursor
				GraficosTateis.utilizarFerramenta("Borracha");
			}
		});
		setVisible(false);
	}
}
