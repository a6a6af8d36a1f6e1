/*
 * Works out a target size for an image from a scaling spec and passes it to the inherited scaling
 * routines. The constructor copies the spec into a SimpleScalingSpec once, so the scaling code can
 * use its free-side and fit-mode checks. When only one side is given, its ratio is applied to both
 * sides. When both sides are given, an exact spec goes straight to multi-step scaling. Otherwise
 * the larger or smaller of the two per-axis ratios is used.
 */
package com.talsarel.image.scale;

import com.talsarel.num.Rational;

import java.awt.image.BufferedImage;

public class FitDimensionScaler extends AbstractScaler {
    private final SimpleScalingSpec scalingSpec;

    public FitDimensionScaler(ScalingSpec scalingSpec) {
        // Other spec types are copied so that wAny, hAny, isExact and the other checks are
        // available.
        this.scalingSpec = scalingSpec instanceof SimpleScalingSpec ? (SimpleScalingSpec)scalingSpec : new SimpleScalingSpec(scalingSpec);
    }

    @Override
    public BufferedImage scale(BufferedImage image) {
        final int w0 = image.getWidth();
        final int h0 = image.getHeight();
        final Rational scale;

        if (scalingSpec.isUnderConstrained()) {
            return image;

        } else if (scalingSpec.wAny()) {
            // For example, a height of 100 on a 400-pixel-high image gives a scale of 1/4, and the
            // width follows that same ratio.
            scale = new Rational(scalingSpec.height(), h0);

        } else if (scalingSpec.hAny()) {
            scale = new Rational(scalingSpec.width(), w0);

        } else {
            assert scalingSpec.isOverConstrained();

            final int w1 = scalingSpec.width();
            final int h1 = scalingSpec.height();
            // Shrink-only clamps each side separately, so the aspect ratio can change and neither
            // side ever grows.
            if (scalingSpec.isExact() && scalingSpec.isShrinkOnly()) {
                // Cheap shrink:
                return scaleMultiStep(image, Math.min(w1, w0), Math.min(h1, h0));
            } else if (scalingSpec.isExact() && !scalingSpec.isShrinkOnly()) {
                return scaleMultiStep(image, w1, h1);
            }

            final Rational scaleX = new Rational(w1, w0);
            final Rational scaleY = new Rational(h1, h0);
            // For a 100x100 box and a 400x200 image, scaleX is 1/4 and scaleY is 1/2. Outside
            // takes 1/2, giving 200x100, which covers the box. The other mode takes 1/4, giving
            // 100x50, which fits inside it.
            scale = scalingSpec.isOutside() ? scaleX.max(scaleY) : scaleX.min(scaleY);
        }


        final int compareToOne = scale.compareTo(Rational.ONE);
        if (compareToOne == 0) {
            return image;
        }

        // Enlargement under shrink-only returns the original image untouched.
        if (compareToOne > 0  &&  scalingSpec.isShrinkOnly()) {
            return image;
        }

        // Rounding is done on the exact rational, so 1/3 of 100 becomes 33.
        final int wRounded = scale.multiply(w0).roundNearest().intValue();
        final int hRounded = scale.multiply(h0).roundNearest().intValue();

        return scale(image, wRounded, hRounded);
    }
}
