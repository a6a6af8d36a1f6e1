/*
 * Hands image retrieval and the string form to another ImageSource given at construction, and
 * inherits painting and sizing from AbstractImageSource.
 */
package com.talsarel.image;

import java.awt.image.BufferedImage;

public class ImageSourceWrapper
extends AbstractImageSource
{
  private final ImageSource baseImageSource;

  public ImageSourceWrapper(ImageSource baseImageSource)
  {
    this.baseImageSource = baseImageSource;
  }

  /**
   * @see ImageSource#getImage()
   *
   * @return base implementation
   */
  public BufferedImage getImage()
  {
    // Each call asks the base source again, so nothing is cached here.
    return baseImageSource.getImage();
  }

  /**
   * @return {@link #baseImageSource} name
   */
  public String toString()
  {
    return baseImageSource.toString();
  }
}
