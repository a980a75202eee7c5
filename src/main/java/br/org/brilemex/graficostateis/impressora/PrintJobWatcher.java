/*
 * Registers a listener on the print job when constructed, then lets waitForDone block until the
 * job is cancelled, completes, fails or reports no more events. The flag and wait/notifyAll share
 * this object's monitor.
 */
package br.org.brilemex.graficostateis.impressora;

import javax.print.DocPrintJob;
import javax.print.event.PrintJobAdapter;
import javax.print.event.PrintJobEvent;

/**
 * Acompanha um trabalho de impressão e deixa esperar até que ele termine, falhe ou seja cancelado.
 */
class PrintJobWatcher {

	private boolean terminou = false;

	PrintJobWatcher(DocPrintJob job) {
		job.addPrintJobListener(new PrintJobAdapter() {
			public void printJobCanceled(PrintJobEvent pje) {
				terminar();
			}

			public void printJobCompleted(PrintJobEvent pje) {
				terminar();
			}

			public void printJobFailed(PrintJobEvent pje) {
				terminar();
			}

			public void printJobNoMoreEvents(PrintJobEvent pje) {
				terminar();
			}
		});
	}

	private synchronized void terminar() {
		terminou = true;
		notifyAll();
	}

	public synchronized void waitForDone() {
		try {
			// The loop guards against spurious wakeups. If the job ended before the call, the flag
			// is already true and no wait happens.
			while (!terminou) {
				wait();
			}
		} catch (InterruptedException e) {
			// Restores the interrupt status and returns even though the job may not have finished.
			Thread.currentThread().interrupt();
		}
	}
}
