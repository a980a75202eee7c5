package br.org.brilemex.graficostateis.modelo;

import java.awt.Rectangle;

/**
 * The inherited clone copies the reference, so clones share the same bounds Rectangle.
 */
public class TextoBraille extends Texto {
	private Rectangle bounds;// caixa que cerca o texto
	public TextoBraille(){
	}
	public void setBounds(Rectangle bounds){
		this.bounds=bounds;
	}
	public Rectangle getBounds(){
		return bounds;//caixa que cerca o texto
	}
}
