/*
 * Holds a text string with its position, unscaled width and height, separate horizontal and
 * vertical scale factors, and an angle. getW and getH give the scaled size, while getOriginalW and
 * getOriginalH give the stored size.
 */
package br.org.brilemex.graficostateis.modelo;

public class Texto implements Cloneable {
	private String texto;
	private float x;
	private float y;
	private float w;
	private float h;
	/**
	 * Both scale factors start at 1, so getW and getH equal the original size until a setter
	 * changes them.
	 */
	private float escalaX = 1;
	private float escalaY = 1;
	private float angulo = 0;
	
	
	public float getAngulo() {
		return angulo ;
	}
	public void setAngulo(float ang) {
		this.angulo = ang;
	}
	public float getOriginalW() {
		return w;
	}
	public void setOriginalW(float w) {
		this.w = w;
	}
	public float getOriginalH() {
		return h;
	}
	public void setOriginalH(float h) {
		this.h = h;
	}
	public float getH() {
		return h * escalaY;
	}

	/**
	 * The width shown is the stored width times escalaX. For example, w=40 with escalaX=1.5 gives
	 * 60, while getOriginalW still returns 40.
	 */
	public float getW() {
		return w * escalaX;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getEscalaX() {
		return escalaX;
	}

	public void setEscalaX(float escalaX) {
		this.escalaX = escalaX;
	}

	public float getEscalaY() {
		return escalaY;
	}

	public void setEscalaY(float escalaY) {
		this.escalaY = escalaY;
	}
	
	public String toString() {
		return "x="+x+"\t"+"y="+y+"\tw="+w+"\th="+h+"\n"+"texto="+texto;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}	
	
}
