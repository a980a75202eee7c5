package br.org.brilemex.graficostateis.modelo;

import java.util.ArrayList;
import java.util.List;

/**
 * Conteúdo de um arquivo .grt: as camadas, o papel e o tamanho da área de trabalho.
 */
public class ArquivoGrt {

	private List<Camada> listCamada = new ArrayList<Camada>();
	private Papel papel;
	private int width;
	private int height;

	public List<Camada> getListCamada() {
		return listCamada;
	}

	public void setListCamada(List<Camada> listCamada) {
		this.listCamada = listCamada;
	}

	public Papel getPapel() {
		return papel;
	}

	public void setPapel(Papel papel) {
		this.papel = papel;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
