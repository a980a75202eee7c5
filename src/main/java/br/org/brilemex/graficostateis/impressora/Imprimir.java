/*
 * Turns a black-and-white image into a stream of printer bytes and sends it to a print service
 * chosen by name; it also sends plain text to a printer found by detectaImpressora. Images are
 * read as a grid of dots, each dotSize pixels square, grouped into cells of three rows by two
 * columns. Each cell's six dots form a 6-bit value that picks one byte from a 64-entry table.
 * ImpressoraDialogo sets the printer name and copy count as static state read by printImage, while
 * detectaImpressora fills printer and aset for print.
 */
package br.org.brilemex.graficostateis.impressora;

import br.org.brilemex.graficostateis.modelo.CharBraille;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterJob;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JFrame;

/**
 * Classe de impressão de gráficos em braille
 */

public class Imprimir {

	private static Imprimir instance = new Imprimir();
	private static PrintService printer = null;
	private static PrintRequestAttributeSet aset = null;
	public static final String hostEncoding = "ISO-8859";
	private static int copias = 1;
	private static String impressora = null;
	/**
	 * Exactly 64 entries, one for each possible cell value from 0 to 63.
	 */
	private static byte[] bytes = { 0x20, 0x61, 0x31, 0x62, 0x27, 0x6b, 0x32,
			0x6c, 0x60, 0x63, 0x69, 0x66, 0x2f, 0x6d, 0x73, 0x70, 0x22, 0x65,
			0x33, 0x68, 0x39, 0x6f, 0x36, 0x72, 0x5e, 0x64, 0x6a, 0x67, 0x3e,
			0x6e, 0x74, 0x71, 0x2c, 0x2a, 0x35, 0x3c, 0x2d, 0x75, 0x38, 0x76,
			0x2e, 0x25, 0x5b, 0x24, 0x2b, 0x78, 0x21, 0x26, 0x3b, 0x3a, 0x34,
			0x5c, 0x30, 0x7a, 0x37, 0x28, 0x5f, 0x3f, 0x77, 0x7d, 0x23, 0x79,
			0x29, 0x3d };

	private Imprimir() {
	}

	private static byte decode(CharBraille charBraille) {
		// Dots 1 to 3 weigh 1, 2 and 4, and dots 4 to 6 weigh 8, 16 and 32. For example, dots 1, 2
		// and 4 give 1+2+8 = 11, so bytes[11] is returned; the sum always stays within 0..63.
		int valor = 0;
		if (charBraille.isP1()) {
			valor++;
		}
		if (charBraille.isP2()) {
			valor = valor + 2;
		}
		if (charBraille.isP3()) {
			valor = valor + 4;
		}
		if (charBraille.isP4()) {
			valor = valor + 8;
		}
		if (charBraille.isP5()) {
			valor = valor + 16;
		}
		if (charBraille.isP6()) {
			valor = valor + 32;
		}
		return bytes[valor];
	}

	/**
	 * Decodifica uma BufferedImage em array de bytes para impressão braille
	 * 
	 * @param bufferedImage imagem a decodificar
	 * @param dotSize tamanho de cada ponto em pixels
	 * @return bytes a enviar para a impressora
	 */

	private static byte[] decode(BufferedImage bufferedImage, int dotSize) {
		// dotSize must be at least 1, or these divisions throw ArithmeticException. The buffer
		// size is only an upper bound: for a 300 by 210 image with dotSize 10, w = 30 and h = 21,
		// so 656 bytes are reserved. Only 7 cell rows of 15 cells, 7 line feeds and 5 control
		// bytes are written, 117 in all.
		int h = bufferedImage.getHeight() / dotSize;
		int w = bufferedImage.getWidth() / dotSize;
		byte[] retorno = new byte[h * w + h + 2 + 3];
		int indice = 0;

		// ESC followed by 0x31 opens the stream; the three bytes after the loop close it, the last
		// being a form feed.
		retorno[indice++] = 0x1B; 
		retorno[indice++] = 0x31; 
		
		// Sampling at half a dot lands on the centre of each dot square.
		int x = dotSize / 2;
		int y = dotSize / 2;
		int preto = Color.BLACK.getRGB();
		for (int i = 0; i < h; i = i + 3) {
			for (int j = 0; j < w; j = j + 2) {
				try {
					CharBraille charBraille = new CharBraille();
					int rgb = bufferedImage.getRGB(x, y);
					// Only an exact match with opaque black counts as a raised dot; any other
					// colour, including dark grey or transparent black, leaves the dot blank.
					if (rgb == preto) {
						charBraille.setP1(true);
					}
					rgb = bufferedImage.getRGB(x, y + dotSize);
					if (rgb == preto) {
						charBraille.setP2(true);
					}
					rgb = bufferedImage.getRGB(x, y + dotSize * 2);
					if (rgb == preto) {
						charBraille.setP3(true);
					}
					x = x + dotSize;
					rgb = bufferedImage.getRGB(x, y);
					if (rgb == preto) {
						charBraille.setP4(true);
					}
					rgb = bufferedImage.getRGB(x, y + dotSize);
					if (rgb == preto) {
						charBraille.setP5(true);
					}
					rgb = bufferedImage.getRGB(x, y + dotSize * 2);
					if (rgb == preto) {
						charBraille.setP6(true);
					}
					x = x + dotSize;

					retorno[indice++] = decode(charBraille);

				} catch (ArrayIndexOutOfBoundsException e) {
					// A cell whose sampling point falls outside the image is sent as this byte
					// instead of its dots. This can happen at the right edge when w is odd, or at
					// the bottom when h is not a multiple of 3.
					retorno[indice++] = 0x20; // inserir espaço
				}
			}
			// Each cell row ends with a line feed, restarts x at the first dot centre and moves y
			// down three dots.
			x = dotSize / 2;
			y = y + dotSize * 3;
			retorno[indice++] = 0x0A;
		}

		retorno[indice++] = 0x1B; 
		retorno[indice++] = 0x5D;
		retorno[indice++] = 0x0C;

		// The array has room for one byte per dot, but only the bytes written are sent.
		return Arrays.copyOf(retorno, indice);
	}

