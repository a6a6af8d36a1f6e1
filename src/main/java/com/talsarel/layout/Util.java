/*
 * Helpers that layout managers share: collecting a container's visible children, and reading their
 * sizes by request type. Request types are marker objects compared by identity, so callers must
 * pass one of the four constants. getSizes maps each constant to zero, minimum or preferred sizes.
 * For the maximum it uses a greatly enlarged preferred size.
 */
package com.talsarel.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class Util {
    /**
     * Has no fields; each instance is a distinct token.
     */
    static public class SizeRequestType {}

    static public final SizeRequestType SIZE_ZERO = new SizeRequestType();
    static public final SizeRequestType SIZE_MIN = new SizeRequestType();
    static public final SizeRequestType SIZE_PREF = new SizeRequestType();
    static public final SizeRequestType SIZE_MAX = new SizeRequestType();


    /**
     * The first pass fills a full-length array and the second copies it into one trimmed to the
     * visible count. Child order is preserved.
     */
    static public Component[] getVisibleComponentArray(Container parent) {
        final int numComponents = parent.getComponentCount();
        final Component[] visibles = new Component[numComponents];

        int countVisibles = 0;
        for (int i = 0; i < numComponents; i++) {
            final Component c = parent.getComponent(i);
            if (c.isVisible()) {
                visibles[countVisibles++] = c;
            }
        }

        final Component[] trimmedVisibles = new Component[countVisibles];
        for (int i = 0; i < countVisibles; i++) {
            trimmedVisibles[i] = visibles[i];
        }
        return trimmedVisibles;
    }

    /**
     * The same filtering as getVisibleComponentArray, returned as a list.
     */
    static public List<Component> getVisibleComponents(Container parent) {
        final List<Component> visibleComponents = new ArrayList<>();
        final int numComponents = parent.getComponentCount();
        for (int i = 0; i < numComponents; i++) {
            final Component c = parent.getComponent(i);
            if (c.isVisible()) {
                visibleComponents.add(c);
            }
        }
        return visibleComponents;
    }

    static Dimension[] getSizes(Component[] components, Util.SizeRequestType type) {
        final Dimension[] sizes = new Dimension[components.length];
        // Chosen by reference equality, so only these constants match.
        if (type == SIZE_ZERO) {
            for (int i = 0; i < components.length; i++) {
                sizes[i] = new Dimension(0, 0);
            }
        } else if (type == SIZE_MIN) {
            for (int i = 0; i < components.length; i++) {
                sizes[i] = components[i].getMinimumSize();
            }
        } else if (type == SIZE_PREF) {
            for (int i = 0; i < components.length; i++) {
                sizes[i] = components[i].getPreferredSize();
            }
        } else if (type == SIZE_MAX) {
            for (int i = 0; i < components.length; i++) {
                final Dimension d = components[i].getPreferredSize();
                // The maximum is the preferred size times 10000, with zero raised to 1 first; a
                // preferred 30x0 gives 300000x10000.
                d.width = 10000 * Math.max(1, d.width);
                d.height = 10000 * Math.max(1, d.height);
                sizes[i] = d;
            }
        } else {
            // An unknown type fails the assertion; with assertions off, the array comes back full
            // of nulls.
            assert false;
        }
        return sizes;
    }
}
