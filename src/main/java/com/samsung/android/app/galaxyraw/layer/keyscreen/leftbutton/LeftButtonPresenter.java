/*
 * Drives the left quick-view button and gates gallery launches behind a chain of readiness checks,
 * showing a toast when there is nothing to open. In widget-camera mode it keeps the widget title
 * and visibility in step with the center button. start() animates the widget view in, while
 * center-button changes only set its visibility, and stop() cancels the view's animators.
 * Lifecycle start and stop register and unregister it as a layout-state listener. An
 * assistant-menu broadcast is routed to the same click handler as a tap, and its registration is
 * posted to the background handler.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.provider.AssistantMenuManager;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

import ui.widget.ToastWrapper;

public class LeftButtonPresenter implements LeftButtonContract.Presenter {
    /**
     * Receiving the assistant-menu broadcast runs the full click path, so the same guards apply as
     * for a tap.
     */
    private final BroadcastReceiver mAssistantMenuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onQuickViewButtonClick();
        }
    };
    private static final String TAG = "LeftButtonPresenter";
    private final CameraContext mCameraContext;
    private final Engine mEngine;
    private final LeftButtonContract.View mView;
    private final ShootingActionProvider mShootingActionProvider;

    /**
     * Kept so that a repeated no-image tap dismisses the previous toast before a new one is shown,
     * instead of stacking them.
     */
    private ToastWrapper mNoImageToast;

    public LeftButtonPresenter(CameraContext cameraContext, LeftButtonContract.View view,
                               ShootingActionProvider shootingActionProvider, Engine engine) {
        mCameraContext = cameraContext;
        mView = view;
        mEngine = engine;
        mShootingActionProvider = shootingActionProvider;
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public void onButtonStateChanged(KeyScreenLayerManager.CenterButtonState state) {
        // Only IDLE shows the widget view; every other state hides it as INVISIBLE, which keeps
        // its layout space. Passing false sets the visibility directly without the start
        // animation.
        final boolean isIdle = (state == KeyScreenLayerManager.CenterButtonState.IDLE);
        setWidgetViewVisibility(isIdle ? View.VISIBLE : View.INVISIBLE,
                false);
    }

    @Override
    public boolean isStartAnimationRequired() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_APPLICATION_START_ANIMATION);
    }

    /**
     * Reads the widget's camera id from settings and asks WidgetInfoUpdater for that camera's
     * title; a null or empty title falls back to the app name string.
     */
    private String getWidgetTitle(Context context) {
        CameraSettings settings = mCameraContext.getCameraSettings();
        int cameraId = settings.get(CameraSettings.Key.WIDGET_CAMERA_ID);
        String title = WidgetInfoUpdater.getInstance(context).getCameraTitle(cameraId);
        if (TextUtils.isEmpty(title)) {
            title = context.getResources().getString(R.string.camera_app_name);
        }
        Log.i(TAG, "getWidgetTitle = " + title);
        return title;
    }

    /**
     * Registers the broadcast receiver with the assistant menu manager under item 2;
     * onRegisterAssistantMenu runs this on the background handler.
     */
    private void registerAssistantMenuItem() {
        AssistantMenuManager.getInstance(mCameraContext).registerItem(2, mAssistantMenuReceiver);
    }

    private void setWidgetViewVisibility(int visibility, boolean startAnimation) {
        // Outside widget-camera mode the widget parts of the view are left untouched, so neither
        // the title nor the visibility changes.
        if (!mCameraContext.getWidgetController().isWidgetCamera()) {
            return;
        }
        // The title is refreshed before every show, hide or animation, so a changed widget camera
        // id is picked up each time.
        mView.setWidgetQuickViewTitle(getWidgetTitle(mCameraContext.getContext()));

        // When animating, the visibility argument is not used.
        if(startAnimation) {
            mView.startWidgetViewAnimation();
        } else {
            mView.setWidgetViewVisibility(visibility);
        }
    }

    private void showNoImageToast() {
        String msg = mCameraContext.getContext().getString(R.string.gallery_toast_no_images);
        if (mNoImageToast != null) {
            mNoImageToast.dismiss();
        }
        ToastWrapper toastWrapper = new ToastWrapper(mCameraContext.getActivity());
        toastWrapper.toast = Toast.makeText(mCameraContext.getActivity(), msg, Toast.LENGTH_SHORT);
        toastWrapper.updateGravity(mCameraContext);
        mNoImageToast = toastWrapper;
        mNoImageToast.show();
    }

    @Override
    public QuickViewThumbnailLoader getQuickViewThumbnailLoader() {
        // Each call returns a fresh loader with no listener set and no running task; the caller
        // must set its listener and call release when done.
        return new QuickViewThumbnailLoader(mCameraContext);
    }

    @Override
    public void onQuickViewButtonClick() {
        Log.d(TAG, "onQuickViewButtonClick");
        // The checks run in order, and each failure returns with only a log, except a null URI,
        // which also shows the no-image toast. Checking getLatestMedia() for null first keeps the
        // getUri() call below from dereferencing null.
        if (mCameraContext.isCapturing()
            || mCameraContext.getLayerManager().getKeyScreenLayerManager().isShutterProgressWheelVisible()) {
            Log.w(TAG, "onQuickViewButtonClick : Capture is now in progress.");
            return;
        }

        if (mEngine.isPictureSaving()) {
            Log.w(TAG, "onQuickViewButtonClick : Picture saving is now in progress.");
            return;
        }

        if (mCameraContext.getLatestMedia() == null) {
            Log.w(TAG, "onQuickViewButtonClick : Latest media is not ready.");
            return;
        }

        if (mCameraContext.getLatestMedia().getUri() == null) {
            Log.w(TAG, "onQuickViewButtonClick : No images in gallery.");
            showNoImageToast();
            return;
        }

        if (mCameraContext.isGalleryActivityLaunching()) {
            Log.w(TAG, "onQuickViewButtonClick : Gallery is launching already.");
            return;
        }

        if (!mCameraContext.isShootingModeActivated()) {
            Log.w(TAG, "onQuickViewButtonClick : ShootingMode is not activated yet.");
            return;
        }

        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            Log.w(TAG, "onQuickViewButtonClick : Preview animation is running.");
            return;
        }

        if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().isSliderScrolling()) {
            Log.w(TAG, "onQuickViewButtonClick : Zoom slider is scrolling.");
            return;
        }

        // In secure camera with captured URIs, a reviewer toast is shown, but the method does not
        // return, so the gallery is still launched.
        if (mCameraContext.getCameraSettings().isSecureCamera()) {
            if (!mCameraContext.getUriListInSecureCamera().isEmpty()) {
                Log.i(TAG, "onQuickViewButtonClick : raw picture are not shown in secure camera");
                Toast.makeText(mCameraContext.getContext(), R.string.secure_gallery_reviewer, Toast.LENGTH_SHORT).show();
            }
        }

        // With the multi-exposure lab feature, a manual capture in progress turns the tap into a
        // reset request instead of a launch. A captured-frame count of exactly 0 also blocks the
        // launch.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES)) {
            if (mCameraContext.getCameraSettings().isMultiExposureManualCaptureInProgress()) {
                mCameraContext.onMultiExposureManualResetRequested();
                return;
            }

            if (mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT) == 0) {
                Log.w(TAG, "onQuickViewButtonClick : Take picture is not available because multiexposure manual capture processing is in progress.");
                return;
            }
        }
        SamsungAnalyticsLogUtil.sendSALog("0014");
        // The thumbnail view is passed with the launch request; the second argument is null.
        mCameraContext.launchGallery(
                mView.getImageThumbnailView(),
                null);
    }

    @Override
    public void onRegisterAssistantMenu() {
        // Posted to the background handler so the assistant-menu registration does not run on the
        // caller's thread.
        mCameraContext.getBackgroundHandler().post(this::registerAssistantMenuItem);
    }

    @Override
    public void start() {
        // Unlike a center-button change, start plays the widget animation rather than only setting
        // visibility.
        setWidgetViewVisibility(View.VISIBLE, true);
        mView.setToolTipText(mCameraContext.getContext().getString(R.string.camera_quickview_btn_tts));
    }

    @Override
    public void stop() {
        mView.cancelAllAnimator();
    }

    @Override
    public void clear() {

    }

    @Override
    public void onLifecycleStart() {
        // Registering here and unregistering in onLifecycleStop keeps the listener tied to the
        // lifecycle; the two calls must stay paired.
        mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
    }

    @Override
    public void onLifecycleStop() {
        mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
    }

}
