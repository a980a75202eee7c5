/*
 * Launches PainelHistograma on its own in a frame; the frame is passed in so the panel's Cancel
 * button disposes that same frame.
 */
package br.org.brilemex.graficostateis.ui;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class TestPainelHistograma {
	
public static void main(String[] args) {
		
		JFrame frame = new JFrame("Histograma");
		frame.add(new PainelHistograma(frame), BorderLayout.CENTER);
		frame.pack();
		frame.setVisible(true);
		// Closing the window ends the JVM; this is set after the frame is already visible.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
	}
}
