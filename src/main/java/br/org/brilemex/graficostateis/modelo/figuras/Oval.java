/*
 * Ellipse figure given by a top-left corner, width, height and an accumulated rotation angle, plus
 * corner points used for rotation. Drawing first calls init to build the corners, then draws
 * inside a Graphics rotated by -theta about (x, y). setX and setY shift the corners by the same
 * offset once they exist.
 */
package br.org.brilemex.graficostateis.modelo.figuras;

import br.org.brilemex.graficostateis.modelo.CamadaVetorial;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class Oval extends SuperFigura {
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The corners are copied too, so resizing a copy leaves this oval as it was.
		Oval retorno = (Oval) super.clone();
		retorno.pontos = new Ponto[pontos.length];
		for (int i=0;i<pontos.length;i++)
			retorno.pontos[i] = (Ponto) pontos[i].clone();
		return retorno;
	}
	protected float x;
	protected float y;
	protected float h;
	protected float w;
	protected double theta=0;
	private boolean inicializado = false;
	private Ponto[] pontos;//0 nw, 1 ne, 2 se, 3 sw
	public Oval() {
		super();
		this.theta=0;
		// The no-argument form holds one placeholder point. init replaces it with four corners the
		// first time the oval is drawn.
		pontos = new Ponto[1];
		pontos[0] = new Ponto();
	}

	public Oval(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		
		Ponto a = new Ponto(x,y);
		Ponto b = new Ponto(x+w,y);
		Ponto c = new Ponto(x+w,y+h);
		Ponto d = new Ponto(x,y+h);
		pontos = new Ponto[4];
		pontos[0] = a;
		pontos[1] = b;
		pontos[2] = c;
		pontos[3] = d;
		
		inicializado = true;
	}
	
	public float getX() {
		return x;
	}

	public Ponto[] getArrPontos() { return pontos; }

	public void setArrPontos(Ponto[] pontos) {
		this.pontos = pontos;
	}
	
	/**
	 * Runs only once, because the flag returns early on later calls. The corners are rebuilt only
	 * when the array does not already hold four points.
	 */
	protected void init() {
		if (inicializado)
			return;
		inicializado = true;
		if (pontos.length != 4) {
			System.out.println("Iniciando oval array de pontos...");
			Ponto a = new Ponto(x,y);
			Ponto b = new Ponto(x+w,y);
			Ponto c = new Ponto(x+w,y+h);
			Ponto d = new Ponto(x,y+h);
			
			pontos = new Ponto[4];
			pontos[0] = a;
			pontos[1] = b;
			pontos[2] = c;
			pontos[3] = d;
		}
	}
	public void setX(float x) {
		// Works by offset so that the corners follow: moving x from 10 to 15 adds 5 to x and to
		// the x of each corner.
		float diff = x-this.x;
		this.x += diff;
		if (inicializado) {
			for (Ponto p : pontos) {
				p.x += diff;
			}
		}
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		float diff = y - this.y;
		this.y += diff;
		if (inicializado) {
			for (Ponto p : pontos) p.y += diff;
		}
	}

	public float getH() {
		return h;
	}

	public void setH(float h) {
		this.h = h;
	}

	public float getW() {
		return w;
	}

	public void setW(float w) {
		this.w = w;
	}

	@Override
	public void desenhar(BufferedImage bi, Graphics graphics) {
		//verifica se pontos estao setados
		init();
		graphics.setColor(Color.BLACK);
		
		Graphics2D g2d = (Graphics2D)graphics;
		// Saving and then restoring the transform keeps the rotation on this oval only, not on
		// figures drawn afterwards with the same Graphics.
		AffineTransform saveAT = g2d.getTransform();
		g2d.rotate(-theta, x, y);
		graphics.drawOval((int) getX(), (int) getY(),
				(int) getW(), (int) getH());
		g2d.setTransform(saveAT);
	}
	@Override
	public void setEscala(float pX, float pY, float minX, float minY) {
		this.setX(minX+(this.getX()-minX)*pX);
		this.setY(minY+(this.getY()-minY)*pY);
		this.setW(this.getW()*pX);
		this.setH(this.getH()*pY);
	}
	@Override
	public void somarXY(int x, int y) {
		this.setX(this.getX()+x);
		this.setY(this.getY()+y);
	}

	@Override
	public void rotacionar(double theta) {
		CamadaVetorial.rotate(pontos, theta);
		// The first corner becomes the new top-left, and theta adds up, so two turns of 0.1 leave
		// theta at 0.2.
		x = pontos[0].x;
		y = pontos[0].y;
		this.theta += theta;
	}
	public double getTheta() {
		return theta;
	}
	public void setTheta(double theta) {
		this.theta = theta;
	}
}
