/*
 * Drawing-tool tests that use the program as a person would, through Programa's helpers. Each test
 * starts a new document, picks a tool by name, sends mouse and key events in point coordinates,
 * and checks single pixels of a layer's getImagemOriginal. Vector layers hold one pixel per point.
 * The background image layer holds screen pixels, PONTO to a point. The tests cover the figure
 * tools with preview and undo/redo, Shift squaring, dotted lines, fill, the colour bar and swap,
 * the eraser, moving, choosing a layer by click, and zoom. The program state is shared between
 * tests and is reset only as far as novo resets it.
 */
package br.org.brilemex.graficostateis.ferramentas;

import static br.org.brilemex.graficostateis.Programa.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.modelo.figuras.Preenchimento;
import br.org.brilemex.graficostateis.modelo.figuras.TipoDeLinha;
import br.org.brilemex.graficostateis.ui.PainelColor;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

public class DesenhoTest {

	/**
	 * Opaque black as an ARGB int. A pixel of 0 is fully transparent and means there is no point
	 * there.
	 */
	private static final int PRETO = Color.BLACK.getRGB();

	/**
	 * Each point in the first list must have a non-zero pixel, so any colour counts as drawn. Each
	 * point in the second list must be exactly 0.
	 */
	private static void assertContorno(Camada c, int[][] comPonto, int[][] semPonto) {
		for (int[] p : comPonto) {
			assertTrue("falta ponto em " + p[0] + "," + p[1], c.getImagemOriginal().getRGB(p[0], p[1]) != 0);
		}
		for (int[] p : semPonto) {
			assertEquals("ponto a mais em " + p[0] + "," + p[1], 0, c.getImagemOriginal().getRGB(p[0], p[1]));
		}
	}

