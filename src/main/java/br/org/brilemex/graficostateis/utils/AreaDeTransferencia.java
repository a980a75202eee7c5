/*
 * Transferable that carries one image under the single flavour DataFlavor.imageFlavor. The image
 * is kept as given and returned on each request.
 */
package br.org.brilemex.graficostateis.utils;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Leva uma imagem para a área de transferência do sistema.
 */
public class AreaDeTransferencia implements Transferable {

	private Image imagem;

	public AreaDeTransferencia(Image imagem) {
		this.imagem = imagem;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { DataFlavor.imageFlavor };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.imageFlavor.equals(flavor);
	}

	/**
	 * Any flavour other than imageFlavor, including null, fails the check and throws
	 * UnsupportedFlavorException.
	 */
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return imagem;
	}
}
