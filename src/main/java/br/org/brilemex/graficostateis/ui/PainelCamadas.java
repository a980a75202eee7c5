/*
 * Shows the drawing's layers as a scrollable Swing list of CamadaUI rows, sorted by descending
 * order value, and keeps the chosen layers in step with the shared Usuario singleton and its work
 * area. Key, mouse and popup handlers lead into selecionarCamada, which records the chosen layers,
 * sets their focus flags, shows or hides the braille bar and asks the work area to draw a focus
 * box and repaint. Drag and drop reorders rows by rewriting order values and then calling sort, so
 * after a move the row order comes from getOrdem. The right-click menu attaches itself to the list
 * at the end of construction.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;
import javax.swing.TransferHandler;

public class PainelCamadas extends JPanel
	{

	private static final long serialVersionUID = 1769183474549824311L;
	private JScrollPane scrollPane;
	private JList list;
	/**
	 * Written by mouseClicked before anything else in that handler reads it.
	 */
	private MouseEvent mouseEvent;
	
	/**
	 * Higher order values come first: comparing orders 2 and 5 gives 5-2=3, which places the row
	 * with order 5 above the row with order 2.
	 */
	private Comparator<CamadaUI> comparator = new Comparator<CamadaUI>()
		{
		public int compare(CamadaUI o1, CamadaUI o2)
			{
			return o2.getCamada().getOrdem()-o1.getCamada().getOrdem(); 
			}
		};

	public PainelCamadas()
		{
		final DefaultListModel listModel = new DefaultListModel();
		list = new JList(listModel);
		initCellRender(list);
		list.setVisibleRowCount(-1);
		list.getSelectionModel().setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION); // PERMITE SELEÇÃO MÚLTIPLA COM teclas SHIFT e CTRL

		list.addKeyListener(new KeyListener()
			{
			
			public void keyTyped(KeyEvent evento)
				{
				}
			
			// Arrow keys move the list highlight without touching the work area, so Enter or Space
			// calls selecionarCamada to apply the highlighted rows; Delete is passed to
			// GraficosTateis.apagarCamada.
			public void keyReleased(KeyEvent keyEvent)
				{
				int keyCode = keyEvent.getKeyCode();
				
				// CÓDIGO DA TECLA DELETE É KeyEvent.VK_DELETE ou 127
				if(keyCode == KeyEvent.VK_DELETE)
					{
					GraficosTateis.apagarCamada();
					}
				
				if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE)
					{
					selecionarCamada();		
					}
				}
			
			public void keyPressed(KeyEvent evento)
				{
				}
			});
		
		list.addMouseListener(new MouseListener()
			{

			public void mouseClicked(MouseEvent e)
				{
				// Selection runs before the eye test, so esconderCamada acts on the row just
				// clicked.
				mouseEvent = e;
				CamadaUI camadaUI = selecionarCamada();
								
				// The eye icon sits at x 5 to 24 of the row; the vertical bound is (y/25+1)*25+5,
				// so y=30 gives (1+1)*25+5=55 and the click counts.
				if(mouseEvent.getX() > 4 && mouseEvent.getX() < 25) // POSIÇÃO X DO MOUSE NO OLHO
					if(mouseEvent.getY() < 5+((e.getY()/25+1)*25)) // DE CIMA PARA BAIXO
						esconderCamada();
				
				// A double click also produces a single-click event first, so selection and the
				// eye test run on each click; a blank or cancelled entry keeps the old name.
				if(e.getClickCount() > 1)
					{
					JOptionPane.getRootFrame().setTitle("Trocar de nome");
					String nome = JOptionPane.showInputDialog(scrollPane, "Digite um nome para esta camada", camadaUI);
					
					if(nome != null && nome.trim().length() > 0)
						camadaUI.setNome(nome.trim());
					list.repaint();
					}
				}

			public void mouseEntered(MouseEvent evento){}
			public void mouseExited(MouseEvent evento){}
			public void mousePressed(MouseEvent evento){}
			public void mouseReleased(MouseEvent evento){}
			});
		
		list.setTransferHandler(new TransferHandler()
			{
			private static final long serialVersionUID = 2303853137137785264L;
			
			// Accepts only string drags aimed at a real row; the dragged text is never read,
			// because importData takes the source row from the current selection.
			public boolean canImport(TransferHandler.TransferSupport info)
				{
		        if(!info.isDataFlavorSupported(DataFlavor.stringFlavor))
		        	{
		            return false;
		        	}
		        
		        JList.DropLocation dl = (JList.DropLocation) info.getDropLocation();
		        if(dl.getIndex() == -1)
		        	{
		            return false;
		        	}
		        return true;
		    	}

		    // Every path returns false; the move happens by changing order values and re-sorting,
		    // not by transferring the data, and any exception is printed and swallowed.
		    public boolean importData(TransferHandler.TransferSupport info)
		    	{
		        try
		        	{

		            if(!info.isDrop())
		            	{
		                return false;
		            	}
		            
		            if(!info.isDataFlavorSupported(DataFlavor.stringFlavor))
		                return false;

		            JList.DropLocation dl = (JList.DropLocation) info.getDropLocation();
		            DefaultListModel listModel = (DefaultListModel) list.getModel();
		            int indexDe = list.getSelectedIndex();
		            int index = dl.getIndex();
		            boolean insert = dl.isInsert();
		            
		            // Insert drops land between rows, while drops onto a row use that row's index
		            // as the target.
		            if(insert)
		            	{
		                if(dl.getIndex() == 0)
		                	{
		                	moverDePara(indexDe, 0);
		                	}
		                else if(dl.getIndex() >= PainelCamadas.this.list.getModel().getSize())
		                	{	// INSERIOU NO FIM DA LISTA
		                	moverDePara(indexDe, listModel.size());
		                	}
		                else
		                	{
		                	moverDePara(indexDe, index);
		                	}
		            	}
		        	else
		        		{
		                moverDePara(indexDe, index);
		            	}
		        } 
		        catch (Exception e)
		        {
		            e.printStackTrace();
		        }
		        return false;
		    }
			
			/**
			 * MOVIMENTA UMA CAMADA DO INÍDICE DA  LISTA PARA OUTRO INDICE DA LISTA ALTERANDO SUAS ORDENS.
			 * 
			 * @param indexDe
			 * @param indexPara
			 */
			private void moverDePara(int indexDe, int indexPara)
				{
				// Orders shift instead of swapping. Example: orders [5,4,3,2], moving index 3 to
				// index 1 sets para=4, lowers 4→3 and 3→2, and gives the moved row 4. With no
				// selection indexDe is -1, get throws, and importData prints it.
				// Dropped on itself: nothing moves.
				if (indexDe == indexPara)
					return;
				DefaultListModel listModel = (DefaultListModel) list.getModel();
				int para;
				
				// The end position has no row to take an order from, so it starts at 0 and becomes
				// 1 in the downward branch. With orders [5,4,3,2], moving row 0 to the end raises
				// rows 0-3 to [6,5,4,3] and gives the moved row 1.
				if(indexPara == listModel.size())
					{
					para = 0;
					}
				else
					{
					CamadaUI auxPara = (CamadaUI) listModel.get(indexPara);
					para = auxPara.getCamada().getOrdem();
					}
				
				CamadaUI auxDe = (CamadaUI) listModel.get(indexDe);
				
				if(indexDe > indexPara)
					{
					for(int i=indexDe-1; i>=indexPara; i--)
						{
						CamadaUI camadaUI = (CamadaUI) listModel.get(i);
						int ordem = camadaUI.getCamada().getOrdem();
						camadaUI.getCamada().setOrdem(ordem-1);
						}
					}
				else
					{
					// Moving down takes the target row's order plus one. With orders [5,4,3,2],
					// moving row 0 to index 3 sets para=3, raises rows 0-2 to 6,5,4 and gives row
					// 0 order 3, so it ends up just above the old row 3.
					para++;
					
					for(int i=indexDe; i<indexPara; i++)
						{
						CamadaUI camadaUI = (CamadaUI) listModel.get(i);
						int ordem = camadaUI.getCamada().getOrdem();
						camadaUI.getCamada().setOrdem(ordem+1); // TODOS MENOS ELE
						}
					}
				
				// DEPOIS É SÓ COLOCAR A NOVA ORDEM
				auxDe.getCamada().setOrdem(para);
				// sort clears and refills the model, which drops the list selection.
				sort();
				
				Usuario.getInstance().getAreaTrabalho().refreshAll();
				}
			
		    public int getSourceActions(JComponent c)
		    	{
		        return TransferHandler.MOVE;
		    	}

		    // The selected rows' text, joined by newlines, exists only so the drag offers
		    // stringFlavor, which canImport requires.
		    protected Transferable createTransferable(JComponent c)
		    	{
		        JList list = (JList) c;
		        Object[] values = list.getSelectedValues();

		        StringBuffer buff = new StringBuffer();

		        for (int i = 0; i < values.length; i++)
		        	{
		            Object val = values[i];
		            buff.append(val == null ? "" : val.toString());
		            if (i != values.length - 1)
		            	{
		                buff.append("\n");
		            	}
		        	}
		        return new StringSelection(buff.toString());
		    	}
		
			});
		
		// ON_OR_INSERT sends both kinds of drop to importData, and dl.isInsert tells them apart.
		list.setDropMode(DropMode.ON_OR_INSERT);
		list.setDragEnabled(true);
		
		// A one-column grid stretches the single scroll pane over the whole panel.
		setLayout(new GridLayout(0, 1));
		scrollPane = new JScrollPane(list,
			    ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
			    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED); 
					
		add(scrollPane);
		
		// The popup registers its own mouse listener on the list, so no reference to it is kept;
		// it needs the list to exist already.
		new PainelCamadasMouseMenu(this);
		}
	
	/**
	 * Returns the removed row's Camada, or null when nothing is selected. Row 0 is then selected
	 * and applied; after the last row is removed nothing can be selected, and selecionarCamada
	 * returns early.
	 */
	public Camada apagarCamada()
		{
		CamadaUI camadaUI = (CamadaUI) list.getSelectedValue();
		int index = list.getSelectedIndex();

		try
			{

			if(index == -1)
				{
				return null;
				}

			try
				{
					DefaultListModel model = (DefaultListModel) list.getModel();
					model.remove(index);
				
				}
			catch(Exception e)
				{
				e.printStackTrace();
				}

			list.setSelectedIndex(0);
			// Selects the same row again without scrolling it into view.
			list.setSelectedValue(list.getSelectedValue(), false);

			selecionarCamada();

			list.validate();
			this.revalidate();

			System.out.println("PanelCamadas Apagou '" + camadaUI + "' indice " + index);
			return camadaUI.getCamada();
			}
		catch(Exception err)
			{
			err.printStackTrace();
			return null;
			}
		}
	
	/**
	 * Copies the rows out, sorts them by descending order and refills the model. Collections.sort
	 * is stable, so rows with equal orders keep their current relative order.
	 */
	public void sort()
		{
		ArrayList<CamadaUI> temp = new ArrayList<CamadaUI>();
		DefaultListModel model = (DefaultListModel) list.getModel();
		int tot = model.getSize();
		
		for(int i=0; i<tot; i++)		
			temp.add((CamadaUI) model.get(i));
		
		Collections.sort(temp, comparator);
		model.removeAllElements();
		
		for(int i=0; i<temp.size(); i++)
			model.addElement(temp.get(i));
		
		revalidate();
		}

	/**
	 * Removes only the first row whose layer id matches. It returns the argument whether or not a
	 * row was found and does not change the selection.
	 */
	public Camada apagarCamada(Camada camada)
		{
		DefaultListModel model = (DefaultListModel) list.getModel();
		int tot = model.getSize();
		
		for(int i=0; i<tot; i++)
			{
			if(((CamadaUI) model.get(i)).getCamada().getId() == camada.getId())
				{
				model.remove(i);
				break;
				}
			}
		
		return camada;
		}
	
	/**
	 * Each CamadaUI is itself the cell component. Its eye icon is refreshed on every paint, and
	 * its background is light blue when selected, gray when only focused, and white otherwise.
	 */
	private void initCellRender(JList list)
		{
		ListCellRenderer render = new ListCellRenderer()
			{
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus)
				{
				CamadaUI camada = (CamadaUI) value;
				camada.atualizarOlho();

				if(isSelected)
					{
					camada.setBackground(new Color(165,207,255));
					}
				else if(cellHasFocus)
					{
					camada.setBackground(Color.LIGHT_GRAY);
					}
				else
					{
					camada.setBackground(Color.WHITE);
					}
				return camada;
				}
			};

		list.setCellRenderer(render);

		}
	
	/**
	 * indice must be between 0 and the current size. Focus is moved to the new layer alone, and
	 * row 0 is selected, but Usuario's chosen layer is left as it was. The null check lets this
	 * run before the main frame exists.
	 */
	public void addCamada(CamadaUI camadaUI, int indice)
		{
		DefaultListModel listModel = (DefaultListModel) list.getModel();
		listModel.add(indice, camadaUI);
		
		// ATUALIZA A CÉLULA NA ATUALIZAÇÃO SELECIONA A PRIMEIRA SEMPRE
		list.setSelectedIndex(0);
		list.setSelectedValue(list.getSelectedValue(), false);

		DefaultListModel model = (DefaultListModel) list.getModel();
		int tot = model.getSize();
		
		for(int i=0; i<tot; i++)
			((CamadaUI) model.get(i)).getCamada().setFocus(false);
		
		camadaUI.getCamada().setFocus(true);
		
		if(GraficosTateis.getMainFrame() != null)
			{
			Camada camadaAtual = camadaUI.getCamada();
			
			BarraDeBrailizar barraDeBrailizar = GraficosTateis.getMainFrame().getBarraDeBrailizar();
			
			// Image layers show the braille bar, with its slider set to the layer's tolerance;
			// other layers hide it.
			if(camadaAtual instanceof CamadaImagem)
				{
				barraDeBrailizar.getBrailizarSlide().setValue(camadaAtual.getToleranciaBraille());
				barraDeBrailizar.setVisible(true);
				}
			else
				barraDeBrailizar.setVisible(false);

			}
		
		revalidate();
		}

	/**
	 * Does nothing when no row is selected.
	 */
	public void esconderCamada()
		{
		CamadaUI camadaUI = (CamadaUI) list.getSelectedValue();
		if (camadaUI == null)
			return;
		camadaUI.getCamada().setVisivel();

		camadaUI.atualizarOlho();
		// Installing a new renderer makes the list draw its rows again, which picks up the changed
		// eye icon.
		initCellRender(list);
		
		Usuario.getInstance().getAreaTrabalho().refreshAll();
		}
	
	/**
	 * ESCONDE TODAS AS CAMADAS SELECIONADAS
	 */
	public void esconderCamadas()
		{
		int t = list.getSelectedValues().length;
		
		Boolean primeiroValor = null;
		
		for(int i=0; i<t; i++)
			{
			Camada camada = ((CamadaUI) list.getSelectedValues()[i]).getCamada();
			
			if(primeiroValor == null)
				{
				primeiroValor = !camada.isVisivel();
				}
			
			camada.setVisivel(primeiroValor);
			}
	
		initCellRender(list);
		
		Usuario.getInstance().getAreaTrabalho().refreshAll();
		}

	/**
	 * Returns the first selected row, or null. It needs the main frame to exist, because it reads
	 * the braille bar without a null check.
	 */
	public CamadaUI selecionarCamada()
		{
		CamadaUI camadaUI = (CamadaUI) list.getSelectedValue();
		
		if(camadaUI == null)
			{
			return null;
			}
		
		Usuario.getInstance().escolherCamada(camadaUI.getCamada());
		Camada camadaAtual = camadaUI.getCamada();
		
		BarraDeBrailizar barraDeBrailizar = GraficosTateis.getMainFrame().getBarraDeBrailizar();
		
		if(camadaAtual instanceof CamadaImagem)
			{
			barraDeBrailizar.getBrailizarSlide().setValue(camadaAtual.getToleranciaBraille());
			barraDeBrailizar.setVisible(true);
			}
		else
			barraDeBrailizar.setVisible(false);
		
		DefaultListModel model = (DefaultListModel) list.getModel();
		int tot = model.getSize();
		
		for(int i=0; i<tot; i++)
			((CamadaUI) model.get(i)).getCamada().setFocus(false);
		
		// PEGAR TODOS OS ÍNDICES E EXIBIR O MENOR QUANDRANTE EM GRAVIDADE ENGLOBANDO TODOS OS INDICADORES
		int t = list.getSelectedValues().length;
		ArrayList<Camada> camadas = new ArrayList<Camada>();
		Integer maxY = null;
		Integer maxX = null;
		Integer minY = null;
		Integer minX = null;
		
		for(int i=0; i<t; i++)
			{
			Camada camada = ((CamadaUI) list.getSelectedValues()[i]).getCamada();
			System.out.println("Selecionou " + camada.getNome());
			
			camadas.add(camada);
			camada.setFocus(true);
			Rectangle rec = camada.getBounds();
			
			// Uma camada vazia não tem limites e fica fora do foco
			if(rec == null)
				continue;
			
			if(minX == null || minX > rec.x)
				minX = rec.x;
			
			if(minY == null || minY > rec.y)
				minY = rec.y;
			
			int tx = rec.x+rec.width;
			
			if(maxX == null || maxX < tx)
				maxX = tx;
			
			int ty = rec.y+rec.height;
			
			if(maxY == null || maxY < ty)
				maxY = ty;
			
			}
		
		// When no selected layer has bounds, the focus box is null.
		Usuario.getInstance().getAreaTrabalho().desenharFoco(minX == null ? null : new Rectangle(minX, minY, maxX-minX, maxY-minY));
		Usuario.getInstance().escolherCamadas(camadas);
		
		Usuario.getInstance().getAreaTrabalho().refreshAll();
		
		return camadaUI;
		}
	
	/**
	 * Selects the row whose layer id matches and clears the multi-layer list. If no row matches,
	 * the list selection stays as it was; if several match, the last one wins. The focus box is
	 * this layer's own bounds.
	 */
	public void selecionarCamada(Camada camada)
		{
		Usuario.getInstance().escolherCamada(camada);
		Usuario.getInstance().escolherCamadas(new ArrayList<Camada>());
			
		DefaultListModel model = (DefaultListModel) list.getModel();
		int tot = model.getSize();
		
		for(int i=0; i<tot; i++)
			{
			Camada aux = ((CamadaUI) model.get(i)).getCamada();
			aux.setFocus(false);
			if(camada.getId() == aux.getId())
				{
				list.setSelectedIndex(i);
				}
			}
		
		camada.setFocus(true);
		Usuario.getInstance().getAreaTrabalho().desenharFoco(camada.getBounds());
		Usuario.getInstance().getAreaTrabalho().refreshAll();
		
		initCellRender(list);
		}

	/**
	 * Lets the popup menu read and change the list selection.
	 */
	public JList getList()
		{
		return list;
		}
	}
