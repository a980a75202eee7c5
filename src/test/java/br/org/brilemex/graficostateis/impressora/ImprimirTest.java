/*
 * Checks Braille printing by pointing the monet.impressora.arquivo system property at a temporary
 * file and comparing its bytes with pages built by pagina. The dialog test runs the modal printer
 * dialog on another thread, sets its combo box and spinner on the event thread, clicks Imprimir,
 * waits for the dialog to close and then dismisses the confirmation. The landscape test skips the
 * dialog: it sets the printer and copy count through Imprimir's static setters and calls imprimir
 * directly.
 */
package br.org.brilemex.graficostateis.impressora;

import static br.org.brilemex.graficostateis.Programa.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JSpinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImprimirTest {

	/**
	 * The printer name picked in the combo box; the dialog is expected to preselect it the next
	 * time it opens.
	 */
	private static final String SIMULADA = "Impressora Braille Simulada";

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	/** O que a impressora recebe de uma página de colunas x linhas celas, só a primeira com pontos. */
	private static byte[] pagina(int colunas, int linhas, byte primeira) {
		// The page is framed by ESC '1' and ESC ']', followed by form feed 0x0C. Each row has
		// colunas bytes, with spaces for empty cells, and ends in '\n'. For 60 by 48 that is 2 +
		// 48 * 61 + 3 = 2933 bytes.
		ByteArrayOutputStream esperado = new ByteArrayOutputStream();
		esperado.write(0x1B);
		esperado.write('1');
		for (int l = 0; l < linhas; l++) {
			for (int c = 0; c < colunas; c++) {
				esperado.write(l == 0 && c == 0 ? primeira : ' ');
			}
			esperado.write('\n');
		}
		esperado.write(0x1B);
		esperado.write(']');
		esperado.write(0x0C);
		return esperado.toByteArray();
	}

	@Test
	public void dialogoImprimeACelaUmaVezPorCopia() throws Exception {
		novo();
		File saida = new File(pasta.getRoot(), "saida.bin");
		// Set before anything prints, so the printer output goes to this file.
		System.setProperty("monet.impressora.arquivo", saida.getPath());
		naEdt(() -> {
			CamadaVetorial v = GraficosTateis.criarCamadaVetorial("V");
			// pontos 1 e 5 da primeira cela: 1 + 16 = 17, que a tabela de Imprimir manda como 'e'
			v.drawPoint(0, 0);
			v.drawPoint(1, 1);
			return null;
		});
		// run() blocks while its modal dialog is open, so it runs off the test thread, and
		// esperarDialogo waits for the dialog to appear.
		Thread t = emOutraThread(() -> {
			br.org.brilemex.graficostateis.ui.ImpressoraDialogo.run();
			return null;
		});
		JDialog dialogo = esperarDialogo();
		naEdt(() -> {
			procurar(dialogo.getContentPane(), JComboBox.class, null).setSelectedItem(SIMULADA);
			procurar(dialogo.getContentPane(), JSpinner.class, null).setValue(2);
			return null;
		});
		// Imprimir leads to a modal message, so it is clicked off the test thread; the test polls
		// until the dialog hides and then closes the message with fecharAviso.
		emOutraThread(() -> {
			procurar(dialogo.getContentPane(), JButton.class, "Imprimir").doClick(0);
			return null;
		});
		while (dialogo.isShowing()) {
			Thread.sleep(50);
		}
		assertEquals("Documentos enviados para impressora.", fecharAviso("OK"));
		t.join();
		byte[] uma = pagina(60, 48, (byte) 'e');
		// Two copies are expected back to back, so the file holds the single-page bytes twice.
		byte[] duas = new byte[uma.length * 2];
		System.arraycopy(uma, 0, duas, 0, uma.length);
		System.arraycopy(uma, 0, duas, uma.length, uma.length);
		assertArrayEquals(duas, Files.readAllBytes(saida.toPath()));

		// o próximo diálogo já vem com a última impressora
		Thread t2 = emOutraThread(() -> {
			br.org.brilemex.graficostateis.ui.ImpressoraDialogo.run();
			return null;
		});
		JDialog outro = esperarDialogo();
		assertEquals(SIMULADA, procurar(outro.getContentPane(), JComboBox.class, null).getSelectedItem());
		naEdt(() -> {
			procurar(outro.getContentPane(), JButton.class, "Cancelar").doClick(0);
			return null;
		});
		t2.join();
	}

	@Test
	public void paisagemImprimeAFolhaGirada() throws Exception {
		novo();
		File saida = new File(pasta.getRoot(), "paisagem.bin");
		System.setProperty("monet.impressora.arquivo", saida.getPath());
		naEdt(() -> {
			// definirPaisagem toggles orientation; it is called here to switch to landscape and
			// called again after printing to switch back.
			GraficosTateis.definirPaisagem();
			// The background layer is removed so that only the single point reaches the page.
			GraficosTateis.apagarCamada(escolhida());
			// canto inferior esquerdo da folha deitada vira o canto superior esquerdo
			CamadaVetorial v = GraficosTateis.criarCamadaVetorial("V");
			// Point (0,119) is at the left end of the bottom row of the landscape sheet.
			v.drawPoint(0, 119);
			Imprimir.setImpressora(SIMULADA);
			Imprimir.setCopias(1);
			GraficosTateis.imprimir();
			GraficosTateis.definirPaisagem();
			return null;
		});
		// ponto 1 só: bytes[1] = 'a'
		assertArrayEquals(pagina(60, 48, (byte) 'a'), Files.readAllBytes(saida.toPath()));
	}
}
