/*
 * Target width, height, dimension type and shrink-only flag for scaling.
 */
package com.talsarel.image.scale;

import com.talsarel.image.DimensionType;

public interface ScalingSpec {
    int width();

    int height();

    DimensionType getDimensionType();

    boolean isShrinkOnly();
}
