/*
 * Sits between the Swing component and the active tool, turning each mouse event into one whose x
 * and y are drawing cells instead of pixels and passing it on; key events pass through unchanged.
 * Drags and moves also write the cell position to the status bar, a press on an inverted layer
 * with one of four line-type tools first creates a new vector layer, and Delete clears the
 * selected area before the tool sees the key.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class FerramentaListener implements MouseListener,
		MouseMotionListener, KeyListener {
	
	private SuperFerramenta superFerramenta;

	FerramentaListener(SuperFerramenta superFerramenta) {
		this.superFerramenta = superFerramenta;
	}

	private MouseEvent traduzir(MouseEvent e) {
		int dotSize = Usuario.getInstance().getAreaTrabalho().getDotSize();
		float zoom = Usuario.getInstance().getAreaTrabalho().getZoom();
		
		// The tool keeps the unscaled pixel point alongside the translated event.
		superFerramenta.setPontoOriginal(new Point(e.getX(), e.getY()));
		// Pixels are divided by zoom, then by dot size, and truncated: x = 100 at zoom 2.0 with
		// dot size 5 gives cell 10. Screen coordinates, click count and button are copied as they
		// are.
		MouseEvent mouseEvent = new MouseEvent((Component) e.getSource(), e.getID(), e.getWhen(), e
				.getModifiers(), (int) (e.getX() / zoom / dotSize), 
						(int) (e.getY() / zoom / dotSize), e.getXOnScreen(), e.getYOnScreen(),
						e.getClickCount(), e.isPopupTrigger(), e.getButton());
		return mouseEvent;
	}
	
	public void mouseClicked(MouseEvent e) {
		superFerramenta.mouseClicked(traduzir(e));
	}

	public void mouseEntered(MouseEvent e) {
		superFerramenta.mouseEntered(traduzir(e));
	}

	public void mouseExited(MouseEvent e) {
		superFerramenta.mouseExited(traduzir(e));
	}

	public void mousePressed(MouseEvent e) {
        if (Usuario.getInstance().getCamadaEscolhida().isInvertido()) {
            // Tools are matched by class-name suffix, so a renamed tool class drops out of this
            // check.
            String nomeFerramenta = superFerramenta.getClass().getName();
            if (nomeFerramenta.endsWith("MaoLivreFerramenta")
                    || nomeFerramenta.endsWith("LinhaRetaFerramenta")
                    || nomeFerramenta.endsWith("ArcoFerramenta")
                    || nomeFerramenta.endsWith("TrianguloFerramenta")) {
                Usuario.getInstance().getAreaTrabalho().criarCamadaVetorial("Vetorial");
            }
        }
		superFerramenta.mousePressed(traduzir(e));
	}

	public void mouseReleased(MouseEvent e) {
		superFerramenta.mouseReleased(traduzir(e));		
	}

	private void informarCoordenadas(MouseEvent e) {
		// The status bar shows 1-based cells of the event traduzir gives: dot 2 shows 3.
		String coordenadas = "(" + 
			(e.getX() + 1) + 
			", " +  
			(e.getY() + 1) + ")";
		
		GraficosTateis.getMainFrame().setCoordenadasXY(coordenadas);
	}
	
	public void mouseDragged(MouseEvent e) {
		MouseEvent ponto = traduzir(e);
		informarCoordenadas(ponto);
		superFerramenta.mouseDragged(ponto);

	}

	public void mouseMoved(MouseEvent e) {
		MouseEvent ponto = traduzir(e);
		informarCoordenadas(ponto);
		superFerramenta.mouseMoved(ponto);
	}

	public void keyPressed(KeyEvent e) {
		// Delete is handled here whatever the tool, and the key is still forwarded afterwards.
		if(e.getKeyCode() == KeyEvent.VK_DELETE) {
			Usuario.getInstance().getAreaTrabalho().apagarAreaSelecionada();
		}
		superFerramenta.keyPressed(e);
	}

	public void keyReleased(KeyEvent e) {
		superFerramenta.keyReleased(e);		
	}

	public void keyTyped(KeyEvent e) {
		superFerramenta.keyTyped(e);				
	}

}
