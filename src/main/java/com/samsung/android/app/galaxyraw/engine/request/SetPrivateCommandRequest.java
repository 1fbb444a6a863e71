/*
 * Sends one private command to the current maker, but only while the engine is connected or
 * previewing and no capture is running. execute first checks the command against the maker's list
 * of available commands, so an unsupported command is dropped without a maker call. A failure
 * during the call marks the engine for shutdown.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateCommand;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class SetPrivateCommandRequest extends Request {

    /**
     * Set once by the constructor and compared with contains() against the maker's available
     * commands, so its equals decides whether the command is valid.
     */
    private MakerPrivateCommand mPrivateCommand;

    public SetPrivateCommandRequest(MakerHolder makerHolder, InternalEngine engine,
            RequestId requestId, MakerPrivateCommand key) {
        super(makerHolder, engine, requestId);
        mPrivateCommand = key;
    }

    private boolean isValidKey(MakerInterface maker) {
        return maker.getAvailableMakerPrivateCommands().contains(mPrivateCommand);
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
                Log.i("Request", "execute command = " + mPrivateCommand);
                maker.setPrivateCommand(mPrivateCommand);
            } else {
                Log.w("Request", mPrivateCommand + " is not valid in current maker");
                // An unsupported command only discards the request and leaves the engine state
                // unchanged, unlike the exception path below.
                discard();
            }
        } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e) {
            Log.w("Request", "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        }
    }
}
