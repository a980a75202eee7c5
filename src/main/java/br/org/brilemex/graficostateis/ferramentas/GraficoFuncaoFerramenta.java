/*
 * Draws a function graph from a list of points as three new layers: a vector layer with the curve,
 * axes and ticks, a braille layer with the graph name, and a braille layer with the point names
 * under the X axis. desenhar calls the helpers in a fixed order that shares state through fields.
 * The min/max and the X spacing are computed first and used by desenharLinha and escreverTextoX.
 * desenharNomeLegenda sets yInferiorLegenda, which desenharEixos reads for the top of the Y axis.
 * The three layers are then recorded in the history as one combined action.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoCriarHistograma;
import br.org.brilemex.graficostateis.historico.Historico;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaBraille;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.GraficoFuncao;
import br.org.brilemex.graficostateis.modelo.GraficoFuncaoPonto;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.modelo.figuras.Ponto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Classe Ferramenta para desenhar funções no sistema Gráficos Táteis
 *
 */
public class GraficoFuncaoFerramenta  {
	
	// Atributos
	private GraficoFuncao graficoFuncao;
	private CamadaVetorial camadaVetorial;
	private CamadaBraille rotuloAbaixoDaBarra;
	private CamadaBraille legendas;
	
	/**
	 * Vertical size of the curve: the range from minY to maxY is scaled to fit this height.
	 */
	public static int tamanho = 32;

	/**
	 * Total horizontal width that calcularLargura divides evenly among the points.
	 */
	public static int largura = 100;
	private int distanciaEntreX;
	/**
	 * Baseline of the X axis, 6 units below the curve height: 38 with the default tamanho.
	 */
	private int yInferior = tamanho+6;
	
	private static final int margemEsquerda=3;
	private int y=0;
	
	private int yInferiorLegenda;
	private Float maxY = null;
	private Float minY = null;
	private Float maxX = null;
	private Float minX = null;

	/**
	 * Orders points by ascending X, so desenharLinha joins them from left to right whatever order
	 * the list had.
	 */
	private Comparator<Ponto> comparator =  new Comparator<Ponto>() {
		@Override
		public int compare(Ponto o1, Ponto o2) {
			if (o1.getX() > o2.getX()) {
				return 1;
			} else if (o1.getX() < o2.getX()) {
				return -1;
			} else {
				return 0;
			}
		}
	};



	/**
	 * Desenha um gráfico de função
	 *
	 */
	public void desenhar(GraficoFuncao graficoFuncao) {

		// With no points nothing is drawn, no layer is created and the history is left untouched.
		if (graficoFuncao==null || graficoFuncao.getListPonto()==null || graficoFuncao.getListPonto().size()==0) {
			return;
		}

		this.graficoFuncao = graficoFuncao;


		Historico historico = Usuario.getInstance().getAreaTrabalho().getHistorico();
		// While the layers are drawn, the history stops recording actions; it is switched back on
		// just before the single AcaoCriarHistograma groups all three layers.
		historico.ignorarMetodoAdicionarAcao(true);



		camadaVetorial = Usuario.getInstance().getAreaTrabalho().criarCamadaVetorial("Gráfico de Função");

		// Order matters: min/max must exist before desenharLinha, desenharNomeLegenda must precede
		// desenharEixos, and escreverTextoX creates rotuloAbaixoDaBarra before it is put in the
		// list.
		calcularMaxMin();

		calcularLargura();	
				
		desenharNomeLegenda();
		
		desenharLinha();

		desenharEixos();
		escreverTextoX();
		
		ArrayList<Camada> camadas = new ArrayList<Camada>();
		camadas.add(camadaVetorial);
		camadas.add(rotuloAbaixoDaBarra);
		camadas.add(legendas);
		historico.ignorarMetodoAdicionarAcao(false);
		new AcaoCriarHistograma(camadas);
		Usuario.getInstance().getAreaTrabalho().refreshAll();


	}

