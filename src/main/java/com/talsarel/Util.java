package com.talsarel;

import java.awt.Desktop;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Util {
  
  private final static Log LOG = LogFactory.getLog( com.talsarel.Util.class);
  
  public final static SecureRandom SECURE_RANDOM = makeSecureRandom();
  public static SecureRandom makeSecureRandom() {
    // In an ideal world we'd keep trying algorithms until one works:
    // 1. NativePRNG
    // 2. SHA1PRNG
    // 3. XYZ
    // etc.
    try {
      // If the algorithm is missing and assertions are disabled, this returns null, leaving
      // SECURE_RANDOM null.
      return SecureRandom.getInstance("SHA1PRNG");
    } catch (NoSuchAlgorithmException ex) {
      assert false;
      return null;
    }
  }
  public final static Charset UTF8_CHARSET = Charset.forName( "UTF-8");
  
  
  
  
  /**
   * SimpleDateFormat is not thread-safe, so these shared instances must be used from one thread at
   * a time.
   */
  public final static SimpleDateFormat DATE = new SimpleDateFormat( "yyyy.MM.dd");
  public final static SimpleDateFormat TIME = new SimpleDateFormat( "HH:mm:ss");
  public final static SimpleDateFormat DATE_TIME = new SimpleDateFormat( "yyyy.MM.dd 'at' HH:mm:ss");
  
  /**
    * @return the value scaled down by powers of 1024, with the suffix K, M, G or T.
    */
  public static String getKMGTString(long value) {
    return getKMGTString( value, 2);
  }
  /**
    * @return the value scaled down by powers of 1024, with the suffix K, M, G or T.
    */
  public static String getKMGTString(long value, int minDigits) {
    if (value < 0) throw new IllegalArgumentException();
    if (minDigits < 1 || minDigits > 32) throw new IllegalArgumentException();
    long factor = 1024;
    while( minDigits-- > 1) factor *= 10;
    // Stepping down happens once the value reaches 1024 * 10^(minDigits-1), which is 10240 for
    // minDigits 2. For example, 10239 gives "10239 " and 5000000 gives "4882 K". Each shift
    // truncates instead of rounding.
    if (value < factor) return value + " ";
    value >>= 10;
    if (value < factor) return value + " K";
    value >>= 10;
    if (value < factor) return value + " M";
    value >>= 10;
    if (value < factor) return value + " G";
    value >>= 10;
    return value + " T";
  }
  
  /**
    * Sorts by the objects' toString() values.
    */
  public static final Comparator STRING_COMPARATOR = new Comparator() {
    public int compare(Object o1, Object o2) {
      // Null elements throw NullPointerException.
      return o1.toString().compareTo( o2.toString());
    }
  };
  
  
  
  
  
  
  private static SoftReference<Font[]> FONTS = new SoftReference<>(null);
  /**
    * Use the given font family as the family for all UI fonts.
    * @param newFontFamily the font with the family, and the minimum size for all fonts.
    * Fonts of larger size will retain their larger size (often used for heading labels).
    */
  public static void setUIFontFamily(final Font newFontFamily) {
    if (newFontFamily == null) return;
    String newFamilyName = newFontFamily.getFamily();
    float minSize = newFontFamily.getSize2D();
    UIDefaults defaults = UIManager.getDefaults();
    // The keys are copied first because the loop below puts new values into the same defaults
    // table.
    for( Object key: keySet( defaults)) {
      Font uiFont = defaults.getFont( key);
      if (uiFont != null) {
        // Fonts already in the new family are left as they are, even if they are smaller than
        // minSize.
        if (! newFamilyName.equals( uiFont.getFamily())) {
          int    sameStyle = uiFont.getStyle();
          float  sameOrLargerSize = Math.max( minSize, uiFont.getSize2D());
          Font newFont = newFontFamily.deriveFont( sameStyle, sameOrLargerSize);
          // Wrapping in FontUIResource marks the font as a UI default, as Swing's look-and-feel
          // code expects for values it installs.
          defaults.put( key, new FontUIResource( newFont));
        }
      }
    }
  }
  
  private static Set<Object> keySet( UIDefaults uiDefaults) {
    Set<Object> keySet = new HashSet<>();
    for( Enumeration<Object> e = uiDefaults.keys(); e.hasMoreElements();) {
      keySet.add( e.nextElement());
    }
    return keySet;
  }
  
  
  
  
  public static boolean showUrl( URL url) {
    try {
      // A null URL returns false without attempting to browse.
      return (url != null) && showUri( url.toURI());
    } catch ( URISyntaxException ex) {
      LOG.warn( ex);
      return false;
    }
  }
  
  /**
    * Show the page.
    * @return if the showing succeeded.
    */
  public static boolean showUri( URI uri) {
    try {
      // Checking support first avoids the exception getDesktop() throws on headless systems.
      // browse() can still throw if browsing is unsupported, and that case returns false.
      Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
      if (desktop == null) return false;
      desktop.browse( uri);
      return true;
    } catch (IOException | UnsupportedOperationException ex) {
      return false;
    }
  }
  
  public static final Runtime RUNTIME = Runtime.getRuntime();
  /**
    * @return the heap limit, or the current total memory if the heap is unlimited.
    */
  public static long maxTotalMemory() {
    // maxMemory() returns Long.MAX_VALUE when the heap has no limit.
    boolean isJvmHeapSpaceLimited = RUNTIME.maxMemory() < Long.MAX_VALUE;
    return isJvmHeapSpaceLimited ? RUNTIME.maxMemory() : RUNTIME.totalMemory();
  }
  public static CharSequence memory() {
    StringBuilder b = new StringBuilder();
    b.append( "freeMemory=");
    b.append( getKMGTString( RUNTIME.freeMemory()));
    b.append( " out of ");
    b.append( getKMGTString( maxTotalMemory()));
    return b;
  }
  
  
  /**
    * Do not attempt to set values in this array.
    */
  public final static File[] EMPTY = new File[0];
}
