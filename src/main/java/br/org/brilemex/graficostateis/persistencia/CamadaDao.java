/*
 * listarCamadas returns null for any file, and gravar does nothing with its arguments.
 */
package br.org.brilemex.graficostateis.persistencia;

import br.org.brilemex.graficostateis.modelo.Camada;

import java.io.File;
import java.util.List;

public class CamadaDao {

	public List<Camada> listarCamadas(File f){
		return null;
	}
	
	public void gravar(List<Camada> para, File f){
	}
}
