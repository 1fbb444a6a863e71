/*
 * Immutable pixel width and height shared by every tick mark.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

public final class TickSize {
    public final int width;
    public final int height;

    public TickSize(int w, int h) {
        this.width = w;
        this.height = h;
    }
}
