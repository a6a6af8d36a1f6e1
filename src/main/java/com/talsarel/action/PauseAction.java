package com.talsarel.action;

import com.talsarel.thread.Pausable;
import com.talsarel.thread.State;
import com.talsarel.util.ProgressEvent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class PauseAction
extends AbstractAction
implements ProgressEvent.Listener
{
  private Pausable pausable;
  private String pauseName = "Pause";
  private String resumeName = "Resume";
  private String doneName = "Done";

  public PauseAction(Pausable pausable)
  {
    this.pausable = pausable;
    putValue(Action.NAME, pauseName);
  }

  /**
   * Pause or resume the pausable
   *
   * @param e unused
   */
  public void actionPerformed(ActionEvent e)
  {
    assert isEnabled();
    // should be we can't get here if disabled

    State state = pausable.getState();

    if (state == State.RUNNING){
      pausable.pause();
      putValue(Action.NAME, resumeName);
    }
    else if (state == State.PAUSED){
      pausable.resume();
      putValue(Action.NAME, pauseName);
    }
    // else the pausable is done and this action is disabled
  }

  /**
   * Disable and show that we finished
   */
  private void finish()
  {
    setEnabled(false);
    putValue(Action.NAME, doneName);
  }

  /**
   * This pausables progress event listener
   * @param e event info
   */
  public void listen(ProgressEvent e)
  {
    if (e.value >= e.maximum){
      finish();
    }
  }
}
