/*
 * Paints and sizes an icon from whatever image the subclass returns from getImage, so subclasses
 * supply only that one method.
 */
package com.talsarel.image;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Basics
 */

public abstract class AbstractImageSource
implements ImageSource
{
  /**
   * {@inheritDoc}
   */
  public void paintIcon(Component c,
    Graphics g, int x, int y)
  {
    BufferedImage image = getImage();

    if (image != null){
      g.drawImage(image, x, y, null);
    }
  }

  public int getIconHeight()
  {
    // A null image is not checked here, unlike in paintIcon, so it throws NullPointerException.
    return getImage().getHeight();
  }

  public int getIconWidth()
  {
    return getImage().getWidth();
  }

  /**
   * {@inheritDoc}
   *
   * @return image
   */
  public String toString()
  {
    return "image";
  }

  public abstract BufferedImage getImage();
}
