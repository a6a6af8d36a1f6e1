package com.talsarel.layout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Makes a component fatter: its size plus some padding, the component filling all of it.
 */
public class AddFatLayoutManager extends InsetLayoutManager {
    private final int width;
    private final int height;

    public AddFatLayoutManager(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * @return a panel holding the component, width and height larger than it
     */
    public static JPanel addFat(Component c, int width, int height) {
        final JPanel panel = new JPanel(new AddFatLayoutManager(width, height));
        panel.add(c);
        return panel;
    }

    @Override
    public Dimension getLayoutSize(Util.SizeRequestType type, Component[] components, Rectangle layoutSpace) {
        final Dimension size = new Dimension(0, 0);
        for (Dimension d : Util.getSizes(components, type)) {
            size.width = Math.max(size.width, d.width);
            size.height = Math.max(size.height, d.height);
        }
        size.width += width;
        size.height += height;
        return size;
    }

    @Override
    public void layoutSpace(Component[] components, Rectangle layoutSpace) {
        for (Component c : components) {
            c.setBounds(layoutSpace);
        }
    }
}
