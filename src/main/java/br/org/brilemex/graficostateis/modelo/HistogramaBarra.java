package br.org.brilemex.graficostateis.modelo;

/**
 * Uma barra do gráfico de barras. O valor digitado é guardado como foi escrito, para a legenda.
 */
public class HistogramaBarra {

	private String nome;
	private String strValor;
	private double valor;

	/**
	 * Um valor que não é número lança NumberFormatException.
	 */
	public HistogramaBarra(String nome, String valor) {
		this.valor = Double.parseDouble(valor.trim());
		this.nome = nome;
		this.strValor = valor.trim();
	}

	public String getNome() {
		return nome;
	}

	public String getStrValor() {
		return strValor;
	}

	public double getValor() {
		return valor;
	}
}
