/*
 * Records a layer deletion as creation run backwards: undo calls the parent's refazer to re-add
 * the layer, and redo calls its desfazer to remove it.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.modelo.Camada;

public class AcaoApagarCamada extends AcaoCriarCamada {

	public AcaoApagarCamada(Camada camada) {
		super(camada);
	}

	public void desfazer() {
		super.refazer();
	}

	public void refazer() {
		super.desfazer();
	}

}
