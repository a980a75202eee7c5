/*
 * Builds the export menu item, which shows a save dialog with two filters: .grb files and images
 * (.png, .gif, .jpg). The dialog starts in the last chosen folder. When the user approves, the
 * folder is stored back and GraficosTateis.exportar receives the file together with the
 * description of the active filter. The export format is therefore signalled by that description
 * text, not by the file name.
 */
package br.org.brilemex.graficostateis.ui.menu.arquivo;

import br.org.brilemex.graficostateis.GraficosTateis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.filechooser.FileFilter;

public class ExportarMenuItem extends JMenuItem {
	private static final long serialVersionUID = -1657704723829854214L;

	public ExportarMenuItem(){
        this.setText("Exportar");
        this.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evento) {
				final String[] aceito = {".grb"};
				final String[] aceitoImagem = {".png",".gif",".jpg"};
				JFileChooser fc = new JFileChooser(GraficosTateis.getLastPathFileChoose());
				fc.setDialogTitle("Exportar");
				FileFilter defaultFileFilter = new FileFilter() {
					public boolean accept(File f) {						
						if(f.isDirectory()){
							return true;
						}						
						for(int i=0;i<aceito.length;i++){
							if ((f != null) && (f.getName().endsWith(aceito[i]))) {
								return true;
							}
						}
						return false;
					}

					public String getDescription() {
						return "Arquivo *.grb";
					}
				};
				FileFilter imagemFileFilter = new FileFilter() {
					public boolean accept(File f) {						
						if(f.isDirectory()){
							return true;
						}						
						for(int i=0;i<aceitoImagem.length;i++){
							if ((f != null) && (f.getName().endsWith(aceitoImagem[i]))) {
								return true;
							}
						}
						return false;
					}

					public String getDescription() {
						// For the three image suffixes this yields "Arquivos de imagem: *.png,
						// *.gif, *.jpg"; the first suffix gets no leading comma and later ones do.
						String desc = "Arquivos de imagem: ";
						for(int i=0;i<aceitoImagem.length;i++){
							if (i > 0 && i<aceitoImagem.length){
								desc += ", *" + aceitoImagem[i];
							} else {
								desc += "*" + aceitoImagem[i];
							}
						}
						return desc;
					}
				};
				fc.addChoosableFileFilter(defaultFileFilter);
				fc.addChoosableFileFilter(imagemFileFilter);
				// The .grb filter is preselected, so unless the user switches, the description
				// passed on is "Arquivo *.grb".
				fc.setFileFilter(defaultFileFilter);
				// The suggested name is getRecentPath followed by a single space.
				fc.setSelectedFile(new File(GraficosTateis.getRecentPath() + " "));
				int opt = fc.showSaveDialog(GraficosTateis.getMainFrame());
				if(opt == JFileChooser.APPROVE_OPTION){
					GraficosTateis.setLastPathFileChoose(fc.getSelectedFile().getParent());
					// Editing either getDescription text changes what exportar receives as the
					// format.
					GraficosTateis.exportar(fc.getSelectedFile(),fc.getFileFilter().getDescription());
				}
			}
		});
    }
}
