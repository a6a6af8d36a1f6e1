/*
 * Abstract adapter that turns each Swing actionPerformed call into a call of the subclass's signal
 * method.
 */
package com.talsarel.signal;

import java.awt.event.ActionEvent;

public abstract class ActionListener
implements Signalee, java.awt.event.ActionListener
{
	@Override
	public void actionPerformed(final ActionEvent e)
	{
		signal();
	}


	@Override
	public abstract void signal();
}
