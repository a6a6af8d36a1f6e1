package com.talsarel.thread;

/**
 * A {@link Stateful} object that can be stopped or started.
 */
public interface Stoppable extends Stateful {

}
