package com.talsarel.image;

import java.awt.image.BufferedImage;

/**
 * Smarter ImageSource, adds the shared error image.
 */

public interface IImageFile
extends ImageSource
{
  /**
   * Substitute error image instance to avoid null
   */
  public static final BufferedImage ERROR_IMAGE = ErrorImage.INSTANCE;
}
