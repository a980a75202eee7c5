/*
 * Records a colour inversion of one layer, and the constructor registers it. Undo and redo call
 * the same FiltroInverter method, relying on a second inversion to restore the first. Around that
 * call the history's ignorarMetodoAdicionarAcao flag is set to true, then reset to false.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.ferramentas.FiltroInverter;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.Usuario;

public class AcaoInverter implements Acao {

    private Camada camada;

    public AcaoInverter(Camada camada) {
        this.camada = camada;

        Usuario.getInstance().getAreaTrabalho().getHistorico().adicionarAcao(
                this);
    }

    public void desfazer() {
        Usuario.getInstance().getAreaTrabalho().getHistorico().ignorarMetodoAdicionarAcao(true);
        // Same call as in refazer; only the surrounding history state differs between the two
        // directions.
        FiltroInverter.iniciarInvercaoCamada(camada);
        Usuario.getInstance().getAreaTrabalho().getHistorico().ignorarMetodoAdicionarAcao(false);
    }

    public void refazer() {
        Usuario.getInstance().getAreaTrabalho().getHistorico().ignorarMetodoAdicionarAcao(true);
        FiltroInverter.iniciarInvercaoCamada(camada);
        Usuario.getInstance().getAreaTrabalho().getHistorico().ignorarMetodoAdicionarAcao(false);
    }
}
