/*
 * Checks StripLayoutManager sizes and placement. The strip's sizes are expected to sum the border,
 * the gaps and each child's size along the axis, and to take the largest child across. When laid
 * out, free room goes to fill gaps and to children that can grow, up to their maximum, and a lack
 * of room shrinks the children down to their minimum.
 */
package com.talsarel.layout2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.junit.jupiter.api.Test;

class StripLayoutManagerTest
{
	/**
	 * Box.Filler with the given minimum, preferred and maximum along X; the across size is the
	 * same for minimum and preferred, but the maximum across is 10 larger, so maximum sizes take a
	 * different across value.
	 */
	private static Component box(final int min, final int pref, final int max, final int across)
	{
		return new Box.Filler(new Dimension(min, across), new Dimension(pref, across), new Dimension(max, across + 10));
	}

	@Test
	void sizesSumAlongTheAxisWithTheGapsAndTakeTheLargestAcross()
	{
		final JPanel row = new JPanel(new StripLayoutManager(Axis.X, Extent.FIXED_4));
		// EmptyBorder takes top, left, bottom, right: 1, 2, 3 and 4.
		row.setBorder(new EmptyBorder(1, 2, 3, 4));
		row.add(box(10, 20, 20, 10), Extent.FILL);
		row.add(box(5, 30, 50, 20), Extent.FAT_FILL);
		row.add(box(5, 5, 5, 5));
		// Preferred: border 2, the strip gap 4, then 20, the FILL gap of 0, 30, the FAT_FILL gap
		// of 8, 5 and 4. Across: the tallest child, 20, plus the top and bottom border.
		assertEquals(new Dimension(2 + 4 + 20 + 0 + 30 + 8 + 5 + 4, 1 + 20 + 3), row.getPreferredSize());
		assertEquals(new Dimension(2 + 4 + 10 + 0 + 5 + 8 + 5 + 4, 1 + 20 + 3), row.getMinimumSize());
		// Each fill gap counts as Short.MAX_VALUE in the maximum, and the maximum across uses the
		// larger maximum height, 30.
		assertEquals(new Dimension(2 + 4 + 20 + Short.MAX_VALUE + 50 + Short.MAX_VALUE + 5 + 4, 1 + 30 + 3), row.getMaximumSize());

		final JPanel column = new JPanel(new StripLayoutManager(Axis.Y));
		column.add(box(10, 20, 20, 10), Extent.THICK);
		column.add(box(5, 30, 50, 20));
		// The column has no leading gap: 10, the THICK gap of 8, then 20; its width is the widest
		// child, 30.
		assertEquals(new Dimension(30, 10 + 8 + 20), column.getPreferredSize());
	}

	@Test
	void freeRoomGoesToFillsAndGrowersUpToTheirMaximumLackOfRoomDownToTheMinimum()
	{
		final JPanel row = new JPanel(new StripLayoutManager(Axis.X, Extent.FIXED_4));
		row.setBorder(new EmptyBorder(1, 2, 3, 4));
		final Component fixed = box(10, 20, 20, 10);
		final Component grower = box(5, 30, 50, 20);
		row.add(fixed, Extent.FILL);
		row.add(grower);

		// 100 pixels more than preferred: fixed cannot pass its maximum of 20, grower takes 20 to
		// reach 50, and the FILL gap after fixed takes the other 80.
		row.setSize(2 + 4 + 20 + 30 + 4 + 100, 40);
		row.doLayout();
		// x 6 is the left border plus the strip gap; across, every child fills the 36 inside
		// pixels, even past its maximum across.
		assertEquals(new Rectangle(6, 1, 20, 36), fixed.getBounds());
		assertEquals(new Rectangle(6 + 20 + 80, 1, 50, 36), grower.getBounds());

		// 18 pixels short of preferred: here the loss is split evenly, 9 each, so fixed goes from
		// 20 to 11 and grower from 30 to 21.
		row.setSize(2 + 4 + 20 + 30 + 4 - 18, 40);
		row.doLayout();
		assertEquals(new Rectangle(6, 1, 11, 36), fixed.getBounds());
		assertEquals(new Rectangle(6 + 11, 1, 21, 36), grower.getBounds());

		// With no room at all both stay at their minimum, 10 and 5, and run past the panel.
		row.setSize(0, 40);
		row.doLayout();
		assertEquals(new Rectangle(6, 1, 10, 36), fixed.getBounds());
		assertEquals(new Rectangle(6 + 10, 1, 5, 36), grower.getBounds());
	}
}
