/*
 * Unit checks on CamadaVetorial's geometry without driving the UI: line clipping, rotation of
 * point arrays, bounds, whole-layer rotation, resizing, and independence of a clone.
 * Programa.iniciar runs once before the class.
 */
package br.org.brilemex.graficostateis.modelo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.org.brilemex.graficostateis.Programa;
import br.org.brilemex.graficostateis.modelo.figuras.Ponto;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.BeforeClass;
import org.junit.Test;

public class CamadaVetorialTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		Programa.iniciar();
	}

	@Test
	public void doLineIgnoraPontosForaDaImagem() {
		BufferedImage bi = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
		// The line runs from x 8 to 14 on a 10-pixel-wide image; points past the edge are skipped
		// without an exception, and points inside are drawn.
		CamadaVetorial.doLine(8, 2, 14, 2, bi, Color.BLACK.getRGB());
		assertEquals(Color.BLACK.getRGB(), bi.getRGB(8, 2));
	}

	@Test
	public void rotateGiraEmTornoDoCentroDosPontos() {
		Ponto a = new Ponto(20, 10);
		Ponto b = new Ponto(0, 10);
		// Both points turn around their common centre (10,10) by a quarter turn: (20,10) goes to
		// (10,0) and (0,10) goes to (10,20).
		CamadaVetorial.rotate(new Ponto[] { a, b }, Math.PI / 2);
		assertEquals(10, a.x, 1e-4);
		assertEquals(0, a.y, 1e-4);
		assertEquals(10, b.x, 1e-4);
		assertEquals(20, b.y, 1e-4);
	}

	@Test
	public void limitesSomamAsFigurasEODeslocamento() {
		CamadaVetorial camada = new CamadaVetorial("teste");
		// A layer with no figures has null bounds.
		assertNull(camada.getBounds());
		camada.drawRect(5, 6, 10, 4);
		camada.drawPoint(30, 2);
		// The rectangle spans x 5..15 and y 6..10, and the point is at (30,2), so the union runs
		// from x 5 to 30 and y 2 to 10: 25 by 8.
		assertEquals(new Rectangle(5, 2, 25, 8), camada.getBounds());
		camada.setX(3);
		// setX shifts the bounds by 3 without changing their size.
		assertEquals(new Rectangle(8, 2, 25, 8), camada.getBounds());
	}

	@Test
	public void camadaGiraInteiraEMudaDeTamanho() {
		CamadaVetorial camada = new CamadaVetorial("teste");
		camada.drawPoint(0, 10);
		camada.drawPoint(20, 10);
		camada.drawPoint(10, 0);
		// The points span 0..20 by 0..10, centred at (10,5), so a quarter turn gives a 10 by 20
		// box at (5,-5).
		camada.rotacionar(Math.PI / 2);
		// os pontos giram em torno do centro da camada, não cada um em torno de si
		assertEquals(new Rectangle(5, -5, 10, 20), camada.getBounds());
		assertEquals(Color.BLACK.getRGB(), camada.getImagemOriginal().getRGB(15, 15));
		// setTamanho sets the given width and height and keeps the top-left corner.
		camada.setTamanho(40, 5);
		assertEquals(new Rectangle(5, -5, 40, 5), camada.getBounds());

		// arco da direita para a esquerda: o início não é o menor x
		CamadaVetorial arco = new CamadaVetorial("arco");
		arco.drawArc(20, 0, 10, 10, 0, 0);
		arco.setTamanho(40, 10);
		assertEquals(new Rectangle(0, 0, 40, 10), arco.getBounds());

		// o triângulo é desenhado girado; a cópia muda de tamanho sem mexer no desenho do original
		CamadaVetorial triangulo = new CamadaVetorial("triangulo");
		triangulo.drawTriangle(10, 0, 20, 20);
		triangulo.rotacionar(Math.PI / 2);
		assertEquals(0, triangulo.getImagemOriginal().getRGB(10, 20));
		// Snapshot of the original's 30 by 30 pixels; after a deep clone is resized, redrawing the
		// original must reproduce the same pixels.
		int[] antes = triangulo.getImagemOriginal().getRGB(0, 0, 30, 30, null, 0, 30);
		((CamadaVetorial) triangulo.deepClone()).setTamanho(40, 40);
		triangulo.redesenharBuffer();
		assertArrayEquals(antes, triangulo.getImagemOriginal().getRGB(0, 0, 30, 30, null, 0, 30));
	}
}
