/*
 * Binds a target and a boolean so that a later Consumer call supplies the last argument to one of
 * two static dispatchers: face detection or a system key event.
 */
package com.samsung.android.app.galaxyraw;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

public final class DetectionRectConsumer implements java.util.function.Consumer {
    public final int kind;
    public final java.lang.Object target;
    public final boolean flag;

    public DetectionRectConsumer(int i, java.lang.Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override // java.util.function.Consumer
    public final void accept(java.lang.Object obj) {
        switch (this.kind) {
            // Kind 0 needs a Rect array target and a FaceDetectionListener argument. Any other
            // kind needs a CameraWindowManager target and an Integer argument.
            case 0:
                CameraGenericEventHandler.dispatchFaceDetection((android.graphics.Rect[]) this.target, this.flag, (CameraContext.FaceDetectionListener) obj);
                return;
            default:
                CameraWindowManager.dispatchSystemKeyEvent((CameraWindowManager) this.target, this.flag, (java.lang.Integer) obj);
                return;
        }
    }
}
