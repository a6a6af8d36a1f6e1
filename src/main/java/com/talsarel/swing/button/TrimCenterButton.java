package com.talsarel.swing.button;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * A button whose text, when too wide, shows its start and end with "..." between.
 */
public class TrimCenterButton extends JButton {

    private String paintedText = null;

    @Override
    public String getText() {

        return (paintedText != null) ? paintedText : super.getText();
    }

    /**
     * Narrow enough for the trimmed text, so that a layout may trim it.
     */
    @Override
    public Dimension getMinimumSize() {

        final Dimension size = super.getMinimumSize();
        final Insets insets = getInsets();
        size.width = Math.min(size.width, insets.left + insets.right + getFontMetrics(getFont()).stringWidth("..."));
        return size;
    }

    @Override
    protected void paintComponent(Graphics g) {

        final Insets insets = getInsets();
        paintedText = trimCenter(super.getText(), getFontMetrics(getFont()), getWidth() - insets.left - insets.right);
        try {
            super.paintComponent(g);
        } finally {
            paintedText = null;
        }
    }

    /**
     * @return the text, or its start and end with "..." between, no wider than width
     */
    private static String trimCenter(String text, FontMetrics metrics, int width) {

        if (text == null || metrics.stringWidth(text) <= width) { return text; }

        for (int keep = text.length() - 1; keep > 0; keep--) {

            final String trimmed = text.substring(0, (keep + 1) / 2) + "..." + text.substring(text.length() - keep / 2);
            if (metrics.stringWidth(trimmed) <= width) { return trimmed; }
        }
        return "...";
    }
}
