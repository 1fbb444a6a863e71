/*
 * Sizes and places the camera preview view in its window and keeps the engine's fixed surface size
 * in step with it. A resolution is turned into a layout rectangle by calculatePreviewLayoutRect,
 * or by getResizablePreviewLayoutRect in resizable mode. That rectangle is written into the view's
 * FrameLayout params, a black-area animation runs, and a coalesced main-handler post tells
 * registered listeners. When Util.isDexDesktopMode is true, the orientation stored by
 * updateDexCameraOrientation decides landscape, rotates rectangles and rotates the view.
 * changePreviewSurfaceSize(Resolution) compares the current and requested rect and surface size to
 * skip relayouts that change nothing.
 */
package com.samsung.android.app.galaxyraw;

import android.graphics.Rect;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.IntegerTag;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.PreviewLayoutManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Works on the view passed in at construction, reading its current bounds and replacing its layout
 * params; the engine owns the fixed surface size this class reads and sets.
 */
class PreviewLayoutManagerImpl implements PreviewLayoutManager {
    private static final String TAG = "PreviewManager";

    private final CameraContext mCameraContext;
    private final Engine mEngine;
    private final View mPreviewView;

    /**
     * Copy-on-write, so a listener that registers or unregisters from inside
     * onPreviewLayoutChanged does not disturb the iteration in progress.
     */
    private final List<PreviewLayoutChangedListener> mPreviewLayoutChangedListenerLists = new CopyOnWriteArrayList<>();
    /**
     * One shared Runnable instance, so removeCallbacks can drop a notification still pending
     * before the new one is posted; several layout changes in a row then give one notification.
     */
    private final Runnable mPreviewLayoutChangedRunnable = this::notifyPreviewLayoutChangedEvent;

    /**
     * Stays -1 until updateDexCameraOrientation is first called; rotation of rectangles and the
     * desktop landscape test read it.
     */
    private int mLastDexCameraOrientation = -1;

    PreviewLayoutManagerImpl(CameraContext cameraContext, Engine engine, View previewView) {
        mCameraContext = cameraContext;
        mEngine = engine;
        mPreviewView = previewView;
    }

    /**
     * If neither the layout rect nor the engine's fixed size would change, the view is left alone.
     * The engine is still notified, and in desktop mode the same fixed size is set again first.
     */
    @Override
    public void changePreviewSurfaceSize(Resolution resolution) {
        Rect currentPreviewLayoutRect = getPreviewLayoutRect();
        Rect requestPreviewLayoutRect = getPreviewLayoutRect(resolution);
        Size requestPreviewSurfaceSize = getPreviewSurfaceSize(requestPreviewLayoutRect);

        if (!isChangeFixedSurfaceSizeRequired(currentPreviewLayoutRect, requestPreviewLayoutRect,
                requestPreviewSurfaceSize)) {
            Log.w(TAG, "onChangeSurfaceSizeRequested : ignore this case because preview rect and size are the same" +
                    " with previous one.");
            if (Util.isDexDesktopMode(mCameraContext.getApplicationContext())) {
                mEngine.setFixedSurfaceSize(requestPreviewSurfaceSize.getWidth(), requestPreviewSurfaceSize.getHeight());
            }
            mEngine.notifyChangePreviewSurfaceSize();
            return;
        }

        Log.i(TAG,
                "onChangeSurfaceSizeRequested : fixed preview size - " + requestPreviewSurfaceSize.toString());

        // The engine's fixed size is set before the view is relaid out, so the surface size and
        // layout rect change together.
        mEngine.setFixedSurfaceSize(requestPreviewSurfaceSize.getWidth(), requestPreviewSurfaceSize.getHeight());
        changePreviewSurfaceSize(requestPreviewLayoutRect);
        // In desktop landscape the old rect is rotated by 90 against the window size before
        // comparison; if it then differs from the request, the engine notification is skipped.
        if (Util.isDexDesktopMode(mCameraContext.getApplicationContext())) {
            boolean landScape = isLandScape();
            if (landScape) {
                currentPreviewLayoutRect = Util.getRotatedPreviewRect(90,
                        new Size(mCameraContext.getCurrentWindowWidth(),
                                mCameraContext.getCurrentWindowHeight()), currentPreviewLayoutRect);
            }
            boolean isSameWindow = currentPreviewLayoutRect.equals(requestPreviewLayoutRect);
            if (!isSameWindow) {
                return;
            }
        }
        mEngine.notifyChangePreviewSurfaceSize();
    }

