/*
 * Text bar, hidden at start, for choosing a font family and a size. Pressing Aplicar, or Enter in
 * the size field, sends the chosen family name and the trimmed size text to
 * GraficosTateis.setFonte. The two setters only update the widgets to show the values of a text
 * layer.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Nome e tamanho da fonte da camada de texto escolhida (ou das próximas camadas de texto).
 */
public class BarraDeTexto extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Lists the font families installed on the machine when the bar is built; fonts added later do
	 * not appear.
	 */
	private JComboBox cbxFonte = new JComboBox(
			GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	private JTextField txtTamanho = new JTextField("12", 3);
	private JButton btnAplicar = new JButton("Aplicar");

	public BarraDeTexto() {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		add(new JLabel("Fonte:"));
		add(cbxFonte);
		add(new JLabel("Tamanho:"));
		add(txtTamanho);
		add(btnAplicar);
		// One listener serves both the button and Enter in the size field. The size goes out as a
		// string, so empty or non-numeric text is left to setFonte to handle.
		ActionListener aplicar = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GraficosTateis.setFonte((String) cbxFonte.getSelectedItem(), txtTamanho.getText().trim());
			}
		};
		btnAplicar.addActionListener(aplicar);
		txtTamanho.addActionListener(aplicar);
		setVisible(false);
	}

	/**
	 * This does not apply the font, because the combo box has no listener of its own. A name
	 * missing from the list leaves the current selection unchanged, since the combo box is not
	 * editable.
	 */
	public void setFontName(String fontName) {
		cbxFonte.setSelectedItem(fontName);
	}

	public void setFontSize(int fontSize) {
		txtTamanho.setText("" + fontSize);
	}
}
