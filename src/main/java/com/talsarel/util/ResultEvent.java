/*
 * Completion event carrying any result object, plus a composite listener that passes each event to
 * every registered listener in the order they were added. listenLater defers that delivery to the
 * Swing event thread, letting background work hand its result to the UI.
 */
package com.talsarel.util;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.EventObject;
import java.util.List;

import javax.swing.SwingUtilities;

public class ResultEvent extends EventObject {

    public final Object result;
    
    public ResultEvent(Object source, Object result) {
    
        super(source);
        this.result = result;
    }


    public static class CompositeListener implements Listener {

        private List<Listener> listeners;

        public CompositeListener() {

            listeners = new ArrayList<Listener>();

        }

        public void add(Listener listener) {

            listeners.add(listener);
        }

        public void listen(ResultEvent e) {

            for (Listener listener : listeners) {

                listener.listen(e);
            }

        }

        /**
         * Returns at once. Listeners run later on the event thread, after any events queued before
         * this one.
         */
        public void listenLater(ResultEvent resultEvent) {

            SwingUtilities.invokeLater(new Runnable() {

                private ResultEvent e = resultEvent;

                public void run() {

                    CompositeListener.this.listen(e);
                }
            });

        }

    }

    public static interface Listener extends EventListener {
    
        void listen(ResultEvent e);
    }

}
