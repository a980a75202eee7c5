/*
 * Opens a window with one button for a hands-on check of the picker. Clicking it opens the dialog
 * rooted at the cliparts folder under the working directory, waits until the dialog closes, then
 * puts the chosen image at full size on the button.
 */
package br.org.brilemex.graficostateis.ui.imagempreview;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

public class TestImagemDialogo {

	public static void main(String[] args) {
		final JFrame jframe = new JFrame("Teste de dialogo");
		jframe.setLayout(new BorderLayout());
		jframe.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jframe.setPreferredSize(new Dimension(500, 300));
		jframe.setSize(new Dimension(500, 300));

		final JButton button = new JButton();

		jframe.add(button,BorderLayout.CENTER);
		jframe.setVisible(true);

		button.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				ImagemDialogo img = new ImagemDialogo(jframe);
				img.setChroot(new File("./cliparts"));
				// The dialog is modal, so this returns only after Ok, Cancel or a double click
				// closes it.
				img.setVisible(true);
				System.out.println("pegar Arquivo selecionado");
				File file = img.getArquivoSelecionado();
				try {
					// After Cancel the file is null and ImageIO.read throws; the catch prints it
					// and the button keeps its old icon.
					button.setIcon(new ImageIcon(ImageIO.read(file)));
					System.out.println("Imagem atribuida "+file.getAbsolutePath());
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		});

	}

}
