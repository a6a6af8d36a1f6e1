package com.talsarel.image;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;

/**
 * A Swing Icon for Images and a little more for the detail specific to File
 */
public abstract class AbstractImageFile
extends AbstractImageSource
implements IImageFile
{
  /**
   * True adds some console logging
   */
  public static boolean traceImageIO = false;

  /**
   * Some tracing might be nice to see what the background threads are doing
   *
   * @param file the thang read
   */
  private static void traceImageIO(File file)
  {
    boolean isBackThread = com.talsarel.loop.Util.isBackThread();

    System.out.println("Reading " + file.length() + " bytes " + file + (isBackThread ? " in background" : " in event thread"));
  }

  public static BufferedImage getImageFromFile(File file)
  {
    if (traceImageIO){
      traceImageIO(file);
    }

    BufferedImage image = Util.readImageQuietlyToolkit(file);

    return image == null ? ERROR_IMAGE : image;
  }

  /**
   * Return the file associated with this icon or null
   *
   * @return the File that makes this icon have a NAME
   */
  abstract
  public File getFile();

  /**
   * Can virtually be overridden, has a name
   *
   * @return the name of the file
   */
  public String toString()
  {
    return super.toString() + " in file " + getFile().toString();
  }

  /**
   * Return a writer for this file, leaves the File untouched
   *
   * @param file an ImageFile -- canRead() is called
   * @return a writer for this file's content or null
   * @see javax.imageio.ImageIO#getImageWriter(javax.imageio.ImageReader)
   */
  public static ImageWriter getImageWriter(File file)
  {
    return Util.getImageWriter(file);
  }

  /**
   * Return the MIME type (actually the format, might be a prefix) of the file
   *
   * @param file the thang to scan, won't be touched
   * @return null or the type, sometimes liike 'GIF' and 'JPEG'
   * @see javax.imageio.ImageIO#getImageReaders
   */
  public static String getMime(File file)
  {
    try{
      ImageReader r = Util.getImageReader(file);

      if (r == null){
        return null;
      }

      String mime = r.getFormatName();

      r.dispose();

      return mime;
    }
    catch (Exception e){
      return null;
    }
  }
}
