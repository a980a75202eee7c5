package br.org.brilemex.graficostateis.persistencia;

import java.io.File;

/**
 * Pastas usadas pelos DAOs: a pasta do programa (a pasta de trabalho, onde ficam images/ e
 * ajuda/) e uma pasta temporária onde os .grt são montados e extraídos.
 */
public abstract class SuperDao {

	protected static File tempDir = new File(System.getProperty("java.io.tmpdir"), "graficostateis");

	static {
		tempDir.mkdirs();
	}

	public File getPastaPrograma() {
		return new File(System.getProperty("user.dir"));
	}
}
