/*
 * Writes the device orientation to the current maker as a private setting, accepted in CONNECTED
 * or PREVIEWING whatever the capture state. If the maker does not list the key, the request is
 * discarded. A maker exception resets capture to IDLE and the engine to SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

import java.util.List;

class SetOrientationRequest extends Request {

    private MakerPrivateKey mPrivateKey = MakerPrivateKey.deviceOrientation;
    /**
     * The int argument is boxed into an Integer here and passed as is to setPrivateSetting.
     */
    private Object mValue;

    public SetOrientationRequest(MakerHolder holder, InternalEngine engine, RequestId requestId, int value) {
        super(holder, engine, requestId);
        mValue = value;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState state) {
        return true;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return (state == Engine.State.CONNECTED ||
                state == Engine.State.PREVIEWING);
    }

    /**
     * The key is valid only if the current maker lists it among its available private keys.
     */
    private boolean isValidKey(MakerInterface maker) {
        List<MakerPrivateKey> keys = maker.getAvailableMakerPrivateKeys();
        return keys.contains(mPrivateKey);
    }

    @Override
    public void execute() {
        MakerInterface makerIf = mMakerHolder.getCurrentMaker();
        try {
            if (isValidKey(makerIf)) {
                Log.i("Request", "execute key = " + mPrivateKey + " value = " + mValue);
                makerIf.setPrivateSetting(mPrivateKey, mValue);
            } else {
                Log.w("Request", mPrivateKey + " is not valid in current maker");
                // Discarded without any state change, so the engine stays as it was.
                discard();
            }
        } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());
            // Both next states are applied by the queue's afterExecute after this request returns.
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
        }
    }
}
