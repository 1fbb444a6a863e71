/*
 * Gives access to each UI layer manager and handles layer-wide concerns. These are orientation,
 * key and back events, scale gestures, low memory, popup and shooting-mode backgrounds, and layer
 * visibility. Two nested listeners report LCD changes and view orientation changes.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.view.KeyEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.ColorInt;

import com.samsung.android.app.galaxyraw.layer.listener.LayerScaleEventListener;

public interface LayerManager {

    interface LcdChangeEventListener {
        void onLcdChanged();
    }

    interface ViewOrientationEventListener {
        void onOrientationChanged(int orientation);
    }

    PreviewAnimationLayerManager getPreviewAnimationLayerManager();

    KeyScreenLayerManager getKeyScreenLayerManager();

    OverlayLayerManager getOverlayLayerManager();

    MenuLayerManager getMenuLayerManager();

    PopupLayerManager getPopupLayerManager();

    ShootingModeLayerManager getShootingModeLayerManager();

    CaptureViewLayerManager getCaptureViewLayerManager();

    PreviewOverlayLayerManager getPreviewOverlayLayerManager();

    /**
     * Returns one ScaleGestureDetector; getScaleUpDownGestureDetector returns a separate one.
     */
    ScaleGestureDetector getScaleGestureDetector();

    void onLowMemory(int level);

    void setPreviewOverlayLayerVisibility(boolean isEnable);

    int getOrientation();

    /**
     * Orientation is an int here, in getOrientation and in ViewOrientationEventListener.
     */
    void onOrientationChanged(int orientation);

    void showPopupLayerBackground(int backgroundColor);

    void hidePopupLayerBackground();

    void setLayerScaleEventListener(LayerScaleEventListener listener);

    boolean isMultiTouchInProgress();

    void showShootingModeLayerBackground(@ColorInt int backgroundColor);

    void hideShootingModeLayerBackground();

    ScaleGestureDetector getScaleUpDownGestureDetector();

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean onBackInvoked();

    void setShootingModeLayerVisibility(boolean isShow);

    void setKeyScreenLayerVisibility(boolean isShow);

    void setProControlBackgroundVisibility(boolean isShow);

    ViewVisibilityEventManager getViewVisibilityEventManager();
}
