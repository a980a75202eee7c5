/*
 * Launches PainelResolucaoPapel on its own in a frame packed to the panel's preferred size. If the
 * constructor throws IOException, the stack trace is printed and an empty frame is still shown.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.ui.resolucao.PainelResolucaoPapel;

import java.io.IOException;

import javax.swing.JFrame;

public class TestPainelResolucaoPapel {

	public static void main(String[] args) {
		JFrame jframe = new JFrame();
		try {
			jframe.add(new PainelResolucaoPapel());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Closing the window ends the JVM, since this test has nothing else to return to.
		jframe.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jframe.pack();
		jframe.setVisible(true);
	}
}
