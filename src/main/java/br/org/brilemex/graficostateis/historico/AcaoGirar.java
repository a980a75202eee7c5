/*
 * Records a rotation by theta. Undo rotates by -theta and redo by theta, for example 30 then -30.
 * setCamada and setTheta must be called first, and nothing here adds the entry to the history.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;

public class AcaoGirar implements Acao {

	private double theta;
	private Camada camada;

	public void setCamada(Camada camada) {
		this.camada = camada;
	}

	public void setTheta(double theta) {
		this.theta = theta;
	}

	public void desfazer() {
		this.camada.rotacionar(-theta);
		Usuario.getInstance().getAreaTrabalho().refreshAll();
	}

	public void refazer() {
		this.camada.rotacionar(theta);
		Usuario.getInstance().getAreaTrabalho().refreshAll();
	}

}
