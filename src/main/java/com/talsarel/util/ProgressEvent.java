/*
 * Progress event carrying a value and its maximum, plus a listener that passes one event to every
 * registered listener in order. listenLater queues that delivery on the Swing event thread, so a
 * worker thread can report progress without touching components itself.
 */
package com.talsarel.util;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.EventObject;
import java.util.List;

import javax.swing.SwingUtilities;

public class ProgressEvent extends EventObject {

    public final int value;
    public final int maximum;
    
    public ProgressEvent(Object source, int value, int maximum) {
    
        super(source);
        this.value = value;
        this.maximum = maximum;
    }


    public static class CompositeListener implements Listener {

        /**
         * Keeps listeners in the order they were added. Duplicates are kept, so a listener added
         * twice hears each event twice.
         */
        private List<Listener> listeners;

        public CompositeListener() {

            listeners = new ArrayList<Listener>();

        }

        public void add(Listener listener) {

            listeners.add(listener);
        }

        public void listen(ProgressEvent e) {

            for (Listener listener : listeners) {

                listener.listen(e);
            }

        }

        public void listenLater(ProgressEvent progressEvent) {

            SwingUtilities.invokeLater(new Runnable() {

                private ProgressEvent e = progressEvent;

                public void run() {

                    CompositeListener.this.listen(e);
                }
            });

        }

    }

    public static interface Listener extends EventListener {
    
        void listen(ProgressEvent e);
    }

}
