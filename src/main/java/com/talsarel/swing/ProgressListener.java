/*
 * Drives a JProgressBar from progress events. The bar stays indeterminate from construction until
 * the first event, and after that each event sets its maximum and value.
 */
package com.talsarel.swing;

import com.talsarel.util.ProgressEvent;

import javax.swing.JProgressBar;

public class ProgressListener
implements ProgressEvent.Listener
{
	private JProgressBar progressBar;
	public ProgressListener(final JProgressBar progressBar) {
		this.progressBar = progressBar;
		this.progressBar.setIndeterminate(true);
	}
	@Override
	public void listen(final ProgressEvent e) {
		progressBar.setIndeterminate(false);
		progressBar.setMaximum(e.maximum);
		progressBar.setValue(e.value);
	}
	
}
