/*
 * Base for the drawing-area tools. Each subclass receives mouse and key events by overriding the
 * empty listener methods, and reports a layer type through getTipo and a cursor through getCursor.
 * setAreaTrabalho installs that cursor on the work area. getCamada and getCamadas fetch the target
 * layers lazily from the Usuario singleton. entrarNaFerramenta highlights the matching toolbar
 * button, and criarQuadrado turns a drag into a square in layer coordinates.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;
import br.org.brilemex.graficostateis.ui.ImageIO;
import br.org.brilemex.graficostateis.ui.PainelFerramentas;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.Border;

public abstract class SuperFerramenta implements MouseListener,
		MouseMotionListener, KeyListener {

	/**
	 * Type codes: getTipo returns one of these, and getCamada compares it with the layer's own
	 * getTipo.
	 */
	public static final int TODOS = 0;
	public static final int IMAGEM = 1;
	public static final int VETORIAL = 2;
	public static final int TEXTO = 3;
	public static final int BRAILLE = 4;

	public static final int PRETO = 1;
	public static final int BRANCO = 2;
	public static final int VERMELHO = 3;
	public static final int AZUL = 4;
	public static final int VERDE = 5;

	protected AreaDeTrabalho areaTrabalho;
	private Camada camada;
	private List<Camada> camadas;

	private FerramentaListener ferramentaListener = new FerramentaListener(
			this);

	private Point pontoOriginal;

	public SuperFerramenta() {
		super();
	}

	public SuperFerramenta(AreaDeTrabalho areaTrabalho) {
		this();
		setAreaTrabalho(areaTrabalho);
	}

	public void setCamada(Camada camada) {
		this.camada = camada;
	}

	/**
	 * Builds a square whose side is the larger of the two drag distances, anchored at the origin
	 * and extended toward the pointer, with the layer offset subtracted. Example: origin (10,10),
	 * pointer (30,20), layer at (0,0): qX=-20, qY=-10, max=20, giving Rectangle(10,10,20,20).
	 */
	public Rectangle criarQuadrado(MouseEvent mouseEvent, int oX, int oY,
			int oCamadaX, int oCamadaY) {
		int qX = oX - mouseEvent.getX();
		int qY = oY - mouseEvent.getY();
		int max = Math
				.max(Math.abs(oX - mouseEvent.getX()), Math.abs(oY - mouseEvent
						.getY()));
		int minX = 0, minY = 0, maxX = 0, maxY = 0;
		if (qX < 0 && qY < 0) {
			minX = oX - oCamadaX;
			minY = oY - oCamadaY;
			maxX = minX + max;
			maxY = minY + max;

		} else if (qX > 0 && qY > 0) {
			maxX = oX - oCamadaX;
			maxY = oY - oCamadaY;
			minX = maxX - max;
			minY = maxY - max;
		} else if (qX < 0 && qY > 0) {
			minX = oX - oCamadaX;
			maxY = oY - oCamadaY;
			maxX = minX + max;
			minY = maxY - max;
		} else if (qX > 0 && qY < 0) {
			maxX = oX - oCamadaX;
			minY = oY - oCamadaY;
			minX = maxX - max;
			maxY = minY + max;
		}
		// If the pointer shares the origin's x or y, qX or qY is zero and no branch matches. The
		// result is then Rectangle(0,0,0,0).
		return new Rectangle(minX, minY, maxX - minX, maxY - minY);
	}

	/**
	 * The layer is cached after the first lookup. A VETORIAL tool on a non-vector layer asks
	 * GraficosTateis to create a vector layer before returning the cached field.
	 */
	protected Camada getCamada() {

		if (this.camada == null) {
			this.camada = Usuario.getInstance().getCamadaEscolhida();
		}
		if (this.getTipo() == VETORIAL && this.camada.getTipo() != VETORIAL) {
			GraficosTateis.criarCamadaVetorial("Vetorial");
		}

		return this.camada;
	}

	protected abstract int getTipo();

	/**
	 * areaTrabalho must be assigned before getCursor runs, because subclass cursors call
	 * setCursor, which uses areaTrabalho's toolkit. A null cursor falls back to the default one.
	 */
	public void setAreaTrabalho(AreaDeTrabalho areaTrabalho) {
		this.areaTrabalho = areaTrabalho;
		if (this.areaTrabalho != null) {
			if (getCursor() != null) {
				this.areaTrabalho.setCursor(getCursor());
			} else {
				this.areaTrabalho.setCursor(Cursor.getDefaultCursor());
			}
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}

	public void mousePressed(MouseEvent mouseEvent) {
	}

	public void mouseDragged(MouseEvent mouseEvent) {
	}

	public void sairDaFerramenta() {
	}

	public void entrarNaFerramenta() {
		selecionarBtn();
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Reads the image from the given path and builds a custom cursor with the toolkit. It also
	 * records that cursor as AreaDeTrabalho's current cursor. It returns null if both attempts
	 * throw.
	 */
	protected Cursor setCursor(String pathCursor, String nomeCursor,
			int hotSpotX, int hotSpotY) {
		BufferedImage imagem = ImageIO.read(new File(pathCursor));
		Image cursorImage = imagem;
		String name = nomeCursor;
		Point hotspot = new Point(hotSpotX, hotSpotY);
		Cursor cursor = null;
		try {
			cursor = areaTrabalho.getToolkit().createCustomCursor(cursorImage,
					hotspot, name);
			AreaDeTrabalho.setCursorAtual(cursor);
		} catch (Exception e) {
			// The second attempt keeps the image and name and changes only the hotspot.
			try {
				// tenta novamente com um hotspot alternativo
				hotspot = new Point(0, 29);
				cursor = areaTrabalho.getToolkit().createCustomCursor(
						cursorImage, hotspot, name);
				AreaDeTrabalho.setCursorAtual(cursor);
			} catch (Exception e1) {
				return null;
			}
		}
		return cursor;
	}

	protected abstract Cursor getCursor();

	public FerramentaListener getFerramentaListener() {
		return ferramentaListener;
	}

	/**
	 * The cached list is replaced whenever Usuario returns a different list object (compared by
	 * reference, not contents). If that list is empty, the chosen layer is added to that same list
	 * object, so callers always get at least one entry.
	 */
	public List<Camada> getCamadas() {
		if (this.camadas == null
				|| this.camadas != Usuario.getInstance()
						.getListCamadasSelecionadas()) {
			camadas = Usuario.getInstance().getListCamadasSelecionadas();
			if (this.camadas == null)
				this.camadas = new ArrayList<Camada>();
			if (this.camadas.size() == 0) {
				Camada temp = Usuario.getInstance().getCamadaEscolhida();
				this.camadas.add(temp);
			}
		}
		return this.camadas;
	}

	/**
	 * A throwaway JButton supplies the default Swing border. The button whose name plus
	 * "Ferramenta" equals this class's simple name gets a green line around that border, and all
	 * others get the plain border. For example, a button named "Triangulo" matches
	 * TrianguloFerramenta.
	 */
	protected void selecionarBtn() {
		ArrayList<JButton> listaBtn = PainelFerramentas.getListaDeBtn();
		JButton btn = new JButton();
		Border bdSwing = btn.getBorder();
		Border composicao = BorderFactory.createCompoundBorder(BorderFactory
				.createLineBorder(Color.GREEN), bdSwing);

		for (JButton b : listaBtn) {
			if (this.getClass().getSimpleName().equals(b.getName()+"Ferramenta")) {
				b.setBorder(composicao);
			}
			else {
				b.setBorder(bdSwing);
			}
		}
	}

	public void setPontoOriginal(Point pontoOriginal) {
		this.pontoOriginal = pontoOriginal;
	}

	public Point getPontoOriginal() {
		return pontoOriginal;
	}

}
