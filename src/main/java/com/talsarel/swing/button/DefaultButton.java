/*
 * Makes a button claim the default-button role of whichever root pane holds it, re-checking
 * whenever an ancestor is added, moved or removed.
 */
package com.talsarel.swing.button;

import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class DefaultButton extends JButton implements AncestorListener {

    private JRootPane rootPane;

    @Override
    public void ancestorAdded(AncestorEvent event) {

        setRootPane();
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {

        setRootPane();
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {

        setRootPane();
    }

    public DefaultButton() {

        addAncestorListener(this);
    }

    private void setRootPane() {

        JRootPane currentRootPane;

        currentRootPane = getRootPane();
        // Skips repeat calls while the pane is unchanged; a null pane is remembered, so a later
        // re-add registers the button again.
        if (rootPane == currentRootPane) { return; }

        rootPane = currentRootPane;
        if (rootPane != null) { rootPane.setDefaultButton(this); }
    }
}
