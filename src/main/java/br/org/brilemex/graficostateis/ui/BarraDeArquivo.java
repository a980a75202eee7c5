/*
 * A toolbar with three buttons. New calls GraficosTateis, and Open and Save call static methods on
 * the menu-item classes. The bar holds no state of its own.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.ui.menu.arquivo.AbrirMenuItem;
import br.org.brilemex.graficostateis.ui.menu.arquivo.SalvarMenuItem;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Botões de Novo, Abrir e Salvar, que fazem o mesmo que os itens do menu Arquivo.
 */
public class BarraDeArquivo extends JPanel {

	private static final long serialVersionUID = 1L;

	public BarraDeArquivo() {
		// Left-aligned flow with a 2-pixel horizontal gap and no vertical gap.
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		add(criarBotao("Novo", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GraficosTateis.criarNovoDocumento();
			}
		}));
		add(criarBotao("Abrir", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AbrirMenuItem.abrirDialogo();
			}
		}));
		add(criarBotao("Salvar", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SalvarMenuItem.salvar();
			}
		}));
	}

	/**
	 * The label doubles as the tooltip, so hovering shows the button's own text.
	 */
	private JButton criarBotao(String texto, ActionListener acao) {
		JButton btn = new JButton(texto);
		btn.setToolTipText(texto);
		btn.addActionListener(acao);
		return btn;
	}
}
