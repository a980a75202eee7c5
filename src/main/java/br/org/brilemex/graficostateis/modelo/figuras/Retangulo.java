/*
 * A rectangle kept as four vertices in the order top-left, top-right, bottom-right, bottom-left.
 * Drawing joins them as a closed polygon. Scaling, shifting and rotating act on each vertex, so
 * after rotation it stays a tilted quadrilateral instead of an axis-aligned box.
 */
package br.org.brilemex.graficostateis.modelo.figuras;

import br.org.brilemex.graficostateis.modelo.CamadaVetorial;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.image.BufferedImage;

/**
 * Retângulo guardado pelos quatro vértices (no, ne, se, so), assim continua certo depois de girado.
 */
public class Retangulo extends SuperFigura {

	private Ponto[] pontos = new Ponto[4];

	public Retangulo() {
	}

	/**
	 * Example: (10, 20, 30, 5) gives (10,20), (40,20), (40,25) and (10,25).
	 */
	public Retangulo(int x, int y, int w, int h) {
		pontos[0] = new Ponto(x, y);
		pontos[1] = new Ponto(x + w, y);
		pontos[2] = new Ponto(x + w, y + h);
		pontos[3] = new Ponto(x, y + h);
	}

	@Override
	public void desenhar(BufferedImage bi, Graphics graphics) {
		// Forces black, whatever color the Graphics already had.
		graphics.setColor(Color.BLACK);
		Polygon p = new Polygon();
		for (Ponto ponto : pontos) {
			// Each float vertex is rounded to the nearest pixel.
			p.addPoint(Math.round(ponto.x), Math.round(ponto.y));
		}
		graphics.drawPolygon(p);
	}

	@Override
	public void setEscala(float proporcaoX, float proporcaoY, float minX, float minY) {
		for (Ponto p : pontos) {
			p.setEscala(proporcaoX, proporcaoY, minX, minY);
		}
	}

	@Override
	public void somarXY(int px, int py) {
		for (Ponto p : pontos) {
			p.somarXY(px, py);
		}
	}

	@Override
	public void rotacionar(double theta) {
		CamadaVetorial.rotate(pontos, theta);
	}

	@Override
	public Ponto[] getArrPontos() {
		// Returns the live array, so callers move the vertices in place.
		return pontos;
	}

	public Ponto[] getPontos() {
		return pontos;
	}

	public void setPontos(Ponto[] pontos) {
		this.pontos = pontos;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		Retangulo retorno = (Retangulo) super.clone();
		// A fresh array, so the copy does not share this rectangle's array.
		retorno.pontos = new Ponto[pontos.length];
		for (int i = 0; i < pontos.length; i++) {
			retorno.pontos[i] = (Ponto) pontos[i].clone();
		}
		return retorno;
	}
}
