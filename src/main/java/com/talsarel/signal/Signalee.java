package com.talsarel.signal;

/**
 * Receives a signal, such as that a value changed.
 */
public interface Signalee
{
	void signal();
}
