/*
 * Stores and reads typed values in a per-user preferences node, found under "com/talsarel/" plus
 * the result of getProject(). Each getter returns the caller's default when the key is absent.
 * Rectangles and int arrays are saved as bracketed, comma-separated text such as
 * "[10,20,300,400]", and parseInts recovers them by scanning for digit runs.
 */
package com.talsarel;

import com.google.gson.Gson;

import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
  * Generic user preferences.
  */
public class UserPreferences implements Cleanupable {
  
  private final static Log LOG = LogFactory.getLog( UserPreferences.class);
  
  public final Gson GSON = new Gson();
  
  public final Preferences preferences;
  
  public UserPreferences() {
    String projectPackageName = getProject();
    System.out.println("projectPackageName=" + projectPackageName);
    // getProject() runs here inside the superclass constructor, so an override must not rely on
    // subclass fields, which are not yet assigned.
    preferences = Preferences.userRoot().node("com/talsarel/" + projectPackageName);
    System.out.println("preferences=" + preferences);
  }
  
  public void cleanup() {
    // Subclasses may do cleanup here.
  }
  
  public String get( String key) {
    return preferences.get( key, null);
  }
  public String get( String key, String def) {
    return preferences.get( key, def);
  }
  
  public int get( String key, int def) {
    return preferences.getInt( key, def);
  }
  public boolean get( String key, boolean def) {
    return preferences.getBoolean( key, def);
  }
  public Rectangle get( String key, Rectangle def) {
    // Only exactly four parsed numbers, read as x, y, width, height, give a Rectangle; "[10,20]"
    // returns def.
    int[] ints = get( key, (int[]) null);
    if (ints != null && ints.length == 4) {
      return new Rectangle( ints[0], ints[1], ints[2], ints[3]);
    } else {
      return def;
    }
  }
  /**
   * A missing key gives defaultOrNull. Otherwise every integer in the text is returned, so
   * "[1,-2]" gives {1,-2}, and text with no digits gives an empty array.
   */
  public int[] get( String key, int[] defaultOrNull) {
    String value = get( key);
    if (value == null) return defaultOrNull;
    List<Integer> list = parseInts( value);
    int[] result = new int[list.size()];
    for( int i = result.length; i-- > 0;) {
      result[i] = list.get( i);
    }
    return result;
  }
  /**
    * @return defaultOrNull if the folder does not exist
    */
  public File getExistingFolder(String key, File defaultOrNull) {
    String filePath  = get( key);
    File result  = (filePath == null) ? null : new File( filePath);
    // A stored path that is not an existing directory falls back to the default, just as a missing
    // key does.
    if (result == null || !result.isDirectory()) result = defaultOrNull;
    return result;
  }
  
  
  
  
  /**
    * The key where the preferences are saved and loaded.
    * Should be unique for different projects.
    * Subclasses should override to regisiter their own.
    */
  public String getProject() {
    return getClass().getPackage().getName();
  }
  
  
  
  
  
  
  
  
  
  private List<Integer> parseInts( String s) {
    // Could use a regular expression but would be overkill.
    List<Integer> list = new ArrayList<>();
    // The trailing space ends a number that closes the string, so "5" still adds 5 to the list.
    s += " "; // Make all numbers end with a non-number.
    boolean wasDigit = false;
    boolean isNegative = false;
    long n = 0;
    for( int i = 0; i < s.length(); i++) {
      char c = s.charAt( i);
        boolean isDigit = '0' <= c && c <= '9';
      if (isDigit) {
        // Magnitudes saturate at Integer.MAX_VALUE, so "99999999999" reads as 2147483647, and with
        // a minus sign as -2147483647.
        int value = c - '0';
        if (wasDigit) {
          // Accumulate.
          n = Math.min( 10 * n + value, Integer.MAX_VALUE); // Saturate at maximum when parsing.
        } else {
          // Start a new number
          n = value;
          // Only a '-' directly before a number's first digit makes it negative, so "1-2" yields 1
          // and -2.
          isNegative = i > 0 && s.charAt( i - 1) == '-';
        }
      } else {
        if (wasDigit) {
          // End a previous number.
          assert n <= Integer.MAX_VALUE;
          list.add( (int) (isNegative ? -n : n));
        } else {
          // Skip non-numbers.
          assert !wasDigit && !isDigit;
        }
      }
      wasDigit = isDigit;
    }
    return list;
  }
  
  
  
  
  
  
  public void put( String key, File value) {
    // A null file removes the key rather than storing anything.
    String filePath = (value == null) ? null : value.getPath();
    if (filePath == null) preferences.remove( key);
    else preferences.put( key, filePath);
  }
  
  public void put( String key, String value) {
    preferences.put( key, value);
  }
  
  public void put( String key, int value) {
    preferences.putInt( key, value);
  }
  public void put( String key, boolean value) {
    preferences.putBoolean( key, value);
  }
  public void put( String key, Rectangle value) {
    // This order must match the one the Rectangle getter reads back.
    int[] ints = {value.x, value.y, value.width, value.height};
    put(key, ints);
  }
  public void put( String key, int[] value) {
    StringBuilder b = new StringBuilder();
    for( int i = 0; i < value.length; i++) {
      // An empty array writes just "]", which reads back as an empty array.
      b.append( (i==0) ? '[' : ',');
      b.append( Integer.toString( value[i]));
    }
    b.append( ']');
    put( key, b.toString());
  }
  
  public void remove( String key) {
    preferences.remove( key);
  }
  
  
  
  
  
  
  
  
  
}
