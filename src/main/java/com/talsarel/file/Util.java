package com.talsarel.file;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Better filesystem view
 */
public class Util
extends FileTreeUtil
{
  /**
   * Extremely simple implementation that won't get dirname correctly.
   */
  private static class FileSystemRoot
  extends File
  {
    public FileSystemRoot(String s)
    {
      super(s);
    }

    /**
     * Always true, I only expect these to be used to act like a folder
     * @return true
     */
    @Override
    public boolean isDirectory()
    {
      return true;
    }

    /**
     * {@inheritDoc}
     * @return the path
     */
    @Override
    public String getName()
    {
      return getPath();
    }
  }

  private static final File C_DRIVE = new File("C:\\");

  /**
   * If a C: drive exists, probe the drive letters C through Z instead of
   * calling File.listRoots().
   *
   * @return the existing roots
   */
  public static File[] listRootsWorkaround()
  {
    if (!C_DRIVE.exists()){
//    normal case
      return File.listRoots();
    }

    File[] result = new File[0];

    for (char driveLetter='C';driveLetter <= 'Z';driveLetter++){
      char[] device = {driveLetter,':','\\'};
      File root = new FileSystemRoot(new String(device));

      if (root.exists()){
        File[] bigger = new File[result.length + 1];
        System.arraycopy(result, 0, bigger, 0, result.length);

        bigger[result.length] = root;
        result = bigger;
      }
    }

    return result;
  }

  /**
   * Return all of the root folders in this system as a List, ignore
   * errors.  If not possible return an empty List.
   *
   * @return the Lsit of all of my roots
   *
   * @see File#listRoots
   */
  public static List<File> getRootsQuietly()
  {
    List<File> result = new ArrayList<File>();
    File[] roots = listRootsWorkaround();

    if (roots != null){
      for (int i = 0; i < roots.length; i++){
        try{
          assert roots[i] != null;

          if (roots[i] == null){
//          this would be unnormal
            System.err.println("null root");
          }

          result.add(roots[i]);
        }
        catch (Exception e){
//        tough noogies
        }
      }
    }

    return result;
  }

  public static FileFilter DIRECTORIES_ONLY = new FileFilter()
  {
    /** {@inheritDoc} */
    public boolean accept(File file)
    {
      return file.isDirectory();
    }
  };
}
