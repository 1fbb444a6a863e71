package com.samsung.android.app.galaxyraw;

import com.samsung.android.app.galaxyraw.flexible.rearselfie.RearSelfieManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

/**
 * Holds no target, so the argument alone is acted on. Its expected type depends on
 * switching_field. Cases 6 and 7 go through GalaxyRaw helpers, and 9 or above reach onLowMemory.
 */
public final class CallbackDispatchConsumer implements java.util.function.Consumer {
    public final int switching_field;

    public CallbackDispatchConsumer(int i) {
        this.switching_field = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(java.lang.Object obj) {
        switch (this.switching_field) {
            case 0:
                ((CoverManager.EventHandler) obj).handle();
                return;
            case 1:
                ((CoverManager) obj).onStop();
                return;
            case 2:
                ((CoverManager) obj).start();
                return;
            case 3:
                ((CameraContext.PictureSavingEventListener) obj).onPictureSaved();
                return;
            case 4:
                ((CameraContext.ChangeDisplayDeviceTypeListener) obj).onChangeDisplayDeviceTypeRequested();
                return;
            case 5:
                ((CameraContext.ChangeDisplayDeviceTypeListener) obj).onChangeDisplayDeviceTypeCompleted();
                return;
            case 6:
                GalaxyRaw.disableRearSelfieMode((RearSelfieManager) obj);
                return;
            case 7:
                GalaxyRaw.hideRearSelfieGuide((RearSelfieManager) obj);
                return;
            case 8:
                ((CameraContext.MultipleExposureImageEditListener) obj).resetMultiExposureFrameSelection();
                return;
            default:
                ((CameraContext.LowMemoryListener) obj).onLowMemory();
                return;
        }
    }
}
