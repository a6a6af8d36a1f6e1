/*
 * Stores a fraction as two ints, with denominator zero reserved for 0/0 as NaN and ±1/0 as the
 * infinities. The public long constructor reduces by the gcd, puts the sign on the numerator and
 * halves both parts until they fit an int, so equal values built that way have equal fields.
 * Products in comparison and multiplication are taken in long.
 */
package com.talsarel.num;

import com.talsarel.ints.Util;

// RATIONAL: 1/10, 4/3, ...
// 0/0, 1/0, -1/0,
/**
 * An immutable Rational number
 *
 */
public class Rational
extends Number
	implements Comparable<Rational>
{
	private static class InexactException
	extends RuntimeException {

		public InexactException() {
			super("Inexact Rational number");
		}
	}

	/**
	 * Global switch read by halfOf; when true, halving an odd value throws InexactException rather
	 * than rounding.
	 */
	public static boolean REQUIRE_EXACT = false;

	private int n, d;

	private void set(final int n, final int d) {
		this.n = n;
		this.d = d;
	}

	private void set(final Rational that) {
		set(that.n,that.d);
	}

	private Rational(final int n, final int d) {
		set(n,d);
	}

	public Rational() {
		set(ZERO);
	}

	public Rational(final int numer) {
		this(numer,1);
	}

	public int compareTo(final Rational that) {
		final int thisGroup = this.comparisonGroup();
		final int thatGroup = that.comparisonGroup();
		// Finite values cross-multiply in long, valid because denominators are kept positive;
		// otherwise groups order them as -inf < finite < +inf < NaN.
		if (thisGroup==0 && thatGroup==0)
			return Long.compare((long)n*that.d, (long)that.n*d);
		else
			return thisGroup - thatGroup;
	}

	/**
	 * Returns 0 for finite values and the numerator (-1 or 1) for infinities; NaN gets 2 so it
	 * sorts above +inf.
	 */
	private int comparisonGroup() {
		if (d != 0)
			return 0;
		if (n==0)
			return 2;
		return n;
	}

	public double doubleValue() {
		final double N = n;
		final double D = d;
		return N/D;
	}

	public boolean equals(final Object x) {
		if (!(x instanceof Rational))
			return false;
		final Rational that = (Rational)x;
		return this.n==that.n && this.d==that.d;
	}

	public float floatValue() {
		final float N = n;
		final float D = d;
		return N/D;
	}

	// Greatest Common Divisor
	private static long gcd(final long u, final long v) {
		// Long.MIN_VALUE is excluded because Math.abs cannot make it positive; init halves it away
		// first.
		assert u >= -Long.MAX_VALUE;
		assert v >= -Long.MAX_VALUE;
		long x = u;
		long y = v;
		long t;
		while(y != 0) {
			t = x % y;
			x = y;
			y = t;
		}
		return Math.abs(x);
	}

	public int hashCode() {
		return n*d;
	}

	public Rational(final long numer, final long denom) {
		init(numer,denom);
	}

	private boolean initZero(final long numer, final long denom) {
		if (denom==0) {
			if (numer==0)
				set(NaN);
			if (numer>0)
				set(POSITIVE_INFINITY);
			if (numer<0)
				set(NEGATIVE_INFINITY);
			return true;
		}

		if (numer==0) {
			set(ZERO);
			return true;
		}
		return false;
	}
	private void init(long numer, long denom) {
		if (initZero(numer,denom))
			return;

		assert numer != 0;
		assert denom != 0;

		// Long.MIN_VALUE is halved before gcd sees it; halving may reach zero, so special values
		// are rechecked.
		if (numer == Long.MIN_VALUE || denom == Long.MIN_VALUE) {
			numer = halfOf(numer);
			denom = halfOf(denom);
			if (initZero(numer,denom))
				return;
		}

		long gcd = gcd(numer,denom);
		assert gcd > 0;
		// Dividing by a negated gcd moves the sign to the numerator: 6/-4 becomes -3/2.
		if (denom < 0)
			gcd = -gcd;
		numer /= gcd;
		denom /= gcd;

		// Halves both parts by arithmetic shift until both fit an int, losing precision; 1 over
		// 2^40 shrinks its numerator to 0 and becomes ZERO on the recheck below.
		while (   numer < Integer.MIN_VALUE || Integer.MAX_VALUE < numer
		       || denom < Integer.MIN_VALUE || Integer.MAX_VALUE < denom )
		{
			numer = halfOf(numer);
			denom = halfOf(denom);
		}
		if (initZero(numer,denom))
			return;

		n = (int)numer;
		d = (int)denom;
	}

	private long halfOf(final long i) {
		long half = i >> 1;
		if (REQUIRE_EXACT && (half << 1) != i)
			throw new InexactException();
		return half;
	}

	public int intValue() {
		// Special values go through the double, so infinities clamp to the int limits and NaN
		// becomes 0; finite values truncate toward zero.
		return d==0 ? (int)doubleValue() : n/d;
	}

	public long longValue() {
		return d==0 ? (long)doubleValue() : ((long)n)/d;
	}

	public Rational roundNearest() {
		return d==0 || d==1
				? this
						: new Rational(Util.divideNearest(n, d));
	}

	public Rational max(final Rational that) {
		return this.compareTo(that) > 0 ? this : that;
	}

	public Rational min(final Rational that) {
		return this.compareTo(that) < 0 ? this : that;
	}

	public Rational multiply(final int n) {
		return multiply(n,1);
	}

	private Rational multiply(final long N, final long D) {
		// With an int factor the products fit in a long, and the long constructor reduces and
		// rescales them.
		return new Rational(n*N, d*D);
	}

	public String toString() {
		return toString(TEN);
	}

	private String toNanString() {
		if (d != 0)
			throw new IllegalArgumentException("Only for Nan");
		if (n == -1)
			return "-inf";
		if (n == 0)
			return "nan";
		if (n == 1)
			return "+inf";
		assert false;
		return null;
	}

	private String toString(final Rational radix) {
		assert radix.d==1;

		if (d!=0) {
			final String strNumer = Integer.toString(n,radix.n);
			if (d==1)
				return strNumer;
			final String strDenom = Integer.toString(d,radix.n);
			return strNumer + "/" + strDenom;
		}
		else {
			return toNanString();
		}
	}
	
	
	public static final Rational MAX_VALUE = new Rational(Integer.MAX_VALUE , 1);
	public static final Rational MIN_VALUE = new Rational(1, Integer.MAX_VALUE);
		public static final Rational NaN = new Rational(0,0);
	public static final Rational NEGATIVE_INFINITY = new Rational(-1,0);
	public static final Rational POSITIVE_INFINITY = new Rational(+1,0);
	public static final Rational ZERO = new Rational(0);
	public static final Rational ONE = new Rational(1);
	public static final Rational HALF = new Rational(1,2);
	public static final Rational TWO = new Rational(2);
	public static final Rational TEN = new Rational(10);
	public static final Rational SIXTEEN = new Rational(16);
	public static final Rational NEGATIVE_ONE = new Rational(-1);
}
