/*
 * Hands a captured picture to whichever picture callback type was registered for it. The
 * constructor copies the capture result, callback target, burst flag, burst index and burst count
 * out of PictureData, taking the PictureData lock for each read. run locks the image in its
 * reader, dispatches on the callback's runtime type, and then unlocks and closes the image.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.TotalCaptureResult;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.Optional;

class CamDeviceSendPictureRunnable implements Runnable {

    public final CamDeviceUtils.PictureData.ImageStream imageStream;
    public final CamCapability capability;
    public final CLog.Tag logTag;
    public final boolean requestFlag;
    public final ProcessRequest.Sequence sequence;
    public final int burstIndex;
    public final int burstCount;
    /**
     * Set from the target of the PictureData callback holder; it stays null when there is no
     * holder, and then run dispatches nothing.
     */
    public Object callbackTarget;

    public CamDeviceSendPictureRunnable(CamDeviceImpl camDeviceImpl,
            CamDeviceUtils.PictureData.ImageStream imageStream,
            CamDeviceUtils.PictureData pictureData) {
        this.logTag = camDeviceImpl.logTag;
        final TotalCaptureResult result;
        synchronized (pictureData) {
            result = pictureData.captureResult;
        }
        this.sequence = Optional.ofNullable(result)
                .map(new SequenceIdFunction(camDeviceImpl, 1)).orElse(null);
        this.capability = camDeviceImpl.capability;
        this.imageStream = imageStream;
        synchronized (this) {
            Optional.ofNullable(pictureData.getCallbackHolder())
                    .ifPresent(holder -> callbackTarget = holder.target);
        }
        synchronized (pictureData) {
            final CamDeviceUtils.PictureRequestInfo requestInfo = pictureData.requestInfo;
            // Without request info, the defaults are false here, an index of -1 and a count of 0.
            requestFlag = requestInfo != null && requestInfo.isBurst;
        }
        synchronized (pictureData) {
            final CamDeviceUtils.PictureRequestInfo requestInfo = pictureData.requestInfo;
            burstIndex = requestInfo != null ? requestInfo.requestIndex : -1;
        }
        synchronized (pictureData) {
            final CamDeviceUtils.PictureRequestInfo requestInfo = pictureData.requestInfo;
            burstCount = requestInfo != null ? requestInfo.totalRequestCount : 0;
        }
    }

    @Override
    public void run() {
        final CamDeviceUtils.PictureData.ImageStream stream = this.imageStream;
        final ImageBuffer buffer = stream.buffer;
        boolean imageLocked = false;
        try {
            // An IllegalArgumentException from lockImage is logged and treated the same as a false
            // return.
            imageLocked = stream.reader.lockImage(stream.image);
        } catch (IllegalArgumentException e) {
            CLog.w(CamDeviceUtils.PictureData.ImageStream.TAG, "lockImage failed - " + e);
        }
        if (!imageLocked) {
            final ImageInfo info = buffer.info;
            CLog.e(logTag, "lockImage failed - timeStamp(%d), format(%s), size(%s)",
                info.timestamp, info.format, info.size);
            // No callback runs for an image that could not be locked, and the finally block below
            // that unlocks and closes it is skipped.
            return;
        }
        try {
            // The checks go in this order, so a target that implements several of these interfaces
            // only gets onPictureTaken of PictureCallback. A target of none of these types gets no
            // call, but the image is still released.
            if (callbackTarget instanceof CamDevice.PictureCallback) {
                final CamDevice.PictureCallback callback = (CamDevice.PictureCallback) callbackTarget;
                // Each picture gets a fresh ExtraBundle.
                callback.onPictureTaken(buffer, ExtraBundle.create(), capability, requestFlag);
            } else if (callbackTarget instanceof CamDevice.BurstPictureCallback) {
                ((CamDevice.BurstPictureCallback) callbackTarget)
                        .onBurstPictureTaken(buffer, capability, requestFlag);
            } else if (callbackTarget instanceof CamDevice.MultiPictureCallback) {
                ((CamDevice.MultiPictureCallback) callbackTarget)
                        .onPictureTaken(sequence, buffer, capability, requestFlag,
                                burstIndex, burstCount);
            }
        } finally {
            // Unlock comes before close, and both run even if a callback throws.
            stream.unlockImage();
            stream.closeImage();
            final ImageInfo info = buffer.info;
            CLog.i(logTag, "CamDeviceSendPictureRunnable closeImage - timeStamp(%d), "
                    + "format(%s), size(%s)", info.timestamp, info.format, info.size);
        }
    }
}
