/*
 * Shows a modal dialog where the user picks a print service and a copy count, then starts
 * printing. run creates a dialog, and mostrarDialogo builds and shows it; because the dialog is
 * modal, that call blocks until the dialog is disposed. The printer list is preselected from the
 * name PreferenciaDao stored last time. Pressing Imprimir saves the chosen name, passes the name
 * and copies to Imprimir, calls GraficosTateis.imprimir(), closes the dialog and confirms.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.impressora.Imprimir;
import br.org.brilemex.graficostateis.persistencia.PreferenciaDao;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class ImpressoraDialogo extends JDialog {

	private static final long serialVersionUID = 2406591016385836689L;

	private JComboBox listaDeImpressoras;
	private JSpinner copias;

	private PreferenciaDao preferenciaDao = new PreferenciaDao();

	public ImpressoraDialogo() {
		// The dialog is owned by the main frame and is modal, so the frame takes no input while
		// the dialog is open.
		super(GraficosTateis.getMainFrame(), "Imprimir", true);
	}

	@SuppressWarnings("serial")
	public void mostrarDialogo() {
		try {
			this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			this.setFocusableWindowState(true);
			this.setLayout(new GridLayout(0, 1));
			this.setResizable(false);

			listaDeImpressoras = new JComboBox();

			String ultimaImpressora = preferenciaDao.lerUltimaImpressora();

			// Only services that accept auto-sensed input streams are listed, with no attribute
			// filter. If none match, the list stays empty. If the stored name matches none of
			// them, the first service added stays selected.
			for (PrintService p : PrintServiceLookup.lookupPrintServices(DocFlavor.INPUT_STREAM.AUTOSENSE, null)) {
				listaDeImpressoras.addItem(p.getName());

				if (p.getName().equals(ultimaImpressora)) {
					listaDeImpressoras.setSelectedItem(p.getName());
				}
			}

			JPanel painelImpressora = new JPanel();
			painelImpressora.setLayout(new FlowLayout(FlowLayout.CENTER));
			painelImpressora.add(new JLabel("Impressora: "));
			painelImpressora.add(listaDeImpressoras);
			this.add(painelImpressora);

			JPanel painelCopias = new JPanel();

			painelCopias.setLayout(new FlowLayout(FlowLayout.CENTER));
			painelCopias.add(new JLabel("Cópias: "));
			// The count starts at 1 with a minimum of 1, no maximum and a step of 1, so it is
			// never below 1.
			copias = new JSpinner(new SpinnerNumberModel(1, 1, null, 1));
			copias.setPreferredSize(new Dimension(50, 20));
			painelCopias.add(copias);
			painelCopias.add(Box.createRigidArea(new Dimension(34, 10)));
			this.add(painelCopias);

			JPanel painelBotao = new JPanel();
			painelBotao.setLayout(new FlowLayout(FlowLayout.CENTER));

			JButton btnCancelar = new JButton("Cancelar");
			btnCancelar.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvent) {
					ImpressoraDialogo.this.dispose();
				}
			});
			painelBotao.add(btnCancelar);

			JButton btnImprimir = new JButton("Imprimir");
			btnImprimir.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvent) {
					// The selection is null only when no service was listed.
					if (listaDeImpressoras.getSelectedItem() == null) {
						JOptionPane.showMessageDialog(ImpressoraDialogo.this, "Nenhuma impressora encontrada.");
						return;
					}
					preferenciaDao.salvarUltimaImpressora(listaDeImpressoras.getSelectedItem().toString());
					// Printer and copies are handed to Imprimir before GraficosTateis.imprimir()
					// runs; a spinner value of 3 becomes the string "3" and then the int 3.
					Imprimir.setImpressora(listaDeImpressoras.getSelectedItem().toString());
					Imprimir.setCopias(Integer.parseInt(copias.getValue().toString()));
					GraficosTateis.imprimir();
					ImpressoraDialogo.this.dispose();
					// Message type -1 is JOptionPane.PLAIN_MESSAGE, so no icon is shown; the null
					// parent places the message apart from the disposed dialog.
					JOptionPane.showMessageDialog(null, "Documentos enviados para impressora.", "Imprimir", -1);
				}
			});
			painelBotao.add(btnImprimir);

			this.add(painelBotao);

			this.pack();
			this.setLocationRelativeTo(GraficosTateis.getMainFrame());
			this.setVisible(true);

		} catch (Exception e) {
			// Any failure while building or showing the dialog is only printed; the user sees no
			// message.
			e.printStackTrace();
		}
	}

	public static void run() {
		ImpressoraDialogo dialogoImpressao = new ImpressoraDialogo();
		dialogoImpressao.mostrarDialogo();
	}
}
