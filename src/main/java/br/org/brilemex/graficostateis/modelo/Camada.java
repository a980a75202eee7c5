/*
 * Forms the abstract base for drawing layers, holding the position, visibility, focus, order,
 * name, id and braille settings shared by every concrete layer. getImagem asks the subclass for
 * its original image through getImagemOriginal, walks it one cell at a time, and paints black
 * pixels plus texture-filled red, green and blue pixels onto a fresh workspace image. Ids come
 * from a static counter shared by all layers; setId pushes that counter past any loaded id so that
 * later layers do not reuse it. Most setters clear the salvo flag, which only setSalvo sets back
 * to true.
 */
package br.org.brilemex.graficostateis.modelo;

import br.org.brilemex.graficostateis.ui.ImageIO;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

public abstract class Camada implements Cloneable
{
	/**
	 * Shared across all instances and not synchronized; each named construction takes the current
	 * value and increments it.
	 */
	static long numero = 1;
	private   boolean visivel = true;
	protected boolean VALUE_ANTIALIAS_ON = false;
	private String nome;
	private String nomePuro;
	private int    x;
	private int    y;
	private long id;
	protected boolean focus;
	private   boolean invertido;
	private boolean braillizar;
	private int  toleranciaBraille;
	
	
		/**
		 * Loaded once during class initialization from a path relative to the working directory,
		 * and shared by every layer to tile red, green and blue regions.
		 */
		private static BufferedImage biRed   = ImageIO.read(new File("images/texturas/textura1.gif"));
		private static BufferedImage biGreen = ImageIO.read(new File("images/texturas/textura2.gif"));
		private static BufferedImage biBlue  = ImageIO.read(new File("images/texturas/textura3.gif"));
	
		/**
		 * Compared with whole ARGB ints from getRGB, so a pixel matches only when it is opaque and
		 * has exactly this color.
		 */
		public static int PRETO = Color.BLACK.getRGB();
		protected static int red = Color.RED.getRGB();
		protected static int green = Color.GREEN.getRGB();
		protected static int blue = Color.BLUE.getRGB();
	
	
	
	
	private boolean salvo = false;
	

	
	private int ordem;
	
	
	/**
	 * Leaves id at 0, ordem at 0 and both names null; callers using it are expected to fill these
	 * in through the setters.
	 */
	public Camada() {
		
		
	}
	
	public Camada(String nome) {
		super();
			// For example, with the counter at 3, new layer "Texto" gets id 3, ordem 3, nome
			// "Texto 3" and nomePuro "Texto", and the counter becomes 4.
			id = numero++;
			ordem = (int)id;
			nomePuro = nome;
			this.nome = nome +" "+id;
	}
	
	public static void reiniciarId(){
		numero = 1;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		// Unlike the constructor, no id suffix is appended, and nomePuro is overwritten with the
		// same value.
		this.salvo = false;
		this.nome = nome;
		this.nomePuro = nome;
	}

	public boolean isVisivel() {
		return visivel;
	}

	public void setVisivel() {
		visivel = !visivel;
	}

	public void setVisivel(boolean visibilidade) {
		visivel = visibilidade;
	}
	
	public void setFocus(boolean focus) {
		this.focus = focus;
	}

	public boolean isFocus() {
		return this.focus;
	}
	
	public void setTamanho(int w, int h){}
	
	public void setImagemN(BufferedImage bufferedImage){}
	
	// With a dot size above 2 the dot is drawn as a scaled circle, otherwise as a single pixel
	protected void pintarPonto(BufferedImage retorno, int x, int y, Color color, int dotSize) {
		Graphics2D graphics2D = retorno.createGraphics();
		graphics2D.setColor(color);
		if (dotSize > 2) {
			// x and y are cell coordinates, so a dotSize of 4 puts cell (10,5) in the 4x4 box at
			// pixel (40,20); at dotSize 1 or 2 the pixel is set at the unscaled cell position.
			graphics2D.fillOval(x * dotSize, y * dotSize, dotSize, dotSize);
		}else{
			retorno.setRGB(x, y, color.getRGB());
		}
		this.salvo = false;
	}

