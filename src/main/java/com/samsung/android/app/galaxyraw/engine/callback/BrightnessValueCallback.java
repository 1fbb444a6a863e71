/*
 * Receives brightness values from the camera core, remembers the latest one and forwards it to
 * listeners on the UI thread. updateBrightnessValueForCapture freezes the latest value for a
 * capture, and reset sets both stored values back to 0. enable(true) registers this object with
 * the MakerHolder, and enable(false) clears that registration with null.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class BrightnessValueCallback extends BaseCallback<CallbackManager.BrightnessValueListener>
        implements com.samsung.android.app.galaxyraw.core2.callback.BrightnessValueCallback {
    private int mBrightnessValue;
    private int mBrightnessValueForCapture;

    public BrightnessValueCallback(InternalEngine engine, MakerHolder makerHolder) {
        super(engine, makerHolder);
    }

    public static void dispatchBrightnessValue(BrightnessValueCallback target, Integer value,
            CallbackManager.BrightnessValueListener listener) {
        target.notifyBrightnessValueListener(value, listener);
    }

    private void notifyBrightnessValueListener(Integer value, CallbackManager.BrightnessValueListener callback) {
        // A value that reaches this check while the engine is in any state other than PREVIEWING
        // is dropped.
        if (mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            callback.onBrightnessValueChanged(value);
        }
    }

    @Override
    public void enable(boolean enable) {
        mMakerHolder.setBrightnessValueCallback(enable ? this : null);
    }

    public int getBrightnessValueForCapture() {
        return mBrightnessValueForCapture;
    }

    @Override
    public void onBrightnessValueChanged(Long resultTimestamp, Integer brightnessValue, CamDevice camDevice) {
        // A null value neither changes the stored brightness nor notifies anyone.
        if (brightnessValue == null) {
            return;
        }
        mBrightnessValue = brightnessValue;
        notifyEventToUiThread(new CameraEventConsumer(0, this, brightnessValue));
    }

    public void reset() {
        mBrightnessValue = 0;
        mBrightnessValueForCapture = 0;
    }

    /**
     * Copies the current preview value so a capture keeps one fixed value even if later results
     * change mBrightnessValue. For example, a latest value of 5 gives a capture value of 5 until
     * the next call or reset.
     */
    public int updateBrightnessValueForCapture() {
        mBrightnessValueForCapture = mBrightnessValue;
        return mBrightnessValueForCapture;
    }
}
