/*
 * Forwards camera app events to a SubLcdPresenter that drives an extra preview surface. start
 * registers this object for five generic events and for engine capture callbacks, then builds the
 * view and presenter if none exists and pushes the current mode into it. stop unregisters both
 * listeners, stops the presenter and drops it. Between those calls most public methods forward to
 * the presenter only when it exists, so calls made before start or after stop are ignored. mMode
 * is the shared gate: 1 means dual preview is active, and -1 makes start return early.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.DualPreviewManager;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.ImageUtils;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Optional;

public class DualPreviewManagerImpl implements DualPreviewManager, CameraGenericEvent.EventListener,
        Engine.CaptureEventListener {

    private static final String TAG = "DualPreviewManager";
    /**
     * Routes generic events to handlers; onGenericEvent looks up an id here and does nothing for
     * ids that have no entry.
     */
    private final EnumMap<CameraGenericEvent.EventId, Runnable> mEventHandlerMap =
            new EnumMap<CameraGenericEvent.EventId, Runnable>(CameraGenericEvent.EventId.class) {{
        put(CameraGenericEvent.EventId.CAPTURE_REQUESTED, () -> notifyStartCapture());
        put(CameraGenericEvent.EventId.RECORDING_RESUMED, () -> notifyResumeVideoRecording());
        put(CameraGenericEvent.EventId.RECORDING_STARTED, () -> notifyStartVideoRecording());
        put(CameraGenericEvent.EventId.RECORDING_PAUSED, () -> notifyPauseVideoRecording());
        put(CameraGenericEvent.EventId.RECORDING_STOPPED, () -> notifyStopVideoRecording());
    }};
    /**
     * The ids passed to register and unregister; the same five ids are the keys of
     * mEventHandlerMap, so each delivered event has a handler.
     */
    private final EnumSet<CameraGenericEvent.EventId> mEventIdEnumSet = EnumSet.of(
            CameraGenericEvent.EventId.RECORDING_RESUMED, CameraGenericEvent.EventId.RECORDING_STARTED,
            CameraGenericEvent.EventId.RECORDING_PAUSED, CameraGenericEvent.EventId.RECORDING_STOPPED,
            CameraGenericEvent.EventId.CAPTURE_REQUESTED);
    private CameraContext mCameraContext;
    private CameraSettings mCameraSettings;
    private Engine mEngine;
    private int mMode;
    /**
     * Null until start creates it and again after stop, which is why callers check it for null
     * before use.
     */
    SubLcdPresenter mPresenter;

    /**
     * The settings object is read once here and kept, so later DUAL_PREVIEW checks go through this
     * same object.
     */
    public DualPreviewManagerImpl(CameraContext cameraContext, Engine engine, int mode) {
        mCameraContext = cameraContext;
        mCameraSettings = cameraContext.getCameraSettings();
        mEngine = engine;
        mMode = mode;
    }

    /**
     * The recording handlers run from onGenericEvent and skip the call when no presenter exists.
     */
    void notifyPauseVideoRecording() {
        Log.d(TAG, "notifyPauseVideoRecording");
        Optional.ofNullable(mPresenter).ifPresent(SubLcdPresenter::notifyRecordingPaused);
    }

    void notifyResumeVideoRecording() {
        Log.d(TAG, "notifyResumeVideoRecording");
        Optional.ofNullable(mPresenter).ifPresent(SubLcdPresenter::notifyRecordingResumed);
    }

    void notifyStartCapture() {
    }

    void notifyStartVideoRecording() {
        Log.d(TAG, "notifyStartVideoRecording");
        Optional.ofNullable(mPresenter).ifPresent(SubLcdPresenter::notifyRecordingStarted);
    }

    void notifyStopVideoRecording() {
        Log.d(TAG, "notifyStopVideoRecording");
        Optional.ofNullable(mPresenter).ifPresent(SubLcdPresenter::notifyRecordingStopped);
    }

    @Override
    public void calculateExtraTextureViewLayout() {
        if (mPresenter != null) {
            mPresenter.calculateExtraTextureViewLayout();
        }
    }

    /**
     * Storing the new mode even when there is no presenter matters, because start later calls
     * mPresenter.changeMode(mMode) with it. Repeating the current mode returns early and does not
     * reach the presenter.
     */
    @Override
    public void changeMode(int mode) {
        if (mMode == mode) {
            Log.v(TAG, "changeMode return - mode is same");
            return;
        }
        mMode = mode;
        if (mPresenter != null) {
            mPresenter.changeMode(mode);
        }
    }

    @Override
    public void hidePalmRect() {
        if (mPresenter != null) {
            mPresenter.hidePalmRect();
        }
    }

    @Override
    public void hideToast() {
        // Toasts are only forwarded while in mode 1; in any other mode the request is dropped even
        // if a presenter exists.
        if (mMode != 1) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.onToastHideRequested();
        }
    }

    @Override
    public boolean isDualPreviewMode() {
        return mMode == 1;
    }

    @Override
    public void onCaptureCancelled() {
        // The capture callbacks below, except onCaptureRequested, all refresh the swipe button, so
        // any capture state change redraws it.
        if (mPresenter != null) {
            mPresenter.onRefreshSwipeButton();
        }
    }

    @Override
    public void onCaptureCompleted() {
        if (mPresenter != null) {
            mPresenter.onRefreshSwipeButton();
        }
    }

    @Override
    public void onCaptureInterrupted() {
        if (mPresenter != null) {
            mPresenter.onRefreshSwipeButton();
        }
    }

    @Override
    public void onCaptureRequested() {
        // no-op
    }

    @Override
    public void onCaptureStarted() {
        if (mPresenter != null) {
            mPresenter.onRefreshSwipeButton();
        }
    }

    @Override
    public void onCaptureStopped() {
        if (mPresenter != null) {
            mPresenter.onRefreshSwipeButton();
        }
    }

    @Override
    public void onGenericEvent(CameraGenericEvent.EventId eventId) {
        Log.i(TAG, "onGenericEvent : " + eventId);
        // The map lookup returns null for an id with no handler, and ofNullable turns that into no
        // action instead of a NullPointerException.
        Optional.ofNullable(mEventHandlerMap.get(eventId)).ifPresent(Runnable::run);
    }

    @Override
    public void onPause() {
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onShutter() {
    }

    @Override
    public void showLiveFocusGuide(boolean isShow) {
        if (mPresenter != null) {
            mPresenter.showLiveFocusGuide(isShow);
        }
    }

    @Override
    public void showRestrictionToast() {
        if (mMode != 1) {
            return;
        }
        Optional.ofNullable(mPresenter).ifPresent(presenter -> presenter.onRestrictionToastRequested());
    }

    @Override
    public void showToast(String message) {
        if (mMode != 1) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.onToastRequested(message);
        }
    }

    @Override
    public void start() {
        Log.v(TAG, "start :" + mMode);
        // With mode -1 nothing is registered and no presenter is built, so all forwarding methods
        // stay inert until start runs with another mode.
        if (mMode == -1) {
            Log.v(TAG, "SubLcdManager mode is nothing");
            return;
        }
        // These registrations run on every start call, not only the first one, so pairing each
        // start with a stop keeps the listener counts balanced.
        mCameraContext.registerGenericEventListener(mEventIdEnumSet, this);
        mEngine.registerCaptureEventListener(this);
        // The presenter survives repeated start calls and is only rebuilt after stop cleared it;
        // the cast requires the context to be a GalaxyRaw.
        if (mPresenter == null) {
            SubLcdContract.View view = SubLcdViewFactory.create((GalaxyRaw) mCameraContext.getContext());
            mPresenter = new SubLcdPresenter(view, mEngine, mCameraContext);
            // The view gets its presenter before initialize, so initialize can already reach it.
            view.setPresenter(mPresenter);
            view.initialize();
        }
        // The mode is pushed on every start, so a mode set through changeMode while no presenter
        // existed still reaches the new presenter.
        mPresenter.changeMode(mMode);
        mPresenter.start();
    }

    @Override
    public void startAreaAnimation(Rect areaRect, Rect palmRect) {
        // Runs only on fold devices with the DUAL_PREVIEW setting at 1; unlike the preview
        // animation, this path does not check mMode.
        if (!FoldUtil.isDeviceTypeFold()) {
            return;
        }
        if (mCameraSettings.get(CameraSettings.Key.DUAL_PREVIEW) != 1) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.onAreaAnimationRequested(areaRect, palmRect);
        }
    }

    @Override
    public void startPreviewAnimation(Bitmap bitmap) {
        // Four guards must all pass: the extra texture view exists, its surface is created, the
        // DUAL_PREVIEW setting is 1, and the mode is 1.
        if (mCameraContext.getPreviewManager().getExtraTextureView() == null) {
            return;
        }
        if (!mCameraContext.getPreviewManager().isExtraPreviewSurfaceFromTextureViewCreated()) {
            return;
        }
        if (mCameraSettings.get(CameraSettings.Key.DUAL_PREVIEW) != 1) {
            return;
        }
        if (mMode != 1) {
            return;
        }
        // The bitmap is turned 180 degrees and mirrored; copy with false gives a new immutable
        // ARGB_8888 bitmap, and that result is what goes to the presenter.
        Bitmap flippedBitmap = ImageUtils.rotateAndMirror(bitmap, 180, true)
                .copy(Bitmap.Config.ARGB_8888, false);
        if (mPresenter != null) {
            mPresenter.onPreviewAnimationRequested(flippedBitmap);
        }
    }

    @Override
    public void startPreviewHandler() {
        if (mPresenter != null) {
            mPresenter.startPreviewHandler();
        }
    }

    @Override
    public void startShutterAnimation() {
        Log.d(TAG, "startShutterAnimation");
        if (mPresenter != null) {
            mPresenter.onShutterAnimationRequested();
        }
    }

    @Override
    public void stop() {
        Log.v(TAG, "stop");
        // Both listeners are unregistered even if start returned early for mode -1.
        mCameraContext.unregisterGenericEventListener(mEventIdEnumSet, this);
        mEngine.unregisterCaptureEventListener(this);
        if (mPresenter != null) {
            mPresenter.stop();
            // Clearing the field makes the next start build a fresh view and presenter, and makes
            // every forwarding method a no-op until then.
            mPresenter = null;
        }
    }

    @Override
    public void stopPreviewHandler() {
        if (mPresenter != null) {
            mPresenter.stopPreviewHandler();
        }
    }

    @Override
    public void updateDualPreviewStatus(boolean status) {
        if (mPresenter != null) {
            mPresenter.updateDualPreviewStatus(status);
        }
    }

    @Override
    public void updateMatrix() {
        if (mPresenter != null) {
            mPresenter.updateMatrix();
        }
    }

    @Override
    public void updatePalmRect(Rect rect) {
        if (mPresenter != null) {
            mPresenter.updatePalmRect(rect);
        }
    }

    @Override
    public void updatePauseRecordingLayout() {
        if (mPresenter != null) {
            mPresenter.updatePauseRecordingLayout();
        }
    }

    @Override
    public void updateResumeRecordingLayout() {
        if (mPresenter != null) {
            mPresenter.updateResumeRecordingLayout();
        }
    }
}
