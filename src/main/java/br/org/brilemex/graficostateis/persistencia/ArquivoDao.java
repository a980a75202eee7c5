package br.org.brilemex.graficostateis.persistencia;

import br.org.brilemex.graficostateis.modelo.ArquivoGrt;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaBraille;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.CamadaTexto;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.Papel;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ArquivoDao extends SuperDao{
	
	private boolean trabalhando = false;

	private int progresso = 0;

	/**
	 * O que o XMLEncoder grava para as camadas e o papel (além de getters): só isso um .grt aberto pode
	 * pedir ao XMLDecoder.
	 */
	private static final List<String> ELEMENTOS = Arrays.asList("java", "object", "void", "array", "null", "string",
			"int", "long", "float", "double", "boolean", "char", "byte", "short");
	private static final List<String> CLASSES = Arrays.asList("java.beans.XMLDecoder", "java.util.ArrayList",
			"java.awt.Rectangle", "java.awt.Font");
	private static final List<String> METODOS = Arrays.asList("add", "set");
	
	public ArquivoDao() {
		
	}
	
    public ArquivoGrt abrir(File arquivoAbrir) throws IOException {
      trabalhando = true;

      File extraiArquivo = new File(tempDir.getAbsolutePath()+File.separatorChar+"abertos"+File.separatorChar+arquivoAbrir.getName());
      if(extraiArquivo.exists()){
    	  clearDir(extraiArquivo.getAbsolutePath());
      }else{
    	  extraiArquivo.mkdirs();
      }
      
      //Variaveis usadas na extracao do arquivo
      ZipFile arquivo = null;
      File novoArquivo = null;
      InputStream entrada = null;
      OutputStream saida = null;
      ZipEntry entradaZip = null;
      byte[] bytes = new byte[2048];
    

      
      try {
        //Verifica se o destino eh um diretorio.
        if(!extraiArquivo.exists() || !extraiArquivo.isDirectory())
          throw new IOException("Informe um diretório válido");
        
        //Instancia um File de compactado.
        arquivo = new ZipFile(arquivoAbrir);
        int i = 0;
        int total = arquivo.size();
        //Recebe uma enumeracao de todo o conteudo do arquivo.
        Enumeration contentEntry = arquivo.entries();
        String diretorioBase = extraiArquivo.getCanonicalPath();

        
        while(contentEntry.hasMoreElements()) {
        	i++;
        	progresso = (i*100)/total;
          entradaZip = (ZipEntry) contentEntry.nextElement();
          //Cria um File com o path do arquivo + destino
          novoArquivo = new File(extraiArquivo,entradaZip.getName());
          String caminhoEntrada = novoArquivo.getCanonicalPath();
          if(!caminhoEntrada.equals(diretorioBase) && !caminhoEntrada.startsWith(diretorioBase + File.separator))
            throw new ZipException("Entrada fora do diretório de destino: "+entradaZip.getName());

          //Se eh diretorio e nao existe, cria o diretório e passa para a próxima entrada.
          if(entradaZip.isDirectory() && !novoArquivo.exists()) {
            novoArquivo.mkdirs();
            continue;
          }
          
          //Garante a existencia do diretorio pai do arquivo corrente.
          if(!novoArquivo.getParentFile().exists())
            novoArquivo.getParentFile().mkdirs();
          
          //Tente ler e escrever o conteúdo do arquivo e garanta que tudo será fechado ao final.
          try{
          
            //Pega a InputStream do arquivo.
            entrada = arquivo.getInputStream(entradaZip);
            //Abre uma OutputStream para escrita do novo arquivo.
            saida = new FileOutputStream(novoArquivo);
            int qBytes = 0;
            
            //Verifica se eh possivel ler uma InputStream e escreve na OutputStream.
            if(entrada == null)
              //Se a InputStream retornada for nula, lança uma exception.
              throw new ZipException("Erro ao ler a entrada do zip: "+entradaZip.getName());
               
            //Enquanto a InputStream possuir bytes
            while((qBytes = entrada.read(bytes)) > 0) {
              //Escreve na OutputStream
              saida.write(bytes,0,qBytes);
            }
            
          } finally {
            //Fecha a inputstream, sempre, mas... 
            //teste nulo evita NullPointerException e teste try catch evita exception.
            if (entrada != null)
              try{ entrada.close(); }catch (Exception e) { }
            //Fecha a OutputStream, sempre.
            if (saida != null)
              try{ saida.close(); }catch (Exception e) { }            
          }
        }
      } finally {
        if (arquivo != null)
          try { arquivo.close(); }catch (Exception e){ }
      }
          
      
      ArquivoGrt arquivoAberto = new ArquivoGrt();
      ArrayList<Camada> listCamada = new ArrayList<Camada>();
      
      File[]arquivos = extraiArquivo.listFiles();
  	  for(int x = 0 ; x < arquivos.length ; x++){   		
  		  if(arquivos[x].getName().endsWith(".xml")){
  			  verificarXml(arquivos[x]);
  			  FileInputStream fDecode = new FileInputStream(arquivos[x]);
  		      XMLDecoder decoder = new XMLDecoder(fDecode);
  		      Object xml = decoder.readObject();
  		      decoder.close();
  		      
  		      if(xml instanceof CamadaVetorial){
  		    	  CamadaVetorial camada = (CamadaVetorial) xml;
  		    	  camada.redesenharBuffer();
  		    	  listCamada.add(camada);
  		    	  
  		      }else if(xml instanceof CamadaBraille){
  		    	  CamadaBraille camada = (CamadaBraille) xml;
  		    	  camada.redesenharBuffer();
  		    	  listCamada.add(camada);
  		    	  
  		      }else if(xml instanceof CamadaTexto){
 		    	  CamadaTexto camada = (CamadaTexto) xml;
  		    	  camada.redesenharBuffer();
  		    	  listCamada.add(camada);
  		    	  
  		      }else if(xml instanceof CamadaImagem){
  		    	  CamadaImagem camada = (CamadaImagem) xml;
  		    	  int largura = camada.getLargura();
  		    	  int altura = camada.getAltura();
  		    	  
  		    	  File arquivoImagem = new File(arquivos[x].getAbsolutePath()+".png");
  		    	  camada.setImagemN(ImageIO.read(arquivoImagem));
  		    	  camada.setLargura(largura);
  		    	  camada.setAltura(altura);
  		    	  
  		    	  listCamada.add(camada);
  		    	  
  		    	  
  		      }else if(xml instanceof Papel){
  		    	  Papel papel = (Papel) xml;
  		    	  arquivoAberto.setPapel(papel);
  		      }
  		  }
  	  }

      arquivoAberto.setListCamada(listCamada);
      
      trabalhando = false;
      
    return arquivoAberto;
  }

  public void salvar(File arquivoSalvar, ArquivoGrt arquivo) throws IOException, Exception {
    if(arquivoSalvar.exists()){
      arquivoSalvar.delete();
      arquivoSalvar.createNewFile();
    }
    
    File pastaTemporaria = new File(tempDir.getAbsolutePath()+File.separatorChar+arquivoSalvar.getName());
    
    if(pastaTemporaria.exists()){
  	  clearDir(pastaTemporaria.getAbsolutePath());
    }else{
  	  pastaTemporaria.mkdir();
    }
    
    //salvar papel
    File papelF = new File(pastaTemporaria.getAbsolutePath()+File.separatorChar+"papel.xml");
    FileOutputStream papelOut = new FileOutputStream (papelF);
    XMLEncoder coder = new XMLEncoder(papelOut);
    coder.writeObject(arquivo.getPapel());
    coder.close();
    papelOut.close();
    
    //gravando todas as camadas
    for (Camada camada : arquivo.getListCamada()) {
    	
    	String nCamada = pastaTemporaria.getAbsolutePath()+File.separatorChar+"camada"+camada.getId()+".xml";
		FileOutputStream fileOut = new FileOutputStream (new File(nCamada));
	    XMLEncoder encoder = new XMLEncoder(fileOut);
	    
	    encoder.writeObject(camada);
	    if(camada instanceof CamadaImagem){
	    	ImageIO.write(((CamadaImagem) camada).getImagemOriginal(), "png", new File(nCamada+".png"));
	    }
	    encoder.close();
	    fileOut.close();
	}
    
    FileOutputStream destino = new FileOutputStream(arquivoSalvar);
    BufferedOutputStream buff = new BufferedOutputStream(destino, 2048);
    ZipOutputStream saida = new ZipOutputStream(buff);

    //Chamada do metodo que ira compactar o arquivo passado como parametro
    adicionarAoZip("papel.xml", saida, papelF);
    for (Camada camada : arquivo.getListCamada()) {
    	
    	String nomeObj = "camada"+camada.getId()+".xml";
    	
    	String nCamada = pastaTemporaria.getAbsolutePath()+File.separatorChar+nomeObj;
	    adicionarAoZip(nomeObj, saida, new File(nCamada));
	    if(camada instanceof CamadaImagem){
	    	adicionarAoZip(nomeObj+".png", saida, new File(nCamada+".png"));
	    }	    
	}

    saida.close();
    buff.close();
    destino.close();
  }
  

  /**
   * O XMLDecoder cria as classes e chama os métodos que o xml pedir; por isso o xml de um .grt é
   * conferido antes, e só passa o que o XMLEncoder grava para as camadas e o papel.
   */
  private void verificarXml(File xml) throws IOException {
	  try {
		  SAXParserFactory fabrica = SAXParserFactory.newInstance();
		  fabrica.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		  fabrica.newSAXParser().parse(xml, new DefaultHandler() {
			  public void startElement(String uri, String local, String nome, Attributes atributos) throws SAXException {
				  String classe = atributos.getValue("class");
				  String metodo = atributos.getValue("method");
				  if (!ELEMENTOS.contains(nome)
						  || (classe != null && !classe.startsWith("br.org.brilemex.graficostateis.modelo.") && !CLASSES.contains(classe))
						  || (metodo != null && !METODOS.contains(metodo) && !metodo.matches("(get|is)[A-Z]\\w*")))
					  throw new SAXException("conteúdo não permitido em " + xml.getName());
			  }
		  });
	  } catch (ParserConfigurationException | SAXException e) {
		  throw new IOException("Arquivo inválido: " + e.getMessage(), e);
	  }
  }

  /**
   * <b>adicionarAoZip</b>
   * <p>Cria a entrada no compactado (zip), preparando para receber os bytes.
   * Logo apos adiciona os bytes do arquivo na entrada.</p>
   * 
   * @param nomeDentroDoZip Nome da entrada dentro do zip.
   * @param zos ZipOutputStream do arquivo compactado.
   * @param arquivo O arquivo que ira ser compactado.
   * @throws IOException Quando ocorre algum erro instanciando ou usando o FileInputStream e o BufferedInputStream.
   */
  private void adicionarAoZip(String nomeDentroDoZip,ZipOutputStream zos,File arquivo) throws IOException {

    byte[] bytes = new byte[2048];
    
    ZipEntry entrada = new ZipEntry(nomeDentroDoZip);
    //Coloca a entrada dentro do compactado
    zos.putNextEntry(entrada);
    //Usar o metodo de deflate
    zos.setMethod(ZipOutputStream.DEFLATED);
    zos.flush();

      int qBytes = 0;
      /*
       * O BufferedInputStream permite ler o conteudo do arquivo de uma vez n bytes.
       * No caso utilizamos o FileInputStream de dentro do BufferedInputStream.
       * Continuamos ate retornar -1 como EOF
       */
      FileInputStream file = new FileInputStream(arquivo);
      BufferedInputStream buff = new  BufferedInputStream(file, 2048);
      while((qBytes = buff.read(bytes,0,2048)) != -1)
        zos.write(bytes,0,qBytes);
      buff.close();
      file.close();
    }
  
  public static void clearDir(String path) {
	    File dir = new File(path);
	    if (dir.isDirectory()) {
	    	delFolderCont(dir);
	    }
	  }
  private static void delFolderCont(File dir) {
      String child = dir.getAbsolutePath();
      String[] children = dir.list();
      for (String namefiles : children) { 
    	  File temp = new File(child+"/"+namefiles);
    	  if(temp.getName().equals(".svn")){
    		  continue;
    	  }
    	  if(temp.isDirectory()){
	    	  delFolderCont(temp);
	    	  temp.delete();
    	  }else{
	    	  temp.delete();
    	  }
      }
    }

}
