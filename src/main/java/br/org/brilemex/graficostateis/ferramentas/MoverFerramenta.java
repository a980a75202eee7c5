/*
 * Drag-to-move tool for every selected layer. A press stores the pointer origin, a snapshot of
 * each layer's position and a new AcaoMover. Drags and the release reposition the layers from that
 * snapshot while the focus outline follows, and the release also records the destination in the
 * action. Arrow keys nudge the selection by one unit, and entering or leaving the tool draws or
 * erases the focus outline.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.historico.AcaoMover;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MoverFerramenta extends SuperFerramenta {
	private int oX, oY;
	private int oFocoX = 0;
	private int oFocoY = 0;
	/**
	 * Start positions are indexed like getCamadas(), so the selection must not change between
	 * press and release.
	 */
	private List<Point> oCamadasXY;
	private AcaoMover acaoMover;
	
	public MoverFerramenta() {
		super(null);
	}

	public MoverFerramenta(AreaDeTrabalho areaTrabalho) {
		super(areaTrabalho);
	}
	
	protected int getTipo() {
		return TODOS;
	}

	public void mousePressed(MouseEvent mouseEvent) {
		oX = mouseEvent.getX();
		oY = mouseEvent.getY();
		oFocoX = oX;
		oFocoY = oY;
		List<Camada> camadas = getCamadas();
		acaoMover = new AcaoMover(camadas, oX, oY);
		oCamadasXY = new ArrayList<Point>();
		for (int i = 0; i < camadas.size();i++) {
			Camada camada = camadas.get(i);
			oCamadasXY.add(
				new Point(camada.getX(), camada.getY())
			);
		}
	}
	
	private void mover(int x, int y) {
		if( oCamadasXY == null ) {
			return;
		}
		List<Camada> camadas = getCamadas();
	    for (int i = 0; i < camadas.size();i++) {
	    	Camada camada = camadas.get(i);
	    	Point point = oCamadasXY.get(i);
			// Position is snapshot plus total displacement, not an increment, so repeated drag
			// events do not compound: press at (10,10) with a layer at (100,50), then drag to
			// (15,12), gives (105,52).
			camada.setX(x - oX + point.x);
			camada.setY(y - oY + point.y);
		}
		// The focus outline instead moves by the change since the previous event, so oFocoX/oFocoY
		// must be updated after each call; for the example above it shifts by (5,2).
		areaTrabalho.moverFoco(x - oFocoX, y - oFocoY);
		oFocoX = x;
		oFocoY = y;
		areaTrabalho.refresh();
	}
	
	 public void mouseReleased(MouseEvent mouseEvent) {
	    if (acaoMover == null)
				return;
		List<Camada> camadas = getCamadas();
		mover(mouseEvent.getX(), mouseEvent.getY());
		acaoMover.setPontosDestinos(mouseEvent.getX(), mouseEvent.getY());
		for (int i = 0; i < camadas.size(); i++) {
		    camadas.get(i).zerarXY();
		}
		// With several layers, or none, the whole area is redrawn; a single layer relies on the
		// refresh inside mover.
		if (camadas.size() != 1)
		    areaTrabalho.refreshAll();
	 }
	 
	public void mouseDragged(MouseEvent mouseEvent) {
		mover(mouseEvent.getX(), mouseEvent.getY());
	}
	
	public void keyPressed(KeyEvent e) {
		List<Camada> camadas = getCamadas();
		Iterator<Camada> iterator = camadas.iterator();
		while (iterator.hasNext()) {
			Camada camada = iterator.next();
			switch (e.getKeyCode()) {
			// Each arrow press nudges every selected layer by one dot; the focus outline moves once.
			case KeyEvent.VK_LEFT:
				camada.setX(camada.getX() - 1);
				if (camada == camadas.get(0))
					areaTrabalho.moverFoco(-1, 0);
				camada.zerarXY();
				break;
			case KeyEvent.VK_UP:
				camada.setY(camada.getY() - 1);
				if (camada == camadas.get(0))
					areaTrabalho.moverFoco(0, -1);
				camada.zerarXY();
				break;
			case KeyEvent.VK_RIGHT:
				camada.setX(camada.getX() + 1);
				if (camada == camadas.get(0))
					areaTrabalho.moverFoco(1, 0);
				camada.zerarXY();
				break;
			case KeyEvent.VK_DOWN:
				camada.setY(camada.getY() + 1);
				if (camada == camadas.get(0))
					areaTrabalho.moverFoco(0, 1);
				camada.zerarXY();
				break;
			}
		}
		if (camadas.size() == 1)
			areaTrabalho.refresh();
		else
			areaTrabalho.refreshAll();
	}
	
	protected Cursor getCursor() {
		return setCursor(
			"images/cursor_mira.png", "Mover", 10, 10
		);
	}
	
	public void entrarNaFerramenta() {
		super.entrarNaFerramenta();
		Usuario.getInstance()
			.getAreaTrabalho().desenharFocoCamadaAtual();
	}
	
	public void sairDaFerramenta() {
		super.sairDaFerramenta();
		Usuario.getInstance().getAreaTrabalho().apagarFoco();
	}
}