	@Test
	public void figurasDeixamPontosComPreviaEDesfazer() throws Exception {
		novo();
		ferramenta("Retangulo");
		mouse(MouseEvent.MOUSE_PRESSED, 10, 10, MouseEvent.BUTTON1, 1);
		mouse(MouseEvent.MOUSE_DRAGGED, 20, 15, MouseEvent.BUTTON1, 0);
		CamadaVetorial ret = (CamadaVetorial) escolhida();
		assertTrue(ret.getNome().startsWith("Retângulo"));
		// prévia aparece e some no fim
		assertEquals(PRETO, ret.getImagemOriginal().getRGB(20, 15));
		assertEquals(0, ret.getObjetos().size());
		mouse(MouseEvent.MOUSE_RELEASED, 20, 15, MouseEvent.BUTTON1, 1);
		assertEquals(1, ret.getObjetos().size());
		// The corners (10,10) and (20,15) and the top-edge point (15,10) show the outline. The
		// inside point (15,12) and the point just right of the edge (21,15) must stay empty.
		assertContorno(ret, new int[][] { { 10, 10 }, { 20, 10 }, { 20, 15 }, { 10, 15 }, { 15, 10 } },
				new int[][] { { 15, 12 }, { 21, 15 } });

		ferramenta("Oval");
		// An oval in the box from (30,10) to (40,20) reaches the four edge midpoints but neither
		// the centre nor the box corner.
		arrastar(30, 10, 40, 20);
		assertContorno(escolhida(), new int[][] { { 35, 10 }, { 30, 15 }, { 40, 15 }, { 35, 20 } },
				new int[][] { { 35, 15 }, { 30, 10 } });

		ferramenta("Triangulo");
		// Dragging from the apex (60,10) to (65,20) makes a base at y 20 from x 55 to x 65,
		// mirrored about the apex x. The middle point (60,15) stays hollow.
		arrastar(60, 10, 65, 20);
		assertContorno(escolhida(), new int[][] { { 60, 10 }, { 65, 20 }, { 55, 20 }, { 60, 20 } },
				new int[][] { { 60, 15 } });

		ferramenta("Hexagono");
		// A drag of 5 points to the right from (80,15) gives points at both x 85 and x 75, while
		// (80,15) itself stays empty.
		arrastar(80, 15, 85, 15);
		assertContorno(escolhida(), new int[][] { { 85, 15 }, { 75, 15 } }, new int[][] { { 80, 15 } });

		ferramenta("Estrela");
		// Dragged 5 points down from (100,15): the checked point (100,10) is 5 points above the
		// start, and the start point stays empty.
		arrastar(100, 15, 100, 20);
		assertContorno(escolhida(), new int[][] { { 100, 10 } }, new int[][] { { 100, 15 } });

		ferramenta("MaoLivre");
		// The freehand path must fill in (15,30) between the sampled drag positions and leave the
		// next row, (15,31), empty.
		arrastar(10, 30, 20, 30);
		assertContorno(escolhida(), new int[][] { { 10, 30 }, { 15, 30 }, { 20, 30 } }, new int[][] { { 15, 31 } });

		ferramenta("LinhaReta");
		// The straight line goes from click to click: the first click starts it, the move shows
		// the preview, and the second click ends it. The point just past the end, (31,40), must
		// stay empty.
		clicar(10, 40);
		mouse(MouseEvent.MOUSE_MOVED, 30, 40, MouseEvent.NOBUTTON, 0);
		clicar(30, 40);
		assertContorno(escolhida(), new int[][] { { 10, 40 }, { 20, 40 }, { 30, 40 } }, new int[][] { { 31, 40 } });

		ferramenta("LinhaMagnetica");
		// Three clicks make two joined segments, (10,50) to (20,50) and (20,50) to (20,60). The
		// point (15,55), on neither segment, stays empty.
		clicar(10, 50);
		clicar(20, 50);
		clicar(20, 60);
		assertContorno(escolhida(), new int[][] { { 15, 50 }, { 20, 55 } }, new int[][] { { 15, 55 } });

		ferramenta("Arco");
		// The click sets one end at (40,50). The press at (60,50) sets the other end, and dragging
		// to (50,70) bends the curve. The checked point (50,60) lies halfway between the chord at
		// y 50 and the release at y 70, while the chord midpoint (50,50) stays empty.
		clicar(40, 50);
		mouse(MouseEvent.MOUSE_PRESSED, 60, 50, MouseEvent.BUTTON1, 1);
		mouse(MouseEvent.MOUSE_DRAGGED, 50, 70, MouseEvent.BUTTON1, 0);
		mouse(MouseEvent.MOUSE_RELEASED, 50, 70, MouseEvent.BUTTON1, 1);
		CamadaVetorial arco = (CamadaVetorial) escolhida();
		assertContorno(arco, new int[][] { { 40, 50 }, { 60, 50 }, { 50, 60 } }, new int[][] { { 50, 50 } });

		// desfazer tira a figura, refazer a devolve
		menu("Desfazer");
		// The assertion reads the same layer reference after the menu action, so undo must change
		// this layer's image in place.
		assertEquals(0, arco.getImagemOriginal().getRGB(50, 60));
		menu("Refazer");
		assertTrue(arco.getImagemOriginal().getRGB(50, 60) != 0);
	}

	@Test
	public void retanguloComShiftViraQuadrado() throws Exception {
		novo();
		ferramenta("Retangulo");
		// Shift is pressed before the drag and released after it, so it is held for the whole
		// drag.
		tecla(tela(), KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT);
		arrastar(10, 10, 20, 14);
		tecla(tela(), KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT);
		// A 10 by 4 drag becomes 10 by 10: the corners at y 20 are drawn and (20,21) is not, so
		// the longer side sets both sides.
		assertContorno(escolhida(), new int[][] { { 20, 20 }, { 10, 20 } }, new int[][] { { 20, 21 } });
	}

