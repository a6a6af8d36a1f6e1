package com.talsarel.file;

import com.talsarel.comparator.AlphaNumericSeq;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.filechooser.FileSystemView;

/**
 * Alpha sort and some basic FileSystem nanigans
 *
 */

public class FileTreeUtil
{

  public static final File[] EMPTY_FILES_ARRAY = new File[0];

  private static final FileSystemView FILE_SYSTEM_VIEW
    = FileSystemView.getFileSystemView();

  /**
   * Paths are compared with an alpha numeric ordering
   */
  private static final Comparator<CharSequence>
    SEQ_COMPARATOR = new AlphaNumericSeq();

  private static final Comparator<File>
    FILE_PATH_COMPARATOR = new Comparator<File>()
    {
      public int compare(File f1, File f2)
      {
        String s1 = ( f1 == null ) ? null : f1.getPath();
        String s2 = ( f2 == null ) ? null : f2.getPath();

        return SEQ_COMPARATOR.compare(s1, s2);
      }
    };

  /**
   * Sort the array of Files based on their path.
   *
   * @param f array to change
   */
  public static void sort(File[] f)
  {
    if (f == null || f.length <= 1)
      return;

    Arrays.sort(f, FILE_PATH_COMPARATOR);
  }

  /**
   * Sort the list of Files based on their path.
   * "alpha order"
   *
   * @param list
   */
  public static void sort(List<File> list)
  {
    if (list == null || list.size() <= 1)
      return;

    Collections.sort(list, FILE_PATH_COMPARATOR);
  }

  /**
   * Return a list of all descendent files from the indicated file.
   * Null will return a none null empty list to simplify use.
   * Files are returned, directories are traversed
   *
   * @param f whose subdirectories are to be collected, if a plain file
   *          the result holds just that file
   * @param maxSubDepth how deep to go in the tree from 'f'
   * @return list of all files and files in subdirectories
   */
  public static List<File> getDescendents(File f, int maxSubDepth)
  {
    List<File> result = new ArrayList<File>();

    if (f == null)
      return result;

    if (f.isFile()){
      result.add(f);
    }
    else if (f.isDirectory()){
      addDirectory(f, result, maxSubDepth);
    }

    return result;
  }

  /**
   * Return an alpha array of all of the directory listFiles()
   * never fails, behaves like listFiles except non-null
   *
   * @param directory to listFiles()
   * @return alpha sorted listFiles or a zero length array
   */
  public static File[] listFilesQuietly(File directory)
  {
    File[] result = null;

    try{
      if (directory != null && directory.isDirectory()){
        result = directory.listFiles();
        sort(result);
      }
    }
    catch (Exception e){
//    don't care, result stays null
    }

    return result == null ? EMPTY_FILES_ARRAY : result;
  }

  /**
   * The recursive call, adds files from a directory to the inout argument
   *
   * @param d the directory to query
   * @param c this is where files are added, Lists and Sets work fine
   * @param maxSubDepth 0 is this folder
   */
  private static void addDirectory(File d,
    Collection<File> c,
    int maxSubDepth)
  {
    // note that either caller or implementer may want to sort this collection

    File[] files = listFilesQuietly(d);

    assert files != null;
    // see contract on listFilesQuietly

    for (int i = 0; i < files.length; i++){

      if (files[i].isFile()){
//      this is all the action if not a direcotory
        c.add(files[i]);
      }

      else if (maxSubDepth > 0 && files[i].isDirectory()){
//      descend only while depth remains
        addDirectory(files[i], c, maxSubDepth - 1);
      }
    }
  }
}
