/*
 * Wraps the engine's AE/AF manager for the focus panel. It forwards focus-peaking and reset
 * requests, and answers lock, touch-focus and support queries by reading the manager's current UI
 * state or the engine capability on every call. start registers this object as both the UI-state
 * listener and the continuous-AF listener, and stop removes both, so the two calls must be paired.
 * The callbacks themselves do nothing.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel;

import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

public class FloatingFocusControlPanelManager implements AeAfManager.AeAfUiStateChangeListener,
        AeAfManager.ContinuousAfListener {
    private static final String TAG = "FloatingFocusControlPanelManager";

    private final Engine mEngine;

    private final CameraContext mCameraContext;

    public FloatingFocusControlPanelManager(CameraContext cameraContext, Engine engine) {
        this.mCameraContext = cameraContext;
        mEngine = engine;
    }

    public void enableFocusPeaking(boolean enable) {
        mEngine.getAeAfManager().enableFocusPeaking(enable);
    }

    public boolean isAeAfLockState() {
        // True while an AE/AF lock is either requested or in place, so a pending lock counts as
        // locked.
        return mEngine.getAeAfManager().getAeAfUiState() == AeAfManager.AeAfUiState.AE_AF_LOCK_REQUESTED
                || mEngine.getAeAfManager().getAeAfUiState() == AeAfManager.AeAfUiState.AE_AF_LOCKED;
    }

    public boolean isAfLockState() {
        // This covers only the AF-only lock states; a combined AE/AF lock makes this false, and
        // that case is covered by isAeAfLockState.
        return mEngine.getAeAfManager().getAeAfUiState() == AeAfManager.AeAfUiState.AF_LOCKED
                || mEngine.getAeAfManager().getAeAfUiState() == AeAfManager.AeAfUiState.AF_LOCK_REQUESTED;
    }

    public boolean isAfSupported() {
        return mEngine.getCapability().isAfSupported();
    }

    public boolean isMultiFocusSupported() {
        return mEngine.getAeAfManager().isMultiAfSupported();
    }

    public boolean isTouchAeAfStarted() {
        // Every touch-triggered state, whether AE, AF or both and whether requested or done,
        // counts as started; any other state returns false.
        switch (mEngine.getAeAfManager().getAeAfUiState()) {
            case TOUCH_AE_AF_REQUESTED:
            case TOUCH_AE_AF_FOCUSED:
            case TOUCH_AF_FOCUSED:
            case TOUCH_AF_REQUESTED:
            case TOUCH_AE_REQUESTED:
            case TOUCH_AE_DONE:
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onAeAfUiStateChanged(AeAfManager.AeAfUiState state) {
        // No state needs handling here
        switch (state) {
            default:
                break;
        }
    }

    @Override
    public void onContinuousAfFocused() {

    }

    public void resetAeAfAwb() {
        mEngine.getAeAfManager().resetAeAfAwb();
    }

    public void resetAfLock() {
        mEngine.getAeAfManager().resetAfLock();
    }

    public void start() {
        mEngine.getAeAfManager().registerAeAfUiStateChangeListener(this);
        mEngine.getAeAfManager().setContinuousAfEventListener(this);
    }

    public void stop() {
        mEngine.getAeAfManager().unregisterAeAfUiStateChangeListener(this);
        // Passing null clears the continuous-AF listener slot, which start filled with this
        // object.
        mEngine.getAeAfManager().setContinuousAfEventListener(null);
    }
}