	@Test
	public void linhaPontilhadaDeixaFalhas() throws Exception {
		novo();
		ferramenta("LinhaReta");
		// Choosing the straight-line tool shows the line-type bar.
		assertTrue(GraficosTateis.getMainFrame().getBarraDeTipoDeLinha().isVisible());
		JComboBox<?> tipos = procurar(GraficosTateis.getMainFrame().getBarraDeTipoDeLinha(), JComboBox.class, null);
		naEdt(() -> {
			// Setting the index fires the bar's listener, which stores type 1, the dotted one, in
			// TipoDeLinha.
			tipos.setSelectedIndex(1);
			return null;
		});
		assertEquals(1, TipoDeLinha.getTipoDeLinha());
		clicar(10, 10);
		clicar(20, 10);
		// The dotted line from x 10 to x 20 draws 10, 12 and the end 20, and leaves 11 empty.
		assertContorno(escolhida(), new int[][] { { 10, 10 }, { 12, 10 }, { 20, 10 } }, new int[][] { { 11, 10 } });
		naEdt(() -> {
			// The type is stored statically in TipoDeLinha, so it is set back to normal before the
			// next line and would otherwise carry into later tests.
			tipos.setSelectedIndex(0);
			return null;
		});
		clicar(10, 20);
		clicar(20, 20);
		// The solid line draws 11 as well, and no empty point is required.
		assertContorno(escolhida(), new int[][] { { 10, 20 }, { 11, 20 }, { 20, 20 } }, new int[][] {});
	}

	@Test
	public void preencherPintaDentroDaFiguraNaCorAtual() throws Exception {
		novo();
		// Draws a rectangle from (10,10) to (20,20) in a new vector layer.
		CamadaVetorial ret = retangulo(10, 10, 10, 10);
		naEdt(() -> {
			Usuario.getInstance().setCorAtual(Color.RED);
			return null;
		});
		ferramenta("Preencher");
		assertTrue(GraficosTateis.getMainFrame().getBarraDePreencher().isVisible());
		// A click inside fills the interior red, including (11,19) next to a corner. The outline
		// at (10,15) stays black, and (25,15), outside the rectangle, stays empty.
		clicar(15, 15);
		assertEquals(Color.RED.getRGB(), ret.getImagemOriginal().getRGB(15, 15));
		assertEquals(Color.RED.getRGB(), ret.getImagemOriginal().getRGB(11, 19));
		assertEquals(PRETO, ret.getImagemOriginal().getRGB(10, 15));
		assertEquals(0, ret.getImagemOriginal().getRGB(25, 15));
		menu("Desfazer");
		// Undo removes the fill, so the interior pixel goes back to transparent.
		assertEquals(0, ret.getImagemOriginal().getRGB(15, 15));
		// fora da figura o preenchimento fica na folha, de 120 x 144 pontos
		clicar(50, 50);
		// The fill made outside the figure is stored as the last object of the same layer. Its
		// point map must not go past 120*144 = 17280 points, so the flood stops at the sheet's
		// border.
		Preenchimento fora = (Preenchimento) ret.getObjetos().get(ret.getObjetos().size() - 1);
		assertTrue(fora.getMapaDePontos().size() <= 120 * 144);
	}

	@Test
	public void coresDaBarraETroca() throws Exception {
		novo();
		// Finds the colour panel anywhere in the content pane by its type.
		PainelColor painel = procurar(GraficosTateis.getMainFrame().getContentPane(), PainelColor.class, null);
		// The panel's first child holds the two colour labels. The one at x 43 is taken as the top
		// (current) colour and the other as the background colour.
		JLabel[] rotulos = java.util.Arrays.stream(((java.awt.Container) painel.getComponent(0)).getComponents())
				.filter(c -> c instanceof JLabel).toArray(JLabel[]::new);
		JLabel cima = rotulos[0].getBounds().x == 43 ? rotulos[0] : rotulos[1];
		JLabel fundo = cima == rotulos[0] ? rotulos[1] : rotulos[0];
		naEdt(() -> {
			// Pressing the background label selects the background colour level and shows the fill
			// colour bar.
			fundo.dispatchEvent(new MouseEvent(fundo, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, 1));
			return null;
		});
		assertTrue(GraficosTateis.getMainFrame().getBarraDePreencher().isVisible());
		naEdt(() -> {
			((JButton) procurarNome(GraficosTateis.getMainFrame().getBarraDePreencher(), "Azul")).doClick(0);
			return null;
		});
		assertEquals(Color.BLUE, Usuario.getInstance().getCorAtualSecundaria());
		assertEquals(Color.BLUE, fundo.getBackground());
		assertEquals(Color.BLACK, Usuario.getInstance().getCorAtual());
		naEdt(() -> {
			// Pressing the top label goes back to the current-colour level, so Verde now changes
			// the current colour.
			cima.dispatchEvent(new MouseEvent(cima, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, 1));
			((JButton) procurarNome(GraficosTateis.getMainFrame().getBarraDePreencher(), "Verde")).doClick(0);
			return null;
		});
		assertEquals(Color.GREEN, Usuario.getInstance().getCorAtual());
		assertEquals(Color.GREEN, cima.getBackground());
		naEdt(() -> {
			// The first JButton in the panel swaps the colours: the current colour becomes blue
			// and the background label shows green.
			procurar(painel, JButton.class, null).doClick(0);
			return null;
		});
		assertEquals(Color.BLUE, Usuario.getInstance().getCorAtual());
		assertEquals(Color.GREEN, fundo.getBackground());
	}

