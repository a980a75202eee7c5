/*
 * Without arguments, relaunches ./GraficosTateis.jar in a new JVM with set heap limits; with any
 * argument, starts the application in this process.
 */
package br.org.brilemex.graficostateis;

import java.io.IOException;

/**
 * Classe responsável por inicializar o sistema
 *
 */
public class Inicializador {

	public static void main(String[] args) {
		if(args.length == 0) {
			try {
				System.out.println("Iniciando o programa de Graficos Tateis...");
				// The ok argument makes the child process start the application instead of
				// relaunching itself.
				Runtime.getRuntime().exec("java -Xms128m -Xmx384m -jar ./GraficosTateis.jar ok");
			} catch (IOException e) {
				e.printStackTrace();
			}									
		} else {
			GraficosTateis.iniciar();			
		}
	}
}
