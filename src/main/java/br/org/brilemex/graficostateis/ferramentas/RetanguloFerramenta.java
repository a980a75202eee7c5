/*
 * Draws a rectangle on a vector layer by dragging. mousePressed records the press point and the
 * layer position, mouseDragged redraws a preview, and mouseReleased removes the preview, draws the
 * final figure and registers it with AcaoDesenharFigura. While Shift is held, the shape comes from
 * criarQuadrado instead.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoDesenharFigura;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.figuras.Retangulo;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class RetanguloFerramenta extends SuperFerramenta {

  int oX, oY;
  
  private CamadaVetorial camadaVetorial;
  
  /**
   * Set when Shift goes down and cleared when it goes up.
   */
  private boolean trancado = false;

  
  int oCamadaX, oCamadaY;

  @Override
  protected int getTipo() {
    return VETORIAL;
  }  
  
  @Override
  protected Cursor getCursor() {
    return setCursor("images/cursor_mira.png", "Retangulo",10,10);
  }

  public void mousePressed(MouseEvent mouseEvent) {
    
    // A new vector layer may be created first, so the cast reads whichever layer is current
    // afterward.
    if( GraficosTateis.criarCamadasAutomaticamente() )        
        GraficosTateis.criarCamadaVetorial("Retângulo");
    camadaVetorial = (CamadaVetorial) getCamada();
    
    oX = mouseEvent.getX();
    oY = mouseEvent.getY();
    
    oCamadaX = camadaVetorial.getX();
    oCamadaY = camadaVetorial.getY(); 
  }

  public void mouseReleased(MouseEvent mouseEvent) {
    // Without a press there is no layer to draw on.
    if( camadaVetorial == null ) return;
    
    Retangulo retangulo;
    if(trancado) {
            Rectangle rec = criarQuadrado(mouseEvent, oX, oY, oCamadaX, oCamadaY);
            retangulo = camadaVetorial.drawRect(rec.x, rec.y, rec.width, rec.height);
        } else {
            // Normalises the drag so any direction works and converts it to layer coordinates:
            // press (50,40), release (20,70) and a layer at (10,5) give x 10, y 35, width 30 and
            // height 30.
            retangulo = camadaVetorial.drawRect(Math.min(oX, mouseEvent.getX()) - oCamadaX,
                    Math.min(oY, mouseEvent.getY()) - oCamadaY, Math.abs(oX - mouseEvent.getX()), 
                    Math.abs(oY - mouseEvent.getY()));
        }
        // The preview is removed before the final figure is recorded.
        camadaVetorial.destruirPreview();
        new AcaoDesenharFigura(retangulo, camadaVetorial);
        areaTrabalho.refresh();
        
    
  }

  public void mouseDragged(MouseEvent mouseEvent) {
    
    if(trancado) {
            Rectangle rec = criarQuadrado(mouseEvent, oX, oY, oCamadaX, oCamadaY);
            camadaVetorial.drawRectPreview(rec.x, rec.y, rec.width, rec.height);
        } else {
            camadaVetorial.drawRectPreview(Math.min(oX, mouseEvent.getX()) - oCamadaX, 
                    Math.min(oY, mouseEvent.getY()) - oCamadaY, Math.abs(oX - mouseEvent.getX()), 
                    Math.abs(oY - mouseEvent.getY()));
        }
    areaTrabalho.refresh();
  }
  
  public void keyPressed(KeyEvent keyEvent) {
        if(keyEvent.getKeyCode() == KeyEvent.VK_SHIFT)
            trancado = true;
    }
    
    @Override
    public void keyReleased(KeyEvent keyEvent) {
    if(keyEvent.getKeyCode() == KeyEvent.VK_SHIFT)
            trancado = false;
    }    
}
