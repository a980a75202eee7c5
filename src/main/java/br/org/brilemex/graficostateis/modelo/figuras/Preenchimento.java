/*
 * A fill figure anchored at one seed point, whose painted pixels are kept as a list of points
 * produced by the fill tool. The list is built on the first draw from the image being drawn on.
 * Scaling rebuilds it at once, and rotating discards it so the next draw rebuilds it. Moving
 * shifts the stored points instead of computing the fill again.
 */
package br.org.brilemex.graficostateis.modelo.figuras;

import br.org.brilemex.graficostateis.ferramentas.PreencherFerramenta;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class Preenchimento extends Ponto{

	/**
	 * Points set by the seed fill, in image coordinates; null means not computed yet, and desenhar
	 * fills it on demand.
	 */
	private List<Ponto> mapaDePontos = null;
		
	public Preenchimento() {
		super();		
	}
	
	public Preenchimento(int x, int y) {
		super(x,y);
	}
	
	@Override
	public void desenhar(BufferedImage bi, Graphics g) {
		// Only the first draw after creation, after setMapaDePontos(null) or after a rotation runs
		// the fill; later draws reuse the list even if the image under it has changed.
		if(mapaDePontos == null){	
			mapaDePontos = new ArrayList<Ponto>();
			System.out.println("Refazendo mapa de pontos...");
			PreencherFerramenta.preencherArea(cor, (int)x, (int)y, bi, mapaDePontos);
			System.out.println("Pontos no mapa = " +mapaDePontos.size());
		}
		for(Ponto p : mapaDePontos){
			p.desenhar(bi,g);
		}
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	@Override
	public void somarXY(int x, int y) {
		System.out.println("somarXY("+x+", "+y+") : ponto("+getX()+", "+getY()+")):");
		setX(getX() + x);
		setY(getY() + y);
		// The stored points get the same offset as the seed, so the fill moves with it without
		// recomputing; with no map yet there is nothing to shift.
		if(mapaDePontos != null){
			for(Ponto p : mapaDePontos){
				p.setX(p.getX()+x);
				p.setY(p.getY()+y);
			}
		}
		System.out.println("somarXY("+x+", "+y+") : ponto("+getX()+", "+getY()+")):");
	}
	public void setMapaDePontos(List<Ponto> mapaDePontos) {
		this.mapaDePontos = mapaDePontos;
	}

	public List<Ponto> getMapaDePontos() {
		return mapaDePontos;
	}

	@Override
	public void setEscala(float proporcaoX, float proporcaoY, float minX,
			float minY) {
		
		// The seed is scaled away from the group's minimum corner: with minX 10, x 30 and
		// proporcaoX 2 it moves to 10 + 20 × 2 = 50.
		setX( minX + ((getX() - minX) * proporcaoX) );
		setY( minY + (( getY() - minY) * proporcaoY) );

		// refaz o mapa de pontos a partir da nova posição
		mapaDePontos = new ArrayList<Ponto>();
		
		// The fill runs on the original image of the layer the user has chosen, not on the image
		// that desenhar receives.
		PreencherFerramenta.preencherArea(cor, (int)x, (int)y, Usuario.getInstance().getCamadaEscolhida().getImagemOriginal(), mapaDePontos);
	}
	
	@Override
	public void rotacionar(double theta) {		
		System.out.println("rotate(ponto("+getX()+", "+getY()+")):");
		Ponto p = new Ponto ( getX(), getY() );
		Ponto[] pontos = new Ponto[] { p };
		// Only the seed is rotated; it is wrapped in an array for the shared rotation routine and
		// read back from the array's first entry.
		CamadaVetorial.rotate(pontos, theta);
		
		setX(pontos[0].x);
		setY(pontos[0].y);

		// o mapa será refeito no próximo desenho
		mapaDePontos = null;
	}

	

}
