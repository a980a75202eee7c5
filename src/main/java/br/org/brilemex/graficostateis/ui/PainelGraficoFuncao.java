/*
 * Builds the form for a function graph: a name field at the top, the point table in the center,
 * and below it a TabelaNovaLinha entry row plus Cancel and Draw buttons. TabelaNovaLinha writes
 * validated rows into the same TabelaComBtnApagar that criarGraficoLinha later reads. Draw copies
 * every row into a GraficoFuncao and passes it to GraficosTateis. Cancel hides and disposes the
 * frame given to the constructor.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.GraficoFuncao;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class PainelGraficoFuncao extends JPanel {
    
    private static final long serialVersionUID = 8957054382537645343L;
    private JButton btnAplicar = new JButton("Desenhar");
    private JButton btnCancelar = new JButton("Cancelar");
    private TabelaComBtnApagar tabela = new TabelaComBtnApagar();
    private JFrame jframe;
    private TabelaNovaLinha tabelaNovaLinha;
    private JLabel lblNome = new JLabel("Nome:");
    /**
     * The placeholder is real text: if the user leaves it unchanged, it becomes the graph's name.
     */
    private JTextField txtNome = new JTextField("Digite o nome do gráfico");
    
    public PainelGraficoFuncao(JFrame jframe) {
    	setLayout(new BorderLayout());
    	
    	JPanel painelNome = new JPanel(new FlowLayout(FlowLayout.LEFT));
    	painelNome.add(lblNome);
    	painelNome.add(txtNome);
    	this.add(painelNome, BorderLayout.NORTH);
    	
		this.add(tabela, BorderLayout.CENTER);
		this.jframe = jframe;
		
		JPanel painelBtn = new JPanel();
		painelBtn.setLayout(new FlowLayout(FlowLayout.RIGHT));
	
		painelBtn.add(btnCancelar);
		
		painelBtn.add(btnAplicar);
		
		
		
		// A single column stacks the entry row and the button row at equal height.
		JPanel painelSul = new JPanel(new GridLayout(0, 1));
		tabelaNovaLinha = new TabelaNovaLinha(tabela);
		painelSul.add(tabelaNovaLinha);
		painelSul.add(painelBtn);
		
		this.add(painelSul, BorderLayout.SOUTH);
		
	    btnAplicar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				criarGraficoLinha();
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
	 * Column 0 holds x and column 1 holds y, as typed into TabelaNovaLinha, and both go to
	 * addPonto as strings. If any row throws, the loop stops after a dialog and no graph is sent;
	 * with three rows where the second fails, nothing is drawn. The window stays open either way.
	 */
	private void criarGraficoLinha() {
		GraficoFuncao graficoFuncao = new GraficoFuncao();
		graficoFuncao.setNome(txtNome.getText());
		
		// dm is package-private in TabelaComBtnApagar and is read directly here, so this reads the
		// same rows the user sees.
		DefaultTableModel dm = tabela.dm;
		
		int tot = dm.getRowCount();
		for (int i = 0; i < tot; i++) {
			try {
				String nome = "";
				nome = dm.getValueAt(i, 0) +"";
				graficoFuncao.addPonto(nome, dm.getValueAt(i, 1) +"");
			
			} catch (Exception e) {
                JOptionPane.showMessageDialog(this, "Digite um valor válido.");
                e.printStackTrace();

				return;
				
			}
		}
		GraficosTateis.criarGraficoFuncao(graficoFuncao);
	}

	public JComponent getTxtX() {
		return tabelaNovaLinha.getTxtX();
	}
	
	

}
