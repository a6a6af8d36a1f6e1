package com.talsarel.swing;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

/**
 * A file chooser for directories only
 */
public class DirectoryChooser
	extends JFileChooser
{
	public DirectoryChooser(final File directory)
	{
		super(directory);
		setFileSelectionMode(DIRECTORIES_ONLY);
	}

	/**
	 * @return the user's default directory
	 */
	public static File getDefaultDirectory()
	{
		return FileSystemView.getFileSystemView().getDefaultDirectory();
	}
}
