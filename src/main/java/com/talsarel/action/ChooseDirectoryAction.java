package com.talsarel.action;

import com.talsarel.swing.DirectoryChooser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

/**
 * Choose a directory, shown by its path as this action's name.
 */
public class ChooseDirectoryAction
extends AbstractAction
{
  private File directory;

  public File getDirectory()
  {
    return directory;
  }

  public void setDirectory(File directory)
  {
    this.directory = directory;
    putValue(NAME, directory == null ? null : directory.getPath());
  }

  /**
   * Open the chooser at the current directory, over the window of the event's source
   *
   * @param e whose source is the button, usually
   */
  public void actionPerformed(ActionEvent e)
  {
    Component parent = (e.getSource() instanceof Component) ? (Component) e.getSource() : null;
    DirectoryChooser chooser = new DirectoryChooser(directory);

    if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION){
      setDirectory(chooser.getSelectedFile());
    }
  }
}
