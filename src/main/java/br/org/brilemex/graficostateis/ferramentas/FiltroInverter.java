/*
 * Inverts the tactile colours of a layer image in place: black pixels become transparent, pure
 * red, green and blue become a black-and-transparent pattern taken from one of three tiled
 * textures, and every other colour becomes black. iniciarInvercaoCamada runs the pixel pass, flips
 * the layer's inverted flag, refreshes the workspace and creates an AcaoInverter; getCorInversa
 * gives a per-colour mapping without the textures.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.historico.AcaoInverter;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;
import br.org.brilemex.graficostateis.ui.ImageIO;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Filtro de Inversão das Cores.
 * 
 */
public class FiltroInverter {
		
	/**
	 * The three textures are read once, when the class is first loaded.
	 */
	private static BufferedImage biRed = ImageIO.read(new File(
			"images/texturas/textura1.gif"));
	private static BufferedImage biGreen = ImageIO.read(new File(
			"images/texturas/textura2.gif"));
	private static BufferedImage biBlue = ImageIO.read(new File(
			"images/texturas/textura3.gif"));
	
	/**
	 * Inverter as cores de uma camada específica.
	 */
	public static void inverterCores(Camada camada) {
	    if(camada.getTipo() == SuperFerramenta.IMAGEM) {
	        return;
	    }
	    // The pixels are rewritten directly in the layer's original image.
	    inverter(camada.getImagemOriginal());	    	
	}	
	
	/**
	 * Inverter as cores dos gráficos
	 */
	public static BufferedImage inverter(BufferedImage imagem) {				
		
		int transp = new Color(0, 0, 0, 0).getRGB();
		int preto = Color.BLACK.getRGB();
		int red = Color.RED.getRGB();
		int green = Color.GREEN.getRGB();
		int blue = Color.BLUE.getRGB();
		
		// Only the part of the image within the workspace size is processed; pixels beyond it keep
		// their colour.
		int height = Math.min(imagem.getHeight(), AreaDeTrabalho.HEIGHT);
		int width = Math.min(imagem.getWidth(), AreaDeTrabalho.WIDTH);

		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
			    
				int corPontoOriginal = imagem.getRGB(j, i);
				if ( corPontoOriginal == preto) {
					imagem.setRGB(j, i, transp);
				} else if(corPontoOriginal == red) {
					// The texture is tiled by taking the pixel position modulo its size; with a
					// texture 4 pixels wide, column 5 samples column 1.
					int tx = j % biRed.getWidth();
					int ty = i % biRed.getHeight();
					int tCor = biRed.getRGB(tx, ty);
					if (tCor == preto) {
						imagem.setRGB(j, i, transp);
					} else {
						imagem.setRGB(j, i, preto);
					}				
				} else if(corPontoOriginal == green) {
					int tx = j % biGreen.getWidth();
					int ty = i % biGreen.getHeight();
					int tCor = biGreen.getRGB(tx, ty);
					if (tCor == preto) {
						imagem.setRGB(j, i, transp);
					} else {
						imagem.setRGB(j, i, preto);
					}				
				} else if(corPontoOriginal == blue) {
					int tx = j % biBlue.getWidth();
					int ty = i % biBlue.getHeight();
					int tCor = biBlue.getRGB(tx, ty);
					if (tCor == preto) {
						imagem.setRGB(j, i, transp);
					} else {
						imagem.setRGB(j, i, preto);
					}
				} else if (corPontoOriginal == transp
						|| corPontoOriginal == Color.WHITE.getRGB()) {
					// Preenchimento
                    imagem.setRGB(j, i, preto);
				} else {
					imagem.setRGB(j, i, preto);
				}  
			}			
		}		
		return imagem;
	}

	/**
	 * Inicia a inversão da camada escolhida.
	 */
	public static void iniciarInvercaoCamada(Camada camada) {
		inverterCores(camada);
		// The flag is toggled on each call, so a second inversion marks the layer as not inverted
		// again.
		if(camada.isInvertido()) {
		    camada.setInvertido(false);
		} else {
		    camada.setInvertido(true);
		}
		Usuario.getInstance().getAreaTrabalho().refresh();		
		new AcaoInverter(camada);
	}

	public static Color getCorInversa(Color cor) {
	    if (Color.BLACK.equals(cor) || Color.GREEN.equals(cor) || Color.BLUE.equals(cor) || Color.RED.equals(cor)) {
	        return new Color(0, 0, 0, 0);
        }
	    return Color.BLACK;
	}

	/**
	 * new Color(int) keeps only the RGB bits with full alpha, so a fully transparent pixel value
	 * is treated as black here.
	 */
	public static Color getCorInversa(int cor) {
		return getCorInversa(new Color(cor));
	}
}
