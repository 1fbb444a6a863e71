/*
 * Forwards maker lifecycle events: connect failed, connected and disconnected become
 * MakerStateCallbackTask objects, while device ready becomes a MakerCallbackTask; each callback
 * just builds its task and hands it to postToHandler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.callback.MakerStateCallback;
import com.samsung.android.app.galaxyraw.core2.maker.MakerBase;

/**
 * Class to forward MakerStateCallback on specific Handler thread.
 */
public class MakerStateCallbackForwarder extends CallbackForwarder<MakerStateCallback>
        implements MakerStateCallback {
    public static final int DEFAULT_VALUE = 0;

    public MakerStateCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static MakerStateCallbackForwarder wrap(MakerStateCallback target, Handler handler) {
        // A null target returns null rather than a forwarder.
        if (target == null) {
            return null;
        } else {
            return new MakerStateCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onCamDeviceConnectFailed(MakerInterface makerInterface, CamDevice camDevice) {
        // The cast requires a MakerBase, so any other MakerInterface type throws
        // ClassCastException here; constant 0.
        postToHandler(new MakerStateCallbackTask(this, (MakerBase) makerInterface, camDevice,
                0));
    }

    @Override
    public final void onCamDeviceConnected(MakerInterface makerInterface, CamDevice camDevice) {
        // Constant 2, with the same MakerBase cast.
        postToHandler(new MakerStateCallbackTask(this, (MakerBase) makerInterface, camDevice,
                2));
    }

    @Override
    public final void onCamDeviceDisconnected(MakerInterface makerInterface, CamDevice camDevice) {
        // Constant 1, with the same cast.
        postToHandler(new MakerStateCallbackTask(this, (MakerBase) makerInterface, camDevice,
                1));
    }

    @Override
    public final void onCamDeviceReady(MakerInterface makerInterface, CamDevice camDevice) {
        // No cast; the 2 goes to MakerCallbackTask, a different class from the connected event's
        // task.
        postToHandler(new MakerCallbackTask(this, makerInterface, camDevice,
                2));
    }
}
