package com.talsarel.image;

import com.talsarel.image.scale.ScalingSpec;
import com.talsarel.image.scale.SimpleScalingSpec;

import java.io.File;

/**
 * Information about where to put specific size image Previews
 */
public class Previews
{

  /**
   * By default a preview is rebuilt when the original is newer than it.
   */
  private Overwrite overwrite = Overwrite.Older;

  /**
   * Specifies the size and relationship of the source image and the
   * destination image, this is turned into a dirname even
   */
  private final ScalingSpec scalingSpec;

  /**
   * Construct an object which specifies the destination image width / height
   * or a dimension in case the source or destination dimensions are not set
   *
   * @param scalingSpec size, orientation the to-be image
   */
  public Previews(ScalingSpec scalingSpec)
  {
    this.scalingSpec = scalingSpec;
  }

  /**
   * 0 or lower means I care not for the dimension...
   *
   * @param i value to stringize
   * @return "i" or "ANY" if <=0
   */
  private String convertIntToString(int i)
  {
    // Width 150 and height 0 give "150xANY".
    return i <= 0 ? "ANY" : Integer.toString(i);
  }

  /**
   * Find a name for the directory for the previews referenced by this spec.
   *
   * @return unique to {@link ScalingSpec} name for these thumbnails
   */
  private String getPreviewDirSuffix()
  {
    SimpleScalingSpec simpleScalingSpec = new SimpleScalingSpec(scalingSpec);

    StringBuilder b = new StringBuilder();

    // Each spec needs its own directory so previews of different sizes never overwrite each other,
    // e.g. "150x100s" for a shrink-only spec.
    b.append(convertIntToString(scalingSpec.width()));
    b.append('x');
    b.append(convertIntToString(scalingSpec.height()));

    if (simpleScalingSpec.isOverConstrained()){
      b.append(simpleScalingSpec.getDimensionType().symbol());
    }

    if (simpleScalingSpec.isShrinkOnly()){
      b.append("s");
    }

    return b.toString();
  }

  /**
   * @return "Previews" followed by the size, and letters if needed
   */
  public String getPreviewDirName()
  {
    return "Previews" + getPreviewDirSuffix();
  }

  /**
   * @param file to check its parent's name
   * @return true if the file is directly inside a 'Previews' directory, false otherwise
   */
  public static boolean isPreviewFile(File file)
  {
    // Any spec's directory matches. The file must have a parent, or getParentFile returns null and
    // this throws.
    return file.getParentFile().getName().startsWith("Previews");
  }

  /**
   * Get a reference to the scaled file with the prefs referenced herein
   *
   * @param f an existing image file
   * @return preview file, which may not exist yet
   */
  public File getPreviewFile(File f)
  {
    File dirParent = f.getParentFile();
    // The preview sits in a sibling directory of the original and keeps its file name.
    File previewDir = new File(dirParent, getPreviewDirName()); // /mnt/foo/Previews150x100

    return new File(previewDir, f.getName());
  }

  /**
   * the caller needs to know their image exists
   *
   * @param f the original image file
   * @return do we have a good example of this image at these thumbnail parameters
   */
  public boolean hasValidPreviewFile(File f)
  {
    File thumb = getPreviewFile(f);

    return thumb.exists() && isValidPreview(f, thumb);
  }

  /**
   * the caller needs to know their image exists
   *
   * @param original the original image file
   * @param preview a preview image that may have been
   *  created previously
   * @return do we have a good example of this image at these thumbnail parameters
   */
  protected boolean isValidPreview(final File original, final File preview)
  {
    assert getPreviewFile(original).equals(preview);

    // Always is checked before the file checks, so it rejects even an existing preview.
    if (overwrite == Overwrite.Always)
      return false;

    if (!preview.isFile())
      return false;

    // Never accepts any existing regular file, however old.
    if (overwrite == Overwrite.Never){
      return true;
    }

    assert overwrite == Overwrite.Older;

    // Equal timestamps count as up to date.
    if (preview.lastModified() < original.lastModified()){
      return false;
    }

    return true;
  }
}
