/*
 * Swing frame subclass that places up to five components in the content pane's BorderLayout slots.
 * It forwards resize and move requests, given as screen percentages, to the awt Util helpers. On a
 * window-closing event with EXIT_ON_CLOSE it hides and disposes the frame before the inherited
 * handling runs.
 */
package com.talsarel.swing;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Random;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class JFrame
extends javax.swing.JFrame
{
	@Override
	protected void processWindowEvent(final WindowEvent e)
	{
		final boolean isCloseEvent = e.getID() == WindowEvent.WINDOW_CLOSING;
		final boolean isExitOnClose = getDefaultCloseOperation() == javax.swing.JFrame.EXIT_ON_CLOSE;
		final boolean aboutToExit = isCloseEvent && isExitOnClose;
		// Hiding and disposing here runs before super.processWindowEvent, which calls System.exit
		// for EXIT_ON_CLOSE, so the window is gone and its resources are released before the VM
		// stops.
		if (aboutToExit)
		{
			setVisible(false);
			dispose();
		}
		super.processWindowEvent(e);
	}
	
	private WindowListener exitOnCloseListener 
		= new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run()
					{
						System.exit(0);
					}});
			}};

	private static final Object[] CONSTRAINTS
				= { java.awt.BorderLayout.CENTER ,
					java.awt.BorderLayout.NORTH ,
					java.awt.BorderLayout.SOUTH ,
					java.awt.BorderLayout.EAST ,
					java.awt.BorderLayout.WEST };

	public void addComponents(final JComponent center)
	{
		final JComponent[] components = { center };
		addComponents(components);
	}
	/**
	 * Index i picks slot CONSTRAINTS[i]: 0 center, 1 north, 2 south, 3 east, 4 west. A null entry
	 * leaves its slot empty.
	 */
	public void addComponents(final JComponent components[])
	{
		if (components != null)
		{
			assert(components.length <= CONSTRAINTS.length);
			final Container contentPane = getContentPane();
			for (int i=components.length; i-- > 0; )
			{
				if (components[i] == null)
					continue;
				contentPane.add(components[i], CONSTRAINTS[i]);
			}
		}
	}


	public static Random random = new Random();

	public void resizeOnScreen(final int percent) 
	{
		com.talsarel.awt.Util.resizeWindow(this , percent , percent);
	}

	public void moveOnScreen(final int percentSpaceOnLeft, final int percentSpaceAtTop)
	{
		com.talsarel.awt.Util.moveWindow(this,percentSpaceOnLeft,percentSpaceAtTop); 
	}
}
