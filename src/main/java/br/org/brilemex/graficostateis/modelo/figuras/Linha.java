/*
 * Straight line segment from (x1, y1) to (x2, y2) with a packed colour and a line type. Drawing
 * picks either a pixel routine on the image or ordinary Graphics drawing. Scaling, moving, bounds
 * and rotation work on the two endpoints. The fields declared here are primitives, so clone copies
 * their values.
 */
package br.org.brilemex.graficostateis.modelo.figuras;

import br.org.brilemex.graficostateis.modelo.CamadaVetorial;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class Linha extends SuperFigura {
	private float x1;
	private float x2;
	private float y1;
	private float y2;
	/**
	 * The colour is a packed int. The Graphics path passes it to new Color(int), which reads the
	 * low 24 bits as red, green and blue and ignores alpha.
	 */
	private int cor;
	private int tipoDeLinha=0;
	
	public Linha() {
	}

	public int getTipoDeLinha() {
		return tipoDeLinha;
	}

	public void setTipoDeLinha(int tipoDeLinha) {
		this.tipoDeLinha = tipoDeLinha;
	}

	public int getCor() {
		return cor;
	}

	public void setCor(int cor) {
		this.cor = cor;
	}

	public float getX1() {
		return x1;
	}

	public void setX1(float x1) {
		this.x1 = x1;
	}

	public float getX2() {
		return x2;
	}

	public void setX2(float x2) {
		this.x2 = x2;
	}

	public float getY1() {
		return y1;
	}

	public void setY1(float y1) {
		this.y1 = y1;
	}

	public float getY2() {
		return y2;
	}

	public void setY2(float y2) {
		this.y2 = y2;
	}
	
	@Override
	public void desenhar(BufferedImage bufferedImage, Graphics graphics) {
		// Type 1 hands the image and colour to CamadaVetorial.doLine instead of using graphics.
		// Every other value goes to drawLine with the same colour.
		if (tipoDeLinha == 1) // linha
			CamadaVetorial.doLine((int)getX1(), (int)getY1(), (int)getX2(), (int)getY2(), bufferedImage, cor);
		else { // demais tipos de linha
			graphics.setColor(new Color(cor));
			graphics.drawLine((int)getX1(), (int)getY1(), (int)getX2(), (int)getY2());				
		}
	}
	
	@Override
	public void setEscala(float pX, float pY, float minX, float minY) {
		// Scales about (minX, minY): with minX=0, pX=2, x1=3 and x2=7, the ends move to 6 and 14.
		this.setX1(minX+(this.getX1()-minX)*pX);
		this.setX2(minX+(this.getX2()-minX)*pX);
		this.setY1(minY+(this.getY1()-minY)*pY);
		this.setY2(minY+(this.getY2()-minY)*pY);
	}
	@Override
	public void somarXY(int x, int y) {
		this.setX1(x+this.getX1());
		this.setX2(x+this.getX2());
		this.setY1(y+this.getY1());
		this.setY2(y+this.getY2());
	}
	@Override
	public float getMaxX() {
		return Math.max(this.getX1(), this.getX2());
	}

	@Override
	public float getMaxY() {
		return Math.max(this.getY1(), this.getY2());
	}

	@Override
	public float getMinX() {
		return Math.min(this.getX1(), this.getX2());
	}

	@Override
	public float getMinY() {
		return Math.min(this.getY1(), this.getY2());
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	@Override
	public void rotacionar(double theta) {
		// The endpoints go into a temporary array so the shared rotate routine can transform them,
		// and are then copied back.
		Ponto a = new Ponto(x1, y1);
		Ponto b = new Ponto(x2, y2);
		Ponto[] arr = {a,b};
		
		CamadaVetorial.rotate(arr, theta);
		
		x1 = arr[0].x;
		y1 = arr[0].y;
		x2 = arr[1].x;
		y2 = arr[1].y;
	}
}
