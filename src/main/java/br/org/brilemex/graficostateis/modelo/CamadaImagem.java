package br.org.brilemex.graficostateis.modelo;

import br.org.brilemex.graficostateis.modelo.figuras.Ponto;
import br.org.brilemex.graficostateis.modelo.figuras.SuperFigura;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Camada contendo esta classe vai ser indicada como uma imagem de bits comum.
 *
 */
public class CamadaImagem extends Camada {

    /**
     * Last result of getImagem. bufferedImageOriginal stays the source that rotation, scaling and
     * erasing work on.
     */
    private BufferedImage bufferedImage;
    private Ponto[] pontos = {new Ponto(), new Ponto(), new Ponto(), new Ponto()};
    private BufferedImage bufferedImageOriginal; //utilizado para converter braile para imagem e voltar para
    //braile -  normalmente, quando braille=ture, a imagem fica pb
    private double theta = 0;
    /**
     * Display size in canvas pixels at the original dot size (7), which getImagem rescales to the
     * current one. E.g. 40 by 30 is kept as 280 by 210, and getBounds divides it back.
     */
    private int width;
    private int height;


    public CamadaImagem() {
    }

    public CamadaImagem(String nome) {
        super(nome);
    }


    @Override
    public BufferedImage getImagemOriginal() {
        return bufferedImageOriginal;
    }

    @Override
    public BufferedImage getImagem() {
        return getImagem(0, 0);
    }

