/*
 * Records a text edit on a braille layer. The constructor clones the current text as the original
 * and registers the entry. setNovoTexto must supply the new text before any redo. Undo and redo
 * each replace the layer's object list with a new list holding only one text, then redraw the
 * buffer, revalidate the layer panel and refresh the workspace.
 */
package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.GraficosTateis;
import br.org.brilemex.graficostateis.modelo.Camada;
import br.org.brilemex.graficostateis.modelo.CamadaBraille;
import br.org.brilemex.graficostateis.modelo.Texto;
import br.org.brilemex.graficostateis.modelo.TextoBraille;
import br.org.brilemex.graficostateis.modelo.Usuario;

import java.util.ArrayList;

public class AcaoEscreverBraille implements Acao
{

    private CamadaBraille camadaBraille;
    private TextoBraille textoNovo;
    private TextoBraille textoOriginal;
    
    public AcaoEscreverBraille(CamadaBraille camadaBraille, Texto texto)
    {
	// If the clone or the cast to TextoBraille throws, the exception is swallowed and the entry is
	// not registered, although camadaBraille has already been set.
	try
	{
	    this.camadaBraille = camadaBraille;
	    textoOriginal = (TextoBraille) texto.clone();
            System.out.println("Refe Camada =" + camadaBraille);
	    Usuario.getInstance().getAreaTrabalho().getHistorico().adicionarAcao(this);
	} catch (Exception ex)
	{
	}
    }

    public void desfazer()
    {
	// A fresh list is used, so any other objects on the layer are dropped and exactly one text
	// remains.
	camadaBraille.setObjetos(new ArrayList<>());
	camadaBraille.getObjetos().add(textoOriginal);

	camadaBraille.redesenharBuffer();

	GraficosTateis.getMainFrame().getPanelCamadas().revalidate();
	Usuario.getInstance().getAreaTrabalho().refreshAll();

    }

    public void refazer()
    {
	camadaBraille.setObjetos(new ArrayList<>());
	camadaBraille.getObjetos().add(textoNovo);

	camadaBraille.redesenharBuffer();

	GraficosTateis.getMainFrame().getPanelCamadas().revalidate();
	Usuario.getInstance().getAreaTrabalho().refreshAll();
    }

    /**
     * @return the camada
     */
    public Camada getCamada()
    {
	return camadaBraille;
    }

    /**
     * @param camada the camada to set
     */
    public void setCamada(Camada camada)
    {
	// Any layer that is not a CamadaBraille makes this cast throw ClassCastException.
	this.camadaBraille = (CamadaBraille) camada;
    }

    public void setNovoTexto(TextoBraille texto)
    {
	// The new text is kept by reference, unlike the original, which is cloned.
	this.textoNovo = texto;
    }
}
