/*
 * Base class for engine work units that run as Runnables: run() skips a discarded request and
 * otherwise logs around the subclass's execute(). Subclasses declare which engine and capture
 * states they accept, may supply initial states, and record next states for a caller to read back.
 * Identity rests on the RequestId object.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

abstract class Request implements Runnable {
    protected static final String TAG = "Request";
    /**
     * Returned by getBlockingRequestTimeOut unless a subclass overrides it.
     */
    static final int BLOCKING_REQUEST_TIME_OUT = 5000;

    protected CameraHolder mCameraHolder;
    protected MakerHolder mMakerHolder;
    protected InternalEngine mEngine;

    private RequestId mRequestId;

    /**
     * Only discard() sets this and nothing here clears it, so once set, run() does nothing.
     */
    private boolean mDiscarded = false;

    private Engine.State mNextState = null;

    private Engine.CaptureState mNextCaptureState = null;

    /**
     * Leaves mCameraHolder null, so subclasses built this way must not use it.
     */
    public Request(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        mMakerHolder = makerHolder;
        mEngine = engine;
        mRequestId = requestId;
    }

    public Request(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        mCameraHolder = cameraHolder;
        mMakerHolder = makerHolder;
        mEngine = engine;
        mRequestId = requestId;
    }

    @Override
    public void run() {
        // A discard before run() skips execute(), but a discard made while execute() runs does not
        // stop it.
        if (mDiscarded) {
            return;
        }
        Log.i(TAG, getClass().getSimpleName() + " - Start");
        execute();
        Log.i(TAG, getClass().getSimpleName() + " - End");
    }

    public final void discard() {
        mDiscarded = true;
    }

    public boolean isDiscarded() {
        return mDiscarded;
    }

    public final void setNextState(Engine.State state) {
        mNextState = state;
    }

    public final void setNextCaptureState(Engine.CaptureState state) {
        mNextCaptureState = state;
    }

    public final Engine.State getNextState() {
        return mNextState;
    }

    public final Engine.CaptureState getNextCaptureState() {
        return mNextCaptureState;
    }

    public abstract void execute();

    /**
     * By default a request is interruptible and non-blocking.
     */
    public boolean isInterruptibleRequest() {
        return true;
    }

    public boolean isBlockingRequest() {
        return false;
    }

    public int getBlockingRequestTimeOut() {
        return BLOCKING_REQUEST_TIME_OUT;
    }

    public void onInterrupt() {
    }

    public void onTimeout() {
    }

    public Engine.State getInitialState() {
        return null;
    }

    public Engine.CaptureState getInitialCaptureState() {
        return null;
    }

    public Engine.ChangeDisplayDeviceState getInitialChangeDisplayDeviceState() {
        return null;
    }

    public abstract boolean isSupportedState(Engine.State state);

    public abstract boolean isSupportedCaptureState(Engine.CaptureState state);

    /**
     * Accepts every display device state unless overridden.
     */
    public boolean isSupportedDisplayDeviceState(Engine.ChangeDisplayDeviceState state) {
        return true;
    }

    public final RequestId getRequestId() {
        return mRequestId;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if the request was built with a null requestId.
        return mRequestId.getId();
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // Compares RequestId by reference, so two requests are equal only when they share one
        // RequestId object, which keeps hashCode consistent.
        return object instanceof Request && mRequestId == ((Request) object).getRequestId();
    }
}
