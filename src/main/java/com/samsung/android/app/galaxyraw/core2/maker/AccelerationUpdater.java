/*
 * A Consumer that holds a timestamp, a payload and a CamDevice, then passes them on together with
 * the consumed callback object. The selector picks one of three static notify methods. Selectors 0
 * and 1 treat the payload as a Rect and the consumed object as a PalmDetectionEventCallback; any
 * other selector treats them as an Integer and a BrightnessValueCallback.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.BrightnessValueCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PalmDetectionEventCallback;

import java.util.function.Consumer;

public final class AccelerationUpdater
        implements Consumer {

    public final int selector;
    /**
     * Held as a plain Object and only cast in accept, so a payload of the wrong type for the
     * selector throws ClassCastException at accept time, not at construction.
     */
    public final Object extra;
    public final Long timestamp;
    public final CamDevice device;

    public AccelerationUpdater(Long timestamp, Object extra, CamDevice device, int selector) {
        this.selector = selector;
        this.timestamp = timestamp;
        this.extra = extra;
        this.device = device;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (selector) {
            case 0:
            {
                ArcHighResExpertRawPhotoMaker$1.notifyPalmDetection(timestamp, (Rect) extra, device, (PalmDetectionEventCallback) obj);
            }
            break;
            case 1:
            {
                ExpertRawPhotoMaker$1.dispatchPalmDetection(timestamp, (Rect) extra, device, (PalmDetectionEventCallback) obj);
            }
            break;
            // Selector 2, or any value other than 0 and 1, goes to the brightness path, so extra
            // must then be an Integer.
            default:
            {
                MakerCallbackManager.notifyBrightnessValue(timestamp, (Integer) extra, device, (BrightnessValueCallback) obj);
            }
            break;
        }
    }
}
