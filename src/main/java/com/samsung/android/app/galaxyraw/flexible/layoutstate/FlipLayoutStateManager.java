/*
 * Holds the layout rules for foldables that are not of the fold type. Only two layout types exist
 * here: FLEX_HORIZONTAL while the hinge is half opened, and PHONE otherwise. The one setting it
 * follows is the flex-mode preview position, which reaches `handlePreviewPositionChanged` through
 * a kind-2 FlexSettingChangeListener. A caller can pin the preview to top or bottom with
 * `setOverriddenPreviewPosition`, which takes priority over the stored setting until it is reset
 * to NONE.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutstate;

import android.content.res.Configuration;

import androidx.window.layout.FoldingFeature;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.DeviceStateManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogFlexIdMap;

import java.util.EnumMap;

class FlipLayoutStateManager extends AbstractLayoutStateManager {

    private static final int UNSUPPORTED = -1;
    /**
     * Starts at NONE, so `isPreviewPositionTop` reads the stored setting until an override is set.
     */
    private OverriddenPreviewPosition mOverriddenPreviewPosition = OverriddenPreviewPosition.NONE;

    public FlipLayoutStateManager(CameraContext cameraContext) {
        super(cameraContext);
    }

    public FlipLayoutStateManager(CameraContext cameraContext,
            LayoutStateConditionChecker conditionChecker) {
        super(cameraContext, conditionChecker);
    }

    /**
     * Static entry point for FlexSettingChangeListener, which sits outside this class and cannot
     * call the private handler directly.
     */
    public static void forwardPreviewPositionChanged(FlipLayoutStateManager manager,
            CameraSettings.Key key, int oldValue, int newValue) {
        manager.onPreviewPositionSettingChanged(key, oldValue, newValue);
    }

    private boolean isChangeDisplayDeviceType(DeviceStateManager.DeviceState nextDeviceState) {
        return (mDeviceState == DeviceStateManager.DeviceState.HALF_FOLD
                && nextDeviceState == DeviceStateManager.DeviceState.TENT)
                || (mDeviceState == DeviceStateManager.DeviceState.TENT
                && nextDeviceState == DeviceStateManager.DeviceState.OPEN);
    }

    private void onPreviewPositionSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        handlePreviewPositionChanged(oldValue, newValue);
    }

    @Override
    public CurrentLayoutState.Builder getBuilder(LayoutState.Type type, boolean isPreviewPositionTop,
            boolean isResizableMode) {
        return new CurrentLayoutState.Builder(type, isPreviewPositionTop, isResizableMode);
    }

    @Override
    public LayoutState.Type getDefaultLayoutType() {
        return LayoutState.Type.PHONE;
    }

    @Override
    public int getDisplayDeviceType() {
        // This manager reports no display device type, so callers get -1.
        return UNSUPPORTED;
    }

    @Override
    public String getExtraLogForFoldState() {
        return "";
    }

    @Override
    public LayoutState.Type getFlexModeLayoutType() {
        return LayoutState.Type.FLEX_HORIZONTAL;
    }

    @Override
    public SamsungAnalyticsLogFlexIdMap.FlexScreen getFlexScreenId(LayoutState layoutState) {
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            return SamsungAnalyticsLogFlexIdMap.FlexScreen.FLEX_HORIZONTAL;
        }
        return SamsungAnalyticsLogFlexIdMap.FlexScreen.MAIN_SCREEN_PHONE;
    }

    @Override
    public LayoutState.Type getLayoutType(FoldingFeature.State foldingState) {
        // Any state other than HALF_OPENED, including null, gives PHONE.
        if (foldingState == FoldingFeature.State.HALF_OPENED) {
            return LayoutState.Type.FLEX_HORIZONTAL;
        } else {
            return LayoutState.Type.PHONE;
        }
    }

    @Override
    public void handleDisplayDeviceTypeChanging(DeviceStateManager.DeviceState newDeviceState) {
        // Noop.
    }

    @Override
    public EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> initializeSettingChangeConsumerMap() {
        EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> enumMap =
                new EnumMap<>(CameraSettings.Key.class);
        // Kind 2 sends changes to this class's preview-position handler. Any other kind would cast
        // this manager to FoldLayoutStateManager and fail.
        enumMap.put(CameraSettings.Key.FLEX_MODE_PREVIEW_POSITION, new FlexSettingChangeListener(this, 2));
        return enumMap;
    }

    @Override
    public boolean isPreviewPositionTop() {
        // Example: with no override and a stored value of 1, the result is false. With the
        // override set to BOTTOM, the result is false whatever is stored; any other override gives
        // true.
        if (mOverriddenPreviewPosition == OverriddenPreviewPosition.NONE) {
            // A stored preview position of 0 means top.
            return mCameraSettings.get(CameraSettings.Key.FLEX_MODE_PREVIEW_POSITION) == 0;
        }
        return mOverriddenPreviewPosition != OverriddenPreviewPosition.BOTTOM;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Noop.
    }

    /**
     * Setting NONE goes back to following the stored setting. Nothing is recomputed or sent to
     * listeners here.
     */
    public void setOverriddenPreviewPosition(OverriddenPreviewPosition overriddenPreviewPosition) {
        mOverriddenPreviewPosition = overriddenPreviewPosition;
    }
}