    /**
     * Temos que ter dificuldade quando existe rota&ccedil;&atilde;o!
     */
    public BufferedImage getImagem(int x, int y) {
        // Rebuilt on every call from the original. On any exception the previous bufferedImage is
        // returned unchanged.
        try {

            // Width and height are kept at dotSize 7, so relacao rescales them. E.g. width 280
            // draws 280 wide at dotSize 7 and 560 at dotSize 14.
            int dotSize = Usuario.getInstance().getAreaTrabalho().getDotSize();
            float relacao = dotSize / 7.0F;
            int xTimesDotSize = x * dotSize;
            int yTimesDotSize = y * dotSize;

            int wOriginal = bufferedImageOriginal.getWidth();
            int hOriginal = bufferedImageOriginal.getHeight();

            /*
             * A imagem ampliada (a partir da x,y original) nos fornecer&aacute;
 a imagem do tamanho certo para ser rotacionada. Depois,
 aquela imagem rotacionada dever&aacute; ser braizada.
             */
            int wTimesRelacao = Math.round(width * relacao);
            int hTimesRelacao = Math.round(height * relacao);

            //obtem vetor da imagem ampliada para ser rotacionada
            BufferedImage biAmpliada = ampliar(xTimesDotSize, yTimesDotSize, wTimesRelacao, hTimesRelacao, bufferedImageOriginal);

            // Corners of the scaled image in order. Rotating them gives the box the rotated image
            // needs.
            pontos[0].setX(xTimesDotSize);
            pontos[0].setY(yTimesDotSize);
            pontos[1].setX(xTimesDotSize + wTimesRelacao);
            pontos[1].setY(yTimesDotSize);
            pontos[2].setX(xTimesDotSize + wTimesRelacao);
            pontos[2].setY(yTimesDotSize + hTimesRelacao);
            pontos[3].setX(xTimesDotSize);
            pontos[3].setY(yTimesDotSize + hTimesRelacao);

            //rotaciona os vertices do quadrado que serah utilizado
            //para obter um novo BufferedImage
            CamadaVetorial.rotate(pontos, theta);

            int minX = (int) SuperFigura.getMinX(pontos);
            int maxX = (int) SuperFigura.getMaxX(pontos);
            int minY = (int) SuperFigura.getMinY(pontos);
            int maxY = (int) SuperFigura.getMaxY(pontos);
            int wRotacionado = maxX - minX;
            int hRotacionado = maxY - minY;

            BufferedImage biR = AreaDeTrabalho.newBufferedImage(xTimesDotSize + wRotacionado, yTimesDotSize + hRotacionado);
            Graphics2D g2dR = (Graphics2D) biR.getGraphics();

            //seta Transform
            AffineTransform saveAT = g2dR.getTransform();

            // Centres the unrotated image inside the rotated box, and rotation is around that
            // box's centre. E.g. width 100 that becomes 141 gives diffX 70 - 50 = 20.
            int diffX = wRotacionado / 2 - wTimesRelacao / 2;
            int diffY = hRotacionado / 2 - hTimesRelacao / 2;
            g2dR.rotate(-theta, wTimesRelacao / 2 + diffX, hTimesRelacao / 2 + diffY);

            g2dR.drawImage(biAmpliada, diffX, diffY, null);

            //restaurar Transform
            g2dR.scale(relacao, relacao);
            g2dR.setTransform(saveAT);
            g2dR.dispose();

            if (getBraillizar()) {
                bufferedImage = AreaDeTrabalho.brailizar(biR, getToleranciaBraille(), dotSize, isInvertido());
            } else {
                bufferedImage = biR;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bufferedImage;
    }


    /**
     * The canvas is x+width by y+height so the image drawn at x,y fits. The area left of and above
     * x,y stays blank.
     */
    private static BufferedImage ampliar(int x, int y, int width, int height, BufferedImage bufferedImageOriginal) {
        BufferedImage bi = AreaDeTrabalho.newBufferedImage(x + width, y + height);
        Graphics graphics = bi.getGraphics();
        graphics.drawImage(bufferedImageOriginal, x, y, width, height, null);
        graphics.dispose();
        return bi;
    }

    /**
     * Also resets width and height to the image's pixel size, dropping any earlier setTamanho,
     * setLargura or setAltura.
     */
    @Override
    public void setImagemN(BufferedImage bufferedImage) {
        this.width = bufferedImage.getWidth();
        this.height = bufferedImage.getHeight();

        bufferedImageOriginal = bufferedImage;
    }

    @Override
    public int getTipo() {
        return 1;
    }


    @Override
    public Rectangle getBounds() {
        int x = getX();
        int y = getY();

        int dotSize = AreaDeTrabalho.TAMANHO_PONTO_ORIGINAL;

        return new Rectangle(x, y, width / dotSize, height / dotSize);
    }

    @Override
    public void setTamanho(int w, int h) {
        int dotSize = AreaDeTrabalho.TAMANHO_PONTO_ORIGINAL;
        width = w * dotSize;
        height = h * dotSize;
    }

    /**
     * Apaga um ponto (quadrado == 1) ou um quadrado da imagem original na posicao dada.
     *
     * @param x
     * @param y
     * @param quadrado
     */
    public void apagar(int x, int y, int quadrado) {
        // Layer units become canvas pixels (times dotSize), then original pixels by px and py,
        // since the original may differ from its display size. E.g. dotSize 7, original 560 shown
        // as 280: x 10 becomes 70, then 140.
        int dotSize = Usuario.getInstance().getAreaTrabalho().getDotSize();

        x *= dotSize;
        y *= dotSize;

        float px = (float) bufferedImageOriginal.getWidth() / width;
        float py = (float) bufferedImageOriginal.getHeight() / height;

        x *= px;
        y *= py;

        // A single point is set fully transparent. A larger square has its side scaled by px and
        // py and is cleared through pintarPoligono.
        if (quadrado == 1) {
            bufferedImageOriginal.setRGB(x, y, new Color(255, 255, 255, 0).getRGB());
        } else {
            int quadradoX = (int) (quadrado * px);
            int quadradoY = (int) (quadrado * py);
            int[] pointsX = new int[4];
            int[] pointsY = new int[4];
            pointsX[0] = x;
            pointsX[1] = x + quadradoX;
            pointsX[2] = x + quadradoX;
            pointsX[3] = x;

            pointsY[0] = y;
            pointsY[1] = y;
            pointsY[2] = y + quadradoY;
            pointsY[3] = y + quadradoY;

            Polygon rec = new Polygon(pointsX, pointsY, 4);
            pintarPoligono(rec, bufferedImageOriginal);
        }
    }

    public void apagar(int x1, int y1, int x2, int y2, int quadrado) {
        //aqui, na borracha, vamos sempre falar da imagem original. O
        //problema é que se for em modo braile deixará de dar um resultado
        //maravilhoso.
        boolean estadoAnterior = getBraillizar();
        // The visible image becomes the new original before erasing. In Braille mode it is
        // re-rendered with Braille off so the eraser works on the plain picture, and the flag is
        // set back. Otherwise bufferedImage is used as is, so getImagem must have run before.
        // Either way width and height reset to that image's size, and the angle to 0, since the
        // rendered image is already turned.
        if (estadoAnterior) {
            setBraillizar(false);
            setImagemN(getImagem());
            setBraillizar(estadoAnterior);
        } else {
            setImagemN(bufferedImage);
        }
        theta = 0;

        int dotSize = Usuario.getInstance().getAreaTrabalho().getDotSize();
        x1 *= dotSize;
        y1 *= dotSize;
        x2 *= dotSize;
        y2 *= dotSize;

        float px = (float) bufferedImageOriginal.getWidth() / width;
        float py = (float) bufferedImageOriginal.getHeight() / height;

        x1 *= px;
        y1 *= py;
        x2 *= px;
        y2 *= py;

        int[] pointsY = new int[4];
        int[] pointsX = new int[4];

        // The corner order depends on the stroke direction. quadrado is added after scaling, so
        // its size is in original-image pixels.
        if (x2 > x1) {
            if (y1 < y2) {
                pointsX[0] = x1;
                pointsX[3] = x1 + quadrado;
                pointsX[1] = x2;
                pointsX[2] = x2 + quadrado;
                pointsY[0] = y1 + quadrado;
                pointsY[3] = y1;
                pointsY[1] = y2 + quadrado;
                pointsY[2] = y2;
            } else {
                pointsX[0] = x1;
                pointsX[3] = x1 + quadrado;
                pointsX[1] = x2;
                pointsX[2] = x2 + quadrado;
                pointsY[0] = y1;
                pointsY[3] = y1 + quadrado;
                pointsY[1] = y2;
                pointsY[2] = y2 + quadrado;
            }
        } else {
            if (y1 < y2) {
                pointsX[0] = x1;
                pointsX[1] = x2;
                pointsX[2] = x2 + quadrado;
                pointsX[3] = x1 + quadrado;
                pointsY[0] = y1;
                pointsY[1] = y2;
                pointsY[2] = y2 + quadrado;
                pointsY[3] = y1 + quadrado;
            } else {
                pointsX[0] = x1 + quadrado;
                pointsX[1] = x2 + quadrado;
                pointsX[2] = x2;
                pointsX[3] = x1;
                pointsY[0] = y1;
                pointsY[1] = y2;
                pointsY[2] = y2 + quadrado;
                pointsY[3] = y1 + quadrado;
            }
        }

        Polygon rec = new Polygon(pointsX, pointsY, 4);

        pintarPoligono(rec, bufferedImageOriginal);
    }

    /**
     * CLEAR makes the covered pixels fully transparent whatever the colour. Paint and composite
     * are restored afterwards.
     */
    private void pintarPoligono(Polygon pol, BufferedImage buff) {
        Graphics2D graphics = buff.createGraphics();
        Composite c = graphics.getComposite();
        Paint p = graphics.getPaint();

        graphics.setColor(new Color(255, 255, 255, 0));

        AlphaComposite comp = AlphaComposite.getInstance(
                AlphaComposite.CLEAR,
                (float) 1.0);
        graphics.setComposite(comp);
        graphics.fillPolygon(pol);
        graphics.setPaint(p);
        graphics.setComposite(c);
        graphics.dispose();
    }

    @Override
    public Camada deepClone() {
        try {
            return (Camada) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getLargura() {
        return width;
    }

    public void setLargura(int width) {
        this.width = width;
    }

    public int getAltura() {
        return height;
    }

    public void setAltura(int height) {
        this.height = height;
    }

    /**
     * Angles add up, while setTheta replaces the angle. The new angle takes effect on the next
     * getImagem call.
     */
    @Override
    public void rotacionar(double theta) {
        this.theta += theta;
    }


    public double getTheta() {
        return theta;
    }

    public void setTheta(double theta) {
        this.theta = theta;
    }
}
