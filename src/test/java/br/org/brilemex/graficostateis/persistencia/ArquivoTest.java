/*
 * Covers saving and opening documents, the save and overwrite prompts, a file that is not a zip,
 * the unsaved-work question, GRB export and import, image export and import, and clipart
 * insertion. Round trips compare the keys from nomes and the composed original image pixel by
 * pixel. Calls that block on dialogs run on another thread, while responder, fecharAviso and
 * esperarDialogo answer the dialogs.
 */
package br.org.brilemex.graficostateis.persistencia;

import static br.org.brilemex.graficostateis.Programa.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.ferramentas.FiltroInverter;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaBraille;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.CamadaTexto;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.ui.menu.arquivo.AbrirMenuItem;
import br.org.brilemex.graficostateis.ui.menu.arquivo.SalvarMenuItem;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArquivoTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	/**
	 * One key per layer joins name, visibility, inversion and x offset; sorting makes the
	 * comparison ignore layer order.
	 */
	private static List<String> nomes() {
		List<String> nomes = new ArrayList<String>();
		for (Camada c : area().getListCamada()) {
			nomes.add(c.getNome() + "/" + c.isVisivel() + "/" + c.isInvertido() + "/" + c.getX());
		}
		Collections.sort(nomes);
		return nomes;
	}

	/**
	 * Asserts equal widths, then loops over a's height and width, so each ARGB value must match,
	 * with the coordinates in any failure message.
	 */
	private static void assertMesmaImagem(BufferedImage a, BufferedImage b) {
		assertEquals(a.getWidth(), b.getWidth());
		for (int y = 0; y < a.getHeight(); y++) {
			for (int x = 0; x < a.getWidth(); x++) {
				assertEquals("pixel " + x + "," + y, a.getRGB(x, y), b.getRGB(x, y));
			}
		}
	}

	@Test
	public void salvarNovoEAbrirDevolvemAMesmaPagina() throws Exception {
		novo();
		File arquivo = new File(pasta.getRoot(), "pagina.grt");
		// Builds one layer of each kind: vector, inverted vector, Braille shifted by setX, text
		// with a 14-point font, image moved by setY, and a hidden vector.
		naEdt(() -> {
			CamadaVetorial v = GraficosTateis.criarCamadaVetorial("Vetor");
			v.drawRect(2, 2, 10, 8);
			v.drawLine(0, 20, 30, 20);
			CamadaVetorial invertida = GraficosTateis.criarCamadaVetorial("Invertida");
			invertida.drawOval(40, 40, 10, 10);
			FiltroInverter.iniciarInvercaoCamada(invertida);
			CamadaBraille b = GraficosTateis.criarCamadaBraille("Braille");
			b.drawBraille("abc", 20, 5);
			b.setX(3);
			GraficosTateis.criarCamadaTexto("Texto");
			CamadaTexto t = (CamadaTexto) escolhida();
			t.setFont(new Font("SansSerif", Font.PLAIN, 14));
			t.drawText("Oi", 50, 80);
			CamadaImagem img = GraficosTateis.criarCamadaImagem("Imagem");
			BufferedImage bi = new BufferedImage(70, 70, BufferedImage.TYPE_INT_ARGB);
			bi.getGraphics().setColor(Color.BLACK);
			bi.getGraphics().fillRect(0, 0, 35, 35);
			img.setImagemN(bi);
			img.setY(100);
			GraficosTateis.criarCamadaVetorial("Escondida").drawPoint(60, 60);
			escolhida().setVisivel(false);
			GraficosTateis.salvar(arquivo);
			return null;
		});
		assertEquals("pagina.grt - Monet", GraficosTateis.getMainFrame().getTitle());
		try (ZipFile zip = new ZipFile(arquivo)) {
			assertTrue(zip.getEntry("papel.xml") != null);
			assertEquals(8 + 1 + 1, zip.size());
		}
		BufferedImage antes = naEdt(() -> area().getImagemOriginal());
		List<String> nomesAntes = nomes();

		// novo leaves only the background, so every layer present after abrir comes from the file.
		novo();
		assertEquals(1, area().getListCamada().size());
		naEdt(() -> {
			GraficosTateis.abrir(arquivo);
			return null;
		});
		assertEquals(nomesAntes, nomes());
		// The layer panel must list seven entries after opening.
		assertEquals(7, GraficosTateis.getMainFrame().getPanelCamadas().getList().getModel().getSize());
		assertMesmaImagem(antes, naEdt(() -> area().getImagemOriginal()));
		for (Camada c : area().getListCamada()) {
			if (c instanceof CamadaTexto) {
				assertEquals(14, ((CamadaTexto) c).getFontSize());
			}
		}
	}

	@Test
	public void salvarPedeNomePoeGrtEPerguntaAntesDeSobrescrever() throws Exception {
		novo();
		naEdt(() -> GraficosTateis.criarCamadaVetorial("V").drawPoint(1, 1));
		File sem = new File(pasta.getRoot(), "desenho");
		responder(sem.getPath(), "Salvar");
		// With no file yet, salvar opens the save dialog, which is answered with a path that has
		// no extension; the file is written as desenho.grt and recorded in the area.
		assertEquals(JOptionPane.OK_OPTION, (int) naEdt(() -> SalvarMenuItem.salvar()));
		File com = new File(pasta.getRoot(), "desenho.grt");
		assertTrue(com.exists());
		assertEquals(com, area().getArquivoSalvo());

		// já tem arquivo: salva direto, sem diálogo
		long tamanho = com.length();
		naEdt(() -> GraficosTateis.criarCamadaVetorial("W").drawPoint(2, 2));
		// Once a file is recorded, saving writes straight to it, and the extra layer makes the
		// file larger.
		assertEquals(JOptionPane.OK_OPTION, (int) naEdt(() -> SalvarMenuItem.salvar()));
		assertTrue(com.length() > tamanho);

		// salvar e salvar como de "desenho", que já existe como desenho.grt, perguntam; "Não" não grava
		naEdt(() -> {
			// Clearing the recorded file makes both save entries open the dialog again.
			area().setArquivoSalvo(null);
			return null;
		});
		// Each entry blocks on dialogs, so it runs off the test thread; the answer "desenho" maps
		// to the existing desenho.grt, which triggers the overwrite question, and "Não" declines
		// it.
		for (Callable<?> salvar : new Callable<?>[] { SalvarMenuItem::salvar, SalvarMenuItem::escolherArquivoSalvar }) {
			Thread t = emOutraThread(salvar);
			responder(sem.getPath(), "Salvar").join();
			assertEquals("Deseja sobreescrever o arquivo?", fecharAviso("Não"));
			t.join();
		}
	}

	@Test
	public void abrirArquivoQueNaoEZipMostraErro() throws Exception {
		novo();
		naEdt(() -> {
			GraficosTateis.salvar(new File(pasta.getRoot(), "boa.grt"));
			return null;
		});
		File ruim = pasta.newFile("ruim.grt");
		// Plain bytes, so the file is not a zip archive.
		Files.write(ruim.toPath(), "nada".getBytes());
		Thread t = emOutraThread(() -> {
			AbrirMenuItem.abrirDialogo();
			return null;
		});
		responder(ruim.getPath(), "Abrir").join();
		assertTrue(fecharAviso("OK").toString().startsWith("Erro: "));
		t.join();
		// a área ficou vazia: não está mais ligada a boa.grt, que salvar sobrescreveria
		assertEquals(null, area().getArquivoSalvo());
		novo();
		assertEquals(1, area().getListCamada().size());
	}

	@Test
	public void novoComTrabalhoNaoSalvoPergunta() throws Exception {
		novo();
		Camada fundo = escolhida();
		naEdt(() -> {
			GraficosTateis.criarCamadaVetorial("V").drawPoint(1, 1);
			GraficosTateis.salvar(new File(pasta.getRoot(), "salva.grt"));
			GraficosTateis.getMainFrame().getPanelCamadas().selecionarCamada(fundo);
			return null;
		});
		// apagar no fundo depois de salvar: Novo pergunta; Cancelar mantém o documento
		ferramenta("Borracha");
		clicar(5, 5);
		// Cancel is queued for the question that criarNovoDocumento asks, because erasing on the
		// background changed the document after it was saved.
		responder(null, "Cancelar");
		naEdt(() -> {
			GraficosTateis.criarNovoDocumento();
			return null;
		});
		assertTrue(area().getArquivoSalvo() != null);
		// fechar a janela pergunta o mesmo; Cancelar a mantém aberta
		Thread pergunta = responder(null, "Cancelar");
		naEdt(() -> {
			// A WINDOW_CLOSING event goes through the same question, which is answered on another
			// thread.
			GraficosTateis.getMainFrame().dispatchEvent(new java.awt.event.WindowEvent(
					GraficosTateis.getMainFrame(), java.awt.event.WindowEvent.WINDOW_CLOSING));
			return null;
		});
		pergunta.join();
		assertTrue(GraficosTateis.getMainFrame().isShowing());
		// Descartar drops the work, so the new document has no file and the plain title.
		responder(null, "Descartar");
		naEdt(() -> {
			GraficosTateis.criarNovoDocumento();
			return null;
		});
		assertEquals(null, area().getArquivoSalvo());
		assertEquals("Monet", GraficosTateis.getMainFrame().getTitle());
	}

	@Test
	public void exportarEImportarGrbDevolvemOsMesmosPontos() throws Exception {
		novo();
		File grb = new File(pasta.getRoot(), "grade");
		naEdt(() -> {
			CamadaVetorial v = GraficosTateis.criarCamadaVetorial("V");
			v.drawRect(2, 3, 10, 8);
			// área vermelha sai pela textura 1
			v.guardarPreencher(Color.RED.getRGB(), 5, 5);
			// The buffer is redrawn so the fill is present before the export reads it.
			v.redesenharBuffer();
			GraficosTateis.exportar(grb, "Arquivo *.grb");
			return null;
		});
		File arquivo = new File(pasta.getRoot(), "grade.grb");
		List<String> linhas = Files.readAllLines(arquivo.toPath());
		// One line per row, 144 rows of 120 characters, with '*' marking a dot.
		assertEquals(144, linhas.size());
		assertEquals(120, linhas.get(0).length());
		// Row 3, column 2 is the rectangle's top-left; column 13 is past its right edge at 12.
		assertEquals('*', linhas.get(3).charAt(2));
		assertEquals(' ', linhas.get(3).charAt(13));
		// dentro do retângulo: textura1 tem ponto em (0,0) e (2,2) a cada 4
		assertEquals('*', linhas.get(4).charAt(4));
		assertEquals(' ', linhas.get(4).charAt(5));
		assertEquals('*', linhas.get(6).charAt(6));

		novo();
		naEdt(() -> {
			GraficosTateis.importarGRB(arquivo);
			return null;
		});
		CamadaVetorial importada = (CamadaVetorial) escolhida();
		assertTrue(importada.getNome().startsWith("GRB"));
		for (int y = 0; y < 144; y++) {
			for (int x = 0; x < 120; x++) {
				boolean ponto = importada.getImagemOriginal().getRGB(x, y) == Color.BLACK.getRGB();
				// After import, every '*' must be a black pixel and every other character a
				// non-black one.
				assertEquals(x + "," + y, linhas.get(y).charAt(x) == '*', ponto);
			}
		}
	}

	@Test
	public void exportarImagemPoeExtensaoPng() throws Exception {
		novo();
		naEdt(() -> {
			GraficosTateis.criarCamadaVetorial("V").drawRect(1, 1, 5, 5);
			// The .bmp name gets .png appended, while the .jpg name is kept and read back under
			// that name.
			GraficosTateis.exportar(new File(pasta.getRoot(), "desenho.bmp"), "Arquivos de imagem: *.png");
			GraficosTateis.exportar(new File(pasta.getRoot(), "pagina.jpg"), "Arquivos de imagem: *.png");
			return null;
		});
		assertEquals(840, javax.imageio.ImageIO.read(new File(pasta.getRoot(), "desenho.bmp.png")).getWidth());
		// o jpg mostra a página como o png: papel branco, pontos pretos
		BufferedImage jpg = javax.imageio.ImageIO.read(new File(pasta.getRoot(), "pagina.jpg"));
		// The low byte is the blue channel; because JPEG is lossy, thresholds separate dark from
		// light instead of exact colours.
		assertTrue((jpg.getRGB(1 * PONTO + 3, 1 * PONTO + 3) & 0xff) < 100);
		assertTrue((jpg.getRGB(3 * PONTO + 3, 3 * PONTO + 3) & 0xff) > 200);
	}

	@Test
	public void importarImagemViraCamadaDeImagem() throws Exception {
		novo();
		File png = new File(pasta.getRoot(), "casa.png");
		BufferedImage bi = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		javax.imageio.ImageIO.write(bi, "png", png);
		// The path and Abrir are queued for the file chooser that importarImagem opens.
		responder(png.getPath(), "Abrir");
		naEdt(() -> {
			GraficosTateis.importarImagem();
			return null;
		});
		assertTrue(escolhida() instanceof CamadaImagem);
		assertTrue(escolhida().getNome().startsWith("casa.png"));
		// The layer keeps the imported image's 20-pixel width.
		assertEquals(20, escolhida().getImagemOriginal().getWidth());
	}

	@Test
	public void inserirClipart() throws Exception {
		novo();
		Thread t = emOutraThread(() -> {
			GraficosTateis.inserirClipart();
			return null;
		});
		JDialog dialogo = esperarDialogo();
		naEdt(() -> {
			// The clip button is found by its action command through the recursive botoes search,
			// and the choice is then confirmed with Ok.
			for (JButton b : botoes(dialogo.getContentPane())) {
				if (b.getActionCommand().equals("exemplo.png")) {
					b.doClick(0);
				}
			}
			procurar(dialogo.getContentPane(), JButton.class, "Ok").doClick(0);
			return null;
		});
		t.join();
		assertTrue(escolhida().getNome().startsWith("Clipart exemplo"));
		assertEquals(2, area().getListCamada().size());
	}

	/**
	 * Collects JButtons depth-first through nested containers; the children of a button are not
	 * searched.
	 */
	private static List<JButton> botoes(java.awt.Container c) {
		List<JButton> lista = new ArrayList<JButton>();
		for (java.awt.Component filho : c.getComponents()) {
			if (filho instanceof JButton) {
				lista.add((JButton) filho);
			} else if (filho instanceof java.awt.Container) {
				lista.addAll(botoes((java.awt.Container) filho));
			}
		}
		return lista;
	}
}
