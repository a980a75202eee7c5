/*
 * Holds Braille text items and paints each one as black pixels into the layer's own BufferedImage.
 * drawBraille records a TextoBraille and prints it into the current buffer. redesenharBuffer
 * rebuilds a fresh buffer from the whole list and reapplies inversion; zerarXY and deepClone both
 * rely on it. Printing converts the string with BrailleUtil and plots each cell's dots from
 * BrailleMapa, either flat or turned 90 degrees. It then stores each text's size and bounds, which
 * later drive hit testing and the layer's bounds.
 */
package br.org.brilemex.graficostateis.modelo;

import br.org.brilemex.graficostateis.ferramentas.FiltroInverter;
import br.org.brilemex.graficostateis.utils.BrailleUtil;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class CamadaBraille extends Camada {

    /**
     * Dots are only ever set here, never cleared, so removing or moving a text needs a full
     * rebuild through redesenharBuffer.
     */
    private BufferedImage bufferedImage = null;
    /**
     * Kept in drawing order; retornarTextoNaPosicao returns the first match, so an earlier text
     * wins where two overlap.
     */
    private List<TextoBraille> objetos = new ArrayList<TextoBraille>();
    private static final int COR_DO_PONTO = Color.BLACK.getRGB();


    public CamadaBraille() {
        bufferedImage = Usuario.getInstance().getAreaTrabalho().newBufferedImage();
    }

    public CamadaBraille(String nome) {
        super(nome);
        bufferedImage = Usuario.getInstance().getAreaTrabalho().newBufferedImage();
    }

    @Override
    public int getTipo() {
        return 4;
    }

    @Override
    public BufferedImage getImagemOriginal() {
        return bufferedImage;
    }

    public synchronized void drawBraille(String texto, int x, int y) {
        drawBraille(texto, x, y, 0F);
    }

    public synchronized void drawBraille(String strTexto, int x, int y, float angulo) {
        int dotSize = Usuario.getInstance().getAreaTrabalho().getDotSize();
        // With dotSize forced to 1, x % dotSize is always 0, so the two snapping lines below leave
        // x and y unchanged.
        dotSize = 1;
        x -= x % dotSize;
        y -= y % dotSize;
        TextoBraille texto = new TextoBraille();
        texto.setTexto(strTexto);
        texto.setX(x);
        texto.setY(y);
        texto.setAngulo(angulo);
        // Printing comes before the add because printString also fills in the text's original size
        // and bounds, which later lookups need.
        printString(texto, bufferedImage);
        objetos.add(texto);
    }

    public synchronized void redesenharBuffer() {
        // A new blank buffer is required because stale dots would otherwise remain from texts that
        // were moved or removed.
        bufferedImage = Usuario.getInstance().getAreaTrabalho().newBufferedImage();
        for (TextoBraille objeto : objetos) {
            printString(objeto, bufferedImage);
        }

        // The inversion runs once, after every text is painted on the fresh buffer, so the result
        // is never inverted twice.
        if (isInvertido()) {
            FiltroInverter.inverter(this.getImagemOriginal());
        }
    }

    private static void printString(TextoBraille textoBraille, BufferedImage bufferedImage) {
        // The returned width is 3 pixels per converted cell. At 0 degrees it becomes the width and
        // the height is 3; at 90 degrees the two swap.
        int w = printString(textoBraille.getTexto(), (int) textoBraille.getX(), (int) textoBraille.getY(), bufferedImage, textoBraille.getAngulo());
        // Float equality means only exactly 0 or 90 are handled. Any other angle paints nothing,
        // keeps the previous size and gets null bounds, which hit testing skips.
        if (textoBraille.getAngulo() == 90F) {
            textoBraille.setOriginalH(w);
            textoBraille.setOriginalW(3);
        } else if (textoBraille.getAngulo() == 0F) {
            textoBraille.setOriginalH(3);
            textoBraille.setOriginalW(w);
        }


        //bounds
        Rectangle rec = null;
        if (textoBraille.getAngulo() == 90F) {
            // At 90 degrees the bounds extend upward from y. For example, 2 cells give a height of
            // 6, so with y = 20 the rectangle starts at 15 and covers rows 15 to 20.
            rec = new Rectangle((int) textoBraille.getX(), (int) (textoBraille.getY() - textoBraille.getOriginalH() + 1), (int) textoBraille.getOriginalW(), (int) textoBraille.getOriginalH());
        } else if (textoBraille.getAngulo() == 0F) {
            rec = new Rectangle((int) textoBraille.getX(), (int) textoBraille.getY(), (int) textoBraille.getOriginalW(), (int) textoBraille.getOriginalH());
        }
        textoBraille.setBounds(rec);
    }

    private static int printString(String texto, int x, int y, BufferedImage bufferedImage, float angulo) {
        System.out.println("texto = " + texto);
        int espaco = 2;
        int incremento = 3;
        int xAtual = x;
        int yAtual = y;
        char[] palavra;
        palavra = BrailleUtil.converterDePtParaBraille2(texto);
        int width = xAtual - x;
        xAtual = x;
        // At 0 degrees each cell moves x right by 3. At 90 degrees x stays fixed and y moves up by
        // 3 per cell.
        for (Character c : palavra) {
            if (angulo == 0F) {
                printChar(c, xAtual, y, bufferedImage);
            } else if (angulo == 90F) {
                printChar90graus(c, x, yAtual, bufferedImage);
                yAtual -= incremento;
            }
            xAtual += incremento;
        }
        System.out.println("palavra = " + new String(palavra));
        // Every converted char counts, including those with no map entry, which print as blanks.
        // For example, 4 chars return 12.
        return palavra.length * incremento;
    }

    @SuppressWarnings("unused")
    private static int printStringV1(String texto, int x, int y, BufferedImage bufferedImage, float angulo) {
        int espaco = 2;
        int incremento = 3;
        int xAtual = x;
        int yAtual = y;
        String[] palavra = texto.split("\\s+");
        for (int i = 0; i < palavra.length; i++) {
            palavra[i] = palavra[i].replace("%", "_}");
            char c1 = palavra[i].charAt(0);
            if ((palavra[i].toUpperCase().equals(palavra[i])) && ('a' > c1 || c1 > 'z') && palavra[i].length() > 1) {
                palavra[i] = tratarPalavraTodaEmMaiuscula(palavra[i]);
                palavra[i] = tratarNumero(palavra[i]);
            } else {
                palavra[i] = tratarLetrasMaiusculas(palavra[i]);
                palavra[i] = tratarNumero(palavra[i]);
            }
            xAtual += espaco + incremento * palavra[i].length();
        }
        int width = xAtual - x;
        xAtual = x;
        for (int i = 0; i < palavra.length; i++) {
            int length = palavra[i].length();
            for (int j = 0; j < length; j++) {
                Character c = palavra[i].charAt(j);
                if (angulo == 0F) {
                    printChar(c, xAtual, y, bufferedImage);
                } else if (angulo == 90F) {
                    printChar90graus(c, x, yAtual, bufferedImage);
                    yAtual -= incremento;
                }
                xAtual += incremento;
            }
            if (angulo == 0F) {
                xAtual += espaco;
            } else if (angulo == 90F) {
                yAtual -= espaco;
            }
        }
        return width;
    }

    @SuppressWarnings("deprecation")
    private static void printChar(char c, int x, int y, BufferedImage bufferedImage) {
        // Characters absent from the map are skipped, leaving an empty 2 by 3 cell gap.
        CharBraille charBraille = BrailleMapa.enChar2Braille.get(c);
        if (charBraille == null) {
            return;
        }

        // One pixel per dot in a cell 2 wide and 3 tall. P1 to P3 run down the left column, and P4
        // to P6 down the right column.
        if (charBraille.isP1()) {
            setPontosBraille(x, y, bufferedImage);
        }
        if (charBraille.isP2()) {
            setPontosBraille(x, y + 1, bufferedImage);
        }
        if (charBraille.isP3()) {
            setPontosBraille(x, y + 2, bufferedImage);
        }
        if (charBraille.isP4()) {
            setPontosBraille(x + 1, y, bufferedImage);
        }
        if (charBraille.isP5()) {
            setPontosBraille(x + 1, y + 1, bufferedImage);
        }
        if (charBraille.isP6()) {
            setPontosBraille(x + 1, y + 2, bufferedImage);
        }
    }

    private static void setPontosBraille(int x, int y, BufferedImage buffer) {
        // setRGB throws for coordinates outside the image. Each such dot is dropped on its own, so
        // a text at the edge is partly drawn.
        try {
            buffer.setRGB(x, y, COR_DO_PONTO);
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("deprecation")
    private static void printChar90graus(char c, int x, int y, BufferedImage bufferedImage) {
        // The turned cell is 3 wide and 2 tall: P1 to P3 go rightward on row y+1, and P4 to P6 on
        // row y. A missing map entry or an off-image dot throws here, and the rest of that cell is
        // skipped.
        try {
            CharBraille charBraille = BrailleMapa.enChar2Braille.get(c);
            if (charBraille.isP1()) {
                bufferedImage.setRGB(x, y + 1, COR_DO_PONTO);
            }
            if (charBraille.isP2()) {
                bufferedImage.setRGB(x + 1, y + 1, COR_DO_PONTO);
            }
            if (charBraille.isP3()) {
                bufferedImage.setRGB(x + 2, y + 1, COR_DO_PONTO);
            }
            if (charBraille.isP4()) {
                bufferedImage.setRGB(x, y, COR_DO_PONTO);
            }
            if (charBraille.isP5()) {
                bufferedImage.setRGB(x + 1, y, COR_DO_PONTO);
            }
            if (charBraille.isP6()) {
                bufferedImage.setRGB(x + 2, y, COR_DO_PONTO);
            }
        } catch (Exception e) {
        }
    }

    private static String tratarLetrasMaiusculas(String palavra) {
        char ch;
        for (int j = 0; j < palavra.length(); j++) {
            ch = palavra.charAt(j);
            if (Character.isUpperCase(ch)) {
                palavra = palavra.substring(0, j) + 'M' + Character.toLowerCase(ch) + palavra.substring(j + 1);
            }
        }
        return palavra;
    }

    private static String tratarPalavraTodaEmMaiuscula(String palavra) {
        String retorno = "";
        char ch;
        int estado = 0;
        for (int j = 0; j < palavra.length(); j++) {
            ch = palavra.charAt(j);
            if ('A' <= ch && ch <= 'Z' && estado == 0) {
                retorno += "MM" + Character.toLowerCase(ch);
                estado = 1;
            } else if ('a' <= ch && ch <= 'z') {
                retorno += "A";
                retorno += Character.toLowerCase(ch);
            } else {
                retorno += Character.toLowerCase(ch);
            }
        }
        return retorno;
    }

    private static String tratarNumero(String palavra) {
        char ch;
        int estado = 0;
        for (int j = 0; j < palavra.length(); j++) {
            ch = palavra.charAt(j);
            if (Character.isDigit(ch) && estado == 0) {
                palavra = palavra.substring(0, j) + 'N' + palavra.substring(j);
                estado = 1;
            } else {
                if (('a' <= ch && ch <= 'j' || 'A' <= ch && ch <= 'J') && (estado == 1)) {
                    palavra = palavra.substring(0, j) + 'A' + palavra.substring(j);
                    j++;
                }
                if (('a' <= ch && ch <= 'z' || 'A' <= ch && ch <= 'Z') && estado == 1) {
                    estado = 0;
                }
            }
        }
        return palavra;
    }

    @Override
    public void zerarXY() {
        // The layer offset is folded into each text's own coordinates before the offset is reset.
        // For example, a layer at (10,5) holding a text at (3,4) leaves the text at (13,9) and the
        // layer at (0,0).
        int x = getX();
        int y = getY();

        for (Texto objeto : objetos) {
            objeto.setX(objeto.getX() + x);
            objeto.setY(objeto.getY() + y);
        }

        setX(0);
        setY(0);
        // The redraw recomputes each text's bounds from its new position.
        redesenharBuffer();
    }

    public TextoBraille retornarTextoNaPosicao(int x, int y) {
        // retorna o primeiro objeto
        for (TextoBraille texto : objetos) {
            Rectangle rec = texto.getBounds();
            if (rec != null && rec.contains(x, y)) {
                return texto;
            }
        }
        return null;
    }

    @Override
    public Rectangle getBounds() {
        // An empty layer reports null rather than an empty rectangle.
        if (objetos.size() == 0) {
            return null;
        }
        try {
            Rectangle rec = null;
            for (TextoBraille texto : objetos) {
                if (rec == null) {
                    // The first rectangle is cloned so that the union built by add does not grow
                    // that text's own bounds object.
                    rec = (Rectangle) texto.getBounds().clone();
                    continue;
                }
                rec.add(texto.getBounds());
            }

            return rec;
        } catch (Exception e) {
            // Any failure here, such as a text whose bounds are null, makes the method return
            // null.
            e.printStackTrace();
        }
        return null;
    }

    public List<TextoBraille> getObjetos() {
        return objetos;
    }

    public void setObjetos(List<TextoBraille> arrayList) {
        // The new list is taken as is, without a redraw; call redesenharBuffer afterwards for the
        // buffer to match it.
        this.objetos = arrayList;
    }

    /**
     * The list, each text and the buffer are copied, so moving or drawing a text in the copy leaves
     * this layer alone.
     */
    @Override
    public Camada deepClone() {
        try {
            // Object.clone shares the list and buffer with this layer, so both are replaced next.
            CamadaBraille retorno = (CamadaBraille) this.clone();
            retorno.objetos = new ArrayList<TextoBraille>();
            for (int i = 0; i < objetos.size(); i++) {
                retorno.objetos.add((TextoBraille) objetos.get(i).clone());
            }
            // The copy inherits the inversion flag, so the rebuild reapplies it to the new buffer.
            retorno.redesenharBuffer();
            return retorno;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void rotacionar(double theta) {
    }
}
