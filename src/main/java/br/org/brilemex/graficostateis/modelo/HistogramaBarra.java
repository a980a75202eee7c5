package br.org.brilemex.graficostateis.modelo;

/**
 * Uma barra do gráfico de barras. O valor digitado é guardado como foi escrito, para a legenda.
 */
public class HistogramaBarra {

	private String nome;
	private String strValor;
	private double valor;

	/**
	 * Aceita vírgula ou ponto decimal; um valor que não é número lança NumberFormatException.
	 */
	public HistogramaBarra(String nome, String valor) {
		this.valor = Double.parseDouble(valor.trim().replace(',', '.'));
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
