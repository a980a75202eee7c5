/*
 * Rotates the chosen layer by an angle set with one drag: the press records the layer and start
 * point, and the release computes theta, rotates the layer, redraws its focus and adds an
 * AcaoGirar to the history.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.historico.AcaoGirar;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

/**
 * Ferramenta para girar a camada escolhida.
 */
public class GirarFerramenta extends SuperFerramenta {
	
	int x0 = -1;
	int y0 = -1;
	
	int raio;
	
	private Camada camada;

	public void mousePressed(MouseEvent e) {
		camada = getCamada();
		x0 = e.getX();
		y0 = e.getY();				
	}

	public void mouseReleased(MouseEvent e) {
		// Press at (50, 50), release at (80, 60): distance 30, negated because the release is to
		// the right, so theta = -0.3.
		int raio = Math.max(Math.abs(x0 - e.getX()), Math.abs(y0 - e.getY()));
		if(x0 < e.getX()) {
			raio = -raio;
		}
		double theta = raio / 100f;
		System.out.println("theta = " + theta);
		camada.rotacionar(theta);
		areaTrabalho.refresh();
		areaTrabalho.desenharFocoCamadaAtual();
		
		AcaoGirar acaoGirar = new AcaoGirar();
		acaoGirar.setCamada(camada);
		acaoGirar.setTheta(theta);
		Usuario.getInstance().getAreaTrabalho().getHistorico().adicionarAcao(acaoGirar);
	}

	@Override	
	protected int getTipo() {
		return TODOS;
	}

	@Override	
	protected Cursor getCursor() {
		return setCursor("images/cursor_mira.png", "Girar", 10, 10);
	}

}
