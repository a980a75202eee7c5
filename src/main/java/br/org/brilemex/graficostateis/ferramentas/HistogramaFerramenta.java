/*
 * Builds a bar chart from a Histograma as one vector layer (axes and filled bars) and two braille
 * layers (a legend list and labels under the bars). desenharHistograma runs the steps in order and
 * shares positions through fields. desenharLegendas measures the legend block, and yInferior is
 * pushed down by that height so the bars sit below the legend. Bars and labels are then placed
 * left to right with the same spacing. All three layers are recorded as one history action while
 * individual drawing actions are suppressed.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoCriarHistograma;
import br.org.brilemex.graficostateis.historico.Historico;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaBraille;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.Histograma;
import br.org.brilemex.graficostateis.modelo.HistogramaBarra;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.modelo.figuras.Preenchimento;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Classe Ferramenta para criar histogramas no sistema Gráficos Táteis
 *
 */
public class HistogramaFerramenta {
	
	// Atributos

	private static final int larguraBarra = 6;
	/**
	 * Gap placed before each bar; each bar occupies distanciaEntreBarras + larguraBarra = 9 units.
	 */
	private static final int distanciaEntreBarras = 3;
	private static final int margemEsquerda=3;
	
	/**
	 * Height in units of the tallest bar.
	 */
	public static int tamanho = 32;

	private Double max = null;
	private Double min = null;
	private Histograma histograma;
	private CamadaVetorial camadaVetorial;
	private CamadaBraille rotuloAbaixoDaBarra;
	private CamadaBraille legendas;
	private int largura = 0;
	/**
	 * Starts at 38 and is shifted down by the legend height in desenharHistograma.
	 */
	private int yInferior = tamanho+6;
	private int y=0;
	private int yInferiorLegenda=y;
	
	private boolean legendaComTextura = false;
	/**
	 * Fill colours, reused in turn: the fourth bar is blue again.
	 */
	private int cores[] = {Color.BLUE.getRGB(), Color.GREEN.getRGB(), Color.RED.getRGB()};




	/**
	 * Desenha um histograma
	 *
	 */
	public void desenharHistograma(Histograma histograma) {

		if (histograma==null || histograma.getListBarra()==null || histograma.getListBarra().size()==0) {
			return;
		}

		this.histograma = histograma;


		Historico historico = Usuario.getInstance().getAreaTrabalho().getHistorico();
		historico.ignorarMetodoAdicionarAcao(true);



		camadaVetorial = Usuario.getInstance().getAreaTrabalho().criarCamadaVetorial("Gráfico de Barras");

		calcularMaxMin();

		calcularLargura();	
				
		desenharLegendas();		// calcula o alterar o valor de yInferiorLegenda
		
		// With 3 bars, yInferiorLegenda ends at 6 + 3 * 6 = 24, so the baseline moves from 38 to
		// 62.
		yInferior += yInferiorLegenda;
		
		desenharEixos();
		desenharBarras();

		escreverLegendas();
		escreverTextoX();
		
		ArrayList<Camada> camadas = new ArrayList<Camada>();
		camadas.add(camadaVetorial);
		camadas.add(rotuloAbaixoDaBarra);
		camadas.add(legendas);
		historico.ignorarMetodoAdicionarAcao(false);
		new AcaoCriarHistograma(camadas);
		Usuario.getInstance().getAreaTrabalho().refresh();


	}

	private void desenharLegendas() {
		int x = 1;
		int t = histograma.getListBarra().size();		
		// One 6-unit row for the "Legenda" heading plus one per bar, matching the rows
		// escreverLegendas writes.
		yInferiorLegenda += 6;
		for (int i=0;i<t;i++) {
			if (legendaComTextura) {
				// A texture swatch is drawn only when legendaComTextura is true; escreverLegendas
				// then shifts the text 8 units right to clear it.
				camadaVetorial.drawRect(x, yInferiorLegenda, larguraBarra, 4);
			}
			yInferiorLegenda += 6;
		}
	}

