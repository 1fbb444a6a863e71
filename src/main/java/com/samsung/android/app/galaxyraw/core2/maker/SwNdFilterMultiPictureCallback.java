/*
 * Handles capture events for a SwNdFilterPhotoMaker. Shutter events are logged and, when the maker
 * has a picture callback, passed on through a CaptureEventNotifier. Failures and rejected pictures
 * are reported through SwNdFilterPictureCallbackHelper.notifyError. onPictureTaken runs only while
 * the maker's picture-process lock can be taken and only for one accepted input format. It then
 * configures the image codec node from that picture's info and pushes the picture into the filter
 * node's input port if that node exists and is activated. Capture-available and depth events are
 * ignored.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.hardware.camera2.CaptureFailure;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackHelper;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CaptureEventNotifier;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.swNdFilter.SwNdFilterNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.Optional;

class SwNdFilterMultiPictureCallback
        implements CamDevice.MultiPictureCallback {

    /**
     * The maker that supplies the callback, device, lock, nodes and encode format used by every
     * handler.
     */
    final SwNdFilterPhotoMaker photoMaker;

    /**
     * A static bridge to the private setInputPicture. The lambda in onPictureTaken calls it with
     * this instance and the filter node it found.
     */
    public static void forwardInputPicture(SwNdFilterMultiPictureCallback callback, ImageBuffer imageBuffer, SwNdFilterNodeBase node) {
        callback.setInputPicture(imageBuffer, node);
    }

    public SwNdFilterMultiPictureCallback(SwNdFilterPhotoMaker photoMaker) {
        super();
        this.photoMaker = photoMaker;
    }

    @Override public void onShutter(int seq,
            Long time) {
        CLog.Tag tag = SwNdFilterPhotoMaker.getLogTag();
        Object[] args = new Object[2];
        java.lang.String format = "SwNdFilterPictureCallbackHelper onShutter - swNdFilterPictureCallback(%s), camDevice %s";
        SwNdFilterPictureCallback pictureCallback = SwNdFilterPhotoMaker.getSwNdFilterPictureCallback(photoMaker);
        CamDevice camDevice = photoMaker.mCamDevice;
        // Logs the callback by identity hash in hex rather than toString; a null callback logs as
        // 0, since identityHashCode(null) is 0.
        args[0] = Integer.toHexString(System.identityHashCode(pictureCallback));
        args[1] = camDevice;
        CLog.info(tag, format, args);
        // A null picture callback simply skips the shutter notification.
        Optional optionalCallback = Optional.ofNullable(pictureCallback);
        optionalCallback.ifPresent(new CaptureEventNotifier(seq, time, camDevice, 5));
    }

    @Override public void onCaptureAvailable(int i,
            Long l) {
    }

    /**
     * Only the failure's reason is logged and passed to notifyError, together with the maker's
     * callback and device.
     */
    @Override public void onError(ProcessRequest.Sequence sequence,
            CaptureFailure captureFailure,
            int i,
            int i2) {
        CLog.info(SwNdFilterPhotoMaker.getLogTag(), "MultiPictureCallback onError %d", captureFailure.getReason());
        CallbackHelper.SwNdFilterPictureCallbackHelper.notifyError(SwNdFilterPhotoMaker.getLogTag(), SwNdFilterPhotoMaker.getSwNdFilterPictureCallback(photoMaker), captureFailure.getReason(), photoMaker.mCamDevice);
    }

    @Override public void onPictureDepth(ProcessRequest.Sequence sequence,
            ImageBuffer imageBuffer,
            CamCapability camCapability) {
    }

    /**
     * Log only; the two values are boxed to match the format specifiers.
     */
    @Override public void onPictureSequenceCompleted(int i,
            long l) {
        CLog.info(SwNdFilterPhotoMaker.getLogTag(), "MultiPictureCallback onPictureSequenceCompleted - sequenceId %d, frameNumber %d", Integer.valueOf(i), Long.valueOf(l));
    }

    @Override public void onPictureTaken(ProcessRequest.Sequence sequence,
            ImageBuffer imageBuffer,
            CamCapability camCapability,
            boolean hasThumbnailImage,
            int sequenceId,
            int sequenceSize) {
        CLog.info(SwNdFilterPhotoMaker.getLogTag(), "MultiPictureCallback onPictureTaken - pictureData %s, hasThumbnailImage %b", imageBuffer, Boolean.valueOf(hasThumbnailImage));
        // If tryLockIfFlagged returns false, the picture is not processed and the client gets an
        // error with reason 0. If it returns true, the finally block releases the lock even if
        // configuring or forwarding throws.
        if(photoMaker.mPictureProcessLock.tryLockIfFlagged()) {
            try {
                    ImageInfo info = imageBuffer.info;
                    // only a single ImgFormat is accepted as input of this maker
                    if(info.format.ordinal() == 14) {
                        // The codec node is not wrapped in Optional, so it must be non-null here.
                        // It is configured from this picture's own ImageInfo before the picture
                        // goes to the filter node.
                        ImageCodecNodeBase codecNode = SwNdFilterPhotoMaker.getImageCodecNode(photoMaker);
                        CodecConfiguration.EncodeBuilder builder = new CodecConfiguration.EncodeBuilder(photoMaker.mPictureEncodeFormat, camCapability, info);
                        codecNode.setCodecConfiguration(new CodecConfiguration(builder));
                        // A null or inactive filter node means the picture is not forwarded and no
                        // error is reported, though the codec has already been configured.
                        Optional.ofNullable(SwNdFilterPhotoMaker.getSwNdFilterNode(photoMaker))
                                .filter(Node::isActivated)
                                .ifPresent(node -> forwardInputPicture(this, imageBuffer, node));
                    }
                    else {
                        CLog.error(SwNdFilterPhotoMaker.getLogTag(), "MultiPictureCallback onPictureTaken fail - unsupported pictureFormat" + info.format);
                    }
                }
                finally {
                    // Runs on both the accepted and the unsupported-format paths, so the lock
                    // never outlives this call.
                    photoMaker.mPictureProcessLock.unlock();
                }
        }
        else {
            CLog.error(SwNdFilterPhotoMaker.getLogTag(), "MultiPictureCallback onPictureTaken fail - pictureProcess is not enabled");
            // Uses reason 0 because no CaptureFailure exists on this path.
            CallbackHelper.SwNdFilterPictureCallbackHelper.notifyError(SwNdFilterPhotoMaker.getLogTag(), SwNdFilterPhotoMaker.getSwNdFilterPictureCallback(photoMaker), 0, photoMaker.mCamDevice);
        }
    }

    /**
     * Places the picture on the filter node's INPUTPORT_PICTURE, using the maker's current
     * input-picture option.
     */
    private void setInputPicture(ImageBuffer imageBuffer,
            SwNdFilterNodeBase node) {
        Node.set(node.INPUTPORT_PICTURE, imageBuffer, SwNdFilterPhotoMaker.getInputPictureOption(photoMaker));
    }
}
