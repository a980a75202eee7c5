/*
 * Tests the bar and function chart windows, operating the canvas by keyboard, the help and about
 * windows, the file toolbar and the standalone launchers. janela polls for a showing frame with a
 * given title, campos gathers its text fields, and inserir fills the last two fields and presses
 * Inserir. Dialogs that block are opened through emOutraThread and answered with fecharAviso or
 * responder while the test thread goes on. Each test then checks the layers and figures the action
 * left in the drawing area.
 */
package br.org.brilemex.graficostateis.ui;

import static br.org.brilemex.graficostateis.Programa.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaBraille;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.figuras.Linha;
import br.org.brilemex.graficostateis.modelo.figuras.Retangulo;
import br.org.brilemex.graficostateis.modelo.figuras.SuperFigura;

import java.awt.Color;
import java.awt.Container;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class GraficosTecladoAjudaTest {

	/**
	 * Polls 100 times, 50 ms apart (about 5 seconds), for a showing JFrame whose title matches
	 * exactly, and gives null if none shows up.
	 */
	private static JFrame janela(String titulo) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JFrame && w.isShowing() && titulo.equals(((JFrame) w).getTitle())) {
					return (JFrame) w;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * Depth-first in component order, without looking inside a JTextField; inserir relies on this
	 * order to take the last two fields.
	 */
	private static List<JTextField> campos(Container c) {
		List<JTextField> lista = new ArrayList<JTextField>();
		for (java.awt.Component f : c.getComponents()) {
			if (f instanceof JTextField) {
				lista.add((JTextField) f);
			} else if (f instanceof Container) {
				lista.addAll(campos((Container) f));
			}
		}
		return lista;
	}

	private static void inserir(JFrame frame, String nome, String valor) throws Exception {
		naEdt(() -> {
			List<JTextField> c = campos(frame.getContentPane());
			// The second-to-last field takes the name and the last takes the value.
			c.get(c.size() - 2).setText(nome);
			c.get(c.size() - 1).setText(valor);
			procurar(frame.getContentPane(), JButton.class, "Inserir").doClick(0);
			return null;
		});
	}

	@Test
	public void graficoDeBarrasProporcionalAosValores() throws Exception {
		novo();
		menu("Gráfico de Barras");
		JFrame frame = janela("Histograma");
		JTable tabela = procurar(frame.getContentPane(), JTable.class, null);
		inserir(frame, "A", "1");
		inserir(frame, "B", "2");
		inserir(frame, "X", "9");
		inserir(frame, "C", "4");
		// valor que não é número: mensagem e nada entra
		Thread aviso = emOutraThread(() -> {
			List<JTextField> c = campos(frame.getContentPane());
			c.get(c.size() - 1).setText("muito");
			procurar(frame.getContentPane(), JButton.class, "Inserir").doClick(0);
			return null;
		});
		assertEquals("Digite um valor válido.", fecharAviso("OK"));
		aviso.join();
		// Still only A, B, X and C.
		assertEquals(4, tabela.getRowCount());
		// o botão Apagar da linha X
		naEdt(() -> {
			// Editing row 2, column 2 puts X's Apagar button in the cell editor, and clicking it
			// removes that row. Then the first checkbox on the pane is ticked before Desenhar.
			tabela.editCellAt(2, 2);
			((JButton) tabela.getEditorComponent()).doClick(0);
			procurar(frame.getContentPane(), JCheckBox.class, null).setSelected(true);
			procurar(frame.getContentPane(), JButton.class, "Desenhar").doClick(0);
			return null;
		});
		assertEquals(3, tabela.getRowCount());
		CamadaVetorial barras = null;
		CamadaBraille eixo = null;
		// If several layers share a prefix, the last one in getListCamada order wins.
		for (Camada c : area().getListCamada()) {
			if (c.getNome().startsWith("Gráfico de Barras")) {
				barras = (CamadaVetorial) c;
			}
			if (c.getNome().startsWith("Eixo X")) {
				eixo = (CamadaBraille) c;
			}
		}
		List<Integer> alturas = new ArrayList<Integer>();
		for (SuperFigura f : barras.getObjetos()) {
			if (f instanceof Retangulo) {
				// Each bar's height is maxY minus minY, rounded. Values 1, 2 and 4 give 8, 16 and
				// 32, that is 8 per unit.
				alturas.add(Math.round(f.getMaxY() - f.getMinY()));
			}
		}
		assertEquals(java.util.Arrays.asList(8, 16, 32), alturas);
		// legenda com letras: a, b e c sob as barras
		assertEquals("a", eixo.getObjetos().get(0).getTexto());
		// The background plus three chart layers; a single Desfazer takes all three away.
		assertEquals(4, area().getListCamada().size());
		menu("Desfazer");
		assertEquals(1, area().getListCamada().size());
		naEdt(() -> {
			frame.dispose();
			return null;
		});
	}

	/** Desenha um gráfico de função com os pares nome, valor e devolve a camada das linhas. */
	private static CamadaVetorial graficoDeFuncao(String... pares) throws Exception {
		// pares must hold name, value pairs, since an odd count reads past the end. The window is
		// disposed in the same step as Desenhar, and the last layer named Gráfico de Função is
		// returned.
		menu("Gráfico de Função");
		JFrame frame = janela("Gráfico de Função/Linha");
		for (int i = 0; i < pares.length; i += 2) {
			inserir(frame, pares[i], pares[i + 1]);
		}
		naEdt(() -> {
			procurar(frame.getContentPane(), JButton.class, "Desenhar").doClick(0);
			frame.dispose();
			return null;
		});
		CamadaVetorial linhas = null;
		for (Camada c : area().getListCamada()) {
			if (c.getNome().startsWith("Gráfico de Função")) {
				linhas = (CamadaVetorial) c;
			}
		}
		return linhas;
	}

	@Test
	public void graficoDeFuncaoLigaOsPontosNaOrdem() throws Exception {
		novo();
		CamadaVetorial linhas = graficoDeFuncao("jan", "2", "fev", "8", "mar", "4");
		// y = 38 - valor * 32 / 8; x = 3, 36, 69 (100 / 3 pontos de distância)
		List<String> segmentos = new ArrayList<String>();
		for (SuperFigura f : linhas.getObjetos()) {
			Linha l = (Linha) f;
			segmentos.add((int) l.getX1() + "," + (int) l.getY1() + "-" + (int) l.getX2() + "," + (int) l.getY2());
		}
		// Traced with the formula above, jan=2 gives y 30, fev=8 gives 6 and mar=4 gives 22. This
		// yields segments 1 and 2, and segment 0 is not checked.
		assertEquals("3,30-36,6", segmentos.get(1));
		assertEquals("36,6-69,22", segmentos.get(2));
		assertEquals(Color.BLACK.getRGB(), linhas.getImagemOriginal().getRGB(36, 6));
		// um valor negativo fica abaixo do positivo, não espelhado
		Linha subida = (Linha) graficoDeFuncao("a", "-4", "b", "4").getObjetos().get(1);
		assertTrue(subida.getY1() > subida.getY2());
	}

	@Test
	public void operarPorTecladoLevaOPonteiroEDesenha() throws Exception {
		novo();
		ferramenta("MaoLivre");
		// operarPorTeclado shows prompts that wait for answers, so it runs off the test thread.
		Thread operar = emOutraThread(() -> {
			GraficosTateis.operarPorTeclado();
			return null;
		});
		// instruções (só da primeira vez), depois a posição: errada e depois certa
		fecharAviso("OK");
		// "abc" has no space between two numbers, so it is refused with the message; "20 10" is
		// accepted.
		responder("abc", "OK").join();
		assertEquals("Por favor, digite x y com um espaço no meio.", fecharAviso("OK"));
		responder("20 10", "OK").join();
		operar.join();
		Thread.sleep(300);
		Point tela = naEdt(() -> tela().getLocationOnScreen());
		Point ponteiro = MouseInfo.getPointerInfo().getLocation();
		// x is 19.5 points from the canvas's screen corner, so the pointer sits inside zero-based
		// point 19, 9. One D then moves it to 20, 9, the pixel checked below.
		assertEquals(20 * PONTO - PONTO / 2, ponteiro.x - tela.x);
		assertEquals(10 * PONTO - PONTO / 2, ponteiro.y - tela.y);
		// D anda um ponto; Espaço aperta e solta o botão esquerdo
		tecla(tela(), KeyEvent.KEY_RELEASED, KeyEvent.VK_D);
		// The first Space presses the left button and the second releases it; the sleeps leave
		// time for the freehand stroke to be drawn into a new vector layer.
		tecla(tela(), KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE);
		Thread.sleep(300);
		tecla(tela(), KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE);
		Thread.sleep(300);
		Camada desenho = escolhida();
		assertTrue(desenho instanceof CamadaVetorial);
		assertEquals(Color.BLACK.getRGB(), desenho.getImagemOriginal().getRGB(20, 9));
		// M switches the user's tool to the move tool.
		tecla(tela(), KeyEvent.KEY_RELEASED, KeyEvent.VK_M);
		assertTrue(br.org.brilemex.graficostateis.modelo.Usuario.getInstance().getFerramenta().getClass()
				.getSimpleName().equals("MoverFerramenta"));
	}

	@Test
	public void ajudaESobreAbrem() throws Exception {
		novo();
		naEdt(() -> {
			// Menu 7, item 0, is taken as help. The sleep lets the page load into the editor pane
			// before its text is read.
			GraficosTateis.getMainFrame().getJMenuBar().getMenu(7).getItem(0).doClick(0);
			return null;
		});
		JFrame ajuda = janela("Ajuda - Monet");
		assertNotNull(ajuda);
		Thread.sleep(500);
		JEditorPane texto = procurar(ajuda.getContentPane(), JEditorPane.class, null);
		assertTrue(texto.getText().contains("Desfazer"));
		naEdt(() -> {
			ajuda.dispose();
			return null;
		});
		// The about entry opens a modal dialog, so it is clicked on another thread and the dialog
		// is picked up by esperarDialogo.
		emOutraThread(() -> {
			procurar(GraficosTateis.getMainFrame().getJMenuBar(), javax.swing.JMenuItem.class, "Sobre o Monet").doClick(0);
			return null;
		});
		JDialog sobre = esperarDialogo();
		assertEquals("Sobre Monet", sobre.getTitle());
		naEdt(() -> {
			procurar(sobre.getContentPane(), JButton.class, "OK").doClick(0);
			return null;
		});
		Thread.sleep(200);
		assertTrue(!sobre.isShowing());
	}

	@Test
	public void barraDeArquivoFazOQueOMenuFaz() throws Exception {
		novo();
		naEdt(() -> GraficosTateis.criarCamadaVetorial("V").drawPoint(1, 1));
		BarraDeArquivo barra = procurar(GraficosTateis.getMainFrame().getContentPane(), BarraDeArquivo.class, null);
		// Layer V makes the drawing changed, so Novo asks first and is answered with Descartar,
		// leaving one layer.
		responder(null, "Descartar");
		naEdt(() -> {
			procurar(barra, JButton.class, "Novo").doClick(0);
			return null;
		});
		assertEquals(1, area().getListCamada().size());
		java.io.File arquivo = java.io.File.createTempFile("barra", ".grt");
		naEdt(() -> {
			// The temp file is set as the saved file so Salvar writes there. Since V was
			// discarded, the file holds the background and W, which is why reopening it gives 2
			// layers.
			area().setArquivoSalvo(arquivo);
			GraficosTateis.criarCamadaVetorial("W").drawPoint(1, 1);
			procurar(barra, JButton.class, "Salvar").doClick(0);
			return null;
		});
		assertTrue(arquivo.length() > 0);
		novo();
		responder(arquivo.getPath(), "Abrir");
		naEdt(() -> {
			procurar(barra, JButton.class, "Abrir").doClick(0);
			return null;
		});
		assertEquals(2, area().getListCamada().size());
		arquivo.delete();
	}

	@Test
	public void lancadoresManuaisAbremSuasJanelas() throws Exception {
		// Each launcher's main is reached by reflection and passes if more windows are showing 300
		// ms later. The (Object) cast passes the empty array as the single argument rather than as
		// varargs. Every window but the main frame is then disposed, so the next count starts from
		// the same base.
		iniciar();
		String[] lancadores = { "br.org.brilemex.graficostateis.ui.TestPainelHistograma",
				"br.org.brilemex.graficostateis.ui.TestPainelResolucaoPapel",
				"br.org.brilemex.graficostateis.ui.imagempreview.TestImagemDialogo",
				"br.org.brilemex.graficostateis.ui.TabelaComBtnApagar", "test.Java2D001" };
		for (String classe : lancadores) {
			int antes = abertas();
			java.lang.reflect.Method main = Class.forName(classe).getDeclaredMethod("main", String[].class);
			main.setAccessible(true);
			naEdt(() -> main.invoke(null, (Object) new String[0]));
			Thread.sleep(300);
			assertTrue(classe, abertas() > antes);
			naEdt(() -> {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && w != GraficosTateis.getMainFrame()) {
						w.dispose();
					}
				}
				return null;
			});
		}
	}

	private static int abertas() throws Exception {
		return naEdt(() -> {
			int n = 0;
			for (Window w : Window.getWindows()) {
				if (w.isShowing()) {
					n++;
				}
			}
			return n;
		});
	}
}
