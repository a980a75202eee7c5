/*
 * Provides the entry row for function-graph points, working like TabelaLinha but with x and y
 * fields. Enter in x moves focus to y; Enter in y, or the Insert button, validates the pair and
 * appends it to the shared TabelaComBtnApagar. Focus then returns to x with its text selected.
 * Validation builds a GraficoFuncaoPonto and discards it.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.modelo.GraficoFuncaoPonto;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
class TabelaNovaLinha extends JPanel{

	private JTextField txtX = new JTextField("Digite o valor x");
	private JTextField txtY = new JTextField("Digite o valor y");
	private JButton btnInserir = new JButton("Inserir");
	private TabelaComBtnApagar tabela;
	
	public TabelaNovaLinha(TabelaComBtnApagar tabelaComBtn) {
		setLayout(new BorderLayout());
		this.tabela = tabelaComBtn;
		add(txtX, BorderLayout.WEST);
		add(txtY, BorderLayout.CENTER);
		add(btnInserir, BorderLayout.EAST);
		btnInserir.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				inserirValor();
			}
		});
		
		txtX.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				
			}
			@Override
			public void focusGained(FocusEvent e) {
				// Selecting all on focus lets typing replace the placeholder or the previous x.
				txtX.selectAll();
			}
		});
		
		txtX.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
			}
		
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					txtY.requestFocus();
				}
			
			}
			
			@Override
			public void keyPressed(KeyEvent e) {
				
				
			}
		});
		
		txtY.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				
			}
			@Override
			public void focusGained(FocusEvent e) {
				txtY.selectAll();
			}
		});
		
		txtY.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
			}
		
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					inserirValor();
				}
			
			}
			
			@Override
			public void keyPressed(KeyEvent e) {
				
				
			}
		});
		
	}

	private void inserirValor(){
		try {
			// The third argument is fixed at 0.0F; only x and y are being checked. x fills the
			// table's name column and y its value column, and PainelGraficoFuncao reads them back
			// in that order.
			new GraficoFuncaoPonto(txtX.getText(), txtY.getText(), 0.0F); //Tenta criar o valor para validar a entrada
			tabela.inserirValor(txtX.getText(), txtY.getText());
			txtX.requestFocus();
			
		} catch (Exception e) {
            JOptionPane.showMessageDialog(tabela, "Digite um valor válido.");

		}

		
	}

	public JTextField getTxtX() {
		return txtX;
	}

	/**
	 * Returns the y field; the name matches the table's value column that y fills.
	 */
	public JTextField getTxtValor() {
		return txtY;
	}

	public void setTxtValor(JTextField txtValor) {
		this.txtY = txtValor;
	}
	
	
}
