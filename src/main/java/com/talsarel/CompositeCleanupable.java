package com.talsarel;

import java.util.ArrayList;
import java.util.List;

/**
  * A list of cleanup items, cleaned up in the order added.
  */
public class CompositeCleanupable implements Cleanupable {
  
  private final List<Cleanupable> cleanupables = new ArrayList<>();
  
  public void addCleanupable( Cleanupable cleanupable) {
    cleanupables.add( cleanupable);
  }
  
  public void cleanup() {
    for( Cleanupable cleanupable: cleanupables) {
      cleanupable.cleanup();
    }
  }
}
