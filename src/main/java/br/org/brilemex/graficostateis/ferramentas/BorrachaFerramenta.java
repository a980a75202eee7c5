/*
 * Erases pixels of an image layer along the mouse path. A press takes the current layer, or offers
 * to convert a non-image layer first, creates an AcaoApagar for it, and stores the layer origin
 * and the press point; each drag then erases from the previous point to the new one. The cursor
 * image and hotspot follow the eraser size, and entering or leaving the tool shows or hides the
 * eraser bar.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoApagar;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

/**
 * Ferramenta para apagar partes de uma CamadaImagem.
 */
public class BorrachaFerramenta extends SuperFerramenta {
		
	private CamadaImagem camadaImagem = null;
	private int oCamadaX, oCamadaY;
	private int xAnt, yAnt;

	@Override
	public void mousePressed(final MouseEvent e) {
		Camada camada = getCamada();
		if(camada instanceof CamadaImagem) {
			camadaImagem = (CamadaImagem) camada;
			new AcaoApagar(camadaImagem, 1);
		} else {
			// A non-image layer must be converted before erasing. Cancel, No or closing the dialog
			// all return without erasing, and the drag that follows erases nothing.
			camadaImagem = null;
			int res = JOptionPane.showConfirmDialog(
					GraficosTateis.getMainFrame(),
					"Deseja transformar esta camada vetorial em camada de imagem?\nDICA: Você pode utilizar a ferramenta Mão Livre e usar o botão direito do mouse.");
			if (res == JOptionPane.CANCEL_OPTION) {
				return;
			} else if (res == JOptionPane.OK_OPTION) {
				GraficosTateis.converterParaCamadaImagem(getCamada());
				camadaImagem = (CamadaImagem) getCamada();
				camadaImagem.setBraillizar(true);				
				new AcaoApagar(camadaImagem, 0);
			} else {
				return;
			}
		}		
		// Events arrive in workspace cells; subtracting the layer origin gives layer-local cells,
		// e.g. a point at (50, 40) on a layer at (10, 10) erases at (40, 30).
		oCamadaX = camadaImagem.getX();
		oCamadaY = camadaImagem.getY();
		xAnt = e.getX();
		yAnt = e.getY();
		// On the press xAnt equals the current point, so the segment collapses to that one point.
		apagar(e.getX(), e.getY());
	}

	/**
	 * Apagar na camada de imagem.	 
	 */
	private void apagar(int xAtt, int yAtt) {
	    // Null until a press has set an image layer, and after a cancelled press.
	    if(camadaImagem == null) {
	        return;
	    }
		int tamanho = Usuario.getInstance().getAreaTrabalho().getBorracha();			
		camadaImagem.apagar(xAnt - oCamadaX, yAnt - oCamadaY, xAtt - oCamadaX, yAtt - oCamadaY, tamanho);
		camadaImagem.apagar(xAtt - oCamadaX, yAtt - oCamadaY, tamanho);
		
		areaTrabalho.refresh();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		apagar(e.getX(), e.getY());
		// The previous point is updated only after erasing, so each segment starts where the last
		// one ended.
		xAnt = e.getX();
		yAnt = e.getY();
	}
	
	
	@Override
	protected Cursor getCursor() {
		int tamanho = Usuario.getInstance().getAreaTrabalho().getBorracha();		
		// Sizes 8 and 16 use their own hotspots; any other size puts the hotspot at (1, 1).
		if(tamanho == 8) {
			return setCursor("images/cursor_borracha" + tamanho + ".png", "Borracha", 11, 12);
		} else if(tamanho == 16) {
			return setCursor("images/cursor_borracha" + tamanho + ".png", "Borracha", 7, 8);				
		} else { 
			return setCursor("images/cursor_borracha" + tamanho + ".png", "Borracha", 1, 1);
		}		
	}

	@Override
	protected int getTipo() {
		return TODOS;
	}

	@Override
	public void entrarNaFerramenta() {
		GraficosTateis.mostrarBarraDaBorracha();
		super.entrarNaFerramenta();
	}

	@Override
	public void sairDaFerramenta() {
		GraficosTateis.esconderBarraDaBorracha();
	}	

}