    @Override
    public void changeSurfaceVisibility(int visibility) {
        mPreviewView.setVisibility(visibility);
    }

    /**
     * Built from the view's last laid-out bounds; in desktop mode it is rotated by
     * mLastDexCameraOrientation, which is -1 before any orientation update.
     */
    @Override
    public Rect getPreviewLayoutRect() {
        Rect previewRect = new Rect(
                mPreviewView.getLeft(),
                mPreviewView.getTop(),
                mPreviewView.getRight(),
                mPreviewView.getBottom());

        return Util.isDexDesktopMode(mCameraContext.getApplicationContext())
                ? Util.getRotatedPreviewRect(mLastDexCameraOrientation, new Size(mCameraContext.getCurrentWindowWidth(),
                mCameraContext.getCurrentWindowHeight()), previewRect) :
                previewRect;
    }

    /**
     * Desktop mode returns the stored orientation as is; otherwise the display rotation is
     * converted to a camera orientation.
     */
    @Override
    public int getResizablePreviewOrientation() {
        if (Util.isDexDesktopMode(mCameraContext.getApplicationContext())) {
            return mLastDexCameraOrientation;
        }
        return Util.convertDisplayRotationToCameraOrientation(mCameraContext.getDisplayRotation());
    }

    @Override
    public void registerPreviewLayoutChangedListener(PreviewLayoutChangedListener listener) {
        mPreviewLayoutChangedListenerLists.add(listener);
    }

    /**
     * Ignored in desktop mode, so the view keeps whatever background it already has there.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (!Util.isDexDesktopMode(mCameraContext.getApplicationContext())) {
            mPreviewView.setBackgroundColor(color);
        }
    }

    @Override
    public void unregisterPreviewLayoutChangedListener(PreviewLayoutChangedListener listener) {
        mPreviewLayoutChangedListenerLists.remove(listener);
    }

    /**
     * The orientation is stored first because updatePreviewLayoutSize reaches isLandScape and
     * getBlackAreaRect, which read it. The camcorder resolution is used in recording mode and the
     * camera resolution otherwise; the view is rotated only after the layout is set.
     */
    @Override
    public void updateDexCameraOrientation(int cameraOrientation) {
        mLastDexCameraOrientation = cameraOrientation;
        updatePreviewLayoutSize(Resolution.getResolution(
                mCameraContext.getShootingModeFeature().isRecordingMode()
                        ? mCameraContext.getCameraSettings()
                        .get(CameraSettings.Key.CAMCORDER_RESOLUTION)
                        : mCameraContext.getCameraSettings().getCameraResolution()));
        mPreviewView.setRotation(cameraOrientation);
    }

    /**
     * Resizable mode takes the animate-only path in changePreviewLayoutSize; otherwise the surface
     * path runs when the rect differs.
     */
    @Override
    public void updatePreviewLayoutSize(Resolution resolution) {
        Rect requestPreviewLayoutRect = calculatePreviewLayoutRect(resolution);
        changePreviewLayoutSize(requestPreviewLayoutRect, mCameraContext.getCameraSettings().isResizableMode());
    }

