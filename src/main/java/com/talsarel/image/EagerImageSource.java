package com.talsarel.image;

import java.awt.image.BufferedImage;

public class EagerImageSource
extends SoftImageSource
{
  public EagerImageSource(ImageSource imageSource)
  {
    super(imageSource);

    setCachedImage(imageSource.getImage());
  }

  public EagerImageSource(ImageSource imageSource, BufferedImage image)
  {
    super(imageSource);
    setCachedImage(image);
  }

  /**
   * @return this image width, never triggers a load of the image
   */
  public int getIconWidth()
  {
    return width;
  }

  /**
   * @return this image height, never triggers a load of the image
   */
  public int getIconHeight()
  {
    return height;
  }

}
