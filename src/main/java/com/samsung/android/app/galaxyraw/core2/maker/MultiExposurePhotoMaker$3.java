package com.samsung.android.app.galaxyraw.core2.maker;

import android.hardware.camera2.CaptureFailure;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackHelper;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CaptureEventNotifier;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.multiExposure.MultiExposureNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.Optional;

/**
 * Single-picture callback for MultiExposurePhotoMaker. It passes capture events on to the maker
 * and to its picture callback.
 */
class MultiExposurePhotoMaker$3 implements CamDevice.PictureCallback {
    final MultiExposurePhotoMaker maker;

    public MultiExposurePhotoMaker$3(MultiExposurePhotoMaker maker) {
        this.maker = maker;
    }

    // Entry points for the consumer that hands the picture to the multi-exposure node
    public static void accessSubmitPictureBase1(MultiExposurePhotoMaker$3 callback, ImageBuffer pictureData,
        MultiExposureNodeBase multiExposureNodeBase) {
        callback.submitPictureBase1(pictureData, multiExposureNodeBase);
    }

    public static void accessSubmitPictureBase0(MultiExposurePhotoMaker$3 callback, ImageBuffer pictureData,
        MultiExposureNodeBase multiExposureNodeBase) {
        callback.submitPictureBase0(pictureData, multiExposureNodeBase);
    }

    /**
     * Base0 and Base1 do the same thing: set the picture on the node's input port with the maker's
     * picture parameter.
     */
    private void submitPictureBase0(ImageBuffer pictureData, MultiExposureNodeBase multiExposureNodeBase) {
        Node.set(multiExposureNodeBase.INPUTPORT_PICTURE, pictureData,
            MultiExposurePhotoMaker.accessPictureParameter(this.maker));
    }

    private void submitPictureBase1(ImageBuffer pictureData, MultiExposureNodeBase multiExposureNodeBase) {
        Node.set(multiExposureNodeBase.INPUTPORT_PICTURE, pictureData,
            MultiExposurePhotoMaker.accessPictureParameter(this.maker));
    }

    @Override
    public void onCaptureAvailable(int i, Long l) {
        this.maker.sendCaptureAvailableFromHAL(i, l);
    }

    @Override
    public void onError(CaptureFailure captureFailure) {
        // The failure reason is both logged and passed on to the picture callback.
        CLog.i(MultiExposurePhotoMaker.accessTag(), "PictureCallback onError %d", new Object[] {
            captureFailure.getReason() });
        CallbackHelper.MultiExposurePictureCallbackHelper.notifyError(MultiExposurePhotoMaker.accessTag(),
            MultiExposurePhotoMaker.accessPictureCallback(this.maker), captureFailure.getReason(),
            this.maker.mCamDevice);
    }

    @Override
    public void onPictureSequenceCompleted(int i, long j) {
        CLog.i(MultiExposurePhotoMaker.accessTag(),
            "PictureCallback onPictureSequenceCompleted - sequenceId %d, frameNumber %d",
            new Object[] { Integer.valueOf(i), Long.valueOf(j) });
    }

    @Override
    public void onPictureTaken(ImageBuffer imageBuffer, ExtraBundle extraBundle, CamCapability camCapability,
        boolean z) {
        CLog.i(MultiExposurePhotoMaker.accessTag(),
            "PictureCallback onPictureTaken - pictureData %s, hasThumbnailImage %b",
            new Object[] { imageBuffer, Boolean.valueOf(z) });
        // Pictures are processed only while the lock is enabled. The finally releases it even if a
        // step throws.
        if (this.maker.mPictureProcessLock.lockIfEnabled()) {
            try {
                ImageInfo imageInfo = imageBuffer.info;
                // Picture formats are told apart by enum ordinal: 17 is encoded first, 14 is passed on as is
                switch (imageInfo.format.ordinal()) {
                    case 17:
                        // The codec is configured from this picture's info before the picture is
                        // handed to the node.
                        ImageCodecNodeBase imageCodecNode = MultiExposurePhotoMaker.accessImageCodecNode(this.maker);
                        imageCodecNode.setCodecConfiguration(new CodecConfiguration(
                            new CodecConfiguration.EncodeBuilder(this.maker.mPictureEncodeFormat, camCapability,
                                imageInfo)));
                        // A null node, or one the predicate rejects, skips the picture silently,
                        // with no error callback.
                        Optional.ofNullable(MultiExposurePhotoMaker.accessMultiExposureNode(this.maker))
                            .filter(new ConfigPredicate(9)).ifPresent(new MultiExposureBufferConsumer3(
                                this, imageBuffer, 0));
                        break;
                    case 14:
                        Optional.ofNullable(MultiExposurePhotoMaker.accessMultiExposureNode(this.maker))
                            .filter(new ConfigPredicate(9)).ifPresent(new MultiExposureBufferConsumer3(
                                this, imageBuffer, 1));
                        break;
                    default:
                        // An unsupported format is only logged. The picture callback gets no
                        // error.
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
    public void onShutter(int i, Long l) {
        CLog.Tag tag = MultiExposurePhotoMaker.accessTag();
        MultiExposurePictureCallback callback = MultiExposurePhotoMaker.accessPictureCallback(this.maker);
        CamDevice camDevice = this.maker.mCamDevice;
        CLog.i(tag,
            "MultiExposurePictureCallbackHelper onShutter - multiExposurePictureCallback(%s), camDevice %s",
            new Object[] {
                Integer.toHexString(System.identityHashCode(callback)),
                camDevice });
        // A null callback skips the notification. The log above still prints its identity hash,
        // which is 0 for null.
        Optional.ofNullable(callback)
            .ifPresent(new CaptureEventNotifier(i, l, camDevice, 2));
    }
}
