/*
 * Callback contract: a one-time centering notice, then per-scroll updates with the view.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.listener;

import android.view.View;

public interface LastViewScrollChangeListener {
    void onFirstTimeLastViewCentered();

    void onLastViewScrollChanged(View view);
}
