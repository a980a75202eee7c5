/*
 * Builds the tool palette as a three-column grid of icon buttons, one per drawing tool, each
 * loaded from an image file under images/ and wired so a click passes its action string to
 * GraficosTateis.utilizarFerramenta. createButton does all of this wiring. It also appends each
 * button to a static list shared by every instance, which getListaDeBtn exposes. The two zoom
 * buttons also react to a double click by calling the zoom tools directly. addKeyListener and
 * removeKeyListener forward to three of the buttons as well as the panel, so key handling still
 * works while one of those buttons has focus.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.ferramentas.ZoomMaisFerramenta;
import br.org.brilemex.graficostateis.ferramentas.ZoomMenosFerramenta;
import br.org.brilemex.graficostateis.utils.GenericMouseListener;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class PainelFerramentas extends JPanel{

	private static final long serialVersionUID = -7544284814958560261L;
	private JButton btnRetangulo;
	private JButton btnOval;
	private JButton btnMover;
	private JButton btnZoomMais;
	private JButton btnZoomMenos;
	/**
	 * Static, so buttons from every constructed palette collect here; building the panel twice
	 * lists each tool twice.
	 */
	private static ArrayList<JButton> listaDeBtn = new ArrayList<JButton>();
	
	/**
	 * ImageIO.read throws when an icon file is missing or unreadable, and that IOException stops
	 * construction at that button; buttons created before it are already in the static list.
	 */
	public PainelFerramentas() throws IOException {		
		
		// Zero rows lets the row count grow as needed, so the 18 buttons in three columns give six
		// rows.
		GridLayout gridLayout = new GridLayout(0, 3);
		setLayout(gridLayout);
		
		// The order of these calls is the grid order, filled left to right and then top to bottom.
		// References are kept only for the buttons used later, for key-listener forwarding or the
		// double-click zoom.
		btnMover = createButton("images/hand.png", "Mover", "Mover");
		
		createButton("images/selecionar_elipse.png", "SelecaoElipse", "Selecionar elipse");
		
		createButton("images/selecionar_ret.png", "SelecaoRetangular", "Selecionar retângulo");
		
		createButton("images/cela.png", "Braille", "Braille");
		
		createButton("images/texto.png", "Texto", "Texto");
		
		createButton("images/mao_livre.png", "MaoLivre", "Mão livre");
		
		createButton("images/linha.png", "LinhaReta", "Linha reta");
		
		createButton("images/linha_magnetica.png", "LinhaMagnetica", "Linha Quebrada");
		
		createButton("images/curva.png", "Arco", "Arco");
		
		btnRetangulo = createButton("images/retangulo.png", "Retangulo", "Retângulo");
		
		createButton("images/poligono.png", "Hexagono", "Hexágono");
				
		btnOval = createButton("images/elipse.png", "Oval", "Oval");
		
		createButton("images/triangulo.png", "Triangulo", "Triângulo");
		
		createButton("images/estrela.png", "Estrela", "Estrela");
		
		createButton("images/preencher.png", "Preencher", "Preencher");
		
		createButton("images/borracha.png", "Borracha", "Borracha");
		
		btnZoomMais = createButton("images/zoom_mais.png", "ZoomMais", "Mais Zoom");
		btnZoomMenos = createButton("images/zoom_menos.png", "ZoomMenos", "Menos Zoom");
		
		// On top of the single-click action that selects the tool, a double click runs the zoom
		// step at once.
		btnZoomMais.addMouseListener(new GenericMouseListener() {	
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				ZoomMaisFerramenta.aumentarZoom();
			}
		});
		
		btnZoomMenos.addMouseListener(new GenericMouseListener() {			
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				ZoomMenosFerramenta.diminuirZoom();
			}
		});
	}
	
	/**
	 * Key events go to the component that has focus, so the listener is added to the three kept
	 * buttons as well as the panel; the other tool buttons do not get it.
	 */
	@Override
	public synchronized void addKeyListener(KeyListener l) {
		btnRetangulo.addKeyListener(l);
		btnOval.addKeyListener(l);
		btnMover.addKeyListener(l);
		super.addKeyListener(l);
	}
	
	@Override
	public synchronized void removeKeyListener(KeyListener l) {
		btnRetangulo.removeKeyListener(l);
		btnOval.removeKeyListener(l);
		btnMover.removeKeyListener(l);
		super.removeKeyListener(l);
	}
	
	/**
	 * The image path is resolved against the working directory. acao serves as both the component
	 * name and the tool identifier sent on click.
	 */
	private JButton createButton(final String imagem, final String acao, String toolTip) throws IOException{
		
		JButton btn = new JButton();
		
		btn.setName(acao);
		btn.setIcon(new ImageIcon(ImageIO.read(new File(imagem))));
		btn.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				GraficosTateis.utilizarFerramenta(acao);				
			}
		});	
		// GridLayout sets each child's bounds when it lays out the panel, so these bounds are
		// replaced by the grid cell size.
		btn.setBounds(new Rectangle(34, 30));
		btn.setContentAreaFilled(false);
		btn.setMargin(new Insets(0, 0, 0, 0));
		btn.setToolTipText(toolTip);
		
		add(btn);
		listaDeBtn.add(btn);
		
		return btn;
	}
	public static ArrayList<JButton> getListaDeBtn() {
		return listaDeBtn;
	}
}
