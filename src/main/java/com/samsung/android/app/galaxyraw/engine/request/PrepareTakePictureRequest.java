/*
 * Starts the pre-capture phase of a still capture on the current maker. It either triggers AE
 * precapture and AF together or, when only focus is needed, AF alone, and it marks those triggers
 * REQUESTED in the engine. The request reports PREPARING as its initial capture state and runs
 * only while PREVIEWING. Camera-access and maker errors reset capture to IDLE, move the engine to
 * SHUTDOWN and discard the request. An interrupt makes the same state changes and notifies the
 * capture listeners on the UI thread.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;

class PrepareTakePictureRequest extends Request {
    /**
     * Fixed at construction; true means AE precapture and AF are triggered together.
     */
    private final boolean mIsPrecaptureRequired;

    public PrepareTakePictureRequest(MakerHolder makerHolder, InternalEngine engine,
                                     RequestId requestId, boolean isPrecaptureRequired) {
        super(makerHolder, engine, requestId);
        mIsPrecaptureRequired = isPrecaptureRequired;
    }

    private void notifyCaptureEventListeners() {
        // Each listener is told the capture stopped and then that it was cancelled, in that order.
        mEngine.getCaptureEventListeners().forEach(e -> {
            e.onCaptureStopped();
            e.onCaptureCancelled();
        });
    }

    @Override
    public void execute() {
        final MakerInterface maker = mMakerHolder.getCurrentMaker();
        PerformanceLog.log("Capture - PrepareTakePictureRequest", true);
        try {
            // When no precapture is needed and the engine reports no AF trigger is required,
            // nothing is sent to the maker and no trigger state changes.
            if (mIsPrecaptureRequired) {
                maker.setAfAndAePreCaptureTrigger(1, 1);
                // Trigger states change only after the maker call returns, so a throw leaves them
                // untouched.
                mEngine.changeAePrecaptureTriggerState(InternalEngine.AeAfTriggerState.REQUESTED);
                mEngine.changeAfTriggerState(InternalEngine.AeAfTriggerState.REQUESTED);
            } else {
                if (mEngine.isAutoFocusTriggerRequired()) {
                    maker.setAfTrigger(1);
                    mEngine.changeAfTriggerState(InternalEngine.AeAfTriggerState.REQUESTED);
                }
            }
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());

            // The access-failure reason is passed to the engine before the same state changes as
            // the other failures.
            mEngine.handleCamAccessException(e.getReason());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());

            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
        }

        // Runs on both success and failure, because neither catch block returns.
        PerformanceLog.log("Capture - PrepareTakePictureRequest", false);
    }

    @Override
    public Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.PREPARING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        // Accepts IDLE, or PREPARING, the state this request sets itself.
        return (captureState == Engine.CaptureState.IDLE || captureState == Engine.CaptureState.PREPARING);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public void onInterrupt() {
        // Listener callbacks are posted to the UI thread, while the state changes below apply at
        // once on the calling thread.
        mEngine.postToUiThread(() -> notifyCaptureEventListeners());
        setNextCaptureState(Engine.CaptureState.IDLE);
        setNextState(Engine.State.SHUTDOWN);
    }
}
