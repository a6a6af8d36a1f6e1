/*
 * Scales an image to an exact size. Downscaling halves the image repeatedly, never going below the
 * target, and each pass redraws it with bilinear interpolation. Each pass draws into a new image
 * that keeps an alpha channel unless the source is opaque. Subclasses still have to implement the
 * instance scale method from Scaler.
 */
package com.talsarel.image.scale;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

abstract public class AbstractScaler implements Scaler {
    static public BufferedImage scale(BufferedImage image, int targetWidth, int targetHeight) {
        return scaleMultiStep(image, targetWidth, targetHeight);
    }

    /**
     * Each pass halves both sides, but not below the target; 1000x800 to 300x300 goes 500x400 then
     * 300x300. An enlarging target is reached in one pass. An image already at the target comes
     * back as the same instance.
     */
    static public BufferedImage scaleMultiStep(BufferedImage image, int targetWidth, int targetHeight) {
        for (;;) {
            if (image.getWidth() == targetWidth && image.getHeight() == targetHeight) {
                return image;
            }
            final int halfWidth = image.getWidth() / 2;
            final int halfHeight = image.getHeight() / 2;
            image = scaleOneStep(image, Math.max(halfWidth, targetWidth), Math.max(halfHeight, targetHeight));
        }
    }

    static public BufferedImage scaleOneStep(BufferedImage image, int w, int h) {
        final Object hint = RenderingHints.VALUE_INTERPOLATION_BILINEAR;

        // Opaque sources get an RGB image; any other transparency keeps alpha.
        final int type = (image.getTransparency() == Transparency.OPAQUE)
                ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;

        final BufferedImage result = new BufferedImage(w, h, type);
        final Graphics2D g2 = result.createGraphics();
        if (hint != null)
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);

        // Drawing with a width and height stretches the source to fill the new image.
        g2.drawImage(image, 0, 0, w, h, null);
        g2.dispose();

        return result;
    }
}
