/*
 * Receives multi-picture capture events for an AstroPhotoMaker and routes them into that maker's
 * state through this$0 and the maker's static accessors. A taken picture is handled only when the
 * maker's picture-process lock can be taken: a YUV_420_888 frame goes to the calibration handler,
 * while the one other accepted format gets the codec node configured and the extra bundle filled
 * before its buffer goes to the astro photo node's picture port. Shutter, capture-available and
 * error events pass on to the maker or to its astro picture callback.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.hardware.camera2.CaptureFailure;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CaptureEventNotifier;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackHelper;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.util.Objects;
import java.util.Optional;

class AstroMultiPictureCallback implements CamDevice.MultiPictureCallback {
    final /* synthetic */ AstroPhotoMaker this$0;

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.MultiPictureCallback
    public void onPictureDepth(ProcessRequest.Sequence sequence, ImageBuffer imageBuffer, CamCapability camCapability) {
    }

    public AstroMultiPictureCallback(AstroPhotoMaker this$0) {
        this.this$0 = this$0;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.MultiPictureCallback
    public void onCaptureAvailable(int sequenceId, Long frameNumber) {
        // Forwarded unchanged, with no lock taken, unlike onPictureTaken.
        this.this$0.sendCaptureAvailable(sequenceId, frameNumber);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.MultiPictureCallback
    public void onShutter(int sequenceId, Long frameNumber) {
        CLog.Tag tag = AstroPhotoMaker.getTag();
        Object[] objArr = new Object[2];
        AstroPictureCallback astroPictureCallback = AstroPhotoMaker.getAstroPictureCallback(this.this$0);
        CamDevice camDevice = this.this$0.mCamDevice;
        // The callback is logged by its identity hash in hex, which names the instance without
        // calling its toString.
        objArr[0] = Integer.toHexString(System.identityHashCode(astroPictureCallback));
        objArr[1] = camDevice;
        CLog.logFormat(tag, "AstroPictureCallbackHelper onShutter - astroPictureCallback(%s), camDevice %s", objArr);
        // With no astro picture callback, the shutter event is dropped after logging; otherwise a
        // CaptureEventNotifier built from the sequence id, frame number and device is applied to
        // it.
        Optional.ofNullable(astroPictureCallback).ifPresent(new CaptureEventNotifier(sequenceId, frameNumber, camDevice, 1));
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.MultiPictureCallback
    public void onPictureSequenceCompleted(int sequenceId, long frameNumber) {
        CLog.logFormat(AstroPhotoMaker.getTag(), "MultiPictureCallback onPictureSequenceCompleted - sequenceId %d, frameNumber %d", Integer.valueOf(sequenceId), Long.valueOf(frameNumber));
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.MultiPictureCallback
    public void onPictureTaken(ProcessRequest.Sequence sequence, ImageBuffer pictureData, CamCapability camCapability, boolean hasThumbnailImage, int sequenceId, int frameNumber) {
        CLog.Tag tag = AstroPhotoMaker.getTag();
        Object[] objArr = new Object[2];
        objArr[0] = pictureData;
        objArr[1] = Boolean.valueOf(hasThumbnailImage);
        CLog.logFormat(tag, "MultiPictureCallback onPictureTaken - pictureData %s, hasThumbnailImage %b", objArr);
        // When tryLockIfFlagged fails, the buffer is not processed and only a warning is logged;
        // the finally releases the lock only on this branch, and it runs on every return inside
        // the try.
        if (this.this$0.mPictureProcessLock.tryLockIfFlagged()) {
            try {
                ImageInfo imageInfo = pictureData.info;
                // An uncompressed frame is the calibration shot's.
                if (imageInfo.format == ImgFormat.YUV_420_888) {
                    AstroPhotoMaker.onCalibrationPictureTaken(this.this$0, pictureData);
                    return;
                }
                // only one picture format (ordinal 14) is supported here
                if (imageInfo.format.ordinal() == 14) {
                    ImageCodecNodeBase codecNode = AstroPhotoMaker.getImageCodecNode(this.this$0);
                    // Each picture reconfigures the codec node from the maker's encode format and
                    // this frame's capability and image info, and this happens before the astro
                    // node receives the frame.
                    CodecConfiguration.EncodeBuilder encoderBuilder = new CodecConfiguration.EncodeBuilder(this.this$0.mPictureEncodeFormat, camCapability, imageInfo);
                    codecNode.setCodecConfiguration(new CodecConfiguration(encoderBuilder));
                    // These puts fill the bundle that setPictureInput hands to the node with the
                    // buffer, and they run even when the astro node turns out to be absent or
                    // inactive.
                    AstroPhotoMaker.getExtraBundle(this.this$0).put(ExtraBundle.ASTRO_CAPTURE_INFO, AstroPhotoMaker.getAstroCaptureInfo(this.this$0));
                    AstroPhotoMaker.getExtraBundle(this.this$0).put(ExtraBundle.ASTRO_PROCESS_INFO, AstroPhotoMaker.getAstroProcessInfo(this.this$0));
                    AstroPhotoMaker.getExtraBundle(this.this$0).put(ExtraBundle.CAM_CAPABILITY, this.this$0.mCamDevice.getCapability());
                    ExtraBundle extraBundle = AstroPhotoMaker.getExtraBundle(this.this$0);
                    ExtraBundle.Key key = ExtraBundle.PICTURE_SIZE;
                    // The size comes from the FIRST_RAW stream config, not from the buffer; if no
                    // size is set, requireNonNull throws NullPointerException and the finally
                    // still unlocks.
                    Size size = this.this$0.mMakerPicStreamConfig.getSize(CamDeviceRequestOptions.PictureRequestType.FIRST_RAW);
                    Objects.requireNonNull(size);
                    extraBundle.put(key, size);
                    AstroPhotoMaker.getExtraBundle(this.this$0).put(ExtraBundle.PICTURE_COUNT, 1);
                    AstroPhotoMaker.getExtraBundle(this.this$0).put(ExtraBundle.CAPTURE_PARAMETERS, AstroPhotoMaker.getCaptureParameters(this.this$0));
                    // The buffer reaches the node only when the node exists and isActivated() is
                    // true; otherwise nothing consumes it and no warning is logged.
                    Optional.ofNullable(AstroPhotoMaker.getAstroPhotoNode(this.this$0)).filter(AstroPhotoNodeBase::isActivated).ifPresent(node -> setPictureInput(pictureData, node));
                    return;
                }
                CLog.warn(AstroPhotoMaker.getTag(), "MultiPictureCallback onPictureTaken fail - unsupported pictureFormat" + imageInfo.format);
            } finally {
                this.this$0.mPictureProcessLock.unlock();
            }
        } else {
            CLog.warn(AstroPhotoMaker.getTag(), "MultiPictureCallback onPictureTaken fail - pictureProcess is not enabled");
        }
    }

    /**
     * Static path that lets other code feed a buffer to a node through the private
     * setPictureInput.
     */
    public static void processImageWithNode(AstroMultiPictureCallback callback, ImageBuffer imageBuffer, AstroPhotoNodeBase astroPhotoNode) {
        callback.setPictureInput(imageBuffer, astroPhotoNode);
    }

    private void setPictureInput(ImageBuffer imageBuffer, AstroPhotoNodeBase astroPhotoNode) {
        // Buffer and bundle reach the port together, so the bundle must be filled first, as
        // onPictureTaken does.
        Node.set(astroPhotoNode.INPUTPORT_PICTURE, imageBuffer, AstroPhotoMaker.getExtraBundle(this.this$0));
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.MultiPictureCallback
    public void onError(ProcessRequest.Sequence sequence, CaptureFailure captureFailure, int sequenceId, int frameNumber) {
        // Only the failure reason is logged; the sequence and frame ids go unused.
        CLog.logFormat(AstroPhotoMaker.getTag(), "MultiPictureCallback onError %d", Integer.valueOf(captureFailure.getReason()));
        CallbackHelper.AstroPictureCallbackHelper.notifyError(AstroPhotoMaker.getTag(), AstroPhotoMaker.getAstroPictureCallback(this.this$0), this.this$0.mCamDevice);
    }
}
