/*
 * Panel for choosing a paper size in dots and applying it to a work area with an undo step, or
 * saving it as the default. The no-argument constructor builds the layout and fills the combo box
 * from PapelDao. The two-argument constructor then sets the area and the dialog and fills the
 * fields from the area's current size. Choosing a combo entry copies its size into the fields.
 * Aplicar pushes the typed size to the area, and the default button rewrites the stored list.
 */
package br.org.brilemex.graficostateis.ui.resolucao;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoPapel;
import br.org.brilemex.graficostateis.modelo.Papel;
import br.org.brilemex.graficostateis.persistencia.PapelDao;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PainelResolucaoPapel extends JPanel {

	private static final long serialVersionUID = 4776556505387029539L;

	private JTextField txtPontosLargura;
	private JTextField txtPontosAltura;
	/**
	 * areaDeTrabalho and dialogoPai stay null with the no-argument constructor. In that case
	 * aplicar and iniciarValoresAreaDeTrabalho do nothing, and cancelar has no dialog to dispose.
	 */
	private AreaDeTrabalho areaDeTrabalho;
	private JButton btnAplicar;
	private JButton btnCancelar;
	private JButton btnDefinirPadrao;

	private JComboBox cbxTamanhoPreDefinido;

	private JDialog dialogoPai;

	public PainelResolucaoPapel(AreaDeTrabalho areaDeTrabalho,
			JDialog dialogoPai) throws IOException {

		// The components must be built first, because iniciarValoresAreaDeTrabalho reads the text
		// fields and the combo box that is already loaded.
		this();

		this.areaDeTrabalho = areaDeTrabalho;
		this.dialogoPai = dialogoPai;

		iniciarValoresAreaDeTrabalho();
	}

	public PainelResolucaoPapel() throws IOException {

		setLayout(new BorderLayout());

		JPanel painelTxtResolucao = new JPanel();
		JPanel painelBtn = new JPanel();
		painelBtn.setLayout(new FlowLayout(FlowLayout.RIGHT));
		painelTxtResolucao.setLayout(new GridLayout(0, 2, 3, 3));
		painelTxtResolucao.setBorder(BorderFactory
				.createTitledBorder("Tamanho Customizado:"));

		txtPontosLargura = new JTextField();
		txtPontosAltura = new JTextField();
		btnAplicar = new JButton("Aplicar");
		btnCancelar = new JButton("Cancelar");
		btnDefinirPadrao = new JButton("Definir como padrão");

		painelTxtResolucao.add(new JLabel("Pontos largura: "));
		painelTxtResolucao.add(txtPontosLargura);
		painelTxtResolucao.add(new JLabel("Pontos altura: "));
		painelTxtResolucao.add(txtPontosAltura);

		add(painelTxtResolucao, BorderLayout.CENTER);

		painelBtn.add(btnDefinirPadrao);
		painelBtn.add(btnCancelar);
		painelBtn.add(btnAplicar);

		add(painelBtn, BorderLayout.SOUTH);

		cbxTamanhoPreDefinido = new JComboBox();

		JPanel painelTamanhoPredefinido = new JPanel();
		painelTamanhoPredefinido.setBorder(BorderFactory
				.createTitledBorder("Tamanhos Existentes:"));

		painelTamanhoPredefinido.add(cbxTamanhoPreDefinido);

		add(painelTamanhoPredefinido, BorderLayout.NORTH);

		// The items are loaded before the combo listener is attached. Because of this, the
		// automatic selection of the first added item does not run escolherTamanhoExistente.
		carregarPapelPredefinido();

		cbxTamanhoPreDefinido.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				escolherTamanhoExistente();
			}

		});

		btnDefinirPadrao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					definirPadrao();
				} catch (Exception e2) {
					JOptionPane.showMessageDialog(GraficosTateis.getMainFrame(),
							"Erro: " + e2.getMessage());
					e2.printStackTrace();
				}
			}

		});

		btnAplicar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					aplicar();
				} catch (Exception e2) {
					JOptionPane.showMessageDialog(GraficosTateis.getMainFrame(),
							"Erro: " + e2.getMessage());
					e2.printStackTrace();
				}
			}

		});

		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelar();
			}
		});

	}

	/**
	 * Both numbers are parsed before the list is read, so a non-numeric field throws and nothing
	 * is saved. Only the first stored paper of that size is marked as default. If none matches, a
	 * new paper is appended; for example, 40 and 25 give the name "Customizado 40 x 25(LxA)". The
	 * combo box is not reloaded here.
	 */
	protected void definirPadrao() throws Exception {
		int pontosLargura = Integer.parseInt(txtPontosLargura.getText());
		int pontosAltura = Integer.parseInt(txtPontosAltura.getText());

		try {
			PapelDao papelDao = new PapelDao();

			Vector<Papel> listPapel = papelDao.listarPapel();

			// 1 Passo: resetar papel padrão
			for (int i = 0; i < listPapel.size(); i++) {
				listPapel.get(i).setPadrao(false);
			}

			// 2 Passo procurar papel com este tamanho
			for (int i = 0; i < listPapel.size(); i++) {
				Papel papel = listPapel.get(i);
				if (papel.getPontosAltura() == pontosAltura
						&& papel.getPontosLargura() == pontosLargura) {
					papel.setPadrao(true);
					// The whole list is saved, so the cleared flags of every other paper are
					// written as well.
					papelDao.salvarPapeis(listPapel);
					return;
				}
			}

			// 3 Passo criar papel padrão
			Papel papel = new Papel();
			papel.setNome("Customizado " + pontosLargura + " x " + pontosAltura
					+ "(LxA)");
			papel.setPontosLargura(pontosLargura);
			papel.setPontosAltura(pontosAltura);
			papel.setPadrao(true);
			listPapel.add(papel);
			papelDao.salvarPapeis(listPapel);
		} catch (Exception e) {
			throw e;
		}
	}

	private void cancelar() {
		this.dialogoPai.dispose();
	}

	/**
	 * Copies the selected paper's size into the fields. An entry whose height is -1 is not copied;
	 * instead the fields are reset to the work area's size. This also runs when code selects an
	 * index, as in iniciarValoresAreaDeTrabalho and aplicar.
	 */
	private void escolherTamanhoExistente() {
		try {
			Papel papel = (Papel) cbxTamanhoPreDefinido.getSelectedItem();

			if (papel.getPontosAltura() == -1) {
				iniciarValoresAreaDeTrabalho();
			} else {
				txtPontosLargura.setText("" + papel.getPontosLargura());
				txtPontosAltura.setText("" + papel.getPontosAltura());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void carregarPapelPredefinido() throws IOException {
		PapelDao papelDao = new PapelDao();

		Vector<Papel> listPapel = papelDao.listarPapel();

		for (int i = 0; i < listPapel.size(); i++) {
			cbxTamanhoPreDefinido.addItem(listPapel.get(i));
		}
	}

	/**
	 * Converts the area's pixel size to dots by integer division, dropping the remainder; for
	 * example, a width of 610 with a dot size of 20 gives 30. It then selects the first combo
	 * entry with exactly that size. If no entry matches, the selection is left unchanged.
	 */
	private void iniciarValoresAreaDeTrabalho() {
		if (areaDeTrabalho != null) {
			int pontosLargura = areaDeTrabalho.getWidth()
					/ areaDeTrabalho.getDotSize();
			int pontosAltura = areaDeTrabalho.getHeight()
					/ areaDeTrabalho.getDotSize();
			this.txtPontosLargura.setText("" + pontosLargura);
			this.txtPontosAltura.setText("" + pontosAltura);

			try {
				int tot = cbxTamanhoPreDefinido.getItemCount();
				for (int i = 0; i < tot; i++) {
					Papel papel = (Papel) cbxTamanhoPreDefinido.getItemAt(i);
					if (papel.getPontosAltura() == pontosAltura
							&& papel.getPontosLargura() == pontosLargura) {
						cbxTamanhoPreDefinido.setSelectedIndex(i);
						return;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reuses a stored paper of the same size, otherwise applies an unsaved custom paper; both
	 * record an undo step.
	 */
	private void aplicar() throws Exception {
		// Parsing happens outside the inner try, so a bad number reaches the button handler and is
		// reported over the main frame. Errors inside the try are reported over this panel. The
		// dialog stays open after the size is applied.
		if (areaDeTrabalho != null) {
			int pontosLargura = Integer.parseInt(txtPontosLargura.getText());
			int pontosAltura = Integer.parseInt(txtPontosAltura.getText());

			try {
				int tot = cbxTamanhoPreDefinido.getItemCount();
				for (int i = 0; i < tot; i++) {
					Papel papel = (Papel) cbxTamanhoPreDefinido.getItemAt(i);
					if (papel.getPontosAltura() == pontosAltura
							&& papel.getPontosLargura() == pontosLargura) {
						cbxTamanhoPreDefinido.setSelectedIndex(i);
						// This runs before setPapel because criarControlZ reads the area's current
						// paper as the previous state.
						criarControlZ(papel);
						areaDeTrabalho.setPapel(papel);
						areaDeTrabalho.refreshAll();
						return;
					}
				}

				Papel papel = new Papel();
				papel.setNome("Customizado");
				papel.setPontosLargura(pontosLargura);
				papel.setPontosAltura(pontosAltura);
				criarControlZ(papel);
				areaDeTrabalho.setPapel(papel);
				areaDeTrabalho.refreshAll();

			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						"Erro: " + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Adds one history entry with the area's current paper as the previous state and the given
	 * paper as the next. It must run before the area's paper is replaced.
	 */
	private void criarControlZ(Papel papel) {
		AcaoPapel acao = new AcaoPapel();
		acao.setAreaDeTrabalho(areaDeTrabalho);
		acao.setPapelAnterior(areaDeTrabalho.getPapel());
		acao.setPapelPosterior(papel);
		areaDeTrabalho.getHistorico().adicionarAcao(acao);
	}
}
