/*
 * Layout rules for devices that do not fold: every query returns a fixed phone answer, so the
 * layout never changes. No settings are followed and configuration changes are ignored, which
 * keeps the shared manager logic working without any fold-specific state.
 */
package com.samsung.android.app.galaxyraw.flexible.layoutstate;

import android.content.res.Configuration;

import androidx.window.layout.FoldingFeature;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogFlexIdMap;

import java.util.EnumMap;

public class PhoneLayoutStateManager extends AbstractLayoutStateManager {

    /**
     * Returned by `getDisplayDeviceType` because this manager reports no display device type.
     */
    private static final int UNSUPPORTED = -1;

    public PhoneLayoutStateManager(CameraContext cameraContext) {
        super(cameraContext);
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
        return UNSUPPORTED;
    }

    @Override
    public String getExtraLogForFoldState() {
        return "";
    }

    @Override
    public LayoutState.Type getFlexModeLayoutType() {
        // Flex mode maps to PHONE as well, so entering it produces no different layout.
        return LayoutState.Type.PHONE;
    }

    @Override
    public SamsungAnalyticsLogFlexIdMap.FlexScreen getFlexScreenId(LayoutState layoutState) {
        return SamsungAnalyticsLogFlexIdMap.FlexScreen.MAIN_SCREEN_PHONE;
    }

    @Override
    public LayoutState.Type getLayoutType(FoldingFeature.State foldingState) {
        return LayoutState.Type.PHONE;
    }

    @Override
    public EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> initializeSettingChangeConsumerMap() {
        // Returns an empty map, so no setting listeners are registered for this manager.
        return new EnumMap<>(CameraSettings.Key.class);
    }

    @Override
    public boolean isPreviewPositionTop() {
        // Always true, since there is no preview-position setting to read.
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Noop.
    }
}
