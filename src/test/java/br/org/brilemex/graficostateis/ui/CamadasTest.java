/*
 * Tests the layer panel of the main window: hiding, deleting and merging with undo, renaming,
 * choosing an empty layer, reordering, moving focus and the right-click menu. The helpers build
 * two rectangle layers (duas), read a row's layer (linha) and fake mouse clicks on a row
 * (clicarLista). Each test then works mostly through named menu entries and checks the layer list,
 * the list model and painted pixels. Row 0 is the top layer, so after duas the rows are B, A and
 * the background layer whose name starts with Fundo.
 */
package br.org.brilemex.graficostateis.ui;

import static br.org.brilemex.graficostateis.Programa.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenuItem;

import org.junit.Test;

public class CamadasTest {

	private static JList<?> lista() {
		return GraficosTateis.getMainFrame().getPanelCamadas().getList();
	}

	private static Camada linha(int i) {
		// Each model element is a CamadaUI row, and getCamada gives the layer it shows.
		return ((CamadaUI) lista().getModel().getElementAt(i)).getCamada();
	}

	/** Duas camadas com um retângulo cada; a de cima fica escolhida. */
	private static CamadaVetorial[] duas() throws Exception {
		// A's outline runs from 10 to 20 and B's from 15 to 25, so point (20,20) lies only on A
		// and point (25,25) only on B; the pixel checks rely on this. B is created last and so
		// sits at row 0.
		novo();
		return naEdt(() -> {
			CamadaVetorial a = GraficosTateis.criarCamadaVetorial("A");
			a.drawRect(10, 10, 10, 10);
			CamadaVetorial b = GraficosTateis.criarCamadaVetorial("B");
			b.drawRect(15, 15, 10, 10);
			area().refreshAll();
			return new CamadaVetorial[] { a, b };
		});
	}

