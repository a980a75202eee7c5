package br.org.brilemex.graficostateis;

import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;
import br.org.brilemex.graficostateis.ui.TelaDePintura;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Ajuda dos testes: inicia o programa uma vez (como GraficosTateis.main) e o usa como uma pessoa,
 * com eventos de mouse e teclado na tela de pintura e respostas aos diálogos.
 */
public class Programa {

	public static final int PONTO = AreaDeTrabalho.TAMANHO_PONTO_ORIGINAL;

	public static synchronized void iniciar() throws Exception {
		if (GraficosTateis.getMainFrame() == null) {
			GraficosTateis.iniciar();
		}
		naEdt(() -> null);
	}

	/** Documento novo, sem perguntar se salva. */
	public static void novo() throws Exception {
		iniciar();
		naEdt(() -> {
			// sem camadas não há o que salvar
			area().getListCamada().clear();
			area().setZoom(1f);
			area().setPapel(new br.org.brilemex.graficostateis.persistencia.PapelDao().getPadrao());
			Usuario.getInstance().setCorAtual(java.awt.Color.BLACK);
			GraficosTateis.criarNovoDocumento();
			return null;
		});
		// a tela é refeita a cada 83 ms
		Thread.sleep(200);
	}

	public static AreaDeTrabalho area() {
		return Usuario.getInstance().getAreaTrabalho();
	}

	public static Camada escolhida() {
		return Usuario.getInstance().getCamadaEscolhida();
	}

	public static TelaDePintura tela() {
		return area().getAreaDeTrabalhoUI().getTelaDePintura();
	}

	public static <T> T naEdt(Callable<T> c) throws Exception {
		AtomicReference<T> r = new AtomicReference<T>();
		AtomicReference<Exception> erro = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.set(c.call());
			} catch (Exception e) {
				erro.set(e);
			}
		});
		if (erro.get() != null) {
			throw erro.get();
		}
		return r.get();
	}

	public static void ferramenta(String nome) throws Exception {
		naEdt(() -> {
			GraficosTateis.utilizarFerramenta(nome);
			return null;
		});
	}

	/** Evento de mouse no centro do ponto (x, y), com o zoom atual. */
	public static void mouse(int id, int x, int y, int botao, int cliques) throws Exception {
		naEdt(() -> {
			float z = area().getZoom();
			int px = (int) ((x * PONTO + PONTO / 2) * z);
			int py = (int) ((y * PONTO + PONTO / 2) * z);
			int mods = botao == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
			tela().dispatchEvent(new MouseEvent(tela(), id, System.currentTimeMillis(), mods, px, py, cliques,
					false, botao));
			return null;
		});
	}

	public static void arrastar(int x1, int y1, int x2, int y2) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, x1, y1, MouseEvent.BUTTON1, 1);
		for (int i = 1; i <= 4; i++) {
			mouse(MouseEvent.MOUSE_DRAGGED, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, MouseEvent.BUTTON1, 0);
		}
		mouse(MouseEvent.MOUSE_RELEASED, x2, y2, MouseEvent.BUTTON1, 1);
	}

	/** Desenha um retângulo com a ferramenta e devolve a camada criada para ele. */
	public static br.org.brilemex.graficostateis.modelo.CamadaVetorial retangulo(int x, int y, int w, int h)
			throws Exception {
		ferramenta("Retangulo");
		arrastar(x, y, x + w, y + h);
		return (br.org.brilemex.graficostateis.modelo.CamadaVetorial) escolhida();
	}

	public static void clicar(int x, int y) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1, 1);
		mouse(MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1, 1);
		mouse(MouseEvent.MOUSE_CLICKED, x, y, MouseEvent.BUTTON1, 1);
	}

	public static void tecla(Component c, int id, int codigo) throws Exception {
		naEdt(() -> {
			c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), 0, codigo, KeyEvent.CHAR_UNDEFINED));
			return null;
		});
	}

	/** O ponto (x, y) da imagem da camada (um pixel por ponto) tem a cor dada. */
	public static boolean temPonto(Camada camada, int x, int y, int cor) {
		return camada.getImagemOriginal().getRGB(x, y) == cor;
	}

	/** Aciona um item de menu da janela principal pelo texto. */
	public static void menu(String texto) throws Exception {
		naEdt(() -> {
			JMenuItem item = procurar(GraficosTateis.getMainFrame().getJMenuBar(), JMenuItem.class, texto);
			item.doClick(0);
			return null;
		});
	}

	@SuppressWarnings("unchecked")
	public static <T extends Component> T procurar(Container raiz, Class<T> tipo, String texto) {
		for (Component c : raiz instanceof javax.swing.JMenu ? ((javax.swing.JMenu) raiz).getMenuComponents()
				: raiz.getComponents()) {
			if (tipo.isInstance(c) && (texto == null || (c instanceof AbstractButton
					&& texto.equals(((AbstractButton) c).getText())))) {
				return (T) c;
			}
			if (c instanceof Container) {
				T achado = procurar((Container) c, tipo, texto);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	/** Espera um diálogo aparecer (até 10 s) e o devolve, ou null. */
	public static JDialog esperarDialogo() throws Exception {
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			JDialog dialogo = naEdt(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						return (JDialog) w;
					}
				}
				return null;
			});
			if (dialogo != null) {
				return dialogo;
			}
		}
		return null;
	}

	/** Espera um aviso (JOptionPane), aperta o botão dado e devolve a mensagem. */
	public static Object fecharAviso(String botao) throws Exception {
		JDialog dialogo = esperarDialogo();
		return naEdt(() -> {
			Object mensagem = procurar(dialogo.getContentPane(), javax.swing.JOptionPane.class, null).getMessage();
			procurar(dialogo.getContentPane(), AbstractButton.class, botao).doClick(0);
			return mensagem;
		});
	}

	/** Roda a ação numa thread à parte, para que um diálogo modal possa ser respondido. */
	public static Thread emOutraThread(Callable<?> acao) {
		Thread t = new Thread(() -> {
			try {
				naEdt(acao);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		t.start();
		return t;
	}

	/**
	 * Em outra thread: espera um diálogo aparecer, escreve o texto no primeiro campo (se houver)
	 * e aperta o botão dado.
	 */
	public static Thread responder(String texto, String botao) {
		Thread t = new Thread(() -> {
			try {
				JDialog dialogo = esperarDialogo();
				naEdt(() -> {
					JTextComponent campo = procurar(dialogo.getContentPane(), JTextField.class, null);
					if (texto != null && campo != null) {
						campo.setText(texto);
					}
					procurar(dialogo.getContentPane(), AbstractButton.class, botao).doClick(0);
					return null;
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		t.start();
		return t;
	}
}
