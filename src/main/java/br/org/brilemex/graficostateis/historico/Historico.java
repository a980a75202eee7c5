package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.modelo.Usuario;

import java.util.ArrayList;
import java.util.List;

/**
 *	Classe utilizada para desfazer/refazer ações.
 */

public class Historico {
	
	/**
	 * Both lists are used as stacks, with the most recent action as the last element.
	 */
	private List<Acao> pilhaDesfazer = new ArrayList<Acao>();
	private List<Acao> pilhaRefazer = new ArrayList<Acao>();
	private boolean ignorar = false;
	private boolean debug = false;
	
	public void desfazerUltimaModificacao(){
		
		if(pilhaDesfazer.size() <= 0)
			return;
		
		Acao acao = pilhaDesfazer.get(pilhaDesfazer.size()-1);
		
		// The action moves to the redo stack before desfazer runs. An undo that calls this method
		// again, as AcaoRecortar does for type 0, therefore reaches the next older action.
		pilhaRefazer.add(acao);
		pilhaDesfazer.remove(acao);
		
		if(debug)
			System.out.println("desfazendo "+acao.getClass());
		
		acao.desfazer();
		
		Usuario.getInstance().getAreaTrabalho().apagarFoco();
		
	}
	
	public void refazerModificacaoAnterior(){
		
		if(pilhaRefazer.size() <= 0)
			return;
		
		Acao acao = pilhaRefazer.get(pilhaRefazer.size()-1);
		
		if(debug)
			System.out.println("refazendo "+acao.getClass());
		
		pilhaDesfazer.add(acao);
		pilhaRefazer.remove(acao);
		
		acao.refazer();
		
		Usuario.getInstance().getAreaTrabalho().apagarFoco();
		
	}
	
	/**
	 * Faz com que os métodos de adicionar ação sejam ignorados, utilizado nos desfazer e refazer.
	 * @param ignorar true para ignorar, false para não ignorar.
	 */
	public void ignorarMetodoAdicionarAcao(boolean ignorar){
		this.ignorar = ignorar;
	}

	/**
	 * Método utilizado para adicionar novos dados a pilha de desfazer.
	 * */
	public void adicionarAcao(Acao acao){
		
		if(ignorar)
			return;
		
		// Above 15 entries, the oldest entry is dropped before adding, so the stack never
		// exceeds 16.
		if(pilhaDesfazer.size()>15)
			pilhaDesfazer.remove(0);
		
		pilhaDesfazer.add(acao);
		// Any new action discards all redo history.
		pilhaRefazer = new ArrayList<Acao>();
		
	}
	
}