    private Rect calculatePreviewLayoutRect(Resolution resolution) {
        int x;
        int y;
        int w;
        int h;
        double aspectRatio;
        // Resizable mode measures against the current window, and other modes against the full
        // screen pixels.
        Size windowSize = Util.getScreenPixels(mCameraContext.getContext());
        int windowWidth = mCameraContext.getCameraSettings().isResizableMode() ? mCameraContext.getCurrentWindowWidth
                () : windowSize.getWidth();
        int windowHeight =
                mCameraContext.getCameraSettings().isResizableMode() ? mCameraContext.getCurrentWindowHeight() :
                        windowSize.getHeight();

        // Full-screen preset: it applies only outside resizable mode, with the feature flag on, a
        // wide resolution and VIEW_MODE 1. w comes from the HEIGHT tag and h from the WIDTH tag,
        // and the window is not swapped to portrait in this branch.
        if (!mCameraContext.getCameraSettings().isResizableMode()
                && Feature.get(BooleanTag.SUPPORT_PREVIEW_FIT_TO_FULL_SCREEN)
                && CameraResolution.isWideResolution(resolution)
                && mCameraContext.getCameraSettings().get(CameraSettings.Key.VIEW_MODE) == 1) {
            w = Feature.get(IntegerTag.FULL_SCREEN_PREVIEW_HEIGHT);
            h = Feature.get(IntegerTag.FULL_SCREEN_PREVIEW_WIDTH);
        } else {
            int resolutionWidth = resolution.getWidth();
            int resolutionHeight = resolution.getHeight();
            // previewRatio acts as height over width: h = w * previewRatio.
            double previewRatio = Util.getRepresentativePreviewAspectRatio(resolutionWidth, resolutionHeight);

            if (mCameraContext.getCameraSettings().isResizableMode()) {
                return getResizablePreviewLayoutRect(windowWidth, windowHeight, previewRatio);
            }

            // The window is put in portrait order so the long side is the height; 2340x1080
            // becomes 1080x2340.
            if (windowWidth > windowHeight) { // always portrait mode
                int temp = windowWidth;
                windowWidth = windowHeight;
                windowHeight = temp;
            }

            // Fit to width first, then to height. With window 1080x2340 and ratio 1.333, h = 1440,
            // which fits. With ratio 2.5, h = 2700 > 2340, so w = 2340 / 2.5 = 936 and h = 2340.
            w = windowWidth;
            h = (int) (w * previewRatio);
            if (h > windowHeight) {
                w = (int) (windowHeight / previewRatio);
                h = windowHeight;
            }
        }
        aspectRatio = Util.getAspectRatio(w, h);

        // Centered horizontally; w = 936 in a 1080 window gives x = 72.
        x = (windowWidth - w) / 2;
        // A preview that fills the height starts at the top. Otherwise its top sits at the mode's
        // guide-line fraction of the window height, so 0.1 with height 2340 gives y = 234.
        if (windowHeight == h) {
            y = 0;
        } else {
            y = (int) (windowHeight * mCameraContext.getShootingModeFeature().getPreviewTopGuideLine());
        }

        Log.i(TAG, "calculatePreviewLayoutRect" + ", x=" + x + ", y=" + y + ", w=" + w + ", h=" + h
                + ", window w=" + windowWidth + ", h=" + windowHeight
                + ", windowRatio=" + Util.getAspectRatio(windowWidth, windowHeight)
                + ", aspectRatio=" + aspectRatio
                + ", getDisplayRotation=" + mCameraContext.getDisplayRotation());

        return new Rect(x, y, x + w, y + h);
    }

    /**
     * The rect's aspect ratio picks a representative preview size. If there is none, the rect's
     * own sides are used, long side as width, so 1080x1440 becomes 1440x1080.
     */
    private Size calculatePreviewSurfaceSize(Rect previewLayoutRect) {
        Size representativePreviewSize = CameraResolution.getRepresentativePreviewSize(
                Util.getAspectRatioType(Util.getAspectRatio(previewLayoutRect.width(), previewLayoutRect.height())));
        if (representativePreviewSize == null) {
            representativePreviewSize = new Size(Math.max(previewLayoutRect.width(), previewLayoutRect.height()),
                    Math.min(previewLayoutRect.width(), previewLayoutRect.height()));
        }

        boolean isCropedSensor = mCameraContext.isSensorCropEnabled();

        List<Size> availablePreviewSizes = mEngine.getCapability().getAvailablePreviewSizes(isCropedSensor);

        // The size must be one the engine reports for the current sensor-crop state; if not,
        // Util.getOptimalPreviewSize picks one from that list by the width-over-height ratio.
        if (!availablePreviewSizes.contains(representativePreviewSize)) {
            Log.w(TAG, "Not supported preview size!(" + representativePreviewSize + ")");
            representativePreviewSize = Util.getOptimalPreviewSize(mCameraContext.getActivity(),
                    availablePreviewSizes, (double) representativePreviewSize.getWidth() / representativePreviewSize
                            .getHeight());
            Log.w(TAG, "Changed to optimal preview size!(" + representativePreviewSize + ")");
        }

        return representativePreviewSize;
    }

