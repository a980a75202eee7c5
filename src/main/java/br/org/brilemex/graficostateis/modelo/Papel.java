package br.org.brilemex.graficostateis.modelo;

/**
 * Tamanho da folha em pontos. JavaBean gravado pelo XMLEncoder em papelPreDefinido.xml e em cada
 * arquivo .grt.
 */
public class Papel {

	private String nome;
	private int pontosLargura;
	private int pontosAltura;
	private boolean paisagem = false;
	private boolean padrao = false;

	public Papel() {
	}

	public Papel(int pontosLargura, int pontosAltura, String nome) {
		this(pontosLargura, pontosAltura, nome, false);
	}

	public Papel(int pontosLargura, int pontosAltura, String nome, boolean padrao) {
		this.pontosLargura = pontosLargura;
		this.pontosAltura = pontosAltura;
		this.nome = nome;
		this.padrao = padrao;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public int getPontosLargura() {
		return pontosLargura;
	}

	public void setPontosLargura(int pontosLargura) {
		this.pontosLargura = pontosLargura;
	}

	public int getPontosAltura() {
		return pontosAltura;
	}

	public void setPontosAltura(int pontosAltura) {
		this.pontosAltura = pontosAltura;
	}

	public boolean isPaisagem() {
		return paisagem;
	}

	public void setPaisagem(boolean paisagem) {
		this.paisagem = paisagem;
	}

	public boolean isPadrao() {
		return padrao;
	}

	public void setPadrao(boolean padrao) {
		this.padrao = padrao;
	}

	/**
	 * O nome é o que aparece na lista de tamanhos existentes.
	 */
	@Override
	public String toString() {
		return nome;
	}
}
