/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package br.org.brilemex.graficostateis.ui;

public class ListTransferHandler {

}
