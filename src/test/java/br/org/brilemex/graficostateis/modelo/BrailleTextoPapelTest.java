/*
 * Exercises the Braille and text tools, paper size, landscape and the conversion of a grayscale
 * image into Braille dots through the editor's UI. Answers for input dialogs are queued with
 * responder before the action that opens them. Calls that block on a dialog run through
 * emOutraThread, while the test finds the dialog's fields with procurar on the event thread.
 * Checks read layer pixels with temPonto at point coordinates, or the area's rendered images at
 * pixel coordinates.
 */
package br.org.brilemex.graficostateis.modelo;

import static br.org.brilemex.graficostateis.Programa.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.persistencia.PapelDao;
import br.org.brilemex.graficostateis.ui.BarraDeBrailizar;
import br.org.brilemex.graficostateis.ui.BarraDeTexto;
import br.org.brilemex.graficostateis.utils.BrailleUtil;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;

public class BrailleTextoPapelTest {

	private static final int PRETO = Color.BLACK.getRGB();

	@Test
	public void ferramentaBrailleEscreveCelas() throws Exception {
		novo();
		ferramenta("Braille");
		// "abc" and OK are queued for the input dialog that the click opens, so responder must
		// come before clicar.
		responder("abc", "OK");
		clicar(10, 20);
		Camada braille = escolhida();
		assertTrue(braille instanceof CamadaBraille);
		assertEquals("Braille: abc", braille.getNome());
		// a = ponto 1; b = pontos 1 e 2; c = pontos 1 e 4, células a cada 3 pontos
		assertTrue(temPonto(braille, 10, 20, PRETO));
		assertFalse(temPonto(braille, 10, 21, PRETO));
		assertFalse(temPonto(braille, 11, 20, PRETO));
		assertTrue(temPonto(braille, 13, 20, PRETO));
		assertTrue(temPonto(braille, 13, 21, PRETO));
		assertFalse(temPonto(braille, 14, 20, PRETO));
		assertTrue(temPonto(braille, 16, 20, PRETO));
		assertTrue(temPonto(braille, 17, 20, PRETO));
		assertFalse(temPonto(braille, 16, 21, PRETO));
		// a cópia (Redimensionar, Recortar) escreve só nela
		naEdt(() -> {
			((CamadaBraille) braille.deepClone()).drawBraille("a", 40, 40);
			return null;
		});
		assertFalse(temPonto(braille, 40, 40, PRETO));
		// um número seguido, mais adiante, de um ordinal continua número comum
		assertEquals(new String(BrailleUtil.converterDePtParaBraille2("1 e 2")).substring(0, 2),
				new String(BrailleUtil.converterDePtParaBraille2("1 e 2º")).substring(0, 2));
		// o texto é um passo de desfazer
		menu("Desfazer");
		// A single undo removes the whole Braille layer.
		assertFalse(area().getListCamada().contains(braille));
	}

	@Test
	public void ferramentaTextoEBarraDeFonte() throws Exception {
		novo();
		ferramenta("Texto");
		responder("Ola", "OK");
		clicar(10, 30);
		CamadaTexto texto = (CamadaTexto) escolhida();
		assertEquals("Ola", texto.getNome());
		boolean algum = false;
		// Glyph pixels depend on the font, so the test only needs some black dot on row 25 between
		// x 10 and 29.
		for (int x = 10; x < 30; x++) {
			algum |= temPonto(texto, x, 25, PRETO);
		}
		assertTrue(algum);
		// With a text layer chosen, the font bar is visible and its size field starts at 12.
		BarraDeTexto barra = GraficosTateis.getMainFrame().getBarraDeTexto();
		assertTrue(barra.isVisible());
		JTextField tamanho = procurar(barra, JTextField.class, null);
		assertEquals("12", tamanho.getText());
		int largura = texto.getBounds().width;
		naEdt(() -> {
			tamanho.setText("24");
			procurar(barra, JButton.class, "Aplicar").doClick(0);
			return null;
		});
		assertEquals(24, texto.getFontSize());
		// Applying size 24 re-renders the text, which makes the layer wider.
		assertTrue(texto.getBounds().width > largura);
		naEdt(() -> {
			tamanho.setText("grande");
			return null;
		});
		// An invalid size opens a modal error, so Aplicar is clicked off the test thread; the size
		// must stay 24 after the message is closed.
		Thread aviso = emOutraThread(() -> {
			procurar(barra, JButton.class, "Aplicar").doClick(0);
			return null;
		});
		assertEquals("Tamanho inválido.", fecharAviso("OK"));
		aviso.join();
		assertEquals(24, texto.getFontSize());
	}

