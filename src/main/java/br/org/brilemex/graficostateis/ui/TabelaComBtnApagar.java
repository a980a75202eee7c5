/*
 * Shows a scrollable three-column table of name, value and a per-row delete button. A
 * DefaultTableModel backs it, and the form panels read and write it directly through the
 * package-private dm field. Column "#" uses ButtonRenderer and ButtonEditor, which is given this
 * table, to draw and handle each row's button. main shows the table with six sample rows in its
 * own window.
 */
package br.org.brilemex.graficostateis.ui;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class TabelaComBtnApagar extends JScrollPane {

	DefaultTableModel dm = new DefaultTableModel();

	public TabelaComBtnApagar() {
		dm.setColumnIdentifiers(new Object[]{"Nome", "Valor", "#"});
		JTable table = new JTable(dm);
		// Columns are looked up by their header identifier, so renaming "#" in
		// setColumnIdentifiers means changing it here too.
		table.getColumn("#").setCellRenderer(new ButtonRenderer());
		table.getColumn("#").setCellEditor(new ButtonEditor(new JCheckBox(), this));
		this.setViewportView(table);
		
	}
	/**
	 * i is a model row index; DefaultTableModel.removeRow throws ArrayIndexOutOfBoundsException
	 * when it is out of range.
	 */
	public void apagarLinha(int i){
		dm.removeRow(i);
	}
	 
	public void inserirValor(String nome, String valor){
		// The third cell, "Apagar", is the text the row's button shows.
		dm.addRow(new Object[]{nome, valor, "Apagar"});
	}
	
	public static void main(String[] args) {
		TabelaComBtnApagar tabela = new TabelaComBtnApagar();
		
		for (int i = 0; i < 6; i++) {
			tabela.inserirValor("Nome " + i, "valor " + i);			
		}
		
		JFrame jframe = new JFrame();
		
		jframe.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		jframe.setLayout(new BorderLayout());
		jframe.add(tabela, BorderLayout.CENTER);
		
		jframe.setSize(600, 350);
		jframe.setVisible(true);
		
	}

}
