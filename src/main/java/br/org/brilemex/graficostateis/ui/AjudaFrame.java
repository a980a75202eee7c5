/*
 * Opens a read-only HTML view of ajuda/index.html, resolved against the working directory. The
 * window is 600 by 500, placed relative to the main frame, and shown from the constructor itself.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Janela de ajuda: mostra ajuda/index.html, lido da pasta do programa.
 */
public class AjudaFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	public AjudaFrame() {
		super("Ajuda - " + GraficosTateis.PROG_NOME);
		JEditorPane texto = new JEditorPane();
		texto.setEditable(false);
		try {
			texto.setPage(new File("ajuda/index.html").toURI().toURL());
		} catch (IOException e) {
			// If the page cannot be loaded, the pane shows the error message instead.
			texto.setText("Não foi possível abrir a ajuda: " + e.getMessage());
		}
		add(new JScrollPane(texto));
		setSize(new Dimension(600, 500));
		setLocationRelativeTo(GraficosTateis.getMainFrame());
		setVisible(true);
	}
}
