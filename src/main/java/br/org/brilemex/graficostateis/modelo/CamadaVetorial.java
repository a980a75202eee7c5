package br.org.brilemex.graficostateis.modelo;

import br.org.brilemex.graficostateis.ferramentas.FiltroInverter;
import br.org.brilemex.graficostateis.modelo.figuras.Arco;
import br.org.brilemex.graficostateis.modelo.figuras.Estrela;
import br.org.brilemex.graficostateis.modelo.figuras.Hexagono;
import br.org.brilemex.graficostateis.modelo.figuras.Linha;
import br.org.brilemex.graficostateis.modelo.figuras.Oval;
import br.org.brilemex.graficostateis.modelo.figuras.Ponto;
import br.org.brilemex.graficostateis.modelo.figuras.Preenchimento;
import br.org.brilemex.graficostateis.modelo.figuras.Retangulo;
import br.org.brilemex.graficostateis.modelo.figuras.SuperFigura;
import br.org.brilemex.graficostateis.modelo.figuras.TipoDeLinha;
import br.org.brilemex.graficostateis.modelo.figuras.Triangulo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Camada vetorial: guarda a lista de figuras, de modo que o buffer possa ser refeito a qualquer
 * momento. Como na CamadaBraille, cada ponto é um pixel preto (ou colorido) do buffer.
 */
public class CamadaVetorial extends Camada {

	private BufferedImage bufferedImage = null;
	// buffer com a figura em prévia, desenhado sobre uma cópia do buffer
	private BufferedImage preview = null;
	private List<SuperFigura> objetos = new ArrayList<SuperFigura>();
	// centro usado por rotate enquanto a camada inteira gira
	private static Ponto centroDeRotacao = null;

	public CamadaVetorial() {
		bufferedImage = Usuario.getInstance().getAreaTrabalho().newBufferedImage();
	}

	public CamadaVetorial(String nome) {
		super(nome);
		bufferedImage = Usuario.getInstance().getAreaTrabalho().newBufferedImage();
	}

	@Override
	public int getTipo() {
		return 2;
	}

	/**
	 * Enquanto há prévia, é ela que aparece.
	 */
	@Override
	public BufferedImage getImagemOriginal() {
		BufferedImage p = preview;
		return p != null ? p : bufferedImage;
	}

	/**
	 * Desenha a figura no buffer e a guarda na lista.
	 */
	private synchronized <T extends SuperFigura> T adicionar(T figura) {
		desenhar(figura, bufferedImage);
		objetos.add(figura);
		return figura;
	}

	/**
	 * Desenha a figura numa cópia do buffer, sem guardá-la.
	 */
	private synchronized void previa(SuperFigura figura) {
		BufferedImage bi = Usuario.getInstance().getAreaTrabalho().newBufferedImage();
		bi.getGraphics().drawImage(bufferedImage, 0, 0, null);
		desenhar(figura, bi);
		preview = bi;
	}

	// cada figura recebe um Graphics novo, já que Estrela translada o que recebe
	private static void desenhar(SuperFigura figura, BufferedImage bi) {
		Graphics2D g = bi.createGraphics();
		g.setColor(Color.BLACK);
		figura.desenhar(bi, g);
		g.dispose();
	}

	public void destruirPreview() {
		preview = null;
	}

	public Ponto drawPoint(int x, int y) {
		return drawPoint(x, y, Usuario.getInstance().getCorAtual());
	}

	public Ponto drawPoint(int x, int y, Color cor) {
		return adicionar(new Ponto(x, y, cor.getRGB()));
	}

	private static Linha criarLinha(int x1, int y1, int x2, int y2, Color cor, int tipoDeLinha) {
		Linha linha = new Linha();
		linha.setX1(x1);
		linha.setY1(y1);
		linha.setX2(x2);
		linha.setY2(y2);
		linha.setCor(cor.getRGB());
		linha.setTipoDeLinha(tipoDeLinha);
		return linha;
	}

	/**
	 * Linha na cor atual e no tipo escolhido na barra de tipo de linha.
	 */
	public Linha drawLine(int x1, int y1, int x2, int y2) {
		return adicionar(criarLinha(x1, y1, x2, y2, Usuario.getInstance().getCorAtual(),
				TipoDeLinha.getTipoDeLinha()));
	}

	/**
	 * Linha normal (contínua) na cor dada, usada pela mão livre.
	 */
	public Linha drawLine(int x1, int y1, int x2, int y2, Color cor) {
		return adicionar(criarLinha(x1, y1, x2, y2, cor, 0));
	}

	public void drawLinePreview(int x1, int y1, int x2, int y2) {
		previa(criarLinha(x1, y1, x2, y2, Usuario.getInstance().getCorAtual(), TipoDeLinha.getTipoDeLinha()));
	}

