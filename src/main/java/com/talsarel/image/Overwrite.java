package com.talsarel.image;

/**
 * Enum for when to (over)write an image
 */
public enum Overwrite
{
  /**
   * If an image exists, leave it there, even if it is old
   */
  Never
  {
  },

  /**
   * If the original image is older than the existing image, leave it, otherwise
   * recreate the image
   */
  Older
  {
  },

  /**
   * Always recreate the image
   */
  Always
  {
  };
}
