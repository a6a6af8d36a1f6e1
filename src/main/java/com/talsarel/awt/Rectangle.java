package com.talsarel.awt;

/**
 * A {@link java.awt.Rectangle} read and moved by its edges.
 */
public class Rectangle
extends java.awt.Rectangle
{
  public Rectangle(java.awt.Rectangle r)
  {
    super(r);
  }

  /** @return the left edge */
  public int l()
  {
    return x;
  }

  /** @return the top edge */
  public int t()
  {
    return y;
  }

  /** @return the right edge */
  public int r()
  {
    return x + width;
  }

  /** @return the bottom edge */
  public int b()
  {
    return y + height;
  }

  /**
   * Shrink by the margins
   */
  public void inset(int top, int left, int bottom, int right)
  {
    x += left;
    y += top;
    width -= left + right;
    height -= top + bottom;
  }

  /**
   * Move without changing the size so that the top edge is at y
   */
  public void moveTopTo(int top)
  {
    y = top;
  }

  public void moveLeftTo(int left)
  {
    x = left;
  }

  public void moveRightTo(int right)
  {
    x = right - width;
  }
}
