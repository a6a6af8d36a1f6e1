/*
 * Swing helpers. makeLabel builds a padded white-on-dark-red label. addLabel pairs such a label
 * with a component in a height-capped panel that carries the tooltip. addBorder layers borders.
 */
package com.talsarel.swing;

import com.talsarel.layout.AddFatLayoutManager;
import com.talsarel.layout.GridLayout;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class Util
{
	public static final Border LINE_BORDER = new LineBorder(Color.BLACK, 1);

	/**
	 * The new border becomes the outer part of a compound border, so calling this with A and then
	 * B draws B outside A.
	 */
	public static JComponent addBorder(final JComponent component, final Border outer) {
		final Border inner = component.getBorder();
		final Border both = inner == null
					? outer
					: BorderFactory.createCompoundBorder(outer,inner);
		component.setBorder(both);
		return component;
	}
	
	/**
	 * Maps 'c', 'l' and 't', in either case, to center, leading and trailing. Any other character
	 * throws IllegalArgumentException.
	 */
	public static int align(final char tlc) {
		switch (tlc) {
		case 'c' :
		case 'C' :
			return SwingConstants.CENTER;
		case 'l' :
		case 'L' :
			return SwingConstants.LEADING;
		case 't' :
		case 'T' :
			return SwingConstants.TRAILING;
		default :
			throw new IllegalArgumentException();
		}
	}

	public static JComponent addLabel(final Component c, final CharSequence text)
	{
		return addLabel(c,text,null);
	}
	public static JComponent addLabel(final Component c, final CharSequence text, final String toolTip)
	{
		return addLabel(c,text,toolTip, 'l');
	}
	/**
	 * The label is added before the component. The panel's maximum height is capped at 64 with its
	 * width kept, and only the panel carries the tooltip.
	 */
	public static JComponent addLabel(final Component c, final CharSequence text, final String toolTip, final char tlc)
	{
		final JComponent result = makeLabel(text, null, tlc);
		
		final JComponent pairPanel = new JPanel();
		pairPanel.setLayout(new GridLayout(0,1));
		pairPanel.add(result);
		pairPanel.add(c);
		pairPanel.setToolTipText(toolTip);
		com.talsarel.layout2.Util.setMaximumHeight(pairPanel, 64);
		
		return pairPanel;
	}
	
	public static JComponent makeLabel(final CharSequence text, final String toolTip, final char tlc) {
		final int FAT = 8;
		final JLabel label = new JLabel();
		label.setText(" " + text+ " ");
		label.setHorizontalAlignment(align(tlc));
		JComponent result = label;
		result = setWhiteOnRed(result);
		result = addFat(result,FAT,FAT);
		// This one-pixel right-side empty border is set on the panel returned by addFat, not on
		// the label.
		result.setBorder(new EmptyBorder(0,0,0,1));
		if (toolTip != null)
			result.setToolTipText(toolTip);
		return result;
	}

	public static JPanel addFat(final Component c, final int width, final int height) {
		return AddFatLayoutManager.addFat(c, width, height);
	}
	
	public static JComponent setWhiteOnRed(final JComponent component)
	{
		return setColorOnColor(component, Color.WHITE, new Color(128,0, 0));
	}
	
	public static JComponent setColorOnColor(final JComponent component, final Color fColor, final Color bColor)
	{
		component.setForeground(fColor);
		// The component must be opaque for the background colour to be painted, since a JLabel is
		// not opaque by default.
		component.setOpaque(true);
		component.setBackground(bColor);
		return component;
	}

}
