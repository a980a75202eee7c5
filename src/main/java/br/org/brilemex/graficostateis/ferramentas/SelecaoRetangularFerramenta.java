/*
 * Copies, cuts or erases a rectangular selection from the chosen layer. Each select or erase
 * method clips the work area's selection to the layer image's rectangle, stores the clipped box in
 * the shared static fields, and then takes a sub-image of it for the system clipboard, paints its
 * pixels transparent, or both. Image layers are changed in their own image and recorded with a
 * mode-1 AcaoRecortar. To erase from other layers, the layer is converted to an image layer, the
 * box is shifted by the converted layer's position times the dot size, and each pixel is checked
 * against the converted image's bounds before it is cleared with a mode-0 action.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoRecortar;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;
import br.org.brilemex.graficostateis.utils.AreaDeTransferencia;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

/**
 * Ferramenta Selecao Retangular
 * */
public class SelecaoRetangularFerramenta extends SelecaoFerramenta{

	/**
	 * Clipped box from the most recent select or erase call; each of those methods overwrites it.
	 */
	static int  width;
	static int  height;
	static int x;
	static int y;
	/**
	 * Last sub-image placed on the clipboard.
	 */
	static BufferedImage biRecortado;

	//Retorna o tipo de selecao

	@Override
	public int getTipoSelecao() {
		return SelecaoFerramenta.SELECAO_RETANGULAR;
	}

	//Copia a selecao de uma camada de imagem, recortando se necessario
	public static void selecionarRetangularImagem(){
		AreaDeTrabalho area = Usuario.getInstance().getAreaTrabalho();
		Camada camadaAtual = Usuario.getInstance().getCamadaEscolhida();
		Rectangle areaSelecionada = area.getAreaSelecionada();
		int dotSize = area.getDotSize();

		//Area limite da imagem
		Rectangle rec = new Rectangle(camadaAtual.getX()*dotSize, camadaAtual.getY()*dotSize, camadaAtual.getImagem().getWidth(), camadaAtual.getImagem().getHeight());

		//Area referente apenas a imagem
		areaSelecionada = rec.getBounds().intersection(areaSelecionada);

		// Example: dot size 10, a layer at (3, 2) with a 100 by 80 image and a selection (10, 10,
		// 50, 40) clip to (30, 20, 30, 30), so the sub-image starts at (0, 0) of the layer image.
		width = (int)areaSelecionada.getWidth();
		height = (int)areaSelecionada.getHeight();
		x = (int)areaSelecionada.getX();
		y = (int)areaSelecionada.getY();


		//Recortar imagem body
		biRecortado = camadaAtual.getImagem().getSubimage(x-camadaAtual.getX()*dotSize, y-camadaAtual.getY()*dotSize, width, height);

		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new AreaDeTransferencia(biRecortado), null);

