/*
 * Chooses which screen-based flash, if any, a capture uses, and turns it on and off around that
 * capture. updateScreenFlashTypeForCapture reads the facing, resolution and flash settings and
 * stores the chosen type. startScreenFlash and stopScreenFlash act on that stored type: they
 * change the display through Util and post a ScreenFlashTask to the UI thread. The run methods
 * notify the listeners set here and skip any that are null.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.Util;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import java.util.Optional;

class ScreenFlashController {
    private final CommonEngine   mEngine;
    private final CameraSettings mCameraSettings;
    private Engine.ScreenFlashEventListener      mScreenFlashEventListener       = null;
    private Engine.NightScreenFlashEventListener mNightScreenFlashEventListener  = null;
    /**
     * Written by updateScreenFlashTypeForCapture and read by start and stop; stopScreenFlash
     * resets it to NONE, so the update must run again before the next start.
     */
    private InternalEngine.ScreenFlashType       mScreenFlashTypeForCapture      = InternalEngine.ScreenFlashType.NONE;

    public ScreenFlashController(CommonEngine engine) {
        mEngine = engine;
        mCameraSettings = engine.getCameraContext().getCameraSettings();
    }

    /**
     * Needs capability and feature support, the front camera, a resolution that is not high, and
     * flash set to off; the first check that fails returns false.
     */
    private boolean isNightScreenFlashAvailable() {
        if (!mEngine.getCapability().isNightScreenFlashSupported()) {
            return false;
        }
        if (!FeatureSupport.isSupported(
                CameraFeature.SUPPORT_NIGHT_SCREEN_FLASH)) {
            return false;
        }
        // 1: front camera
        if (mCameraSettings.getCameraFacing() != 1) {
            return false;
        }
        if (CameraResolution.isHighResolution(mCameraSettings.getCameraResolution())) {
            return false;
        }
        // 0: flash off
        if (mCameraSettings.get(CameraSettings.Key.FLASH) != 0) {
            return false;
        }
        if (mCameraSettings.get(CameraSettings.Key.FLASH) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Being available is not enough: night flash is used only when the engine reports that the
     * scene needs flash.
     */
    private boolean isNightScreenFlashRequiredForCapture() {
        if (!isNightScreenFlashAvailable()) {
            return false;
        }
        return mEngine.isAutoFlashRequired();
    }

    /**
     * Requires flash not off, while night flash requires flash off, so for the same settings the
     * two are never both available.
     */
    private boolean isScreenFlashAvailable() {
        if (!FeatureSupport.isSupported(
                CameraFeature.SUPPORT_CAMERA_SCREEN_FLASH_VI)) {
            return false;
        }
        if (mCameraSettings.getCameraFacing() != 1) {
            return false;
        }
        return mCameraSettings.get(CameraSettings.Key.FLASH) != 0;
    }

    private boolean isScreenFlashRequiredForCapture() {
        if (!isScreenFlashAvailable()) {
            return false;
        }
        // Example: flash 2 always uses the screen flash, flash 1 uses it only when
        // isAutoFlashRequired returns true, and any other nonzero value never does.
        switch (mCameraSettings.get(CameraSettings.Key.FLASH)) {
            case 1: // auto
                return mEngine.isAutoFlashRequired();
            case 2: // on
                return true;
            default:
                return false;
        }
    }

    /**
     * With type NONE this throws IllegalArgumentException, so updateScreenFlashTypeForCapture must
     * have chosen NORMAL or NIGHT first.
     */
    public void startScreenFlash() {
        switch (mScreenFlashTypeForCapture) {
            case NORMAL:
                // The display mode changes on the calling thread, while the listener notification
                // waits for the UI thread.
                Util.setLcdFlashMode(mEngine.getCameraContext().getApplicationContext(), true);
                mEngine.postToUiThread(new ScreenFlashTask(this, 0));
                break;
            case NIGHT:
                // Night flash limits auto brightness instead of switching to LCD flash mode.
                Util.enableAutoBrightnessLimit(mEngine.getCameraContext().getApplicationContext(), true);
                mEngine.postToUiThread(new ScreenFlashTask(this, 1));
                break;
            default:
                throw new IllegalArgumentException("Not supported screen flash type : " + mScreenFlashTypeForCapture);
        }
    }

    public void stop() {
        stopScreenFlash();
    }

    /**
     * Each case undoes its matching start step; with NONE nothing is changed or posted, so a
     * second call does nothing.
     */
    public void stopScreenFlash() {
        switch (mScreenFlashTypeForCapture) {
            case NORMAL:
                Util.setLcdFlashMode(mEngine.getCameraContext().getApplicationContext(), false);
                mEngine.postToUiThread(new ScreenFlashTask(this, 2));
                break;
            case NIGHT:
                Util.enableAutoBrightnessLimit(mEngine.getCameraContext().getApplicationContext(), false);
                mEngine.postToUiThread(new ScreenFlashTask(this, 3));
                break;
            case NONE:
            default:
                break;
        }
        mScreenFlashTypeForCapture = InternalEngine.ScreenFlashType.NONE;
    }

    /**
     * Normal is checked first, but because the two need opposite flash settings, at most one of
     * them can be required.
     */
    public void updateScreenFlashTypeForCapture() {
        if (isScreenFlashRequiredForCapture()) {
            mScreenFlashTypeForCapture = InternalEngine.ScreenFlashType.NORMAL;
        } else if (isNightScreenFlashRequiredForCapture()) {
            mScreenFlashTypeForCapture = InternalEngine.ScreenFlashType.NIGHT;
        } else {
            mScreenFlashTypeForCapture = InternalEngine.ScreenFlashType.NONE;
        }
    }

    void runStartNormalFlash() {
        Optional.ofNullable(mScreenFlashEventListener).ifPresent(Engine.ScreenFlashEventListener::onScreenFlashStarted);
    }

    void runStartNightFlash() {
        Optional.ofNullable(mNightScreenFlashEventListener).ifPresent(Engine.NightScreenFlashEventListener::onNightScreenFlashStarted);
    }

    void runStopNormalFlash() {
        Optional.ofNullable(mScreenFlashEventListener).ifPresent(Engine.ScreenFlashEventListener::onScreenFlashStopped);
    }

    void runStopNightFlash() {
        Optional.ofNullable(mNightScreenFlashEventListener).ifPresent(Engine.NightScreenFlashEventListener::onNightScreenFlashStopped);
    }

    /**
     * Unlike updateScreenFlashTypeForCapture, this skips the auto-flash scene check and leaves the
     * stored type unchanged.
     */
    public InternalEngine.ScreenFlashType getAvailableScreenFlashType() {
        if (isScreenFlashAvailable()) {
            return InternalEngine.ScreenFlashType.NORMAL;
        } else if (isNightScreenFlashAvailable()) {
            return InternalEngine.ScreenFlashType.NIGHT;
        }
        return InternalEngine.ScreenFlashType.NONE;
    }

    public InternalEngine.ScreenFlashType getScreenFlashTypeForCapture() {
        return mScreenFlashTypeForCapture;
    }

    /**
     * Passing null stops night flash notifications.
     */
    public void setNightScreenFlashEventListener(Engine.NightScreenFlashEventListener nightScreenFlashEventListener) {
        mNightScreenFlashEventListener = nightScreenFlashEventListener;
    }

    public void setScreenFlashEventListener(Engine.ScreenFlashEventListener screenFlashEventListener) {
        mScreenFlashEventListener = screenFlashEventListener;
    }
}
