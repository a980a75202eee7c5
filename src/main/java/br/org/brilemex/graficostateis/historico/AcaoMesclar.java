/*
 * Records a merge: a list of source layers that were removed and the layer created from them. The
 * constructor registers the entry. Undo re-adds each source and then removes the merged layer.
 * Redo removes each source and then adds the merged layer back. The layer panel is sorted after
 * either direction.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.util.Iterator;
import java.util.List;

public class AcaoMesclar implements Acao {

    private List<Camada> camadasApagadas;

    private Camada camadaCriada;

    public AcaoMesclar(List<Camada> camadasApagadas, Camada camadaCriada) {
        this.camadasApagadas = camadasApagadas;
        this.camadaCriada = camadaCriada;

        Usuario.getInstance().getAreaTrabalho().getHistorico().adicionarAcao(
                this);
    }

    public void desfazer() {

        Iterator<Camada> it = camadasApagadas.iterator();

        while (it.hasNext()) {
            Camada camada = it.next();

            // Sources come back only through GraficosTateis, in list order.
            GraficosTateis.adicionarCamada(camada);

        }

        // The merged layer is removed from the workspace and from GraficosTateis.
        Usuario.getInstance().getAreaTrabalho().apagarCamada(this.camadaCriada);
        GraficosTateis.apagarCamada(this.camadaCriada);

        GraficosTateis.getMainFrame().getPanelCamadas().sort();

    }

    public void refazer() {

        Iterator<Camada> it = camadasApagadas.iterator();

        while (it.hasNext()) {
            Camada camada = it.next();
            // Each source is removed from both the workspace and GraficosTateis before the merged
            // layer returns.
            Usuario.getInstance().getAreaTrabalho().apagarCamada(camada);
            GraficosTateis.apagarCamada(camada);
        }

        GraficosTateis.adicionarCamada(this.camadaCriada);

        GraficosTateis.getMainFrame().getPanelCamadas().sort();
    }
}
