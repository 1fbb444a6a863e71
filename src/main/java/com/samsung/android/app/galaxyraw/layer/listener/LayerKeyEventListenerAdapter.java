package com.samsung.android.app.galaxyraw.layer.listener;

import android.view.KeyEvent;

/**
 * Key events a layer may take before LayerKeyEventManager handles them; each returns true when it
 * consumed the event. By default a layer takes none.
 */
public class LayerKeyEventListenerAdapter {
    public boolean onBackInvoked() {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
