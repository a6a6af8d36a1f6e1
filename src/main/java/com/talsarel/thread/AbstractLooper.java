/*
 * Runs a subclass's loop step again and again on a new thread, driven by the shared state. start
 * calls the inherited start before launching the thread, which asserts it never sees NOT_STARTED.
 * The thread waits while paused, calls loop while running, and exits on a terminal state, which it
 * passes to doCompleted.
 */
package com.talsarel.thread;

/**
 * State management and looping thread.
 */
public abstract class AbstractLooper extends AbstractPausable {


    public void start() {
    
        if (canStart()) {
        
            super.start();
            startLooper();
        }
    }


    protected synchronized void onePause() {
    
        try {
        
            // A timed wait makes the thread read the state again about every 250 ms. An interrupt
            // only ends the wait early.
            this.wait(250);
        
        }
        catch (InterruptedException interrupt) {
        
        }
    }
    
    public abstract State loop();
    
    protected void doCompleted(State terminalState) {
    
    }
    
    protected void oneLoop() {
    
        Thread.yield();
        State loopState = loop();
        // Only a terminal result is stored. Any other returned state leaves the loop running.
        if (loopState.isTerminal()) {
        
            setState(loopState);
        }
    
    }
    
    protected Runnable createLooper() {
    
        return new Runnable() {
            
            public void run() {
            
                State s;
                do {
                    
                    s = getState();
                    assert s != State.NOT_STARTED;
                    if (s == State.PAUSED) {
                    
                        onePause();
                    }
                    if (s == State.RUNNING) {
                    
                        oneLoop();
                    }
                } while (!s.isTerminal());
                doCompleted(s);
            }
        };
    }
    
    protected void startLooper() {
    
        Runnable r = createLooper();
        Thread t = new Thread(r);
        t.start();
    }
}
