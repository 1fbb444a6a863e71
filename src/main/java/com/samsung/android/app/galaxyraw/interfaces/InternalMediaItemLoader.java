/*
 * Joins MediaItemLoader with lifecycle observation and thumbnail-taken events. Every method here
 * except putUri has an empty default, so an implementer must supply putUri and overrides only what
 * it needs.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface InternalMediaItemLoader extends MediaItemLoader, DefaultLifecycleObserver, CameraContext.ThumbnailTakenEventListener {
    void putUri(Uri uri);

    default void setRefreshMediaEnabled(boolean isRefreshMedia) { }

    default void registerContentObserver() { }

    default void unregisterContentObserver() { }

    default void clear() { }

    default void setLastAppFocusedDateTime() { }

    default void addCapturedMediaId(long id) { }

    @Override
    default void onThumbnailTaken(Bitmap thumbBmp, int orientation, boolean isBurst) { }
}
