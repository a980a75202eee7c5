/*
 * Base mouse listener with empty hooks that splits clicks into single clicks and rate-limited
 * double clicks.
 */
package br.org.brilemex.graficostateis.utils;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;

public abstract class GenericMouseListener implements MouseListener {

    protected long clicou = 0;
    protected long delay = 500;

    public final void mouseClicked(MouseEvent e) {
        if (e.getClickCount()>1) {
            // clicou is the earliest time in ms for the next double click: one at t sets it to
            // t+500, so multi-click events before then are dropped.
            if (clicou < new Date().getTime()) {
                mouseDoubleClick(e);
                clicou = new Date().getTime() + delay;
            }
        } else {
            // Click counts of one or less land here.
            mouseClickedOnce(e);
        }
    }

    public void mouseClickedOnce(MouseEvent e) { }
    public void mouseDoubleClick(MouseEvent e) { }
    public void mouseEntered(MouseEvent e) { }
    public void mouseExited(MouseEvent e) { }
    public void mousePressed(MouseEvent e) { }
    public void mouseReleased(MouseEvent e) { }

}
