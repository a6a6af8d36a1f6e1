package com.talsarel.thread;

/**
 * A {@link Stoppable} process that can be {@link #pause paused} and {@link #resume resumed}
 *
 */
public interface Pausable extends Stoppable {

	/**
	 * Pause the process to a resumable state 
	 */
	public abstract void pause();

	/**
	 * Resumes a paused process
	 */
	public abstract void resume();

}
