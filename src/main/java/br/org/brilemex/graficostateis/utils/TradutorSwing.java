/*
 * Puts Portuguese texts for JOptionPane and JFileChooser into the UIManager defaults. Each row of
 * TEXTOS holds a UIManager key and the text for it, and traduzirBR writes every row.
 */
package br.org.brilemex.graficostateis.utils;

import javax.swing.UIManager;

/**
 * Põe em português os textos dos diálogos do Swing (JOptionPane e JFileChooser).
 */
public class TradutorSwing {

	/**
	 * Pairs of a UIManager key and its Portuguese text. Adding a label only needs one more
	 * two-element row, because the loop reads positions 0 and 1.
	 */
	private static final String[][] TEXTOS = {
			{ "OptionPane.yesButtonText", "Sim" },
			{ "OptionPane.noButtonText", "Não" },
			{ "OptionPane.cancelButtonText", "Cancelar" },
			{ "OptionPane.okButtonText", "OK" },
			{ "OptionPane.inputDialogTitle", "Entrada" },
			{ "OptionPane.messageDialogTitle", "Mensagem" },
			{ "OptionPane.titleText", "Selecione uma opção" },
			{ "FileChooser.openButtonText", "Abrir" },
			{ "FileChooser.saveButtonText", "Salvar" },
			{ "FileChooser.cancelButtonText", "Cancelar" },
			{ "FileChooser.openDialogTitleText", "Abrir" },
			{ "FileChooser.saveDialogTitleText", "Salvar" },
			{ "FileChooser.lookInLabelText", "Procurar em:" },
			{ "FileChooser.saveInLabelText", "Salvar em:" },
			{ "FileChooser.fileNameLabelText", "Nome do arquivo:" },
			{ "FileChooser.filesOfTypeLabelText", "Arquivos do tipo:" },
			{ "FileChooser.upFolderToolTipText", "Um nível acima" },
			{ "FileChooser.homeFolderToolTipText", "Pasta pessoal" },
			{ "FileChooser.newFolderToolTipText", "Criar nova pasta" },
			{ "FileChooser.listViewButtonToolTipText", "Lista" },
			{ "FileChooser.detailsViewButtonToolTipText", "Detalhes" },
			{ "FileChooser.acceptAllFileFilterText", "Todos os arquivos" },
			{ "FileChooser.openButtonToolTipText", "Abrir o arquivo selecionado" },
			{ "FileChooser.saveButtonToolTipText", "Salvar o arquivo selecionado" },
			{ "FileChooser.cancelButtonToolTipText", "Fechar sem escolher" } };

	/**
	 * Each UIManager.put replaces any earlier value for that key in the current look and feel's
	 * defaults. Dialogs read these texts when they are built, so this must run before they are
	 * created. A repeated call writes the same values again.
	 */
	public static void traduzirBR() {
		for (String[] texto : TEXTOS) {
			UIManager.put(texto[0], texto[1]);
		}
	}
}
