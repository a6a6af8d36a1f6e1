/*
 * Tracks a lifecycle State for stoppable work. The constructor sets NOT_STARTED, and start and
 * stop move to RUNNING or CANCELED only when the current State's canTransitionTo allows it;
 * otherwise they do nothing. stopOnClose makes a window's closing call stop.
 */
package com.talsarel.thread;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Implementation of {@link Stoppable}.
 */
public abstract class AbstractStoppable implements Stoppable {

    /**
     * Volatile so that a state change made on one thread, such as the stop that stopOnClose
     * triggers from the event dispatch thread, is visible to other threads calling getState.
     */
    private volatile State state;
    
    public AbstractStoppable() {
    
        setState(State.NOT_STARTED);
    }
    
    public State getState() {
    
        return state;
    }
    
    protected void setState(State state) {
    
        this.state = state;
    }

    
    public boolean canStart() {
    
        return state.canTransitionTo(State.RUNNING);
    }
    
    public void start() {
    
        if (canStart()) {
        
            setState(State.RUNNING);
        }
    }
    
    public boolean canStop() {
    
        return state.canTransitionTo(State.CANCELED);
    }
    
    public void stop() {
    
        if (canStop()) {
        
            setState(State.CANCELED);
        }
    }


    /**
     * Stop when the given window is closing.
     *
     * @param window whose closing stops this; ignored if null
     */
    public void stopOnClose(Window window) {
        if (window == null) {
            return;
        }

        window.addWindowListener(new WindowAdapter() {

            //  Event dispatching thread

            public void windowClosing(WindowEvent e) {
                stop();
            }

        });
    }

}
