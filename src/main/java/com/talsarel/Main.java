package com.talsarel;

import com.talsarel.action.Action;
import com.talsarel.swing.JFrame;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessControlException;
import java.util.Random;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
  * The entry point of this program.
  */
public class Main extends UserPreferences {
  
  public final static Random RANDOM = new Random();
  
  public final Action EXIT_ACTION;
  public final Action HELP_ACTION;
  public final Action HOME_ACTION;
  
  public Main() {
    this(null);
  }
  
  public Main(String buildVersion) {
    if (buildVersion != null) System.out.println( "Build " + buildVersion);
    System.out.println(Util.memory());
    try {
      System.setSecurityManager(null);
    } catch (AccessControlException ace) {
      // Not permitted here; keep the existing security manager.
    }
    EXIT_ACTION = makeExitAction();
    HELP_ACTION = makeHelpAction();
    HOME_ACTION = makeHomeAction();
    cleanupable = new CompositeCleanupable();
    final Thread shutdownThread = new Thread() {
      public void run() {
        cleanupable.cleanup();
        Toolkit.getDefaultToolkit().beep();
        System.out.println("ShutdownHook.cleanup");
      }
    };
    try {
      Runtime.getRuntime().addShutdownHook( shutdownThread);
    } catch (SecurityException e) {
      // Ignore SecurityException, and people will just have to remember to exit manually.
    }
  }
  
  /**
    * Master list of cleanup items (anything that implements {@link Cleanupable}).  To be cleaned up on Exit.
    */
  private final CompositeCleanupable cleanupable;
  public void addCleanupable( Cleanupable cleanupable) {
    this.cleanupable.addCleanupable( cleanupable);
  }
  
  public class CleanupAndExitAction extends Action {
    public CleanupAndExitAction() {
      super( "Exit", "End this application.");
    }
    public void actionPerformed() {
      doCleanupAndExit();
    }
  }

  
  
  protected void listenForClosing( Window w) {
    w.addWindowListener( new WindowAdapter() {
      public void windowClosing( WindowEvent e) {
        handleWindowClosing();
      }
    });
  }
  
  /**
    * @return A frame that will clean up after itself in {@link Main#doCleanupAndExit()}.
    */
  protected JFrame makeFrame( String frameTitle, JComponent center, int percentW, int percentH) {
    assert SwingUtilities.isEventDispatchThread();
    final String muffinKey = "frame_xywh"; // TODO Make window bounds persist separately for each frameTitle actually used.
    JFrame frame = makeFrameInternal( frameTitle, center, percentW, percentH, muffinKey);
    listenForClosing( frame);
    return frame;
  }
  
  /**
    * @return A frame that will save its bounds when cleaned up.
    */
  private JFrame makeFrameInternal( String frameTitle, JComponent centerView, int percentW, int percentH, final String muffinKey) {
    final JFrame frame = new JFrame();
    addCleanupable( new Cleanupable() {
      public void cleanup() {
        put( muffinKey, frame.getBounds());
      }
    });
    frame.setTitle( frameTitle);
    frame.addComponents(centerView);
    Rectangle defaultBounds = null;
    Rectangle previousBounds = get( muffinKey, defaultBounds);
    final int MARGIN = 64;
    if ((previousBounds != null) && ((previousBounds.height > MARGIN) && (previousBounds.width > MARGIN))) {
      com.talsarel.awt.Rectangle rFrame = new com.talsarel.awt.Rectangle( previousBounds);
      com.talsarel.awt.Rectangle rScreen = new com.talsarel.awt.Rectangle( frame.getGraphicsConfiguration().getBounds());
      // Keep the restored frame within reach of the visible screen area.
      rScreen.inset( 0, MARGIN, MARGIN, MARGIN);
      if (rFrame.t() < rScreen.t()) rFrame.moveTopTo( rScreen.t());
      if (rFrame.t() > rScreen.b()) rFrame.moveTopTo( rScreen.b());
      if (rFrame.l() > rScreen.r()) rFrame.moveLeftTo( rScreen.r());
      if (rFrame.r() < rScreen.l()) rFrame.moveRightTo( rScreen.l());
      frame.setBounds( rFrame);
    } else {
      frame.pack();
      com.talsarel.awt.Util.resizeWindow( frame, percentW, percentH);
      com.talsarel.awt.Util.moveWindow( frame, 30 + RANDOM.nextInt( 41), 20 + RANDOM.nextInt( 41));
    }
    return frame;
  }
  
  protected void handleWindowClosing() {
    doCleanupAndExit();
  }

  
  /**
    * @return The code base URL, or null if it cannot be made.
    */
  public URL getHelpUrlOrNull() {
    return getCodeBaseUrlOrNull();
  }
  public String getHome() {
    StringBuilder b = new StringBuilder( "kwws9,,ttt-alaajmdplewtbqf-`ln");
    int i = b.length();
    // Undo the XOR mask on each character.
    for (; i-- > 0;) {
      b.setCharAt( i, (char) (b.charAt( i) ^ 3));
    }
    return b.toString();
  }
  public URL getHomeUrl() throws MalformedURLException {
    return new URL( getHome());
  }
  public URL getHomeUrlOrNull() {
    try {
      return getHomeUrl();
    } catch (MalformedURLException e) {
      e.printStackTrace();
      return null;
    }
  }
  
  /**
    * Exit this application via {@link System#exit(int)}, after cleaning up.
    */
  public void doCleanupAndExit() {
    addCleanupable( this);
    this.cleanupable.cleanup();
    System.exit( 0);
  }
  
  private Action makeExitAction() {
    return new CleanupAndExitAction();
  }
  private Action makeHelpAction() {
    return Action.makeUrlAction( "Help", getHelpUrlOrNull()); // TODO I18N
  }
  private Action makeHomeAction() {
    URL homeUrlOrNull = getHomeUrlOrNull();
    return Action.makeUrlAction( "Home", homeUrlOrNull); // TODO I18N
  }
  
  /**
    * @return The home URL followed by the project name.
    */
  private URL getCodeBaseUrl() throws MalformedURLException {
    return new URL( getHome() + "/" + getProject());
  }
  private URL getCodeBaseUrlOrNull() {
    try {
      return getCodeBaseUrl();
    } catch ( Throwable t) {
      return null;
    }
  }
  
  
  
  public static void main(String[] args) throws Exception {
    Main it = new Main();
    System.out.println( "getCodeBaseUrlQuietly() |" + it.getCodeBaseUrlOrNull() + "|");
  }
  
}
