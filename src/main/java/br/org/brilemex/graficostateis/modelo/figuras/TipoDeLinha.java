/*
 * Holds one program-wide line style as an index into TIPOS_DE_LINHA, starting at 0; the setter
 * accepts any int.
 */
package br.org.brilemex.graficostateis.modelo.figuras;

public class TipoDeLinha {

	private static int tipoDeLinha = 0;
	
	public static final String[] TIPOS_DE_LINHA = {"Linha Normal", "Linha Pontilhada"};

	public static int getTipoDeLinha() {
		return tipoDeLinha;
	}

	public static void setTipoDeLinha(int tipoDeLinha) {
		TipoDeLinha.tipoDeLinha = tipoDeLinha;
	}
	
}
