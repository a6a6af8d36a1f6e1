package com.talsarel.image;

import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageInputStream;
import javax.swing.ImageIcon;

/**
 * Image helpers: alpha checks, BufferedImage conversion and ImageIO
 * reader / writer lookup.
 */
public class Util
{
  /**
   * Check the image for transparency support.
   * A BufferedImage's color model is used directly, otherwise one pixel
   * is grabbed to find the color model.
   *
   * @param image to check
   * @return true if the color model has alpha
   */
  public static boolean hasAlpha(Image image)
  {
    if (image instanceof java.awt.image.BufferedImage){
      BufferedImage bufferedImage = (BufferedImage) image;

      return bufferedImage.getColorModel().hasAlpha();
    }

    // One pixel at 0,0 is grabbed only to learn the colour model; forceRGB false keeps the image's
    // own model.
    PixelGrabber pg = new PixelGrabber(image, 0, 0, 1, 1, false);

    try{
      pg.grabPixels();
    }
    catch (InterruptedException e){
      // Restore the interrupt flag; the colour model may then be null, which reads as no alpha.
      Thread.currentThread().interrupt();
    }
    ColorModel cm = pg.getColorModel();

    return cm == null ? false : cm.hasAlpha();
  }

  /**
   * For getting compatible buffered images
   *
   * @return default configuration of the default screen
   */
  public static GraphicsConfiguration getLocalGraphicsConfiguration()
  {
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

    return ge.getDefaultScreenDevice().getDefaultConfiguration();
  }

  /**
   * @see #makeBufferedImage(java.awt.Image, boolean) (java.awt.Image, false)
   * @param image source of information
   * @return BufferedImage made from the image, or null if not loaded
   */
  public static BufferedImage makeBufferedImage(java.awt.Image image)
  {
    return makeBufferedImage(image, false);
  }

  /**
   * Make an immediately usable BufferedImage from the Image.
   *
   * @param forScreen whether to try an image compatible with the screen
   * @param image source info we want in the image
   * @return image with same dimensions, possible transparency info, etc,
   *         or null if the size is unavailable
   */
  public static BufferedImage makeBufferedImage(java.awt.Image image, boolean forScreen)
  {
    // Returned as is, not copied, and forScreen has no effect then.
    if (image instanceof BufferedImage){
      return (BufferedImage) image;
    }

    // ImageIcon waits for the image to load
    image = new ImageIcon(image).getImage();

    int width = image.getWidth(null);
    int height = image.getHeight(null);

    // A width or height of -1 means the size is unknown, e.g. the load failed.
    boolean loaded = width >= 0 && height >= 0;

    if (!loaded){
      return null;
    }

    boolean hasAlpha = hasAlpha(image);

    BufferedImage bufferedImage = null;

    if (forScreen){
      try {
        // BITMASK keeps only fully on or off transparency, so partial alpha is lost on the screen
        // path.
        int transparency = hasAlpha ? Transparency.BITMASK : Transparency.OPAQUE;
        // Throws in a headless environment; the catch falls back to a plain BufferedImage.
        bufferedImage = getLocalGraphicsConfiguration().createCompatibleImage(width, height, transparency);
      } catch (Exception e) {
        // fall back to a plain BufferedImage below
      }
    }

    if (bufferedImage == null){
      // ARGB keeps full alpha for images that have it.
      bufferedImage = new BufferedImage(width, height, hasAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
    }

    Graphics graphics = bufferedImage.createGraphics();

    graphics.drawImage(image, 0, 0, null);

    graphics.dispose();

    return bufferedImage;
  }

  /**
   * Create an image input stream, null instead of an IOException
   *
   * @param file the file to open
   * @return input stream or null
   */
  public static ImageInputStream createImageInputStreamQuietly(File file)
  {
    try{
      // May also return null when no stream provider fits; callers check for null either way.
      return ImageIO.createImageInputStream(file);
    }
    catch (IOException e){
      // fall through to null
    }

    return null;
  }

  /**
   * Return the providers that know various formats
   *
   * @param file that won't be touched
   * @return readers or null
   *
   * @exception IllegalArgumentException null supplied
   */
  public static Iterator<ImageReader> getImageReaders(File file)
  {
    if (file == null){
      throw new IllegalArgumentException();
    }

    // An unreadable file gives null rather than an exception.
    if (!file.canRead()){
      return null;
    }

    ImageInputStream s = createImageInputStreamQuietly(file);

    if (s == null){
      return null;
    }

    // The readers are tested against the stream as they are walked, so walk them before closing it.
    List<ImageReader> readers = new ArrayList<ImageReader>();

    for (Iterator<ImageReader> it = ImageIO.getImageReaders(s); it.hasNext();){
      readers.add(it.next());
    }

    // The stream is closed before return, so the caller must give a returned reader its own input.
    com.talsarel.io.Util.closeQuietly(s);

    return readers.iterator();
  }

  /**
   * Get an image reader for the file
   *
   * @param file a valid file with ImageIO providers on the system
   * @return the first reader or null
   */
  public static ImageReader getImageReader(File file)
  {
    if (file == null){
      throw new IllegalArgumentException();
    }

    Iterator<ImageReader> it = getImageReaders(file);

    if (it == null){
      return null;
    }

    if (!it.hasNext()){
      return null;
    }

    return it.next();
  }

  /**
   * @param file
   * @return null or writer
   */
  public static ImageWriter getImageWriter(File file)
  {
    if (file == null)
      throw new IllegalArgumentException();

    ImageWriter w = null;

    // The first reader that has a matching writer wins; null if none does or the file can't be
    // read.
    for (Iterator<ImageReader> it = getImageReaders(file); it != null && it.hasNext();){
      ImageReader r = it.next();

      w = ImageIO.getImageWriter(r);

      if (w != null){
        break;
      }
    }

    return w;
  }

  /**
   * Get an image as quickly as possible via the Toolkit.
   *
   * @param file
   * @return null or the image that was read
   */
  public static BufferedImage readImageQuietlyToolkit(File file)
  {
    // Toolkit loads asynchronously; makeBufferedImage waits for it and gives null when no size is
    // known.
    Image image = Toolkit.getDefaultToolkit().createImage(file.getAbsolutePath());

    return image == null ? null : makeBufferedImage(image);
  }
}
