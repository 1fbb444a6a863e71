package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * Binds one setting value to the listener that applies it. typeId 0, the only one built, applies
 * zoom level.
 */
public final /* synthetic */ class CameraSettingUpdater implements InternalEngine.MakerPublicSettingsUpdater {

    public final /* synthetic */ int typeId;
    public final /* synthetic */ CameraSettings.CameraSettingChangedListener listener;
    public final /* synthetic */ int value;

    /**
     * Argument order (listener, value, typeId) differs from field order.
     */
    public /* synthetic */ CameraSettingUpdater(CameraSettings.CameraSettingChangedListener cameraSettingChangedListener, int value, int typeId) {
        this.typeId = typeId;
        this.listener = cameraSettingChangedListener;
        this.value = value;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.InternalEngine.MakerPublicSettingsUpdater
    public final boolean update(Engine.MakerSettings makerSettings) {
        // Only the type its caller constructs is kept.
        return ZoomController.applyZoomLevelSettings((ZoomController) this.listener, this.value, makerSettings);
    }
}
