/*
 * Applies one private key/value setting to the current maker, with the same gating as the
 * private-command request: the engine must be connected or previewing and capture must be idle.
 * The key and value are read from the setting when the request is built, not at execute time. An
 * unknown key only drops the request, while an exception from the maker also marks the engine for
 * shutdown.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class SetPrivateSettingRequest extends Request {

    private MakerPrivateKey mPrivateKey;
    private Object mValue;

    public SetPrivateSettingRequest(MakerHolder makerHolder, InternalEngine engine,
            RequestId requestId, MakerPrivateSetting setting) {
        super(makerHolder, engine, requestId);
        // setting must be non-null, or construction throws NullPointerException here.
        mPrivateKey = setting.getKey();
        mValue = setting.getValue();
    }

    private boolean isValidKey(MakerInterface maker) {
        // Only the key is checked against the maker's supported keys; the value is not examined
        // here.
        return maker.getAvailableMakerPrivateKeys().contains(mPrivateKey);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.CONNECTED || state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE;
    }

    @Override
    public void execute() {
        MakerInterface maker = mMakerHolder.getCurrentMaker();
        try {
            if(isValidKey(maker)) {
                Log.i("Request", "execute key = " + mPrivateKey +" value = " + mValue);
                maker.setPrivateSetting(mPrivateKey, mValue);
            } else {
                Log.w("Request", mPrivateKey + " is not valid in current maker");
                discard();
            }
        } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e) {
            Log.w("Request", "Exception : " + e.getMessage());
            // Any of these exceptions marks the engine for shutdown and discards the request,
            // whereas an unknown key only discards it.
            setNextState(Engine.State.SHUTDOWN);
            discard();
        }
    }
}
