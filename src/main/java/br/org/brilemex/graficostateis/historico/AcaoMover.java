/*
 * Records a drag of several layers. The constructor saves the drag start (x, y) and each layer's
 * position, index-aligned with listCamada. setPontosDestinos saves the drag end and registers the
 * entry. Undo and redo compute the offset as end minus start and call zerarXY on every layer.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.modelo.figuras.Ponto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AcaoMover implements Acao {

    private List<Camada> listCamada;
    private List<Ponto> listPontoOriginais;
    /**
     * Drag start point; paired with moveuX/moveuY to give the offset.
     */
    private int oX, oY;
    private int moveuX, moveuY;

    /**
     * Fixed at false, so the constructor's position logging never prints.
     */
    private boolean debug = false;

    public AcaoMover(List<Camada> listCamada, int x, int y) {
        this.listPontoOriginais = new ArrayList<Ponto>();
        this.oX = x;
        this.oY = y;
        this.listCamada = listCamada;

        Iterator<Camada> it = listCamada.iterator();

        while (it.hasNext()) {
            Camada camada = it.next();

            if (debug) {
                System.out.println(camada.getNome() + " (" + camada.getX() + "," + camada.getY() + ")");

            }
            Ponto ponto = new Ponto(camada.getX(), camada.getY());
            this.listPontoOriginais.add(ponto);
        }
    }

    /**
     * The entry exists in the history only after this call, so it must run once the drag ends.
     */
    public void setPontosDestinos(int x, int y) {
        this.moveuX = x;
        this.moveuY = y;

        Usuario.getInstance().getAreaTrabalho().getHistorico().adicionarAcao(
                this);
    }

    public void desfazer() {
        int tam = listCamada.size();

        // Points are read by the same index as layers, so listCamada must keep its size and order
        // after construction; a longer list makes listPontoOriginais.get(i) throw.
        for (int i = 0; i < tam; i++) {
            Camada camada = listCamada.get(i);

            // For example, start (10,20), end (40,25) and a layer at (100,100): an image layer
            // returns to (100,100), while any other layer is set to (100-30, 100-5) = (70,95).
            if (camada instanceof CamadaImagem) {
                listCamada.get(i).setX((int) listPontoOriginais.get(i).getX());
                listCamada.get(i).setY((int) listPontoOriginais.get(i).getY());
            } else {
                listCamada.get(i).setX((int) (listPontoOriginais.get(i).getX() - (moveuX - oX)));
                listCamada.get(i).setY((int) (listPontoOriginais.get(i).getY() - (moveuY - oY)));
            }

            listCamada.get(i).zerarXY();
        }
        Usuario.getInstance().getAreaTrabalho().refreshAll();
    }

    public void refazer() {
        int tam = listCamada.size();

        for (int i = 0; i < tam; i++) {
            // Same example: every layer, image or not, goes to (100+30, 100+5) = (130,105).
            listCamada.get(i).setX((int) (listPontoOriginais.get(i).getX() + (moveuX - oX)));
            listCamada.get(i).setY((int) (listPontoOriginais.get(i).getY() + (moveuY - oY)));
            listCamada.get(i).zerarXY();
        }
        Usuario.getInstance().getAreaTrabalho().refreshAll();
    }
}
