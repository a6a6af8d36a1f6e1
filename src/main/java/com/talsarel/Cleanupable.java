package com.talsarel;

/**
  * Anything that has to clean up after itself, such as on exit.
  */
public interface Cleanupable {
  void cleanup();
}
