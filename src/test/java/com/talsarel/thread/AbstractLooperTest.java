/*
 * Runs an AbstractLooper through PauseAction and a window close. Pausing stops the count and
 * relabels the action "Resume", resuming restarts it, WINDOW_CLOSING cancels the looper for good,
 * and a progress event whose two counts are equal relabels the action "Done".
 */
package com.talsarel.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talsarel.action.PauseAction;
import com.talsarel.util.ProgressEvent;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Action;

import org.junit.jupiter.api.Test;

class AbstractLooperTest {

    /**
     * Each loop adds one and sleeps 5 ms; it always returns RUNNING, so only pausing or canceling
     * from outside stops it.
     */
    private static class Counter extends AbstractLooper {
        final AtomicInteger count = new AtomicInteger();

        public State loop() {
            count.incrementAndGet();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
            }
            return State.RUNNING;
        }
    }

    /**
     * Waits 300 ms, then reads the count; two equal reads in a row show that no loop ran between
     * them.
     */
    private static int settled(Counter counter) throws Exception {
        Thread.sleep(300);
        return counter.count.get();
    }

    @Test
    void pauseResumesAndClosingTheWindowStops() throws Exception {
        final Counter counter = new Counter();
        final PauseAction pauseAction = new PauseAction(counter);
        final Frame window = new Frame();
        counter.stopOnClose(window);
        counter.start();

        // A null event is passed, since the action is expected not to read it.
        pauseAction.actionPerformed(null);
        assertEquals(State.PAUSED, counter.getState());
        assertEquals("Resume", pauseAction.getValue(Action.NAME));
        // The first settled read also absorbs a loop that was already running when the pause came.
        final int paused = settled(counter);
        assertEquals(paused, settled(counter));

        pauseAction.actionPerformed(null);
        assertEquals("Pause", pauseAction.getValue(Action.NAME));
        assertTrue(settled(counter) > paused);

        // dispatchEvent delivers the event on this thread, so the state is already set when the
        // next line reads it.
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        assertEquals(State.CANCELED, counter.getState());
        final int stopped = settled(counter);
        assertEquals(stopped, settled(counter));

        // Equal counts, 3 of 3, are expected to mark the work as done.
        pauseAction.listen(new ProgressEvent(counter, 3, 3));
        assertEquals("Done", pauseAction.getValue(Action.NAME));
        window.dispose();
    }
}
