package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.util.function.Consumer;

/**
 * Forwards one capture-event notification to a listener. Which notification it sends is fixed at
 * construction by classId and never changes.
 */
public final class CaptureEventListenerConsumer implements Consumer {
    // Selects which listener notification accept() performs.
    public final int classId;

    public CaptureEventListenerConsumer(int i) {
        this.classId = i;
    }

    /**
     * obj must be an Engine.CaptureEventListener. Any other type throws ClassCastException at the
     * cast in the selected case.
     */
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                CancelStitchingCaptureRequest.notifyCaptureCancelled((Engine.CaptureEventListener) obj);
                return;
            case 1:
                CancelTakeAstroPictureRequest.notifyCaptureCancelled((Engine.CaptureEventListener) obj);
                return;
            case 2:
                CancelTakePictureRequest.notifyCaptureCancelled((Engine.CaptureEventListener) obj);
                return;
            case 3:
                StartStitchingCaptureRequest.notifyCaptureStarted((Engine.CaptureEventListener) obj);
                return;
            case 4:
                StopStitchingCaptureRequest.notifyCaptureStopped((Engine.CaptureEventListener) obj);
                return;
            case 5:
                TakeProcessingPictureRequest.notifyCaptureStarted((Engine.CaptureEventListener) obj);
                return;
            case 6:
                TakeProcessingPictureRequest.notifyCaptureStopped((Engine.CaptureEventListener) obj);
                return;
            // Cases 7 and 11 call the listener directly rather than going through a request class
            // helper.
            case 7:
                ((Engine.CaptureEventListener) obj).onCaptureStarted();
                return;
            case 8:
                StartMultiExposureProcessingPictureRequest.notifyCaptureStarted((Engine.CaptureEventListener) obj);
                return;
            case 9:
                StartNdFilterProcessingPictureRequest.notifyCaptureStarted((Engine.CaptureEventListener) obj);
                return;
            case 10:
                StartVirtualAperturePictureRequest.notifyCaptureStarted((Engine.CaptureEventListener) obj);
                return;
            case 11:
                ((Engine.CaptureEventListener) obj).onCaptureStopped();
                return;
            case 12:
                StopMultiExposurePictureRequest.notifyCaptureStopped((Engine.CaptureEventListener) obj);
                return;
            case 13:
                StopNdFilterPictureRequest.notifyCaptureStopped((Engine.CaptureEventListener) obj);
                return;
            // Every value outside 0 to 13 lands here, including 14, larger values and negatives. A
            // mistyped classId therefore sends a stop notification instead of failing.
            default:
                StopVirtualAperturePictureRequest.notifyCaptureStopped((Engine.CaptureEventListener) obj);
                return;
        }
    }
}
