/*
 * Declares what a camera preview overlay layer offers its callers. Callers can switch single
 * overlay views on and off, hide them and push new rectangle data to them. The interface also
 * drives a bottom background whose change animation is reported through a nested listener. Only
 * signatures appear here, so call order and threading are left to implementations. The listener
 * has paired register and unregister methods.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.arcsoft.app.libarcstarfinder.utils.CaptureBgGLSurfaceView;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.EditImageDetails;

import java.nio.ByteBuffer;
import java.util.EnumSet;

public interface PreviewOverlayLayerManager {
    /**
     * The callbacks are named for a start, updates that carry integer x and y, and a finish, but
     * nothing in this interface enforces that order.
     */
    interface BottomBackgroundChangeAnimationEventListener {
        void onBottomBackgroundChangeAnimationStarted();

        void onBottomBackgroundChangeAnimationUpdated(int x, int y);

        void onBottomBackgroundChangeAnimationFinished();
    }

    /**
     * Values of this enum are passed together as an EnumSet to refreshAeAfProperty, so a caller
     * can send any mix, including NONE or an empty set.
     */
    enum AeAfSupportUi {
        NONE,
        CIRCLE,
        LOCK_BUTTON,
        EV_SLIDER,
        TEXT
    }

    void enableBottomBackground(boolean enable);

    void enableFaceRectView(boolean enable);

    void enableInclinometerView(boolean enable);

    void enableLevelMeterView(boolean enable);

    void enableMultiAfView(boolean enable, Rect rect);

    int getFaceCount();

    CaptureBgGLSurfaceView getStarGuideView();

    void hideAeAfView();

    void hideFaceRectView();

    void hideMultiAfView();

    void hideMultiExposureBlendingOverlay();

    void hidePalmRect();

    void hideQrRectView();

    boolean isHorizontalLevelCorrect();

    boolean isVerticalLevelCorrect();

    void refreshAeAfProperty(EnumSet<AeAfSupportUi> enumSet);

    void registerBottomBackgroundChangeAnimationListener(BottomBackgroundChangeAnimationEventListener bottomBackgroundChangeAnimationEventListener);

    void requestAeAfTouch(MotionEvent motionEvent);

    void resetBottomBackgroundPosition();

    void resetFaceRectView();

    void setBottomBackgroundAlpha(float alpha);

    void setBottomBackgroundPosition(int x, int y);

    void setBottomBackgroundVisibility(boolean visible);

    void setFaceRectAutoHideEnabled(boolean enabled);

    void setFaceRectColor(int color);

    void showAeAfLockedIndicator();

    /**
     * There are two ways to show the blending overlay: one from a ByteBuffer described by
     * PictureDataInfo, the other from an EditImageDetails selection. Both also take a Rect.
     */
    void showMultiExposureBlendingOverlay(ByteBuffer byteBuffer, PictureDataInfo pictureDataInfo, Rect rect);

    void showMultiExposureBlendingOverlayFromSelection(EditImageDetails editImageDetails, Rect rect);

    void startVirtualAperturePreviewAnimation(int apertureValue);

    void unregisterBottomBackgroundChangeAnimationListener(BottomBackgroundChangeAnimationEventListener bottomBackgroundChangeAnimationEventListener);

    void updateAeAfTouchBoundary(Rect rect, boolean enabled);

    void updateDebugInfo(String debugInfo);

    void updateFaceRect(Rect[] faceRects);

    void updateGuideLineSize(Rect rect, boolean enabled);

    void updatePalmRect(Rect rect);

    void updateQrRectView(RectF rectF);
}
