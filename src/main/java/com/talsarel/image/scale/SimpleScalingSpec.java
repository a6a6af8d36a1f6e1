/*
 * An immutable scaling request made of a target width and height, a dimension type and a
 * shrink-only flag. A width or height of zero or less marks that side as free. The helper checks
 * sort a spec into both sides set, one side set or none set.
 */
package com.talsarel.image.scale;

import com.talsarel.image.DimensionType;

public class SimpleScalingSpec implements ScalingSpec {
    private final int w;
    private final int h;
    private final DimensionType dimensionType;
    private final boolean isShrinkOnly;

    public SimpleScalingSpec(ScalingSpec that) {
        this(that.width(), that.height(), that.getDimensionType(), that.isShrinkOnly());
    }

    public SimpleScalingSpec(int w, int h, DimensionType dimensionType, boolean isShrinkOnly) {
        this.w = w;
        this.h = h;
        this.dimensionType = dimensionType;
        this.isShrinkOnly = isShrinkOnly;
    }

    @Override
    public int width() {
        return w;
    }

    @Override
    public int height() {
        return h;
    }

    @Override
    public DimensionType getDimensionType() {
        // If either side is free, the stored type is ignored. For example, w=0, h=100 with Outside
        // reports Exact.
        return (wAny() || hAny()) ? DimensionType.Exact : dimensionType;
    }

    @Override
    public boolean isShrinkOnly() {
        return isShrinkOnly;
    }

    @Override
    public String toString() {
        return "SimpleScalingSpec{" +
                " w=" + w +
                " h=" + h +
                " dimensionType=" + dimensionType +
                " isShrinkOnly=" + isShrinkOnly +
                '}';
    }

    public boolean hAny() {
        return h <= 0;
    }

    public boolean wAny() {
        return w <= 0;
    }

    public boolean isOverConstrained() {
        return !hAny() && !wAny();
    }

    public boolean isUnderConstrained() {
        return hAny() && wAny();
    }

    /**
     * isExact and isOutside both read through getDimensionType, so they see the forced Exact.
     * isOutside is therefore false whenever a side is free.
     */
    public boolean isExact() {
        return getDimensionType() == DimensionType.Exact;
    }

    public boolean isOutside() {
        return getDimensionType() == DimensionType.Outside;
    }
}