	public Retangulo drawRect(int x, int y, int w, int h) {
		return adicionar(new Retangulo(x, y, w, h));
	}

	public void drawRectPreview(int x, int y, int w, int h) {
		previa(new Retangulo(x, y, w, h));
	}

	public Oval drawOval(int x, int y, int w, int h) {
		return adicionar(new Oval(x, y, w, h));
	}

	public void drawPreviewOval(int x, int y, int w, int h) {
		previa(new Oval(x, y, w, h));
	}

	/**
	 * (x0, y0) início, (xAngle, yAngle) ponto de controle e (x, y) fim da curva.
	 */
	public Arco drawArc(int x0, int y0, int xAngle, int yAngle, int x, int y) {
		return adicionar(new Arco(x0, y0, xAngle, yAngle, x, y));
	}

	public void drawArcPreview(int x0, int y0, int xAngle, int yAngle, int x, int y) {
		previa(new Arco(x0, y0, xAngle, yAngle, x, y));
	}

	/**
	 * (sx, sy) é a ponta e (x2, y2) um vértice da base.
	 */
	public Triangulo drawTriangle(int sx, int sy, int x2, int y2) {
		return adicionar(new Triangulo(sx, sy, x2, y2));
	}

	public void drawTrianglePreview(int sx, int sy, int x2, int y2) {
		previa(new Triangulo(sx, sy, x2, y2));
	}

	private static Hexagono criarHexagono(int x0, int y0, int raio) {
		Ponto[] pontos = new Ponto[6];
		for (int i = 0; i < 6; i++) {
			double angulo = Math.toRadians(60 * i);
			pontos[i] = new Ponto(Math.round(x0 + raio * Math.cos(angulo)), Math.round(y0 + raio * Math.sin(angulo)));
		}
		Hexagono hexagono = new Hexagono();
		hexagono.setPontos(pontos);
		return hexagono;
	}

	public Hexagono drawHexagon(int x0, int y0, int raio) {
		return adicionar(criarHexagono(x0, y0, raio));
	}

	public void drawHexagonPreview(int x0, int y0, int raio) {
		previa(criarHexagono(x0, y0, raio));
	}

	/**
	 * Estrela de cinco pontas com a primeira ponta para cima; as pontas internas ficam a 2/5 do
	 * raio. Os pontos já vêm na posição final, com x e y da estrela em 0.
	 */
	private static Estrela criarEstrela(int x0, int y0, int raio) {
		List<Ponto> pontos = new ArrayList<Ponto>();
		for (int i = 0; i < 10; i++) {
			double r = (i % 2 == 0) ? raio : raio * 0.4;
			double angulo = Math.toRadians(-90 + 36 * i);
			pontos.add(new Ponto(Math.round(x0 + r * Math.cos(angulo)), Math.round(y0 + r * Math.sin(angulo))));
		}
		Estrela estrela = new Estrela();
		estrela.setPontos(pontos);
		return estrela;
	}

	public Estrela drawEstrela(int x0, int y0, int raio) {
		return adicionar(criarEstrela(x0, y0, raio));
	}

	public void drawEstrelaPreview(int x0, int y0, int raio) {
		previa(criarEstrela(x0, y0, raio));
	}

	/**
	 * Guarda o preenchimento na lista sem pintar: quem chama preenche o buffer e o mapa de pontos.
	 */
	public synchronized Preenchimento guardarPreencher(int cor, int x, int y) {
		Preenchimento preenchimento = new Preenchimento(x, y);
		preenchimento.setCor(cor);
		objetos.add(preenchimento);
		return preenchimento;
	}

	/**
	 * Refaz o buffer a partir da lista, na ordem em que as figuras foram desenhadas. A inversão
	 * vem por último, como na CamadaBraille.
	 */
	public synchronized void redesenharBuffer() {
		BufferedImage bi = Usuario.getInstance().getAreaTrabalho().newBufferedImage();
		for (SuperFigura figura : objetos) {
			desenhar(figura, bi);
		}
		if (isInvertido()) {
			FiltroInverter.inverter(bi);
		}
		bufferedImage = bi;
	}

	/**
	 * Linha pontilhada escrita direto na imagem: segue Bresenham e pinta um ponto sim, um não.
	 * Exemplo: de (0,0) a (6,0) pinta x = 0, 2, 4 e 6. Pontos fora da imagem são descartados.
	 */
	public static void doLine(int x1, int y1, int x2, int y2, BufferedImage bufferedImage, int cor) {
		int dx = Math.abs(x2 - x1);
		int dy = -Math.abs(y2 - y1);
		int sx = x1 < x2 ? 1 : -1;
		int sy = y1 < y2 ? 1 : -1;
		int erro = dx + dy;
		int passo = 0;
		while (true) {
			if (passo++ % 2 == 0 && x1 >= 0 && y1 >= 0 && x1 < bufferedImage.getWidth()
					&& y1 < bufferedImage.getHeight()) {
				bufferedImage.setRGB(x1, y1, cor);
			}
			if (x1 == x2 && y1 == y2) {
				break;
			}
			int e2 = 2 * erro;
			if (e2 >= dy) {
				erro += dy;
				x1 += sx;
			}
			if (e2 <= dx) {
				erro += dx;
				y1 += sy;
			}
		}
	}

