/*
 * Star figure kept as a list of points and drawn as a closed polygon after moving the graphics
 * origin to (x, y). Scaling, moving and rotation change the points themselves. The bounds methods
 * scan the same list, so they report point coordinates without adding x and y. Cloning copies each
 * point, so a copy changes on its own.
 */
package br.org.brilemex.graficostateis.modelo.figuras;

import br.org.brilemex.graficostateis.modelo.CamadaVetorial;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class Estrela extends SuperFigura {
	private List<Ponto> pontos = new ArrayList<Ponto>();
	private float x;
	private float y;
	
	
	public Estrela(){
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

	public List<Ponto> getPontos() {
		return pontos;
	}

	public void setPontos(List<Ponto> pontos) {
		this.pontos = pontos;
	}
	@Override
	public void desenhar(BufferedImage bi, Graphics graphics) {
		Graphics2D g2d = (Graphics2D)graphics;
		// Points are relative to (x, y): after the translate, a point at (10, 0) lands at (x+10,
		// y).
		g2d.translate(x, y);
		Polygon p = new Polygon();
		for (int i=0;i<pontos.size();i++)
			p.addPoint((int)pontos.get(i).x, (int)pontos.get(i).y);
		g2d.drawPolygon(p);
		
	}
	@Override
	public float getMaxX() {
		// A boxed Float starts as null, so the first point is always taken. With x values 4, 9 and
		// 2 the result is 9.
		Float max = null;
		for (int i=0;i<pontos.size();i++)
			if (max == null || max < pontos.get(i).x)
				max = pontos.get(i).x;
		return max;
	}
	@Override
	public float getMaxY() {
		Float max = null;
		for (int i=0;i<pontos.size();i++)
			if (max == null || max < pontos.get(i).y)
				max = pontos.get(i).y;
		return max;
	}
	@Override
	public float getMinX() {
		Float min = null;
		for (int i=0;i<pontos.size();i++)
			if (min == null || min > pontos.get(i).x)
				min = pontos.get(i).x;
		return min;
	}
	@Override
	public float getMinY() {
		Float min = null;
		for (int i=0;i<pontos.size();i++)
			if (min == null || min > pontos.get(i).y)
				min = pontos.get(i).y;
		return min;
	}
	@Override
	public void setEscala(float px, float py, float minX, float minY) {
		// Each point moves away from (minX, minY) by the factor. With minX=0 and px=2, a point at
		// x=5 goes to 10, while a point at minX stays where it is.
		for (int i=0;i<pontos.size();i++) {
			Ponto p = pontos.get(i);
			p.x = minX + (p.x - minX)*px;
			p.y = minY + (p.y - minY)*py; 
		}
	}
	@Override
	public void somarXY(int x, int y) {
		for (int i=0;i<pontos.size();i++) {
			pontos.get(i).x += x;
			pontos.get(i).y += y;
		}
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The points are copied too, so resizing a copy leaves this star as it was.
		Estrela retorno = (Estrela) super.clone();
		retorno.pontos = new ArrayList<Ponto>();
		for (Ponto p : pontos)
			retorno.pontos.add((Ponto) p.clone());
		return retorno;
	}
	@Override
	public void rotacionar(double theta) {
		CamadaVetorial.rotate(pontos, theta);
	}

}
