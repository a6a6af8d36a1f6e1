package com.talsarel.action;

import com.talsarel.Util;

import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;

/**
 * A Swing action whose subclasses need not look at the event.
 */
public abstract class Action
extends AbstractAction
{
  public Action(String name, String shortDescription)
  {
    super(name);
    putValue(SHORT_DESCRIPTION, shortDescription);
  }

  public void actionPerformed(ActionEvent e)
  {
    actionPerformed();
  }

  public abstract void actionPerformed();

  /**
   * @return an action that shows the url in the web browser
   */
  public static Action makeUrlAction(String name, final URL url)
  {
    return new Action(name, String.valueOf(url))
    {
      public void actionPerformed()
      {
        Util.showUrl(url);
      }
    };
  }
}
