/*
 * Records an edit by swapping whole layer objects. The constructor receives the layer as it was
 * before the edit. salvar stores a deep clone of the edited layer and registers the entry. Undo
 * removes the "after" layer, re-adds the "before" layer, selects it and rebuilds its buffer; redo
 * does the same in reverse. Both run with the history's ignorarMetodoAdicionarAcao flag set to
 * true, then sort the panel, refresh, and reset the flag.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.ferramentas.SuperFerramenta;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.Usuario;

public class AcaoEditarSelecionar implements Acao {

    private Camada camadaDepois;
    private Camada camadaAntes;
    /**
     * Captured at construction, so salvar adds the entry to the history that was current then.
     */
    private Historico historico;

    public AcaoEditarSelecionar(Camada camadaAntes) {
        this.camadaAntes = camadaAntes;
        historico = Usuario.getInstance().getAreaTrabalho().getHistorico();
    }

    public void desfazer() {

        historico.ignorarMetodoAdicionarAcao(true);
        GraficosTateis.apagarCamada(this.camadaDepois);
        GraficosTateis.adicionarCamada(this.camadaAntes);
        // The restored layer becomes the user's chosen layer.
        Usuario.getInstance().escolherCamada(this.camadaAntes);

        redesenhar(this.camadaAntes);

        GraficosTateis.getMainFrame().getPanelCamadas().sort();
        Usuario.getInstance().getAreaTrabalho().refreshAll();
        historico.ignorarMetodoAdicionarAcao(false);
    }

    private void redesenhar(Camada camada) {
        // Only vector layers have their buffer rebuilt; other layer types are re-added as they
        // are.
        if (camada.getTipo() == SuperFerramenta.VETORIAL) {
            System.out.println("Redesenhando buffer");
            ((CamadaVetorial) camada).redesenharBuffer();
        }
    }

    public void refazer() {
        historico.ignorarMetodoAdicionarAcao(true);
        GraficosTateis.apagarCamada(this.camadaAntes);
        GraficosTateis.adicionarCamada(this.camadaDepois);
        Usuario.getInstance().escolherCamada(this.camadaDepois);

        redesenhar(this.camadaDepois);

        GraficosTateis.getMainFrame().getPanelCamadas().sort();

        Usuario.getInstance().getAreaTrabalho().refreshAll();
        historico.ignorarMetodoAdicionarAcao(false);
    }

    /**
     * @return the camada
     */
    public Camada getCamada() {
        return camadaDepois;
    }

    /**
     * @param camada the camada to set
     */
    public void setCamada(Camada camada) {
        this.camadaDepois = camada;
    }

    /**
     * Cloning means later edits to the live layer do not alter the redo state. If deepClone
     * throws, the stack trace is printed and the entry is never registered.
     */
    public void salvar(Camada camadaDepois) {
        try {
            this.camadaDepois = camadaDepois.deepClone();
        historico.adicionarAcao(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
