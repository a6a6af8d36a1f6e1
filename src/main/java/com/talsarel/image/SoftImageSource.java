package com.talsarel.image;

import java.awt.image.BufferedImage;
import java.lang.ref.SoftReference;

/**
 * Keeps the wrapped image in a soft cache
 */
abstract public class SoftImageSource
extends ImageSourceWrapper
{
  /**
   * Soft Image caches appropriate for scrolling screen of thumbs
   */
  private SoftReference<BufferedImage> softImage;
  protected boolean haveSize;
  /**
   * image size, valid iff haveSize
   */
  protected int height, width;

  public SoftImageSource(ImageSource imageSource)
  {
    super(imageSource);
    softImage = new SoftReference<BufferedImage>(null);
  }

  /**
   * Look in the Soft cache for an image
   *
   * @return cache hit or null
   */
  protected BufferedImage getCachedImage()
  {
    return softImage.get();
  }

  /**
   * Put this image in the Soft store, set height and width
   * @param image what we want to instate if we lost it
   */
  protected void setCachedImage(BufferedImage image)
  {
    haveSize = true;
    height = image.getHeight();
    width = image.getWidth();

    softImage = new SoftReference<BufferedImage>(image);
  }

  /**
   * Get the image, takes care of some image caching
   *
   * @see ImageSource#getImage
   * @return the cached or freshly loaded image
   */
  public BufferedImage getImage()
  {
    BufferedImage image = getCachedImage();

    if (image == null){
      image = super.getImage();
      setCachedImage(image);
    }

    return image;
  }
}
