/*
 * Builds and shows the main window: toolbars across the top, a left column holding tools, current
 * colour and layers, the scrollable work area in the centre, and a coordinates label at the
 * bottom. The constructor creates an AreaDeTrabalho from the layers panel and the work area view,
 * then packs and shows the frame, so constructing it displays it. Closing is intercepted and only
 * exits when GraficosTateis reports the work as saved. Getters hand the toolbars, panels and menu
 * bar to other code.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class MainFrame extends JFrame {

	private static final long serialVersionUID = -1893392375091919492L;
	private PainelCamadas panelCamadas;
	private PainelFerramentas panelTools;
	private PainelColor panelCorAtual;

	private JSplitPane panelLeftSup;

	private BarraDeTipoDeLinha barraDeTipoDeLinha = new BarraDeTipoDeLinha();
	private BarraDeTexto barraDeTexto = new BarraDeTexto();
	private BarraDeArquivo barraDeArquivo = new BarraDeArquivo();
	private BarraDePreencher barraDePreencher = new BarraDePreencher();
	private BarraDaBorracha barraDaBorracha = new BarraDaBorracha();
	private MenuPrincipal menuPrincipal;
	private BarraDeBrailizar barraDeBrailizar = new BarraDeBrailizar();

	private AreaDeTrabalhoUI areaDeTrabalhoUI;
	private JLabel coordenadasXY;

	public MainFrame() {
		super("Monet");

		panelCamadas = new PainelCamadas();
		try {
			panelTools = new PainelFerramentas();
		} catch (IOException e) {
			// If loading the tools panel fails, panelTools stays null and the upper split starts
			// with no top component.
			e.printStackTrace();
		}
		panelCorAtual = new PainelColor();

		panelLeftSup = new JSplitPane(JSplitPane.VERTICAL_SPLIT, panelTools,
				panelCorAtual);
		panelLeftSup.setAutoscrolls(false);
		panelLeftSup.setOneTouchExpandable(false);

		JSplitPane panelLeft = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				panelLeftSup, panelCamadas);
		// The tools-and-colour part gets the top 290 pixels of the left column; layers take the
		// rest.
		panelLeft.setDividerLocation(290);
		panelLeft.setOneTouchExpandable(false);

		this.menuPrincipal = new MenuPrincipal();

		this.setJMenuBar(menuPrincipal);

		this.areaDeTrabalhoUI = new AreaDeTrabalhoUI();

		// This constructor keeps no reference to the new AreaDeTrabalho.
		new AreaDeTrabalho(panelCamadas, this.areaDeTrabalhoUI);

		JScrollPane scrollPaneAreaTrabalho = new JScrollPane(areaDeTrabalhoUI);
		// Each scroll unit moves 50 pixels on both axes.
		scrollPaneAreaTrabalho.getVerticalScrollBar().setUnitIncrement(50);
		scrollPaneAreaTrabalho.getHorizontalScrollBar().setUnitIncrement(50);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				panelLeft, scrollPaneAreaTrabalho);
		split.setPreferredSize(new Dimension(800, 600));
		split.setOneTouchExpandable(false);
		// The left column starts 135 pixels wide inside an 800 by 600 preferred area, which pack
		// uses to size the frame.
		split.setDividerLocation(135);

		this.setLayout(new BorderLayout());

		JPanel panelBarras = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panelBarras.add(barraDeArquivo);
		panelBarras.add(barraDeTexto);

		panelBarras.add(barraDePreencher);
		panelBarras.add(barraDaBorracha);

		panelBarras.add(barraDeBrailizar);
		panelBarras.add(barraDeTipoDeLinha);

		add(panelBarras, BorderLayout.PAGE_START);
		 add(split, BorderLayout.CENTER);

		JPanel menuBottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		coordenadasXY = new JLabel("");
		// Only the 20-pixel height matters, since BorderLayout stretches the south panel to the
		// frame width.
		menuBottom.setPreferredSize(new Dimension(0, 20));
		menuBottom.add(coordenadasXY);
		add(menuBottom, BorderLayout.SOUTH);

		// The frame never closes on its own; only windowClosing below can end the program.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowListener() {

			@Override
			public void windowActivated(WindowEvent e) {

			}

			@Override
			public void windowClosed(WindowEvent e) {

			}

			@Override
			public void windowClosing(WindowEvent e) {
				
				// This runs on every close attempt, even when the exit is then refused.
				GraficosTateis.salvarLastPathFileChooser();
				if (GraficosTateis.verificarSeFoiSalvo())
					System.exit(0);

			}

			@Override
			public void windowDeactivated(WindowEvent e) {

			}

			@Override
			public void windowDeiconified(WindowEvent e) {

			}

			@Override
			public void windowIconified(WindowEvent e) {

			}

			@Override
			public void windowOpened(WindowEvent e) {

			}

		});

		this.pack();
		this.setVisible(true);

	}

	public BarraDeTipoDeLinha getBarraDeTipoDeLinha() {
		return barraDeTipoDeLinha;
	}

	public PainelCamadas getPanelCamadas() {
		return panelCamadas;
	}

	public PainelFerramentas getPainelFerramentas() {
		return panelTools;
	}

	/**
	 * Only the field changes; the panel already placed in the split pane stays on screen.
	 */
	public void setPainelFerramentas(PainelFerramentas painelFerrametas) {
		this.panelTools = painelFerrametas;
	}

	public BarraDeTexto getBarraDeTexto() {
		return barraDeTexto;
	}

	public BarraDePreencher getBarraDePreencher() {

		return barraDePreencher;
	}

	public BarraDaBorracha getBarraDaBorracha() {
		return barraDaBorracha;
	}

	public void setPanelCamadas(PainelCamadas painelCamadas) {
		this.panelCamadas = painelCamadas;
	}

	public void setCoordenadasXY(String coordenadas) {
		coordenadasXY.setText(coordenadas);
	}

	public MenuPrincipal getMenuPrincipal() {

		return menuPrincipal;
	}

	public BarraDeBrailizar getBarraDeBrailizar() {
		
		return barraDeBrailizar;
	}

	public void setBarraDeBrailizar(BarraDeBrailizar barraDeBrailizar) {
	
		this.barraDeBrailizar = barraDeBrailizar;
	}
}