	public BufferedImage getImagem() {

		Color corPonto;
		if (focus) {
			corPonto = new Color(152,0,0);
		}else{
			corPonto = Color.BLACK;
		}
		
		BufferedImage retorno = Usuario.getInstance().getAreaTrabalho().newBufferedImage();
		
		BufferedImage bi = null;
		// The subclass is called repeatedly until it returns a non-null image.
		while (bi == null) {
			bi = getImagemOriginal();
		}
		
		int dotSize = Usuario.getInstance().getAreaTrabalho().getDotSize();
		// Width and height are converted from pixels to cells, so a 600-pixel-wide area with
		// dotSize 3 gives 200 columns; bi is read at cell coordinates and must be at least w by h.
		int w       = Usuario.getInstance().getAreaTrabalho().getWidth()/dotSize;
		int h       = Usuario.getInstance().getAreaTrabalho().getHeight()/dotSize;
		int cor, tx, ty, tCor;
		boolean misturar = false;
		// Red, green and blue pixels are replaced by the matching tiled texture
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				
					cor = bi.getRGB(x,y);
				
				if( cor == PRETO ){
					pintarPonto(retorno, x, y, corPonto, dotSize);
				}else if(   cor == red   ){
					
					// The texture tiles by wrapping with the modulus, so with a 64-pixel-wide
					// texture, cell x = 130 reads texture column 2; a black texel becomes a dot
					// and any other texel becomes a white dot.
					tx   = x%biRed.getWidth();
					ty   = y%biRed.getHeight();
					tCor = biRed.getRGB(tx, ty);
					
					if (    tCor == PRETO  ) {
						pintarPonto(retorno, x, y, corPonto, dotSize);
					}else if(misturar){
					}else{
						pintarPonto(retorno, x, y, Color.WHITE, dotSize);
					}
					
					
				}else if(  cor == green    ){
					
					tx   = x%biGreen.getWidth();
					ty   = y%biGreen.getHeight();
					tCor = biGreen.getRGB(tx, ty);
					
					if (    tCor == PRETO  ) {
						pintarPonto(retorno, x, y, corPonto, dotSize);
					}else if(misturar){
					}else{
						pintarPonto(retorno, x, y, Color.WHITE, dotSize);
					}
					
				}else if(  cor == blue   ){
					
					tx   = x%biBlue.getWidth();
					ty   = y%biBlue.getHeight();
					tCor = biBlue.getRGB(tx, ty);
					
					if (    tCor == PRETO  ) {
						pintarPonto(retorno, x, y, corPonto, dotSize);
					}else if(misturar){
					}else{
						pintarPonto(retorno, x, y, Color.WHITE, dotSize);
					}
					
				}
				
			}
		}
		
		return retorno;
		
	}
	public abstract BufferedImage getImagemOriginal();
	
	
	
	
	
	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.salvo = false;
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.salvo = false;
		this.y = y;
	}
	
	public abstract int getTipo();

	public abstract Rectangle getBounds();
	public void zerarXY(){
	}
	
	
	
	

	
	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		// Keeps the counter ahead of loaded ids: with the counter at 5, setId(7) raises it to 8,
		// while setId(2) leaves it at 5.
		if (id >= numero) {
			numero = id +1;
		}
		
		this.id = id;
	}

	public int getOrdem() {
		return ordem;
	}

	public void setOrdem(int ordem) {
		this.salvo = false;
		this.ordem = ordem;
	}
	
	public boolean isInvertido() {
		return invertido;
	}

	public void setInvertido(boolean invertido) {
		this.salvo = false;
		this.invertido = invertido;
	}

	/**
	 * Object.clone copies fields shallowly, so the copy keeps the same id and ordem; deepClone is
	 * the subclass hook for an independent copy.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
		
	}

	public abstract Camada deepClone();
	
	


	public boolean isSalvo() {
		return salvo;
	}

	public void setSalvo(boolean salvo) {
		this.salvo = salvo;
	}

	
	public void drawRectSelecao(int x, int y, int w, int h){
		 
		BufferedImage imagem = Usuario.getInstance().getAreaTrabalho().newBufferedImage();
		Graphics2D g2d = (Graphics2D) imagem.getGraphics();
		
		float[] dashes = {5,5};
        // Dash array {5,5} gives 5-pixel dashes separated by 5-pixel gaps, starting at phase 0.
        BasicStroke stroke = new BasicStroke (1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10, dashes, 0);  
        
        g2d.setColor(Color.RED);
	    g2d.setStroke(stroke);
	    
	    g2d.drawRect(x, y, w, h);
	}			


	public void setBraillizar(boolean b) {
		braillizar = b;
	}

	public boolean getBraillizar() {
		return braillizar;
	}
	
	
	public boolean isBraillizar() {
		return braillizar;
	}

	public String getNomePuro() {
		return nomePuro;
	}
	
	public int getToleranciaBraille() {
		// Zero means unset and is reported as the default 50; any other value, negative included,
		// is returned unchanged.
		return toleranciaBraille==0?50:toleranciaBraille;
	}
	
	public void setToleranciaBraille(int toleranciaBraille) {
		this.toleranciaBraille = toleranciaBraille;
	}

	public abstract void rotacionar(double angulo);
	
}
