// STAND-IN: impressora braille simulada, para rodar e testar o programa sem uma impressora braille.
package stubs.impressora;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

/**
 * Serviço do javax.print: os bytes de cada trabalho são acrescentados, uma vez por cópia, ao arquivo
 * da propriedade "monet.impressora.arquivo" (padrão: impressora-braille.bin na pasta de trabalho).
 */
public class ImpressoraBrailleSimulada implements PrintService {

	public static final String NOME = "Impressora Braille Simulada";
	private static final DocFlavor[] SABORES = { DocFlavor.INPUT_STREAM.AUTOSENSE,
			DocFlavor.INPUT_STREAM.TEXT_PLAIN_HOST, DocFlavor.INPUT_STREAM.TEXT_PLAIN_US_ASCII };

	static String getArquivo() {
		return System.getProperty("monet.impressora.arquivo", "impressora-braille.bin");
	}

	public String getName() {
		return NOME;
	}

	public DocPrintJob createPrintJob() {
		return new Trabalho();
	}

	public DocFlavor[] getSupportedDocFlavors() {
		return SABORES.clone();
	}

	public boolean isDocFlavorSupported(DocFlavor flavor) {
		for (DocFlavor f : SABORES) {
			if (f.equals(flavor)) {
				return true;
			}
		}
		return false;
	}

	public PrintServiceAttributeSet getAttributes() {
		HashPrintServiceAttributeSet set = new HashPrintServiceAttributeSet();
		set.add(new PrinterName(NOME, null));
		return set;
	}

	@SuppressWarnings("unchecked")
	public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
		return (T) getAttributes().get(category);
	}

	/**
	 * Listeners are ignored, so no service attribute events are ever sent.
	 */
	public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
	}

	public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
	}

	public Class<?>[] getSupportedAttributeCategories() {
		return new Class<?>[] { Copies.class };
	}

	public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
		return true;
	}

	public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
		return Copies.class.equals(category) ? new Copies(1) : null;
	}

	public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor,
			AttributeSet attributes) {
		return null;
	}

	public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) {
		return true;
	}

	public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
		return null;
	}

	public ServiceUIFactory getServiceUIFactory() {
		return null;
	}

	/**
	 * Um trabalho: lê todos os bytes do documento e os grava no arquivo, uma vez por cópia.
	 */
	class Trabalho implements DocPrintJob {

		private List<PrintJobListener> ouvintes = new ArrayList<PrintJobListener>();

		public PrintService getPrintService() {
			return ImpressoraBrailleSimulada.this;
		}

		public PrintJobAttributeSet getAttributes() {
			return new HashPrintJobAttributeSet();
		}

		public void addPrintJobListener(PrintJobListener listener) {
			ouvintes.add(listener);
		}

		public void removePrintJobListener(PrintJobListener listener) {
			ouvintes.remove(listener);
		}

		public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) {
		}

		public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
		}

		/**
		 * Instead of sending to a device, the document's bytes are appended to a local file, once
		 * per copy. Copies is the only request attribute read, and the job's attributes are an
		 * empty new set each time, whereas a javax.print job reports its own attributes.
		 */
		public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
			int copias = 1;
			if (attributes != null && attributes.get(Copies.class) != null) {
				copias = ((Copies) attributes.get(Copies.class)).getValue();
			}
			try {
				InputStream in = doc.getStreamForBytes();
				byte[] bytes = in.readAllBytes();
				in.close();
				OutputStream out = new FileOutputStream(getArquivo(), true);
				for (int i = 0; i < copias; i++) {
					out.write(bytes);
				}
				out.close();
			} catch (IOException e) {
				for (PrintJobListener l : ouvintes) {
					l.printJobFailed(new PrintJobEvent(this, PrintJobEvent.JOB_FAILED));
				}
				throw new PrintException(e);
			}
			for (PrintJobListener l : ouvintes) {
				l.printJobCompleted(new PrintJobEvent(this, PrintJobEvent.JOB_COMPLETE));
			}
		}
	}
}
