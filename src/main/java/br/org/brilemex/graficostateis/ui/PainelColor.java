/*
 * Builds the color swatch control: two overlapping 30x30 labels in a JLayeredPane show Usuario's
 * primary and secondary colors, and a small button swaps them. Both labels are handed to
 * GraficosTateis so other code can recolor them. Pressing a label opens the color bar and records
 * whether the next choice applies to level 1 (top color) or level 2 (background color). Because
 * the label fields are static, each call to criar replaces the labels held from any earlier
 * instance.
 */
package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

public class PainelColor extends JPanel
	{
	public static final int COR_DE_CIMA = 1;
	public static final int COR_DE_FUNDO = 2;

	private static JLabel labelPrimario = null;
	private static JLabel labelSecundario = null;
	private static JLayeredPane layeredPane = null;
	private Color color;

	public PainelColor()
		{
		criar();
		}

	public void criar()
		{
		setLayout(new BorderLayout());

		// The primary label sits at (43,8) and the secondary, shifted by 15, at (58,23), so they
		// overlap. Layer 1 is drawn over layer 0, which keeps the primary on top.
		Point ponto = new Point(43, 8);

		layeredPane = new JLayeredPane();
		labelPrimario = createColoredLabel("  ", Usuario.getInstance().getCorAtual(), ponto, 1);
		GraficosTateis.setLblCorAtual(labelPrimario);
		layeredPane.add(labelPrimario, new Integer(1));
		labelPrimario.setOpaque(true);
		ponto.x += 15;
		ponto.y += 15;
		labelSecundario = createColoredLabel("  ", Usuario.getInstance().getCorAtualSecundaria(), ponto, 2);
		GraficosTateis.setLblCorAtualSecundaria(labelSecundario);
		layeredPane.add(labelSecundario, new Integer(0));

		// Each build resets the target to the top color.
		GraficosTateis.setNivelCor(COR_DE_CIMA);

		JButton button = createButton("images/seta_dupla.png");
		layeredPane.add(button);
		add(layeredPane);

		setVisible(true);
		}

	public void setCor(Color cor)
		{
		this.color = cor;
		}

	public Color getCor()
		{
		return color;
		}

	/**
	 * JLayeredPane has no layout manager, so setBounds alone decides where each label appears.
	 * nivel is captured so each label reports its own level.
	 */
	private JLabel createColoredLabel(String text, Color color, Point origin, final int nivel)
		{
		JLabel label = new JLabel(text);
		label.addMouseListener(new MouseListener()
			{
			public void mouseReleased(MouseEvent e)
				{
				}

				public void mousePressed(MouseEvent mouseEvent)
					{
						
						GraficosTateis.mostrarBarraDeCor();
						
						GraficosTateis.setNivelCor(nivel);
					}
				public void mouseClicked(MouseEvent mouseEvent){}
				public void mouseEntered(MouseEvent evento){}
				public void mouseExited(MouseEvent evento){}});
		
		label.setVerticalAlignment(JLabel.TOP);
		label.setHorizontalAlignment(JLabel.CENTER);
		label.setOpaque(true);
		label.setBackground(color);
		label.setForeground(Color.black);
		label.setBorder(BorderFactory.createLineBorder(Color.black));
		label.setBounds(origin.x, origin.y, 30, 30);
		return label;
		}

	private JButton createButton(String imagem)
		{
		JButton btn = new JButton();

		try
			{
			// The path is relative to the working directory. If reading fails, the button has no
			// icon but still swaps colors.
			btn.setIcon(new ImageIcon(ImageIO.read(new File(imagem))));
			}
		catch(IOException e)
			{
			e.printStackTrace();
			}
		btn.addActionListener(new ActionListener()
			{

			public void actionPerformed(ActionEvent e)
				{
				Usuario.getInstance().trocarCor();
				}
			});
		// At x 90 to 110 the button sits just right of the secondary label, which ends at x 88.
		btn.setBounds(90, 5, 20, 20);
		btn.setContentAreaFilled(false);
		btn.setMargin(new Insets(0, 0, 0, 0));
		btn.setBorder(null);
		btn.setToolTipText("Inverter cor");
		return btn;
		}

	}
