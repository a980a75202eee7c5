/*
 * Copies, cuts or erases the ellipse inscribed in the work area's selection on the chosen layer.
 * The selecionar and apagar methods take the chosen layer, the work area and its selection
 * rectangle from the Usuario singleton, build the ellipse as an Area and visit the pixels of a box
 * around it. Each pixel is tested against the ellipse and, with dentro, against the image bounds.
 * Copies go to the system clipboard; cuts and erasures paint pixels fully transparent and save an
 * AcaoRecortar. Image layers are changed in their own image, while other layers are converted to
 * an image layer before pixels are erased, and the static fields are shared, so
 * copiarBufferPorArea rewrites x, y, width, height and can replace acao.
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
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;

public class SelecaoElipseFerramenta extends SelecaoFerramenta{
	/**
	 * Ellipse and image-rectangle areas from the latest call; areaLimite is intersected into
	 * areaElipse only on the paths for non-image layers.
	 */
	static Area areaElipse = null, areaLimite = null;

	/**
	 * Last image built by selecionarOvalOutros or, in apagarAreaSelecionadaOvalImagem, the layer
	 * image itself that is erased in place.
	 */
	static BufferedImage biRecortado = null;
	/**
	 * Corner and size of the box last walked by copiarBufferPorArea or
	 * apagarAreaSelecionadaOvalImagem; selecionarOvalOutros and apagarAreaSelecionadaOvalOutros
	 * declare locals with these names and leave these untouched.
	 */
	static int width;
	static int height;
	static int x;
	static int y;
	/**
	 * Chosen layer's position times the dot size, set by both image-layer methods and subtracted
	 * from the selection corner.
	 */
	static int ajusteX = 0;
	static int ajusteY = 0;
	/**
	 * Undo action passed between selecionarOvalOutros or copiarBufferPorArea and the save that
	 * follows; both erase methods use a local action instead.
	 */
	static AcaoRecortar acao = null;

	@Override
	public int getTipoSelecao() {
		return SelecaoFerramenta.SELECAO_OVAL;
	}

	//Copia a selecao oval de uma camada de imagem
	public static void selecionarOvalImagem(){
		// Cleared so no action from an earlier call lingers; copiarBufferPorArea creates a new one
		// when it cuts from an image layer.
		acao = null;
		AreaDeTrabalho area = Usuario.getInstance().getAreaTrabalho();
		Camada camadaAtual = Usuario.getInstance().getCamadaEscolhida();
		Rectangle areaSelecionada = area.getAreaSelecionada();
		int dotSize = area.getDotSize();
		//Area limite da imagem

		Rectangle rec = new Rectangle(camadaAtual.getX(), camadaAtual.getY(), camadaAtual.getImagem().getWidth(), camadaAtual.getImagem().getHeight());

		// Example: dot size 10, layer at (3, 2) and selection (50, 40, 60, 30) give an adjustment
		// of (30, 20) and an ellipse at (20, 20) sized 60 by 30.
		ajusteX = camadaAtual.getX()*dotSize;
		ajusteY = camadaAtual.getY()*dotSize;

		int x1 = areaSelecionada.x -ajusteX;
		int y1 = areaSelecionada.y -ajusteY;
		int w1 = areaSelecionada.width;
		int h1 = areaSelecionada.height;

		areaElipse = new Area (new Ellipse2D.Float(x1, y1, w1, h1));
		areaLimite = new Area (rec);

		// Copies the pixels inside the ellipse into a new image; when the work area is cutting,
		// the same call also clears them in the layer image and, for an image layer, saves the
		// action.
		BufferedImage bufferedImg = copiarBufferPorArea(camadaAtual.getImagem(), areaElipse);

		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new AreaDeTransferencia(bufferedImg), null);

	}


	/**
	 * Copies the ellipse from a non-image layer to the clipboard and, when cutting, erases it from
	 * the layer converted to an image layer; the action is built from the layer before conversion.
	 */
	public static void selecionarOvalOutros(){
		AreaDeTrabalho area = Usuario.getInstance().getAreaTrabalho();
		Camada camadaAtual = Usuario.getInstance().getCamadaEscolhida();
		Rectangle areaSelecionada = area.getAreaSelecionada();
		acao = new AcaoRecortar(camadaAtual, 0);

		//Area limite da imagem
		Rectangle rec = new Rectangle(camadaAtual.getImagem().getMinX(), camadaAtual.getImagem().getMinY(), camadaAtual.getImagem().getWidth(), camadaAtual.getImagem().getHeight());

		//Area referente apenas a imagem
		areaSelecionada = rec.getBounds().intersection(areaSelecionada);
		// The selection is clipped to the image rectangle first, so the ellipse fits the clipped
		// box rather than the drawn one.
		int width = (int)areaSelecionada.getWidth();
		int height = (int)areaSelecionada.getHeight();
		int x = (int)areaSelecionada.getX();
		int y = (int)areaSelecionada.getY();

		// Built at the origin because it is tested against the sub-image, whose pixel (0, 0) is
		// the clipped box's corner.
		areaElipse = new Area (new Ellipse2D.Float(0,0, width, height));
		areaLimite = new Area (rec);

		areaElipse.intersect(areaLimite);

		//Recortar imagem body
		if(camadaAtual.isFocus()) camadaAtual.setFocus(false);
		// getSubimage shares its pixels with the image getImage returned, so pixels cleared in it
		// by copiarBufferPorArea change that image too.
		biRecortado = camadaAtual.getImagem().getSubimage(x-camadaAtual.getX(), y-camadaAtual.getY(), width, height);
		biRecortado = copiarBufferPorArea(biRecortado, areaElipse);


		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new AreaDeTransferencia(biRecortado), null);


		//Recortar e apagar imagem body original
		if(area.isRecortando()){
			// Erasing happens in the converted image layer; the ellipse is rebuilt offset by the
			// layer position to match the loop below.
			CamadaImagem camadaImagem = GraficosTateis.converterParaCamadaImagem(camadaAtual);
			areaElipse = new Area (new Ellipse2D.Float(x+camadaAtual.getX(),y+camadaAtual.getY(), width, height));
			areaLimite = new Area (rec);
			areaElipse.intersect(areaLimite);

			BufferedImage imagemOriginal = camadaImagem.getImagemOriginal();

			// Color(0, 0, 0, 0) packs to 0, a fully transparent pixel.
			int cor = (new Color (0, 0, 0, 0)).getRGB();
			for (int i = x-camadaAtual.getX(); i < (x-camadaAtual.getX())+width; i++) {
				for (int j = y-camadaAtual.getY(); j < (y-camadaAtual.getY())+height; j++) {
					// A imagem convertida começa na posição da camada nova e só cobre as figuras
					int px = i - camadaImagem.getX() * area.getDotSize(), py = j - camadaImagem.getY() * area.getDotSize();
					if(areaElipse.contains(i,j) && dentro(imagemOriginal, px, py)){
						imagemOriginal.setRGB(px, py, cor);
					}
				}
			}

			// Records the erase on the action created before conversion.
			acao.salvar(camadaImagem);


		}

	}



	/**
	 * Copies the pixels of biRecortado that lie inside area into a new image the size of area's
	 * bounds, skipping points outside the source. When cutting, it also paints each copied source
	 * pixel transparent, hands the source back to the chosen layer with setImagemN and, for an
	 * image layer, saves a new mode-1 action.
	 */
	public static BufferedImage copiarBufferPorArea(BufferedImage biRecortado, Area area){
		AreaDeTrabalho areaDeTrabalho = Usuario.getInstance().getAreaTrabalho();
		Camada camadaAtual = Usuario.getInstance().getCamadaEscolhida();

		// An image layer uses the area's bounds as the walk's corner; other layers use the layer
		// position, and the size comes from the bounds in both cases.
		if(camadaAtual instanceof CamadaImagem){
			x = (int) area.getBounds().getMinX();
			y = (int) area.getBounds().getMinY();
			width = (int) area.getBounds().getWidth();
			height = (int) area.getBounds().getHeight();
			if(areaDeTrabalho.isRecortando()) acao = new AcaoRecortar(camadaAtual, 1);
		} else{
			x = camadaAtual.getX();
			y = camadaAtual.getY();
			width = (int) area.getBounds().getWidth();
			height = (int) area.getBounds().getHeight();
		}

		// Example: bounds (20, 20, 60, 30) give a 60 by 30 result, and source pixel (25, 35) lands
		// at (5, 15).
		BufferedImage novoRecorteOval = AreaDeTrabalho.newBufferedImage(width, height);

		if(areaDeTrabalho.isRecortando()){
			int cor = (new Color (0, 0, 0, 0)).getRGB();
			for (int i = x; i < width+x; i++) {
				for (int j = y; j < height+y; j++) {

					// dentro keeps getRGB and setRGB inside the source where the bounds stick out
					// past it.
					if(area.contains(i,j) && dentro(biRecortado, i, j)){
						novoRecorteOval.setRGB(i-x, j-y, biRecortado.getRGB(i, j));
						biRecortado.setRGB(i,j,cor);
					}

				}
			}
			camadaAtual.setImagemN(biRecortado);

			if(camadaAtual instanceof CamadaImagem && acao!=null)
				acao.salvar(camadaAtual);

		} else {

			for (int i = x; i < width+x; i++) {
				for (int j = y; j < height+y; j++) {
					if(area.contains(i,j) && dentro(biRecortado, i, j)){
						novoRecorteOval.setRGB(i-x, j-y, biRecortado.getRGB(i, j));
					}

				}
			}

		}
		return novoRecorteOval;
	}

	//Ferramenta apagar selecao
	public static void apagarAreaSelecionadaOvalOutros(){
		// Erases the ellipse from a non-image layer by converting it to an image layer and
		// clearing the matching pixels there, with the coordinate steps of the cut branch of
		// selecionarOvalOutros but no clipboard copy.
		AreaDeTrabalho area = Usuario.getInstance().getAreaTrabalho();
		Camada camadaAtual = Usuario.getInstance().getCamadaEscolhida();
		Rectangle areaSelecionada = area.getAreaSelecionada();
		camadaAtual.setFocus(false);
		CamadaImagem camadaImagem = GraficosTateis.converterParaCamadaImagem(camadaAtual);
		AcaoRecortar acao = new AcaoRecortar(camadaAtual, 0);

		//Area limite da imagem
		Rectangle rec = new Rectangle(camadaAtual.getImagem().getMinX(), camadaAtual.getImagem().getMinY(), camadaAtual.getImagem().getWidth(), camadaAtual.getImagem().getHeight());

		//Area referente apenas a imagem
		areaSelecionada = rec.getBounds().intersection(areaSelecionada);
		int width = (int)areaSelecionada.getWidth();
		int height = (int)areaSelecionada.getHeight();
		int x = (int)areaSelecionada.getX();
		int y = (int)areaSelecionada.getY();

		areaElipse = new Area (new Ellipse2D.Float(x+camadaAtual.getX(),y+camadaAtual.getY(), width, height));
		areaLimite = new Area (rec);
		areaElipse.intersect(areaLimite);

		//Recortar e apagar imagem body original

		BufferedImage imagemOriginal = camadaImagem.getImagemOriginal();

		int cor = (new Color (0, 0, 0, 0)).getRGB();
		// Example: clipped corner (40, 30) on a layer at (10, 5) starts the walk at (30, 25); with
		// dot size 10 and the converted layer at (2, 1), that pixel maps to (10, 15).
		for (int i = x-camadaAtual.getX(); i < (x-camadaAtual.getX())+width; i++) {
			for (int j = y-camadaAtual.getY(); j < (y-camadaAtual.getY())+height; j++) {
				// A imagem convertida começa na posição da camada nova e só cobre as figuras
				int px = i - camadaImagem.getX() * area.getDotSize(), py = j - camadaImagem.getY() * area.getDotSize();
				if(areaElipse.contains(i,j) && dentro(imagemOriginal, px, py)){
					imagemOriginal.setRGB(px, py, cor);
				}
			}
		}

		acao.salvar(camadaImagem);

	}

	/**
	 * Erases the ellipse straight from an image layer's own image, using the dot-size adjustment
	 * of selecionarOvalImagem, then records a mode-1 action.
	 */
	public static void apagarAreaSelecionadaOvalImagem(){
		AreaDeTrabalho area = Usuario.getInstance().getAreaTrabalho();
		Camada camadaAtual = Usuario.getInstance().getCamadaEscolhida();
		Rectangle areaSelecionada = area.getAreaSelecionada();
		int dotSize = area.getDotSize();
		AcaoRecortar acao = new AcaoRecortar(camadaAtual, 1);

		//Area limite da imagem

		Rectangle rec = new Rectangle(camadaAtual.getX(), camadaAtual.getY(), camadaAtual.getImagem().getWidth(), camadaAtual.getImagem().getHeight());

		ajusteX = camadaAtual.getX()*dotSize;
		ajusteY = camadaAtual.getY()*dotSize;

		int x1 = areaSelecionada.x -ajusteX;
		int y1 = areaSelecionada.y -ajusteY;
		int w1 = areaSelecionada.width;
		int h1 = areaSelecionada.height;

		areaElipse = new Area (new Ellipse2D.Float(x1, y1, w1, h1));
		areaLimite = new Area (rec);


		// The walk covers the ellipse's integer bounds; dentro drops any part lying outside the
		// image.
		x = (int) areaElipse.getBounds().getMinX();
		y = (int) areaElipse.getBounds().getMinY();
		width = (int) areaElipse.getBounds().getWidth();
		height = (int) areaElipse.getBounds().getHeight();


		// No copy is made: the layer image is changed in place and then set back on the layer.
		biRecortado = camadaAtual.getImagem();

		int cor = (new Color (0, 0, 0, 0)).getRGB();
		for (int i = x; i < width+x; i++) {
			for (int j = y; j < height+y; j++) {

				if(areaElipse.contains(i,j) && dentro(biRecortado, i, j)){
					biRecortado.setRGB(i,j,cor);
				}

			}
		}
		camadaAtual.setImagemN(biRecortado);
		acao.salvar(camadaAtual);

	}

}
