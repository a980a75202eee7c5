package br.org.brilemex.graficostateis.ui;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.ferramentas.MaoLivreFerramenta;
import br.org.brilemex.graficostateis.ferramentas.SelecaoElipseFerramenta;
import br.org.brilemex.graficostateis.ferramentas.SelecaoRetangularFerramenta;
import br.org.brilemex.graficostateis.ferramentas.SuperFerramenta;
import br.org.brilemex.graficostateis.historico.AcaoCriarCamada;
import br.org.brilemex.graficostateis.historico.Historico;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaBraille;
import br.org.brilemex.graficostateis.modelo.CamadaImagem;
import br.org.brilemex.graficostateis.modelo.CamadaTexto;
import br.org.brilemex.graficostateis.modelo.CamadaVetorial;
import br.org.brilemex.graficostateis.modelo.Papel;
import br.org.brilemex.graficostateis.modelo.Usuario;
import br.org.brilemex.graficostateis.persistencia.PapelDao;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JOptionPane;

public class AreaDeTrabalho {

    private static final long serialVersionUID = -3215335980737694975L;
    public static final int WIDTH = 840;
    public static final int HEIGHT = 1015;
    private int width = WIDTH;
    private int height = HEIGHT;
    public static final int TAMANHO_PONTO_ORIGINAL = 7;
    public static final float MAX_ZOOM = 5;
    private BufferedImage bufferedImage;
    private List<Camada> listCamada = new ArrayList<Camada>();
    private BufferedImage outrasCamadasEmCima;
    private BufferedImage outrasCamadasEmBaixo;
    private BufferedImage grade;
    private PainelCamadas panelCamadas;
    private int dotSize = TAMANHO_PONTO_ORIGINAL;
    private boolean gradeLigada = false;
    private boolean brailizarLigado = false;
    // buffer só pra refresh
    private volatile boolean darRefresh = false;
    private boolean recortando = false;

    // area recortada
    protected boolean apagarAreaSelecionada = false;
    // Variáveis de seleção - início
    private Rectangle focoRetangulo; // Tracejado vermelho
    private Rectangle areaSelecionada; // Tracejado azul
    private int tipoSelecao; // Tipo de seleção escolhida
    // Variáveis de seleção - fim
    private Camada camadaAtual;
    private AreaDeTrabalhoUI areaDeTrabalhoUI;
    private Historico historico;
    private CamadaImagem fundo;
    private float zoom = 1.0F;
    private int borracha = 32;
    private static Cursor cursorAtual;
    private Papel papel;
    private File arquivoSalvo = null;
    private Comparator<Camada> comparator = new Comparator<Camada>() {
        public int compare(Camada o1, Camada o2) {
            return (o1.getOrdem() - o2.getOrdem());
        }
    };

