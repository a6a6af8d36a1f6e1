/*
 * Checks that a Stack with a gap of 5 counts that gap between its children in its preferred size.
 */
package com.talsarel.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class StackTest {

    @Test
    void preferredSizeHoldsTheGapsBetweenChildren() {
        // The 5 is the gap that the expected size counts; the two booleans are passed as they
        // stand.
        final JPanel panel = new JPanel(new Stack(true, false, 5));
        final Dimension size = new Dimension(20, 10);
        panel.add(new Box.Filler(size, size, size));
        panel.add(new Box.Filler(size, size, size));
        panel.add(new Box.Filler(size, size, size));
        // Three 10-pixel-high fillers and two 5-pixel gaps make 40, with no gap before the first
        // or after the last; the width is the widest child, 20.
        assertEquals(new Dimension(20, 3 * 10 + 2 * 5), panel.getPreferredSize());
    }
}
