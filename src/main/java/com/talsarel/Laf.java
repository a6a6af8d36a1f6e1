package com.talsarel;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class Laf {
  /**
    * Set Look And Feel.
    * Try: Metal, Nimbus, CDE/Motif, Windows, Windows Classic
    */
  public static boolean setLaf(String lafName) {
    String lafNameLowerCase = lafName.toLowerCase();
    try {
      for ( UIManager.LookAndFeelInfo info: javax.swing.UIManager.getInstalledLookAndFeels()) {
        if (lafNameLowerCase.equals(info.getName().toLowerCase())) {
          UIManager.setLookAndFeel(info.getClassName());
          System.out.println(lafName + ": " + info.getClassName());
          System.out.println(lafName + ": " + (new JLabel().getFont()));
          return true;
        }
      }
      return false;
    } catch (Exception e) {
      // Ignore errors and keep the current look and feel.
      return false;
    }
  }
  /**
    * Default Look And Feel.
    */
  public static boolean setLafTalsaRel() {
    boolean laf_ok = setLaf("Nimbus");
    Font font = Font.decode("Verdana-12"); // TODO Properties files instead of in the code
    if (font != null) {
      Util.setUIFontFamily(font);
    }
    return laf_ok;
  }
}