	/**
	 * Test routine that lists the names of all print services. It sends a fixed byte sequence,
	 * wrapped in the same opening and closing control bytes as decode, to the first service with
	 * the name in the check, on A4 with one copy.
	 */
	public static void main(String[] args) {

		try {

			for (PrintService p : PrinterJob.lookupPrintServices()) {

				System.out.println(p.getName());

				if (p.getName().equals("EVEREST")) {

					DocPrintJob printJob = p.createPrintJob();
					PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
					aset.add(new JobName("Impressao", null));
					aset.add(MediaSizeName.ISO_A4);
					aset.add(new Copies(1));

					byte[] bytes = { 0x1B, 0x31, 0x61, 0x62, 0x63, 0x64, 0x65,
							0x66, 0x0A, 0x1B, 0x5D, 0x0C };

					InputStream stream = new ByteArrayInputStream(bytes);
					DocFlavor flavor = DocFlavor.INPUT_STREAM.TEXT_PLAIN_US_ASCII;
					Doc doc = new SimpleDoc(stream, flavor, null);

					printJob.print(doc, aset);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Imprime um bufferedImage.
	 * 
	 * @param bufferedImage imagem a imprimir
	 * @param dotSize tamanho de cada ponto em pixels
	 */

	public static synchronized void printImage(BufferedImage bufferedImage, int dotSize) {

		// decode runs outside the try, so an error there, such as a zero dotSize, reaches the
		// caller instead of being printed.
		byte[] bytes = decode(bufferedImage, dotSize);
		try {
			for (PrintService p : PrintServiceLookup.lookupPrintServices(DocFlavor.INPUT_STREAM.AUTOSENSE, null)) {
				// Compared with the exact name stored by setImpressora; if no listed service
				// matches, the loop ends and nothing is printed, with no error.
				if (p.getName().equals(impressora)) {

					DocPrintJob printJob = p.createPrintJob();
					PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
					aset.add(new JobName("Impressao", null));
					aset.add(MediaSizeName.NA_9X11_ENVELOPE);
					aset.add(new Copies(copias));

					InputStream stream = new ByteArrayInputStream(bytes);
					DocFlavor flavor = DocFlavor.INPUT_STREAM.AUTOSENSE; 
					Doc doc = new SimpleDoc(stream, flavor, null);
					
					printJob.print(doc, aset);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The private constructor makes this the only instance; the other members are static and do
	 * not use it.
	 */
	public static Imprimir getInstance() {
		return instance;
	}

	/**
	 * Detecta a impressora cadastrada e inicializa a função de imprimir.
	 */

	public static void detectaImpressora(String toPrint, String printerName) {

		// Rebuilt on each call with A4 and one copy, independent of copias.
		aset = new HashPrintRequestAttributeSet();
		aset.add(new JobName("Impressao", null));
		aset.add(MediaSizeName.ISO_A4);
		aset.add(new Copies(1));

		for (PrintService p : PrinterJob.lookupPrintServices()) {

			// Matching ignores case. If no service matches, printer keeps whatever an earlier call
			// found, or stays null, and then print throws and the exception is printed here.
			if (p.getName().equalsIgnoreCase(printerName)) {

				printer = p;
				break;
			}

		}

		try {
			print(toPrint);
		} catch (PrintException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Envia o texto para a impressora detectada e aguarda o fim da impressão.
	 * 
	 * @param toPrint texto a imprimir
	 * @return sempre true
	 * @throws PrintException
	 */

	public static synchronized boolean print(String toPrint)
			throws PrintException {

		// Sem impressora detectada não há para onde mandar o texto.
		if (printer == null) {
			throw new PrintException("Impressora não encontrada");
		}

		try {

			DocPrintJob docPrint = printer.createPrintJob();
			PrintJobWatcher pjDone = new PrintJobWatcher(docPrint);

			// getBytes uses the platform default charset, which is the host encoding the
			// TEXT_PLAIN_HOST flavor declares.
			InputStream stream = new ByteArrayInputStream(toPrint.getBytes());
			DocFlavor flavor = DocFlavor.INPUT_STREAM.TEXT_PLAIN_HOST;
			Doc doc = new SimpleDoc(stream, flavor, null);

			docPrint.print(doc, aset);

			// The watcher is attached to the job before print is called, and the stream is closed
			// only after waitForDone returns.
			pjDone.waitForDone();
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return true;
	}

	public static int getCopias() {
		return copias;
	}

	public static void setCopias(int copias) {
		Imprimir.copias = copias;
	}

	public static String getImpressora() {
		return impressora;
	}

	public static void setImpressora(String impressora) {
		Imprimir.impressora = impressora;
	}

	/**
	 * Opens the dialog with no image, so only the printer name and copy count are stored; true
	 * means the user confirmed with a printer selected.
	 */
	public static boolean configurarDialogo(JFrame jframe) {
		ImpressoraDialogo imp = new ImpressoraDialogo(jframe);
		return !imp.isCancelado();
	}

}
