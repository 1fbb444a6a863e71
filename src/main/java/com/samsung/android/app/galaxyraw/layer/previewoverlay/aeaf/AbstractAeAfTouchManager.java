/*
 * Holds the touch AE/AF rules shared by the concrete touch handlers. It reads the UI state from
 * the AeAfManager to answer lock and touch-progress queries. It checks settings and capabilities
 * to decide whether touch AE or touch AF is blocked. It fits points and focus boxes into the touch
 * boundary that callers set through updateTouchBoundary. Subclasses handle the touch events and
 * report positions through AeAfPositionChangeListener.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

abstract class AbstractAeAfTouchManager {
    protected final AeAfManager mAeAfManager;
    protected final CameraContext mCameraContext;
    protected final CameraSettings mCameraSettings;
    protected final Engine mEngine;
    protected final Size mFocusSize;
    protected final ShootingModeFeature mShootingModeFeature;
    /**
     * Starts as the rect from RectFactory.create(). updateTouchBoundary stores the caller's own
     * Rect object, so later changes to that object affect every fit done here.
     */
    protected Rect mTouchBoundary = RectFactory.create();

    public interface AeAfPositionChangeListener {
        void onAeAfPositionChanged(int i, int i2);

        void onDivideAeAfLockPositionChanged(int i, int i2);

        void onDivideAeLockPositionChanged(int i, int i2);

        void onDivideAfLockPositionChanged(int i, int i2);

        void onTouchAePositionChanged(int i, int i2);

        void onTouchAfPositionChanged(int i, int i2);
    }

    public AbstractAeAfTouchManager(CameraContext cameraContext, Engine engine) {
        this.mEngine = engine;
        this.mCameraContext = cameraContext;
        this.mAeAfManager = engine.getAeAfManager();
        this.mCameraSettings = this.mCameraContext.getCameraSettings();
        this.mShootingModeFeature = this.mCameraContext.getShootingModeFeature();
        // Both sides read the same dimension, so the default focus box is square.
        this.mFocusSize = getFocusSizeFromResource(2131165219, 2131165219);
    }

    public Size getFocusSizeFromResource(int i, int i2) {
        return SizeFactory.create(this.mCameraContext.getApplicationContext().getResources().getDimensionPixelSize(i), this.mCameraContext.getApplicationContext().getResources().getDimensionPixelSize(i2));
    }

    public Point getTransformedFocusArea(Point point) {
        // Passes each coordinate to Util.clamp with the boundary's sides as limits; the box size
        // plays no part here.
        return PointFactory.create(Util.clamp(point.x, this.mTouchBoundary.left, this.mTouchBoundary.right), Util.clamp(point.y, this.mTouchBoundary.top, this.mTouchBoundary.bottom));
    }

    public Size getTransformedFocusSize(Point point) {
        return getTransformedFocusSize(point, this.mFocusSize);
    }

    public Rect getTouchBoundary() {
        return this.mTouchBoundary;
    }

    public boolean isAeAfLockState() {
        return this.mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.AE_AF_LOCK_REQUESTED || this.mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.AE_AF_LOCKED;
    }

    public boolean isAeLockState() {
        return this.mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.AE_LOCKED || this.mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.AE_LOCK_REQUESTED;
    }

    public boolean isAeRestricted() {
        // Touch AE is blocked when ISO and shutter speed are both non-zero, when the engine lacks
        // touch AE, or when the shooting mode lacks it for the current facing. A single non-zero
        // value alone does not block it.
        if (this.mCameraSettings.get(CameraSettings.Key.ISO) != 0 && this.mCameraSettings.get(CameraSettings.Key.SHUTTER_SPEED) != 0) {
            return true;
        }
        if (!this.mEngine.getCapability().isTouchAeSupported()) {
            return true;
        }
        return !this.mShootingModeFeature.isTouchAeSupported(this.mCameraSettings.getCameraFacing());
    }

    public boolean isAfLockState() {
        return this.mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.AF_LOCKED || this.mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.AF_LOCK_REQUESTED;
    }

    public boolean isAfRestricted() {
        // A focus length other than its default blocks touch AF before the context and engine
        // support checks run.
        if (this.mCameraSettings.get(CameraSettings.Key.FOCUS_LENGTH) != this.mCameraSettings.getDefaultValue(CameraSettings.Key.FOCUS_LENGTH)) {
            return true;
        }
        if (!this.mCameraContext.isTouchAfSupported()) {
            return true;
        }
        return !this.mEngine.getCapability().isTouchAfSupported();
    }

    public abstract boolean isAvailable();

    public boolean isLockState() {
        // True for any requested or confirmed AE, AF or combined lock state.
        return isAeAfLockState() || isAeLockState() || isAfLockState();
    }

    public boolean isTouchAeAfStarted() {
        // Only these six touch states count as started; every other state, the tracking states
        // included, returns false.
        switch (this.mAeAfManager.getAeAfUiState()) {
            case TOUCH_AE_AF_REQUESTED:
            case TOUCH_AE_AF_FOCUSED:
            case TOUCH_AE_REQUESTED:
            case TOUCH_AE_DONE:
            case TOUCH_AF_REQUESTED:
            case TOUCH_AF_FOCUSED:
                return true;
            default:
                return false;
        }
    }

    public boolean isTrackingAfStarted() {
        return this.mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.TRACKING_AF_FOCUSING || this.mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.TRACKING_AF_NOT_FOCUSED;
    }

    /**
     * Trims each side of the box that would cross the boundary, keeping only the part inside.
     * Example: with width 200 and left 0, x = 40 gives 40 - 0 + 100 = 140. In a 0..1000 boundary,
     * x = 950 gives 50 + 100 = 150, and x = 500 keeps the full 200.
     */
    public Size getTransformedFocusSize(Point point, Size size) {
        int i;
        int i2;
        int width = size.getWidth() / 2;
        if (point.x < this.mTouchBoundary.left + width) {
            i = (point.x - this.mTouchBoundary.left) + width;
        } else {
            i = point.x > this.mTouchBoundary.right - width ? (this.mTouchBoundary.right - point.x) + width : size.getWidth();
        }
        int height = size.getHeight() / 2;
        if (point.y < this.mTouchBoundary.top + height) {
            i2 = (point.y - this.mTouchBoundary.top) + height;
        } else {
            i2 = point.y > this.mTouchBoundary.bottom - height ? (this.mTouchBoundary.bottom - point.y) + height : size.getHeight();
        }
        return SizeFactory.create(i, i2);
    }

    public Point getTransformedFocusArea(Point point, Size size) {
        int width = size.getWidth() / 2;
        int height = size.getHeight() / 2;
        // The limits are inset by half the box on each side, so that the whole box, not only its
        // centre, is kept inside the boundary.
        return PointFactory.create(Util.clamp(point.x, this.mTouchBoundary.left + width, this.mTouchBoundary.right - width), Util.clamp(point.y, this.mTouchBoundary.top + height, this.mTouchBoundary.bottom - height));
    }

    public abstract boolean onLongPressed(Point point);

    public abstract boolean onTouchEvent(MotionEvent motionEvent);

    public abstract void onZoomVisibilityChanged();

    public abstract void setAeAfPositionChangeListener(AeAfPositionChangeListener aeAfPositionChangeListener);

    public void updateTouchBoundary(Rect rect) {
        // Stores the reference itself, so the caller and this manager share one Rect.
        this.mTouchBoundary = rect;
    }
}
