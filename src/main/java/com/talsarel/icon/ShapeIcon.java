package com.talsarel.icon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

/**
 * Casting a shape onto a picture
 */
public class ShapeIcon
implements Icon
{
  private Stroke stroke;
  private Shape shape;
  private Shape iconShape;
  private int iconHeight;
  private int iconWidth;

/** if not null, fill the background with this color */
   private Color backColor = null;
/** if not null, fill the shape with this color */
   private Color fillColor = null;
/** if not null, render the stroke with this */
   private Color strokeColor = null;

  /**
   * If this is not null the background will be painted
   *
   * @param c background color thang
   */
  public void setBackColor(Color c)
  {
    this.backColor = c;
  }

  /**
   * Set the Color to fill the polygon with (not used if null)
   *
   * @param c color thang to use
   */
  public void setFillColor(Color c)
  {
    this.fillColor = c;
  }

  /**
   * Set the Color to use with the stroke
   *
   * @param c color to use
   */
  public void setStrokeColor(Color c)
  {
    this.strokeColor = c;
  }

  /**
   * Set the stroke colors
   *
   * @param stroke stroke color
   * @param fill fill color
   * @param back background color
   */
  public void setColors(Color stroke, Color fill, Color back)
  {
    setStrokeColor(stroke);
    setFillColor(fill);
    setBackColor(back);
  }

  /**
   * Set the stroke to draw the shape with
   *
   * @param s stroke to use
   */
  public void setStroke(Stroke s)
  {
    this.stroke = s;
  }

  /**
   * Stroke with an attempt to look nice in the icon
   *
   * @param f line width to draw
   */
  public void setStrokeWidth(float f)
  {
    setStroke(new BasicStroke(f, BasicStroke.CAP_ROUND,  BasicStroke.JOIN_ROUND));
  }

  /**
   * @see javax.swing.Icon#getIconHeight
   * @return icon Height puzzle
   */
  public int getIconHeight()
  {
    return iconHeight;
  }

  /**
   * @see javax.swing.Icon#getIconWidth
   * @return icon Width puzzle
   */
  public int getIconWidth()
  {
    return iconWidth;
  }

  /**
   * Valid values for some hints the icon renderer may or may not use
   */
  private Object hintAntialiasing = null;
  private Object hintRendering = null;

  /**
   * @see javax.swing.Icon#paintIcon
   * @param c supplies the stroke color when no colors are set
   * @param g graphics to draw with, it would be bad, contract or not, to change anything
   * @param x upper left corner horizontal
   * @param y ditto ^2
   */
  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    // Use a local copy so the fallback below never changes the field.
    Color strokeColor = this.strokeColor;
    // With no fill and no stroke colour nothing would be drawn, so use the component's foreground;
    // c must be non-null in that case.
    if (fillColor == null && strokeColor == null){
//    user, here's one for you
      strokeColor = c.getForeground();
    }

    // Work on a copy so the hints, colour and stroke set below never leak into the caller's
    // Graphics; the copy is disposed at the end.
    Graphics2D gCopy = (Graphics2D) g.create();

    if (hintAntialiasing != null)
      gCopy.setRenderingHint(RenderingHints.KEY_ANTIALIASING,hintAntialiasing);

    if (hintRendering != null)
      gCopy.setRenderingHint(RenderingHints.KEY_RENDERING,hintRendering);

    if (backColor != null){
//    our background
      gCopy.setColor(backColor);
      // The background covers the whole icon, margins included.
      gCopy.fillRect(x, y, iconWidth, iconHeight);
    }

    if (iconShape != null){
//    shape

      AffineTransform t = AffineTransform.getTranslateInstance(x, y);

      // iconShape is laid out from 0,0, so it is moved to x,y on each paint.
      Shape translatedShape = t.createTransformedShape(iconShape);

      // Fill comes before draw so the outline sits on top of the fill.
      if (fillColor != null){
        gCopy.setColor(fillColor);
        gCopy.fill(translatedShape);
      }

      if (strokeColor != null){
        gCopy.setColor(strokeColor);
        gCopy.setStroke(stroke);
        gCopy.draw(translatedShape);
      }
    }
    gCopy.dispose();
  }

  /**
   * This shape's icon factory
   *
   * @param shape should be centered about origin, it doesn't have to
   * @param margin is about the only thing that will ruin the aspect ratio
   * @param iconWidth width
   * @param iconHeight height
   */
  public ShapeIcon(Shape shape,
    int iconWidth, int iconHeight,
    int margin)
  {
    this.shape = shape;
    this.iconWidth = iconWidth;
    this.iconHeight = iconHeight;

   // Line width grows with icon size and is capped at 2; 16x16 gives 32/64 = 0.5, and 64x64 or
   // larger gives 2.
   float strokeWidth = Math.min(2, (iconWidth + iconHeight)/(8f * 8));

   this.setStrokeWidth(strokeWidth);

   Rectangle2D r = shape.getBounds2D();
   
   // center the shape on the origin, scale it into the margins, then center it in the icon
   AffineTransform t1 = AffineTransform.getTranslateInstance(-r.getCenterX(), -r.getCenterY());

   double w = iconWidth;
   double h = iconHeight;

   // The smaller ratio keeps the aspect ratio and leaves margin on each side; a 32x32 icon with
   // margin 4 and 10x20 bounds gives min(24/10, 24/20) = 1.2.
   double scale = Math.min((w - 2*margin)/r.getWidth(),  (h - 2*margin)/r.getHeight());

   AffineTransform t2 = AffineTransform.getScaleInstance(scale, scale);

   AffineTransform t3 = AffineTransform.getTranslateInstance((w)/2d, (h) /2d);

   AffineTransform t = new AffineTransform();

   // Each preConcatenate is applied after the earlier ones: centre on the origin, then scale, then
   // move to the icon centre. In another order the offsets would be scaled too.
   t.preConcatenate(t1);
   t.preConcatenate(t2);
   t.preConcatenate(t3);

    // Geometry is fixed here; painting uses iconShape, not shape.
    this.iconShape = t.createTransformedShape(shape);
  }
}
