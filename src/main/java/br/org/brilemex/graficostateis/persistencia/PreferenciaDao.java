/*
 * Stores the name of the last printer used in a text file in the program folder. Reading joins all
 * lines and trims the result, and returns an empty string when the file is missing or unreadable.
 * Writing overwrites the file and only prints any error.
 */
package br.org.brilemex.graficostateis.persistencia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class PreferenciaDao extends SuperDao{
	
	private File ultimaImpressora;
	
	public PreferenciaDao(){
		ultimaImpressora = new File(getPastaPrograma().getAbsolutePath()+File.separatorChar+"UltimaImpressora.txt");
	}
	
	public String lerUltimaImpressora() {
		String retorno = "";
	    BufferedReader in = null;  
	    FileReader fr = null;  
	    try {  
		      
	      fr = new FileReader(ultimaImpressora);
	      in = new BufferedReader(fr);
	      // A newline is added after each line, and the final trim removes the trailing one, so a
	      // one-line name comes back as saved, minus surrounding spaces.
	      for (String linha = in.readLine(); linha != null; linha = in.readLine()) {
	    	  retorno = retorno + linha + '\n';
	      }
	    	  
	    } catch (Exception e) {
	    	  
	    } finally {
	      // in or fr may still be null if opening the file failed; the catches below swallow that
	      // exception as well.
	      try {
	        in.close();
	      } catch (Exception ex) {
	    	  // ignore
	      }
	      try {
	        fr.close();
	      } catch (Exception ex) {
	    	  // ignore
	      }
	    }
	    return retorno.trim();
	  }
	
	 public void salvarUltimaImpressora(String nomeImpressora) {
		 
		 try {
		
			FileWriter fileWriter = new FileWriter(ultimaImpressora);
			fileWriter.write(nomeImpressora);
			fileWriter.close();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
  	 }

}
