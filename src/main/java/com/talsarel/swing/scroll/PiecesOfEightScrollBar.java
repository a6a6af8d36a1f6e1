/*
 * Scroll bar whose steps scale with the visible extent: a unit step is one eighth of it and a
 * block step seven eighths, and the overloads that take a direction return the same values.
 */
package com.talsarel.swing.scroll;

import javax.swing.JScrollBar;

/**
 * A {@link JScrollBar} that returns one-eighth of the extent as a unit increment.
 */
class PiecesOfEightScrollBar extends JScrollBar {

    public PiecesOfEightScrollBar(int orientation) {
        super(orientation);
    }

    @Override
    public int getUnitIncrement(int direction) {
        return getUnitIncrement();
    }

    @Override
    public int getBlockIncrement(int direction) {
        return getBlockIncrement();
    }

    @Override
    public int getBlockIncrement() {
        int extent = getModel().getExtent();
        // Integer math: an extent of 100 gives 87 here and 12 for a unit step, and any extent
        // under 8 makes the unit step zero.
        return extent * 7 / 8;
    }

    @Override
    public int getUnitIncrement() {
        int extent = getModel().getExtent();
        return extent / 8;
    }

}
