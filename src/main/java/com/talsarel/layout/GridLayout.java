package com.talsarel.layout;

/**
 * Equal cells in rows and columns, as {@link java.awt.GridLayout} lays them.
 */
public class GridLayout extends java.awt.GridLayout {
    public GridLayout(int rows, int cols) {
        super(rows, cols);
    }
}
