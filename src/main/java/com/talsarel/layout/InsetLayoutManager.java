/*
 * Base class for layout managers that fit the parent's visible children into a rectangle. Sizing
 * and layout both gather the visible children and take the rectangle from getLayoutRect. That
 * rectangle is passed through an Insets helper built from the parent. Subclasses then compute the
 * size or set the bounds. For sizing, the result goes back through the same helper.
 */
package com.talsarel.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

public abstract class InsetLayoutManager implements LayoutManager {
    /**
     * Both of these are no-ops because the children are read from the parent on every call.
     */
    @Override
    public void addLayoutComponent(String name, Component comp) {

    }

    @Override
    public void removeLayoutComponent(Component comp) {

    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return getLayoutSize(Util.SIZE_PREF, parent);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return getLayoutSize(Util.SIZE_MIN, parent);
    }

    /**
     * @param parent the container needing layout
     * @return the space for the children, without insets.
     */
    protected Rectangle getLayoutRect(final Container parent) {
        return new Rectangle(parent.getSize());
    }

    private Dimension getLayoutSize(Util.SizeRequestType type, Container parent) {
        final Component[] components = Util.getVisibleComponentArray(parent);
        final Insets insets = new Insets(parent);
        final Rectangle layoutSpace = insets.inset(getLayoutRect(parent));
        // The subclass sizes the inner space, and unset maps the result back through the parent's
        // insets.
        return insets.unset(getLayoutSize(type, components, layoutSpace));
    }

    @Override
    public void layoutContainer(Container parent) {
        final Component[] components = Util.getVisibleComponentArray(parent);
        final Insets insets = new Insets(parent);
        final Rectangle layoutSpace = insets.inset(getLayoutRect(parent));
        layoutSpace(components, layoutSpace);
    }

    public abstract Dimension getLayoutSize(Util.SizeRequestType type, Component[] components, Rectangle layoutSpace);

    public abstract void layoutSpace(Component[] components, Rectangle layoutSpace);
}
