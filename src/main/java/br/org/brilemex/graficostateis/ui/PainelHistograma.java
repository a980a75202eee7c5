/*
 * Builds the histogram form: the bar table, a TabelaLinha entry row, a checkbox for letter
 * legends, and Cancel and Draw buttons. TabelaLinha validates and appends name/value rows to the
 * table. criarHistograma reads them back, builds a Histograma and passes it to
 * GraficosTateis.criarHistograma. Cancel hides and disposes the owning frame.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Histograma;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class PainelHistograma extends JPanel {

	private static final long serialVersionUID = 2L;
	private JButton btnAplicar = new JButton("Desenhar");
	private JButton btnCancelar = new JButton("Cancelar");
	private TabelaComBtnApagar tabela = new TabelaComBtnApagar();
	private JFrame jframe;
	private JCheckBox legendaComLetra = new JCheckBox();
	private JLabel lblLegendaComLetra = new JLabel("Legenda com letras");
	private TabelaLinha tabelaLinha;

	public PainelHistograma(JFrame jframe) {
		setLayout(new BorderLayout());

		this.add(tabela, BorderLayout.CENTER);
		this.jframe = jframe;

		JPanel painelBtn = new JPanel();
		painelBtn.setLayout(new FlowLayout(FlowLayout.RIGHT));
		painelBtn.add(legendaComLetra);
		painelBtn.add(lblLegendaComLetra);
		// Links the label to the checkbox, so assistive technologies announce the label text as
		// the checkbox's name.
		lblLegendaComLetra.setLabelFor(legendaComLetra);
		painelBtn.add(btnCancelar);
		painelBtn.add(btnAplicar);

		JPanel painelSul = new JPanel(new GridLayout(0, 1));
		tabelaLinha = new TabelaLinha(tabela);
		painelSul.add(tabelaLinha);
		painelSul.add(painelBtn);

		this.add(painelSul, BorderLayout.SOUTH);

		btnAplicar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				criarHistograma();
			}
		});

		btnCancelar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				fecharJanela();

			}
		});
	}
	
	private void fecharJanela() {
		this.jframe.setVisible(false);
		this.jframe.dispose();
	}

	/**
	 * The checkbox state is copied once, when Draw is pressed. Column 0 is the bar name and column
	 * 1 its value. If addBarra throws for any row, a dialog is shown and the method returns, so no
	 * partial histogram is created.
	 */
	private void criarHistograma() {
		Histograma histograma = new Histograma();
		if (legendaComLetra.isSelected()) {
			histograma.setUsarLetrasNaLegenda(true);
		}else {
			histograma.setUsarLetrasNaLegenda(false);
		}
		
		DefaultTableModel dm = tabela.dm;
		
		int tot = dm.getRowCount();
		for (int i = 0; i < tot; i++) {
			try {
				String nome = "";
				nome = dm.getValueAt(i, 0) +"";
				histograma.addBarra(nome, dm.getValueAt(i, 1)+ "");
			
			} catch (Exception e) {
                JOptionPane.showMessageDialog(this, "Digite um valor válido.");

				return;
				
			}
		}

		GraficosTateis.criarHistograma(histograma);
	}

	/**
	 * Returns the entry row's name field; this panel has no name field of its own.
	 */
	public JTextField getTxtNome() {
		return tabelaLinha.getTxtNome();
	}

}
