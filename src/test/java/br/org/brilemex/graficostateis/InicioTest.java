/*
 * Start-up test. After Programa.novo, the main window is showing with eight menus. The work area
 * is 840 by 1008 pixels (120 by 144, each times 7), and the layer list holds one image layer whose
 * name begins with Fundo. After a wait, the painting screen has an icon and the area's pixel at
 * (100, 100) is white.
 */
package br.org.brilemex.graficostateis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.ui.MainFrame;

import java.awt.Color;

import org.junit.Test;

public class InicioTest {

	@Test
	public void abreJanelaComTelaBrancaEFundo() throws Exception {
		Programa.novo();
		MainFrame frame = GraficosTateis.getMainFrame();
		assertTrue(frame.isShowing());
		assertEquals(8, frame.getJMenuBar().getMenuCount());
		assertEquals(120 * 7, Programa.area().getWidth());
		assertEquals(144 * 7, Programa.area().getHeight());
		assertEquals(1, frame.getPanelCamadas().getList().getModel().getSize());
		assertTrue(Programa.escolhida() instanceof CamadaImagem);
		assertTrue(Programa.escolhida().getNome().startsWith("Fundo"));
		// The screen is redrawn on a timer, so its icon may not exist yet right after novo
		// returns.
		Thread.sleep(300);
		assertNotNull(Programa.tela().getIcon());
		assertEquals(Color.WHITE.getRGB(), Programa.area().getBufferedImage().getRGB(100, 100));
	}
}
