package com.talsarel.thread;

/**
 * An object that holds a {@link State}.
 */
public interface Stateful {

    State getState();
    
}
