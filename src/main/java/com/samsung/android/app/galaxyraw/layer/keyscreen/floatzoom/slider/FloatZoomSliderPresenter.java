/*
 * Answers slider events from the view. Scroll start and end control the engine's transient
 * zooming, accessibility and scroll requests read the current ZOOM_VALUE setting and hand it back
 * to the view for a description or speech, and reaching the zoom bar plays the given haptic
 * pattern. The clear, start and stop lifecycle methods do nothing.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

public class FloatZoomSliderPresenter implements FloatZoomSliderContract.Presenter {
    protected final CameraContext mCameraContext;
    protected final CameraSettings mCameraSettings;
    protected final Engine mEngine;
    protected final FloatZoomSliderContract.View mView;

    public FloatZoomSliderPresenter(CameraContext cameraContext, Engine engine, FloatZoomSliderContract.View view) {
        this.mCameraContext = cameraContext;
        this.mEngine = engine;
        // The settings object is fetched once here and then read on each request, so every request
        // sees the value current at that moment.
        this.mCameraSettings = cameraContext.getCameraSettings();
        this.mView = view;
    }

    @Override
    public void clear() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public LayoutState getLayoutState() {
        return this.mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public void onAccessibilityFocusRequested() {
        this.mView.setSliderContentDescription(this.mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE));
    }

    @Override
    public void onScrollForwardRequested() {
        // Forward and backward requests both speak the current zoom; the direction does not change
        // what is said.
        this.mView.speakZoomTts(this.mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE));
    }

    @Override
    public void onScrollBackwardRequested() {
        this.mView.speakZoomTts(this.mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE));
    }

    @Override
    public void onReachZoomBar(CameraContext.HapticPattern hapticPattern) {
        this.mCameraContext.playHaptic(hapticPattern);
    }

    @Override
    public void onScrollStart() {
        // The target zoom ratio is reset first, then transient zooming starts.
        this.mEngine.resetTargetZoomRatio();
        this.mEngine.startTransientZooming();
    }

    @Override
    public void onScrollEnd() {
        this.mEngine.stopTransientZooming();
        // At scroll end the zoom is spoken only when a screen reader is enabled, whereas forward
        // and backward requests speak it without that check.
        if (VoiceAssistantManager.isScreenReaderEnabled(this.mCameraContext.getContext())) {
            this.mView.speakZoomTts(this.mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE));
        }
    }
}