    /**
     * Resizable mode always applies the rect and animates the black area to it without hiding the
     * view. Other modes skip an unchanged rect and otherwise go through the full surface change.
     */
    private void changePreviewLayoutSize(Rect previewRect, boolean isResizableMode) {
        if (isResizableMode) {

            setPreviewLayout(previewRect);
            mCameraContext.getLayerManager().getPreviewAnimationLayerManager().startAreaAnimation(
                    getBlackAreaRect(previewRect));

            // Drop any pending notification before posting, so listeners hear once per burst of
            // changes.
            mCameraContext.getMainHandler().removeCallbacks(mPreviewLayoutChangedRunnable);
            mCameraContext.getMainHandler().post(mPreviewLayoutChangedRunnable);

        } else if (getPreviewLayoutRect().equals(previewRect)) {
            Log.w(TAG, "changePreviewLayoutSize : ignore this case because preview rect is same");
            return;
        } else {
            changePreviewSurfaceSize(previewRect);
        }
    }

    /**
     * The old rect is copied before relayout to serve as the animation start. The view is hidden
     * while its params change and shown again before the extra preview surfaces are resized.
     */
    private void changePreviewSurfaceSize(Rect requestPreviewLayoutRect) {
        Rect blackAreaRectFrom = new Rect(getPreviewLayoutRect());
        mPreviewView.setVisibility(View.INVISIBLE);
        setPreviewLayout(requestPreviewLayoutRect);

        Rect blackAreaRectTo = getBlackAreaRect(requestPreviewLayoutRect);

        mPreviewView.setVisibility(View.VISIBLE);
        mCameraContext.changeExtraPreviewSurfaceSize();

        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().startAreaAnimation(
                blackAreaRectFrom, blackAreaRectTo);

        mCameraContext.getMainHandler().removeCallbacks(mPreviewLayoutChangedRunnable);
        mCameraContext.getMainHandler().post(mPreviewLayoutChangedRunnable);
    }

    /**
     * Same desktop rotation as getPreviewLayoutRect, so both animation ends are in the same
     * coordinates.
     */
    private Rect getBlackAreaRect(Rect previewRect) {
        return Util.isDexDesktopMode(mCameraContext.getApplicationContext())
                ? Util.getRotatedPreviewRect(mLastDexCameraOrientation, new Size(mCameraContext.getCurrentWindowWidth(),
                mCameraContext.getCurrentWindowHeight()), previewRect) :
                previewRect;
    }

    /**
     * A per-facing preview resolution from the shooting mode, when non-null, overrides the
     * caller's resolution.
     */
    private Rect getPreviewLayoutRect(Resolution resolution) {
        int cameraFacing = mCameraContext.getCameraSettings().getCameraFacing();
        Resolution representativePreviewResolution = mCameraContext.getShootingModeFeature()
                .getPreviewResolution(cameraFacing);
        if (representativePreviewResolution != null) {
            return calculatePreviewLayoutRect(representativePreviewResolution);
        }
        return calculatePreviewLayoutRect(resolution);
    }

    /**
     * Uses the same override as getPreviewLayoutRect(Resolution); without it the size is derived
     * from the rect's aspect ratio.
     */
    private Size getPreviewSurfaceSize(Rect previewLayoutRect) {
        int cameraFacing = mCameraContext.getCameraSettings().getCameraFacing();
        Resolution representativePreviewResolution = mCameraContext.getShootingModeFeature()
                .getPreviewResolution(cameraFacing);
        if (representativePreviewResolution != null) {
            return representativePreviewResolution.getSize();
        }
        return calculatePreviewSurfaceSize(previewLayoutRect);
    }

