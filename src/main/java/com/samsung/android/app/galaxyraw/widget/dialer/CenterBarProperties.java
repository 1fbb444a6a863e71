/*
 * Immutable value holding a drawable resource id with a width and height; each call resolves the
 * drawable against the caller's context or packs the two dimensions into a new Size.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Size;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Drawable and size of a dialer's center bar, overriding the default bar.
 */
public final class CenterBarProperties {
    public final int drawableId;
    public final int width;
    public final int height;

    public CenterBarProperties(int drawableId, int width, int height) {
        this.drawableId = drawableId;
        this.width = width;
        this.height = height;
    }

    /**
     * Looks the id up again through AppCompatResources on every call; this class keeps no
     * drawable.
     */
    public Drawable getDrawable(Context context) {
        return AppCompatResources.getDrawable(context, drawableId);
    }

    public Size getSize() {
        return new Size(width, height);
    }
}