	@Test
	public void resolucaoMudaAFolhaEDesfazVolta() throws Exception {
		novo();
		// The drawn point gives the document a second layer, which the resolution change must
		// keep.
		naEdt(() -> GraficosTateis.criarCamadaVetorial("V").drawPoint(5, 5));
		Thread janela = emOutraThread(() -> {
			GraficosTateis.alterarResolucao();
			return null;
		});
		JDialog dialogo = esperarDialogo();
		JComboBox<?> papeis = procurar(dialogo.getContentPane(), JComboBox.class, null);
		assertEquals(3, papeis.getItemCount());
		naEdt(() -> {
			java.util.List<JTextField> campos = new java.util.ArrayList<>();
			// Collects the text fields nested one level inside the content pane's first component;
			// the first is used as the width and the second as the height.
			for (java.awt.Component c : ((java.awt.Container) dialogo.getContentPane().getComponent(0)).getComponents()) {
				if (c instanceof java.awt.Container) {
					for (java.awt.Component f : ((java.awt.Container) c).getComponents()) {
						if (f instanceof JTextField) {
							campos.add((JTextField) f);
						}
					}
				}
			}
			campos.get(0).setText("100");
			campos.get(1).setText("50");
			// Aplicar applies the size; Cancelar then closes the dialog, which lets
			// alterarResolucao return.
			procurar(dialogo.getContentPane(), JButton.class, "Aplicar").doClick(0);
			procurar(dialogo.getContentPane(), JButton.class, "Cancelar").doClick(0);
			return null;
		});
		janela.join();
		assertEquals(100 * PONTO, area().getWidth());
		assertEquals(50 * PONTO, area().getHeight());
		assertEquals(2, area().getListCamada().size());
		menu("Desfazer");
		// Undo restores the default size of 120 by 144 points.
		assertEquals(120 * PONTO, area().getWidth());
		assertEquals(144 * PONTO, area().getHeight());
	}

	@Test
	public void papelPadraoFicaGravado() throws Exception {
		// The stored paper list is read first and written back in finally, so the test leaves
		// storage as it found it.
		PapelDao dao = new PapelDao();
		Vector<Papel> original = dao.listarPapel();
		try {
			naEdt(() -> {
				br.org.brilemex.graficostateis.ui.resolucao.PainelResolucaoPapel painel =
						new br.org.brilemex.graficostateis.ui.resolucao.PainelResolucaoPapel();
				// Only text fields directly inside the panel's first component are kept, in order:
				// width, then height.
				JTextField[] campos = java.util.Arrays.stream(((java.awt.Container) painel.getComponent(0)).getComponents())
						.filter(c -> c instanceof JTextField).toArray(JTextField[]::new);
				campos[0].setText("90");
				campos[1].setText("60");
				procurar(painel, JButton.class, "Definir como padrão").doClick(0);
				return null;
			});
			Papel padrao = dao.getPadrao();
			assertEquals(90, padrao.getPontosLargura());
			assertEquals(60, padrao.getPontosAltura());
			// Defining a custom default adds one entry to the stored list.
			assertEquals(4, dao.listarPapel().size());
		} finally {
			dao.salvarPapeis(original);
		}
	}

