/*
 * Bundles a value, a code and a device into a Consumer that, given a callback object, calls one
 * status method on it with that value and device. The code decides both the interface the object
 * is cast to and the method called. If the code doesn't match the callback's real type, the cast
 * throws ClassCastException. CallbackHelper builds one per event and passes it to
 * Optional.ifPresent.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;

import java.util.function.Consumer;

public final class CallbackStatusNotifier implements Consumer {
    public final CamDevice device;
    public final int code;
    public final int value;
    
    /**
     * Value comes before code here, the reverse of CaptureEventNotifier and SequenceCountNotifier,
     * which take code last.
     */
    public CallbackStatusNotifier(int value, int code, CamDevice camDevice) {
        this.code = code;
        this.value = value;
        this.device = camDevice;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        switch(this.code) {
            case 0:
                ((AstroPictureCallback) t).onProgress(this.value, this.device);
                break;
            case 1:
                ((MultiExposurePictureCallback) t).onError(this.value, this.device);
                break;
            case 2:
                ((MultiExposurePictureCallback) t).onMultiExposureBurstPictureStarted(this.value, this.device);
                break;
            case 3:
                ((MultiExposurePictureCallback) t).onMultiExposureBurstPictureCompleted(this.value, this.device);
                break;
            case 4:
                ((PictureCallback) t).onError(this.value, this.device);
                break;
            case 5:
                ((PictureCallback) t).onPostProcessingFrameCollectionCompleted(this.value, this.device);
                break;
            case 6:
                ((PictureCallback) t).onProgress(this.value, this.device);
                break;
            case 7:
                ((PictureCallback) t).onPostProcessingFrameCollectionStopped(this.value, this.device);
                break;
            case 8:
                ((SwNdFilterPictureCallback) t).onError(this.value, this.device);
                break;
            // Every code outside 0 to 8, negative ones included, lands here and is treated as
            // SwNdFilterPictureCallback.onProgress.
            default:
                ((SwNdFilterPictureCallback) t).onProgress(this.value, this.device);
                break;
        }
        return;
    }
}
