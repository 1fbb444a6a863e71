package com.samsung.android.app.galaxyraw.core2.maker;

import android.hardware.camera2.CaptureFailure;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackHelper;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackStatusNotifier;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.multiExposure.MultiExposureNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.Optional;

/**
 * Burst counterpart of the single-picture callback. Pictures take the same lock and format path as
 * onPictureTaken.
 */
class MultiExposurePhotoMaker$4 implements CamDevice.BurstPictureCallback {
    final MultiExposurePhotoMaker maker;

    public MultiExposurePhotoMaker$4(MultiExposurePhotoMaker maker) {
        this.maker = maker;
    }

    // Entry points for the consumer that hands the burst picture to the multi-exposure node
    public static void accessSubmitBurstPictureBase1(MultiExposurePhotoMaker$4 callback, ImageBuffer imageBuffer,
        MultiExposureNodeBase multiExposureNodeBase) {
        callback.submitBurstPictureBase1(imageBuffer, multiExposureNodeBase);
    }

    public static void accessSubmitBurstPictureBase0(MultiExposurePhotoMaker$4 callback, ImageBuffer imageBuffer,
        MultiExposureNodeBase multiExposureNodeBase) {
        callback.submitBurstPictureBase0(imageBuffer, multiExposureNodeBase);
    }

    /**
     * Base0 and Base1 do the same thing: set the burst picture on the node's input port with the
     * maker's picture parameter.
     */
    private void submitBurstPictureBase0(ImageBuffer imageBuffer, MultiExposureNodeBase multiExposureNodeBase) {
        Node.set(multiExposureNodeBase.INPUTPORT_PICTURE, imageBuffer,
            MultiExposurePhotoMaker.accessPictureParameter(this.maker));
    }

    private void submitBurstPictureBase1(ImageBuffer imageBuffer, MultiExposureNodeBase multiExposureNodeBase) {
        Node.set(multiExposureNodeBase.INPUTPORT_PICTURE, imageBuffer,
            MultiExposurePhotoMaker.accessPictureParameter(this.maker));
    }

    @Override
    public void onBurstPictureTaken(ImageBuffer imageBuffer, CamCapability camCapability, boolean z) {
        CLog.i(MultiExposurePhotoMaker.accessTag(),
            "BurstPictureCallback onBurstPictureTaken - pictureData %s, hasThumbnailImage %b",
            new Object[] { imageBuffer, Boolean.valueOf(z) });
        // Only runs while picture processing is enabled. The lock is released in finally.
        if (this.maker.mPictureProcessLock.lockIfEnabled()) {
            try {
                ImageInfo imageInfo = imageBuffer.info;
                // Picture formats are told apart by enum ordinal: 17 is encoded first, 14 is passed on as is
                switch (imageInfo.format.ordinal()) {
                    case 17:
                        // Configured before the picture reaches the node, so encoding uses this
                        // picture's info and capability.
                        ImageCodecNodeBase imageCodecNode = MultiExposurePhotoMaker.accessImageCodecNode(this.maker);
                        imageCodecNode.setCodecConfiguration(new CodecConfiguration(
                            new CodecConfiguration.EncodeBuilder(this.maker.mPictureEncodeFormat, camCapability,
                                imageInfo)));
                        // A null node, or one the predicate rejects, drops the picture with no
                        // error callback.
                        Optional.ofNullable(MultiExposurePhotoMaker.accessMultiExposureNode(this.maker))
                            .filter(new ConfigPredicate(9)).ifPresent(new MultiExposureBufferConsumer4(
                                this, imageBuffer, 0));
                        break;
                    case 14:
                        Optional.ofNullable(MultiExposurePhotoMaker.accessMultiExposureNode(this.maker))
                            .filter(new ConfigPredicate(9)).ifPresent(new MultiExposureBufferConsumer4(
                                this, imageBuffer, 1));
                        break;
                    default:
                        // Logged only. No error reaches the picture callback.
                        CLog.e(MultiExposurePhotoMaker.accessTag(),
                            "PictureCallback onPictureTaken fail - unsupported pictureFormat"
                            + imageInfo.format);
                        break;
                }
            } finally {
                this.maker.mPictureProcessLock.unlock();
            }
        } else {
            CLog.e(MultiExposurePhotoMaker.accessTag(),
                "PictureCallback onPictureTaken fail - pictureProcess is not enabled");
            // Reports reason 0 when picture processing is disabled.
            CallbackHelper.MultiExposurePictureCallbackHelper
                .notifyError(MultiExposurePhotoMaker.accessTag(),
                    MultiExposurePhotoMaker.accessPictureCallback(this.maker), 0,
                    this.maker.mCamDevice);
        }
    }

    @Override
    public void onBurstRequestApplied(int i) {
        CLog.i(MultiExposurePhotoMaker.accessTag(), "BurstPictureCallback onBurstRequestApplied - sequenceId %d",
            new Object[] { Integer.valueOf(i) });
        CLog.Tag tag = MultiExposurePhotoMaker.accessTag();
        String str = "MultiExposurePictureCallbackHelper onMultiExposureBurstPictureStarted - multiExposurePictureCallback(%s), sequenceId %d "
            + "camDevice %s";
        Object[] objArr = new Object[3];
        MultiExposurePictureCallback callback = MultiExposurePhotoMaker.accessPictureCallback(this.maker);
        CamDevice camDevice = this.maker.mCamDevice;
        // The identity hash is 0 when the callback is null.
        objArr[0] = Integer.toHexString(System.identityHashCode(callback));
        objArr[1] = Integer.valueOf(i);
        objArr[2] = camDevice;
        CLog.i(tag, str, objArr);
        // Status 2 goes with the "started" log line. onBurstRequestRemoved sends 3, which goes
        // with "completed".
        Optional.ofNullable(callback)
            .ifPresent(new CallbackStatusNotifier(i, 2, camDevice));
    }

    @Override
    public void onBurstRequestError(CaptureFailure captureFailure) {
        CLog.w(MultiExposurePhotoMaker.accessTag(), "BurstPictureCallback onBurstRequestError - sequenceId %d",
            new Object[] { Integer.valueOf(captureFailure.getSequenceId()) });
        // Always reports reason 0. The failure's own reason is used only for the sequence id in
        // the log.
        CallbackHelper.MultiExposurePictureCallbackHelper
            .notifyError(MultiExposurePhotoMaker.accessTag(),
                MultiExposurePhotoMaker.accessPictureCallback(this.maker), 0,
                this.maker.mCamDevice);
    }

    @Override
    public void onBurstRequestRemoved(int i) {
        CLog.i(MultiExposurePhotoMaker.accessTag(), "BurstPictureCallback onBurstRequestRemoved - sequenceId %d",
            new Object[] { Integer.valueOf(i) });
        CLog.Tag tag = MultiExposurePhotoMaker.accessTag();
        String str = "MultiExposurePictureCallbackHelper onMultiExposureBurstPictureCompleted - multiExposurePictureCallback(%s), sequenceId %d "
            + "camDevice %s";
        Object[] objArr = new Object[3];
        MultiExposurePictureCallback callback = MultiExposurePhotoMaker.accessPictureCallback(this.maker);
        CamDevice camDevice = this.maker.mCamDevice;
        objArr[0] = Integer.toHexString(System.identityHashCode(callback));
        objArr[1] = Integer.valueOf(i);
        objArr[2] = camDevice;
        CLog.i(tag, str, objArr);
        // A null callback skips the notification.
        Optional.ofNullable(callback)
            .ifPresent(new CallbackStatusNotifier(i, 3, camDevice));
    }
}