    /**
     * Unlike calculatePreviewLayoutRect, the result is centered on both axes and the window is
     * never swapped.
     */
    private Rect getResizablePreviewLayoutRect(int windowWidth, int windowHeight, double previewRatio) {
        int width;
        int height;
        int x;
        int y;
        if (isLandScape()) { // landscape mode
            // Desktop landscape sizes the rect for a view that setRotation turns by the
            // orientation. Width comes from the window height and height from width * ratio, and
            // the height is checked against the window width.
            if (Util.isDexDesktopMode(mCameraContext.getApplicationContext())) {
                width = windowHeight;
                height = (int) (width * previewRatio);
                // Also falls back when the window is not wider than tall. Window 1600x900 with
                // ratio 1.333 gives height 1200 > 1600? No, so it stays 900x1200; with ratio 2.0,
                // height 1800 > 1600 gives width 800 and height 1600.
                if (windowWidth <= windowHeight || height > windowWidth) {
                    width = (int) (windowWidth / previewRatio);
                    height = windowWidth;
                }
            } else {
                // Ordinary landscape treats the ratio as width over height: window 2340x1080 with
                // ratio 1.333 gives height 1755 > 1080, so width = 1440 and height = 1080.
                width = windowWidth;
                height = (int) (width / previewRatio);
                if (height > windowHeight) {
                    width = (int) (windowHeight * previewRatio);
                    height = windowHeight;
                }
            }
        } else { // portrait mode
            width = windowWidth;
            height = (int) (width * previewRatio);
            if (height > windowHeight) {
                width = (int) (windowHeight / previewRatio);
                height = windowHeight;
            }
        }
        // Centering: width 1440 in 2340 gives x = 450.
        x = (windowWidth - width) / 2;
        y = (windowHeight - height) / 2;

        Log.i(TAG, "getResizablePreviewRect" + ", x=" + x + ", y=" + y + ", w=" + width + ", h=" + height
                + ", window w=" + windowWidth + ", h=" + windowHeight
                + ", windowRatio=" + Util.getAspectRatio(windowWidth, windowHeight)
                + ", isLandScape=" + isLandScape());
        return new Rect(x, y, x + width, y + height);
    }

    /**
     * A change is required when the layout rect differs or the engine's fixed size differs from
     * the requested surface size.
     */
    private boolean isChangeFixedSurfaceSizeRequired(Rect currentPreviewLayoutRect,
                                                     Rect requestPreviewLayoutRect,
                                                     Size requestPreviewSurfaceSize) {
        if (!currentPreviewLayoutRect.equals(requestPreviewLayoutRect)) {
            return true;
        }
        return !mEngine.getFixedSurfaceSize().equals(requestPreviewSurfaceSize);
    }

    /**
     * Desktop mode judges landscape by the stored camera orientation of 90 or 270; otherwise by
     * display rotation ROTATION_90 or ROTATION_270.
     */
    private boolean isLandScape() {
        if (Util.isDexDesktopMode(mCameraContext.getApplicationContext())) {
            return mLastDexCameraOrientation == 90 || mLastDexCameraOrientation == 270;
        }
        return mCameraContext.getDisplayRotation() == Surface.ROTATION_90 || mCameraContext.getDisplayRotation()
                == Surface
                .ROTATION_270;
    }

    /**
     * Runs on the main handler through mPreviewLayoutChangedRunnable, after the new layout params
     * were set.
     */
    private void notifyPreviewLayoutChangedEvent() {
        Log.v(TAG, "notifyPreviewLayoutChangedEvent : start");
        mPreviewLayoutChangedListenerLists.forEach(PreviewLayoutChangedListener::onPreviewLayoutChanged);
        Log.v(TAG, "notifyPreviewLayoutChangedEvent : end");
    }

    /**
     * Applies the rect as top and start margins plus an exact size; in desktop mode the bottom
     * margin is also set to the rect's top.
     */
    private void setPreviewLayout(Rect previewLayoutRect) {
        {
            FrameLayout.LayoutParams previewLayoutParams = (FrameLayout.LayoutParams) mPreviewView.getLayoutParams();

            if (Util.isDexDesktopMode(mCameraContext.getApplicationContext())) {
                previewLayoutParams.bottomMargin = previewLayoutRect.top;
            }

            previewLayoutParams.topMargin = previewLayoutRect.top;
            previewLayoutParams.width = previewLayoutRect.width();
            previewLayoutParams.height = previewLayoutRect.height();
            previewLayoutParams.setMarginStart(previewLayoutRect.left);
            mPreviewView.setLayoutParams(previewLayoutParams);

            // One-shot listener: it logs the view after the next global layout pass and then
            // removes itself, so listeners from repeated calls do not pile up.
            mPreviewView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Log.v(TAG, "onGlobalLayout, " + mPreviewView.toString());
                    mPreviewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }
}
