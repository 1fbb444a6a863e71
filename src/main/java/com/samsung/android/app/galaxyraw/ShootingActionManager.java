/*
 * Forwards shutter button touch-down, touch-up and click events, with their input type, to one
 * registered listener and returns that listener's answer. Each perform method returns false while
 * no listener is set.
 */
package com.samsung.android.app.galaxyraw;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;

public class ShootingActionManager implements ShootingActionProvider {

    /**
     * Holds at most one listener and starts as null, so any event performed before registration is
     * reported as not handled.
     */
    private ShutterActionEventListener mShutterActionEventListener;

    @Override
    public boolean performShutterButtonTouchDown(CameraContext.InputType inputType) {
        if (mShutterActionEventListener != null) {
            return mShutterActionEventListener.onShutterButtonTouchDown(inputType);
        }
        return false;
    }

    @Override
    public boolean performShutterButtonTouchUp(CameraContext.InputType inputType) {
        if (mShutterActionEventListener != null) {
            return mShutterActionEventListener.onShutterButtonTouchUp(inputType);
        }
        return false;
    }

    @Override
    public boolean performShutterButtonClick(CameraContext.InputType inputType) {
        if (mShutterActionEventListener != null) {
            return mShutterActionEventListener.onShutterButtonClick(inputType);
        }
        return false;
    }

    @Override
    public void setShutterActionEventListener(ShutterActionEventListener l) {
        // Replaces any earlier listener instead of adding another; passing null detaches it.
        mShutterActionEventListener = l;
    }
}
