/*
 * Abstract base for drawable figures that can be moved, scaled, rotated and cloned. The instance
 * bounding-box getters pass getArrPontos to the static helpers, and getArrPontos returns null
 * here. A subclass therefore either returns its points there or overrides the four getters, as
 * Triangulo does.
 */
package br.org.brilemex.graficostateis.modelo.figuras;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public abstract class SuperFigura implements Cloneable {

	public abstract void setEscala(float proporcaoX, float proporcaoY, float minX, float minY);
	public abstract void somarXY(int px, int py);
	public abstract void desenhar(BufferedImage bi, Graphics g);

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	public abstract void rotacionar(double theta);
		
	public Ponto[] getArrPontos(){
		return null;
	}
	
	/**
	 * Starts from the first point and keeps the largest x, so the array needs at least one entry;
	 * the other three helpers work the same way.
	 */
	public static float getMaxX(Ponto[] arrPontos){
		float max = arrPontos[0].x;
		for(Ponto p: arrPontos){
			max = Math.max(max, p.x);
		}
		return max;
	}
	
	public static float getMaxY(Ponto[] arrPontos){
		float max = arrPontos[0].y;
		for(Ponto p: arrPontos){
			max = Math.max(max, p.y);
		}
		return max;
	}

	public static float getMinX(Ponto[] arrPontos){
		float min = arrPontos[0].x;
		for(Ponto p: arrPontos){
			min = Math.min(min, p.x);
		}
		return min;
	}
	
	public static float getMinY(Ponto[] arrPontos){
		float min = arrPontos[0].y;
		for(Ponto p: arrPontos){
			min = Math.min(min, p.y);
		}
		return min;
	}
	
	public float getMaxX(){
		return getMaxX(getArrPontos());
	}
	
	public float getMaxY(){
		return getMaxY(getArrPontos());
	}

	public float getMinX(){
		return getMinX(getArrPontos());
	}
	
	public float getMinY(){
		return getMinY(getArrPontos());
	}
}
