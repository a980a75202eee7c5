/*
 * Adds a right-click menu to the layer list, with one item that switches braille conversion on or
 * off for an image layer. PopupListener checks for the popup trigger on both press and release.
 * mostrarMenu then selects the row under the pointer, applies it through the panel, stores its
 * layer in camadaAtual and opens the menu only for CamadaImagem. The menu action reads
 * camadaAtual, so it depends on mostrarMenu having run first.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PainelCamadasMouseMenu extends JPopupMenu
	{
	private static final long serialVersionUID = 1765661788449368756L;
	private JMenuItem menuBraillizar;
	private PainelCamadas painelCamadas;
	private Camada camadaAtual=null;
	
	public PainelCamadasMouseMenu(PainelCamadas painelCamadas)
		{
		this.painelCamadas = painelCamadas;
		
		menuBraillizar = new JMenuItem("Braillizar");
		menuBraillizar.addActionListener(menuBotaoDireitoListener);
		add(menuBraillizar);
		
		MouseListener popupListener = new PopupListener(this);
		painelCamadas.getList().addMouseListener(popupListener);
		}
	
	private ActionListener menuBotaoDireitoListener = new ActionListener()
	{
	public void actionPerformed(ActionEvent e)
		{
		// Switching on copies the application-wide tolerance into the layer; switching off leaves
		// the layer's tolerance unchanged.
		if(camadaAtual.isBraillizar())
			{
			camadaAtual.setBraillizar(false);
			}
		else
			{
			camadaAtual.setBraillizar(true);
			camadaAtual.setToleranciaBraille(GraficosTateis.getToleranciaBraille());
			}
		
		Usuario.getInstance().getAreaTrabalho().refresh();
		}
	};
	
	protected void mostrarMenu(MouseEvent e)
		{
		// On an empty list this is -1; otherwise a right-click below the last row picks the
		// nearest row.
		int indexSelecionado      = painelCamadas.getList().locationToIndex(e.getPoint());
		if (indexSelecionado < 0)
			return;
		CamadaUI camadaUI         = (CamadaUI) painelCamadas.getList().getModel().getElementAt(indexSelecionado);
		
		painelCamadas.getList().setSelectedIndex(indexSelecionado);
		painelCamadas.selecionarCamada();
		camadaAtual               = camadaUI.getCamada();
		
		if(camadaAtual instanceof CamadaImagem)
			{	
			
			if(camadaAtual.isBraillizar())
				menuBraillizar.setText("Não braillizar " + camadaUI.getNome());
			else
				menuBraillizar.setText("Braillizar " + camadaUI.getNome());
			
			show(e.getComponent(), e.getX(), e.getY());
			}
		
		}
	
	class PopupListener extends MouseAdapter
		{
		JPopupMenu popup;


		PopupListener(JPopupMenu popupMenu) 
			{
			popup = popupMenu;
			}


		public void mousePressed(MouseEvent e) 
			{
			maybeShowPopup(e);
			}


		public void mouseReleased(MouseEvent e) 
			{
			maybeShowPopup(e);
			}


		private void maybeShowPopup(MouseEvent e) 
			{
			// The popup trigger arrives on press on some platforms and on release on others, so
			// both events are checked.
			if(e.isPopupTrigger())
				{
				mostrarMenu(e);
				}
			}
		}
	}
