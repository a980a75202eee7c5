/*
 * Prints the name of each print service that accepts auto-sensed input streams, stopping at the
 * first whose name matches exactly. To that service it sends a fixed byte array as one job named
 * Impressao, A4 size, one copy, wrapped as a SimpleDoc over an in-memory stream. Any exception
 * goes to a stack trace.
 */
package test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;

public class  TesteImpressao2 {
	public static void main(String[] args) {   
		try {   
			// Services are filtered on AUTOSENSE, and the raw control bytes are sent with that same
			// flavor, so the service passes them to the printer as they are.
			PrintService[] services = PrintServiceLookup.lookupPrintServices(
					DocFlavor.INPUT_STREAM.AUTOSENSE, null);
			for (PrintService p : services) {
				System.out.println(p.getName());
				// Exact, case-sensitive match; if no name matches, only the names are printed and
				// no job is sent.
				if (p.getName().equals("EVEREST")) {
					DocPrintJob printJob = p.createPrintJob();
					
					HashPrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
					
					aset.add(new JobName("Impressao",null));
					aset.add(MediaSizeName.ISO_A4);
					aset.add(new Copies(1));
					final byte[] bytes = {0x1B, 0x0F, 0x01, 'a', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',',
                         'x', ',', 'x', ',', 'x', ',', '3', ',', 'x', ',', '3', ',', 'x', ',', '8', ',', 'x', ',', 'x', ',',
                         '1', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',', 'x',
                         ',', '0', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',',
                         'x', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',', 'x', ',', 0x1B, 0x0F, 'a', 'b',
                         'c', 'd', 'e', 'f', 0x0A, 0x1B, 0x0C};
					
					// Echoes the bytes decoded with the platform default charset, for inspection
					// only.
					System.out.println(new String(bytes));
					InputStream stream = new ByteArrayInputStream(bytes);
					DocFlavor flavor = DocFlavor.INPUT_STREAM.AUTOSENSE;
					Doc doc = new SimpleDoc(stream, flavor, null);

					printJob.print(doc, aset);  
					
					// Ends main after the first match, so at most one job is sent.
					return;

				}
			}
		} catch (Exception e) {
			// Lookup or print failures, such as PrintException, end up here and main returns
			// normally.
			e.printStackTrace();   
		}   
	}    
}
