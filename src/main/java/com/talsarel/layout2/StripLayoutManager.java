/*
 * Lays the visible components one after another along an axis, each stretched across the
 * container, with Extent gaps between them. getPieces builds one list from the optional leading
 * gap, then each component followed by the gap stored for it in the gaps map. getExtents gives
 * every piece a minimum, preferred and maximum length. getLayoutSize sums these along the axis and
 * takes the widest component across it, while layoutSpace starts each piece at its preferred
 * length, shares out the surplus or shortfall, then places the components in order.
 */
package com.talsarel.layout2;

import com.talsarel.layout.InsetLayoutManager;
import com.talsarel.layout.Insets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays the visible components in a row or a column, each followed by the
 * {@link Extent} gap it was added with, each spanning the container across.
 */
public class StripLayoutManager
extends InsetLayoutManager
implements LayoutManager2
{
	private final Axis axis;
	private final Extent leading;
	private final Map<Component, Extent> gaps = new HashMap<Component, Extent>();

	public StripLayoutManager(final Axis axis)
	{
		this(axis, null);
	}

	/**
	 * @param leading the gap before the first component, or null
	 */
	public StripLayoutManager(final Axis axis, final Extent leading)
	{
		this.axis = axis;
		this.leading = leading;
	}

	public void addLayoutComponent(final Component comp, final Object constraints)
	{
		// Constraints must be an Extent or null; null stores no gap, so the next piece follows the
		// component directly.
		gaps.put(comp, (Extent) constraints);
	}

	@Override
	public void removeLayoutComponent(final Component comp)
	{
		gaps.remove(comp);
	}

	public Dimension maximumLayoutSize(final Container target)
	{
		final Component[] components = com.talsarel.layout.Util.getVisibleComponentArray(target);
		return new Insets(target).unset(getLayoutSize(com.talsarel.layout.Util.SIZE_MAX, components, null));
	}

	public float getLayoutAlignmentX(final Container target)
	{
		return 0.5f;
	}

	public float getLayoutAlignmentY(final Container target)
	{
		return 0.5f;
	}

	public void invalidateLayout(final Container target)
	{
	}

	/**
	 * @return the leading gap, then each component followed by its gap
	 */
	private List<Object> getPieces(final Component[] components)
	{
		final List<Object> pieces = new ArrayList<Object>();
		if (leading != null)
			pieces.add(leading);
		for (final Component c : components)
		{
			pieces.add(c);
			if (gaps.get(c) != null)
				pieces.add(gaps.get(c));
		}
		return pieces;
	}

	/**
	 * @return the minimum, preferred and maximum extents of a component or a gap
	 */
	private static int[] getExtents(final Object piece, final Axis xy)
	{
		if (piece instanceof Extent)
		{
			final Extent gap = (Extent) piece;
			// A fill gap may grow to Short.MAX_VALUE, so FAT_FILL gives {8, 8, 32767}, while a
			// fixed gap keeps its pixel count at every size.
			return new int[] { gap.pixels, gap.pixels, gap.isFill ? Short.MAX_VALUE : gap.pixels };
		}
		final Component c = (Component) piece;
		return new int[] { Util.extent(c, xy, LayoutType.MINIMUM), Util.extent(c, xy, LayoutType.PREFERRED), Util.extent(c, xy, LayoutType.MAXIMUM) };
	}

	@Override
	public Dimension getLayoutSize(final com.talsarel.layout.Util.SizeRequestType type, final Component[] components, final Rectangle layoutSpace)
	{
		// Picks the column of each extents triple: 0 for minimum, 2 for maximum, and 1 for any
		// other request.
		final int i = (type == com.talsarel.layout.Util.SIZE_MIN) ? 0 : (type == com.talsarel.layout.Util.SIZE_MAX) ? 2 : 1;
		final Axis across = (axis == Axis.X) ? Axis.Y : Axis.X;
		int alongSum = 0;
		int acrossMax = 0;
		for (final Object piece : getPieces(components))
		{
			// Gaps add to the length along the axis, but not to the breadth across it.
			alongSum += getExtents(piece, axis)[i];
			if (piece instanceof Component)
				acrossMax = Math.max(acrossMax, getExtents(piece, across)[i]);
		}
		return (axis == Axis.X) ? new Dimension(alongSum, acrossMax) : new Dimension(acrossMax, alongSum);
	}

	@Override
	public void layoutSpace(final Component[] components, final Rectangle layoutSpace)
	{
		final List<Object> pieces = getPieces(components);
		final int n = pieces.size();
		final int[][] extents = new int[n][];
		final int[] sizes = new int[n];
		// This is the room left once every piece takes its preferred length; for example, 100
		// pixels with pieces of 30, 4 and 30 leaves 36.
		int free = (axis == Axis.X) ? layoutSpace.width : layoutSpace.height;
		for (int i = 0; i < n; i++)
		{
			extents[i] = getExtents(pieces.get(i), axis);
			sizes[i] = extents[i][1];
			free -= sizes[i];
		}

		// Free room goes to the pieces below their maximum, lack of room is taken from those above their minimum.
		final int sign = (free > 0) ? 1 : -1;
		final int limit = (free > 0) ? 2 : 0;
		int rest = Math.abs(free);
		while (rest > 0)
		{
			int count = 0;
			for (int i = 0; i < n; i++)
				if (sign * (extents[i][limit] - sizes[i]) > 0)
					count++;
			// Every piece is at its limit, so extra room stays unused or the components run past
			// the space.
			if (count == 0)
				break;
			// Each piece gets at least one pixel, so a rest smaller than count still shrinks; a
			// rest of 5 over 2 pieces gives 2 and 2, then 1 in a second round.
			final int share = Math.max(1, rest / count);
			for (int i = 0; i < n && rest > 0; i++)
			{
				final int room = Math.min(share, Math.max(0, sign * (extents[i][limit] - sizes[i])));
				sizes[i] += sign * room;
				rest -= room;
			}
		}

		int at = (axis == Axis.X) ? layoutSpace.x : layoutSpace.y;
		for (int i = 0; i < n; i++)
		{
			if (pieces.get(i) instanceof Component)
			{
				final Component c = (Component) pieces.get(i);
				if (axis == Axis.X)
					c.setBounds(at, layoutSpace.y, sizes[i], layoutSpace.height);
				else
					c.setBounds(layoutSpace.x, at, layoutSpace.width, sizes[i]);
			}
			// Gaps move the position forward, but only components get bounds.
			at += sizes[i];
		}
	}
}
