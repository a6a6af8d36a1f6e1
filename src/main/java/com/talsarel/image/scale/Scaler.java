/*
 * One operation that scales an image to a new one.
 */
package com.talsarel.image.scale;

import java.awt.image.BufferedImage;

public interface Scaler {
    BufferedImage scale(BufferedImage image);
}
