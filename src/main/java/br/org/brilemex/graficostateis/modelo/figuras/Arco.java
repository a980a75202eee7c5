package br.org.brilemex.graficostateis.modelo.figuras;

import br.org.brilemex.graficostateis.modelo.CamadaVetorial;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.QuadCurve2D;
import java.awt.image.BufferedImage;

/**
 * getStartAngle and getArcAngle return the control point (xAngle, yAngle), not angles.
 */
public class Arco extends SuperFigura {
	// x e y sao o ponto inicial da curva
	float x;
	float y;
	// width e height sao o ponto final da curva
	float width;
	float height;
	// xAngle e yAngle sao o ponto de controle da curva
	float xAngle;
	float yAngle;
	
	
	public float getX() {
		return x;
	}

	public void setX(float x) {
		// Once initialized, this moves the whole curve. With x=10, setX(15) gives diff=5, and
		// xAngle and width also grow by 5. Before that, only the start x changes. The cached
		// points are dropped either way.
		if (inicializado) {
			float diff = x - this.x;
			this.x += diff;
			this.xAngle += diff;
			this.width += diff;
			
			pontos = null;
		} else
			this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		if (inicializado) {
			float diff = y - this.y;
			this.y += diff;
			this.yAngle += diff;
			this.height += diff;
			
			pontos = null;
		} else
			this.y = y;
	}

	public float getWidth() {
		return width;
	}

	/**
	 * Like setX and setY, the remaining setters drop the cached pontos array.
	 */
	public void setWidth(float width) {
		this.width = width;
		pontos = null;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
		pontos = null;
	}

	public float getStartAngle() {
		return xAngle;
	}

	public void setStartAngle(float startAngle) {
		this.xAngle = startAngle;
		pontos = null;
	}

	public float getArcAngle() {
		return yAngle;
	}

	public void setArcAngle(float arcAngle) {
		this.yAngle = arcAngle;
		pontos = null;
	}

	private Ponto[] pontos = null;
	private boolean inicializado = false;
	
	public Arco(){}
	
	public Arco(int x, int y, int xAngle, int arcangle, int width, int height) {
		this.x = x;
		this.y = y;
		this.xAngle = xAngle;
		this.yAngle = arcangle;
		this.width = width;
		this.height = height;
		inicializado = true;
	}
	@Override
	public void desenhar(BufferedImage bi, Graphics graphics) {
		// After the first draw, setX and setY move all three points instead of only the start
		// point.
		inicializado = true;
		// desenha em preto
		Graphics2D g2 = (Graphics2D)graphics;
		
		g2.setColor(Color.BLACK);
		g2.draw(new QuadCurve2D.Float(x,y,xAngle,yAngle,width,height));
	}
	@Override
	public void setEscala(float pX, float pY, float minX, float minY) {
		// Scales about (minX, minY). With minX=0, pX=2 and x=5, x becomes 10. The fields are set
		// directly, since setX and setY would also move the other two points.
		this.x = minX+(this.x-minX)*pX;
		this.y = minY+(this.y-minY)*pY;
		pontos = null;
		width = minX+(width-minX)*pX;
		height = minY+(height-minY)*pY;
		xAngle = minX+(xAngle-minX)*pX;
		yAngle = minY+(yAngle-minY)*pY;
	}
	@Override
	public void somarXY(int x, int y) {
		this.x += x;
		this.y += y;
		width += x;
		height += y;
		xAngle += x;
		yAngle += y;
		
		pontos = null;
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	@Override
	public Ponto[] getArrPontos() {
		// Built lazily in the order start, end, control. rotacionar copies the points back in that
		// order.
		if (pontos == null) {
			pontos = new Ponto[3];
			pontos[0] = new Ponto(x,y);
			pontos[1] = new Ponto(width, height);
			pontos[2] = new Ponto(xAngle,yAngle);
		}
		return pontos;
	}
	@Override
	public void rotacionar(double theta) {
		// Rotates the cached points in place, so the cache stays equal to the fields afterwards.
		Ponto[] pontos = getArrPontos();
		
		CamadaVetorial.rotate(pontos, theta);
		
		this.x = pontos[0].x;
		this.y = pontos[0].y;
		this.width = pontos[1].x;
		this.height = pontos[1].y;
		this.xAngle = pontos[2].x;
		this.yAngle = pontos[2].y;
	}
}