	/**
	 * Looks only at direct children, unlike procurar, and matches the component name rather than
	 * the button text. Returns null when nothing matches.
	 */
	private static java.awt.Component procurarNome(java.awt.Container raiz, String nome) {
		for (java.awt.Component c : raiz.getComponents()) {
			if (nome.equals(c.getName())) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void borrachaApagaQuadradoDoTamanhoDaBarra() throws Exception {
		novo();
		CamadaImagem fundo = (CamadaImagem) escolhida();
		naEdt(() -> {
			// The eraser size is set before the tool is chosen.
			area().setBorracha(16);
			return null;
		});
		ferramenta("Borracha");
		assertTrue(GraficosTateis.getMainFrame().getBarraDaBorracha().isVisible());
		arrastar(10, 10, 20, 10);
		// pixel do meio do ponto (15,10) apagado; fora do quadrado continua branco
		assertEquals(0, fundo.getImagemOriginal().getRGB(15 * PONTO + 3, 10 * PONTO + 3) >>> 24);
		// A pixel 30 pixels down from the stroke's point row, and a pixel at point 30 past the
		// drag's end, both stay white.
		assertEquals(Color.WHITE.getRGB(), fundo.getImagemOriginal().getRGB(15 * PONTO, 10 * PONTO + 30));
		assertEquals(Color.WHITE.getRGB(), fundo.getImagemOriginal().getRGB(30 * PONTO, 10 * PONTO + 3));
		// numa imagem girada, apagar não gira a imagem outra vez; desfazer devolve o ângulo
		CamadaImagem barra = naEdt(() -> {
			CamadaImagem c = GraficosTateis.criarCamadaImagem("Barra");
			c.setImagemN(new BufferedImage(70, 14, BufferedImage.TYPE_INT_ARGB));
			c.rotacionar(Math.PI / 2);
			return c;
		});
		// A 90-degree turn swaps the 70 and 14 sides, so a second rotation during erasing would
		// change the width read after the drag.
		int largura = naEdt(() -> barra.getImagem().getWidth());
		arrastar(1, 1, 2, 1);
		assertEquals(largura, (int) naEdt(() -> barra.getImagem().getWidth()));
		menu("Desfazer");
		// The angle is a double and is compared with a 1e-9 tolerance.
		assertEquals(Math.PI / 2, barra.getTheta(), 1e-9);
	}

	@Test
	public void moverDeslocaCamadaEmPontosInteiros() throws Exception {
		novo();
		Camada ret = retangulo(10, 10, 10, 10);
		naEdt(() -> {
			// Selects the rectangle in the layer panel so that the move tool acts on it.
			GraficosTateis.getMainFrame().getPanelCamadas().selecionarCamada(ret);
			return null;
		});
		ferramenta("Mover");
		// Moves the rectangle 3 points right and 4 down. The layer's x stays 0 because the points
		// are rewritten inside the image: (10,10) goes empty and the corners land on (13,14) and
		// (23,24).
		arrastar(15, 10, 18, 14);
		assertEquals(0, ret.getX());
		assertEquals(PRETO, ret.getImagemOriginal().getRGB(13, 14));
		assertEquals(PRETO, ret.getImagemOriginal().getRGB(23, 24));
		assertEquals(0, ret.getImagemOriginal().getRGB(10, 10));
		// Undo puts the points back at (10,10) and clears (23,24).
		menu("Desfazer");
		assertEquals(PRETO, ret.getImagemOriginal().getRGB(10, 10));
		assertEquals(0, ret.getImagemOriginal().getRGB(23, 24));
		// duas camadas escolhidas: a seta leva as duas um ponto, e o foco um ponto só
		Camada outra = retangulo(40, 10, 5, 5);
		naEdt(() -> {
			// Selects list rows 0 and 1, then has the panel take the list selection. The checks
			// below expect those rows to be the two rectangles.
			GraficosTateis.getMainFrame().getPanelCamadas().getList().setSelectedIndices(new int[] { 0, 1 });
			GraficosTateis.getMainFrame().getPanelCamadas().selecionarCamada();
			return null;
		});
		ferramenta("Mover");
		int focoX = area().getFocoRetangulo().x;
		// One press of the right arrow moves each chosen layer by one point and the focus
		// rectangle by PONTO pixels: ret's right edge goes from 20 to 21 and outra's from 45 to
		// 46.
		tecla(tela(), KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
		assertEquals(focoX + PONTO, area().getFocoRetangulo().x);
		assertEquals(PRETO, ret.getImagemOriginal().getRGB(21, 15));
		assertEquals(PRETO, outra.getImagemOriginal().getRGB(46, 12));
	}

	@Test
	public void selecionarCamadaEscolheAQueTemPontoNoClique() throws Exception {
		novo();
		Camada primeiro = retangulo(10, 10, 10, 10);
		retangulo(40, 10, 10, 10);
		// After drawing, the newest rectangle is the chosen layer.
		assertNotSame(primeiro, escolhida());
		ferramenta("SelecionarCamada");
		// (10,15) is a drawn point on the first rectangle's left edge, so the tool picks that
		// layer. Both the user's chosen layer and the list selection follow.
		clicar(10, 15);
		assertSame(primeiro, escolhida());
		assertSame(primeiro, ((br.org.brilemex.graficostateis.ui.CamadaUI) GraficosTateis.getMainFrame()
				.getPanelCamadas().getList().getSelectedValue()).getCamada());
	}

	@Test
	public void zoomMudaATelaEODesenhoCaiNoPonto() throws Exception {
		novo();
		// Waits again so the icon width is read after a redraw.
		Thread.sleep(200);
		int largura = tela().getIcon().getIconWidth();
		menu("Zoom Mais");
		Thread.sleep(300);
		// Zoom Mais goes from 1 to 1.25, so the icon width becomes (int)(width*1.25).
		assertEquals((int) (largura * 1.25f), tela().getIcon().getIconWidth());
		// The mouse helper scales by the zoom, so a rectangle drawn at 1.25 still lands on point
		// (20,20).
		retangulo(10, 10, 10, 10);
		assertEquals(PRETO, escolhida().getImagemOriginal().getRGB(20, 20));
		// a linha de estado mostra o ponto sob o mouse, contado de 1
		mouse(MouseEvent.MOUSE_MOVED, 20, 20, MouseEvent.NOBUTTON, 0);
		// The status line is the component in the south of the content pane, and its first child
		// is the label that shows the point under the mouse.
		java.awt.Container rodape = (java.awt.Container) ((java.awt.BorderLayout) GraficosTateis.getMainFrame()
				.getContentPane().getLayout()).getLayoutComponent(java.awt.BorderLayout.SOUTH);
		// At zoom 1.25 the label still reports points, not pixels.
		assertEquals("(21, 21)", ((JLabel) rodape.getComponent(0)).getText());
		menu("Zoom Menos");
		menu("Zoom Menos");
		Thread.sleep(300);
		// Two Zoom Menos steps from 1.25 give 0.75, so each step changes the zoom by 0.25 rather
		// than by a factor.
		assertEquals((int) (largura * 0.75f), tela().getIcon().getIconWidth());
		menu("Zoom Padrão");
		// Zoom Padrão sets the zoom to exactly 1.
		assertEquals(1f, area().getZoom(), 0);
	}
}
