/*
 * Keeps a bar chart's bars in insertion order, plus a flag for using letters in the legend.
 */
package br.org.brilemex.graficostateis.modelo;

import java.util.ArrayList;
import java.util.List;

/**
 * Gráfico de barras: as barras na ordem em que foram inseridas.
 */
public class Histograma {

	private List<HistogramaBarra> listBarra = new ArrayList<HistogramaBarra>();
	private boolean usarLetrasNaLegenda = false;

	/**
	 * A value that is not a number makes HistogramaBarra throw NumberFormatException before the
	 * add, so the list stays unchanged.
	 */
	public void addBarra(String nome, String valor) {
		listBarra.add(new HistogramaBarra(nome, valor));
	}

	public List<HistogramaBarra> getListBarra() {
		return listBarra;
	}

	public boolean isUsarLetrasNaLegenda() {
		return usarLetrasNaLegenda;
	}

	public void setUsarLetrasNaLegenda(boolean usarLetrasNaLegenda) {
		this.usarLetrasNaLegenda = usarLetrasNaLegenda;
	}
}
