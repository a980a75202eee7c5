package br.org.brilemex.graficostateis.modelo.figuras;

/**
 * Pixel de uma imagem com sua cor ARGB, usado pelo preenchimento.
 */
public class Pixel {

	private int x;
	private int y;
	private int cor;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getCor() {
		return cor;
	}

	public void setCor(int cor) {
		this.cor = cor;
	}
}
