/*
 * Contract for whatever owns the camera preview layout: it resizes the preview surface and layout
 * from a Resolution, reports the layout rectangle and orientation, and tells registered listeners
 * when the layout changes. That change notice carries no data, so a listener that needs the new
 * bounds has to read them back.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Rect;

public interface PreviewLayoutManager {

    void changePreviewSurfaceSize(Resolution resolution);

    void changeSurfaceVisibility(int visibility);

    Rect getPreviewLayoutRect();

    int getResizablePreviewOrientation();

    void registerPreviewLayoutChangedListener(PreviewLayoutChangedListener listener);

    void setBackgroundColor(int color);

    void unregisterPreviewLayoutChangedListener(PreviewLayoutChangedListener listener);

    void updateDexCameraOrientation(int orientation);

    void updatePreviewLayoutSize(Resolution resolution);

    /**
     * Register with registerPreviewLayoutChangedListener and remove with
     * unregisterPreviewLayoutChangedListener.
     */
    public interface PreviewLayoutChangedListener {
        void onPreviewLayoutChanged();
    }
}
