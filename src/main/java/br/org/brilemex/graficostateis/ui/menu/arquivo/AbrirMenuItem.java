/*
 * Opens a saved document. abrirDialogo rebuilds a chooser filtered to .grt files and asks
 * GraficosTateis whether it may continue past unsaved work. It then shows the open dialog and
 * passes the chosen file to GraficosTateis.abrir. The chooser and last file are static, so every
 * instance and every static caller of abrirDialogo shares them. The folder of each chosen file is
 * stored back so the next chooser starts there.
 */
package br.org.brilemex.graficostateis.ui.menu.arquivo;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class AbrirMenuItem extends JMenuItem {
	private static final long serialVersionUID = 4872865748159584205L;
    private static JFileChooser fc;
    private static File file = null;
    
    /**
     * fc is replaced on every call, so its start folder always follows the latest
     * getLastPathFileChoose value.
     */
    public static void iniciarFileChooser(){
    	fc = new JFileChooser(GraficosTateis.getLastPathFileChoose());
        FileFilter defaultFileFilter = new FileFilter() {
            public boolean accept(File f) {
            	if(f.isDirectory()){
                    return true;
                }
        		// The suffix match is case-sensitive: "a.grt" passes, but "a.GRT" does not.
        		if ((f != null) && (f.getName().endsWith(".grt"))) {
                    return true;
                }
                return false;
            }

            public String getDescription() {
                return "Monet *.grt";
            }
        };
        fc.addChoosableFileFilter(defaultFileFilter);
        fc.setFileFilter(defaultFileFilter);
    }
    
    public AbrirMenuItem(){
        this.setText("Abrir");
        this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evento) {
				abrirDialogo();
			}
		});
    }

	public static void abrirDialogo() {
		iniciarFileChooser();
		// When verificarSeFoiSalvo returns false, no dialog is shown and nothing is opened.
		boolean continuar = GraficosTateis.verificarSeFoiSalvo();
		
		if(continuar){
			fc.setDialogTitle("Abrir");
			int opt = fc.showOpenDialog(GraficosTateis.getMainFrame());
			if(opt == JFileChooser.APPROVE_OPTION){
				file = fc.getSelectedFile();
				// The folder is recorded before opening, so it is kept even if abrir then throws.
				GraficosTateis.setLastPathFileChoose(file.getParent());
				try {
					GraficosTateis.abrir(file);
				} catch (Exception e) {
					JOptionPane.showMessageDialog(GraficosTateis.getMainFrame(), "Erro: " + e.getMessage());
					e.printStackTrace();
				}
			}			
		}
	}
}
