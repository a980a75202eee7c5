package br.org.brilemex.graficostateis.modelo;

import br.org.brilemex.graficostateis.ferramentas.FiltroInverter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Camada de texto em tinta. Como na CamadaBraille, cada texto fica guardado num Texto e o buffer
 * pode ser refeito a qualquer momento; cada ponto é um pixel preto, e o tamanho da fonte é medido
 * em pontos. (x, y) é o início da linha de base do texto.
 */
public class CamadaTexto extends Camada {

	private static Font defaultFont = new Font("SansSerif", Font.PLAIN, 12);
	private BufferedImage bufferedImage = null;
	private List<Texto> objetos = new ArrayList<Texto>();
	private Font font = defaultFont;

	public CamadaTexto() {
		bufferedImage = Usuario.getInstance().getAreaTrabalho().newBufferedImage();
	}

	public CamadaTexto(String nome) {
		super(nome);
		bufferedImage = Usuario.getInstance().getAreaTrabalho().newBufferedImage();
	}

	@Override
	public int getTipo() {
		return 3;
	}

	@Override
	public BufferedImage getImagemOriginal() {
		return bufferedImage;
	}

	/**
	 * Fonte das novas camadas de texto.
	 */
	public static void setDefaultFont(Font font) {
		defaultFont = font;
	}

	public Font getFont() {
		return font;
	}

	/**
	 * Troca a fonte de todos os textos da camada.
	 */
	public void setFont(Font font) {
		this.font = font;
		for (Texto texto : objetos) {
			calcularTamanhoOriginal(texto);
		}
		redesenharBuffer();
	}

	public int getFontSize() {
		return font.getSize();
	}

	public String getFontName() {
		return font.getName();
	}

	private Graphics2D criarGraphics(BufferedImage bi) {
		Graphics2D g = bi.createGraphics();
		// só o preto puro vira ponto, então nada de tons intermediários
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		g.setFont(font);
		g.setColor(Color.BLACK);
		return g;
	}

	/**
	 * Guarda no texto a largura e a altura (ascendente) que ele ocupa com a fonte da camada.
	 */
	public void calcularTamanhoOriginal(Texto texto) {
		Graphics2D g = criarGraphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
		FontMetrics fm = g.getFontMetrics();
		texto.setOriginalW(fm.stringWidth(texto.getTexto() == null ? "" : texto.getTexto()));
		texto.setOriginalH(fm.getAscent());
		g.dispose();
	}

	public synchronized void drawText(String strTexto, int x, int y) {
		Texto texto = new Texto();
		texto.setTexto(strTexto);
		texto.setX(x);
		texto.setY(y);
		calcularTamanhoOriginal(texto);
		printString(texto, bufferedImage);
		objetos.add(texto);
	}

	private void printString(Texto texto, BufferedImage bi) {
		if (texto.getTexto() == null) {
			return;
		}
		Graphics2D g = criarGraphics(bi);
		g.rotate(-Math.toRadians(texto.getAngulo()), texto.getX(), texto.getY());
		g.drawString(texto.getTexto(), texto.getX(), texto.getY());
		g.dispose();
	}

	/**
	 * Refaz o buffer a partir da lista; a inversão vem por último.
	 */
	public synchronized void redesenharBuffer() {
		BufferedImage bi = Usuario.getInstance().getAreaTrabalho().newBufferedImage();
		for (Texto texto : objetos) {
			printString(texto, bi);
		}
		if (isInvertido()) {
			FiltroInverter.inverter(bi);
		}
		bufferedImage = bi;
	}

	private static Rectangle getBounds(Texto texto) {
		return new Rectangle((int) texto.getX(), (int) (texto.getY() - texto.getH()), (int) texto.getW(),
				(int) texto.getH());
	}

	/**
	 * Retorna o primeiro texto cuja caixa contém o ponto, ou null.
	 */
	public Texto getTexto(int x, int y) {
		for (Texto texto : objetos) {
			if (getBounds(texto).contains(x, y)) {
				return texto;
			}
		}
		return null;
	}

	/**
	 * União das caixas dos textos, ou null quando não há textos.
	 */
	@Override
	public Rectangle getBounds() {
		Rectangle rec = null;
		for (Texto texto : objetos) {
			if (rec == null) {
				rec = getBounds(texto);
			} else {
				rec.add(getBounds(texto));
			}
		}
		return rec;
	}

	/**
	 * Passa o deslocamento da camada para os textos e zera x e y.
	 */
	@Override
	public void zerarXY() {
		int x = getX();
		int y = getY();
		for (Texto texto : objetos) {
			texto.setX(texto.getX() + x);
			texto.setY(texto.getY() + y);
		}
		setX(0);
		setY(0);
		redesenharBuffer();
	}

	/**
	 * Cada texto gira em torno do início da sua linha de base; o ângulo fica em graus, como na
	 * CamadaBraille.
	 */
	@Override
	public void rotacionar(double theta) {
		for (Texto texto : objetos) {
			texto.setAngulo((float) (texto.getAngulo() + Math.toDegrees(theta)));
		}
		redesenharBuffer();
	}

	public List<Texto> getObjetos() {
		return objetos;
	}

	public void setObjetos(List<Texto> objetos) {
		this.objetos = objetos;
	}

	@Override
	public Camada deepClone() {
		try {
			CamadaTexto retorno = (CamadaTexto) this.clone();
			retorno.objetos = new ArrayList<Texto>();
			for (Texto texto : objetos) {
				retorno.objetos.add((Texto) texto.clone());
			}
			retorno.redesenharBuffer();
			return retorno;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