	/**
	 * Sends press, release and click x pixels from the row's left edge and 10 below its top; x 10
	 * hits the eye, x 60 the name. The popup-trigger flag is set only on the press of button 3.
	 */
	private static void clicarLista(int linha, int x, int cliques, int botao) throws Exception {
		naEdt(() -> {
			Rectangle r = lista().getCellBounds(linha, linha);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				lista().dispatchEvent(new MouseEvent(lista(), id, 0, 0, r.x + x, r.y + 10, cliques,
						botao == MouseEvent.BUTTON3 && id == MouseEvent.MOUSE_PRESSED, botao));
			}
			return null;
		});
	}

	@Test
	public void esconderPeloOlhoEPeloMenu() throws Exception {
		CamadaVetorial[] c = duas();
		assertSame(c[1], linha(0));
		clicarLista(0, 10, 1, MouseEvent.BUTTON1);
		assertFalse(c[1].isVisivel());
		// The sleep gives the area time to repaint before its pixels are read; B's corner (25,25)
		// turns white while A's corner (20,20) stays drawn.
		Thread.sleep(200);
		// a camada escondida sai da tela, a outra continua
		assertEquals(Color.WHITE.getRGB(), area().getBufferedImage().getRGB(25 * PONTO + 3, 25 * PONTO + 3));
		assertTrue(area().getBufferedImage().getRGB(20 * PONTO + 3, 20 * PONTO + 3) != Color.WHITE.getRGB());
		menu("Esconder/Mostrar camada");
		assertTrue(c[1].isVisivel());
	}

	@Test
	public void apagarCamadaEDesfazer() throws Exception {
		CamadaVetorial[] c = duas();
		naEdt(() -> {
			// Row 0 is B, so deleting it leaves A and the background as 2 rows, and undo restores
			// the third.
			lista().setSelectedIndex(0);
			return null;
		});
		menu("Apagar camada");
		assertFalse(area().getListCamada().contains(c[1]));
		assertEquals(2, lista().getModel().getSize());
		menu("Desfazer");
		assertTrue(area().getListCamada().contains(c[1]));
		assertEquals(3, lista().getModel().getSize());
	}

	@Test
	public void mesclarJuntaAsSelecionadas() throws Exception {
		CamadaVetorial[] c = duas();
		naEdt(() -> {
			// Rows 0 and 1 are B and A. The merge replaces them by one image layer, so 3 layers
			// become 2, and that image holds both A's corner (10,10) and B's corner (25,25) in
			// black.
			lista().setSelectedIndices(new int[] { 0, 1 });
			GraficosTateis.getMainFrame().getPanelCamadas().selecionarCamada();
			return null;
		});
		menu("Mesclar camadas");
		assertEquals(2, area().getListCamada().size());
		Camada mesclada = escolhida();
		assertTrue(mesclada instanceof CamadaImagem);
		BufferedImage imagem = mesclada.getImagem();
		assertEquals(Color.BLACK.getRGB(), imagem.getRGB(10 * PONTO + 3, 10 * PONTO + 3));
		assertEquals(Color.BLACK.getRGB(), imagem.getRGB(25 * PONTO + 3, 25 * PONTO + 3));
		menu("Desfazer");
		assertTrue(area().getListCamada().contains(c[0]) && area().getListCamada().contains(c[1]));
		assertFalse(area().getListCamada().contains(mesclada));
	}

	@Test
	public void renomearMantemONomeQuandoEmBranco() throws Exception {
		CamadaVetorial[] c = duas();
		// The answer is set up before the prompt opens; a blank answer keeps the old name, and a
		// double click at x 60 opens the same prompt.
		responder("Rios", "OK");
		menu("Renomear camada");
		assertEquals("Rios", c[1].getNome());
		assertEquals("Rios", nomeNaLinha(0));
		responder("   ", "OK");
		menu("Renomear camada");
		assertEquals("Rios", c[1].getNome());
		responder("Mar", "OK");
		clicarLista(0, 60, 2, MouseEvent.BUTTON1);
		assertEquals("Mar", c[1].getNome());
		assertEquals("Mar", nomeNaLinha(0));
	}

	/** O nome que a linha mostra na tela, depois de pintada. */
	private static String nomeNaLinha(int i) throws Exception {
		// Child 1 of the row is read as the label holding the name.
		Thread.sleep(200);
		return naEdt(() -> ((javax.swing.JLabel) ((CamadaUI) lista().getModel().getElementAt(i)).getComponent(1)).getText());
	}

	@Test
	public void clicarNaLinhaDeUmaCamadaVaziaAEscolhe() throws Exception {
		novo();
		// Undo removes the rectangle but leaves its layer in the list. Clicking row 1 first moves
		// the choice away, so the click on row 0 must choose the empty layer again.
		Camada vazia = retangulo(10, 10, 10, 10);
		menu("Desfazer");
		clicarLista(1, 60, 1, MouseEvent.BUTTON1);
		clicarLista(0, 60, 1, MouseEvent.BUTTON1);
		assertSame(vazia, escolhida());
	}

	@Test
	public void arrastarNaListaMudaAOrdem() throws Exception {
		CamadaVetorial[] c = duas();
		naEdt(() -> {
			// moverDePara is reached by reflection, so moving row 2 to row 0 is done without a
			// real drag gesture.
			lista().setSelectedIndex(2);
			DefaultListModel<?> modelo = (DefaultListModel<?>) lista().getModel();
			javax.swing.TransferHandler th = lista().getTransferHandler();
			java.lang.reflect.Method mover = th.getClass().getDeclaredMethod("moverDePara", int.class, int.class);
			mover.setAccessible(true);
			mover.invoke(th, 2, 0);
			return modelo;
		});
		// o fundo foi para o topo da lista e fica por cima das outras na tela
		assertTrue(linha(0).getNome().startsWith("Fundo"));
		assertSame(c[1], linha(1));
		// getOrdem grows toward the top of the list, and the background, now on top, covers A's
		// corner at (10,10).
		assertTrue(linha(0).getOrdem() > c[1].getOrdem() && c[1].getOrdem() > c[0].getOrdem());
		Thread.sleep(200);
		assertEquals(Color.WHITE.getRGB(), area().getBufferedImage().getRGB(10 * PONTO + 3, 10 * PONTO + 3));
	}

	@Test
	public void focarPainelEMenuDoBotaoDireito() throws Exception {
		duas();
		naEdt(() -> {
			tela().requestFocusInWindow();
			return null;
		});
		menu("Focar painel de camadas");
		Thread.sleep(200);
		assertTrue(lista().isFocusOwner());
		// com o menu aberto, o item diz para onde o foco vai e o leva de volta
		javax.swing.JMenu camadas = GraficosTateis.getMainFrame().getJMenuBar().getMenu(4);
		naEdt(() -> {
			camadas.doClick(0);
			return null;
		});
		Thread.sleep(200);
		naEdt(() -> {
			camadas.getItem(0).setArmed(true);
			return null;
		});
		menu("Focar tela de pintura");
		Thread.sleep(200);
		assertTrue(tela().isFocusOwner());

		// botão direito numa camada de imagem: "Braillizar <nome>"
		clicarLista(2, 60, 1, MouseEvent.BUTTON3);
		Camada fundo = linha(2);
		assertSame(fundo, escolhida());
		JMenuItem braillizar = procurar(GraficosTateis.getMainFrame().getLayeredPane(), JMenuItem.class,
				"Braillizar " + fundo.getNome());
		naEdt(() -> {
			braillizar.doClick(0);
			return null;
		});
		assertTrue(fundo.isBraillizar());
	}
}
