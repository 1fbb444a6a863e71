package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

/**
 * Posted work for session events; kind selects the event, and target, session and extra are cast
 * per kind, so their types must match it.
 */
public final class SessionCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object session;
    public final Object extra;

    public SessionCallbackRunnable(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.session = obj2;
        this.extra = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.session;
        Object obj2 = this.extra;
        Object obj3 = this.target;
        switch (this.kind) {
            case 0:
                {
                    CamDeviceImpl camDeviceImpl = (CamDeviceImpl) obj3;
                    // The identity hash in hex ties each log line to one session instance without
                    // relying on its toString.
                    CLog.info(camDeviceImpl.logTag, "post SessionCallback(onDisconnected) - session(%s)",
                            Integer.toHexString(System.identityHashCode((CameraCaptureSession) obj)));
                    ((CamDevice.SessionStateCallback) obj2).onDisconnected();
                    return;
                }
            case 1:
                {
                    CamDeviceImpl.CaptureSessionStateCallback callback = (CamDeviceImpl.CaptureSessionStateCallback) obj3;
                    CLog.info(callback.device.logTag, "post SessionCallback(onSurfacePrepared) - session(%s)",
                            Integer.toHexString(System.identityHashCode((CameraCaptureSession) obj)));
                    callback.sessionCallback.onSurfacePrepared((Surface) obj2);
                    return;
                }
            case 2:
                // The closed event is logged as onClosed and reaches the listener through
                // onDisconnected.
                CLog.info(((CamDeviceImpl.CaptureSessionStateCallback) obj3).device.logTag,
                        "post SessionCallback(onClosed) - session(%s)",
                        Integer.toHexString(System.identityHashCode((CameraCaptureSession) obj)));
                ((CamDevice.SessionStateCallback) obj2).onDisconnected();
                return;
            default:
                {
                    // Any other kind reports a picture capture failure: target is the
                    // multi-picture callback, session holds the CaptureFailure and extra the
                    // request index and count.
                    CamDeviceMultiPicCaptureCallback callback = (CamDeviceMultiPicCaptureCallback) obj3;
                    int sequenceId = callback.getSequenceId();
                    // The sequence is looked up in the device's sequence map by the callback's
                    // sequence id.
                    ProcessRequest.Sequence sequence = (ProcessRequest.Sequence) callback.camDeviceImpl.pictureProcessSequenceMap.get(sequenceId);
                    CamDeviceUtils.PictureRequestInfo info = (CamDeviceUtils.PictureRequestInfo) obj2;
                    int requestIndex = info.requestIndex;
                    int requestCount = info.totalRequestCount;
                    CaptureFailure failure = (CaptureFailure) obj;
                    callback.multiPictureCallback.onError(sequence, failure, requestIndex, requestCount);
                    return;
                }
        }
    }
}
