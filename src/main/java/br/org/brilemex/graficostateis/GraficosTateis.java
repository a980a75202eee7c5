/*
 * Holds the main window, a few labels and flags in static fields, and exposes static operations
 * that menus and tools call: saving and opening workspace files, importing images and dot-grid
 * text files, exporting images or dot-grid text, managing layers and toolbars, paper orientation
 * and printing. Most operations reach the workspace through
 * Usuario.getInstance().getAreaTrabalho() and the window through mainFrame, so the window must
 * exist (iniciar builds it) before any method that dereferences mainFrame runs. Layers live both
 * in the window's layer panel and in the workspace list, and adicionarCamada, the apagarCamada
 * variants and converterParaCamadaImagem update both. The abrindo flag is raised while abrir runs,
 * so other code can tell a file load is in progress.
 */
package br.org.brilemex.graficostateis;

import br.org.brilemex.graficostateis.ferramentas.FiltroInverter;
import br.org.brilemex.graficostateis.ferramentas.GraficoFuncaoFerramenta;
import br.org.brilemex.graficostateis.ferramentas.HistogramaFerramenta;
import br.org.brilemex.graficostateis.ferramentas.MesclarCamadas;
import br.org.brilemex.graficostateis.ferramentas.OperadorSomenteTeclado;
import br.org.brilemex.graficostateis.historico.AcaoApagarCamada;
import br.org.brilemex.graficostateis.historico.AcaoConverterCamada;
import br.org.brilemex.graficostateis.historico.Historico;
import br.org.brilemex.graficostateis.impressora.Imprimir;
import br.org.brilemex.graficostateis.modelo.ArquivoGrt;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaBraille;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.CamadaTexto;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.GraficoFuncao;
import br.org.brilemex.graficostateis.modelo.Histograma;
import br.org.brilemex.graficostateis.modelo.Papel;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.persistencia.ArquivoDao;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;
import br.org.brilemex.graficostateis.ui.CamadaUI;
import br.org.brilemex.graficostateis.ui.ImageIO;
import br.org.brilemex.graficostateis.ui.MainFrame;
import br.org.brilemex.graficostateis.ui.PainelGraficoFuncao;
import br.org.brilemex.graficostateis.ui.PainelHistograma;
import br.org.brilemex.graficostateis.ui.imagempreview.ImagemDialogo;
import br.org.brilemex.graficostateis.ui.menu.arquivo.SalvarMenuItem;
import br.org.brilemex.graficostateis.ui.resolucao.JanelaResolucaoPapel;
import br.org.brilemex.graficostateis.utils.TradutorSwing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class GraficosTateis {

	/**
	 * Starts empty; importarImagem uses it as the prefix of the file name preselected in the
	 * chooser, and getRecentPath returns it.
	 */
	private static String recentPath = "";
	/**
	 * Suffixes shown by the default import filter, in the order they appear in its description;
	 * matching uses a case-sensitive endsWith.
	 */
	private static String[] aceita = { ".grb", ".jpeg", ".jpg", ".bmp", ".gif", ".png" };

	private static MainFrame mainFrame;

	private static JLabel lblCorAtual;

	private static JLabel lblCorAtualSecundaria;

	private static int nivelCorAlterada;

	/**
	 * Null means no remembered directory, and getLastPathFileChoose then falls back to the user's
	 * home directory. Filled at startup from ajuda/.gt.rec and updated after each import choice.
	 */
	private static String lastPathFileChoose = null;

	public static final String PROG_NOME = "Monet";

	/**
	 * Texture tiles that exportarGRB repeats across red, green and blue areas to turn them into
	 * dot patterns. They are read once, when the class is initialised, from paths relative to the
	 * working directory.
	 */
	private static BufferedImage biRed, biGreen, biBlue;

	static {
		biRed = ImageIO.read(new File("images/texturas/textura1.gif"));
		biGreen = ImageIO.read(new File("images/texturas/textura2.gif"));
		biBlue = ImageIO.read(new File("images/texturas/textura3.gif"));
	}

	/**
	 * True only while abrir runs; abrir resets it in its finally block even when the read fails.
	 */
	private static boolean abrindo = false;

	public static void main(String[] args) {
		iniciar();
	}

	/**
	 * Order matters: Swing texts are translated before any component is built, and the remembered
	 * directory is loaded before the window so file choosers see it. The freehand tool is selected
	 * last; a failure there is only printed.
	 */
	public static void iniciar() {
		TradutorSwing.traduzirBR();
		carregarLastPathFileChooser();
		mainFrame = new MainFrame();
		try {
			utilizarFerramenta("MaoLivre");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any exception from the tool switch is shown as a dialog with its message and never reaches
	 * the caller.
	 */
	public static void utilizarFerramenta(String nome) {
		try {

			Usuario.getInstance().utilizarFerramenta(nome);

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

	}

	public static void salvarComo() {

	}

	/**
	 * Returns false without writing anything when the workspace is bound to no file, so the caller
	 * can ask for a path. Otherwise it writes to the bound file and returns true; write errors
	 * propagate.
	 */
	public static boolean salvar() throws Exception {

		System.out.println("GraficosTateis.salvar()");
		File arquivoHd = Usuario.getInstance().getAreaTrabalho().getArquivoSalvo();


		if (arquivoHd != null) {
			System.out.println("salvando no HD...");
			salvar(arquivoHd);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Snapshots the layer list, size and paper into an ArquivoGrt and writes it with ArquivoDao.
	 * The layers are marked saved, the title is changed and the workspace is bound to the file
	 * only after the write returns. If the write throws, none of that happens and only the cursor
	 * is restored.
	 */
	public static void salvar(File file) throws Exception {
		Cursor cursor = getMainFrame().getCursor();
		try {
			getMainFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));

			ArquivoGrt arquivo = new ArquivoGrt();

			AreaDeTrabalho areaDeTrabalho = Usuario.getInstance().getAreaTrabalho();
			List<Camada> listCamada = areaDeTrabalho.getListCamada();

			arquivo.setListCamada(listCamada);
			arquivo.setHeight(areaDeTrabalho.getHeight());
			arquivo.setWidth(areaDeTrabalho.getWidth());
			arquivo.setPapel(areaDeTrabalho.getPapel());

			ArquivoDao arquivoDao = new ArquivoDao();
			arquivoDao.salvar(file, arquivo);

			// Marking every layer saved is what makes verificarSeFoiSalvo stop prompting until a
			// layer changes again.
			for (Camada camada : listCamada) {
				camada.setSalvo(true);
			}

			getMainFrame().setTitle(file.getName() + " - " + PROG_NOME);

			areaDeTrabalho.setArquivoSalvo(file);

		} finally {
			getMainFrame().setCursor(cursor);
		}
	}

	/**
	 * The workspace is cleared before the file is read, and left bound to no file until the read
	 * succeeds. Layers are added one by one, then the paper, refresh, sort and title are applied.
	 */
	public static void abrir(File file) throws IOException {
		// Raised before anything else so code triggered by the layer additions below can see a
		// load is in progress.
		abrindo = true;
		AreaDeTrabalho areaDeTrabalho = Usuario.getInstance().getAreaTrabalho();

		Cursor cursor = getMainFrame().getCursor();
		// Both cursors are captured first so the finally block can put back exactly what was there
		// before the wait cursor.
		Cursor cursorTela = areaDeTrabalho.getAreaDeTrabalhoUI().getTelaDePintura().getCursor();

		try {
			Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
			getMainFrame().setCursor(waitCursor);
			areaDeTrabalho.setCursor(waitCursor);

			// Besides emptying the panel and the layer list, this installs a new history and calls
			// Camada.reiniciarId before any loaded layer is added.
			limparAreaDeTrabalho(areaDeTrabalho);
			areaDeTrabalho.setArquivoSalvo(null);
			getMainFrame().setTitle(PROG_NOME);

			ArquivoDao arquivoDao = new ArquivoDao();
			ArquivoGrt arquivo = arquivoDao.abrir(file);

			// Each layer is marked saved before it is added, so a freshly opened document does not
			// count as changed. Layers flagged as inverted get FiltroInverter applied after they
			// are added.
			for (Camada camada : arquivo.getListCamada()) {
				camada.setSalvo(true);
				// adicionarCamada inserts at panel index 0, so every loaded layer goes in above
				// the ones before it until the sort below.
				adicionarCamada(camada);

				if (camada.isInvertido()) {
					FiltroInverter.inverterCores(camada);
				}
			}

			// A file that carries no paper keeps the current paper setting.
			if (arquivo.getPapel() != null) {
				areaDeTrabalho.setPapel(arquivo.getPapel());
			}

			areaDeTrabalho.refreshAll();

			// Sorted once, after all layers are in, rather than after each insertion.
			GraficosTateis.getMainFrame().getPanelCamadas().sort();

			getMainFrame().setTitle(file.getName() + " - " + PROG_NOME);

			areaDeTrabalho.setArquivoSalvo(file);

		} finally {
			getMainFrame().setCursor(cursor);
			areaDeTrabalho.setCursor(cursorTela);
			abrindo = false;
		}
	}

	public static void importarImagem() {
		File file = null;
		// The chooser opens in the last directory used, or the home directory when there is none.
		JFileChooser fc = new JFileChooser(getLastPathFileChoose());
		fc.setDialogTitle("Importar");

		// Directories always pass, so the user can navigate; files pass when their name ends with
		// one of the suffixes in aceita.
		FileFilter defaultFileFilter = new FileFilter() {
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;
				for (int i = 0; i < aceita.length; i++)
					if (f != null && f.getName().endsWith(aceita[i]))
						return true;

				return false;
			}

			public String getDescription() {
				String desc = "Arquivos do tipo: ";
				// Only entries after the first get a comma prefix, giving "Arquivos do tipo:
				// *.grb, *.jpeg, *.jpg, *.bmp, *.gif, *.png".
				for (int i = 0; i < aceita.length; i++) {
					if (i > 0)
						desc += ", *" + aceita[i];
					else
						desc += "*" + aceita[i];
				}
				return desc;
			}

		};

		fc.addChoosableFileFilter(defaultFileFilter);

		// A second filter that shows only .grb files.
		fc.addChoosableFileFilter(new javax.swing.filechooser.FileFilter() {
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;

				if (f != null && f.getName().endsWith(".grb"))
					return true;
				else
					return false;
			}

			public String getDescription() {
				return "Pintor Braille (*.grb)";
			}
		});
		// Makes the combined filter the active one when the dialog opens.
		fc.setFileFilter(defaultFileFilter);

		fc.setSelectedFile(new File(recentPath + " "));
		int opt = fc.showOpenDialog(mainFrame);

		if (opt == JFileChooser.APPROVE_OPTION) {
			try {

				file = fc.getSelectedFile();
				// The directory is remembered in memory for the next chooser; it reaches disk only
				// when salvarLastPathFileChooser runs.
				setLastPathFileChoose(file.getParent());

				// The suffix test lowercases the name, so "MAPA.GRB" also goes to importarGRB;
				// every other file is treated as an image, and any error from either path is shown
				// in one dialog.
				if (file.getName().toLowerCase().endsWith(".grb")) {
					importarGRB(file);
				} else {
					importarImagem(file, file.getName());
				}

			} catch (Exception e) {
				JOptionPane.showMessageDialog(getMainFrame(),
						"Não foi possível importar a imagem.\nErro: " + e.getMessage());
			}
		}
	}

	/**
	 * Reads the image, copies it onto a new image of the same size made by
	 * AreaDeTrabalho.newBufferedImage, and creates a new image layer named nomeCamada. The pixels
	 * are then set on the chosen layer right after creation, so this relies on
	 * criarNovaCamadaImagem leaving the new layer chosen.
	 */
	private static void importarImagem(File file, String nomeCamada) throws Exception {
		BufferedImage bi = ImageIO.read(file);

		BufferedImage camada = AreaDeTrabalho.newBufferedImage(bi.getWidth(), bi.getHeight());

		Graphics gra = camada.getGraphics();
		gra.drawImage(bi, 0, 0, null);

		Usuario.getInstance().getAreaTrabalho().criarNovaCamadaImagem(nomeCamada);
		Usuario.getInstance().getCamadaEscolhida().setImagemN(camada);
		Usuario.getInstance().getAreaTrabalho().refresh();
	}

	/**
	 * Reads the file as a text grid, one byte per cell: byte 10 (newline) moves to the next row
	 * and resets the column, byte 42 ('*') draws a black point at (column, row), and any other
	 * byte only advances the column. For example, "* *\n *" draws points at (0,0), (2,0) and
	 * (1,1). The points go into a new vector layer named "GRB", taken back as the chosen layer and
	 * cast to CamadaVetorial.
	 */
	public static void importarGRB(File file) {
		int i = 0, j = 0, valorTemp = 0;
		try (FileInputStream input = new FileInputStream(file.getPath())) {

			criarCamadaVetorial("GRB");
			CamadaVetorial camada = (CamadaVetorial) Usuario.getInstance().getCamadaEscolhida();

			while ((valorTemp = input.read()) != -1) {
				if (valorTemp == 10) {
					i++;
					j = 0;
				} else {
					if (valorTemp == 42)
						camada.drawPoint(j, i, Color.BLACK);
					j++;
				}
			}

			// One refresh after the whole file rather than one per point.
			Usuario.getInstance().getAreaTrabalho().refresh();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Arquivo inválido ou corrompido", "Importar",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * The format is the text after the last dot. png, gif and jpg are kept, compared after
	 * trimming and ignoring case. Anything else becomes png with ".png" appended to the full path:
	 * "mapa.bmp" becomes "mapa.bmp.png". A name with no dot yields the whole name as the format,
	 * so "mapa" becomes "mapa.png".
	 */
	private static void exportarImagem(File file) {
		try {
			String formato = file.getName().substring(file.getName().lastIndexOf(".") + 1);
			if (formato.trim().equalsIgnoreCase("png") || formato.trim().equalsIgnoreCase("gif")
					|| formato.trim().equalsIgnoreCase("jpg")) {
			} else {
				formato = "png";
				file = new File(file.getAbsolutePath() + "." + formato);
			}

			BufferedImage imagem = Usuario.getInstance().getAreaTrabalho().getImagemLimpa();
			// Copied onto an ARGB image before being written; jpg takes no alpha, so it gets RGB.
			BufferedImage nova = new BufferedImage(imagem.getWidth(), imagem.getHeight(),
					formato.trim().equalsIgnoreCase("jpg") ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
			nova.getGraphics().drawImage(imagem, 0, 0, null);
			javax.imageio.ImageIO.write(nova, formato, file);

		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(getMainFrame(), "Não foi possível exportar.\nErro: " + e.getMessage());
		}
	}

	/**
	 * Writes one text line per dot row and one character per dot. Pixels are compared for exact
	 * equality with pure black, red, green and blue; any other shade is written as a blank. The
	 * wait cursor goes on the root pane, and the finally block sets the default cursor rather than
	 * the one that was showing before.
	 */
	public static void exportarGRB(File file) {
		mainFrame.getRootPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try (FileWriter output = new FileWriter(file)) {

			BufferedImage imagem = Usuario.getInstance().getAreaTrabalho().getImagemOriginal();

			int preto = Color.BLACK.getRGB();
			int red = Color.RED.getRGB();
			int green = Color.GREEN.getRGB();
			int blue = Color.BLUE.getRGB();

			// The original image is in dots, so the page is width / dotSize by height / dotSize.
			int dotSize = Usuario.getInstance().getAreaTrabalho().getDotSize();
			// For example, a workspace 600 pixels wide with dotSize 6 gives lines of 100
			// characters; any remainder of the division is dropped.
			int width = Usuario.getInstance().getAreaTrabalho().getWidth() / dotSize;
			int height = Usuario.getInstance().getAreaTrabalho().getHeight() / dotSize;

			// Each pixel becomes '*' (dot) or ' ' (blank); red, green and blue areas use their texture pattern
			for (int i = 0; i < height; i++) {

				for (int j = 0; j < width; j++) {

					// getRGB takes x first, so the column j comes before the row i.
					int corPontoOriginal = imagem.getRGB(j, i);

					if (corPontoOriginal == preto) {
						output.write(42);
						continue;
					} else if (corPontoOriginal == red) {
						// The texture is tiled from the page origin using modulo: with a texture 4
						// pixels wide, column 9 reads texture column 1. The pattern therefore
						// lines up across separate regions of the same color.
						int tx = j % biRed.getWidth();
						int ty = i % biRed.getHeight();

						int tCor = biRed.getRGB(tx, ty);

						if (tCor == preto) {
							output.write(42);
						} else {
							output.write(32);
						}

						continue;
					} else if (corPontoOriginal == green) {
						// Same tiling as the red branch, with the green texture.
						int tx = j % biGreen.getWidth();
						int ty = i % biGreen.getHeight();

						int tCor = biGreen.getRGB(tx, ty);

						if (tCor == preto) {
							output.write(42);
						} else {
							output.write(32);
						}

						continue;
					} else if (corPontoOriginal == blue) {
						// Same tiling as the red branch, with the blue texture.
						int tx = j % biBlue.getWidth();
						int ty = i % biBlue.getHeight();

						int tCor = biBlue.getRGB(tx, ty);

						if (tCor == preto) {
							output.write(42);
						} else {
							output.write(32);
						}

						continue;
					} else {
						output.write(32);
						continue;
					}

				}
				// A newline ends every row, including the last. importarGRB counts rows by these
				// bytes, so a file read back keeps the same layout, with colored areas returning
				// as black texture dots.
				output.write(10);

			}

		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(getMainFrame(), "Não foi possível exportar.\nErro: " + e.getMessage());
		} finally {
			mainFrame.getRootPane().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Merges the layers the user has selected; any exception from the merge is shown only as its
	 * message.
	 */
	public static void mesclarCamadas() {
		try {
			List<Camada> camadas = Usuario.getInstance().getListCamadasSelecionadas();
			MesclarCamadas.mesclar(camadas);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(getMainFrame(), e.getMessage());
		}
	}

	/**
	 * The panel removes the layer and returns the one it removed, or null; only a non-null result
	 * is removed from the workspace. Unlike the no-argument version, this records no
	 * AcaoApagarCamada and leaves focus and selection as they are.
	 */
	public static void apagarCamada(Camada camada) {
		camada = mainFrame.getPanelCamadas().apagarCamada(camada);

		if (camada != null) {
			Usuario.getInstance().getAreaTrabalho().apagarCamada(camada);
		}
	}

	/**
	 * The panel entry goes in at index 0, the top of the list, and the workspace gets the layer
	 * only when it is not null.
	 */
	public static void adicionarCamada(Camada camada) {
		CamadaUI camadaUI = new CamadaUI(camada);
		mainFrame.getPanelCamadas().addCamada(camadaUI, 0);


		if (camada != null) {
			Usuario.getInstance().getAreaTrabalho().adicionarCamada(camada);
		}
	}

	/**
	 * The panel picks and returns the layer to remove. Focus and selection are then cleared and an
	 * undo action is created; the action object is not kept here, so any recording happens in its
	 * constructor.
	 */
	public static void apagarCamada() {

		Camada camada = mainFrame.getPanelCamadas().apagarCamada();
		if (camada != null) {
			Usuario.getInstance().getAreaTrabalho().apagarCamada(camada);
			Usuario.getInstance().getAreaTrabalho().apagarFoco();
			Usuario.getInstance().getAreaTrabalho().apagarSelecao();
			new AcaoApagarCamada(camada);
		}
	}

	/**
	 * The workspace returns a general layer type, so the result is cast to CamadaBraille.
	 */
	public static CamadaBraille criarCamadaBraille(String nome) {
		return (CamadaBraille) Usuario.getInstance().getAreaTrabalho().criarCamadaBraille(nome);
	}

	public static CamadaVetorial criarCamadaVetorial(String nome) {
		return Usuario.getInstance().getAreaTrabalho().criarCamadaVetorial(nome);
	}

	public static void criarCamadaTexto(String nome) {
		Usuario.getInstance().getAreaTrabalho().criarCamadaTexto(nome);
	}

	public static CamadaImagem criarCamadaImagem(String nome) {
		return Usuario.getInstance().getAreaTrabalho().criarNovaCamadaImagem(nome);
	}

	/**
	 * The size is parsed first; text that is not an integer shows a dialog and changes nothing.
	 * The style is always plain. When the chosen layer is a text layer, its font changes and the
	 * view is refreshed; otherwise only the static default on CamadaTexto changes.
	 */
	public static void setFonte(String fontName, String size) {
		int intSize = 0;

		try {
			intSize = Integer.parseInt(size);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(mainFrame, "Tamanho inválido.");
			return;
		}

		Camada camada = Usuario.getInstance().getCamadaEscolhida();
		Font font = new Font(fontName, Font.PLAIN, intSize);

		if (camada instanceof CamadaTexto) {
			CamadaTexto camadaTexto = (CamadaTexto) camada;
			camadaTexto.setFont(font);
			Usuario.getInstance().getAreaTrabalho().refresh();
		} else {
			CamadaTexto.setDefaultFont(font);
		}
	}

	/**
	 * The bar's size and font fields are loaded from the layer before it is shown, so it reflects
	 * that layer.
	 */
	public static void mostrarBarraDeTexto(CamadaTexto camada) {
		mainFrame.getBarraDeTexto().setFontSize(camada.getFontSize());
		mainFrame.getBarraDeTexto().setFontName(camada.getFontName());
		mainFrame.getBarraDeTexto().setVisible(true);
	}

	/**
	 * The null checks let this run before the window or its text bar exists.
	 */
	public static void esconderBarraDeTexto() {
		if (mainFrame != null && mainFrame.getBarraDeTexto() != null)
			mainFrame.getBarraDeTexto().setVisible(false);
	}

	public static void mostrarBarraDeTipoDeLinha() {
		mainFrame.getBarraDeTipoDeLinha().setVisible(true);
	}

	public static void esconderBarraDeTipoDeLinha() {
		mainFrame.getBarraDeTipoDeLinha().setVisible(false);
	}

	public static void mostrarBarraDeCor() {
		mainFrame.getBarraDePreencher().setVisible(true);
	}

	public static void esconderBarraDeCor() {
		mainFrame.getBarraDePreencher().setVisible(false);
	}

	public static void mostrarBarraDaBorracha() {
		mainFrame.getBarraDaBorracha().setVisible(true);
	}

	public static void esconderBarraDaBorracha() {
		mainFrame.getBarraDaBorracha().setVisible(false);
	}

	/**
	 * Returns true on every call.
	 */
	public static boolean criarCamadasAutomaticamente() {
		return true;
	}

	/**
	 * History recording is switched off so the delete and create steps below are not recorded
	 * separately; AcaoConverterCamada is built from the original layer first and completed with
	 * salvar(novaCamada) once the new layer exists. The bounds are converted from dots to pixels,
	 * with one extra dot in each direction so the last dot row and column are included. For
	 * example, bounds (2, 3, 4, 5) with dotSize 6 give the pixel rectangle (12, 18, 30, 36).
	 */
	public static CamadaImagem converterParaCamadaImagem(Camada camada) {
		Usuario.getInstance().getAreaTrabalho().getHistorico().ignorarMetodoAdicionarAcao(true);
		int dotSize = Usuario.getInstance().getAreaTrabalho().getDotSize();

		AcaoConverterCamada acaoConverterCamada = new AcaoConverterCamada(camada);

		camada.setFocus(false);
		Rectangle rectangleFoco = camada.getBounds();

		Rectangle rec = new Rectangle(rectangleFoco.x * dotSize, rectangleFoco.y * dotSize,
				rectangleFoco.width * dotSize + dotSize, rectangleFoco.height * dotSize + dotSize);

		BufferedImage bufferedImage = AreaDeTrabalho.newBufferedImage(rec.width, rec.height);
		// Copies only that rectangle of the layer image to the origin of the new image, at the
		// same scale.
		bufferedImage.getGraphics().drawImage(camada.getImagem(), 0, 0, rec.width, rec.height, rec.x, rec.y,
				rec.x + rec.width, rec.y + rec.height, null);

		camada = mainFrame.getPanelCamadas().apagarCamada(camada);

		Usuario.getInstance().getAreaTrabalho().apagarCamada(camada);

		CamadaImagem novaCamada = Usuario.getInstance().getAreaTrabalho().criarNovaCamadaImagem(camada.getNome());
		novaCamada.setNome(camada.getNome());
		novaCamada.setImagemN(bufferedImage);
		// The new layer is placed at the bounds' own x and y, the values taken before the
		// conversion to pixels.
		novaCamada.setX(rectangleFoco.x);
		novaCamada.setY(rectangleFoco.y);
		// Recording is switched back on before the refresh and before the new layer is chosen.
		Usuario.getInstance().getAreaTrabalho().getHistorico().ignorarMetodoAdicionarAcao(false);
		Usuario.getInstance().getAreaTrabalho().refresh();
		Usuario.getInstance().escolherCamada(novaCamada);
		acaoConverterCamada.salvar(novaCamada);

		return novaCamada;
	}

	/**
	 * Key listeners are attached to the tools panel, not to the frame.
	 */
	public static void removeKeyListener(KeyListener ferramenta) {
		mainFrame.getPainelFerramentas().removeKeyListener(ferramenta);
	}

	public static void addKeyListener(KeyListener ferramenta) {
		mainFrame.getPainelFerramentas().addKeyListener(ferramenta);
	}

	/**
	 * In landscape the image is drawn onto a target sized height by width of the workspace.
	 * Translating by the height and then rotating by 90 degrees maps (x, y) to (height - y, x), so
	 * the top-left corner ends at the top-right: a clockwise turn. Portrait images are printed as
	 * prepared.
	 */
	public static void imprimir() {
		AreaDeTrabalho areaDeTrabalho = Usuario.getInstance().getAreaTrabalho();
		BufferedImage bufferedImage = areaDeTrabalho.prepararImpressao();
		int dotSize = areaDeTrabalho.getDotSize();
		Papel papel = areaDeTrabalho.getPapel();
		if (papel.isPaisagem()) {
			BufferedImage rotacionada = AreaDeTrabalho.newBufferedImage(areaDeTrabalho.getHeight(),
					areaDeTrabalho.getWidth());
			Graphics2D graphics = rotacionada.createGraphics();
			graphics.translate((areaDeTrabalho.getHeight()), 0);
			graphics.rotate(Math.toRadians(90));
			graphics.drawImage(bufferedImage, 0, 0, null);

			Imprimir.printImage(rotacionada, dotSize);
		} else {
			Imprimir.printImage(bufferedImage, dotSize);
		}
	}

	public static void criarHistograma(Histograma histograma) {
		HistogramaFerramenta histogramaFerramenta = new HistogramaFerramenta();
		histogramaFerramenta.desenharHistograma(histograma);

	}

	/**
	 * Opens as a separate frame; focus is requested only after it is visible, because a component
	 * must be showing to take focus.
	 */
	public static void abrirDialogoHistograma() {
		JFrame frame = new JFrame("Histograma");
		PainelHistograma painelHistograma = new PainelHistograma(frame);
		frame.add(painelHistograma, BorderLayout.CENTER);
		frame.pack();
		frame.setVisible(true);
		painelHistograma.getTxtNome().requestFocus();
	}


	public static void setNivelCor(int nivel) {
		nivelCorAlterada = nivel;
	}

	public static int getNivelCor() {
		return nivelCorAlterada;
	}

	public static void setLblCorAtual(JLabel lblPrimaria) {
		lblCorAtual = lblPrimaria;
	}

	public static void setLblCorAtualSecundaria(JLabel lblSecundaria) {
		lblCorAtualSecundaria = lblSecundaria;
	}

	/**
	 * setLblCorAtual must have been called first, since the stored label is used directly.
	 */
	public static void repintarLblCorAtual(Color corAtual) {
		lblCorAtual.setBackground(corAtual);
	}

	/**
	 * setLblCorAtualSecundaria must have been called first, since the stored label is used
	 * directly.
	 */
	public static void repintarLblCorAtualSecundaria(Color corAtual) {
		lblCorAtualSecundaria.setBackground(corAtual);
	}

	public static MainFrame getMainFrame() {
		return mainFrame;
	}

	public static void setMainFrame(MainFrame mainFrame) {
		GraficosTateis.mainFrame = mainFrame;
	}

	/**
	 * True for an empty list, or when every layer reports it is saved.
	 */
	public static boolean verificarSeFoiSalvo(List<Camada> camadas) {
		for (Camada camada : camadas) {
			if (!camada.isSalvo())
				return false;
		}
		return true;
	}

	/**
	 * Stops when the save prompt returns false. Otherwise it clears the workspace, creates a
	 * background layer, refreshes, unbinds any file and resets the title.
	 */
	public static void criarNovoDocumento() {
		AreaDeTrabalho areaDeTrabalho = Usuario.getInstance().getAreaTrabalho();

		boolean continuar = verificarSeFoiSalvo();

		if (!continuar) {
			return;
		}

		limparAreaDeTrabalho(areaDeTrabalho);
		areaDeTrabalho.criarFundo();
		areaDeTrabalho.refreshAll();
		areaDeTrabalho.setArquivoSalvo(null);
		mainFrame.setTitle(PROG_NOME);
	}

	/**
	 * Installs a fresh history, empties the layer panel model (cast to DefaultListModel), clears
	 * the list returned by getListCamada and calls Camada.reiniciarId.
	 */
	private static void limparAreaDeTrabalho(AreaDeTrabalho areaDeTrabalho) {
		List<Camada> camadas = areaDeTrabalho.getListCamada();
		areaDeTrabalho.setHistorico(new Historico());
		((DefaultListModel) mainFrame.getPanelCamadas().getList().getModel()).removeAllElements();
		camadas.clear();
		Camada.reiniciarId();
	}

	public static void abrirDialogoGraficoFuncao() {
		JFrame frame = new JFrame("Gráfico de Função/Linha");
		PainelGraficoFuncao painelGraficoFuncao = new PainelGraficoFuncao(frame);
		frame.add(painelGraficoFuncao, BorderLayout.CENTER);
		frame.pack();
		frame.setVisible(true);
		painelGraficoFuncao.getTxtX().requestFocus();
	}

	public static void criarGraficoFuncao(GraficoFuncao graficoFuncao) {
		GraficoFuncaoFerramenta graficoFuncaoFerramenta = new GraficoFuncaoFerramenta();
		graficoFuncaoFerramenta.desenhar(graficoFuncao);
	}

	/**
	 * The option indexes are 0 Salvar, 1 Descartar and 2 Cancelar. Cancelar returns false;
	 * Descartar returns true without saving. With Salvar, any non-zero result from
	 * SalvarMenuItem.salvar returns false, so the caller does not go on.
	 */
	public static boolean verificarSeFoiSalvo() {
		if (!verificarSeFoiSalvo(Usuario.getInstance().getAreaTrabalho().getListCamada())) {
			int res = JOptionPane.showOptionDialog(mainFrame, "Deseja salvar o documento?", "Salvar",
					JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null,
					new String[] { "Salvar", "Descartar", "Cancelar" }, "Salvar");

			if (res == 2) {
				return false;
			}

			if (res == 0) {
				res = SalvarMenuItem.salvar();

				if (res != 0) {
					return false;
				}
			}
		}
		return true;
	}

	public static String getRecentPath() {
		return recentPath;
	}

	public static void alterarResolucao() throws IOException {
		new JanelaResolucaoPapel(getMainFrame());
	}

	/**
	 * The dialog is limited to ./cliparts. The chosen file is read after setVisible returns; null
	 * means nothing was chosen and nothing is imported. The layer is named "Clipart " plus the
	 * file name without its extension.
	 */
	public static void inserirClipart() {
		try {
			ImagemDialogo img = new ImagemDialogo(getMainFrame());
			img.setChroot(new File("./cliparts"));
			img.setVisible(true);
			File file = img.getArquivoSelecionado();

			if (file != null)
				importarImagem(file, "Clipart " + ImagemDialogo.getNomeSemExtensao(file));

		} catch (Exception e) {
			JOptionPane.showMessageDialog(getMainFrame(), "Não foi possível inserir o clipart.\nErro: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The dot-grid format is chosen when the filter description ends with ".grb"; the suffix is
	 * then added if missing, so "mapa" becomes "mapa.grb". Every other case goes to
	 * exportarImagem, which picks the image format from the file name.
	 */
	public static void exportar(File file, String filterDescription) {
		if (file != null && filterDescription.endsWith(".grb")) {
			if (!file.getName().endsWith(".grb")) {
				file = new File(file.getPath() + ".grb");
			}
			exportarGRB(file);
		} else {
			exportarImagem(file);
		}
	}

	/**
	 * Builds a new Papel with the same name and the dot height and width swapped, and flips the
	 * landscape flag. When switching to landscape, it also adds a braille layer with the text
	 * "Gire a folha" at column 1, three dots above the new height, passing 90f to drawBraille. The
	 * new paper is then set, its background repainted and the view refreshed.
	 */
	public static void definirPaisagem() {
		AreaDeTrabalho areaDeTrabalho = Usuario.getInstance().getAreaTrabalho();
		Papel papelOriginal = areaDeTrabalho.getPapel();
		Papel papel = new Papel();
		papel.setNome(papelOriginal.getNome());
		papel.setPontosAltura(papelOriginal.getPontosLargura());
		papel.setPontosLargura(papelOriginal.getPontosAltura());

		if (!areaDeTrabalho.getPapel().isPaisagem()) {
			papel.setPaisagem(true);

			CamadaBraille camadaBraille = criarCamadaBraille("Aviso: Gire a folha");
			camadaBraille.drawBraille("Gire a folha", 1, papel.getPontosAltura() - 3, 90f);

		} else {
			papel.setPaisagem(false);
		}

		areaDeTrabalho.setPapel(papel);
		areaDeTrabalho.pintarFundo();
		areaDeTrabalho.refreshAll();
	}

	/**
	 * Repeats only on NumberFormatException, so the user can enter the value again. Any other
	 * exception is shown once and ends the loop. Each pass uses the instance returned by
	 * OperadorSomenteTeclado.getInstance.
	 */
	public static void operarPorTeclado() {
		boolean tentarNovamente = true;
		do {
			try {
				OperadorSomenteTeclado.getInstance(getMainFrame()).operar();
				tentarNovamente = false;
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(getMainFrame(), e.getMessage());
				tentarNovamente = true;
			} catch (Exception e) {
				JOptionPane.showMessageDialog(getMainFrame(), e.getMessage());
				tentarNovamente = false;
			}
		} while (tentarNovamente);
	}

	/**
	 * Reads the current value of the slider on the braille bar.
	 */
	public static int getToleranciaBraille() {
		return mainFrame.getBarraDeBrailizar().getBrailizarSlide().getValue();
	}

	public static void setLastPathFileChoose(String lastPathFileChoose) {
		GraficosTateis.lastPathFileChoose = lastPathFileChoose;
	}

	public static String getLastPathFileChoose() {
		if (lastPathFileChoose == null) {
			return System.getProperty("user.home");
		} else {
			return lastPathFileChoose;
		}
	}

	/**
	 * Runs only when no directory is set yet, reading the "lastpath" key from ajuda/.gt.rec
	 * relative to the working directory. A missing file, a missing key or any read error leaves
	 * the value null, so the home directory is used.
	 */
	private static void carregarLastPathFileChooser() {
		if (lastPathFileChoose == null || lastPathFileChoose.trim().equals("")) {
			try {
				File file = new File("ajuda/.gt.rec");
				if (file.exists()) {
					FileInputStream fis = new FileInputStream(file);
					Properties prop = new Properties();
					prop.load(fis);
					lastPathFileChoose = prop.getProperty("lastpath");
					fis.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Stores the remembered directory under "lastpath" in ajuda/.gt.rec, the same file and key
	 * carregarLastPathFileChooser reads. Any exception is swallowed, so callers get no sign of
	 * failure.
	 */
	public static void salvarLastPathFileChooser() {
		try {
			File file = new File("ajuda/.gt.rec");

			if (file.exists()) {
				file.createNewFile();
			}
			try (FileOutputStream fos = new FileOutputStream(file)) {
				Properties prop = new Properties();
				prop.setProperty("lastpath", lastPathFileChoose);
				prop.store(fos, "FileChooserRecent");
			}
		} catch (Exception e) {
		}
	}

	public static boolean isAbrindo() {
		return abrindo;
	}

	public static void setAbrindo(boolean abrindo) {
		GraficosTateis.abrindo = abrindo;
	}

}
