/*
 * Lays out visible children in rows at their preferred sizes, like a flow layout. The row width
 * comes from the enclosing container, expected to be a JViewport, not from the panel itself.
 * getLayout computes each child's rectangle and the total height in one pass. Sizing uses only
 * that height and width, while layoutContainer applies the rectangles as bounds.
 */
package com.talsarel.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JViewport;

/**
 * Behaves somewhat like {@link java.awt.FlowLayout}, but uses the enclosing JViewport's width as the max extent of its amoeba shape.
 *
 */
public class ParentWidthFlowLayout extends InsetLayoutManager {


    /**
     * A shared instance; it holds no per-container state.
     */
    public static final ParentWidthFlowLayout RAGGED_RIGHT = new ParentWidthFlowLayout();


    /**
     * Pixel gaps between children, also used as margins at the row edges and the top and bottom.
     */
    private int dxGap = 4;
    private int dyGap = 4;


    @Override
    protected Rectangle getLayoutRect(final Container parent) {
        Rectangle result = super.getLayoutRect(parent);
        final Container parentParent = parent.getParent();
        assert parentParent instanceof JViewport;
        if (parentParent != null) {
            // Takes the viewport's width so that rows wrap to the visible area rather than to the
            // panel's own width.
            result.width = parentParent.getSize().width;
        }
        return result;
    }

    @Override
    public Dimension getLayoutSize(Util.SizeRequestType type, Component[] components, Rectangle layoutSpace) {

        final Rectangle[] rectangles = new Rectangle[components.length];
        return getLayout(components, layoutSpace, rectangles);
    }

    private Dimension getLayout(Component[] components, Rectangle layoutSpace, Rectangle[] rectangles) {
        final Dimension[] sizes = Util.getSizes(components, Util.SIZE_PREF);
        assert sizes.length == components.length;

        final int leftEdge = layoutSpace.x + dxGap;
        final int rightEdge = layoutSpace.x + layoutSpace.width - dxGap;
        // Starting past the right edge forces the first child to wrap, which puts it at leftEdge
        // and layoutSpace.y plus dyGap.
        int x = rightEdge + 1;
        int y = 0;
        int bottom = layoutSpace.y;
        for (int i = 0; i < components.length; i++) {
            int dx = sizes[i].width;
            int dy = sizes[i].height;
            // A child that does not fit before the right margin starts a new row below the tallest
            // child so far. A child wider than the row still gets placed alone at the left edge.
            final boolean xIsTooFarRight = x + dx + dxGap > rightEdge;
            if (xIsTooFarRight) {
                x = leftEdge;
                y = bottom + dyGap;
            }

            bottom = Math.max(bottom, y + dy);

            rectangles[i] = new Rectangle(x, y, dx, dy);
            x = x + dx + dxGap;
        }
        // With width 100 and three 40x10 children, the rows hold two and then one child, bottom is
        // 28 and the height is 32. With no children it is dyGap.
        return new Dimension(layoutSpace.width, bottom - layoutSpace.y + dyGap);
    }

    @Override
    public void layoutSpace(Component[] components, Rectangle layoutSpace) {
        final Rectangle[] rectangles = new Rectangle[components.length];
        // The rectangles are filled in component order, so index i matches components[i].
        getLayout(components, layoutSpace, rectangles);
        for (int i = 0; i < components.length; i++) {
            components[i].setBounds(rectangles[i]);
        }
    }
}
