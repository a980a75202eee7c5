/*
 * Records a text edit on a text layer. The constructor clones the text as it is before the edit
 * and registers the entry. setNovoTexto must supply the edited text before a redo is possible.
 * Each direction swaps the layer's object list for a new list holding only one text, redraws,
 * revalidates the layer panel and refreshes the workspace.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaTexto;
import br.org.brilemex.graficostateis.modelo.Texto;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.util.ArrayList;

public class AcaoEscreverTexto implements Acao {

    private CamadaTexto camadaTexto;
    private Texto textoNovo;
    private Texto textoOriginal;

    public AcaoEscreverTexto(CamadaTexto camadaTexto, Texto texto) {

        // A failing clone or cast is swallowed silently, leaving the entry unregistered.
        try {
            this.camadaTexto = camadaTexto;
            textoOriginal = (Texto) texto.clone();
            System.out.println("Refe Camada =" + camadaTexto);
            Usuario.getInstance().getAreaTrabalho().getHistorico().adicionarAcao(this);
        } catch (Exception ex) {

        }
    }

    public void desfazer() {

        // The new list means whatever else the layer held is discarded; afterwards the layer has
        // exactly one object.
        camadaTexto.setObjetos(new ArrayList<>());
        camadaTexto.getObjetos().add(textoOriginal);

        camadaTexto.redesenharBuffer();

        GraficosTateis.getMainFrame().getPanelCamadas().revalidate();
        Usuario.getInstance().getAreaTrabalho().refreshAll();

    }

    public void refazer() {

        camadaTexto.setObjetos(new ArrayList<>());
        camadaTexto.getObjetos().add(textoNovo);

        camadaTexto.redesenharBuffer();

        GraficosTateis.getMainFrame().getPanelCamadas().revalidate();
        Usuario.getInstance().getAreaTrabalho().refreshAll();

    }

    /**
     * @return the camada
     */
    public Camada getCamada() {
        return camadaTexto;
    }

    /**
     * @param camada the camada to set
     */
    public void setCamada(Camada camada) {
        // Passing a layer that is not a CamadaTexto throws ClassCastException here.
        this.camadaTexto = (CamadaTexto) camada;
    }

    public void setNovoTexto(Texto texto) {
        // Stored as given, not cloned, so later changes to this Texto show up on redo.
        this.textoNovo = texto;
    }
}
