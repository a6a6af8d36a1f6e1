package com.talsarel.layout2;

/**
 * A gap along a strip: a number of pixels, and whether it also takes free room
 */
public enum Extent
{
	FIXED_4(4, false),
	FIXED_8(8, false),
	THICK(8, false),
	FILL(0, true),
	FAT_FILL(8, true);

	public final int pixels;
	public final boolean isFill;

	private Extent(final int pixels, final boolean isFill)
	{
		this.pixels = pixels;
		this.isFill = isFill;
	}
}