    public AreaDeTrabalho(PainelCamadas panelCamadas, AreaDeTrabalhoUI areaDeTrabalhoUI) {
        this.panelCamadas = panelCamadas;
        this.areaDeTrabalhoUI = areaDeTrabalhoUI; // TODO: Ver se isso pode ser feito depois.
        PapelDao papelDao = new PapelDao();
        try {
            // setPapel runs redimensionar, which sets width and height to dotSize × paper points.
            // The buffers below are created afterwards so they get that size. If reading the
            // default paper fails, WIDTH and HEIGHT stay in use: 120 × 145 points at 7 pixels
            // each.
            setPapel(papelDao.getPadrao()); // Necessário criar este objeto primeiro para calcular a largura e altura do BufferdImage.
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        this.outrasCamadasEmCima = newBufferedImage(width, height);
        this.outrasCamadasEmBaixo = newBufferedImage(width, height);
        this.grade = newBufferedImage(width, height);

        SuperFerramenta caneta = new MaoLivreFerramenta(); // padrão
        desenharGrade(grade);
        caneta.setAreaTrabalho(this);
        this.historico = new Historico();

        // Cria a tela de pintura (imagem final)
        bufferedImage = newBufferedImage(width, height);

        // pinta inteiro de branco
        Graphics graphics = bufferedImage.getGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, width, height);

        setImagemDaTelaDePintura(bufferedImage);

        // nunca esquecer de ver se não é null, neu usuário
        Usuario.getInstance().seguraTela(areaDeTrabalhoUI.getTelaDePintura());
        Usuario.getInstance().setAreaTrabalho(this);

        criarFundo();

        // Inicia refresh (a cada 83 ms)
        Thread t = new Thread() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(83);
                    } catch (Exception e) {
                    }
                    refreshReal();
                }
            }
        };
        t.start();
    }

    /**
     * Cria uma camada branca no final para servir de fundo.
     */
    public void criarFundo() {
        // The background is added at the top of the list when created and marked as saved.
        this.fundo = criarNovaCamadaImagem("Fundo");
        pintarFundo();
        fundo.setSalvo(true);
        apagarFoco();
    }

    public void pintarFundo() {
        BufferedImage bi = newBufferedImage();
        Graphics graphics = bi.getGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, width, height);
        fundo.setImagemN(bi);
    }

    private void desenharGrade(BufferedImage grade) {
        Graphics graphics = grade.getGraphics();
        graphics.setColor(Color.LIGHT_GRAY);

        // Desenha as linhas horizontais a cada dotSize pixels
        for (int i = 0; i < height; i += dotSize) {
            graphics.drawLine(0, i, width, i);
        }

        // Desenha as linhas verticais a cada dotSize pixels
        for (int i = 0; i < width; i += dotSize) {
            graphics.drawLine(i, 0, i, height);
        }
    }

    public CamadaImagem criarNovaCamadaImagem(String nome) {
        CamadaImagem camada = new CamadaImagem(nome);
        camada.setImagemN(newBufferedImage(width, height));
        iniciarCamada(camada, -1); // -1 significa adiciona no topo
        new AcaoCriarCamada(camada); // adiciona histórico
        return camada;
    }

    public Camada criarNovaCamadaImagem(String nome, int indice) {
        Camada camada = new CamadaImagem(nome);
        camada.setImagemN(newBufferedImage(width, height));
        iniciarCamada(camada, indice); // -1 significa adiciona no topo
        new AcaoCriarCamada(camada); // adiciona histórico
        return camada;
    }


    public Camada criarCamadaBraille(String nome) {
        Camada camada = new CamadaBraille(nome);
        iniciarCamada(camada, -1); // -1 significa adiciona no topo
        new AcaoCriarCamada(camada); // adiciona histórico
        return camada;
    }

    public CamadaVetorial criarCamadaVetorial(String nome) {
        CamadaVetorial camada = new CamadaVetorial(nome);
        iniciarCamada(camada, -1); // -1 significa adiciona no topo
        new AcaoCriarCamada(camada); // adiciona histórico
        return camada;
    }

    public Camada criarCamadaTexto(String nome) {
        Camada camada = new CamadaTexto(nome);
        iniciarCamada(camada, -1); // -1 significa adiciona no topo
        new AcaoCriarCamada(camada); // adiciona histórico
        return camada;
    }

    /**
     * The list keeps the top layer last, while the panel keeps it at position 0. size is taken
     * before the insert, so inserting at list index 1 among 3 layers puts the panel row at 3 - 1 =
     * 2.
     */
    private void iniciarCamada(Camada camada, int indice) {
        int size = listCamada.size();
        if (indice == -1) {
            listCamada.add(camada);
        } else {
            listCamada.add(indice, camada);
        }
        Usuario.getInstance().escolherCamada(camada);
        List<Camada> list = new ArrayList<Camada>();
        list.add(camada);
        Usuario.getInstance().escolherCamadas(list);

        CamadaUI camadaUI = new CamadaUI(camada);
        if (indice == -1) {
            panelCamadas.addCamada(camadaUI, 0);
        } else {
            panelCamadas.addCamada(camadaUI, (size - indice));
        }

        onChangeCamada(camada);
    }

    public void onChangeCamada(Camada camadaAtual) {
        this.camadaAtual = camadaAtual;
        criarCache(camadaAtual);
    }

    /**
     * Splits the sorted layers into two composed images. Visible layers ordered before camadaAtual
     * go to outrasCamadasEmBaixo, those after it to outrasCamadasEmCima. camadaAtual itself is
     * left out so refreshReal can draw it live in between. If camadaAtual is not in the list,
     * outrasCamadasEmBaixo keeps its previous image and every visible layer lands in
     * outrasCamadasEmCima.
     */
    private void criarCache(Camada camadaAtual) {
        BufferedImage bi = newBufferedImage(width, height);
        Graphics graphics = bi.getGraphics();
        // Sorts listCamada in place, ascending by getOrdem, so lower ordem is drawn first and ends
        // up underneath.
        Collections.sort(listCamada, comparator);
        int t = listCamada.size();
        // Desenha todas as camadas dentro de um Buffer, cuidando para que as
        // camadas de cima fiquem acima das demais.
        for (int i = 0; i < t; i++) {
            Camada camada = listCamada.get(i);
            if (camada.equals(camadaAtual)) {// cria cache da camada de baixo e de cima.
                outrasCamadasEmBaixo = bi;
                bi = newBufferedImage(width, height); // cria nova camada
                graphics = bi.getGraphics();
            } else if (camada.isVisivel()) {
                // Layer positions are kept in points; multiplying by dotSize gives pixels, e.g. x
                // = 3 with dotSize 7 draws at pixel 21.
                graphics.drawImage(camada.getImagem(), camada.getX() * dotSize, camada.getY() * dotSize, null);
            }
        }
        outrasCamadasEmCima = bi;
    }

    /**
     * Gera a versão do trabalho em tamanho original. Cada CamadaImagem é
     * reduzida tomando o pixel central de cada ponto.
     *
     * @return
     */
    public BufferedImage getImagemOriginal() {
        int black = Color.BLACK.getRGB();
        BufferedImage bi = newBufferedImage(this.width, this.height);
        // draw all layers
        for (Camada camada : listCamada) {
            if (camada.isVisivel()) {
                if (camada instanceof CamadaImagem) {
                    // desenha ponto a ponto com transparência
                    int x = 0;
                    int y = 0;
                    BufferedImage imagem = camada.getImagem();
                    int height = imagem.getHeight();
                    int width = imagem.getWidth();
                    BufferedImage imagemProporcional = newBufferedImage(width, height);
                    // Samples the center pixel of each dot cell. With dotSize 7 the columns read
                    // are 3, 10, 17 and so on. An 840-pixel-wide layer becomes 120 output pixels.
                    for (int i = dotSize / 2; i < height; i += dotSize) {
                        for (int j = dotSize / 2; j < width; j += dotSize) {
                            try {
                                if (black == imagem.getRGB(j, i)) {
                                    imagemProporcional.setRGB(x, y, black);
                                }
                            } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            x++;
                        }
                        x = 0;
                        y++;
                    }
                    // The reduced image is already in points, so the layer position is used
                    // without multiplying by dotSize.
                    bi.getGraphics().drawImage(imagemProporcional, camada.getX(), camada.getY(), null);
                } else { // other types of layer
                    bi.getGraphics().drawImage(camada.getImagemOriginal(), camada.getX(), camada.getY(), null);
                }
            }
        }
        return bi;
    }

    /**
     * Gera a versão de edição do trabalho. Todas as camadas sim.
     *
     * @return
     * @throws Exception
     */
    public BufferedImage getImagemLimpa() throws Exception {
        BufferedImage imagemRetorno = newBufferedImage();
        Graphics graphics = imagemRetorno.getGraphics();
        graphics.drawImage(outrasCamadasEmBaixo, 0, 0, null);
        // Works on a clone so turning focus off does not change the live layer. camadaAtual must
        // not be null.
        Camada camadaNova = (Camada) camadaAtual.clone();
        camadaNova.setFocus(false);
        graphics.drawImage(camadaNova.getImagem(), camadaNova.getX() * dotSize, camadaNova.getY() * dotSize, null);
        graphics.drawImage(outrasCamadasEmCima, 0, 0, null);

        return imagemRetorno;
    }

    public BufferedImage getBufferedImage() {
        return bufferedImage;
    }

    public void setBufferedImage(BufferedImage bufferedImage) {
        this.bufferedImage = bufferedImage;
    }

    /**
     * Esse método carrega o bufferedImage novamente com todas as camadas e
     * desenha o foco se tiver foco.
     */
    protected void refreshReal() { // novo refresh
        if (darRefresh == false) {
            return;
        }

        // The flag is cleared before drawing, so a refresh() requested while this pass runs is
        // picked up on the next tick.
        darRefresh = false;

        Graphics graphics;

        // The braille preview composes the chosen layer between the caches even when it is hidden,
        // then converts the result with tolerance 0. That is a limit of 65000, so every cell
        // except near-white opaque ones gets a dot.
        if (brailizarLigado) {
            BufferedImage pre = newBufferedImage(width, height);
            Camada camadaEscolhida = Usuario.getInstance().getCamadaEscolhida();

            pre.getGraphics().drawImage(outrasCamadasEmBaixo, 0, 0, null);
            pre.getGraphics().drawImage(camadaEscolhida.getImagem(), camadaEscolhida.getX() * dotSize,
                    camadaEscolhida.getY() * dotSize, null);
            pre.getGraphics().drawImage(outrasCamadasEmCima, 0, 0, null);

            // A new image is built on each pass instead of clearing the old one, so the image
            // already handed to the screen is not drawn over.
            this.bufferedImage = newBufferedImage(width, height);
            graphics = bufferedImage.getGraphics();
            graphics.drawImage(brailizar(pre, 0, dotSize, camadaEscolhida.isInvertido()), 0, 0, null);
            // Desenha grade se estiver ligada
            if (gradeLigada) {
                graphics.drawImage(grade, 0, 0, null);
            }
        } else { // brailizar desabilitado

            this.bufferedImage = newBufferedImage(width, height);
            graphics = bufferedImage.getGraphics();
            Camada camadaEscolhida = Usuario.getInstance().getCamadaEscolhida();
            graphics.drawImage(outrasCamadasEmBaixo, 0, 0, null);

            if (camadaEscolhida.isVisivel()) {
                graphics.drawImage(camadaEscolhida.getImagem(), camadaEscolhida.getX() * dotSize,
                        camadaEscolhida.getY() * dotSize, null);
            }
            graphics.drawImage(outrasCamadasEmCima, 0, 0, null);
            // Desenha grade se estiver ligada
            if (gradeLigada) {
                graphics.drawImage(grade, 0, 0, null);
            }
        }
        // Focus and selection are drawn after the grid, so they stay on top; they are scaled along
        // with everything else by the zoom.
        if (focoRetangulo != null) {
            desenharFoco(graphics, focoRetangulo, Color.RED);
        }
        if (areaSelecionada != null) {
            desenharSelecao(graphics, areaSelecionada, Color.BLUE);
        }
        setImagemDaTelaDePintura(bufferedImage);
    }

    private void desenharSelecao(Graphics graphics, Rectangle rectangleFoco, Color cor) {
        // Type 1 is rectangular; any other value draws an oval.
        if (tipoSelecao == 1) {
            desenharFoco(graphics, rectangleFoco, cor); // Retangular
        } else { // Ovalar
            Graphics2D g2d = (Graphics2D) graphics;
            g2d.setColor(cor);
            // Desenha linha pontilhada
            float[] dashes = {5, 5};
            BasicStroke stroke = new BasicStroke(1F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10F, dashes, 0F);

            g2d.setStroke(stroke);
            g2d.drawOval(rectangleFoco.x, rectangleFoco.y, rectangleFoco.width, rectangleFoco.height);
        }
    }

    // desenha retângulo tracejado.
    private void desenharFoco(Graphics graphics, Rectangle rectangleFoco, Color cor) {
        Graphics2D g2d = (Graphics2D) graphics;
        g2d.setColor(cor);
        // Desenha linha pontilhada
        float[] dashes = {5, 5};
        BasicStroke stroke = new BasicStroke(1F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10F, dashes, 0F);

        g2d.setStroke(stroke);
        g2d.drawRect(rectangleFoco.x, rectangleFoco.y, rectangleFoco.width, rectangleFoco.height);
    }

    /**
     * Recria o cache e da o refresh.
     */
    public void refreshAll() {
        if (camadaAtual != null) {
            criarCache(camadaAtual);
        }
        refresh();
    }

    public void refresh() {
        darRefresh = true;
    }

    /**
     * Cria um novo BufferdImage com o tamanho padrão da área de trabalho. O imageType
     * usado é TYPE_INT_ARGB.
     *
     * @return retorna um novo BufferedImage criado.
     */
    public BufferedImage newBufferedImage() {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * Cria um novo BufferdImage com o imageType TYPE_INT_ARGB.
     *
     * @param width  Largura do BufferedImage a ser criado.
     * @param height Altura do BufferedImage a ser criado.
     * @return retorna um novo BufferedImage criado.
     */
    public static BufferedImage newBufferedImage(int width, int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * Remove a referência à camada do array de camadas.
     *
     * @param camada
     */
    public void apagarCamada(Camada camada) {
        // Só atua se a camada existe
        int i = listCamada.indexOf(camada);
        // When equals finds nothing, a layer with the same id is removed instead.
        if (i == -1) {
            // tenta achar pelo id
            for (int j = 0; j < listCamada.size(); j++) {
                if (camada.getId() == listCamada.get(j).getId()) {
                    i = j;
                    break;
                }
            }
        }
        if (i == -1) {
            return;
        }
        listCamada.remove(i);

        // requisitar que alguém escolha uma nova camada já que a atual foi
        // apagada.
        // tem algum debaixo
        if (i > 0) {
            Usuario.getInstance().escolherCamada(listCamada.get(i - 1));
            // tem alguma acima (agora na mesma posição)
        } else if (i < listCamada.size()) {
            Usuario.getInstance().escolherCamada(listCamada.get(i));
        }
        // else: não tem camadas para escolher.

        // dar refresh
        refresh();
    }

    /**
     * Adiciona uma camada ao topo da pilha.
     *
     * @param camada
     */
    public void adicionarCamada(Camada camada) {
        System.out.println("AreaTrabalho adicionarCamada id= " + camada.getId());
        // Appends at the top without adding a panel row or rebuilding the cache, unlike
        // iniciarCamada.
        listCamada.add(camada);
        Usuario.getInstance().escolherCamada(camada);
        // dar refresh
        this.refresh();
    }

    public boolean ligaDesligaGrade() {
        this.gradeLigada = !this.gradeLigada;
        refresh();
        return gradeLigada;
    }

    public boolean ligaDesligaBrailizado() {
        this.brailizarLigado = !this.brailizarLigado;
        refresh();
        return brailizarLigado;
    }

    /**
     *
     * Tira o foco das camadas e desenha as visíveis, ignorando as CamadaImagem
     * que não estão marcadas para braillizar.
     *
     * @return Retorna o trabalho sem a grade e zoom
     */
    public BufferedImage prepararImpressao() {
        BufferedImage bi = newBufferedImage(width, height);
        Graphics graphics = bi.getGraphics();
        // Reorders listCamada in place, like criarCache.
        Collections.sort(listCamada, comparator);

        int t = listCamada.size();

        // Desenha todas as camadas dentro de um Buffer, cuidando para que as
        // camadas de cima fiquem acima das demais.
        for (int i = 0; i < t; i++) {
            Camada camada = listCamada.get(i);
            // Every layer loses its focus as a side effect of printing.
            camada.setFocus(false);
            if (camada.isVisivel()) {
                // Image layers are included only when marked for braille; all other layer types
                // always are.
                if (camada.isBraillizar() || !(camada instanceof CamadaImagem)) {
                    graphics.drawImage(camada.getImagem(), camada.getX() * dotSize, camada.getY() * dotSize, null);
                }
            }
        }
        return bi;
    }

    public void apagarFoco() {
        focoRetangulo = null;
        refresh();
    }

    public void apagarSelecao() {
        areaSelecionada = null;
        refresh();
    }

    /**
     * Desenha um retangulo na tela mostrando o "foco" da camada atual.
     *
     * @param rectangleFoco
     */
    public void desenharFoco(Rectangle rectangleFoco) {
        if (rectangleFoco == null) {
            return;
        }
        // transforma coordenada da camada em pontos
        Rectangle rec = new Rectangle(rectangleFoco.x * dotSize, rectangleFoco.y * dotSize,
                rectangleFoco.width * dotSize + dotSize, rectangleFoco.height * dotSize + dotSize);
        focoRetangulo = rec;
        refresh();
    }

    /**
     * Apenas desenha o foco da camada atual.
     */
    public void desenharFocoCamadaAtual() {
        desenharFoco(camadaAtual.getBounds());
    }

    public void desenharSelecao(Rectangle selecaoRetangulo, int tipoSelecao) {
        if (selecaoRetangulo == null) {
            return;
        }
        this.tipoSelecao = tipoSelecao;

        // The selection is relative to the current layer, so the layer offset is added before
        // scaling to pixels. No extra dot is added here, and no refresh is requested.
        Rectangle rec = new Rectangle((selecaoRetangulo.x + camadaAtual.getX()) * dotSize,
                (selecaoRetangulo.y + camadaAtual.getY()) * dotSize,
                selecaoRetangulo.width * dotSize, selecaoRetangulo.height * dotSize);

        areaSelecionada = rec;
    }

    public void brailizar(int tolerancia) {
        System.out.println("brailizar " + camadaAtual.getNome());
        camadaAtual.setBraillizar(true);
        camadaAtual.setToleranciaBraille(tolerancia);
        refresh();
    }

    /**
     * Método usado na hora de desenhar a versão Braille da obra.
     *
     * @param imagem     Imagem que será processada.
     * @param tolerancia Tolerância de brancos para gerar o ponto.
     * @param dotSize    Tamanho em pixels do comprimento da base do ponto.
     * @param invertido  Se verdadeiro, marca os pontos claros em vez dos escuros.
     * @return
     */

    public static BufferedImage brailizar(BufferedImage imagem, int tolerancia, int dotSize, boolean invertido) {
        int width = imagem.getWidth();
        int height = imagem.getHeight();

        BufferedImage retorno = newBufferedImage(width, height);
        Graphics graphics = retorno.getGraphics();
        graphics.setColor(Color.BLACK);

        // Walks the image in cells of dotSize × dotSize pixels; each cell yields either one filled
        // circle or nothing.
        for (int i = 0; i < height; i += dotSize) {
            for (int j = 0; j < width; j += dotSize) {
                int dotMedia = 0;
                int n = 0;

                boolean print = false;
                boolean hasColor = false;

                // Percorrendo todos os pixels em questão para pegar o ponto e fazer a media
                for (int x = j; x < dotSize + j && !print; x++) {
                    for (int y = i; y < dotSize + i; y++) {
                        // Cells on the right or bottom edge can reach past the image when its size
                        // is not a multiple of dotSize. getRGB then throws and is ignored, so only
                        // the in-range pixels enter the average.
                        try {
                            int rgba = imagem.getRGB(x, y);
                            int r = (rgba >> 16) & 0xFF;
                            int g = (rgba >> 8) & 0xFF;
                            int b = (rgba & 0xFF);
                            int alpha = (rgba >> 24) & 0xFF;
                            if (alpha != 0) {
                                dotMedia += (((r + g + b) / 3) * alpha);
                                n++;
                            }
                            // pontos totalmente vazios não contam como cor
                            if (rgba != 0) {
                                hasColor = true;
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                // n stays 0 when every pixel in the cell has alpha 0; such cells never get a dot,
                // and the division is skipped.
                if (n != 0) {
                    dotMedia = dotMedia / n;
                    if (hasColor) {
                        if (invertido) {
                            // The scale is gray times alpha: up to 255 × 255 = 65025 per pixel.
                            // (100 - tolerancia) × 650 maps a percentage onto that range. For
                            // tolerancia 20 the limit is 52000, so an opaque cell of gray 200 (200
                            // × 255 = 51000) gets a dot. With inverted output a cell needs to be
                            // above the limit instead.
                            if (dotMedia > (100 - tolerancia) * 650) {
                                print = true;
                            }
                        } else {
                            if (dotMedia < (100 - tolerancia) * 650) {
                                print = true;
                            }
                        }
                    }
                }

                if (print) {
                    graphics.fillOval(j, i, dotSize, dotSize);
                }
            }
        }
        return retorno;
    }

    // Mostra uma prévia do ponto na posição indicada
    public void previewPonto(int x, int y) {
        x *= dotSize;
        y *= dotSize;

        x = x - (x % dotSize);
        y = y - (y % dotSize);

        BufferedImage bi = newBufferedImage(width, height);
        Graphics graphics = bi.getGraphics();
        graphics.setColor(Color.LIGHT_GRAY);

        // Draws over the last composed image rather than the caches; the next refreshReal pass
        // replaces the preview.
        graphics.drawImage(bufferedImage, 0, 0, null);
        graphics.fillOval(x, y, dotSize, dotSize);

        setImagemDaTelaDePintura(bi);
    }

    private void setImagemDaTelaDePintura(BufferedImage bi) {
        // Lidar com zoom
        if (zoom != 1) {
            int nW = (int) (width * zoom);
            int nH = (int) (height * zoom);
            BufferedImage fastZoom = newBufferedImage(nW, nH);
            Graphics graphics = fastZoom.getGraphics();
            graphics.drawImage(bi, 0, 0, nW, nH, null);
            areaDeTrabalhoUI.getTelaDePintura().setImagem(fastZoom);
        } else {
            areaDeTrabalhoUI.getTelaDePintura().setImagem(bi);
        }
    }

    public int getDotSize() {
        return dotSize;
    }

    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
        // The cache and grid are rebuilt with the new cell size, but width and height keep their
        // values. The grid image is recreated, so the old lines go.
        criarCache(camadaAtual);
        this.grade = newBufferedImage();
        desenharGrade(grade);
    }

    public void setCursor(Cursor cursor) {
        areaDeTrabalhoUI.getTelaDePintura().setCursor(cursor);
    }

    public Toolkit getToolkit() {
        return areaDeTrabalhoUI.getToolkit();
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Modifica o zoom. Valores acima de MAX_ZOOM são limitados a MAX_ZOOM.
     *
     * @param zoom
     */
    public void setZoom(float zoom) {
        // Only the upper bound is enforced. No refresh is requested, so the new zoom shows on the
        // next redraw.
        if (zoom > MAX_ZOOM) {
            zoom = MAX_ZOOM;
        }
        this.zoom = zoom;
    }

    /**
     * Retorna o zoom atual.
     *
     * @return
     */
    public float getZoom() {
        return zoom;
    }

    public Historico getHistorico() {
        return historico;
    }

    public void setHistorico(Historico historico) {
        this.historico = historico;
    }

    public List<Camada> getListCamada() {
        return listCamada;
    }

    public void moverFoco(int x, int y) {
        // TODO revisar se precisa checar os limites da imagem
        if (focoRetangulo == null) {
            return;
        }
        // Moves by whole points, converted to pixels; no refresh is requested.
        focoRetangulo.x += (x * dotSize);
        focoRetangulo.y += (y * dotSize);
    }

    public Rectangle getFocoRetangulo() {
        return focoRetangulo;
    }

    public File getArquivoSalvo() {
        return arquivoSalvo;
    }

    public void setArquivoSalvo(File arquivoSalvo) {
        this.arquivoSalvo = arquivoSalvo;
    }

    /**
     * Atualiza largura e altura do papel.
     *
     * @param papel
     */
    public void setPapel(Papel papel) {
        this.papel = papel;
        redimensionar(papel.getPontosLargura(), papel.getPontosAltura());
    }

    public Papel getPapel() {
        return papel;
    }

    private void redimensionar(int intLargura, int intAltura) {
        // Layer buffers are redrawn after the new size is set so they pick it up. CamadaImagem
        // layers are not resized here.
        setWidth(getDotSize() * intLargura);
        setHeight(getDotSize() * intAltura);
        // Ajusta o tamanho de todos os buffers de camadas.
        for (Camada camada : listCamada) {
            if (camada instanceof CamadaVetorial) {
                ((CamadaVetorial) camada).redesenharBuffer();
            } else if (camada instanceof CamadaBraille) {
                ((CamadaBraille) camada).redesenharBuffer();
            } else if (camada instanceof CamadaTexto) {
                ((CamadaTexto) camada).redesenharBuffer();
            }
        }
        // The grid image is recreated because its size must follow the new width and height.
        this.grade = newBufferedImage();
        desenharGrade(grade);
    }

    public boolean isGradeLigada() {
        return gradeLigada;
    }

    public void setGradeLigada(boolean gradeLigada) {
        this.gradeLigada = gradeLigada;
    }

    public void recortarSelecao() {
        this.recortando = true;
        copiarSelecao();
    }

    public void copiarSelecao() {
        // Acts only on a selection with positive width and height. The tool is picked by
        // tipoSelecao (1 for rectangular, any other value for oval) and by the current layer's
        // type.
        if (this.areaSelecionada != null && areaSelecionada.getWidth() > 0 && areaSelecionada.getHeight() > 0) {
            try {
                if (tipoSelecao == 1) {
                    if (camadaAtual instanceof CamadaImagem) {
                        SelecaoRetangularFerramenta.selecionarRetangularImagem();
                    } else {
                        SelecaoRetangularFerramenta.selecionarRetangularOutros();
                    }
                } else {
                    if (camadaAtual instanceof CamadaImagem) {
                        SelecaoElipseFerramenta.selecionarOvalImagem();
                    } else {
                        SelecaoElipseFerramenta.selecionarOvalOutros();
                    }
                }
                // The cut flag is cleared whether the tool call returns normally or not; an
                // exception is shown, and the selection is cleared either way.
                if (isRecortando()) {
                    recortando = false;
                }
            } catch (Exception e) {
                recortando = false;
                e.printStackTrace();
                JOptionPane.showMessageDialog(GraficosTateis.getMainFrame(), "Erro: " + e.getMessage());
            }
            apagarSelecao();
            refresh();
        }
    }

    public void colarSelecao() {
        Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
        if (t != null && t.isDataFlavorSupported(DataFlavor.imageFlavor)) {

            try {
                BufferedImage bi = (BufferedImage) t.getTransferData(DataFlavor.imageFlavor);

                // The clipboard image is copied into a TYPE_INT_ARGB image whatever type it
                // arrived in.
                BufferedImage imagemFinal = newBufferedImage(bi.getWidth(), bi.getHeight());
                imagemFinal.getGraphics().drawImage(bi, 0, 0, null);

                Usuario.getInstance().getAreaTrabalho().criarNovaCamadaImagem("Cópia");

                // Criar imagem para a área
                Usuario.getInstance().getCamadaEscolhida().setImagemN(imagemFinal);

                GraficosTateis.getMainFrame().getPanelCamadas().selecionarCamada();
                Usuario.getInstance().getAreaTrabalho().refresh();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }

    public void apagarAreaSelecionada() {
        if (this.areaSelecionada != null && areaSelecionada.getWidth() > 0 && areaSelecionada.getHeight() > 0) {

            try {
                if (tipoSelecao == 1) {
                    if (camadaAtual instanceof CamadaImagem) {
                        SelecaoRetangularFerramenta.apagarAreaSelecionadaRetangularImagem();
                    } else {
                        SelecaoRetangularFerramenta.apagarAreaSelecionadaRetangularOutros();
                    }
                } else {
                    if (camadaAtual instanceof CamadaImagem) {
                        SelecaoElipseFerramenta.apagarAreaSelecionadaOvalImagem();
                    } else {
                        SelecaoElipseFerramenta.apagarAreaSelecionadaOvalOutros();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(GraficosTateis.getMainFrame(), "Erro: " + e.getMessage());
            }
            apagarSelecao();
            refresh();
        }
        // The selection is cleared even when it was empty and nothing was erased.
        apagarSelecao();
    }

    public void setTipoSelecao(int tipoSelecao) {
        this.tipoSelecao = tipoSelecao;
    }

    public int getTipoSelecao() {
        return tipoSelecao;
    }

    public boolean isRecortando() {
        return recortando;
    }

    public void setRecortando(boolean recortando) {
        this.recortando = recortando;
    }

    public Rectangle getAreaSelecionada() {
        return areaSelecionada;
    }

    public static Cursor getCursorAtual() {
        return cursorAtual;
    }

    public static void setCursorAtual(Cursor cursorAtual) {
        AreaDeTrabalho.cursorAtual = cursorAtual;
    }

    public AreaDeTrabalhoUI getAreaDeTrabalhoUI() {
        return areaDeTrabalhoUI;
    }

    public int getBorracha() {
        return borracha;
    }

    public void setBorracha(int borracha) {
        this.borracha = borracha;
    }
}
