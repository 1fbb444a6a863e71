/*
 * Maps folding state, settings and configuration to a layout type for fold-type foldables, and
 * rebuilds the inherited mLayoutState when any of them changes. Preview-position and
 * capture-view-layout changes arrive through the FlexSettingChangeListener entries registered in
 * `initializeSettingChangeConsumerMap`. Configuration changes arrive through
 * `onConfigurationChanged`, which tracks display device type and orientation in this class's own
 * fields. Each path builds the new state with `getBuilder` and then calls
 * `notifyCurrentLayoutState`, so listeners only see a state after it has been assigned.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutstate;

import app.view.FeatureSupport;
import com.samsung.android.compat.Sem;

import app.camera.config.CameraFeature;

import android.content.res.Configuration;
import android.util.Log;

import androidx.window.layout.FoldingFeature;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.DeviceStateManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogFlexIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.EnumMap;
import java.util.Optional;

class FoldLayoutStateManager extends AbstractLayoutStateManager {

    private static final String TAG = "FoldLayoutStateManager";

    /**
     * Cached value of the display device type from the last seen configuration.
     * `onConfigurationChanged` compares against it to detect a change.
     */
    private int mDeviceDisplayType;
    /**
     * Cached orientation. `getLayoutType` reads it on multi-fold devices, so it must be current
     * before that call.
     */
    private int mOrientation;

    public FoldLayoutStateManager(CameraContext cameraContext) {
        super(cameraContext);
        // Both cached values are taken from the starting configuration, so the first
        // `onConfigurationChanged` reacts only to real differences.
        mDeviceDisplayType = Sem.semDisplayDeviceType(cameraContext.getContext().getResources()
                .getConfiguration());
        mOrientation = cameraContext.getContext().getResources()
                .getConfiguration().orientation;
    }

    public FoldLayoutStateManager(CameraContext cameraContext,
            LayoutStateConditionChecker conditionChecker) {
        super(cameraContext, conditionChecker);
        mDeviceDisplayType = Sem.semDisplayDeviceType(cameraContext.getContext().getResources()
                .getConfiguration());
        mOrientation = cameraContext.getContext().getResources()
                .getConfiguration().orientation;
    }

    /**
     * Recomputes the type from the current folding state and the current preview setting. It keeps
     * the resizable mode of the state being replaced, so it must run after mLayoutState is
     * non-null.
     */
    private void calculateNextLayoutState() {
        mLayoutState = getBuilder(getLayoutType(mFoldingState), isPreviewPositionTop(),
                mLayoutState.isResizableMode())
                .setChangedFlag(4, 2)
                .build();
    }

    public static void forwardCaptureViewLayoutChanged(FoldLayoutStateManager manager,
            CameraSettings.Key key, int oldValue, int newValue) {
        manager.onCaptureViewLayoutSettingChanged(key, oldValue, newValue);
    }

    public static void forwardPreviewPositionChanged(FoldLayoutStateManager manager,
            CameraSettings.Key key, int oldValue, int newValue) {
        manager.onPreviewPositionSettingChanged(key, oldValue, newValue);
    }

    /**
     * Decides whether the coming device-state change switches displays, which makes
     * `handleDisplayDeviceTypeChanging` hide the camera UI. Each branch reads the display type
     * again from the live configuration rather than using the cached field.
     */
    private boolean isChangeDisplayDeviceType(DeviceStateManager.DeviceState nextDeviceState) {
        // Multi-fold devices use HALF_CLOSE where other fold devices use TENT and HALF_FOLD.
        // Otherwise the two branches have the same shape: opening from the closed-side state
        // unless in rear selfie, or closing to CLOSE while the display type is 0.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_FOLD)) {
            if (mDeviceState == DeviceStateManager.DeviceState.CLOSE
                    && nextDeviceState == DeviceStateManager.DeviceState.HALF_CLOSE
                    && !mCameraContext.isRearSelfie()) {
                return true;
            }
            return (Sem.semDisplayDeviceType(mCameraContext.getContext().getResources()
                    .getConfiguration()) == 0
                    && (mDeviceState == DeviceStateManager.DeviceState.HALF_CLOSE
                    || mDeviceState == DeviceStateManager.DeviceState.DUAL_PREVIEW)
                    && nextDeviceState == DeviceStateManager.DeviceState.CLOSE);
        }
        // Example: going from TENT to HALF_FOLD returns true unless rear selfie is active. Going
        // from HALF_FOLD to CLOSE returns true only while the configuration's display type is 0.
        if (mDeviceState == DeviceStateManager.DeviceState.TENT
                && nextDeviceState == DeviceStateManager.DeviceState.HALF_FOLD
                && !mCameraContext.isRearSelfie()) {
            return true;
        }
        return (Sem.semDisplayDeviceType(mCameraContext.getContext().getResources().getConfiguration()) == 0
                && (mDeviceState == DeviceStateManager.DeviceState.HALF_FOLD
                || mDeviceState == DeviceStateManager.DeviceState.DUAL_PREVIEW)
                && nextDeviceState == DeviceStateManager.DeviceState.CLOSE);
    }

    private void onPreviewPositionSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        handlePreviewPositionChanged(oldValue, newValue);
    }

    private void onCaptureViewLayoutSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        handleCaptureViewLayoutChanged(oldValue, newValue);
    }

    @Override
    public CurrentLayoutState.Builder getBuilder(LayoutState.Type type, boolean isPreviewPositionTop,
            boolean isResizableMode) {
        return new CurrentLayoutState.Builder(type, isPreviewPositionTop, isResizableMode);
    }

    @Override
    public LayoutState.Type getDefaultLayoutType() {
        return LayoutState.Type.TABLET;
    }

    @Override
    public int getDisplayDeviceType() {
        return mDeviceDisplayType;
    }

    @Override
    public String getExtraLogForFoldState() {
        return ", captureView=" + mConditionChecker.isCaptureViewLayoutOn()
                + ", deviceDisplayType=" + mDeviceDisplayType;
    }

    @Override
    public LayoutState.Type getFlexModeLayoutType() {
        return LayoutState.Type.FLEX_VERTICAL;
    }

    @Override
    public SamsungAnalyticsLogFlexIdMap.FlexScreen getFlexScreenId(LayoutState layoutState) {
        // Landscape is checked only for FLEX_VERTICAL. Any type not listed, including TABLET
        // itself, is logged as TABLET.
        switch (layoutState.getType()) {
            case FLEX_VERTICAL:
                return FoldUtil.isLandscape(mCameraContext.getContext())
                        ? SamsungAnalyticsLogFlexIdMap.FlexScreen.FLEX_VERTICAL_LAND
                        : SamsungAnalyticsLogFlexIdMap.FlexScreen.FLEX_VERTICAL_PORT;
            case CAPTURE_VIEW:
            case CAPTURE_VIEW_WITH_TABLET:
                return SamsungAnalyticsLogFlexIdMap.FlexScreen.CAPTURE_VIEW;
            case PHONE:
                return SamsungAnalyticsLogFlexIdMap.FlexScreen.COVER_SCREEN_PHONE;
            default:
                return SamsungAnalyticsLogFlexIdMap.FlexScreen.TABLET;
        }
    }

    @Override
    public LayoutState.Type getLayoutType(FoldingFeature.State foldingState) {
        // The phone condition overrides everything else, so when it holds the folding state and
        // capture-view setting are never consulted.
        if (mConditionChecker.isNeedToPhoneLayoutType()) {
            return LayoutState.Type.PHONE;
        }

        if (foldingState == FoldingFeature.State.HALF_OPENED) {
            return mConditionChecker.isNeedToPhoneLayoutType()
                    ? LayoutState.Type.PHONE
                    : LayoutState.Type.FLEX_VERTICAL;
        }

        // A layout that is already CAPTURE_VIEW stays in the capture-view branch even if the
        // setting now reads off. Example: flat hinge, capture view on, multi-fold, landscape gives
        // CAPTURE_VIEW_WITH_TABLET; the same in portrait gives TABLET.
        LayoutState.Type currentLayoutType = mLayoutState.getType();
        if (currentLayoutType == LayoutState.Type.CAPTURE_VIEW
                || mConditionChecker.isCaptureViewLayoutOn()) {
            if (FoldUtil.isDeviceTypeMultiFold()) {
                return mOrientation == Configuration.ORIENTATION_LANDSCAPE
                        ? LayoutState.Type.CAPTURE_VIEW_WITH_TABLET : LayoutState.Type.TABLET;
            } else {
                return LayoutState.Type.CAPTURE_VIEW;
            }
        } else {
            return LayoutState.Type.TABLET;
        }
    }

    public void handleCaptureViewLayoutChanged(int oldValue, int newValue) {
        // An unchanged value returns before any rebuild, analytics event or notification, so
        // repeated writes of the same value have no effect.
        if (oldValue == newValue) {
            return;
        }

        // A setting value of 1 turns the capture view layout on.
        LayoutState.Type type = newValue == 1
                ? LayoutState.Type.CAPTURE_VIEW
                : LayoutState.Type.TABLET;
        // Multi-fold devices only get a capture-view layout in landscape. Example: newValue 1 in
        // portrait gives TABLET.
        if (type == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isDeviceTypeMultiFold()) {
            type = mOrientation == Configuration.ORIENTATION_LANDSCAPE
                    ? LayoutState.Type.CAPTURE_VIEW_WITH_TABLET : LayoutState.Type.TABLET;
        }

        // Preview-top and resizable mode are forced to false here rather than carried over from
        // the current state.
        mLayoutState = getBuilder(type, false, false)
                .setChangedFlag(2).build();
        // The screen id is set from the new state before the analytics event and the notification,
        // so both see the updated layout.
        setFoldScreenId(mLayoutState);
        SamsungAnalyticsLogUtil.sendSALog("0022", String.valueOf(newValue));
        notifyCurrentLayoutState();
    }

    @Override
    public void handleDisplayDeviceTypeChanging(DeviceStateManager.DeviceState newDeviceState) {
        // Only hides the UI. Nothing in this class shows it again.
        if (isChangeDisplayDeviceType(newDeviceState)) {
            mCameraContext.setCameraUiVisibility(false);
        }
    }

    @Override
    public EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> initializeSettingChangeConsumerMap() {
        EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> enumMap =
                new EnumMap<>(CameraSettings.Key.class);
        // The kind values must match the cases in FlexSettingChangeListener: 0 goes to preview
        // position and 1 to capture view layout.
        enumMap.put(CameraSettings.Key.FLEX_MODE_PREVIEW_POSITION, new FlexSettingChangeListener(this, 0));
        enumMap.put(CameraSettings.Key.CAPTURE_VIEW_LAYOUT, new FlexSettingChangeListener(this, 1));
        return enumMap;
    }

    @Override
    public boolean isPreviewPositionTop() {
        return mCameraSettings.get(CameraSettings.Key.FLEX_MODE_PREVIEW_POSITION) == 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged : " + Sem.semDisplayDeviceType(newConfig));
        // Example: cached type 5, new configuration reports 2. The field becomes 2, the dead zone
        // is applied again if a window exists, the state is rebuilt, and the setting is written as
        // 1 if flag bit 4 is set.
        if (mDeviceDisplayType != Sem.semDisplayDeviceType(newConfig)) {
            mDeviceDisplayType = Sem.semDisplayDeviceType(newConfig);
            // The window may be null, for example before the activity is attached, so the
            // dead-zone call is skipped then.
            Optional.ofNullable(mCameraContext.getActivity().getWindow())
                    .ifPresent(Util::setDeadZone);
            calculateNextLayoutState();

            // Only persists the setting when the rebuilt state carries bit 4 in its changed flag.
            if ((mLayoutState.getChangedFlag() & 4) == 4) {
                // Display device type 5 is stored as 0, any other as 1.
                mCameraSettings.set(CameraSettings.Key.DISPLAY_DEVICE_TYPE,
                        mDeviceDisplayType == 5 ? 0 : 1);
            }
            notifyCurrentLayoutState();
        }
        // The field is updated before `getLayoutType` runs, because that method reads mOrientation
        // for multi-fold capture-view choices.
        if (mOrientation != newConfig.orientation) {
            mOrientation = newConfig.orientation;
            // On other devices, or when the current state cannot rotate, an orientation change
            // only updates the cached value.
            if (FoldUtil.isDeviceTypeMultiFold() && getLayoutState().isRotatableState()) {
                LayoutState.Type type = getLayoutType(mFoldingState);
                // Rebuilds and notifies only when the type actually changes, so rotating within
                // the same type sends no notification.
                if (mLayoutState.getType() != type) {
                    mLayoutState = getBuilder(type, isPreviewPositionTop(),
                            mLayoutState.isResizableMode())
                            .setChangedFlag(2)
                            .build();
                    notifyCurrentLayoutState();
                }
            }
        }
    }

}
