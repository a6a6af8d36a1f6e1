/*
 * Reports whether the caller runs on the Swing event dispatch thread.
 */
package com.talsarel.loop;

import javax.swing.SwingUtilities;

public class Util
{
	public static boolean isGuiThread()
	{
		return SwingUtilities.isEventDispatchThread();
	}

	public static boolean isBackThread()
	{
		return !isGuiThread();
	}
}
