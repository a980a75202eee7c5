/*
 * Provides the entry row for histogram bars: a name field, a value field and an Insert button that
 * append the pair to a shared TabelaComBtnApagar. Enter in the name field moves focus to the value
 * field, and Enter in the value field inserts. After a successful insert, focus returns to the
 * name field, whose focus listener selects all its text so the next typing replaces it. Input is
 * checked by constructing a HistogramaBarra before the row is added.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.modelo.HistogramaBarra;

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

class TabelaLinha extends JPanel{

	private static final long serialVersionUID = 1L;
	/**
	 * The placeholders are ordinary field text; selectAll on focus lets the first keystroke
	 * replace them.
	 */
	private JTextField txtNome = new JTextField("Digite o nome");
	private JTextField txtValor = new JTextField("Digite um valor");
	private JButton btnInserir = new JButton("Inserir");
	private TabelaComBtnApagar tabela;
	
	public TabelaLinha(TabelaComBtnApagar tabelaComBtn) {
		setLayout(new BorderLayout());
		this.tabela = tabelaComBtn;
		add(txtNome, BorderLayout.WEST);
		add(txtValor, BorderLayout.CENTER);
		add(btnInserir, BorderLayout.EAST);
		btnInserir.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				inserirValor();
			}
		});
		
		txtNome.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				
			}
			@Override
			public void focusGained(FocusEvent e) {
				txtNome.selectAll();
			}
		});
		
		txtNome.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
			}
		
			@Override
			public void keyReleased(KeyEvent e) {
				// Acts on key release, so one press and release of Enter triggers the move exactly
				// once.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					txtValor.requestFocus();
				}
			
			}
			
			@Override
			public void keyPressed(KeyEvent e) {
				
				
			}
		});
		
		txtValor.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				
			}
			@Override
			public void focusGained(FocusEvent e) {
				txtValor.selectAll();
			}
		});
		
		txtValor.addKeyListener(new KeyListener() {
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

	/**
	 * The HistogramaBarra is thrown away; only whether its constructor throws matters. On failure
	 * nothing is added and both fields keep their text for correction. The dialog is centered over
	 * the table.
	 */
	private void inserirValor(){
		try {
			new HistogramaBarra(txtNome.getText(), txtValor.getText()); //Tenta criar o valor para validar a entrada
			tabela.inserirValor(txtNome.getText(), txtValor.getText());
			txtNome.requestFocus();
			
		} catch (Exception e) {
            JOptionPane.showMessageDialog(tabela, "Digite um valor válido.");

		}

		
	}

	public JTextField getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(JTextField txtNome) {
		this.txtNome = txtNome;
	}

	public JTextField getTxtValor() {
		return txtValor;
	}

	public void setTxtValor(JTextField txtValor) {
		this.txtValor = txtValor;
	}
	
	
}
