/*
 * Cell editor that shows a button in place of the cell. getTableCellEditorComponent records the
 * row and the value. A click first stops editing, then asks the TabelaComBtnApagar to remove the
 * recorded row. The editor value returned is the value it was given, so editing never changes the
 * cell's content. The check box is only there because DefaultCellEditor's constructor needs one.
 */
package br.org.brilemex.graficostateis.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * Botão da coluna "#": um clique apaga a linha da tabela.
 */
public class ButtonEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;
	private JButton button = new JButton();
	private Object valor;
	/**
	 * Row of the cell last handed to this editor; the click reads it to know which row to delete.
	 */
	private int linha;

	public ButtonEditor(JCheckBox checkBox, final TabelaComBtnApagar tabela) {
		super(checkBox);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// a edição termina antes, pois a linha editada vai sumir
				fireEditingStopped();
				tabela.apagarLinha(linha);
			}
		});
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
			int column) {
		valor = value;
		linha = row;
		button.setText(value == null ? "" : value.toString());
		return button;
	}

	@Override
	public Object getCellEditorValue() {
		return valor;
	}
}
