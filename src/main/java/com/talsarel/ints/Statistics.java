/*
 * Keeps a running count, sum, minimum and maximum of added ints, and prints them with an average.
 */
package com.talsarel.ints;

/**
 * A box of statistics
 */
public class Statistics {


    private int n;
    /**
     * Sentinels that the first add replaces, so the getters refuse to return them while empty.
     */
    private int max = Integer.MIN_VALUE;
    private int min = Integer.MAX_VALUE;
    private int sum;

    public void add(int i) {
        n++;
        if (max < i) max = i;
        if (min > i) min = i;
        sum += i;
    }

    public int getMax() {
        if (n == 0) {
            throw new IllegalStateException();
        }
        return max;
    }

    public int getMin() {
        if (n == 0) {
            throw new IllegalStateException();
        }
        return min;
    }

    public int getN() {
        return n;
    }

    public int getSum() {
        return sum;
    }

    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("n\t").append(getN());
        b.append("\nsum\t").append(getSum());
        if (getN() > 0) {
            b.append("\nmin\t").append(getMin());
            b.append("\nmax\t").append(getMax());
            b.append("\navg\t");
            // The average is an integer quotient, so a mean below one is shown as a percentage;
            // n=4, sum=2 prints 50%.
            if (getSum() >= getN()) {
                b.append(getSum() / getN());
            } else {
                b.append(100 * getSum() / getN()).append('%');
            }
        }
        return b.toString();
    }
}
