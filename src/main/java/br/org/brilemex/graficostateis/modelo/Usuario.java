package br.org.brilemex.graficostateis.modelo;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.ferramentas.OperadorSomenteTeclado;
import br.org.brilemex.graficostateis.ferramentas.SuperFerramenta;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;
import br.org.brilemex.graficostateis.ui.TelaDePintura;

import java.awt.Color;
import java.util.List;

/**
 * Only one instance is used, created on the first getInstance call.
 */
public class Usuario {
	static Usuario instance;
	//salvamos a areaTrabalho, para o caso de ser necessario, alguma ferramenta chamar
	private AreaDeTrabalho areaTrabalho;
	private Color corAtual;
	private Color corAtualSecundaria;
	// ferramenta atualmente selecionada
	private SuperFerramenta ferramenta;
	// apenas uma camada pode ser selecionada por vez
	private Camada camada;
	// camadas selecionadas
	private List<Camada> camadas;
	// tela de pintura, para poder adicionar os MouseListeners e MouseMotionListeners da ferramenta
	private TelaDePintura telaDePintura;

	public static Usuario getInstance() {
		if (instance == null)
			instance = new Usuario();
		return instance;
	}

	private Usuario() {
		this.setCorAtual(Color.BLACK);
		this.setCorAtualSecundaria(Color.WHITE);
		instance = this;
	}
	public SuperFerramenta getFerramenta() {
		return ferramenta;
	}
	/**
	 * seguraTela must have run first, or telaDePintura is null here. The old tool's listeners are
	 * removed and sairDaFerramenta runs before the new tool is registered, so the old tool
	 * receives no events after leaving.
	 */
	private void utilizarFerramenta(SuperFerramenta ferramenta) {
		// removendo listeners da ferramenta anterior
		if (this.ferramenta != null) {
			telaDePintura.removeMouseListener(this.ferramenta.getFerramentaListener());
			telaDePintura.removeMouseMotionListener(this.ferramenta.getFerramentaListener());
			telaDePintura.removeKeyListener(this.ferramenta.getFerramentaListener());
			GraficosTateis.removeKeyListener(this.ferramenta.getFerramentaListener());
			
			this.ferramenta.sairDaFerramenta();
		}

		// incluindo listeners da nova ferramenta
		this.esconderTodasBarras();
		this.ferramenta = ferramenta;
		telaDePintura.addMouseListener(ferramenta.getFerramentaListener());
		telaDePintura.addMouseMotionListener(ferramenta.getFerramentaListener());
		telaDePintura.addKeyListener(ferramenta.getFerramentaListener());
		GraficosTateis.addKeyListener(ferramenta.getFerramentaListener());
		
		// Entered last, after the bars are hidden and all listeners are attached.
		ferramenta.entrarNaFerramenta();
	}
	public List<Camada> getListCamadasSelecionadas() {
		return this.camadas;
	}
	public Camada getCamadaEscolhida() {
		return this.camada;
	}
	/**
	 * A null layer is not a CamadaTexto, so the text bar is hidden. Exceptions from onChangeCamada
	 * are printed and swallowed, including when areaTrabalho is still unset.
	 */
	public void escolherCamada(Camada camada) {
		this.camada = camada;
		// camada de texto - abrimos a barra de texto
		if (camada instanceof CamadaTexto)
			GraficosTateis.mostrarBarraDeTexto((CamadaTexto)camada);
		else
			GraficosTateis.esconderBarraDeTexto();
		
		// a ferramenta atual sera avisada da mudanca de camada
		if (ferramenta!=null )
			ferramenta.setCamada(camada);

		// avisa a area de trabalho da mudanca de camada
		try { areaTrabalho.onChangeCamada(camada); } catch (Exception e) { e.printStackTrace(); }
	}
	/**
	 * Outtro nome:prepara a ferramenta para utilizacao
	 * 
	 * @param telaDePintura
	 */
	public void seguraTela(TelaDePintura telaDePintura) {
		this.telaDePintura = telaDePintura;
	}
	/**
	 * The name is resolved by reflection to ferramentas.<nome>Ferramenta, so "X" loads
	 * XFerramenta, which needs a public no-argument constructor. An unknown name throws an
	 * Exception. Instantiation or access failures are only printed, and the current tool stays
	 * active. Buttons are released even when loading fails.
	 */
	public void utilizarFerramenta(String nomeFerramenta) throws Exception {
		
		try {
			// garante que o utilizador nao segure dois botoes
			OperadorSomenteTeclado.getInstance().soltarBotoes();
			// construindo a Ferramenta
			
			SuperFerramenta superFerramenta = (SuperFerramenta) Class.forName("br.org.brilemex.graficostateis.ferramentas."+nomeFerramenta+"Ferramenta").newInstance();
			// The area and current layer are set before the switch, so they are already available
			// when entrarNaFerramenta runs.
			superFerramenta.setAreaTrabalho(areaTrabalho);
			superFerramenta.setCamada(camada);
			utilizarFerramenta(superFerramenta);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			throw new Exception("A ferramenta não foi programada.");
		}
	}
	public void setAreaTrabalho(AreaDeTrabalho areaTrabalho) {
		this.areaTrabalho = areaTrabalho;
	}
	public AreaDeTrabalho getAreaTrabalho() { return areaTrabalho; }
	/**
	 * @return the corAtual
	 */
	public Color getCorAtual() {
		return corAtual;
	}
	/**
	 * @param corAtual the corAtual to set
	 */
	public void setCorAtual(Color corAtual) {
		this.corAtual = corAtual;
	}
	/**
	 * @return the corAtualSecundaria
	 */
	public Color getCorAtualSecundaria() {
		return corAtualSecundaria;
	}
	/**
	 * @param corAtualSecundaria the corAtualSecundaria to set
	 */
	public void setCorAtualSecundaria(Color corAtualSecundaria) {
		this.corAtualSecundaria = corAtualSecundaria;
	}
	/**
	 * Swaps the primary and secondary colors, then repaints both labels to match.
	 */
	public void trocarCor() {
		Color aux = this.corAtual;
		this.corAtual = this.corAtualSecundaria;
		this.corAtualSecundaria = aux;
		GraficosTateis.repintarLblCorAtual(this.corAtual);
		GraficosTateis.repintarLblCorAtualSecundaria(this.corAtualSecundaria);
	}
	private void esconderTodasBarras() {
		try {
			// esconde todas as barras
			GraficosTateis.esconderBarraDeCor();
			GraficosTateis.esconderBarraDeTipoDeLinha();
		} catch (Exception e) { e.printStackTrace();
		}
	}
	
	/**
	 * The caller's list is stored by reference, so later changes to it show here.
	 */
	public void escolherCamadas(List<Camada> camadas) {
		this.camadas = camadas;
	}
}
