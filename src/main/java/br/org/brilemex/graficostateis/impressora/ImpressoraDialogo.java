/*
 * Modal dialog that lets the user pick a print service and a number of copies, then stores both as
 * static settings in Imprimir and, when an image was given, prints it at once. Both constructors
 * build and show the dialog through mostrarDialogo. Because the dialog is modal, the constructor
 * returns only after it is closed, so isCancelado can be read right away. The last chosen printer
 * name is read from and saved to PreferenciaDao so it is preselected next time.
 */
package br.org.brilemex.graficostateis.impressora;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.persistencia.PreferenciaDao;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;

class ImpressoraDialogo extends JDialog {
	
	private static final long serialVersionUID = 2406591016385836689L;
	private JComboBox listaDeImpressoras;
	private JSpinner copias;
	private PreferenciaDao preferenciaDao = new PreferenciaDao();
	private BufferedImage bufferedImage = null;
	/**
	 * Keeps its default of 7 only with the constructor that takes no image, where it is never read
	 * because nothing is printed.
	 */
	private int dotSize = 7;
	/**
	 * Stays true unless the print button completes; closing the window or pressing Cancelar both
	 * leave it true.
	 */
	private boolean cancelado = true;
	
	public ImpressoraDialogo(JFrame jframe, BufferedImage bufferedImage, int dotSize) {
		super(jframe, "Imprimir", true);
		this.bufferedImage = bufferedImage;
		this.dotSize = dotSize;
		mostrarDialogo();
	}
	
	public ImpressoraDialogo(JFrame jframe) {
		super(jframe, "Imprimir", true);
		mostrarDialogo();
	}
	
	public boolean mostrarDialogo() {
		try {
			
			// Reset first so that every showing starts out as cancelled.
			this.cancelado = true;
			
			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			setFocusableWindowState(true);
			setLayout(new GridLayout(0, 1));
			setResizable(false);
			
			listaDeImpressoras = new JComboBox();
			String ultimaImpressora = preferenciaDao.lerUltimaImpressora();
			// Only services that accept an auto-detected input stream are listed. If the saved
			// name is not among them, the combo box keeps its default selection, the first entry.
			for (PrintService p : PrintServiceLookup.lookupPrintServices(DocFlavor.INPUT_STREAM.AUTOSENSE, null)) {
				listaDeImpressoras.addItem(p.getName());
				if(p.getName().equals(ultimaImpressora)){
					listaDeImpressoras.setSelectedItem(p.getName());
				}
			}
			
			JPanel impress = new JPanel();
			impress.setLayout(new FlowLayout(FlowLayout.CENTER));
			impress.add(new JLabel("Impressora: "));
			impress.add(listaDeImpressoras);
			
			add(impress);

			JPanel painelCopias = new JPanel();
			painelCopias.setLayout(new FlowLayout(FlowLayout.CENTER));
			painelCopias.add(new JLabel("C\u00f3pias: "));
			// Starts at 1 with minimum 1, step 1 and no upper limit, so the value parsed on print
			// is always a positive integer.
			copias = new JSpinner(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), null, Integer.valueOf(1)));
			copias.setPreferredSize(new Dimension(50,20));
			painelCopias.add(copias);
			painelCopias.add(Box.createRigidArea(new Dimension(34,10)));
			
			add(painelCopias);

			JPanel painelBotao = new JPanel();
			painelBotao.setLayout(new FlowLayout(FlowLayout.CENTER));

			JButton btnCancelar = new JButton("Cancelar");
			btnCancelar.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvent) {
				    dispose();					
				}
			});
			painelBotao.add(btnCancelar);

			JButton btnImprimir = new JButton("Imprimir");
			btnImprimir.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvent) {
					// With no print services found the list is empty, so the dialog stays open
					// with a message instead of saving a null name.
					if (listaDeImpressoras.getSelectedItem() == null) {
						JOptionPane.showMessageDialog(ImpressoraDialogo.this, "Nenhuma impressora encontrada.");
						return;
					}
					preferenciaDao.salvarUltimaImpressora(listaDeImpressoras.getSelectedItem().toString());
					Imprimir.setImpressora(listaDeImpressoras.getSelectedItem().toString());
					Imprimir.setCopias(Integer.parseInt(copias.getValue().toString()));
					// Without an image only the printer and copy settings are stored, which is how
					// configurarDialogo uses this dialog.
					if(bufferedImage != null){
						Imprimir.printImage(bufferedImage, dotSize);
					}
					cancelado = false;
					dispose();
					if(bufferedImage != null){
						JOptionPane.showMessageDialog(null, "Documentos enviados para impressora.",
								"Imprimir",JOptionPane.PLAIN_MESSAGE);
					}
				}
			});
			painelBotao.add(btnImprimir);

			add(painelBotao);

			pack();
			setLocationRelativeTo(GraficosTateis.getMainFrame());
			// Since the dialog is modal, setVisible blocks here until a button calls dispose or
			// the window is closed.
			setVisible(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Always returns true; any error while building the dialog is only printed.
		return true;
	}

	public boolean isCancelado() {
		return cancelado;
	}

}
