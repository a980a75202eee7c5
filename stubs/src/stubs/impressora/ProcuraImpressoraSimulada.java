// STAND-IN: impressora braille simulada, para rodar e testar o programa sem uma impressora braille.
package stubs.impressora;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;

/**
 * Mostra a impressora braille simulada ao PrintServiceLookup, pelo arquivo
 * META-INF/services/javax.print.PrintServiceLookup, quando os stubs estão no class path.
 */
public class ProcuraImpressoraSimulada extends PrintServiceLookup {

	private static final PrintService IMPRESSORA = new ImpressoraBrailleSimulada();

	@Override
	public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
		if (flavor == null || IMPRESSORA.isDocFlavorSupported(flavor)) {
			return new PrintService[] { IMPRESSORA };
		}
		return new PrintService[0];
	}

	@Override
	public PrintService[] getPrintServices() {
		return new PrintService[] { IMPRESSORA };
	}

	@Override
	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
		return new MultiDocPrintService[0];
	}

	@Override
	public PrintService getDefaultPrintService() {
		return IMPRESSORA;
	}
}
