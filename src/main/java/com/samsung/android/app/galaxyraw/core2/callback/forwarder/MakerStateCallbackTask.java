/*
 * Defers one maker connection event and, when run, reports it with both the maker and the camera
 * device to a maker state listener held by the forwarder. The kind chosen at construction maps 0
 * to a failed connect, 1 to a disconnect and any other value to a successful connect.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.MakerStateCallback;
import com.samsung.android.app.galaxyraw.core2.maker.MakerBase;

/**
 * Runnable task holder for maker state callback forwarding.
 */
public final class MakerStateCallbackTask implements Runnable {
    /**
     * Any int is accepted here. run treats every value other than 0 and 1 as a connect.
     */
    public final int mKind;
    public final MakerStateCallbackForwarder mForwarder;
    public final MakerBase mMaker;
    public final CamDevice mDevice;

    public MakerStateCallbackTask(MakerStateCallbackForwarder forwarder,
                                  MakerBase maker,
                                  CamDevice camera,
                                  int kind) {
        mKind = kind;
        mForwarder = forwarder;
        mMaker = maker;
        mDevice = camera;
    }

    @Override
    public final void run() {
        CamDevice camera = mDevice;
        MakerBase maker = mMaker;
        // The target field is read through the base CallbackForwarder type and must hold a
        // MakerStateCallback, or each cast below throws ClassCastException.
        CallbackForwarder forwarder = mForwarder;
        switch (mKind) {
            case 0:
                int defaultValue = MakerStateCallbackForwarder.DEFAULT_VALUE;
                ((MakerStateCallback) forwarder.target).onCamDeviceConnectFailed(maker,
                        camera);
                return;
            case 1:
                defaultValue = MakerStateCallbackForwarder.DEFAULT_VALUE;
                ((MakerStateCallback) forwarder.target).onCamDeviceDisconnected(maker,
                        camera);
                return;
            // Reached alike for kinds such as 2 or -1, reporting a successful connection.
            default:
                defaultValue = MakerStateCallbackForwarder.DEFAULT_VALUE;
                ((MakerStateCallback) forwarder.target).onCamDeviceConnected(maker, camera);
        }
    }
}
