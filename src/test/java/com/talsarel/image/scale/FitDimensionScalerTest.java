/*
 * Scales blank images with FitDimensionScaler and compares only the resulting width and height,
 * one box rule and shrink-only setting per line.
 */
package com.talsarel.image.scale;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talsarel.image.DimensionType;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class FitDimensionScalerTest {

    /**
     * Makes an RGB image of w0 by h0, scales it with the given spec and returns "WxH", so a
     * failure shows both sides at once.
     */
    private static String scale(int w0, int h0, int w, int h, DimensionType type, boolean shrinkOnly) {
        final BufferedImage image = new BufferedImage(w0, h0, BufferedImage.TYPE_INT_RGB);
        final BufferedImage scaled = new FitDimensionScaler(new SimpleScalingSpec(w, h, type, shrinkOnly)).scale(image);
        return scaled.getWidth() + "x" + scaled.getHeight();
    }

    @Test
    void eachDimensionTypeFitsTheBox() {
        // A side of 0 means any: 400x200 fitted to width 100 scales by 0.25 to 100x50.
        assertEquals("100x50", scale(400, 200, 100, 0, DimensionType.Inside, true), "width only");
        assertEquals("200x100", scale(400, 200, 0, 100, DimensionType.Inside, true), "height only");
        // Outside covers the box: for 400x200 into 100x100 the larger factor is 0.5, which gives
        // 200x100; Inside takes 0.25 and gives 100x50.
        assertEquals("200x100", scale(400, 200, 100, 100, DimensionType.Outside, true), "covers the box");
        assertEquals("100x50", scale(400, 200, 100, 100, DimensionType.Inside, true), "fits in the box");
        assertEquals("100x100", scale(400, 200, 100, 100, DimensionType.Exact, true));
        // With both sides given as any the image keeps its size, even when enlarging is allowed.
        assertEquals("400x200", scale(400, 200, 0, 0, DimensionType.Exact, false), "both Any");
    }

    @Test
    void shrinkOnlyNeverEnlarges() {
        // Exact with shrink only never grows a side: the 40-pixel width stays at 40.
        assertEquals("40x20", scale(40, 20, 100, 0, DimensionType.Exact, true));
        assertEquals("100x50", scale(40, 20, 100, 0, DimensionType.Exact, false));
        assertEquals("40x20", scale(40, 20, 100, 100, DimensionType.Outside, true));
        assertEquals("200x100", scale(40, 20, 100, 100, DimensionType.Outside, false));
        // Each side is limited on its own: width 40 is not raised to 100, but height 20 still
        // shrinks to 10, so the proportions change.
        assertEquals("40x10", scale(40, 20, 100, 10, DimensionType.Exact, true));
        assertEquals("100x10", scale(40, 20, 100, 10, DimensionType.Exact, false));
    }
}
