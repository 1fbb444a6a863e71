/*
 * Bundles a sequence id, a boxed timestamp and a device into a Consumer that fires one
 * capture-available or shutter event on whatever callback it receives. The code chooses both the
 * cast interface and the method, so it must match the callback's type or the cast throws
 * ClassCastException.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;

import java.util.function.Consumer;

public final class CaptureEventNotifier implements Consumer {
    public final CamDevice device;
    public final int code;
    public final int sequenceId;
    /**
     * Boxed, so a null timestamp is passed on to the callback unchanged.
     */
    public final Long timeStamp;
    
    public CaptureEventNotifier(int sequenceId, Long timeStamp, CamDevice camDevice, int code) {
        this.code = code;
        this.sequenceId = sequenceId;
        this.timeStamp = timeStamp;
        this.device = camDevice;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        switch(this.code) {
            case 0:
                ((AstroPictureCallback) t).onCaptureAvailable(this.sequenceId, this.timeStamp, this.device);
                break;
            case 1:
                ((AstroPictureCallback) t).onShutter(this.sequenceId, this.timeStamp, this.device);
                break;
            case 2:
                ((MultiExposurePictureCallback) t).onShutter(this.sequenceId, this.timeStamp, this.device);
                break;
            case 3:
                ((PictureCallback) t).onCaptureAvailable(this.sequenceId, this.timeStamp, this.device);
                break;
            case 4:
                ((PictureCallback) t).onShutter(this.sequenceId, this.timeStamp, this.device);
                break;
            // Codes above 4 or below 0 all fall here and call SwNdFilterPictureCallback.onShutter.
            default:
                ((SwNdFilterPictureCallback) t).onShutter(this.sequenceId, this.timeStamp, this.device);
                break;
        }
    }
}
