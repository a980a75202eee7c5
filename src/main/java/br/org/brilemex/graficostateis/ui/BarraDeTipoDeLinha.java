/*
 * Panel, hidden at start, whose combo box lists TipoDeLinha.TIPOS_DE_LINHA. The selected index is
 * stored as the static line type in TipoDeLinha, so the position of each entry in that array is
 * the type code. For example, index 1 gives dotted lines in the tests.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.modelo.figuras.TipoDeLinha;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Escolhe o tipo das próximas linhas retas: normal ou pontilhada.
 */
public class BarraDeTipoDeLinha extends JPanel {

	private static final long serialVersionUID = 1L;
	private JComboBox cbxTipo = new JComboBox(TipoDeLinha.TIPOS_DE_LINHA);

	public BarraDeTipoDeLinha() {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		add(new JLabel("Tipo de linha:"));
		add(cbxTipo);
		// The stored type is shown before the listener is added, so opening the bar does not write
		// the type back.
		cbxTipo.setSelectedIndex(TipoDeLinha.getTipoDeLinha());
		cbxTipo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TipoDeLinha.setTipoDeLinha(cbxTipo.getSelectedIndex());
			}
		});
		setVisible(false);
	}
}
