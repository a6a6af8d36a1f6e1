package com.talsarel.ints;

/**
 * Utilities in the ints package
 *
 */
public class Util {
    /**
     * Performs decent rounding for integer division, i.e. it rounds to the nearest integer instead of simply floor()ing.
     *
     * @param numerator the numerator
     * @param denominator the denominator (nonzero)
     * @return the nearest integer to numerator/denominator, rounding halves away from zero
     */
    static public int divideNearest(int numerator, int denominator) {
        if (denominator < 0) {
            denominator = -denominator;
            numerator = -numerator;
        }
        final int denomHalf = denominator >> 1;
        final int bump = (numerator > 0) ? denomHalf : -denomHalf;
        return (numerator + bump) / denominator;
    }

    /**
     * @param i ≤ k
     * @param j any value
     * @param k ≥ i
     * @return j if it is between i and k, inclusive. Otherwise, the nearest of [i,k] to j.
     */
    static public int forceBetween(int i, int j, int k) {
        if (i > k) {
            return forceBetween(k, j, i);
        }
        assert i <= k;
        return (j <= i) ? i : (j <= k) ? j : k;
    }
}
