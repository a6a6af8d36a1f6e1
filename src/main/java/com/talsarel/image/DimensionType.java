package com.talsarel.image;

/**
 * How a scaled image relates to its destination box
 */
public enum DimensionType
{
  /**
   * The size fits in the destination box -- insets are visible around the
   * source when scaling within this destination
   */
  Inside
  {
    public char symbol()
    {
      return 'i';
    }
  },

  /**
   * Only along one dimension is the destination covered by the source,
   * cropping is implied to maintain this contract
   */
  Outside
  {
    public char symbol()
    {
      return 'o';
    }
  },

  /**
   * Exact means that both the destination width and height are
   * matched
   */
  Exact
  {
    public char symbol()
    {
      return 'e';
    }
  };

  /**
   * Get a one letter symbol for  mneumonics
   */
  public abstract char symbol();
}
