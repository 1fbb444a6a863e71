/*
 * Forwards palm detections from the camera device to UI listeners as a single Rect, taking events
 * from one of two detection sources. enable() registers this object with the maker holder either
 * as the hand-gesture info callback or as the palm detection callback, depending on the engine
 * capability. Both event paths end in listener.onPalmDetected. Events are dropped unless the
 * camera is running, the shooting mode is active, the engine is previewing and capture is idle.
 * Surviving events are posted to the UI thread.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PalmDetectionEventCallback;
import com.samsung.android.app.galaxyraw.core2.container.HandGestureInfo;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

import java.util.List;

class HandGestureDetectionInfoCallback extends BaseCallback<CallbackManager.HandGestureDetectionListener>
        implements com.samsung.android.app.galaxyraw.core2.callback.HandGestureDetectionInfoCallback, PalmDetectionEventCallback {

    private final CameraContext mCameraContext;

    public HandGestureDetectionInfoCallback(InternalEngine engine, MakerHolder makerHolder) {
        super(engine, makerHolder);
        mCameraContext = engine.getCameraContext();
    }

    @Override
    public void enable(boolean enable) {
        // Only the slot for the current capability is set or cleared, so enable(false) clears the
        // same slot that enable(true) filled only if the capability has not changed in between.
        if (mEngine.getCapability().isHandGestureSupported()) {
            mMakerHolder.setHandGestureDetectionInfoCallback(enable ? this : null);
        } else {
            mMakerHolder.setPalmDetectionCallback(enable ? this : null);
        }
    }

    @Override
    public boolean isMultipleListenersSupported() {
        return true;
    }

    private boolean isPalmDetectionAvailable() {
        // All four conditions must hold. For example, a detection that arrives while a capture is
        // running (capture state not IDLE) is discarded.
        if (!mCameraContext.isRunning() || !mCameraContext.isShootingModeActivated() || !mEngine.isCurrentState(Engine.State.PREVIEWING)
                || !mEngine.isCurrentCaptureState(Engine.CaptureState.IDLE)) {
            return false;
        }
        return true;
    }

    @Override
    public void onHandGestureDetected(Integer gestureType, List<HandGestureInfo> handGestureInfos, CamDevice camDevice) {
        // gestureType is checked only for null and is not used further. The size check guarantees
        // that notifyPalmDetected can read entry 0.
        if (gestureType == null || handGestureInfos.size() == 0
                || !isPalmDetectionAvailable()) {
            return;
        }
        notifyEventToUiThread(listener -> notifyPalmDetected(handGestureInfos, listener));
    }

    @Override
    public void onPalmDetection(Long timestamp, Rect palmRect, CamDevice camDevice) {
        if (palmRect == null || !isPalmDetectionAvailable()) {
            return;
        }
        notifyEventToUiThread(listener -> notifyPalmRect(palmRect, listener));
    }

    public static void notifyPalmDetected(List handGestureInfos, CallbackManager.HandGestureDetectionListener listener) {
        // Only the first entry's gestureRect is forwarded, and any further entries in the list are
        // ignored.
        listener.onPalmDetected(((HandGestureInfo)handGestureInfos.get(0)).gestureRect);
    }

    public static void notifyPalmRect(Rect palmRect, CallbackManager.HandGestureDetectionListener listener) {
        listener.onPalmDetected(palmRect);
    }

}
