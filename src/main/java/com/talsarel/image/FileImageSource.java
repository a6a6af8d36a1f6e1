package com.talsarel.image;

import java.awt.image.BufferedImage;
import java.io.File;

public class FileImageSource
extends AbstractImageSource
{
  /**
   * Location of image
   */
  final private File file;

  /**
   * @param file to dig through
   */
  public FileImageSource(File file)
  {
    this.file = file;
  }

  /**
   * @see ImageSource#getImage
   * @return the thang
   */
  public BufferedImage getImage()
  {
    return AbstractImageFile.getImageFromFile(file);
  }

  /**
   * {@inheritDoc}
   * @return the file path
   */
  public String toString()
  {
    return file.toString();
  }
}