	private void calcularLargura() {
		int t = graficoFuncao.getListPonto().size();
		// Integer division: 7 points give 100 / 7 = 14, so the curve spans 84 units; more than 100
		// points give 0 and every point shares one X.
		distanciaEntreX = largura / t; 
	}
	private void desenharNomeLegenda() {
		int yAtual = y + 1;
		int x = margemEsquerda;
		
		
		legendas = GraficosTateis.criarCamadaBraille("Nome e Legendas");
		// The name goes on the first braille row (y 1); the next row, 7, becomes yInferiorLegenda,
		// so the Y axis rises to 10.
		legendas.drawBraille(graficoFuncao.getNome(),x,yAtual) ;
		yAtual=yAtual+6;
		yInferiorLegenda = yAtual;
		
	}

	/**
	 * The four bounds start null, so the first point sets all of them and later points only widen
	 * them.
	 */
	private void calcularMaxMin() {
		for (Ponto ponto: graficoFuncao.getListPonto()) {
			if (maxY == null || ponto.getY() > maxY) {
				maxY = ponto.getY();
			}
			if (minY == null || ponto.getY() < minY) {
				minY = ponto.getY();
			}
			if (maxX == null || ponto.getX() > maxX) {
				maxX = ponto.getX();
			}
			if (minX == null || ponto.getX() < minX) {
				minX = ponto.getX();
			}
		}
	}

	
	private void desenharLinha() {
	
		// reordena a lista para ter certeza sobre a ordem dos X
		Collections.sort(graficoFuncao.getListPonto(), comparator);

		// f(y) = tamanho / (max - min)
		
		// se zero não era mínimo, passa a ser
		if (minY > 0) minY = 0f;
		// Heights are measured from minY. Example: maxY = 16 and minY forced to 0 give 32 / 16 = 2,
		// so y = 5 is drawn 10 units above yInferior; with minY = -4, y = -4 sits on yInferior.
		Double proporcao = (double) tamanho  / Math.abs((maxY - minY));

		int t = graficoFuncao.getListPonto().size();
		int x = margemEsquerda;
		// Starting pontoAnt at the first point makes the first pass draw a zero-length segment;
		// each later pass joins the previous point to the current one at margemEsquerda + i *
		// distanciaEntreX.
		Ponto pontoAnt = graficoFuncao.getListPonto().get(0);
		int xAnt = x;
		for (int i=0;i<t;i++) {
			Ponto ponto = graficoFuncao.getListPonto().get(i);
			// Screen Y grows downward, so the scaled height is subtracted from the baseline.
			int h = (int)((ponto.getY() - minY) * proporcao);
			int hAnt = (int)((pontoAnt.getY() - minY) * proporcao);
			camadaVetorial.drawLine(xAnt, yInferior - hAnt, x, yInferior - h);
			xAnt = x;
			x = x + distanciaEntreX;
			pontoAnt = ponto;
		}
		
	}

	
	/**
	 * The X axis runs from 0 to largura + margemEsquerda (103); the Y axis runs from 3 below the
	 * baseline up to 3 below the name row.
	 */
	private void desenharEixos() {
		//X
		camadaVetorial.drawLine(0, yInferior, largura + margemEsquerda, yInferior);
		//Y
		camadaVetorial.drawLine(margemEsquerda, yInferior + 3, margemEsquerda, yInferiorLegenda+3);
	}
	
	private void escreverTextoX() {
		rotuloAbaixoDaBarra = GraficosTateis.criarCamadaBraille("Eixo X");
		int x = margemEsquerda;
		
		int t = graficoFuncao.getListPonto().size();
		
		
			for (int i=0;i<t;i++) {
				// The cast requires every point to be a GraficoFuncaoPonto, because its name is
				// the label; any other Ponto throws ClassCastException.
				GraficoFuncaoPonto ponto = (GraficoFuncaoPonto) graficoFuncao.getListPonto().get(i);
				// alterna a altura da marca e do rótulo entre pontos pares e ímpares
				if (i%2==0) {
					// Even points get a 2-unit tick and a label 9 below the axis; odd points get a
					// 1-unit tick and a label 4 below, so neighbouring labels sit on different
					// rows.
					camadaVetorial.drawLine(x, yInferior, x, yInferior + 2);
					rotuloAbaixoDaBarra.drawBraille(ponto.getNome(),x, yInferior + 9); 
				} else {
					camadaVetorial.drawLine(x, yInferior, x, yInferior + 1);
					rotuloAbaixoDaBarra.drawBraille(ponto.getNome(),x, yInferior + 4); 
				}
				
				
				x = x + distanciaEntreX;
			}
		
	}
	
}
