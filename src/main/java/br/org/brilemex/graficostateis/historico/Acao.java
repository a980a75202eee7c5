/*
 * Contract for every undo/redo history entry: desfazer reverts the recorded change and refazer
 * applies it again.
 */
package br.org.brilemex.graficostateis.historico;

public interface Acao {

	public void desfazer();

	public void refazer();

}
