package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.List;

public class SelecionarCamadaFerramenta extends SuperFerramenta {

	@Override
	protected int getTipo() {
		return TODOS;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// The preview and the click test the same dot.
		int x = e.getX();
		int y = e.getY();
		areaTrabalho.previewPonto(x,y);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		areaTrabalho.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// Ponto clicado (o evento já vem em pontos)
		int x = e.getX();
		int y = e.getY();

		List<Camada> camadas = areaTrabalho.getListCamada();
		int dotSize = areaTrabalho.getDotSize();

		int xG = x * dotSize;
		int yG = y * dotSize;

		// Centraliza o ponto no ponto da grade
		xG = xG-xG%dotSize + dotSize/2;
		yG = yG-yG%dotSize + dotSize/2;

		// Layers are tested in list order, and the first one with a black pixel at the point is
		// chosen.
		for (Camada camada : camadas) {
			try {
				int tX = xG-(camada.getX()*dotSize);
				int tY = yG-(camada.getY()*dotSize);

				if(camada.getImagem().getRGB(tX ,tY) == Camada.PRETO){
					GraficosTateis.getMainFrame().getPanelCamadas().selecionarCamada(camada);
					Usuario.getInstance().escolherCamada(camada);
					break;
				}
			} catch (Exception ex) {
				// ponto fora da camada, tenta a proxima
			}
		}

		areaTrabalho.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	protected Cursor getCursor() {
		return null;
	}

}
