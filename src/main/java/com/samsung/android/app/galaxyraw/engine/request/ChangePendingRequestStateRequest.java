/*
 * Turns the current maker's pending-request mode on or off, as chosen when the request is built.
 * It is accepted only while connecting or previewing with no capture under way, and any exception
 * from the maker is not caught here.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public class ChangePendingRequestStateRequest extends Request {
    /**
     * Passed unchanged to enablePendingRequest: true enables, false disables.
     */
    private final boolean mEnableRequest;

    public ChangePendingRequestStateRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId, boolean enableRequest) {
        super(makerHolder, engine, requestId);
        mEnableRequest = enableRequest;
    }

    @Override
    public void execute() {
        MakerInterface maker = mMakerHolder.getCurrentMaker();
        maker.enablePendingRequest(mEnableRequest);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.CONNECTING || state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE;
    }
}
