/*
 * Places components one after another along a single axis at their preferred sizes, and stretches
 * each one across the full cross-axis extent of the layout space. The size query and the layout
 * pass both collect width and height statistics from the preferred sizes. The reported size is the
 * sum along the long axis plus the gaps, and the maximum across it. When fillLong is set, space
 * left over after sizes and gaps is shared out among the components. The four shared instances use
 * no gap.
 */
package com.talsarel.layout;

import com.talsarel.ints.Statistics;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Lays out horizontally or vertically
 * (think of the HBox and VBox layouts of other languages and interfaces).
 *
 */
public class Stack extends InsetLayoutManager {

    public static final Stack HORIZONTAL = new Stack(false, false, 0);
    public static final Stack VERTICAL = new Stack(true, false, 0);
    public static final Stack HORIZONTAL_FILL = new Stack(false, true, 0);
    public static final Stack VERTICAL_FILL = new Stack(true, true, 0);

    private final boolean fillShort = true;
    private boolean fillLong = true;

    private final int gapLong;
    private final boolean isVertical;

    public Stack(boolean isVertical, boolean fillLong, int gapLong) {
        this.isVertical = isVertical;
        this.fillLong = fillLong;
        this.gapLong = gapLong;
    }


    @Override
    public Dimension getLayoutSize(Util.SizeRequestType type, Component[] components, Rectangle layoutSpace) {
        if (components.length == 0) {
            return new Dimension(0, 0);
        }

        final int totalGap = (components.length - 1) * gapLong;
        final Dimension[] sizes = Util.getSizes(components, Util.SIZE_PREF);
        // s[0] gathers widths and s[1] gathers heights, whichever direction is used.
        final Statistics[] s = getStatistics(sizes);
        if (isVertical) {
            return new Dimension(s[0].getMax(), s[1].getSum() + totalGap);
        } else {
            return new Dimension(s[0].getSum() + totalGap, s[1].getMax());
        }
    }


    @Override
    public void layoutSpace(Component[] components, Rectangle layoutSpace) {
        if (components.length == 0) {
            return;
        }

        final int totalGap = (components.length <= 1) ? 0 : (components.length - 1) * gapLong;
        final Dimension[] sizes = Util.getSizes(components, Util.SIZE_PREF);
        final Statistics[] s = getStatistics(sizes);
        final Rectangle r = new Rectangle();
        if (isVertical) {
            r.x = layoutSpace.x;
            r.y = layoutSpace.y;
            r.width = layoutSpace.width;
            int remainingFill = fillLong ? (layoutSpace.height - s[1].getSum()) : 0;
            // A negative leftover is clamped to zero, so components never shrink below their
            // preferred size. Instead they run past the layout space.
            remainingFill = Math.max(0, remainingFill - totalGap);

            for (int i = 0; i < components.length; i++) {
                // The remaining fill is divided by the number of components still to place. With
                // 10 pixels over 3 components this gives 3, then 7/2=3, then 4, so the whole
                // leftover is used and later components take the rounding excess.
                final int fill = remainingFill / (components.length - i);
                remainingFill -= fill;

                r.height = sizes[i].height + fill;
                components[i].setBounds(r);

                // The next component starts right after this one's stretched height plus the gap.
                // No gap follows the last component.
                r.y += r.height + gapLong;
            }
        } else {
            r.x = layoutSpace.x;
            r.y = layoutSpace.y;
            r.height = layoutSpace.height;

            int remainingFill = fillLong ? (layoutSpace.width - s[0].getSum()) : 0;
            // Same clamping as the vertical case, this time on width.
            remainingFill = Math.max(0, remainingFill - totalGap);

            for (int i = 0; i < components.length; i++) {
                final int fill = remainingFill / (components.length - i);
                remainingFill -= fill;

                r.width = sizes[i].width + fill;
                components[i].setBounds(r);

                r.x += r.width + gapLong;
            }
        }
    }

    private Statistics[] getStatistics(Dimension[] sizes) {
        final Statistics[] s = new Statistics[]{new Statistics(), new Statistics()};
        // Counts down through the sizes, which makes no difference for sums and maxima.
        for (int i = sizes.length; i --> 0;) {
            s[0].add(sizes[i].width);
            s[1].add(sizes[i].height);
        }
        return s;
    }
}
