package com.talsarel.image;

import com.talsarel.icon.ShapeIcon;

import java.awt.Color;
import java.awt.Shape;
import java.awt.image.BufferedImage;

/**
 * Singletonishness with a red X
 */
public class ErrorImage
extends BufferedImage
{
  /**
   * Memory waster, cleaner than checking for null in all of the lookups
   */
  public static final ErrorImage INSTANCE = new ErrorImage(256);

  private ErrorImage(int size)
  {
    super(size, size, BufferedImage.TYPE_INT_RGB);

    paintShape(com.talsarel.shape.Util.makeX(), size);
  }

  private void paintShape(Shape shape, int size)
  {
    ShapeIcon icon = new ShapeIcon(shape, size, size, size/10);

    icon.setColors(Color.BLACK, Color.RED, Color.LIGHT_GRAY);

    icon.paintIcon(null, getGraphics(), 0, 0);
  }

}
