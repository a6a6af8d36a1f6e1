package com.talsarel.image;

import java.awt.image.BufferedImage;

import javax.swing.Icon;

/**
 * An Icon that can also hand out its image
 */
public
interface ImageSource
extends Icon
{
  public BufferedImage getImage();
}
