package br.org.brilemex.graficostateis.ui;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

/**
 * Lê imagens sem exceção verificada: um arquivo que não pode ser lido dá null.
 */
public class ImageIO {

	public static BufferedImage read(File file) {
		try {
			return javax.imageio.ImageIO.read(file);
		} catch (IOException e) {
			System.err.println("Imagem não lida: " + file + " (" + e.getMessage() + ")");
			return null;
		}
	}
}
