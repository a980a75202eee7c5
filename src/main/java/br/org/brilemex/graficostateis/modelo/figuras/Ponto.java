/*
 * A vector point with float coordinates and an ARGB color. Retangulo keeps its vertices as Ponto
 * objects and delegates scaling and shifting to them.
 */
package br.org.brilemex.graficostateis.modelo.figuras;

import br.org.brilemex.graficostateis.modelo.CamadaVetorial;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Um ponto da camada vetorial, em pontos (um pixel do buffer por ponto), com sua cor ARGB.
 */
public class Ponto extends SuperFigura {

	public float x;
	public float y;
	protected int cor;

	public Ponto() {
	}

	public Ponto(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Ponto(float x, float y, int cor) {
		this(x, y);
		this.cor = cor;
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

	public int getCor() {
		return cor;
	}

	public void setCor(int cor) {
		this.cor = cor;
	}

	@Override
	public void desenhar(BufferedImage bi, Graphics g) {
		// Casting truncates toward zero, so (2.7, 3.9) lands on pixel (2, 3). It also turns -0.5
		// into 0, which passes the bounds check.
		int px = (int) x;
		int py = (int) y;
		// pontos fora do buffer são descartados
		if (px >= 0 && py >= 0 && px < bi.getWidth() && py < bi.getHeight()) {
			bi.setRGB(px, py, cor);
		}
	}

	@Override
	public void setEscala(float proporcaoX, float proporcaoY, float minX, float minY) {
		// Scales relative to (minX, minY). Example: with minX 10 and proportion 2, x 15 becomes 10
		// + 5 * 2 = 20.
		x = minX + (x - minX) * proporcaoX;
		y = minY + (y - minY) * proporcaoY;
	}

	@Override
	public void somarXY(int px, int py) {
		x += px;
		y += py;
	}

	@Override
	public void rotacionar(double theta) {
		// The point is wrapped in a one-element array. Outside a layer rotation, the center is the
		// point itself, so dx and dy are 0 and it stays put.
		CamadaVetorial.rotate(new Ponto[] { this }, theta);
	}

	@Override
	public Ponto[] getArrPontos() {
		return new Ponto[] { this };
	}
}
