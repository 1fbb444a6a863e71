/*
 * Routes a pro camera mode's calls to the selected lab. Each lab is a view and presenter pair,
 * built on demand from LabsMenuPresenterBuilderMap and cached by id in mLabsList. onActivate
 * stores the engine, starts listening to the back-camera lab mode setting, and switches to or
 * re-enables the lab named in the settings; onInactivate stops listening and disables that lab. A
 * lab mode change goes through changeLab, which disables the old lab, builds or reuses the new
 * one, adds its view, and enables it. Most other methods pass the call to the current lab's view
 * or presenter and return a fixed answer when no lab is set yet.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs;

import static com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuPresenter.Lab.presenterOf;
import static com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuPresenter.Lab.viewOf;

import app.view.FeatureSupport;
import app.camera.config.CameraFeature;

import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Capability;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView;

import java.util.HashMap;
import java.util.Map;

public class LabsMenuPresenter implements LabsMenuContract.Presenter, CameraSettings.CameraSettingChangedListener {

    private static final String TAG = "LabsMenuPresenter";

    /**
     * Passed to every lab built in setLab; labs built earlier keep the listener they were given.
     */
    private LabsMenuEventListener mLabsMenuEventListener;
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    /**
     * Set in onActivate before any lab switch, so a lab built on that activation receives the
     * current engine; labs already in mLabsList keep the engine they were built with.
     */
    private Engine mEngine;
    private final LabsMenuContract.View mView;
    /**
     * Lab id to factory; setLab only reads it when an id has no cached lab yet.
     */
    private final HashMap<Integer, Builder> mLabBuilderMap = new LabsMenuPresenterBuilderMap(this);
    /**
     * Cache of built labs keyed by lab id, so each lab's view is inflated and initialized once and
     * reused on later switches back to it.
     */
    private final SparseArray<Lab> mLabsList = new SparseArray<>();
    /**
     * Null until the first setLab; the delegating methods below check this before reaching a lab's
     * view or presenter.
     */
    private Lab mCurrentLab;
    /**
     * Starts at -1, so on the first onActivate any stored lab menu value other than -1 takes the
     * changeLab path rather than the enableLab path.
     */
    private int mCurrentLabId = -1;

    public LabsMenuPresenter(CameraContext cameraContext, LabsMenuContract.View view,
            LabsMenuEventListener labsMenuEventListener) {
        mCameraContext = cameraContext;
        mCameraSettings = cameraContext.getCameraSettings();
        mView = view;
        mLabsMenuEventListener = labsMenuEventListener;
    }

    /**
     * Undoes enableLab for the current lab: writes 0 to the lab's setting key if it has one, then
     * tells its presenter it is inactive. On the first changeLab no lab exists yet, so this only
     * logs and returns.
     */
    private void disableLab() {
        Log.i(TAG, "disableLab");
        if (mCurrentLab == null) {
            Log.w(TAG, "returned because lab was not activated yet");
            return;
        }
        if (presenterOf(mCurrentLab).getCurrentLabKey() != null) {
            mCameraSettings.set(presenterOf(mCurrentLab).getCurrentLabKey(), 0);
        }
        presenterOf(mCurrentLab).onInActivate();
    }

    /**
     * Mirror of disableLab: writes 1 to the lab's key, if any, then activates its presenter. It
     * dereferences mCurrentLab, so it runs only after setLab, or in onActivate when the id matches
     * a lab that is already set.
     */
    private void enableLab() {
        Log.i(TAG, " enableLab");
        if (presenterOf(mCurrentLab).getCurrentLabKey() != null) {
            mCameraSettings.set(presenterOf(mCurrentLab).getCurrentLabKey(), 1);
        }
        presenterOf(mCurrentLab).onActivate();
    }

    /**
     * True when at least one of the three quick-setting keys reads exactly 1; any other value
     * counts as off.
     */
    private boolean isLabFeatureEnabled() {
        return (mCameraSettings.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING_QUICK_SETTING) == 1
                || mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_SHOOTING_QUICK_SETTING) == 1
                || mCameraSettings.get(
                        CameraSettings.Key.LABS_ND_FILTER_SHOOTING_QUICK_SETTING) == 1);
    }

    /**
     * Maps a lab id to a fixed analytics event code and sends currentStatus with it;
     * onCameraSettingChanged passes 0 for the lab left and 1 for the lab entered. Ids outside 0 to
     * 6, such as the Integer.MIN_VALUE empty lab, send nothing.
     */
    private void sendSALogLabOnOffEvents(int currentLabId, int currentStatus) {
        switch (currentLabId) {
            case 0:
                SamsungAnalyticsLogUtil.sendSALog("0206", currentStatus);
                return;
            case 1:
                SamsungAnalyticsLogUtil.sendSALog("0207", currentStatus);
                return;
            case 2:
                SamsungAnalyticsLogUtil.sendSALog("0220", currentStatus);
                return;
            case 3:
                SamsungAnalyticsLogUtil.sendSALog("1010", currentStatus);
                return;
            case 4:
                SamsungAnalyticsLogUtil.sendSALog("1011", currentStatus);
                return;
            case 5:
                SamsungAnalyticsLogUtil.sendSALog("3001", currentStatus);
                return;
            case 6:
                SamsungAnalyticsLogUtil.sendSALog("2001", currentStatus);
                return;
            default:
                return;
        }
    }

    /**
     * Builds the lab only the first time an id is used. Example: the first setLab(1) builds,
     * caches, inflates and initializes a lab from the builder for id 1; a later setLab(1) takes it
     * straight from mLabsList. Either way the lab becomes current.
     */
    private void setLab(int labId) {
        Log.i(TAG, "setLab : " + labId);
        Lab lab = mLabsList.get(labId);
        if (lab == null) {
            lab = mLabBuilderMap.get(labId).build(mCameraContext, mEngine, mLabsMenuEventListener);
            mLabsList.put(labId, lab);
            viewOf(lab).inflateView(mCameraContext.getContext());
            viewOf(lab).initialize();
        }
        mCurrentLab = lab;
        mCurrentLabId = labId;
        // Runs on every switch, cached labs included, so the container gets the chosen lab's view
        // each time.
        addLabView(viewOf(mCurrentLab));
    }

    public void addLabView(AbstractLabsView abstractLabsView) {
        mView.addView(abstractLabsView);
    }

    /**
     * The order matters: disableLab must act on the outgoing lab before setLab replaces
     * mCurrentLab, and enableLab then acts on the incoming one.
     */
    public void changeLab(int labId) {
        Log.i(TAG, "changeLab : " + labId);
        disableLab();
        setLab(labId);
        enableLab();
    }

    /**
     * With no current lab, most queries below return false, while the checks for shooting, timer,
     * zoom, exposure monitor, right button and lab entry button return true, so those stay
     * available.
     */
    @Override
    public boolean handleBackInvoked() {
        if (mCurrentLab == null) {
            return false;
        }
        return presenterOf(mCurrentLab).handleBackInvoked();
    }

    @Override
    public void handleCaptureCancelled() {
        if (mCurrentLab == null) {
            return;
        }
        presenterOf(mCurrentLab).handleCaptureCancelled();
    }

    @Override
    public void handleCaptureCompleted() {
        if (mCurrentLab == null) {
            return;
        }
        presenterOf(mCurrentLab).handleCaptureCompleted();
    }

    @Override
    public void handleCaptureRequested() {
        if (mCurrentLab == null) {
            return;
        }
        presenterOf(mCurrentLab).handleCaptureRequested();
    }

    @Override
    public void handleCaptureStarted() {
        if (mCurrentLab == null) {
            return;
        }
        presenterOf(mCurrentLab).handleCaptureStarted();
    }

    @Override
    public void handleCaptureStopped() {
        if (mCurrentLab == null) {
            return;
        }
        presenterOf(mCurrentLab).handleCaptureStopped();
    }

    @Override
    public boolean handleFloatingSliderWithVolumeKey(int keyCode, int magnification) {
        if (mCurrentLab == null) {
            return true;
        }
        return viewOf(mCurrentLab).handleFloatingSliderWithVolumeKey(keyCode, magnification);
    }

    @Override
    public void handleLabViewsWithFalseColor() {
        if (mCurrentLab != null) {
            // Both toast positions are recomputed together for the current lab.
            viewOf(mCurrentLab).handleLabsToastMessagePosition();
            viewOf(mCurrentLab).handleAstroBrightnessToastPosition();
        }
    }

    @Override
    public boolean handleShutterButtonClick(CameraContext.InputType inputType) {
        if (mCurrentLab == null) {
            return false;
        }
        return presenterOf(mCurrentLab).handleShutterButtonClick(inputType);
    }

    @Override
    public void handleShutterReceived() {
        if (mCurrentLab == null) {
            return;
        }
        presenterOf(mCurrentLab).handleShutterReceived();
    }

    @Override
    public void handleShutterSpeedIsoChangeOnResetProSetting() {
        presenterOf(mCurrentLab).handleShutterSpeedIsoChangeOnResetProSetting();
    }

    @Override
    public void hideLabView(boolean z) {
        // The hide request goes to both halves of the lab, view first.
        if (mCurrentLab != null) {
            viewOf(mCurrentLab).hideLabView(z);
            presenterOf(mCurrentLab).hideLabView(z);
        }
    }

    @Override
    public void initLab() {
    }

    @Override
    public boolean isAstroBrightnessToastVisible() {
        if (mCurrentLab == null) {
            return false;
        }
        return viewOf(mCurrentLab).isAstroBrightnessToastVisible();
    }

    @Override
    public boolean isAstroProcessingAnimationRunning() {
        if (mCurrentLab == null) {
            return false;
        }
        return viewOf(mCurrentLab).isAstroProcessingAnimationRunning();
    }

    @Override
    public boolean isAstroShutterButtonVisible() {
        if (mCurrentLab == null) {
            return false;
        }
        return viewOf(mCurrentLab).isAstroShutterButtonVisible();
    }

    @Override
    public boolean isAstroShutterEnabled() {
        if (mCurrentLab == null) {
            return false;
        }
        return viewOf(mCurrentLab).isAstroShutterEnabled();
    }

    @Override
    public boolean isCaptureHelpTextNeeded() {
        if (mCurrentLab == null) {
            return false;
        }
        return presenterOf(mCurrentLab).isCaptureHelpTextNeeded();
    }

    @Override
    public boolean isContinuousCaptureInProgress() {
        if (mCurrentLab == null) {
            return false;
        }
        return presenterOf(mCurrentLab).isContinuousCaptureInProgress();
    }

    @Override
    public boolean isExposureMonitorAvailable() {
        if (mCurrentLab == null) {
            return true;
        }
        return presenterOf(mCurrentLab).isExposureMonitorAvailable();
    }

    @Override
    public boolean isHideAnimationRunning() {
        if (mCurrentLab == null) {
            return false;
        }
        return presenterOf(mCurrentLab).isHideAnimationRunning();
    }

    @Override
    public boolean isLabEntryAndTipButtonVisibilityNeeded() {
        if (mCurrentLab == null) {
            return true;
        }
        return presenterOf(mCurrentLab).isLabEntryAndTipButtonVisibilityNeeded();
    }

    @Override
    public boolean isLabFeatureSupported() {
        // Needs both device support for lab features and at least one lab quick setting switched
        // on.
        return FeatureSupport.isSupported(
                CameraFeature.SUPPORT_LAB_FEATURES) && isLabFeatureEnabled();
    }

    @Override
    public boolean isLabPreviewTouchNeeded() {
        if (mCurrentLab == null) {
            return false;
        }
        return viewOf(mCurrentLab).isLabPreviewTouchNeeded();
    }

    @Override
    public boolean isLabViewVisible() {
        if (mCurrentLab == null) {
            return false;
        }
        return viewOf(mCurrentLab).isLabViewVisible();
    }

    @Override
    public boolean isLabsToastMessageVisible() {
        if (mCurrentLab == null) {
            return false;
        }
        return viewOf(mCurrentLab).isLabsToastMessageVisible();
    }

    @Override
    public boolean isMultiExposureImageEditorVisible() {
        if (mCurrentLab == null) {
            return false;
        }
        return viewOf(mCurrentLab).isMultiExposureImageEditorVisible();
    }

    @Override
    public boolean isNDFilterViewVisible() {
        if (mCurrentLab == null) {
            return false;
        }
        return viewOf(mCurrentLab).isNDFilterViewVisible();
    }

    @Override
    public boolean isRightButtonVisibilityNeeded() {
        if (mCurrentLab == null) {
            return true;
        }
        return presenterOf(mCurrentLab).isRightButtonVisibilityNeeded();
    }

    @Override
    public boolean isShootingAvailable() {
        if (mCurrentLab == null) {
            return true;
        }
        return presenterOf(mCurrentLab).isShootingAvailable();
    }

    @Override
    public boolean isSliderDisabled(int type) {
        if (mCurrentLab == null) {
            return false;
        }
        return presenterOf(mCurrentLab).isSliderDisabled(type);
    }

    @Override
    public boolean isStopShootingAvailable() {
        if (mCurrentLab == null) {
            return false;
        }
        return presenterOf(mCurrentLab).isStopShootingAvailable();
    }

    @Override
    public boolean isTimerAvailable() {
        if (mCurrentLab == null) {
            return true;
        }
        return presenterOf(mCurrentLab).isTimerAvailable();
    }

    @Override
    public boolean isVolumeKeyHandled(int keyCode) {
        if (mCurrentLab == null) {
            return false;
        }
        // Answered by the view's volume key handler, whose return value is passed back unchanged.
        return viewOf(mCurrentLab).handleVolumeKeyPressed(keyCode);
    }

    @Override
    public boolean isZoomAvailable() {
        if (mCurrentLab == null) {
            return true;
        }
        return presenterOf(mCurrentLab).isZoomAvailable();
    }

    /**
     * Example: the first activation with a stored lab menu of 2 calls changeLab(2). disableLab
     * finds no lab, so 2 is built and enabled. A later activation with 2 still stored skips the
     * rebuild and only re-enables the lab that onInactivate disabled.
     */
    @Override
    public void onActivate(Engine engine) {
        Log.i(TAG, "onActivate");
        // Set before changeLab so a lab built during this activation gets this engine.
        setEngine(engine);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, this);
        int labMenu = mCameraSettings.getLabMenu();
        if (mCurrentLabId != labMenu) {
            changeLab(labMenu);
        } else {
            enableLab();
        }
    }

    @Override
    public boolean onBackInvoked() {
        if (mCurrentLab == null) {
            return false;
        }
        return presenterOf(mCurrentLab).onBackInvoked();
    }

    /**
     * oldValue is the previous lab id and newValue the new one. Repeated equal values are ignored.
     * The lab is switched before the view and the initial dialog are shown for the new lab, and the
     * analytics events follow: off for oldValue, on for newValue.
     */
    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        Log.i(TAG, "onCameraSettingChanged prevValue: " + oldValue + " nextValue: " + newValue);
        if (oldValue != newValue) {
            changeLab(newValue);
            // Only a live setting change shows the lab view and its initial dialog; onActivate
            // switches labs without either.
            presenterOf(mCurrentLab).showLabView(true);
            presenterOf(mCurrentLab).showInitDialog();
            sendSALogLabOnOffEvents(oldValue, 0);
            sendSALogLabOnOffEvents(newValue, 1);
        }
    }

    @Override
    public void onHistogramIndicatorRefreshed(boolean z) {
        if (mCurrentLab != null) {
            presenterOf(mCurrentLab).onHistogramIndicatorRefreshed(z);
        }
    }

    @Override
    public void onInactivate() {
        // Unregistered first, so lab mode changes stop reaching onCameraSettingChanged.
        // mCurrentLab and mCurrentLabId are kept, which lets the next onActivate re-enable the
        // same lab.
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, this);
        disableLab();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (mCurrentLab != null) {
            presenterOf(mCurrentLab).onOrientationChanged(orientation);
        }
    }

    @Override
    public boolean onPreviewTouch(MotionEvent motionEvent) {
        if (mCurrentLab == null) {
            return false;
        }
        return viewOf(mCurrentLab).onPreviewTouch(motionEvent);
    }

    @Override
    public void onShutterProgressWheelAnimationEnd() {
        if (mCurrentLab != null) {
            presenterOf(mCurrentLab).onShutterProgressWheelAnimationEnd();
        }
    }

    @Override
    public void onStartPreviewCompleted() {
        if (mCurrentLab != null) {
            presenterOf(mCurrentLab).onStartPreviewCompleted();
        }
    }

    @Override
    public void onStartPreviewPrepared(int i, Capability capability, Engine.MakerSettings makerSettings) {
        if (mCurrentLab != null) {
            presenterOf(mCurrentLab).onStartPreviewPrepared(i, capability, makerSettings);
        }
    }

    @Override
    public void retainAutoShutterSpeedAndISOValues() {
        presenterOf(mCurrentLab).retainAutoShutterSpeedAndISOValues();
    }

    @Override
    public void setAstroBrightnessToastVisibility(boolean z) {
        if (mCurrentLab != null) {
            viewOf(mCurrentLab).setAstroBrightnessToastVisibility(z);
        }
    }

    /**
     * Affects only labs built after this call.
     */
    public void setEngine(Engine engine) {
        mEngine = engine;
    }

    @Override
    public void setLabsToastMessage(boolean z) {
        if (mCurrentLab != null) {
            viewOf(mCurrentLab).setLabsToastMessage(z);
        }
    }

    @Override
    public void setLabsToastMessageText() {
        if (mCurrentLab != null) {
            presenterOf(mCurrentLab).setLabsToastMessageText();
        }
    }

    @Override
    public void setLabsToastMessageVisibility(int i) {
        if (mCurrentLab != null) {
            viewOf(mCurrentLab).setLabsToastMessageVisibility(i);
        }
    }

    @Override
    public void setSkyGuideButtonVisibility(boolean b) {
        if (mCurrentLab != null) {
            viewOf(mCurrentLab).setSkyGuideButtonVisibility(b);
        }
    }

    @Override
    public void showApertureDot(float v) {
        if (mCurrentLab != null) {
            presenterOf(mCurrentLab).showApertureDot(v);
        }
    }

    @Override
    public void showLabView(boolean z) {
        if (mCurrentLab != null) {
            viewOf(mCurrentLab).showLabView(z);
        }
    }

    @Override
    public void showLabsToastMessage(boolean z) {
        if (mCurrentLab != null) {
            viewOf(mCurrentLab).showLabsToastMessage(z);
        }
    }

    @Override
    public void stopCapture() {
        if (mCurrentLab != null) {
            presenterOf(mCurrentLab).stopCapture();
        }
    }

    @Override
    public Map<String, String> updateCustomDimensionForLab() {
        return presenterOf(mCurrentLab).updateCustomDimensionForLab();
    }

    /**
     * Signature shared by the static factory methods that LabsMenuPresenterBuilderMap registers.
     */
    @FunctionalInterface
    public interface Builder {
        Lab build(CameraContext cameraContext, Engine engine,
                LabsMenuEventListener labsMenuEventListener);
    }

    /**
     * Immutable pair of a lab's view and presenter; callers reach them through the statically
     * imported presenterOf and viewOf.
     */
    public static class Lab {

        private final AbstractLabsPresenter mPresenter;
        private final AbstractLabsView mView;

        // The int argument is ignored; this constructor only exposes the private one.
        public Lab(AbstractLabsView view, AbstractLabsPresenter presenter, int i) {
            this(view, presenter);
        }

        private Lab(AbstractLabsView view, AbstractLabsPresenter presenter) {
            mView = view;
            mPresenter = presenter;
        }

        public static AbstractLabsPresenter presenterOf(Lab obj) {
            return obj.getPresenter();
        }

        public static AbstractLabsView viewOf(Lab obj) {
            return obj.getView();
        }

        private AbstractLabsPresenter getPresenter() {
            return mPresenter;
        }

        private AbstractLabsView getView() {
            return mView;
        }
    }
}
