/*
 * Lets the canvas be driven from the keyboard by moving the real mouse pointer with
 * java.awt.Robot. One shared instance listens on the painting canvas. operar asks for a starting
 * cell and places the pointer there; W/A/S/D then move it one dot at a time, Space and L press or
 * release the left and right buttons, and M, T and B switch tools. A mouse listener on the same
 * canvas keeps the button flags in step with the presses the Robot produces, and those flags
 * decide whether the next Space or L presses or releases.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;
import br.org.brilemex.graficostateis.ui.TelaDePintura;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;

public class OperadorSomenteTeclado {
	private static Robot robot = null;
	private static OperadorSomenteTeclado instance = null;
	/**
	 * Size of one grid cell in canvas pixels, read once at construction; both the cursor steps and
	 * the cell-to-pixel conversion in operar use it.
	 */
	private int dotSize = 0;
	private TelaDePintura telaDePintura;
	/**
	 * Pointer position relative to the canvas's top-left corner, turned into screen coordinates by
	 * adding the canvas's on-screen location before each move.
	 */
	private int xAtual;
	private int yAtual;
	private boolean mouseBotaoEsquerdo = false;
	private boolean mouseBotaoDireito = false;
	/**
	 * Static, so the instructions dialog appears at most once while the program runs.
	 */
	private static boolean mostrouInstrucoes = false;

	private OperadorSomenteTeclado() throws Exception {
		AreaDeTrabalho areaDeTrabalho = 
			Usuario.getInstance().getAreaTrabalho();
		telaDePintura = areaDeTrabalho.getAreaDeTrabalhoUI().getTelaDePintura();
		dotSize = areaDeTrabalho.getDotSize();
		try {
			robot = new Robot();
		} catch (Exception e) {
			throw new Exception("Erro ao iniciar o robot.");
		}
		telaDePintura.addKeyListener(keyListener);
		telaDePintura.addMouseListener(mouseListener);
		instance = this;		
	}

	private MouseListener mouseListener =
		new MouseListener() {
			public void mouseClicked(MouseEvent e) {
			}
	
			public void mouseEntered(MouseEvent e) {
			}
	
			public void mouseExited(MouseEvent e) {
			}
	
			public void mousePressed(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON1) {
					mouseBotaoEsquerdo = true;
				}
				if (e.getButton() == MouseEvent.BUTTON3) {
					mouseBotaoDireito = true;
				}
			}
	
			public void mouseReleased(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON1) {
					mouseBotaoEsquerdo = false;
				}
				if (e.getButton() == MouseEvent.BUTTON3) {
					mouseBotaoDireito = false;
				}
			}
		};

	private KeyListener keyListener = new KeyListener() {
		public void keyPressed(KeyEvent e) {
		}
	
		public void keyReleased(KeyEvent e) {
			try {
				Point p = telaDePintura.getLocationOnScreen();
				int keyCode = e.getKeyCode();
				if (keyCode == KeyEvent.VK_W) {
					yAtual -= dotSize;
					getRobot().mouseMove(
						xAtual + (int) p.getX(), yAtual + (int) p.getY()
					);
				} else if (keyCode == KeyEvent.VK_S) {
					yAtual += dotSize;
					getRobot().mouseMove(
						xAtual + (int) p.getX(), yAtual + (int) p.getY()
					);
				} else if (keyCode == KeyEvent.VK_D) {
					xAtual += dotSize;
					getRobot().mouseMove(
						xAtual + (int) p.getX(), yAtual + (int) p.getY()
					);
				} else if (keyCode == KeyEvent.VK_A) {
					xAtual -= dotSize;
					getRobot().mouseMove(
						xAtual + (int) p.getX(), yAtual + (int) p.getY()
					);
				} else if (keyCode == KeyEvent.VK_SPACE) {
					// Toggles rather than presses, reading the flag set by the mouse listener when
					// the press event reaches the canvas.
					if (!mouseBotaoEsquerdo)
						getRobot().mousePress(InputEvent.BUTTON1_MASK);
					else
						getRobot().mouseRelease(InputEvent.BUTTON1_MASK);
				} else if (keyCode == KeyEvent.VK_L) {
					if (!mouseBotaoDireito)
						getRobot().mousePress(InputEvent.BUTTON3_MASK);
					else
						getRobot().mouseRelease(InputEvent.BUTTON3_MASK);
				} else if (keyCode == KeyEvent.VK_M) {
				    GraficosTateis.utilizarFerramenta("Mover");
				} else if (keyCode == KeyEvent.VK_T) {
				    GraficosTateis.utilizarFerramenta("Texto");
				} else if (keyCode == KeyEvent.VK_B) {
				    GraficosTateis.utilizarFerramenta("Braille");
				} else if (keyCode == KeyEvent.VK_ESCAPE) {
					soltarBotoes();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	
		public void keyTyped(KeyEvent e) {
		}
	};

	public void soltarBotoes() {
		try {
			// Each release has its own try, so a failure on one button still lets the other be
			// released and both flags be cleared.
			getRobot().mouseRelease(InputEvent.BUTTON3_MASK);
		} catch (Exception ex) {
		}
		try {
			getRobot().mouseRelease(InputEvent.BUTTON1_MASK);
		} catch (Exception ex) {
		}
		mouseBotaoDireito = false;
		mouseBotaoEsquerdo = false;
	}

	public static OperadorSomenteTeclado getInstance(
			Component parentComponent
	) throws Exception {
		if (instance == null) {
			instance = new OperadorSomenteTeclado();					
		}
		if (!mostrouInstrucoes) {
			String mensagem = 
				"As opções são:\n" +
				"\tW movimenta para cima\n" +
				"\tS movimenta para baixo\n" +
				"\tD movimenta para direita\n" +
				"\tA movimenta para esquerda\n" +
				"\tEspaço pressiona ou despressiona botão esquerdo\n" +
				"\tL pressiona ou despressiona botão direito\n" +
				"\tEsc libera ambos os botões, direito e esquerdo.";
			JOptionPane.showMessageDialog(
				parentComponent,
				mensagem,
				"Operar por teclado",
				JOptionPane.INFORMATION_MESSAGE
			);
			mostrouInstrucoes = true;
		}
		return instance;
	}
	
	public static OperadorSomenteTeclado getInstance() throws Exception {
		if (instance == null) {
			instance = new OperadorSomenteTeclado();					
		}
		return instance;
	}

	private Robot getRobot() throws Exception {
		return robot;
	}

	public void operar() throws NumberFormatException, Exception {
		// The canvas needs keyboard focus for its key listener to receive W/A/S/D and the other
		// keys.
		telaDePintura.requestFocusInWindow();
		Point localizacaoPainel = telaDePintura.getLocationOnScreen();
		String pos =
			JOptionPane.showInputDialog(
				GraficosTateis.getMainFrame(),
				"Digite a posição x y para o cursor.",
				"Operar por teclado", JOptionPane.QUESTION_MESSAGE
			);
		if (pos != null) {
			// Input must be exactly two tokens, like "3 4"; leading spaces yield an empty first
			// token and fail this check, and non-numeric tokens fail in parseInt.
			String[] xy = pos.split("\\s+");
			if (xy.length != 2) {
				throw new NumberFormatException(
					"Por favor, digite x y com um espaço no meio."
				);
			}
			int x = (Integer.parseInt(xy[0]) * dotSize);
			int y = (Integer.parseInt(xy[1]) * dotSize);
			// Half a cell is subtracted: with dotSize 10, "3 4" gives x=30 and y=40, then
			// xAtual=25 and yAtual=35, the middle of the spans 20–30 and 30–40.
			xAtual = x - dotSize / 2;
			yAtual = y - dotSize / 2;
			getRobot().mouseMove(
				(xAtual + (int) localizacaoPainel.getX()),
				(yAtual + (int) localizacaoPainel.getY())
			);
		}
	}
}
