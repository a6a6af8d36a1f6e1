/*
 * Checks two things about Main: that main prints a memory figure and its code base, and that
 * makeFrame puts a saved window back where it was, pulling it back toward the screen when it lies
 * far off. The restore helper stores the rectangle under the key makeFrame reads, builds the frame
 * on the Swing event thread and disposes of it before the bounds are compared.
 */
package com.talsarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MainTest {

  @Test
  void mainPrintsItsCodeBase() throws Exception {
    // System.out is swapped for an auto-flushing stream into a byte buffer, so everything main
    // prints is already in the buffer when it is read; the finally puts the real stream back even
    // if main throws.
    final PrintStream out = System.out;
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut( new PrintStream( printed, true));
    try {
      Main.main( new String[0]);
    } finally {
      System.setOut( out);
    }
    // The whole printed text is the failure message, so a failing run shows what main actually
    // wrote.
    assertTrue( printed.toString().contains( "freeMemory="), printed.toString());
    assertTrue( printed.toString().contains( "getCodeBaseUrlQuietly() |http://www.bobbingsoftware.com/com.talsarel|"), printed.toString());
  }

  /**
    * A saved window comes back where it was, moved within reach of the screen when it is off it.
    */
  @Test
  void restoredWindowIsKeptWithinReachOfTheScreen() throws Exception {
    final Main main = new Main();
    // The first restore is only a way to reach a graphics configuration; its screen bounds are the
    // reference for the off-screen cases below.
    final Rectangle screen = restore( main, new Rectangle( 0, 0, 100, 100)).getGraphicsConfiguration().getBounds();
    // The expectations keep this many pixels of a far-off window inside the screen.
    final int margin = 64;
    assertEquals( new Rectangle( 30, 40, 300, 200), restore( main, new Rectangle( 30, 40, 300, 200)).getBounds());
    assertEquals( new Rectangle( -100, 40, 300, 200), restore( main, new Rectangle( -100, 40, 300, 200)).getBounds(), "partly off the left edge");
    // Worked case: on a 1920x1080 screen at 0,0 the window saved at 5000,5000 is expected at
    // 1856,1016, so 64 pixels of it stay visible at the bottom right.
    assertEquals( new Rectangle( screen.x + screen.width - margin, screen.y + screen.height - margin, 300, 200),
        restore( main, new Rectangle( 5000, 5000, 300, 200)).getBounds());
    // Far to the left and above: the right edge is expected 64 pixels inside the left of the
    // screen, and the top is clamped to the top of the screen.
    assertEquals( new Rectangle( screen.x + margin - 300, screen.y, 300, 200),
        restore( main, new Rectangle( -5000, -300, 300, 200)).getBounds());
    // A saved width of 60 is not expected to come back; the frame gets another size instead.
    assertNotEquals( new Rectangle( 30, 40, 60, 200).getSize(), restore( main, new Rectangle( 30, 40, 60, 200)).getSize(), "too small: laid out anew");
  }

  private static java.awt.Frame restore( Main main, Rectangle saved) throws Exception {
    main.put( "frame_xywh", saved);
    // The frame is built on the event thread; the 10 and 0 are passed to makeFrame as they stand.
    final FutureTask<java.awt.Frame> task = new FutureTask<>( () -> main.makeFrame( "restored", new JLabel( "restored"), 10, 0));
    SwingUtilities.invokeLater( task);
    // Waits at most 30 seconds; an exception thrown by makeFrame comes back wrapped in an
    // ExecutionException.
    final java.awt.Frame frame = task.get( 30, TimeUnit.SECONDS);
    // The frame is disposed before its bounds are read, so no window stays open; the bounds can
    // still be read afterwards.
    frame.dispose();
    return frame;
  }
}
