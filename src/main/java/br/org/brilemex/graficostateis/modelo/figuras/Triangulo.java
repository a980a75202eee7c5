/*
 * A triangle figure that keeps its three vertices both as float fields (sx/sy, x1/y1, x2/y2) and
 * as int arrays used for drawing. Each setter writes the float and truncates it into the matching
 * array slot. Moving, scaling and rotating all go through the setters, which keeps both forms in
 * step. The bounding-box getters read the float fields directly.
 */
package br.org.brilemex.graficostateis.modelo.figuras;

import br.org.brilemex.graficostateis.modelo.CamadaVetorial;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.image.BufferedImage;

public class Triangulo extends SuperFigura {

	private float sx;
	private float sy;

	private float x1;
	private float y1;

	private float x2;
	private float y2;


	/**
	 * Slot 0 holds the apex (sx, sy), slot 1 holds (x1, y1) and slot 2 holds (x2, y2); desenhar
	 * hands these truncated copies to Polygon.
	 */
	private int[] x = new int[3]; 
	private int[] y = new int[3];

	/**
	 * Returns the live array, so a caller that changes it also changes what is drawn, without
	 * updating the float fields.
	 */
	public int[] getX() {
		return x;
	}

	public int[] getY() {
		return y;
	}

	public Triangulo() {}

	
	/**
	 * Constrói um triangulo dadas as coordenadas da ponta e da linha de base
	 */
	public Triangulo(int sx, int sy, int x2, int y2) {
		this.sx = sx;
		x[0] = sx;
		this.sy = sy;
		y[0] = sy;
		
		
		this.x1 = x2;
		x[1]  = x2;
		y1 = y2;
		y[1] = y2;

		// The third vertex mirrors the second across the apex's vertical line, at the same base
		// height: with sx 50 and x2 70 it lands at 50 − 20 = 30, and with x2 40 it lands at 50 +
		// 10 = 60.
		this.x2 =  (x2 > sx ? sx - (x2 - sx) : (sx + Math.abs(x2 - sx)));
		x[2] = (int) this.x2;
		this.y2 = y2;
		y[2] = y2;
	}

	
	/**
	 * Takes the vertices in the order apex, second, third and stores them through the setters, so
	 * the drawing arrays are filled as well.
	 */
	public Triangulo(int x, int y, int x1, int y1, int x2, int y2) {
		super();
		setSx(x);
		setSy(y);
		setX1(x1);
		setY1(y1);
		setX2(x2);
		setY2(y2);
	}

	public float getSx() {
		return sx;
	}

	public void setSx(float sx) {
		this.sx = sx;
		x[0] = (int) sx;
	}

	public float getSy() {
		return sy;
	}

	public void setSy(float sy) {
		this.sy = sy;
		y[0] = (int) sy;
	}


	public float getX1() {
		return x1;
	}

	public void setX1(float x1) {
		this.x1 = x1;
		x[1] = (int) x1;
	}

	public float getY1() {
		return y1;
	}

	public void setY1(float y1) {
		this.y1 = y1;
		y[1] = (int) y1;		
	}

	public float getX2() {
		return x2;
	}

	public void setX2(float x2) {
		this.x2 = x2;
		x[2] = (int) x2;
	}


	public float getY2() {
		return y2;
	}

	public void setY2(float y2) {
		this.y2 = y2;
		y[2] = (int) y2;
	}

	public void desenhar(BufferedImage bi, Graphics g) {		
		// usa g, porque é a superficie que já tem uma camada de imagem desenhada.
		g.setColor(Color.BLACK);
		// Draws only the black outline from the int arrays; bi is not used.
		Polygon poly = new Polygon(getX(),getY(),3);
		g.drawPolygon(poly);	

	}


	@Override
	public void setEscala(float proporcaoX, float proporcaoY, float minX, float minY) {

		// Each coordinate is scaled away from the given minimum corner: with minY 0, y 40 and
		// proporcaoY 0.5 the result is 20. Fractions stay in the floats and are cut off only in
		// the arrays.
		setX1( minX + ((getX1() - minX) * proporcaoX) );
		setY1( minY + (( getY1() - minY) * proporcaoY) );

		setX2( minX + ((getX2() - minX) * proporcaoX) );
		setY2( minY + (( getY2() - minY) * proporcaoY) );

		setSx( minX + ((getSx() - minX) * proporcaoX) );
		setSy( minY + (( getSy() - minY) * proporcaoY) );

	}

	@Override
	public void somarXY(int px, int py) {		

		// The same offset is added to every vertex, which keeps the shape; the setters keep the
		// arrays in step.
		setX1( getX1()+px );
		setX2( getX2()+px );

		setY1( getY1()+py );
		setY2( getY2()+py );
		
		setSx( getSx()+px );
		setSy( getSy()+py );

	}


	@Override
	public float getMaxX() {		
		float max = Math.max(sx, x1);
		max = Math.max(max, x2);
		return max;
	}
	
	@Override
	public float getMaxY() {
		float max = Math.max(sy, y1);
		max = Math.max(max, y2);
		return max;		
	}
	
	@Override
	public float getMinX() {
		float min = Math.min(sx, x1);
		min = Math.min(min, x2);
		return min;				
	}
	
	@Override
	public float getMinY() {
		float min = Math.min(sy, y1);
		min = Math.min(min, y2);
		return min;						
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The drawing arrays are copied too, so resizing a copy leaves this triangle as it was.
		Triangulo retorno = (Triangulo) super.clone();
		retorno.x = x.clone();
		retorno.y = y.clone();
		return retorno;
	}
	
	@Override
	public void rotacionar(double theta) {		
		// Copies of the vertices are rotated together by the shared routine and then written back
		// through the setters, so the floats hold the rotated values and the arrays hold them
		// truncated.
		Ponto vertice =  new Ponto ( sx, sy );
		Ponto v2 =  new Ponto ( x1, y1 );
		Ponto v3 =  new Ponto (x2, y2 );
		Ponto[] pontos = new Ponto[] { vertice, v2, v3 };
		CamadaVetorial.rotate(pontos, theta);
		
		setSx(vertice.x); setSy(vertice.y);
		setX1(v2.x); setY1(v2.y);
		setX2(v3.x); setY2(v3.y);
	}

}
