package br.org.brilemex.graficostateis.historico;

import br.org.brilemex.graficostateis.modelo.Papel;
import br.org.brilemex.graficostateis.ui.AreaDeTrabalho;

/**
 * Undo step for changing the paper. It keeps the paper from before and after, and the work area to
 * apply them to. All three are set through setters, and the class never adds itself to the
 * history.
 */
public class AcaoPapel implements Acao
{

    private Papel papelAnterior;
    private Papel papelPosterior;
    private AreaDeTrabalho areaDeTrabalho;

    public void desfazer()
    {
	// The view is refreshed after setPapel so it redraws with the restored paper.
	this.areaDeTrabalho.setPapel(this.papelAnterior);
	this.areaDeTrabalho.refreshAll();
    }

    public void refazer()
    {
	this.areaDeTrabalho.setPapel(this.papelPosterior);
	this.areaDeTrabalho.refreshAll();
    }

    /**
     * @return the areaDeTrabalho
     */
    public AreaDeTrabalho getAreaDeTrabalho()
    {
	return areaDeTrabalho;
    }

    /**
     * @param areaDeTrabalho the areaDeTrabalho to set
     */
    public void setAreaDeTrabalho(AreaDeTrabalho areaDeTrabalho)
    {
	this.areaDeTrabalho = areaDeTrabalho;
    }

    /**
     * @return the papelAnterior
     */
    public Papel getPapelAnterior()
    {
	return papelAnterior;
    }

    /**
     * @param papelAnterior the papelAnterior to set
     */
    public void setPapelAnterior(Papel papelAnterior)
    {
	this.papelAnterior = papelAnterior;
    }

    /**
     * @return the papelPosterior
     */
    public Papel getPapelPosterior()
    {
	return papelPosterior;
    }

    /**
     * @param papelPosterior the papelPosterior to set
     */
    public void setPapelPosterior(Papel papelPosterior)
    {
	this.papelPosterior = papelPosterior;
    }

}