	private void escreverLegendas() {
		int yAtual = y + 1;
		legendas = GraficosTateis.criarCamadaBraille("Legendas");
		
		int x = margemEsquerda;
		if (legendaComTextura) {
			x += 8;
		}
		int rotulo = 1;
		
		legendas.drawBraille("Legenda",x,yAtual) ;
		yAtual=yAtual+6;
		
		if (histograma.isUsarLetrasNaLegenda()) {
			char c = 'a';			
			for (HistogramaBarra barra: histograma.getListBarra()) {
				// Legend letters a, b, c… match the letters escreverTextoX puts under the bars in
				// the same order.
				legendas.drawBraille((c++)+" "+barra.getNome()+" = "+barra.getStrValor(),x,yAtual) ;
				yAtual=yAtual+6;
			}
		} else {
			for (HistogramaBarra barra: histograma.getListBarra()) {
				// Numbered labels start at 1 and follow the bar order, like the labels under the
				// bars.
				legendas.drawBraille( (new Integer(rotulo++)).toString()+" "+barra.getNome()+" = "+barra.getStrValor(),x,yAtual) ;
				yAtual=yAtual+6;
			}
		}	
		
	}

	private void calcularLargura() {
		int x = 0;
		int t = histograma.getListBarra().size();
		for (int i=0;i<t;i++) {
			x = x + distanciaEntreBarras;
			x = x + larguraBarra;
		}	
		// largura is bars times 9: 4 bars give 36.
		largura = x;
	}

	
	private void desenharEixos() {
		//X
		camadaVetorial.drawLine(0, yInferior, largura + margemEsquerda + distanciaEntreBarras, yInferior);
		//Y
		camadaVetorial.drawLine(margemEsquerda, yInferior + 3, margemEsquerda, yInferiorLegenda+3);
	}
	
	private void escreverTextoX() {
		rotuloAbaixoDaBarra = GraficosTateis.criarCamadaBraille("Eixo X");
		int x = margemEsquerda;
		int rotulo = 1;
		
		int t = histograma.getListBarra().size();
		if (histograma.isUsarLetrasNaLegenda()) { 
			char c = 'a';
			for (int i=0;i<t;i++) {
				x = x + distanciaEntreBarras;
				// Each label starts 1 unit inside its bar's left edge, 2 units below the axis.
				rotuloAbaixoDaBarra.drawBraille((c++)+"", x+1, yInferior + 2);
				x = x + larguraBarra;		
			}
		} else {
			for (int i=0;i<t;i++) {
				x = x + distanciaEntreBarras;
				rotuloAbaixoDaBarra.drawBraille((new Integer(rotulo++)).toString(), x+1, yInferior + 2);
				x = x + larguraBarra;		
			}
		}
	}
	
	private void desenharBarras() {
		// y = tamanho / (max - min)
		
		// o mínimo do eixo passa a ser zero
		min = 0.0;
		// With min at 0, a max of 8 gives 32 / 8 = 4, so a bar of 5 is 20 units tall; Math.abs
		// below draws a negative value upward by its size.
		Double proporcao = tamanho  / Math.abs((max - min));

		int x = margemEsquerda;
		int i =0 ;
		for (HistogramaBarra barra:histograma.getListBarra()) {
			int h = Math.abs((int)(barra.getValor() * proporcao));
			x = x + distanciaEntreBarras;
			camadaVetorial.drawRect(x, yInferior - h, larguraBarra, h);
			
			int cor = cores[(i++)%cores.length];
			// Bars of height 1 or 0 have no interior, so filling is skipped; the seed point is 2
			// units inside the left edge and 1 below the top.
			if (h>1) {				
				Preenchimento preenchimento = camadaVetorial.guardarPreencher(cor, x+2, yInferior - h + 1);
				preenchimento.setMapaDePontos(new ArrayList<>());
				PreencherFerramenta.preencherArea( cor, x+2, yInferior - h + 1, camadaVetorial.getImagemOriginal(), preenchimento.getMapaDePontos());
			}
			x = x + larguraBarra;
		}
		
	}
	
	private void calcularMaxMin() {
		// Resetting lets a repeated call use only the current bars; because desenharHistograma
		// rejects an empty list, both bounds are set after the loop.
		max = null;
		min = null;
		for (HistogramaBarra barra: histograma.getListBarra()) {
			if (max == null || barra.getValor() > max) {
				max = barra.getValor();
			}
			if (min == null || barra.getValor() < min) {
				min = barra.getValor();
			}
		}
		if (max == null) {
			throw new RuntimeException ( "Max = null");
		}
		if (min == null) {
			throw new RuntimeException ( "Min = null");
		}
	}
}
