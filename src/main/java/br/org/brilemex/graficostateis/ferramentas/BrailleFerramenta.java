/*
 * Places and edits Braille text with the mouse. Moving over a Braille layer highlights the text
 * under the pointer; a click on empty space asks for new text and draws it on a Braille layer,
 * while a click on existing text asks for a replacement.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoEscreverBraille;
import br.org.brilemex.graficostateis.modelo.CamadaBraille;
import br.org.brilemex.graficostateis.modelo.Texto;
import br.org.brilemex.graficostateis.modelo.TextoBraille;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class BrailleFerramenta extends SuperFerramenta {
	
	private CamadaBraille camadaBraille;

	@Override
	protected Cursor getCursor() {
		return new Cursor(Cursor.TEXT_CURSOR);		
	}

	@Override
	protected int getTipo() {
		return BRAILLE;
	}
	
	public void mouseMoved(MouseEvent e) {
		if(getCamada() instanceof CamadaBraille) {
			camadaBraille = (CamadaBraille) getCamada();		
			TextoBraille objeto = camadaBraille.retornarTextoNaPosicao(e.getX(), e.getY());
			if(objeto != null) {
				areaTrabalho.desenharFoco(objeto.getBounds());
			} else {
				areaTrabalho.apagarFoco();
			}
			areaTrabalho.refresh();				
		}			
	}
	
	public void mouseClicked(MouseEvent e) {
		boolean camadaCriada = false;
		// Clicking while a non-Braille layer is chosen first creates a Braille layer, so the
		// lookup below has one to search.
		if(!(getCamada() instanceof CamadaBraille)) {
			GraficosTateis.criarCamadaBraille("Braille"); 
			camadaCriada = true;
		}
		camadaBraille = (CamadaBraille) getCamada();		
		int x = e.getX();
		int y = e.getY();
		
		TextoBraille texto = camadaBraille.retornarTextoNaPosicao(x, y);
			
		if(texto == null) {
			// New text on an already existing layer gets a fresh Braille layer of its own.
			if(!camadaCriada) {
				GraficosTateis.criarCamadaBraille("Braille");				
				camadaBraille = (CamadaBraille) getCamada();
				camadaCriada = true;
			}
			String mensagem = JOptionPane.showInputDialog(
					GraficosTateis.getMainFrame(),
					"Digite o texto:", "Inserir de Texto",
					JOptionPane.QUESTION_MESSAGE);
			if (mensagem != null && !mensagem.trim().equals("")) {
				camadaBraille.drawBraille(mensagem, x, y);
				camadaBraille.setNome("Braille: " + mensagem);				
			} else {
				// A cancelled or blank entry removes the layer created for this click, so no empty
				// layer stays behind.
				if(camadaCriada) {
					System.out.println("Apagar camada");
					GraficosTateis.apagarCamada(getCamada());
				}
			}
		} else {
			String mensagem = (String) JOptionPane.showInputDialog(null, "Digite o texto:", "Modificar Texto",
					JOptionPane.QUESTION_MESSAGE, null, null, texto.getTexto());
			// Cancel leaves the text unchanged; any other answer, even an empty one, replaces it.
			if (mensagem != null) {
				// The action is built before setTexto changes the text and is then given the new
				// text.
				AcaoEscreverBraille acaoEscreverBraille = new AcaoEscreverBraille(camadaBraille, (Texto)camadaBraille.getObjetos().get(0));
				texto.setTexto(mensagem);
				acaoEscreverBraille.setNovoTexto(texto);
				camadaBraille.setNome(mensagem);
				camadaBraille.redesenharBuffer();			
			}						
		}
		areaTrabalho.refresh();
	}
	
}