		//Recortar e apagar imagem body original
		if(area.isRecortando()){
			// Built before any pixel changes, with mode 1 as on the other image-layer path.
			AcaoRecortar acao = new AcaoRecortar(camadaAtual,1);
			BufferedImage imagemOriginal = camadaAtual.getImagem();

			int cor = (new Color (0, 0, 0, 0)).getRGB();
			// No bounds check is needed: the clipped box lies inside the layer rectangle, which
			// has the image's size, so the shifted walk stays inside the image; an empty clip
			// leaves a zero or negative size and the loops do nothing.
			for (int i = x-camadaAtual.getX()*dotSize; i < (x-camadaAtual.getX()*dotSize)+width; i++) {
				for (int j = y-camadaAtual.getY()*dotSize; j < (y-camadaAtual.getY()*dotSize)+height; j++) {
					imagemOriginal.setRGB(i, j, cor);
				}
			}
			camadaAtual.setImagemN(imagemOriginal);
			acao.salvar(camadaAtual);
		}
	}


	//Copia a selecao das demais camadas, recortando se necessario
	public static void selecionarRetangularOutros(){
		AreaDeTrabalho area = Usuario.getInstance().getAreaTrabalho();
		Camada camadaAtual = Usuario.getInstance().getCamadaEscolhida();
		Rectangle areaSelecionada = area.getAreaSelecionada();
		int dotSize = area.getDotSize();

		//Area limite da imagem
		Rectangle rec = new Rectangle(camadaAtual.getImagem().getMinX(), camadaAtual.getImagem().getMinY(), camadaAtual.getImagem().getWidth(), camadaAtual.getImagem().getHeight());

		//Area referente apenas a imagem
		areaSelecionada = rec.getBounds().intersection(areaSelecionada);

		width = (int)areaSelecionada.getWidth();
		height = (int)areaSelecionada.getHeight();
		x = (int)areaSelecionada.getX();
		y = (int)areaSelecionada.getY();

		//Recortar imagem body
		if(camadaAtual.isFocus()) camadaAtual.setFocus(false);
		// Unlike the image-layer path, the layer position is subtracted without the dot size.
		biRecortado = camadaAtual.getImagem().getSubimage(x-camadaAtual.getX(), y-camadaAtual.getY(), width, height);


		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new AreaDeTransferencia(biRecortado), null);


		//Recortar e apagar imagem body original
		if(area.isRecortando()){
			// Erasing works on the converted image layer, and this action is built from it rather
			// than from the original layer.
			CamadaImagem imagem = GraficosTateis.converterParaCamadaImagem(camadaAtual);
			AcaoRecortar acao = new AcaoRecortar(imagem,0);

			BufferedImage imagemOriginal = imagem.getImagem();

			int cor = (new Color (0, 0, 0, 0)).getRGB();
			// A imagem convertida começa na posição da camada nova e só cobre as figuras
			for (int i = x-imagem.getX()*dotSize; i < (x-imagem.getX()*dotSize)+width; i++) {
				for (int j = y-imagem.getY()*dotSize; j < (y-imagem.getY()*dotSize)+height; j++) {
					// Points of the box outside the converted image are skipped rather than
					// written.
					if (dentro(imagemOriginal, i, j)) {
						imagemOriginal.setRGB(i, j, cor);
					}
				}
			}

			imagem.setImagemN(imagemOriginal);
			acao.salvar(imagem);
		}
	}



	//Ferramenta apagar selecao
	//Camada de Imagem
	public static void apagarAreaSelecionadaRetangularImagem(){

		AreaDeTrabalho area = Usuario.getInstance().getAreaTrabalho();
		// The cast throws ClassCastException when the chosen layer is not an image layer, so this
		// method applies only to image layers.
		CamadaImagem camadaAtual = (CamadaImagem)Usuario.getInstance().getCamadaEscolhida();
		Rectangle areaSelecionada = area.getAreaSelecionada();
		int dotSize = area.getDotSize();
		// Taken before the pixels change.
		AcaoRecortar acao = new AcaoRecortar(camadaAtual, 1);

		//Area limite da imagem
		Rectangle rec = new Rectangle(camadaAtual.getX()*dotSize, camadaAtual.getY()*dotSize, camadaAtual.getImagem().getWidth(), camadaAtual.getImagem().getHeight());

		//Area referente apenas a imagem
		areaSelecionada = rec.getBounds().intersection(areaSelecionada);

		width = (int)areaSelecionada.getWidth();
		height = (int)areaSelecionada.getHeight();
		x = (int)areaSelecionada.getX();
		y = (int)areaSelecionada.getY();

		int cor = (new Color (0, 0, 0, 0)).getRGB();

		BufferedImage imagemOriginal = camadaAtual.getImagem();
		// Same clip and shift as selecionarRetangularImagem, so every write stays inside the image
		// without a bounds check.
		for (int i = x-camadaAtual.getX()*dotSize; i < (x-camadaAtual.getX()*dotSize)+width; i++) {
			for (int j = y-camadaAtual.getY()*dotSize; j < (y-camadaAtual.getY()*dotSize)+height; j++) {
				imagemOriginal.setRGB(i, j, cor);
			}
		}
		camadaAtual.setImagemN(imagemOriginal);
		acao.salvar(camadaAtual);

	}

	//Ferramenta apagar selecao
	//Demais camadas
	public static void apagarAreaSelecionadaRetangularOutros(){
		// Erases the clipped box from a non-image layer: the layer loses focus, is converted to an
		// image layer, and the box is cleared in the converted image, which is set and saved on an
		// action built from the original layer.
		AreaDeTrabalho area = Usuario.getInstance().getAreaTrabalho();
		Camada camadaAtual = Usuario.getInstance().getCamadaEscolhida();
		Rectangle areaSelecionada = area.getAreaSelecionada();
		int dotSize = area.getDotSize();
		AcaoRecortar acao = new AcaoRecortar(camadaAtual, 0);

		//Area limite da imagem
		Rectangle rec = new Rectangle(camadaAtual.getImagem().getMinX(), camadaAtual.getImagem().getMinY(), camadaAtual.getImagem().getWidth(), camadaAtual.getImagem().getHeight());

		//Area referente apenas a imagem
		areaSelecionada = rec.getBounds().intersection(areaSelecionada);

		width = (int)areaSelecionada.getWidth();
		height = (int)areaSelecionada.getHeight();
		x = (int)areaSelecionada.getX();
		y = (int)areaSelecionada.getY();

		//Recortar e apagar imagem body original
		camadaAtual.setFocus(false);
		CamadaImagem imagem = GraficosTateis.converterParaCamadaImagem(camadaAtual);


		BufferedImage imagemOriginal = imagem.getImagem();

		int cor = (new Color (0, 0, 0, 0)).getRGB();

		// A imagem convertida começa na posição da camada nova e só cobre as figuras
		for (int i = x-imagem.getX()*dotSize; i < (x-imagem.getX()*dotSize)+width; i++) {
			// Example: with dot size 10, the clipped box at (40, 30) and the converted layer at
			// (2, 1), the walk starts at pixel (20, 20) of the converted image.
			for (int j = y-imagem.getY()*dotSize; j < (y-imagem.getY()*dotSize)+height; j++) {
				if (dentro(imagemOriginal, i, j)) {
					imagemOriginal.setRGB(i, j, cor);
				}
			}
		}

		imagem.setImagemN(imagemOriginal);
		acao.salvar(imagem);

	}


}
