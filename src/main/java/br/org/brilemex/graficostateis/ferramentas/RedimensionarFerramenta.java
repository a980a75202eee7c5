/*
 * Resizes the current layer by dragging one of its edges or its lower-right corner. mouseMoved
 * classifies the pointer against the layer bounds and both diagonals, stores a handle code in
 * atual and sets the matching cursor. mousePressed freezes that code in mudando, builds an
 * AcaoRedimensionar and swaps the layer for a deep clone. mouseDragged only redraws the focus
 * rectangle; mouseReleased applies the new size and position to the clone, re-reads the bounds and
 * saves the clone in the action. Preview and final methods share the same arithmetic, based on the
 * press point and the bounds read at press time.
 */
package br.org.brilemex.graficostateis.ferramentas;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.historico.AcaoRedimensionar;
import br.org.brilemex.graficostateis.modelo.Camada;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class RedimensionarFerramenta extends SuperFerramenta {

    /**
     * Pointer position at press; every drag delta is measured from it.
     */
    private int oX, oY;
    /**
     * Layer position at press, used to shift the layer when resizing from the north or west side.
     */
    private int oCamadaY;
    private int oCamadaX;
    private Rectangle rectangleBounds;
    /**
     * Bottom and right edges of rectangleBounds, updated each time the bounds are read.
     */
    private int maxY;
    private int maxX;
    private Camada camadaEscolhida;
    /**
     * Handle codes; an atual of 0 means no handle has been picked yet.
     */
    public static final int N = 1;
    public static final int NE = 2;
    public static final int E = 3;
    public static final int SE = 4;
    public static final int S = 5;
    public static final int SW = 6;
    public static final int W = 7;
    public static final int NW = 8;
    /**
     * Handle under the pointer, set by mouseMoved and kept unchanged when the pointer lies in no
     * region.
     */
    private int atual = 0;
    /**
     * Handle frozen at press so that the drag and the release act on the same side.
     */
    private int mudando = 0;
    private AcaoRedimensionar acao;

    /**
     * Reads the current layer and its bounds and draws the focus; with null bounds it returns
     * before touching maxX, maxY or the focus.
     */
    private void init() {

        camadaEscolhida = getCamada();
        rectangleBounds = camadaEscolhida.getBounds();
        if (rectangleBounds == null) {
            return;
        }

        maxY = rectangleBounds.y + rectangleBounds.height;
        maxX = rectangleBounds.x + rectangleBounds.width;
        areaTrabalho.desenharFoco(rectangleBounds);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // init runs first so the bounds match the layer being edited; the action is built from
        // that layer before it is removed, and the deep clone added in its place is the one that
        // gets resized.
        init();
        acao = new AcaoRedimensionar(camadaEscolhida);
        GraficosTateis.apagarCamada(camadaEscolhida);
        camadaEscolhida = camadaEscolhida.deepClone();
        GraficosTateis.adicionarCamada(camadaEscolhida);
        oX = e.getX();
        oY = e.getY();
        oCamadaX = camadaEscolhida.getX();
        oCamadaY = camadaEscolhida.getY();
        mudando = atual;

    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // NE, SW and NW have no case here or in mouseDragged, so a drag started at those corners
        // changes nothing.
        switch (mudando) {
            case N:
                redimensionarN(e);
                break;
            case E:
                redimensionarE(e);
                break;
            case SE:
                redimensionarSE(e);
                break;
            case S:
                redimensionarS(e);
                break;
            case W:
                redimensionarW(e);
                break;
        }
        // acao is null only when no press has happened yet.
        if(acao != null){
          acao.salvar(camadaEscolhida);
        }
    }

    @Override
    public void entrarNaFerramenta() {
        // Bounds are read here only on the first entry; later presses read them again through
        // init.
        if (camadaEscolhida == null) {
            init();
        }
        areaTrabalho.setCursor(Cursor.getDefaultCursor());
        areaTrabalho.refresh();
    }

    @Override
    public void sairDaFerramenta() {
        areaTrabalho.apagarFoco();
    }

    /**
     * After a resize the bounds are read again so that maxX, maxY and the next press start from
     * the new size.
     */
    private void recalcularBounds() {
        camadaEscolhida.zerarXY();
        rectangleBounds = camadaEscolhida.getBounds();
        maxY = rectangleBounds.y + rectangleBounds.height;
        maxX = rectangleBounds.x + rectangleBounds.width;
        areaTrabalho.desenharFoco(rectangleBounds);
    }

    /**
     * The left edge follows the pointer: with bounds x 20 and width 100, a drag of +10 gives width
     * 90 and x 30, and the layer X moves by the same 10 from its press value.
     */
    private void redimensionarW(MouseEvent e) {
        int w = rectangleBounds.width - (e.getX() - oX);
        int x = e.getX() - oX + rectangleBounds.x;
        Rectangle foco = new Rectangle(rectangleBounds);
        foco.width = w;
        foco.x = x;
        areaTrabalho.desenharFoco(foco);
        camadaEscolhida.setTamanho(w, rectangleBounds.height);
        camadaEscolhida.setX(e.getX() - oX + oCamadaX);
        recalcularBounds();
    }
    
    /**
     * The west logic on the vertical axis: the height shrinks by the drag while the top and the
     * layer Y move by it.
     */
    private void redimensionarN(MouseEvent e) {
         int h = rectangleBounds.height - (e.getY() - oY);
            int y = e.getY() - oY + rectangleBounds.y;
            Rectangle foco = new Rectangle(rectangleBounds);
            foco.height = h;
            foco.y = y;
            areaTrabalho.desenharFoco(foco);
            camadaEscolhida.setTamanho(rectangleBounds.width, h);
            camadaEscolhida.setY(e.getY() - oY + oCamadaY);
            recalcularBounds();

    }

    /**
     * The right and bottom edges grow by the drag and the top-left corner stays; width 100 with a
     * drag of +15 gives 115.
     */
    private void redimensionarSE(MouseEvent e) {
        int h = e.getY() - oY + rectangleBounds.height;
        int w = e.getX() - oX + rectangleBounds.width;
        Rectangle foco = new Rectangle(rectangleBounds);
        foco.height = h;
        foco.width = w;
        areaTrabalho.desenharFoco(foco);
        camadaEscolhida.setTamanho(w, h);
        recalcularBounds();    
    }

    /**
     * The preview methods repeat the arithmetic of their final counterparts but only draw the
     * focus, leaving the layer unchanged until release.
     */
    private void redimensionarPreviewSE(MouseEvent e) {
        int h = e.getY() - oY + rectangleBounds.height;
        int w = e.getX() - oX + rectangleBounds.width;
        Rectangle foco = new Rectangle(rectangleBounds);
        foco.height = h;
        foco.width = w;
        areaTrabalho.desenharFoco(foco);
    }

    private void redimensionarPreviewS(MouseEvent e) {
        int h = e.getY() - oY + rectangleBounds.height;
        Rectangle foco = new Rectangle(rectangleBounds);
        foco.height = h;
        areaTrabalho.desenharFoco(foco);
    }

    private void redimensionarS(MouseEvent e) {
        int h = e.getY() - oY + rectangleBounds.height;
        Rectangle foco = new Rectangle(rectangleBounds);
        foco.height = h;
        areaTrabalho.desenharFoco(foco);
        camadaEscolhida.setTamanho(rectangleBounds.width, h);
        recalcularBounds();
    }

    private void redimensionarPreviewN(MouseEvent e) {

        int h = rectangleBounds.height - (e.getY() - oY);
        int y = e.getY() - oY + rectangleBounds.y;
        Rectangle foco = new Rectangle(rectangleBounds);
        foco.height = h;
        foco.y = y;
        areaTrabalho.desenharFoco(foco);

    }

    private void redimensionarPreviewW(MouseEvent e) {
        int w = rectangleBounds.width - (e.getX() - oX);
        int x = e.getX() - oX + rectangleBounds.x;
        Rectangle foco = new Rectangle(rectangleBounds);
        foco.width = w;
        foco.x = x;
        areaTrabalho.desenharFoco(foco);
    }

    private void redimensionarPreviewE(MouseEvent e) {
        int w = (e.getX() - oX + rectangleBounds.width);
        Rectangle foco = new Rectangle(rectangleBounds);
        foco.width = w;
        areaTrabalho.desenharFoco(foco);
    }
    
    private void redimensionarE(MouseEvent e) {
        int w = (e.getX() - oX + rectangleBounds.width);
        Rectangle foco = new Rectangle(rectangleBounds);
        foco.width = w;
        areaTrabalho.desenharFoco(foco);
        camadaEscolhida.setTamanho(w, rectangleBounds.height);
        recalcularBounds();
    }

    @Override
    public void mouseDragged(MouseEvent e) {

        switch (mudando) {
            case N:
                redimensionarPreviewN(e);
                break;
            case E:
                redimensionarPreviewE(e);
                break;
            case SE:
                redimensionarPreviewSE(e);
                break;
            case S:
                redimensionarPreviewS(e);
                break;
            case W:
                redimensionarPreviewW(e);
                break;
        }

    }

    @Override
    protected Cursor getCursor() {
        // The cursors actually shown on areaTrabalho are set by mouseMoved and entrarNaFerramenta.
        return new Cursor(Cursor.WAIT_CURSOR);
    }

    @Override
    protected int getTipo() {
        return TODOS;
    }

    @Override
    public void mouseMoved(MouseEvent e) {

        // The layer is read the first time the pointer moves if no layer has been chosen yet.
        if (camadaEscolhida == null) {
            init();
        }

        if (rectangleBounds == null) {
            return;
        }
        // ccw1 uses the diagonal from top-left to bottom-right and ccw2 the one from bottom-left
        // to top-right, which splits the area into four triangles. With bounds (0,0,10,10) and
        // pointer (5,1), ccw1 = 5·10 − 1·10 = 40 → 1 and ccw2 = 5·(−10) − (−9)·10 = 40 → 1, so the
        // pointer is on the north side.
        int ccw1 = relativeCCW((int) rectangleBounds.getX(), (int) rectangleBounds.getY(), maxX, maxY, e.getX(), e.getY());
        int ccw2 = relativeCCW((int) rectangleBounds.getX(), maxY, maxX, (int) rectangleBounds.getY(), e.getX(), e.getY());

        // Inside the horizontal span, the top triangle gives N and the bottom one gives S; this
        // also covers points inside the rectangle.
        if (rectangleBounds.x < e.getX() && e.getX() < maxX) {       
          if (ccw1 == 1 && ccw2 == 1) {
            areaTrabalho.setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
            atual = N;
          } else if (ccw1 == -1 && ccw2 == -1) {
            areaTrabalho.setCursor(new Cursor(Cursor.S_RESIZE_CURSOR));
            atual = S;
          }
        }

        // Inside the vertical span, the right and left triangles give E and W.
        if (rectangleBounds.y < e.getY() && e.getY() < maxY) {
            if (ccw1 == 1 && ccw2 == -1) {
                areaTrabalho.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
                atual = E;
            } else if (ccw1 == -1 && ccw2 == 1) {
                areaTrabalho.setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
                atual = W;
            }
        }
        
        // Outside both spans only the four corner regions remain.
        if (e.getY() < rectangleBounds.y && e.getX() > maxX) {
            areaTrabalho.setCursor(new Cursor(Cursor.NE_RESIZE_CURSOR));
            atual = NE;
        } else if (e.getY() > maxY && e.getX() > maxX) {
            areaTrabalho.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
            atual = SE;
        } else if (e.getY() > maxY && e.getX() < rectangleBounds.x) {
            areaTrabalho.setCursor(new Cursor(Cursor.SW_RESIZE_CURSOR));
            atual = SW;
        } else if (e.getY() < rectangleBounds.y && e.getX() < rectangleBounds.x) {
            areaTrabalho.setCursor(new Cursor(Cursor.NW_RESIZE_CURSOR));
            atual = NW;
        }
    }

    /**
     * Tells on which side of the segment from (x1,y1) to (x2,y2) the point lies: the start is
     * moved to the origin and the sign of the cross product gives 1 or −1. For a collinear point
     * the dot product decides: −1 before the start, 1 beyond the end, 0 on the segment. For the
     * segment (0,0)–(10,0), (5,0) gives 0 and (15,0) gives 1.
     */
    int relativeCCW(double x1, double y1, double x2, double y2, double px, double py) {
        x2 -= x1;
        y2 -= y1;
        px -= x1;
        py -= y1;
        double ccw = px * y2 - py * x2;
        if (ccw == 0.0) {
            ccw = px * x2 + py * y2;
            if (ccw > 0.0) {
                px -= x2;
                py -= y2;
                ccw = px * x2 + py * y2;
                if (ccw < 0.0) {
                    ccw = 0.0;
                }
            }
        }
        return (ccw < 0.0 ? -1 : ((ccw > 0.0) ? 1 : 0));
    }
}
