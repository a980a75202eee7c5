/*
 * Uses a borderless, unfilled button as a canvas. setImagem shows a BufferedImage as its icon and
 * keeps it in bufferedImage. The initial 800x600 image from AreaDeTrabalho.newBufferedImage is
 * stored but not shown until setImagem is called.
 */
package br.org.brilemex.graficostateis.ui;

import java.awt.Color;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class TelaDePintura extends JButton{
	
	private static final long serialVersionUID = 1665979460825468797L;
	BufferedImage bufferedImage = AreaDeTrabalho.newBufferedImage(800, 600);

	public TelaDePintura() {
		setContentAreaFilled(false);	
		setMargin(new Insets(0, 0, 0, 0));
		setBorderPainted(false);
		setBackground(Color.WHITE);	
	}
	
	public void setImagem(BufferedImage bufferedImage){
		this.bufferedImage = bufferedImage;
		ImageIcon imageIcon = new ImageIcon(bufferedImage);		
		setIcon(imageIcon);
		// Revalidates so the layout recomputes the preferred size from the new icon's dimensions.
		revalidate();
	}
}
