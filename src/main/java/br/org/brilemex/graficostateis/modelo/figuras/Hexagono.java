/*
 * Hexagon figure kept as a fixed array of six points and drawn in black as a closed polygon.
 * Bounds, scaling, moving and rotation all work on those points directly. Cloning copies each
 * point, so the copy can be resized or moved without touching this one.
 */
package br.org.brilemex.graficostateis.modelo.figuras;

import br.org.brilemex.graficostateis.modelo.CamadaVetorial;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.image.BufferedImage;

public class Hexagono extends SuperFigura {
	/**
	 * The slots start empty. setPontos must supply filled points before drawing, bounds, scaling
	 * or moving, since each of these reads every slot.
	 */
	private Ponto[] pontos = new Ponto[6];

	@Override
	public void desenhar(BufferedImage bi, Graphics graphics) {
		graphics.setColor(Color.BLACK);
		Polygon p = new Polygon();
		for (int i=0;i<pontos.length;i++)
			p.addPoint((int)pontos[i].x, (int)pontos[i].y);
		graphics.drawPolygon(p);
	}

	@Override
	public float getMaxX() {
		// Starting from the first point means no sentinel value is needed. The loop visits index 0
		// again, which changes nothing.
		float r = pontos[0].x;
		for (int i=0;i<pontos.length;i++) {
			r = Math.max(r, pontos[i].x);
		}
		return r;
	}

	@Override
	public float getMaxY() {
		float r = pontos[0].y;
		for (int i=0;i<pontos.length;i++) {
			r = Math.max(r, pontos[i].y);
		}
		return r;
	}

	@Override
	public float getMinX() {
		float r = pontos[0].x;
		for (int i=0;i<pontos.length;i++) {
			r = Math.min(r, pontos[i].x);
		}
		return r;
	}

	@Override
	public float getMinY() {
		float r = pontos[0].y;
		for (int i=0;i<pontos.length;i++) {
			r = Math.min(r, pontos[i].y);
		}
		return r;
	}

	@Override
	public void setEscala(float px, float py, float minX, float minY) {
		// Scales about (minX, minY): with minY=10, py=0.5 and y=30, y becomes 20.
		for (int i=0;i<pontos.length;i++) {
			Ponto p = pontos[i];
			p.x = minX + (p.x - minX)*px;
			p.y = minY + (p.y - minY)*py; 
		}
	}

	@Override
	public void somarXY(int x, int y) {
		for (int i=0;i<6;i++) {
			pontos[i].x += x;
			pontos[i].y += y;
		}
	}

	public Ponto[] getPontos() {
		return pontos;
	}

	public void setPontos(Ponto[] pontos) {
		this.pontos = pontos;
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The points are copied too, so resizing a copy leaves this hexagon as it was.
		Hexagono retorno = (Hexagono) super.clone();
		retorno.pontos = new Ponto[pontos.length];
		for (int i=0;i<pontos.length;i++)
			retorno.pontos[i] = (Ponto) pontos[i].clone();
		return retorno;
	}
	@Override
	public void rotacionar(double theta) {
		CamadaVetorial.rotate(pontos, theta);		
	}

}