	/**
	 * Gira os pontos no lugar pelo ângulo theta (radianos), no sentido anti-horário da tela, que é
	 * o de Graphics2D.rotate(-theta). O centro é o da camada que está girando ou, fora disso, o
	 * centro da caixa dos próprios pontos. Exemplo: (10,0) e (-10,0) girados de PI/2 viram (0,-10)
	 * e (0,10).
	 */
	public static void rotate(Ponto[] pontos, double theta) {
		float cx, cy;
		Ponto centro = centroDeRotacao;
		if (centro != null) {
			cx = centro.x;
			cy = centro.y;
		} else {
			cx = (SuperFigura.getMinX(pontos) + SuperFigura.getMaxX(pontos)) / 2;
			cy = (SuperFigura.getMinY(pontos) + SuperFigura.getMaxY(pontos)) / 2;
		}
		double cos = Math.cos(theta);
		double sin = Math.sin(theta);
		for (Ponto p : pontos) {
			float dx = p.x - cx;
			float dy = p.y - cy;
			p.x = (float) (cx + dx * cos + dy * sin);
			p.y = (float) (cy - dx * sin + dy * cos);
		}
	}

	public static void rotate(List<Ponto> pontos, double theta) {
		rotate(pontos.toArray(new Ponto[0]), theta);
	}

	/**
	 * Gira todas as figuras em torno do centro da camada.
	 */
	@Override
	public synchronized void rotacionar(double theta) {
		Rectangle rec = getBounds();
		if (rec == null) {
			return;
		}
		centroDeRotacao = new Ponto(rec.x - getX() + rec.width / 2f, rec.y - getY() + rec.height / 2f);
		try {
			for (SuperFigura figura : objetos) {
				figura.rotacionar(theta);
			}
		} finally {
			centroDeRotacao = null;
		}
		redesenharBuffer();
	}

	/**
	 * Caixa que cerca as figuras, em pontos da folha, ou null quando não há figuras.
	 */
	@Override
	public synchronized Rectangle getBounds() {
		if (objetos.size() == 0) {
			return null;
		}
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (SuperFigura figura : objetos) {
			minX = Math.min(minX, figura.getMinX());
			minY = Math.min(minY, figura.getMinY());
			maxX = Math.max(maxX, figura.getMaxX());
			maxY = Math.max(maxY, figura.getMaxY());
		}
		int x = (int) Math.floor(minX);
		int y = (int) Math.floor(minY);
		return new Rectangle(x + getX(), y + getY(), (int) Math.ceil(maxX) - x, (int) Math.ceil(maxY) - y);
	}

	/**
	 * Muda o tamanho das figuras para w x h pontos, mantendo o canto superior esquerdo.
	 */
	@Override
	public synchronized void setTamanho(int w, int h) {
		Rectangle rec = getBounds();
		if (rec == null) {
			return;
		}
		float pX = rec.width > 0 ? (float) w / rec.width : 1;
		float pY = rec.height > 0 ? (float) h / rec.height : 1;
		for (SuperFigura figura : objetos) {
			figura.setEscala(pX, pY, rec.x - getX(), rec.y - getY());
		}
		redesenharBuffer();
	}

	/**
	 * Passa o deslocamento da camada para as figuras e zera x e y.
	 */
	@Override
	public void zerarXY() {
		int x = getX();
		int y = getY();
		synchronized (this) {
			for (SuperFigura figura : objetos) {
				figura.somarXY(x, y);
			}
		}
		setX(0);
		setY(0);
		redesenharBuffer();
	}

	public List<SuperFigura> getObjetos() {
		return objetos;
	}

	public void setObjetos(List<SuperFigura> objetos) {
		this.objetos = objetos;
	}

	/**
	 * A lista e cada figura são copiadas, como na CamadaBraille.
	 */
	@Override
	public Camada deepClone() {
		try {
			CamadaVetorial retorno = (CamadaVetorial) this.clone();
			retorno.preview = null;
			retorno.objetos = new ArrayList<SuperFigura>();
			for (SuperFigura figura : objetos) {
				retorno.objetos.add((SuperFigura) figura.clone());
			}
			// o clone ganha um buffer próprio
			retorno.redesenharBuffer();
			return retorno;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
