/*
 * Handles taps on the rear selfie button, and a tap acts only while the fold lid is closed. If a
 * manual multi-exposure capture is running with lab menu 0, the tap resets it instead. Otherwise,
 * when rear selfie mode reads 0, the menu collapses, every popup is hidden, the rear selfie help
 * popup opens and the forced default display device is set.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.rearselfie;

import app.view.FeatureSupport;

import app.camera.config.CameraFeature;

import android.content.Context;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.view.SemWindowManager;

public class RearSelfieButtonPresenter implements RearSelfieButtonContract.Presenter, ViewVisibilityEventManager.VisibilityChangeListener {
    private static final String TAG = "RearSelfieButtonPresenter";
    private final CameraContext mCameraContext;
    private final RearSelfieButtonContract.View mView;

    public RearSelfieButtonPresenter(CameraContext cameraContext, RearSelfieButtonContract.View view) {
        this.mCameraContext = cameraContext;
        this.mView = view;
    }

    @Override
    public void clear() {
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.rearselfie.RearSelfieButtonContract.Presenter
    public void onRearSelfieButtonClicked() {
        Log.d(TAG, "onRearSelfieButtonClicked");
        if (FoldUtil.isLidStateClosed(this.mCameraContext.getContext())) {
            // The reset branch needs all three conditions: the lab feature supported, lab menu 0
            // and a manual capture in progress. If any of them is false, the click goes on to the
            // mode check.
            if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES) || this.mCameraContext.getCameraSettings().getLabMenu() != 0 || !this.mCameraContext.getCameraSettings().isMultiExposureManualCaptureInProgress()) {
                // Only mode value 0 starts the help flow. Any other value skips it but still
                // reaches the completion log below.
                if (this.mCameraContext.getCameraSettings().get(CameraSettings.Key.REAR_SELFIE_MODE) == 0) {
                    Log.i(TAG, "processing RearSelfieButtonClick");
                    int loadPreferences = SharedPreferencesHelper.loadPreferences(this.mCameraContext.getContext(), "pref_rear_selfie_help_animation_count_key", 0);
                    // The counter grows only while it is 3 or less, so it climbs 0, 1, 2, 3, 4 and
                    // then stays at 4 on every later tap.
                    if (loadPreferences <= 3) {
                        SharedPreferencesHelper.savePreferences(this.mCameraContext.getContext(), "pref_rear_selfie_help_animation_count_key", loadPreferences + 1);
                    }
                    // Collapsing the menu and hiding all popups first leaves the help popup as the
                    // only one shown. The display switch comes after it.
                    this.mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();
                    this.mCameraContext.getLayerManager().getPopupLayerManager().hideAllPopup();
                    this.mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupLayerManager.PopupId.REAR_SELFIE_HELP);
                    SemWindowManager.getInstance().setForcedDefaultDisplayDevice(5);
                }
            } else {
                Log.i(TAG, "onRearSelfieButtonClicked manual ME in progress so returning");
                this.mCameraContext.onMultiExposureManualResetRequested();
                return;
            }
        } else {
            Log.d(TAG, "onRearSelfieButtonClicked returned");
            return;
        }
        Log.i(TAG, "onRearSelfieButtonClicked completed");
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.VisibilityChangeListener
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean visible) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
