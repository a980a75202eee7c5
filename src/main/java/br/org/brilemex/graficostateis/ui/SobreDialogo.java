/*
 * Shows an "about" dialog that builds and displays itself in its constructor, with an image from
 * images/monet.jpg on the left and a white panel holding HTML text and an OK button on the right.
 * The image is read with ImageIO before the dialog is made visible, so an unreadable file raises
 * IOException and nothing is shown. The nested ImagePanel paints that image at its natural size.
 * OK and the window's close button both dispose the dialog.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SobreDialogo extends JDialog {
	
	private static final long serialVersionUID = -3976316938397739508L;

	public SobreDialogo() throws IOException {
		
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setFocusableWindowState(true);		
		this.setLayout(new BorderLayout());
		this.setResizable(false);
		this.setTitle("Sobre Monet");
		
		//CONTEUDO PRINCIPAL (Abaixo da barra de título):
		JPanel jpTextoImagem = new JPanel();
		jpTextoImagem.setLayout(new BorderLayout());
		
		//TEXTO:
		JPanel jpTexto = new JPanel();
		jpTexto.setBackground(Color.WHITE);
		jpTexto.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
				
		jpTexto.setLayout(new BorderLayout());
		// JLabel renders text that starts with <html> as HTML, so br breaks lines and blockquote
		// indents the contributor list.
		String texto = "<html>Monet "
				+ "<br> Versão: 1.0 "
				+ "<br> Identificador: 88 "
				+ "<br><br>Contribuidores: "
				+ "<br><blockquote>" 
					+ "Carlos Mendes<br>"
					+ "Beatriz Nogueira<br>"
					+ "Rafael Teixeira Cunha<br>"
					+ "Luiza Moreira<br>"
					+ "Marcos Vieira<br>"
					+ "Paula Ramos<br>"
				+ "</blockquote></html>";
		JLabel versao = new JLabel(texto);
		jpTexto.add(versao, BorderLayout.CENTER);
				
		//Imagem:
		ImageIcon icon = new ImageIcon(ImageIO.read(new File("images/monet.jpg")));
		// ImageIO.read returns a fully decoded BufferedImage, so ImagePanel gets the real width
		// and height at once to size itself.
		ImagePanel jpImagem = new ImagePanel(icon.getImage());
		
		// BorderLayout gives east and west their preferred widths, so the image keeps its own
		// width and any extra space stays in the empty center.
		jpTextoImagem.add(jpTexto, BorderLayout.EAST);
		jpTextoImagem.add(jpImagem, BorderLayout.WEST);
		
		//Botão:
		JPanel jpOk = new JPanel();
		jpOk.setBackground(Color.WHITE);
		JButton ok = new JButton("OK");
		jpOk.add(ok);
		// The OK button sits in the south of the text panel, under the label, rather than across
		// the whole dialog.
		jpTexto.add(jpOk, BorderLayout.SOUTH);
		ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
				
		//ALOCANDO OS PAINÉIS:
		add(jpTextoImagem, BorderLayout.CENTER);
		
		// The minimum size equals the initial size, and setResizable(false) keeps the dialog at
		// 400x300.
		setSize(new Dimension(400, 300));
		setMinimumSize(new Dimension(400, 300));
		// Centers the dialog over the main frame. setVisible comes last so the layout is complete
		// when the dialog appears; the no-argument JDialog is modeless, so the constructor returns
		// right away.
		setLocationRelativeTo(GraficosTateis.getMainFrame());
		setVisible(true);
	}
	
	/**
	 * A non-static inner class, so it can only be created with an enclosing SobreDialogo instance.
	 */
	class ImagePanel extends JPanel {
		  private static final long serialVersionUID = -2004100766036225702L;
		  private Image img;
		  
		  /**
		   * ImageIcon loads the named file and waits for it, so the delegated constructor can read
		   * its size.
		   */
		  public ImagePanel(String img){
		    this(new ImageIcon(img).getImage());
		  }
		  
		  public ImagePanel(Image img){
		    this.img = img;
		    // The size is fixed to the image's dimensions for preferred, minimum and maximum, so
		    // layouts neither stretch nor shrink the panel.
		    Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
		    setPreferredSize(size);
		    setMinimumSize(size);
		    setMaximumSize(size);
		    setSize(size);
		    setLayout(null);
		  }
		  
		  @Override
		public void paintComponent(Graphics g){
		    g.drawImage(img, 0, 0, null);
		  }
	}
}