	@Test
	public void paisagemTrocaLarguraEAlturaEAvisaParaGirar() throws Exception {
		novo();
		naEdt(() -> {
			// Landscape swaps the sheet's width and height and adds a warning layer, which becomes
			// the chosen one.
			GraficosTateis.definirPaisagem();
			return null;
		});
		assertTrue(area().getPapel().isPaisagem());
		assertEquals(144 * PONTO, area().getWidth());
		assertEquals(120 * PONTO, area().getHeight());
		Camada aviso = escolhida();
		assertEquals("Aviso: Gire a folha 2", aviso.getNome());
		// x of at most 1 and a bottom of at least 117 put the warning along the left edge down to
		// the bottom; a height greater than the width shows it runs vertically.
		assertTrue(aviso.getBounds().x <= 1 && aviso.getBounds().y + aviso.getBounds().height >= 117);
		assertTrue(aviso.getBounds().height > aviso.getBounds().width);
		naEdt(() -> {
			// A second call returns to portrait.
			GraficosTateis.definirPaisagem();
			return null;
		});
		assertFalse(area().getPapel().isPaisagem());
		assertEquals(120 * PONTO, area().getWidth());
		assertEquals(2, area().getListCamada().size());
	}

	@Test
	public void brailizarImagemCinzaViraPontos() throws Exception {
		novo();
		// Builds a 70 by 70 image with a dark gray (100) left half and a light gray (240) right
		// half, then selects it so the Brailizar bar appears.
		CamadaImagem img = naEdt(() -> {
			CamadaImagem c = GraficosTateis.criarCamadaImagem("Cinza");
			BufferedImage bi = new BufferedImage(70, 70, BufferedImage.TYPE_INT_ARGB);
			java.awt.Graphics g = bi.getGraphics();
			g.setColor(new Color(100, 100, 100));
			g.fillRect(0, 0, 35, 70);
			g.setColor(new Color(240, 240, 240));
			g.fillRect(35, 0, 35, 70);
			c.setImagemN(bi);
			GraficosTateis.getMainFrame().getPanelCamadas().selecionarCamada();
			return c;
		});
		BarraDeBrailizar barra = GraficosTateis.getMainFrame().getBarraDeBrailizar();
		assertTrue(barra.isVisible());
		assertEquals(50, barra.getBrailizarSlide().getValue());
		// Visualizar: a prévia braillizada mostra o cinza claro como pontos; a folha quadriculada, as linhas
		menu("Mostrar Brailizado");
		menu("Mostrar Folha Quadriculada");
		// The pause gives the repaint time to update the area's buffered image before it is read.
		Thread.sleep(300);
		assertEquals(PRETO, area().getBufferedImage().getRGB(6 * PONTO + 3, 3));
		assertEquals(Color.LIGHT_GRAY.getRGB(), area().getBufferedImage().getRGB(20 * PONTO, 20 * PONTO + 3));
		menu("Esconder Brailizado");
		menu("Esconder Folha Quadriculada");
		Thread.sleep(300);
		assertEquals(new Color(240, 240, 240).getRGB(), area().getBufferedImage().getRGB(6 * PONTO + 3, 3));
		assertEquals(Color.WHITE.getRGB(), area().getBufferedImage().getRGB(20 * PONTO, 20 * PONTO + 3));
		// 30 is queued as the answer to the tolerance prompt that Brailizar opens.
		responder("30", "OK");
		menu("Brailizar");
		assertTrue(img.isBraillizar());
		assertEquals(30, img.getToleranciaBraille());
		BufferedImage pontos = img.getImagem();
		// With tolerance 30, the dark half gives a dot at the first cell, and column 6 of the
		// light half gives none.
		assertEquals(PRETO, pontos.getRGB(PONTO / 2, PONTO / 2));
		assertEquals(0, pontos.getRGB(6 * PONTO + PONTO / 2, PONTO / 2));
		naEdt(() -> {
			// Moving the slider writes straight into the layer's tolerance.
			barra.getBrailizarSlide().setValue(70);
			return null;
		});
		assertEquals(70, img.getToleranciaBraille());
	}
}
