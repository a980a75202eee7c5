/*
 * Shows a modal picker that browses folders as a grid of buttons and hands back the image file the
 * user picks. navegarParaPasta fills the grid for one folder: a "../" button, then subfolder
 * buttons, then a 100x100 thumbnail button for each file ImageIO can decode. The shared
 * actionListener turns a click on a folder into another navegarParaPasta call and a click on an
 * image into a selection. setChroot sets the folder above which "../" is no longer offered and
 * opens it as the first view. Callers set the root, call setVisible(true), which blocks until the
 * dialog is hidden or disposed, then read getArquivoSelecionado.
 */
package br.org.brilemex.graficostateis.ui.imagempreview;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.TreeSet;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class ImagemDialogo extends JDialog {

	private static final long serialVersionUID = 7337996061543791979L;
	private JPanel painelImagem = new JPanel();
	/**
	 * Side in pixels of each thumbnail; every image is stretched to exactly this width and height.
	 */
	private int MAX_WIDTH = 100;
	private int MAX_HEIGHT = 100;
	/**
	 * Absolute path of the folder on screen, against which button action commands are resolved;
	 * null until the first navigation.
	 */
	private File diretorioAtual = null;
	/**
	 * Set by a single or double click on an image, kept by Ok, cleared by Cancel, and returned by
	 * getArquivoSelecionado.
	 */
	private File arquivoSelecionado = null;
	/**
	 * Folder at which "../" stops being offered; when null, the parent button appears everywhere
	 * except at a filesystem root.
	 */
	private File chroot = null;
	private JButton btnOk;
	private JButton btnCancelar;

	public ImagemDialogo(JFrame parent) {
		super(parent, "Escolha um clipart", true);
		
		setLayout(new BorderLayout());
		setResizable(false);
		// Four rows and as many columns as needed, so the grid grows sideways, which is why the
		// scroll pane scrolls only horizontally.
		painelImagem.setLayout(new GridLayout(4, 0, 3, 3));

		// The left-aligned FlowLayout wrapper keeps the grid at its preferred size instead of
		// stretching it over the viewport.
		JPanel painel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		painel.add(painelImagem);

		JScrollPane scrollPane = new JScrollPane(painel,
				JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		add(scrollPane, BorderLayout.CENTER);

		JPanel panelBtn = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnOk = new JButton("Ok");
		btnOk.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Only hides the modal dialog, so the caller of setVisible(true) resumes with the
				// selection intact; getArquivoSelecionado disposes it afterwards.
				setVisible(false);
			}
		});
		btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Cleared before closing so the caller gets null after a cancel.
				arquivoSelecionado = null;
				dispose();
			}
		});

		panelBtn.add(btnCancelar);
		panelBtn.add(btnOk);
		add(panelBtn, BorderLayout.SOUTH);

		setSize(new Dimension(800, 550));
	}

	/**
	 * Shared by every folder and image button. The action command is the entry's bare name,
	 * resolved against diretorioAtual: "animais" in /home/u/cliparts gives
	 * /home/u/cliparts/animais. A folder triggers navigation; anything else becomes the selection
	 * without closing the dialog.
	 */
	private ActionListener actionListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			String strPasta = e.getActionCommand();
			if (strPasta.startsWith("./"))
				strPasta = strPasta.substring(2);
			try {
				File pasta = new File(diretorioAtual.getCanonicalPath()
						+ File.separatorChar + strPasta);
				if (pasta.isDirectory()) {
					navegarParaPasta(pasta);
				} else {
					arquivoSelecionado = pasta;
				}
			} catch (IOException e1) {
				// A path that cannot be canonicalised leaves both the view and the selection
				// unchanged.
				e1.printStackTrace();
			}
		}
	};

	/**
	 * Call after setVisible(true) returns: disposes the dialog and returns the chosen file, or
	 * null if nothing was picked or Cancel was pressed.
	 */
	public File getArquivoSelecionado() {
		dispose();
		return arquivoSelecionado;
	}

	/**
	 * Opens the root only when no folder has been shown yet, so a later call changes where "../"
	 * stops but does not move the current view.
	 */
	public void setChroot(File file) {
		this.chroot = file;
		if (diretorioAtual == null) {
			navegarParaPasta(chroot);
		}
	}

	/**
	 * Reached only from the "../" button, which is added only when the current folder has a
	 * parent, so getParentFile is not null here.
	 */
	private void navegarParaPai() {
		navegarParaPasta(diretorioAtual.getParentFile());
	}

	/**
	 * Rebuilds the grid for file. If file is not a directory, the grid is left empty and
	 * diretorioAtual keeps its old value.
	 */
	public void navegarParaPasta(File file) {
		painelImagem.removeAll();
		if (file.isDirectory()) {
			// Stored as absolute so getParentFile can climb above a relative start such as
			// "./cliparts".
			diretorioAtual = file.getAbsoluteFile();
			File[] files = file.listFiles();
			// a folder that cannot be listed shows only "../"
			if (files == null)
				files = new File[0];
			// adicionando o botao para a pasta pai
			try {
				// Canonical paths are compared so that "./cliparts" and its absolute form count as
				// the same root. If canonicalisation throws, the catch below skips the parent
				// button and the listing goes on.
				if (chroot == null || !chroot.getCanonicalPath().equals(file.getCanonicalPath())) {
					if (diretorioAtual.getParentFile()!=null) {
						JButton parent = new JButton("../");
						parent.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								navegarParaPai();
							}
						});
						painelImagem.add(parent);
					}
				}
			} catch (Exception error) {
				
			}

			// TreeSet orders by File.compareTo, meaning path order as the platform defines it, and
			// drops duplicates.
			TreeSet<File> diretoriosOrdenados = new TreeSet<File>();
			TreeSet<File> arquivosOrdenados = new TreeSet<File>();

			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					// Folders whose names start with "." are hidden. Files are not filtered by
					// name but by whether they decode as images.
					if (!files[i].getName().startsWith("."))
						diretoriosOrdenados.add(files[i]);
				} else {
					arquivosOrdenados.add(files[i]);
				}
			}

			Iterator<File> iterator = diretoriosOrdenados.iterator();
			while (iterator.hasNext()) {
				painelImagem.add(newBtnDiretorio(iterator.next()));
			}

			iterator = arquivosOrdenados.iterator();
			while (iterator.hasNext()) {
				JButton btn = newImageButton(iterator.next());
				// null means the file is not a readable image, so it gets no button.
				if (btn != null) {
					painelImagem.add(btn);
				}
			}

		}
		// Needed after removeAll and add so the grid and scroll pane lay out the new buttons.
		painelImagem.revalidate();
	}

	private JButton newBtnDiretorio(File file) {
		JButton retorno = new JButton();
		if (file.isDirectory()) {
			retorno.setText(file.getName());
		}
		retorno.setContentAreaFilled(false);
		retorno.setActionCommand(file.getName());

		retorno.addActionListener(actionListener);
		retorno.setMargin(new Insets(0, 0, 0, 0));
		retorno.setSize(MAX_WIDTH, MAX_HEIGHT);
		retorno.setMinimumSize(retorno.getSize());
		return retorno;
	}

	/**
	 * Builds a thumbnail button, or returns null when the file cannot be read or decoded. Besides
	 * the shared single-click selection, a double click selects the file and disposes the dialog,
	 * ending the modal setVisible call.
	 */
	private JButton newImageButton(File file) {
		JButton retorno = new JButton();
		try {
			ImageIcon imageIcon = newImageIcon(file);
			if (imageIcon == null)
				return null;
			retorno.setIcon(newImageIcon(file));
		} catch (IOException e) {
			return null;
		}
		retorno.setHorizontalAlignment(SwingConstants.LEFT);
		retorno.setContentAreaFilled(false);
		retorno.setActionCommand(file.getName());
		retorno.setText(getNomeSemExtensao(file));
		retorno.addActionListener(actionListener);
		retorno.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseReleased(MouseEvent e) {
			}
			
			@Override
			public void mousePressed(MouseEvent e) {
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
			}
			
			@Override
			public void mouseEntered(MouseEvent e) {
			}
			
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount()>1) {
					String strPasta = ((JButton)e.getSource()).getActionCommand();
					if (strPasta.startsWith("./"))
						strPasta = strPasta.substring(2);
					try {
						File pasta = new File(diretorioAtual.getCanonicalPath()
								+ File.separatorChar + strPasta);
						arquivoSelecionado =  pasta;
						dispose();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		});
		retorno.setMargin(new Insets(0, 0, 0, 0));
		retorno.setSize(MAX_WIDTH, MAX_HEIGHT);
		return retorno;
	}

	/**
	 * Cuts at the last dot: "sol.png" gives "sol" and "a.b.jpg" gives "a.b". A name with no dot is
	 * returned whole, and ".oculto" gives an empty string.
	 */
	public static String getNomeSemExtensao(File file) {
	    String name = file.getName();
	    int fim = name.lastIndexOf(".");
	    if (fim!=-1) name = name.substring(0, fim);
	    return name;
	}
	
	/**
	 * Draws the decoded image stretched into a new 100x100 RGB image, so a 300x150 picture is
	 * squeezed to 100x100. Returns null when ImageIO has no reader for the file; read errors
	 * propagate as IOException.
	 */
	private ImageIcon newImageIcon(File file) throws IOException {
		BufferedImage bi = ImageIO.read(file);
		if (bi != null) {
			BufferedImage retorno = new BufferedImage(MAX_WIDTH, MAX_HEIGHT,
					BufferedImage.TYPE_INT_RGB);
			retorno.getGraphics().drawImage(bi, 0, 0, MAX_WIDTH, MAX_HEIGHT, 0,
					0, bi.getWidth(), bi.getHeight(), null);
			return new ImageIcon(retorno);
		} else
			return null;
	}

}
