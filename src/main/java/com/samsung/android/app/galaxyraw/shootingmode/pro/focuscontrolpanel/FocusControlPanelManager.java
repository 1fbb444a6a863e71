/*
 * Wraps the engine's AE/AF manager and capability so the focus panel can query lock, touch and
 * support states, turn focus peaking on or off, reset, and map a lens position to a slider step.
 * Between start and stop it is registered for AE/AF UI state changes and continuous AF events. It
 * forwards focus completion to a single FocusEventListener.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel;

import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

public class FocusControlPanelManager implements AeAfManager.AeAfUiStateChangeListener,
        AeAfManager.ContinuousAfListener {
    private final CameraContext mCameraContext;
    private final Engine mEngine;
    /**
     * Both callbacks call this without a null check, so it must be set before start.
     */
    private FocusEventListener mFocusEventListener;

    public FocusControlPanelManager(final CameraContext cameraContext, final Engine engine) {
        mCameraContext = cameraContext;
        mEngine = engine;
    }

    public void enableFocusPeaking(final boolean enabled) {
        mEngine.getAeAfManager().enableFocusPeaking(enabled);
    }

    /**
     * The lens range, max - min + 1, is split into fixedVFPStep equal slices; the log expression
     * equals range / fixedVFPStep. The slice index of afLensPos is truncated and subtracted from
     * fixedVFPStep, so the minimum position gives the largest step. With min 0, max 1023 and 64
     * steps, slices are 16 wide: position 160 gives index 10 and step 54, and position 1023 gives
     * index 63 and step 1.
     */
    public int getSliderStep(final int afLensPos) {
        final int fixedVFPStep = mCameraContext.getContext().getResources().getInteger(2131427615);
        final int maxAfLensPos = mEngine.getCapability().getMaxLensPosition();
        final int minAfLensPos = mEngine.getCapability().getMinLensPosition();
        final int absoluteIndex = (int) ((afLensPos - minAfLensPos) / Math.pow(2, (Math.log(maxAfLensPos - minAfLensPos + 1) / Math.log(2) - Math.log(fixedVFPStep) / Math.log(2))));
        return Math.abs(fixedVFPStep - absoluteIndex);
    }

    /**
     * True while an AE/AF lock is requested or already held.
     */
    public boolean isAeAfLockState() {
        return mEngine.getAeAfManager().getAeAfUiState() == AeAfManager.AeAfUiState.AE_AF_LOCK_REQUESTED || mEngine.getAeAfManager().getAeAfUiState() == AeAfManager.AeAfUiState.AE_AF_LOCKED;
    }

    public boolean isAfLockState() {
        return mEngine.getAeAfManager().getAeAfUiState() == AeAfManager.AeAfUiState.AF_LOCKED || mEngine.getAeAfManager().getAeAfUiState() == AeAfManager.AeAfUiState.AF_LOCK_REQUESTED;
    }

    public boolean isAfSupported() {
        return mEngine.getCapability().isAfSupported();
    }

    public boolean isMultiFocusSupported() {
        return mEngine.getAeAfManager().isMultiAfSupported();
    }

    /**
     * True for the six touch states, covering the requested, done and focused phases.
     */
    public boolean isTouchAeAfStarted() {
        switch (mEngine.getAeAfManager().getAeAfUiState()) {
            case TOUCH_AE_AF_FOCUSED:
                //FALL-THROUGH
            case TOUCH_AF_FOCUSED:
                //FALL-THROUGH
            case TOUCH_AE_AF_REQUESTED:
                //FALL-THROUGH
            case TOUCH_AE_REQUESTED:
                //FALL-THROUGH
            case TOUCH_AE_DONE:
                //FALL-THROUGH
            case TOUCH_AF_REQUESTED:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onAeAfUiStateChanged(final AeAfManager.AeAfUiState aeAfUiState) {
        // Only focused and locked states count as focus completion; requested states do not
        // notify.
        switch (aeAfUiState) {
            case TOUCH_AE_AF_FOCUSED:
                //FALL-THROUGH
            case TOUCH_AF_FOCUSED:
                //FALL-THROUGH
            case AE_AF_LOCKED:
                //FALL-THROUGH
            case AF_LOCKED:
                mFocusEventListener.onFocused();
                break;
            default:
                break;
        }
    }

    @Override
    public void onContinuousAfFocused() {
        mFocusEventListener.onFocused();
    }

    public void resetAeAfAwb() {
        mEngine.getAeAfManager().resetAeAfAwb();
    }

    public void resetAfLock() {
        mEngine.getAeAfManager().resetAfLock();
    }

    public void setFocusEventListener(final FocusEventListener focusEventListener) {
        mFocusEventListener = focusEventListener;
    }

    public void start() {
        mEngine.getAeAfManager().registerAeAfUiStateChangeListener(this);
        mEngine.getAeAfManager().setContinuousAfEventListener(this);
    }

    public void stop() {
        mEngine.getAeAfManager().unregisterAeAfUiStateChangeListener(this);
        mEngine.getAeAfManager().setContinuousAfEventListener(null);
    }

    public interface FocusEventListener {
        void onFocused();
    }
}
