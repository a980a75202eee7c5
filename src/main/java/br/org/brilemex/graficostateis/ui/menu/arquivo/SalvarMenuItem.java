/*
 * Saves the document as .grt files and supplies the file-picking logic that SalvarComoMenuItem
 * reuses. One static chooser, given a .grt filter when the class loads, serves both salvar and
 * escolherArquivoSalvar, so it keeps its folder and last selection between calls. salvar first
 * lets GraficosTateis.salvar() try saving without a file and asks for one only when that returns
 * false or throws. escolherArquivoSalvar always asks. Both add the .grt suffix when it is missing,
 * confirm before overwriting and store the chosen folder.
 */
package br.org.brilemex.graficostateis.ui.menu.arquivo;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

public class SalvarMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;
    /**
     * The start folder is read only once, at class load; after that the chooser keeps its own
     * current folder.
     */
    private static JFileChooser fileSaver = new JFileChooser(GraficosTateis.getLastPathFileChoose());

    private static FileFilter fileGrt = new FileFilter() {
		public boolean accept(File pathname) {
			if(pathname.isDirectory()){
				return true;
			}
			if(pathname.getName().endsWith(".grt")){
				return true;
			}
			return false;
		}
		public String getDescription() {
			return "Monet *.grt";
		}
	};
	
	static{
	    fileSaver.addChoosableFileFilter(fileGrt);
	    fileSaver.setFileFilter(fileGrt);
	}
	
	public SalvarMenuItem(){
        this.setText("Salvar");
        this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evento) {
				salvar();
			}
		});
        
        //Colocar um atalho no menu.
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
        
        //Definir um mnemônico.
        this.setMnemonic('S');
    }

	/**
	 * Returns APPROVE_OPTION after a save, JOptionPane.CANCEL_OPTION when the user declines to
	 * overwrite or the chosen save fails, and otherwise the chooser's own result, such as when the
	 * dialog is closed.
	 */
	public static int salvar() {
		try{
			boolean salvo = GraficosTateis.salvar();
			if(salvo){
				return JFileChooser.APPROVE_OPTION;
			}
		} catch (Exception e){
			JOptionPane.showMessageDialog(
                GraficosTateis.getMainFrame(),
                e.getMessage());
			e.printStackTrace();
		}
		
		File file;
        
        fileSaver.setDialogTitle("Salvar");
		int res = fileSaver.showSaveDialog(GraficosTateis.getMainFrame());
		if(res == JFileChooser.APPROVE_OPTION){
			try{
				file = fileSaver.getSelectedFile();
				GraficosTateis.setLastPathFileChoose(file.getParent());
				
				// For example, choosing "grafico" gives "grafico.grt", while "grafico.grt" is kept
				// as is.
				file = normalizarArquivo(file, ".grt");
				
				// The existence check runs on the normalized name, so the confirmation refers to
				// the file that would actually be written.
				if(file.exists()){
					int sobrescrever = JOptionPane.showConfirmDialog(
		                    GraficosTateis.getMainFrame(),
		                    "Deseja sobreescrever o arquivo?",
		                    "Confirmação",
		                    JOptionPane.YES_NO_OPTION);
					// Only YES_OPTION proceeds, so closing the confirmation counts as a no.
					if(sobrescrever != JOptionPane.YES_OPTION){
						return JOptionPane.CANCEL_OPTION;
					}
				}
				
				GraficosTateis.salvar(file);

			} catch (Exception e){
				JOptionPane.showMessageDialog(
                    GraficosTateis.getMainFrame(),
                    e.getMessage());
				e.printStackTrace();
				return JOptionPane.CANCEL_OPTION;
			}
		}
		// At this point res is APPROVE_OPTION after a successful save, or else the chooser's
		// cancel or error value.
		return res;
	}

    /**
     * Returns the normalized target file, or null on cancel, a declined overwrite or an error that
     * has already been shown; it writes nothing itself.
     */
    public static File escolherArquivoSalvar() {
        File file;

        fileSaver.setDialogTitle("Salvar Como");
        int res = fileSaver.showSaveDialog(GraficosTateis.getMainFrame());
        if(res == JFileChooser.APPROVE_OPTION){
            try{
                file = fileSaver.getSelectedFile();
                GraficosTateis.setLastPathFileChoose(file.getParent());
                file = normalizarArquivo(file, ".grt");

                if(file.exists()){
                    int sobrescrever = JOptionPane.showConfirmDialog(
                            GraficosTateis.getMainFrame(),
                            "Deseja sobreescrever o arquivo?",
                            "Confirmação",
                            JOptionPane.YES_NO_OPTION);
                    if(sobrescrever != JOptionPane.YES_OPTION){
                        return null;
                    }
                }

                return file;

            } catch (Exception e){
                JOptionPane.showMessageDialog(
                        GraficosTateis.getMainFrame(),
                        e.getMessage());
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
	

	/**
	 * Only the suffix is checked, and case-sensitively, so "a.GRT" becomes "a.GRT.grt". The new
	 * name is built from the chooser's current selection, which both callers have just passed in
	 * as file.
	 */
	private static File normalizarArquivo(File file, String extensao) {
        String fileName = file.getName();
        
		if(fileName.endsWith(extensao)){
			return file;
		} else {
			return new File(fileSaver.getSelectedFile()+extensao);
		}
	}
	
}
