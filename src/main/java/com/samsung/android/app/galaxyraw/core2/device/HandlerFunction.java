/*
 * Function whose mode selects one of eight mappings. Modes 0 to 2 turn an Integer camera id into a
 * derived value through static helpers on CamDeviceHandlerManager. Modes 3 to 7 pull a surface out
 * of a session surface config, or the OutputConfiguration out of a Pair.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.params.OutputConfiguration;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.core2.container.SessionConfig;

import java.util.function.Function;

public final class HandlerFunction implements Function {
    public final int mode;

    public HandlerFunction(int mode) {
        this.mode = mode;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return CamDeviceHandlerManager.upperHalfWord((Integer) obj);
            case 1:
                return CamDeviceHandlerManager.toIdString((Integer) obj);
            case 2:
                return CamDeviceHandlerManager.toPhysicalIdString((Integer) obj);
            case 3:
                return ((SessionConfig.MirrorPreviewSurfaceConfig) obj).surface;
            case 4:
                return ((SessionConfig.SurfaceConfig) obj).surface;
            case 5:
                // Mode 5 expects a Pair whose first element is an OutputConfiguration; any other
                // element type makes the cast fail.
                return (OutputConfiguration) ((Pair) obj).first;
            case 6:
                return ((SessionConfig.SurfaceConfig) obj).surface;
            // Any mode outside 0 to 6 lands here and expects an ExtraPreviewSurfaceConfig.
            default:
                return ((SessionConfig.ExtraPreviewSurfaceConfig) obj).surface;
        }
    }
}
