/*
 * Implements a flood fill started by a mouse release on a vector or image layer. mouseReleased
 * checks the layer type, resets the static isCamadaImagem flag and converts the click to layer
 * coordinates. It then calls the Camada overload of preencherArea, which sets the flag for image
 * layers and passes the layer's original image to the BufferedImage overload. That overload walks
 * a growing list of matching pixels, painting each one and queueing its four neighbours through
 * verificarAdjacentes, with a boolean grid so no pixel is queued twice. Image layers match colours
 * channel by channel within sensibilidade, while vector layers compare the codes returned by
 * verificarCor.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoApagar;
import br.org.brilemex.graficostateis.historico.AcaoDesenharFigura;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.modelo.figuras.Pixel;
import br.org.brilemex.graficostateis.modelo.figuras.Ponto;
import br.org.brilemex.graficostateis.modelo.figuras.Preenchimento;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class PreencherFerramenta extends SuperFerramenta {
    
    private Camada camadaGeral;
    /**
     * ARGB value of the user's current colour, read again on every release.
     */
    private int corPintar;
    /**
     * Static and shared by every call: mouseReleased clears it and the Camada overload of
     * preencherArea sets it for non-vector layers, so the BufferedImage overload and
     * verificarAdjacentes read whatever the last such call left.
     */
    private static boolean isCamadaImagem;
    /**
     * Per-channel tolerance for image layers: a channel matches when it differs from the seed's by
     * at most this amount.
     */
    private static int sensibilidade = 30;
    
    @Override
    protected Cursor getCursor() {
        return setCursor("images/cursor_preencher.png", "Preencher",3,21);
    }

  @Override
    protected int getTipo() {
        return TODOS;
    }
  
  public void mouseReleased(MouseEvent mouseEvent) {
    corPintar = Usuario.getInstance().getCorAtual().getRGB();
    Preenchimento preenchimento = null;
    camadaGeral = this.getCamada();
    
    // Only vector and image layers can be filled; any other type gets a warning and nothing
    // changes.
    if(camadaGeral.getTipo() != VETORIAL && camadaGeral.getTipo() != IMAGEM){
      JOptionPane.showMessageDialog(GraficosTateis.getMainFrame(), 
              "Não é possível preencher camadas de texto, imagem ou braille!",
              "Atenção", JOptionPane.WARNING_MESSAGE);
      return;
    }
    
    // Reset before each fill so that an earlier image-layer fill does not leave image matching on
    // for a vector layer.
    isCamadaImagem = false;
    
    if (camadaGeral.getTipo() == VETORIAL) {        
        CamadaVetorial camadaVetorial = (CamadaVetorial) camadaGeral;        
        preenchimento = camadaVetorial.guardarPreencher(corPintar, mouseEvent.getX(), mouseEvent.getY());        
        // The Preenchimento gets an empty point list, built before AcaoDesenharFigura, and that
        // same list object is then filled by preencherArea with every painted point.
        preenchimento.setMapaDePontos(new ArrayList<Ponto>());        
        new AcaoDesenharFigura(preenchimento, camadaVetorial);        
        preencherArea(corPintar, mouseEvent.getX(), mouseEvent.getY(), camadaVetorial,
                preenchimento.getMapaDePontos());        
    } else {        
        CamadaImagem camadaImagem = (CamadaImagem) camadaGeral;        
        int dotSize = Usuario.getInstance().getAreaTrabalho().getDotSize();          
        float zoom = Usuario.getInstance().getAreaTrabalho().getZoom();        
        // Screen scale is zoom times dot size: with zoom 1.5 and dot size 2 the factor is 3, so
        // getPontoOriginal().x = 100 and a layer X of 10 give a start x of 100 - 30 = 70 in the
        // layer image.
        zoom *= dotSize;        
        int x = (int) (getPontoOriginal().x - camadaImagem.getX() * zoom);        
        int y = (int) (getPontoOriginal().y - camadaImagem.getY() * zoom);
        // Created before preencherArea changes any pixel; the point list passed to the fill on
        // this path is not kept.
        new AcaoApagar(camadaImagem, 1);            
        preencherArea(corPintar, x, y, camadaImagem, new ArrayList<Ponto>());        
    }
    areaTrabalho.refresh();
  }
  
    /**
     * Breadth-first fill in which listPixelCorIgual is a queue read by index i while
     * verificarAdjacentes appends to it; each dequeued pixel that matches is painted with
     * corPintar and recorded in mapaDePontos. A seed outside the image, or any index out of range
     * during the walk, ends the fill silently in the first catch and keeps the pixels painted so
     * far.
     */
    public static synchronized void preencherArea(int corPintar, int x, int y, 
            BufferedImage bufferedImage, List<Ponto> mapaDePontos) {
        try  {            
            Pixel pixel = new Pixel();
            pixel.setX(x);
            pixel.setY(y);
                             
            pixel.setCor(bufferedImage.getRGB(pixel.getX(), pixel.getY()));                   
            ArrayList<Pixel> listPixelCorIgual = new ArrayList<Pixel>(); // lista de pixels com mesma cor que o pixel de origem
            listPixelCorIgual.add(pixel);
            
            int wid, hei, valorCorOriginal;
            
            //caso for imagem
            if(isCamadaImagem) {
                wid = bufferedImage.getWidth();
                hei = bufferedImage.getHeight();
                valorCorOriginal = pixel.getCor();
                // For image layers, corPintar is read again from the user's current colour,
                // replacing the argument.
                corPintar = Usuario.getInstance().getCorAtual().getRGB();
                
            } else {
             //caso for vetorial: um pixel por ponto, só a folha
                int dotSize = Usuario.getInstance().getAreaTrabalho().getDotSize();
                // Vector layers size the grid from the workspace measured in dots, not from the
                // image, and match by the code from verificarCor rather than by raw colour.
                wid = Usuario.getInstance().getAreaTrabalho().getWidth() / dotSize;
                hei = Usuario.getInstance().getAreaTrabalho().getHeight() / dotSize;
                valorCorOriginal = verificarCor(pixel.getCor());
            }
                                
            // Cria array de controle de pixels já conferidos
            boolean[][] marcados = new boolean[wid][hei];            
            // A coordinate is flagged when it is queued, so each one enters the list at most once
            // and the loop ends after at most wid × hei entries.
            for(int i=0; i < wid; i++){
                for(int j=0; j < hei; j++){
                    marcados[i][j] = false;
                }
            }
            
            // Marca origem como já visto
            marcados[pixel.getX()][pixel.getY()] = true;
            
                        
            // Cleared after each painted pixel so that the next list entry is tested on its own.
            boolean adicionar = false; //flag para indicar que o pixel deve ser adicionado (pintado)
            for (int i = 0; i < listPixelCorIgual.size(); i++) {            
                pixel = listPixelCorIgual.get(i);
                
                if(isCamadaImagem){
                    if(verificarCorImagem(valorCorOriginal, bufferedImage.getRGB(pixel.getX(), pixel.getY()))){
                        adicionar = true;
                    }
                } else {
                    // For a vector layer whose seed is opaque black (code 1), the fill spreads
                    // only over pixels that also give 1, so any pixel with red, green or blue at
                    // 255 stops it.
                    if(valorCorOriginal == verificarCor(bufferedImage.getRGB(pixel.getX(), pixel.getY())))
                        adicionar = true;
                }
                 
                // verifica cor e adiciona o pixel
                if(adicionar){
                    x = pixel.getX();
                    y = pixel.getY();
                    bufferedImage.setRGB(x, y, corPintar);
                    // Neighbours are checked left, up, right, then down; each is queued only if it
                    // matches and is not yet flagged.
                    verificarAdjacentes(x - 1, y, listPixelCorIgual, bufferedImage, valorCorOriginal, marcados);            
                    verificarAdjacentes(x, y - 1, listPixelCorIgual, bufferedImage, valorCorOriginal, marcados);
                    verificarAdjacentes(x + 1, y, listPixelCorIgual, bufferedImage, valorCorOriginal, marcados);            
                    verificarAdjacentes(x, y + 1, listPixelCorIgual, bufferedImage, valorCorOriginal, marcados);
                    
                    //guardar mapa de pontos para desfazer
                    mapaDePontos.add(new Ponto(x, y, corPintar));           
                    adicionar = false;
                }
            }            
        } catch (ArrayIndexOutOfBoundsException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }      
    }
    
    /**
     * Splits both colours into four channels and requires every channel to pass
     * compatibilidadeDeCores: the seed (100,100,100) matches (125,90,130) but not (131,100,100).
     */
    private static boolean verificarCorImagem(int valorCorOriginal, int corPixel) {
        
        Color col = new Color(valorCorOriginal);
        int[] rgbaOriginal = new int [4];
        rgbaOriginal[0] = col.getRed();
        rgbaOriginal[1] = col.getGreen();
        rgbaOriginal[2] = col.getBlue();
        rgbaOriginal[3] = col.getAlpha();
        
        col = new Color(corPixel);
        int[] rgbaPixel = new int [4];
        rgbaPixel[0] = col.getRed();
        rgbaPixel[1] = col.getGreen();
        rgbaPixel[2] = col.getBlue();
        rgbaPixel[3] = col.getAlpha();
        
        for(int i = 0;i < 4;i++){
            if(!compatibilidadeDeCores(rgbaOriginal[i], rgbaPixel[i]))
                return false;
        }
        
        return true;
    }
    
     private static boolean compatibilidadeDeCores(int original, int pixel) {

        // True when |pixel - original| <= sensibilidade; with original 100 and the default of 30,
        // values 70 to 130 pass and 131 fails.
        if((pixel >= original && pixel - sensibilidade <= original)
                || (pixel <= original && pixel + sensibilidade >= original)){
            return true;
        }
        return false;
    }

    /**
     * Uses the layer's original image and turns image matching on for anything that is not a
     * CamadaVetorial; this method never turns it off, which mouseReleased does before calling it.
     */
    public static synchronized void preencherArea(int corPintar, int x, int y, Camada camada,
            List<Ponto> mapaDePontos) {
        BufferedImage bufferedImage;        
        if (camada instanceof CamadaVetorial) {
            bufferedImage = camada.getImagemOriginal();
        } else {
            bufferedImage = camada.getImagemOriginal();
            isCamadaImagem = true;
        }
        preencherArea(corPintar, x, y, bufferedImage, mapaDePontos);
        
    }
    
    /**
     * Verifica o pixel adjacente e o coloca na lista se tiver a cor de origem
     * @param x
     * @param y
     * @param listPixelCorIgual
     * @param bufferedImage
    *@param valorCorOriginal
    *@param marcados
     */
    
  private static void verificarAdjacentes(int x,int y,             
        ArrayList<Pixel> listPixelCorIgual, BufferedImage bufferedImage, int valorCorOriginal, 
        boolean[][] marcados) {
      try{
          // A neighbour off the image throws from getRGB, and a coordinate outside marcados throws
          // at the flag check; the empty catch skips both, which keeps the fill inside the
          // borders.
          int corPixel = bufferedImage.getRGB(x, y);
          boolean add = false;
          
          if(isCamadaImagem){
              if(verificarCorImagem(valorCorOriginal, corPixel)){
                  add = true;
              }
          } else {
              if(valorCorOriginal == verificarCor(corPixel))
                  add = true;
          }
                  
          if(add){
              // Writes back the colour just read, so the image is unchanged here; painting happens
              // when the pixel is dequeued in preencherArea.
              bufferedImage.setRGB(x, y, corPixel);
              
              Pixel p = new Pixel();
              p.setCor(corPixel);
              p.setX(x);
              p.setY(y);
              
              // A matching pixel that is already flagged is not queued again.
              if(!marcados[x][y]){
                listPixelCorIgual.add(p);
                marcados[x][y] = true;
              }
          }
      } catch(Exception e){
      }
  }
  
  /**
   * Maps an ARGB value to a code by testing red, green and blue for 255 in that order, so white
   * and yellow both give 3. Opaque black gives 1, while transparent black and every other colour
   * give 2, e.g. 0xFF808080 gives 2.
   */
  public static int verificarCor(int cor) {
        int r = (cor >> 16) & 0xFF;
        int g = (cor >> 8) & 0xFF;
        int b = cor & 0xFF;
        int alpha = (cor >> 24) & 0xFF;
    
        if (r == 255) { // vermelho
            return 3;
        }
        if (g == 255) { // verde
            return 5;
        }
        if (b == 255) { // azul
            return 4;
        }
        if (r == 0 && b == 0 && g == 0 && alpha ==  0) { // transparente
            return 2;
        } else if (r == 0 && b == 0 && g == 0 && alpha == 255) { // preto
            return 1;
        } else {
            return 2;
        }
   }
  
   @Override
   public void entrarNaFerramenta() {
       // The colour bar is shown while this tool is active and hidden again by sairDaFerramenta.
       GraficosTateis.mostrarBarraDeCor();
       super.entrarNaFerramenta();
   }

   @Override
   public void sairDaFerramenta() {
       GraficosTateis.esconderBarraDeCor();
   }
}
