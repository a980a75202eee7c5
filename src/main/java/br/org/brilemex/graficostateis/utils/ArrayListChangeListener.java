/*
 * Callback a watched list invokes just before it is changed.
 */
package br.org.brilemex.graficostateis.utils;

public interface ArrayListChangeListener {
    public void onChangeArrayList();
}
