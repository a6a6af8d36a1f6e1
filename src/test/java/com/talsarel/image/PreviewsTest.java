/*
 * Checks how Previews names its folder from a scaling spec, and when a preview counts as up to
 * date. A preview is expected in that folder beside its image, with the same file name, and it is
 * valid only while its modification time is not before the image's.
 */
package com.talsarel.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talsarel.image.scale.SimpleScalingSpec;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreviewsTest
{
  /**
   * Builds a Previews for the spec and returns only the folder name, so each expectation fits on
   * one line.
   */
  private static String name(int w, int h, DimensionType type, boolean shrinkOnly)
  {
    return new Previews(new SimpleScalingSpec(w, h, type, shrinkOnly)).getPreviewDirName();
  }

  @Test
  void folderNameTellsTheSizeTypeAndShrinkOnly()
  {
    // Width and height are shown as numbers, and 0 or -1 are shown as ANY. The letter for the type
    // (o, e, i) is expected only when both sides are given, and a trailing s marks shrink only.
    assertEquals("Previews100xANYs", name(100, 0, DimensionType.Inside, true));
    assertEquals("PreviewsANYx64", name(-1, 64, DimensionType.Outside, false));
    assertEquals("Previews100x50os", name(100, 50, DimensionType.Outside, true));
    assertEquals("Previews100x50e", name(100, 50, DimensionType.Exact, false));
    assertEquals("Previews100x50i", name(100, 50, DimensionType.Inside, false));
  }

  @Test
  void previewIsUpToDateWhenNotOlderThanItsImage(@TempDir File dir) throws Exception
  {
    final Previews previews = new Previews(new SimpleScalingSpec(100, 0, DimensionType.Exact, true));
    final File image = new File(dir, "a.png");
    Files.writeString(image.toPath(), "image");
    final File preview = previews.getPreviewFile(image);
    // An Exact spec with height 0 still gives the folder without a type letter, inside the image's
    // own folder.
    assertEquals(new File(dir, "Previews100xANYs/a.png"), preview);
    assertTrue(Previews.isPreviewFile(preview));
    assertFalse(Previews.isPreviewFile(image));
    // The preview path is known before the file exists, so the check has to look at the disk.
    assertFalse(previews.hasValidPreviewFile(image), "no preview yet");

    preview.getParentFile().mkdirs();
    Files.writeString(preview.toPath(), "preview");
    // The image is set ten seconds older than the preview, a gap wide enough that coarse file
    // timestamps cannot make the two equal.
    image.setLastModified(preview.lastModified() - 10000);
    assertTrue(previews.hasValidPreviewFile(image));
    image.setLastModified(preview.lastModified() + 10000);
    // An image newer than its preview makes that preview stale.
    assertFalse(previews.hasValidPreviewFile(image), "image changed since");
  }
}
