/*
 * Drives the editor through the static helpers imported from Programa to check editing commands
 * end to end. It covers copy, paste and cut of a rectangular selection, erasing with the Apagar
 * menu and the Delete key, resizing by a handle, rotating, inverting and the undo history. Each
 * test starts with novo() for a fresh document, acts through tool names, mouse events and menu
 * names, and then reads back the chosen layer, the drawing area or the system clipboard. Vector
 * layers' original images are read at point coordinates. Image layers, clipboard copies and area
 * images are read at pixel coordinates scaled by PONTO.
 */
package br.org.brilemex.graficostateis.ferramentas;

import static br.org.brilemex.graficostateis.Programa.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class EdicaoTest {

	/**
	 * Packed ARGB of opaque black, compared with getRGB results; fully transparent pixels compare
	 * as 0.
	 */
	private static final int PRETO = Color.BLACK.getRGB();

	@Test
	public void copiarEColarPelaAreaDeTransferencia() throws Exception {
		novo();
		retangulo(10, 10, 10, 10);
		ferramenta("SelecaoRetangular");
		// The drag from (8,8) to (15,15) gives a 7 by 7 point region that overlaps the corner of
		// the rectangle drawn at (10,10); the asserted selection is in pixels, so each value is
		// multiplied by PONTO.
		arrastar(8, 8, 15, 15);
		assertEquals(new Rectangle(8 * PONTO, 8 * PONTO, 7 * PONTO, 7 * PONTO), area().getAreaSelecionada());
		menu("Copiar");
		BufferedImage copia = (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard()
				.getData(DataFlavor.imageFlavor);
		assertEquals(7 * PONTO, copia.getWidth());
		// o canto do retângulo (10,10) fica no ponto (2,2) da cópia
		assertEquals(PRETO, copia.getRGB(2 * PONTO + 3, 2 * PONTO + 3));
		// Point (4,4) of the copy is page point (12,12), inside the rectangle, where only the
		// outline is drawn, so the pixel is transparent.
		assertEquals(0, copia.getRGB(4 * PONTO + 3, 4 * PONTO + 3));
		menu("Colar");
		// Pasting adds a new image layer and makes it the chosen one.
		assertTrue(escolhida() instanceof CamadaImagem);
		assertTrue(escolhida().getNome().startsWith("Cópia"));
		assertEquals(PRETO, escolhida().getImagemOriginal().getRGB(2 * PONTO + 3, 2 * PONTO + 3));
	}

	@Test
	public void recortarTiraDaCamadaEDesfazDevolve() throws Exception {
		novo();
		Camada ret = retangulo(10, 10, 10, 10);
		ferramenta("SelecaoRetangular");
		arrastar(8, 8, 15, 15);
		// Recortar replaces the vector layer with an image layer holding what is left outside the
		// selection.
		menu("Recortar");
		Camada recortada = escolhida();
		assertTrue(recortada instanceof CamadaImagem);
		assertFalse(area().getListCamada().contains(ret));
		// Passing the layer's own offset to getImagem renders the remainder in page coordinates.
		// The cut corner (10,10) is therefore empty, while the far corner (20,20), outside the
		// 8..15 selection, stays black.
		BufferedImage resto = ((CamadaImagem) recortada).getImagem(recortada.getX(), recortada.getY());
		assertEquals(0, resto.getRGB(10 * PONTO + 3, 10 * PONTO + 3));
		assertEquals(PRETO, resto.getRGB(20 * PONTO + 3, 20 * PONTO + 3));
		// One undo brings back the same vector layer object, not a copy, so contains(ret) holds
		// and its point-scale corner is black again.
		menu("Desfazer");
		assertTrue(area().getListCamada().contains(ret));
		assertEquals(PRETO, ret.getImagemOriginal().getRGB(10, 10));
	}

	@Test
	public void apagarEDeleteApagamASelecao() throws Exception {
		novo();
		// In a new document the chosen layer is the white background image layer.
		CamadaImagem fundo = (CamadaImagem) escolhida();
		ferramenta("SelecaoRetangular");
		arrastar(0, 0, 5, 5);
		menu("Apagar");
		// Apagar sets the selected pixels' alpha to 0, which the >>> 24 check reads; pixels
		// outside the selection stay white, and the selection is cleared afterwards.
		assertEquals(0, fundo.getImagemOriginal().getRGB(2 * PONTO, 2 * PONTO) >>> 24);
		assertEquals(Color.WHITE.getRGB(), fundo.getImagemOriginal().getRGB(8 * PONTO, 2 * PONTO));
		assertEquals(null, area().getAreaSelecionada());

		// na camada vetorial a elipse apaga o meio e deixa os cantos
		CamadaVetorial ret = retangulo(20, 20, 10, 10);
		ferramenta("SelecaoElipse");
		// The ellipse from (19,19) to (31,31) covers the middle of the rectangle's top edge at
		// (25,20) but not its corner at (20,20).
		arrastar(19, 19, 31, 31);
		// The Delete key on the canvas erases like Apagar; on a vector layer it first converts the
		// layer to an image layer, which becomes the chosen one.
		tecla(tela(), KeyEvent.KEY_PRESSED, KeyEvent.VK_DELETE);
		Camada convertida = escolhida();
		assertTrue(convertida instanceof CamadaImagem);
		BufferedImage imagem = ((CamadaImagem) convertida).getImagem(convertida.getX(), convertida.getY());
		assertEquals(0, imagem.getRGB(25 * PONTO + 3, 20 * PONTO + 3));
		assertEquals(PRETO, imagem.getRGB(20 * PONTO + 3, 20 * PONTO + 3));
		// na camada de imagem, uma elipse que começa antes da camada apaga o que a cobre
		arrastar(15, 23, 27, 35);
		tecla(tela(), KeyEvent.KEY_PRESSED, KeyEvent.VK_DELETE);
		imagem = convertida.getImagem();
		assertEquals(0, imagem.getRGB(3, 9 * PONTO + 3));
		assertEquals(PRETO, imagem.getRGB(10 * PONTO + 3, 9 * PONTO + 3));
		// Two undos reverse the second erase and then the conversion, which restores the original
		// vector layer.
		menu("Desfazer");
		menu("Desfazer");
		assertTrue(area().getListCamada().contains(ret));
		assertEquals(PRETO, ret.getImagemOriginal().getRGB(25, 20));
	}

	@Test
	public void redimensionarPelaBordaDireitaEDesfazer() throws Exception {
		novo();
		Camada ret = retangulo(10, 10, 10, 10);
		ferramenta("Redimensionar");
		// à direita da caixa, na altura do meio: alça E
		mouse(MouseEvent.MOUSE_MOVED, 22, 15, MouseEvent.NOBUTTON, 0);
		mouse(MouseEvent.MOUSE_PRESSED, 22, 15, MouseEvent.BUTTON1, 1);
		mouse(MouseEvent.MOUSE_DRAGGED, 27, 15, MouseEvent.BUTTON1, 0);
		// The width grows by the release-minus-press distance, 32 - 22 = 10, so 10 becomes 20
		// while x, y and height stay the same; the drag to 27 is only an intermediate step.
		mouse(MouseEvent.MOUSE_RELEASED, 32, 15, MouseEvent.BUTTON1, 1);
		// Resizing replaces the layer with a new one, so undo must both put ret back and remove
		// nova.
		Camada nova = escolhida();
		assertEquals(new Rectangle(10, 10, 20, 10), nova.getBounds());
		assertEquals(PRETO, nova.getImagemOriginal().getRGB(30, 10));
		menu("Desfazer");
		assertTrue(area().getListCamada().contains(ret));
		assertFalse(area().getListCamada().contains(nova));
		assertEquals(new Rectangle(10, 10, 10, 10), ret.getBounds());

		// o mesmo com figuras guardadas por pontos (hexágono)
		ferramenta("Hexagono");
		arrastar(60, 60, 70, 60);
		Camada hexagono = escolhida();
		// The hexagon's bounds are taken as drawn rather than predicted, because the shape is
		// stored as points.
		Rectangle antes = hexagono.getBounds();
		ferramenta("Redimensionar");
		mouse(MouseEvent.MOUSE_MOVED, antes.x + antes.width + 2, 60, MouseEvent.NOBUTTON, 0);
		mouse(MouseEvent.MOUSE_PRESSED, antes.x + antes.width + 2, 60, MouseEvent.BUTTON1, 1);
		// The press is 2 points right of the box and the release 10 further right, so the width
		// must grow by exactly 10.
		mouse(MouseEvent.MOUSE_RELEASED, antes.x + antes.width + 12, 60, MouseEvent.BUTTON1, 1);
		assertEquals(antes.width + 10, escolhida().getBounds().width);
		menu("Desfazer");
		assertEquals(antes, hexagono.getBounds());
	}

	@Test
	public void girarEDesfazer() throws Exception {
		novo();
		Camada fundo = escolhida();
		Camada ret = retangulo(10, 10, 20, 4);
		// Girar rotates the chosen layer, here the 20 by 4 rectangle, by a mouse drag.
		menu("Girar");
		// solto 157 pontos à esquerda: theta = 1,57, quase um quarto de volta
		mouse(MouseEvent.MOUSE_PRESSED, 200, 12, MouseEvent.BUTTON1, 1);
		mouse(MouseEvent.MOUSE_RELEASED, 43, 12, MouseEvent.BUTTON1, 1);
		Rectangle girado = ret.getBounds();
		// Nearly a quarter turn swaps the proportions, so the wide, flat box becomes tall and
		// narrow.
		assertTrue(girado.height > 15 && girado.width < 8);
		// com outra camada escolhida, a tela mostra a camada desvirada
		naEdt(() -> {
			GraficosTateis.getMainFrame().getPanelCamadas().selecionarCamada(fundo);
			return null;
		});
		menu("Desfazer");
		assertEquals(new Rectangle(10, 10, 20, 4), ret.getBounds());
		// Point (29,10) is the far end of the unrotated rectangle's top edge; after undo, the
		// clean image must show it black even though this layer is not the chosen one.
		assertEquals(PRETO, (int) naEdt(() -> area().getImagemLimpa().getRGB(29 * PONTO + 3, 10 * PONTO + 3)));
		// Refazer reapplies the same rotation, so the bounds match the rotated ones exactly.
		menu("Refazer");
		assertEquals(girado, ret.getBounds());
	}

	@Test
	public void inverterTrocaPontosEBrancosEDesfaz() throws Exception {
		novo();
		CamadaVetorial ret = retangulo(10, 10, 10, 10);
		// Inverter swaps the layer's pixels: the outline becomes transparent and the interior
		// becomes black.
		menu("Inverter");
		assertTrue(ret.isInvertido());
		assertEquals(0, ret.getImagemOriginal().getRGB(10, 10));
		assertEquals(PRETO, ret.getImagemOriginal().getRGB(15, 15));
		// o rótulo segue o estado da camada quando o menu abre
		javax.swing.JMenu filtros = GraficosTateis.getMainFrame().getJMenuBar().getMenu(5);
		naEdt(() -> {
			filtros.setSelected(true);
			filtros.setSelected(false);
			return null;
		});
		assertEquals("Desinverter", filtros.getItem(0).getText());
		menu("Desfazer");
		// Undo clears the inverted flag and redraws the outline black.
		assertFalse(ret.isInvertido());
		assertEquals(PRETO, ret.getImagemOriginal().getRGB(10, 10));
	}

	@Test
	public void historicoGuardaNoMaximoDezesseisAcoes() throws Exception {
		novo();
		// A standalone Historico, separate from the document, is fed 20 actions that each record
		// their own index when undone.
		br.org.brilemex.graficostateis.historico.Historico h = new br.org.brilemex.graficostateis.historico.Historico();
		java.util.List<Integer> desfeitas = new java.util.ArrayList<Integer>();
		for (int i = 0; i < 20; i++) {
			// n holds a per-iteration copy of i, so each anonymous action captures its own index.
			int n = i;
			h.adicionarAcao(new br.org.brilemex.graficostateis.historico.Acao() {
				public void desfazer() {
					desfeitas.add(n);
				}

				public void refazer() {
				}
			});
		}
		// Twenty undo calls on a history that holds only 16 actions; the extra four calls find
		// nothing to undo.
		for (int i = 0; i < 20; i++) {
			h.desfazerUltimaModificacao();
		}
		// as 16 mais novas, em ordem: da 19 à 4
		assertEquals(16, desfeitas.size());
		// The last undone index is 4, so the four oldest actions, 0 to 3, were dropped as newer
		// ones arrived.
		assertEquals(4, (int) desfeitas.get(15));
	}
}
