/*
 * Base class for loaders that fill a view from a RecentMedia item. Callers go through load, which
 * cancels a load still in progress and then delegates to the subclass's onLoad. Subclasses also
 * get helpers for an aspect-adjusted override size and for a placeholder.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.widget.ImageView;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

public abstract class DataLoader {
    public abstract void cancel();

    /**
     * Media with a zero width or height keeps the given size unchanged. Otherwise a ratio below 3
     * derives the height from the width: width 100 and ratio 2 give 100x200. At 3 or more,
     * landscape media gives (width/ratio)*3 by width*3, so 100 and ratio 4 give 300x75, and
     * portrait media does the same from the height.
     */
    public final Size getOverrideLayoutSize(RecentMedia recentMedia, Size size) {
        Size mediaSize = recentMedia.getResourceInfo().getSize();
        if (mediaSize.getWidth() == 0 || mediaSize.getHeight() == 0) {
            return size;
        }
        int width = size.getWidth();
        int height = size.getHeight();
        float calculateRatio = Util.calculateRatio(mediaSize.getWidth(), mediaSize.getHeight());
        int scaledHeight;
        if (calculateRatio < 3.0f) {
            scaledHeight = (int) (width * calculateRatio);
        } else if (mediaSize.getWidth() > mediaSize.getHeight()) {
            scaledHeight = ((int) (width / calculateRatio)) * 3;
            width *= 3;
        } else {
            width = ((int) (height / calculateRatio)) * 3;
            scaledHeight = height * 3;
        }
        return SizeFactory.create(width, scaledHeight);
    }

    public final Drawable getPlaceHolderDrawable(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // The view's current bitmap is reused as the placeholder only while it can still be drawn.
        // A recycled bitmap cannot be drawn, so null is returned instead.
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null && !((BitmapDrawable) drawable).getBitmap().isRecycled()) {
            return drawable;
        }
        return null;
    }

    public abstract boolean isLoading();

    public final void load(RecentMedia recentMedia) {
        if (isLoading()) {
            cancel();
        }
        onLoad(recentMedia);
    }

    public abstract void onLoad(RecentMedia recentMedia);
}
