/*
 * Answers yes/no questions that decide which layout applies and whether layout changes are
 * allowed. It combines feature flags, window-manager mode, fold utilities and the
 * CAPTURE_VIEW_LAYOUT setting. Every method reads live state on each call; only the context and
 * the settings reference taken at construction are kept.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutstate;

import app.view.FeatureSupport;

import app.camera.config.CameraFeature;

import android.content.Context;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.DeviceStateManager;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.view.SemWindowManager;

class LayoutStateConditionChecker {

    private static final String TAG = "LayoutStateConditionChecker";

    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;

    public LayoutStateConditionChecker(CameraContext cameraContext) {
        mCameraContext = cameraContext;
        mCameraSettings = cameraContext.getCameraSettings();
    }

    /**
     * False on non-fold devices and when the recent-media repository is unavailable, whatever the
     * setting holds. Only a setting value of 1 counts as on.
     */
    public final boolean isCaptureViewLayoutOn() {
        if (!FoldUtil.isDeviceTypeFold()) {
            return false;
        }
        if (!mCameraContext.isRecentMediaItemRepositoryAvailable()) {
            return false;
        }
        return mCameraSettings.get(CameraSettings.Key.CAPTURE_VIEW_LAYOUT) == 1;
    }

    public final boolean isFitToActiveDisplayOnSmartView(Context context) {
        return Util.isSmartViewConnected(context) && Util.isFitToActiveDisplay(context);
    }

    public final boolean isFlexMode() {
        return SemWindowManager.getInstance().isTableMode();
    }

    public final boolean isLayoutChangeSupported() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_FLEX_MODE)
                || FeatureSupport.isSupported(CameraFeature.SUPPORT_CAPTURE_AND_VIEW);
    }

    /**
     * Checks run in order, and the first one that matches returns false. CLOSE and TENT are
     * rejected before any context lookup. Only the rear-selfie and smart-view refusals are logged.
     */
    public final boolean isLayoutStateChangeAvailable(DeviceStateManager.DeviceState deviceState) {
        if (deviceState == DeviceStateManager.DeviceState.CLOSE
                || deviceState == DeviceStateManager.DeviceState.TENT) {
            return false;
        } else if (FoldUtil.isRearSelfie(mCameraContext.getContext())) {
            Log.w(TAG, "isLayoutStateChangeAvailable: not available for rear selfie mode!");
            return false;
        } else if (isFitToActiveDisplayOnSmartView(mCameraContext.getContext())) {
            Log.w(TAG, "isLayoutStateChangeAvailable: not available for fit to active display on smart view!");
            return false;
        } else if (Util.isDexDesktopMode(mCameraContext.getContext())) {
            return false;
        }
        return true;
    }

    /**
     * True away from the main screen or in rear selfie. On the main screen it depends only on the
     * smart-view fit-to-active-display check.
     */
    public final boolean isNeedToPhoneLayoutType() {
        if (!FoldUtil.isMainScreen()) {
            return true;
        } else if (FoldUtil.isRearSelfie(mCameraContext.getContext())) {
            return true;
        } else {
            return isFitToActiveDisplayOnSmartView(mCameraContext.getContext());
        }
    }
}
