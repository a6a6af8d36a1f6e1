/*
 * Vertical-only scroll pane whose scroll bars step by fractions of the visible extent, and whose
 * viewport invalidates its view on each resize so the view is laid out again at the new size.
 * JScrollPane calls the create methods while building itself, so the custom bars and viewport
 * exist before any view is shown.
 */
package com.talsarel.swing.scroll;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JScrollBar;
import javax.swing.JViewport;
import javax.swing.Scrollable;

public class PiecesOfEightScrollPane extends VerticalScrollPane {

    public PiecesOfEightScrollPane() {

        super();
    }

    public PiecesOfEightScrollPane(final Component view) {

        super(view);

        // A Scrollable view supplies its own increments, but these bars work them out from the
        // extent alone, so the pane only prints a warning.
        final boolean isViewAlreadyScrollable = (view instanceof Scrollable);
        if (isViewAlreadyScrollable) {

            System.err.println("Overriding view's own scroll increments. " + view);
        }
    }


    public JScrollBar createHorizontalScrollBar() {

        return new PiecesOfEightScrollBar(JScrollBar.HORIZONTAL);
    }

    public JScrollBar createVerticalScrollBar() {

        return new PiecesOfEightScrollBar(JScrollBar.VERTICAL);
    }


    @Override
    protected JViewport createViewport() {

        final JViewport newViewPort = new JViewport();

        newViewPort.addComponentListener(new ComponentListener() {

            public void componentHidden(ComponentEvent e) {}

            public void componentMoved(ComponentEvent e) {}

            /**
                Invalidate the view whenever the viewport is resized.
               */
            public void componentResized(ComponentEvent e) {

                final Component view = newViewPort.getView();
                if (view != null) { view.invalidate(); }
            }

            public void componentShown(ComponentEvent e) {}
        });

        return newViewPort;
    }
}
