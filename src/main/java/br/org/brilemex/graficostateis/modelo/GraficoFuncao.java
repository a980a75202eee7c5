package br.org.brilemex.graficostateis.modelo;

import br.org.brilemex.graficostateis.modelo.figuras.Ponto;

import java.util.ArrayList;
import java.util.List;

/**
 * Gráfico de função (linha): nome e pontos. Cada ponto fica no eixo x na ordem em que foi inserido.
 */
public class GraficoFuncao {

	private String nome;
	private List<Ponto> listPonto = new ArrayList<Ponto>();

	public void addPonto(String nome, String valor) {
		listPonto.add(new GraficoFuncaoPonto(nome, valor, listPonto.size()));
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public List<Ponto> getListPonto() {
		return listPonto;
	}
}
