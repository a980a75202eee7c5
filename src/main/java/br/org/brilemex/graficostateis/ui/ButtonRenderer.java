/*
 * Renderer that reuses this one button for every cell. It sets the text to the cell value's
 * toString, or to an empty string for null, and ignores selection and focus.
 */
package br.org.brilemex.graficostateis.ui;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Mostra o valor da célula como um botão.
 */
public class ButtonRenderer extends JButton implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		setText(value == null ? "" : value.toString());
		return this;
	}
}
