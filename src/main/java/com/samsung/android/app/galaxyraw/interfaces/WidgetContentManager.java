/*
 * Declares a start/stop lifecycle plus a callback receiving indexed bitmap content.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Bitmap;

public interface WidgetContentManager {
    void onContentChanged(Bitmap bitmap, int index);
    void start();
    void stop();
}
