/*
 * Shared mouse handling for the selection tools: a left press records the start point and the
 * chosen layer's position, and each drag or release draws a selection rectangle of the subclass's
 * shape in the work area and refreshes it. A right press clears the selection and sets limpar, so
 * drags are ignored until the next release resets it. Leaving the tool also clears the selection.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

public abstract class SelecaoFerramenta extends SuperFerramenta{

	protected int oX;
	protected int oY;
	public static final int SELECAO_RETANGULAR = 1;
	public static final int SELECAO_OVAL = 2;
	protected Camada camada;
	protected int oCamadaX;
	protected int oCamadaY;
	/**
	 * Set by a right press so the matching release draws nothing.
	 */
	protected boolean limpar;

	@Override
	protected int getTipo() {
		return TODOS;
	}
	
	public abstract int getTipoSelecao();;
	
	// Os pixels fora da imagem ficam de fora
	protected static boolean dentro(BufferedImage imagem, int i, int j){
		return i >= 0 && j >= 0 && i < imagem.getWidth() && j < imagem.getHeight();
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		if(e.getButton()==MouseEvent.BUTTON3){
			areaTrabalho.apagarSelecao();
			limpar = true;
		}else{
			camada = getCamada();
			oX = e.getX();
			oY = e.getY();
			oCamadaX = camada.getX();
			oCamadaY = camada.getY();
		}
		
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {

		if(!limpar){
			// Example: press at (50, 40), release at (20, 70) and layer at (3, 2) give the
			// rectangle (17, 38, 30, 30).
			Rectangle rec = new Rectangle(
				Math.min(oX, e.getX())-oCamadaX,
				Math.min(oY, e.getY())-oCamadaY, 
				Math.abs(oX-e.getX()),
				Math.abs(oY-e.getY()));
			areaTrabalho.desenharSelecao(rec,getTipoSelecao());
			areaTrabalho.refresh();
		}else{
			limpar = false;
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		
		if(!limpar){

			Rectangle rec = new Rectangle(
					Math.min(oX, e.getX())-oCamadaX,
					Math.min(oY, e.getY())-oCamadaY, 
					Math.abs(oX-e.getX()),
					Math.abs(oY-e.getY()));

			areaTrabalho.desenharSelecao(rec,getTipoSelecao());
			areaTrabalho.refresh();
		}
	}
	
	@Override
	protected Cursor getCursor() {
		return setCursor("images/cursor_mira.png", "Selecao", 10, 10);
	}
	
	@Override
	public void sairDaFerramenta() {
		Usuario.getInstance().getAreaTrabalho().apagarSelecao();
		super.sairDaFerramenta();
	}
	
}
