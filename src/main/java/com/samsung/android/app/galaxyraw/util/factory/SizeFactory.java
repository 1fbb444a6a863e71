/*
 * Returns a new immutable android.util.Size with the given width and height.
 */
package com.samsung.android.app.galaxyraw.util.factory;

import android.util.Size;

public class SizeFactory {
    public static Size create(int width, int height) {
        return new Size(width, height);
    }

    private SizeFactory() {

    }
}
