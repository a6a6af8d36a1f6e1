/*
 * Helpers for Swing layout. setMaximumHeight caps a component's maximum height. extent reads a
 * component's minimum, preferred or maximum size along one axis and bounds it by 0 and
 * Short.MAX_VALUE. toStringExtents combines three extent calls with the current size for debugging
 * output.
 */
package com.talsarel.layout2;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;

public class Util
{
	public static JComponent setMaximumHeight(final JComponent c, final int maximumHeight)
	{
		final Dimension maximumSize = c.getMaximumSize();
		maximumSize.height = maximumHeight;
		c.setMaximumSize(maximumSize);
		return c;
	}

	public static int extent(final Component c, final Axis xy, final LayoutType layoutType)
	{
		int result;
		if (layoutType == LayoutType.PREFERRED)
			result = (xy == Axis.X) ? c.getPreferredSize().width : c
					.getPreferredSize().height;
		else if (layoutType == LayoutType.MINIMUM)
			result = (xy == Axis.X) ? c.getMinimumSize().width : c
					.getMinimumSize().height;
		else
		{
			assert layoutType == LayoutType.MAXIMUM;
			result = (xy == Axis.X) ? c.getMaximumSize().width : c
					.getMaximumSize().height;
		}
		// A value below Short.MIN_VALUE is mapped to Short.MAX_VALUE before bounding, so an
		// overflowed size counts as the largest extent rather than zero.
		if (result < Short.MIN_VALUE)
			result = Short.MAX_VALUE;
		return com.talsarel.ints.Util.forceBetween(0, result, Short.MAX_VALUE);
	}
	
	public static String toStringExtents(final Component c, final Axis axis) {
		int min = extent(c,axis,LayoutType.MINIMUM);
		int mid = extent(c,axis,LayoutType.PREFERRED);
		int max = extent(c,axis,LayoutType.MAXIMUM);
		int current = (axis==Axis.X) ? c.getSize().width : c.getSize().height; 
		return "["+min+","+mid+","+max+","+current+"]";
	}
}
