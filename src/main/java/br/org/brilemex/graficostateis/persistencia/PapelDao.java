/*
 * Keeps the list of paper formats in an XML file in the program folder, written and read with the
 * java.beans XML encoder and decoder. If the file is missing, listarPapel first creates it with
 * three built-in formats and then decodes the whole Vector. getPadrao searches that list for the
 * format flagged as default, and salvarPapeis replaces the file with a given list.
 */
package br.org.brilemex.graficostateis.persistencia;

import br.org.brilemex.graficostateis.modelo.Papel;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class PapelDao extends SuperDao {

	/**
	 * xml com todos os papeis pré-definidos
	 */
	private File xmlPapel = null;
	
	public PapelDao(){
		xmlPapel = new File(getPastaPrograma().getAbsolutePath()+File.separatorChar+"papelPreDefinido.xml");
	}

	@SuppressWarnings("unchecked")
	public Vector<Papel> listarPapel() throws IOException{
		if(!xmlPapel.exists()){
			criarPapeisPreDefinidos();
		}
		FileInputStream fileIn = new FileInputStream(xmlPapel);
	    XMLDecoder decoder = new XMLDecoder(fileIn);
	    // The file must hold a single Vector of Papel, as salvarPapeis writes it; with other
	    // content, either this cast fails or the failure comes later, when elements are used as
	    // Papel.
	    Vector<Papel> lista =  (Vector<Papel>) decoder.readObject();
	    decoder.close();

	    return lista;
	}
	
	/**
	 * Procura o papel padrão.
	 * @return o papel padrão, ou o último da lista se nenhum for padrão
	 * @throws IOException
	 */
	public Papel getPadrao() throws IOException{
		Vector<Papel> lista = listarPapel();
		Papel papel = null;
		// papel is assigned before the check, so with no default format the last one is returned,
		// and an empty list gives null.
		for(Papel p : lista){
			papel = p;
			if(p.isPadrao())break;
		}
		return papel;
	}
	
	private void criarPapeisPreDefinidos() throws IOException{
		Vector<Papel> vPapeis = new Vector<Papel>();
		vPapeis.add(new Papel(-1, -1, "Customizado"));
		vPapeis.add(new Papel(120, 144, "28,5 x 30,5 cm (folha contínua)", true));
		vPapeis.add(new Papel(200, 300, "IBC 28 x 29 cm"));
		
		salvarPapeis(vPapeis);
	}
	
	/**
	 * Grava todo o vetor de papeis.
	 * @param listPapel
	 * @throws IOException
	 */
	public void salvarPapeis(Vector<Papel> listPapel) throws IOException{
		if(xmlPapel.exists()){
			xmlPapel.delete();
		}
		FileOutputStream fOut = new FileOutputStream (xmlPapel);
	    XMLEncoder coder = new XMLEncoder(fOut);
	    // The whole vector is written as one object, which is the form listarPapel reads back.
	    coder.writeObject(listPapel);
	    coder.close();
	    fOut.close();
	}
	
	
	
}
