package com.talsarel.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.AbstractButton;

public class Util
{
  /**
   * Move a window to appear at percentages on screen
   *
   * @param window the thang
   * @param percentSpaceOnLeft percent of the free horizontal space left of the window
   * @param percentSpaceAtTop percent of the free vertical space above the window
   */
  public static void moveWindow(Window window,
    int percentSpaceOnLeft,
    int percentSpaceAtTop)
  {
    Rectangle bounds = window.getGraphicsConfiguration().getBounds();

    java.awt.Dimension size = window.getSize();

    int flushL = bounds.x;
    int flushR = bounds.x + bounds.width - size.width;

    int flushT = bounds.y;
    int flushB = bounds.y + bounds.height - size.height;

    int horizontal = ((100 - percentSpaceOnLeft) * flushL + percentSpaceOnLeft * flushR) / 100;
    int vertical = ((100 - percentSpaceAtTop) * flushT + percentSpaceAtTop * flushB) / 100;

    if (vertical < 0)
      vertical = 0;
    setLocation(window, horizontal, vertical);
  }

  /**
   * Don't set the location of the window to less than zero
   *
   * @param window the thang to move
   * @param horizontal screen space to left in pixels
   * @param vertical screen space on top in pixels
   */
  public static void setLocation(Window window, int horizontal, int vertical)
  {
    if (horizontal < 0)
      horizontal = 0;
    if (vertical < 0)
      vertical = 0;
    window.setLocation(horizontal, vertical);
  }

  /**
   * Resize a window with respecta to the screen size.
   *
   * @param window the thang
   * @param percentW 0 thru 100
   * @param percentH ditto
   */
  public static void resizeWindow(Window window,
    int percentW,
    int percentH)
  {
    if (percentW < 0 || percentW > 100)
      throw new IllegalArgumentException("percentW not 0 thru 100");

    if (percentH < 0 || percentH > 100)
      throw new IllegalArgumentException("percentH not 0 thru 100");

    if (percentW == 0 && percentH == 0)
      return; // nothing to change

    Rectangle bounds = window.getGraphicsConfiguration().getBounds();

    java.awt.Dimension size = window.getSize();

    size.width = ((100 - percentW) * size.width + percentW * bounds.width) / 100;
    size.height = ((100 - percentH) * size.height + percentH * bounds.height) / 100;

    window.setSize(size);
  }

  public static void setFocusableDeep(Component c, boolean focusable)
  {
//  set this component's focusable (seriously)
    c.setFocusable(focusable);

    if (c instanceof Container){
//    also set all our children to that attribute
      Container container = (Container) c;
      int i = container.getComponentCount();

      while (i-- > 0)
        setFocusableDeep(container.getComponent(i), focusable);
    }
  }

  /**
   * Set all of this Components AbstractButtons to be unfocusable (seriously)
   *
   * @param c the thang to look in for buttons
   */
  public static void deepDisableButtonFocus(Component c)
  {
//  unset this component's focusable if it is a button

    if (c instanceof AbstractButton){
      c.setFocusable(false);
    }

    if (c instanceof Container){
//    also look through all our children
      Container container = (Container) c;
      int i = container.getComponentCount();

      while (i-- > 0)
        deepDisableButtonFocus(container.getComponent(i));
    }
  }
}
