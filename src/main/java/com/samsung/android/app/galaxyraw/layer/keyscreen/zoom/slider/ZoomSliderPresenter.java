/*
 * Turns zoom slider events into engine and accessibility actions. A scroll start resets the target
 * zoom ratio and begins transient zooming. A scroll end stops it and, when a screen reader is on,
 * has the view speak the current ZOOM_VALUE. Accessibility requests read the same setting and pass
 * it to the view, haptic requests go straight to the camera context, and start, stop and clear do
 * nothing.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

public class ZoomSliderPresenter implements ZoomSliderContract.Presenter {

    protected final CameraContext mCameraContext;
    protected final CameraSettings mCameraSettings;
    protected final Engine mEngine;
    protected final ZoomSliderContract.View mView;

    public ZoomSliderPresenter(CameraContext cameraContext, Engine engine, ZoomSliderContract.View view) {
        this.mCameraContext = cameraContext;
        this.mEngine = engine;
        this.mCameraSettings = cameraContext.getCameraSettings();
        this.mView = view;
    }

    @Override
    public void clear() {
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public void onAccessibilityFocusRequested() {
        // The stored ZOOM_VALUE setting is passed to the view's stageIndex parameter as is, with
        // no conversion here.
        int zoomValue = mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE);
        mView.setSliderContentDescription(zoomValue);
    }

    @Override
    public void onReachZoomBar(CameraContext.HapticPattern pattern) {
        mCameraContext.playHaptic(pattern);
    }

    @Override
    public void onScrollBackwardRequested() {
        int zoomValue = mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE);
        mView.speakZoomTts(zoomValue);
    }

    @Override
    public void onScrollEnd() {
        mEngine.stopTransientZooming();

        if (VoiceAssistantManager.isScreenReaderEnabled(mCameraContext.getContext())) {
            int zoomValue = mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE);
            mView.speakZoomTts(zoomValue);
        }
    }

    @Override
    public void onScrollForwardRequested() {
        int zoomValue = mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE);
        mView.speakZoomTts(zoomValue);
    }

    @Override
    public void onScrollStart() {
        // The target zoom ratio is reset before transient zooming starts; stopTransientZooming in
        // onScrollEnd closes this pair.
        mEngine.resetTargetZoomRatio();
        mEngine.startTransientZooming();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
