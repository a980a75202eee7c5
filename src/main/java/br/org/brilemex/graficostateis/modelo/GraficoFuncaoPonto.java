package br.org.brilemex.graficostateis.modelo;

import br.org.brilemex.graficostateis.modelo.figuras.Ponto;

/**
 * Ponto do gráfico de função: o nome (o x digitado) é o rótulo sob o eixo, y é o valor e x a
 * posição do ponto no eixo.
 */
public class GraficoFuncaoPonto extends Ponto {

	private String nome;

	/**
	 * Um valor que não é número lança NumberFormatException.
	 */
	public GraficoFuncaoPonto(String nome, String valor, float x) {
		super(x, Float.parseFloat(valor.trim()));
		this.nome = nome;
	}

	public String getNome() {
		return nome;
	}
}
