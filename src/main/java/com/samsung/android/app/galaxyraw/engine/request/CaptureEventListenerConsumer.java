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

    public CaptureEventListenerConsumer(int classId) {
        this.classId = classId;
    }

    /**
     * captureEventListener must be an Engine.CaptureEventListener. Any other type throws
     * ClassCastException at the cast in the selected case.
     */
    @Override // java.util.function.Consumer
    public final void accept(Object captureEventListener) {
        switch (this.classId) {
            // Only the ids its requests construct are kept; any other id does nothing.
            case 1:
                CancelTakeAstroPictureRequest.notifyCaptureCancelled((Engine.CaptureEventListener) captureEventListener);
                return;
            case 2:
                CancelTakePictureRequest.notifyCaptureCancelled((Engine.CaptureEventListener) captureEventListener);
                return;
            case 3:
                StartStitchingCaptureRequest.notifyCaptureStarted((Engine.CaptureEventListener) captureEventListener);
                return;
            case 8:
                StartMultiExposureProcessingPictureRequest.notifyCaptureStarted((Engine.CaptureEventListener) captureEventListener);
                return;
            case 9:
                StartNdFilterProcessingPictureRequest.notifyCaptureStarted((Engine.CaptureEventListener) captureEventListener);
                return;
        }
    }
}
