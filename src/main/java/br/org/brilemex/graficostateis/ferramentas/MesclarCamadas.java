/*
 * Merges the selected layers into one new layer named after the first layer in the list. It
 * deletes the originals, selects the result and builds one AcaoMesclar with the source list and
 * the new layer. Because diferenciarVetorial starts false and nothing in this class changes it,
 * every merge goes through mesclarBitMap, which flattens vector and image layers alike into a
 * single image layer.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoMesclar;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

public class MesclarCamadas {
	private static boolean diferenciarVetorial = false;
	
	public static void mesclar(List<Camada> camadas) throws Exception {
		// A null list is reported as a user message; an empty list passes this check and later
		// fails at camadas.get(0) with IndexOutOfBoundsException.
		if (camadas == null) {
			throw new Exception("Selecione mais de uma camada.");
		}
		boolean vetorial = true;
		for (Camada camada : camadas) {
			if (camada.getTipo() != SuperFerramenta.VETORIAL) {
				vetorial = false;
				break;
			}
		}
		if (diferenciarVetorial && vetorial) {
			mesclarVetorial(camadas);
		} else {
			mesclarBitMap(camadas);
		}
	}
	
	private static void mesclarVetorial(
		List<Camada> camadas
	) {
		AreaDeTrabalho areaDeTrabalho =
			Usuario.getInstance().getAreaTrabalho();
		areaDeTrabalho.getHistorico().ignorarMetodoAdicionarAcao(true);
		CamadaVetorial camadaCriada =
			GraficosTateis.criarCamadaVetorial(
				camadas.get(0).getNome()
			);
		for (int i = 0; i < camadas.size(); i++) {
			CamadaVetorial temp = (CamadaVetorial) camadas.get(i);
			for (int j = 0; j < temp.getObjetos().size(); j++) {
				camadaCriada.getObjetos().add(temp.getObjetos().get(j));
			}
			GraficosTateis.apagarCamada(temp);
		}
		camadaCriada.redesenharBuffer();
		List<Camada> temp = new ArrayList<Camada>();
		temp.add(camadaCriada);
		Usuario.getInstance().escolherCamadas(temp);
		areaDeTrabalho.refreshAll();
		areaDeTrabalho.getHistorico().ignorarMetodoAdicionarAcao(false);
		new AcaoMesclar(camadas, camadaCriada);
	}

	private static void mesclarBitMap(
		List<Camada> camadas
	) {
		AreaDeTrabalho areaDeTrabalho =
			Usuario.getInstance().getAreaTrabalho();
		// History recording is switched off while the new layer is created and the sources are
		// deleted, and switched back on just before the AcaoMesclar is constructed.
		areaDeTrabalho.getHistorico().ignorarMetodoAdicionarAcao(true);
		CamadaImagem camadaCriada =
			GraficosTateis.criarCamadaImagem(
				camadas.get(0).getNome()
			);
		Graphics g = camadaCriada.getImagemOriginal().getGraphics();
		// Drawing from the last layer to the first paints index 0 last, so it ends on top; image
		// layers are drawn through their own X/Y offset, and other layers through getImagem() at
		// the origin.
		for (int i = camadas.size() - 1; i >= 0; i--) {
			Camada camadaTemp = camadas.get(i);
			camadaTemp.setFocus(false);
			if ( camadaTemp instanceof CamadaImagem ) {
				CamadaImagem camadaImagem = (CamadaImagem) camadaTemp;
				g.drawImage(
					camadaImagem.getImagem(
						camadaTemp.getX(), camadaTemp.getY()
					),
					0, 0, null
				);
			} else {
				g.drawImage( camadaTemp.getImagem(), 0, 0, null );
			}
			GraficosTateis.apagarCamada( camadaTemp );
		}
		g.dispose();
		List<Camada> temp = new ArrayList<Camada>();
		temp.add(camadaCriada);
		Usuario.getInstance().escolherCamadas(temp);
		GraficosTateis.getMainFrame()
			.getPanelCamadas().selecionarCamada();
		areaDeTrabalho.refreshAll();
		areaDeTrabalho.getHistorico().ignorarMetodoAdicionarAcao(false);
		new AcaoMesclar(camadas, camadaCriada);
	}
}
