/*
 * Places and edits text on text layers. Moving the mouse draws a focus box around any text under
 * the pointer. Clicking on empty space prompts for new text on a newly created text layer, and
 * clicking on existing text opens an edit dialog prefilled with it.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoEscreverTexto;
import br.org.brilemex.graficostateis.modelo.CamadaTexto;
import br.org.brilemex.graficostateis.modelo.Texto;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class TextoFerramenta extends SuperFerramenta {
	/**
	 * Coordinates of the last click, used both to find and to place text.
	 */
	int x;
	int y;

	private CamadaTexto camadaTexto;

	@Override
	protected Cursor getCursor() {
		return new Cursor(Cursor.TEXT_CURSOR);
	}

	@Override
	protected int getTipo() {
		return TEXTO;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		if (getCamada() instanceof CamadaTexto) {
			camadaTexto = (CamadaTexto) getCamada();
			Texto objeto = camadaTexto.getTexto(e.getX(), e.getY());
			if (objeto != null) {
				// The box top is y minus height, so a Texto's y acts as its baseline.
				Rectangle rec = new Rectangle((int) objeto.getX(), (int) (objeto
						.getY() - objeto.getH()), (int) objeto.getW(),(int) objeto.getH());
				areaTrabalho.desenharFoco(rec);
				
			} else {
				areaTrabalho.apagarFoco();
			}
			areaTrabalho.refresh();
		}
	}

	@Override
	public void mouseClicked(MouseEvent mouseEvent) {
		// Records whether this click created a layer, so that a cancelled or blank entry deletes
		// only a layer made here.
		boolean camadaCriada = false;
		if (!(getCamada() instanceof CamadaTexto)) {
			GraficosTateis.criarCamadaTexto("Texto");
			camadaCriada = true;
		}
		camadaTexto = (CamadaTexto) getCamada();
		x = mouseEvent.getX();
		y = mouseEvent.getY();
		Texto texto = camadaTexto.getTexto(x, y);
		if (texto == null) {
			// New text always goes on a fresh layer: if the current one was already a text layer,
			// another is created.
			if (!camadaCriada) {
				GraficosTateis.criarCamadaTexto("Texto");
				camadaTexto = (CamadaTexto) getCamada();
				camadaCriada = true;
			}
			String mensagem = JOptionPane.showInputDialog(GraficosTateis.getMainFrame(),
			        "Digite o texto:", "Inserir de Texto",JOptionPane.QUESTION_MESSAGE);

			if (mensagem == null || mensagem.trim().equals("")) {
				if(camadaCriada){
					System.out.println("Apagar camada");
					GraficosTateis.apagarCamada(getCamada());
				}
			} else {
				camadaTexto.drawText(mensagem, x, y);
				camadaTexto.setNome(mensagem);
			}

		} else {
			String mensagem = (String) JOptionPane.showInputDialog(null,
			        "Digite o texto:", "Modificar Texto",
			        JOptionPane.QUESTION_MESSAGE, null, null, texto.getTexto());

			// Only cancel (null) is rejected here, so an empty string is applied as the new text.
			if (mensagem != null) {
				// The history action is built from the layer's first object before setTexto
				// changes the text.
				AcaoEscreverTexto acaoEscreverTexto = new AcaoEscreverTexto(camadaTexto,camadaTexto.getObjetos().get(0));
				texto.setTexto(mensagem);
				acaoEscreverTexto.setNovoTexto(texto);
				camadaTexto.calcularTamanhoOriginal(texto);
				camadaTexto.setNome(mensagem);
				camadaTexto.redesenharBuffer();
			}
		}
		areaTrabalho.refresh();

	}

}
