/*
 * Hands a new display device type to the engine, with PREPARING as this request's initial display
 * device state. It is accepted only while the display device state is IDLE and the engine is
 * PREVIEWING or SHUTDOWN. Unlike the notify requests, it also runs while a capture is PREPARING or
 * CAPTURING. execute only passes the stored type to setDisplayDeviceType and posts nothing to the
 * UI thread.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public class PrepareChangeDisplayDeviceTypeRequest extends Request {

    /**
     * Fixed at construction and passed unchanged to the engine.
     */
    private final int mDisplayDeviceType;

    public PrepareChangeDisplayDeviceTypeRequest(MakerHolder makerHolder, InternalEngine internalEngine,
                                                 RequestId id, int displayDeviceType) {
        super(makerHolder, internalEngine, id);
        mDisplayDeviceType = displayDeviceType;
    }

    @Override
    public void execute() {
        mEngine.setDisplayDeviceType(mDisplayDeviceType);
    }

    @Override
    public Engine.ChangeDisplayDeviceState getInitialChangeDisplayDeviceState() {
        return Engine.ChangeDisplayDeviceState.PREPARING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE || captureState == Engine.CaptureState.CAPTURING
                || captureState == Engine.CaptureState.PREPARING;
    }

    @Override
    public boolean isSupportedDisplayDeviceState(Engine.ChangeDisplayDeviceState changeDisplayDeviceState) {
        return changeDisplayDeviceState == Engine.ChangeDisplayDeviceState.IDLE;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING || state == Engine.State.SHUTDOWN;
    }
}
