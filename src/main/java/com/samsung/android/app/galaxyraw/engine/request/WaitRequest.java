/*
 * Does no work in execute, accepts every engine and capture state, and is always blocking, with a
 * timeout equal to the duration given at construction. It has no timeout or interrupt handler of
 * its own.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * WaitRequest to hold next consecutive request when you need to wait or sleep.
 */
class WaitRequest extends Request {

    /**
     * Milliseconds, returned as given; zero or negative values are not checked here.
     */
    private int mWaitDurationInMs;

    public WaitRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id,
            int waitDurationInMs) {
        super(makerHolder, engine, id);
        mWaitDurationInMs = waitDurationInMs;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return true;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return true;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public void execute() {
    }

    @Override
    public int getBlockingRequestTimeOut() {
        return mWaitDurationInMs;
    }
}
