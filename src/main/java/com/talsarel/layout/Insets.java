package com.talsarel.layout;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * A container's insets, taken off a rectangle or added to a size.
 */
public class Insets {
    private final java.awt.Insets insets;

    public Insets(Container container) {
        insets = container.getInsets();
    }

    /**
     * @return the rectangle shrunk by the insets
     */
    public Rectangle inset(Rectangle r) {
        return new Rectangle(r.x + insets.left, r.y + insets.top,
                r.width - insets.left - insets.right, r.height - insets.top - insets.bottom);
    }

    /**
     * @return the size grown by the insets
     */
    public Dimension unset(Dimension d) {
        return new Dimension(d.width + insets.left + insets.right, d.height + insets.top + insets.bottom);
    }
}
