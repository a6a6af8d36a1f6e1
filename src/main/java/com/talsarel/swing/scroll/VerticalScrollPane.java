/*
 * Scroll pane that always shows a vertical bar and never a horizontal one, whether or not a view
 * is given at construction.
 */
package com.talsarel.swing.scroll;

import java.awt.Component;

import javax.swing.JScrollPane;

public class VerticalScrollPane extends JScrollPane {

    public VerticalScrollPane() {

        super(
              VERTICAL_SCROLLBAR_ALWAYS,
              HORIZONTAL_SCROLLBAR_NEVER
              );
    }

    public VerticalScrollPane(final Component view) {

        super(
              view,
              VERTICAL_SCROLLBAR_ALWAYS,
              HORIZONTAL_SCROLLBAR_NEVER
              );
 
    }



}
