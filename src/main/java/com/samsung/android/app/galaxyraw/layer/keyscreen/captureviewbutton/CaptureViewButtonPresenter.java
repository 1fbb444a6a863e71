/*
 * Drives the capture view button from camera settings and layout state. The constructor reads a
 * persisted flag once to decide whether the hint text is shown. A click clears that flag, hides
 * the text and flips the CAPTURE_VIEW_LAYOUT setting between 0 and 1. Between start and stop,
 * layout-state notifications redraw the button, so the two calls must be paired to remove the
 * listener again.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.captureviewbutton;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

public class CaptureViewButtonPresenter implements CaptureViewButtonContract.Presenter {
    private final CameraContext mCameraContext;
    private final CaptureViewButtonContract.View mView;

    public CaptureViewButtonPresenter(CameraContext cameraContext, CaptureViewButtonContract.View view) {
        this.mCameraContext = cameraContext;
        this.mView = view;
        // On multi-fold devices the flag is forced to false first, so the check below never shows
        // the text there.
        if (FoldUtil.isDeviceTypeMultiFold()) {
            SharedPreferencesHelper.savePreferences(this.mCameraContext.getApplicationContext(), "pref_capture_view_text_exposure_key", false);
        }
        // The text shows only when the layout setting is 0 and the flag is still set; the flag
        // counts as true when it has never been saved.
        if (cameraContext.getCameraSettings().get(CameraSettings.Key.CAPTURE_VIEW_LAYOUT) == 0 && SharedPreferencesHelper.loadPreferences(this.mCameraContext.getApplicationContext(), "pref_capture_view_text_exposure_key", true)) {
            view.showButtonText();
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public void onButtonClicked() {
        boolean isPreviewTransitionAnimationRunning = this.mCameraContext.getPreviewManager().getPreviewTransitionManager().isPreviewTransitionAnimationRunning();
        // Clicks during a preview transition animation are ignored entirely, leaving both the hint
        // and the setting unchanged.
        if (!isPreviewTransitionAnimationRunning) {
            if (this.mView.isButtonTextVisible()) {
                SharedPreferencesHelper.savePreferences(this.mCameraContext.getApplicationContext(), "pref_capture_view_text_exposure_key", false);
                this.mView.hideButtonText();
            }
            CameraSettings cameraSettings = this.mCameraContext.getCameraSettings();
            CameraSettings.Key key = CameraSettings.Key.CAPTURE_VIEW_LAYOUT;
            // A value of 1 becomes 0, and any other value, including 0, becomes 1.
            cameraSettings.set(key, this.mCameraContext.getCameraSettings().get(key) != 1 ? 1 : 0);
        }
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int i) {
        // CAPTURE_VIEW and CAPTURE_VIEW_WITH_TABLET both count as capture view; other types redraw
        // the button in its non-capture-view state.
        if (this.mCameraContext.isCaptureViewSupported()) {
            this.mView.updateCaptureViewButton(layoutState.getType() == LayoutState.Type.CAPTURE_VIEW || layoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET);
        }
    }

    @Override
    public void start() {
        this.mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
    }

    @Override
    public void stop() {
        this.mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
    }
}
