/*
 * Plain scroll pane whose viewport uses simple scroll mode. Both constructors call init after
 * super, so the viewport already exists.
 */
package com.talsarel.swing.scroll;

import java.awt.Component;

public class VoodooFixScrollPane extends javax.swing.JScrollPane {

    public VoodooFixScrollPane() { 
    
        super();
        
        init();
    }

    public VoodooFixScrollPane(Component view) {
    
        super(view);
        
        init();

    }

    private void init() {

        // Repaint the whole view on every scroll.
        getViewport().setScrollMode(javax.swing.JViewport.SIMPLE_SCROLL_MODE);

    }

}
