/*
 * Fixed set of six singleton states, each an anonymous subclass that decides which states may
 * follow it. The private constructor keeps the instances to those declared here, so comparing with
 * == is enough. CANCELED, FINISHED and ERROR are terminal and accept no transition.
 */
package com.talsarel.thread;

/**
 * Finite State Machine states.
 */
public abstract class State {

    public boolean isTerminal() {
    
        return this == CANCELED || this == FINISHED || this == ERROR;
    }
    
    public static final State NOT_STARTED = new State("Not Started") {
    
        public boolean canTransitionTo(State next) {
        
            // Any state but itself may follow, so it can go straight to PAUSED or to a terminal
            // state.
            return next != this;
        }
    
    };

    public static final State RUNNING = new State("Running") {
    
        public boolean canTransitionTo(State next) {
        
            // It can never return to NOT_STARTED. RUNNING and PAUSED may switch to each other or
            // to a terminal state.
            return next != this && next != NOT_STARTED;
        }
    
    };

    public static final State PAUSED = new State("Paused") {
    
        public boolean canTransitionTo(State next) {
        
            return next != this && next != NOT_STARTED;
        }
    
    };

    public static final State CANCELED = new State("Canceled") {
    
        public boolean canTransitionTo(State next) {
        
            return false;
        }
    
    };

    public static final State FINISHED = new State("Finished") {
    
        public boolean canTransitionTo(State next) {
        
            return false;
        }
    
    };

    public static final State ERROR = new State("Error") {
    
        public boolean canTransitionTo(State next) {
            return false;
        }
    
    };


    private final String name;
    
    private State(String name) {
    
        this.name = name;
    }
    
    public abstract boolean canTransitionTo(State next);
    
    public String toString() {
    
        return name;
    }
}
