/*
 * Adds pausing to the inherited state: pause only moves RUNNING to PAUSED, and resume only moves
 * PAUSED to RUNNING. A call in any other state does nothing.
 */
package com.talsarel.thread;

/**
 * Implementation of {@link Pausable}.
 */
public abstract class AbstractPausable extends AbstractStoppable implements Pausable {

    public boolean canPause() {
    
        return getState() == State.RUNNING;
    
    }
    
    public void pause() {
        if (canPause()) {
            setState(State.PAUSED);
        }
    }
    
    public boolean canResume() {
    
        return getState() == State.PAUSED;
    }
    
    public void resume() {
        if (canResume()) {
            setState(State.RUNNING);
        }
    }

}
