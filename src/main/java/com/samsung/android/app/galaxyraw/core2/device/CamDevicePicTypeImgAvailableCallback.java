/*
 * Takes still images from a blocking image reader and groups them by timestamp in the device's
 * shared timestampToPictureDataMap. Each image gets a duplicated ImageBuffer with ImageInfo and a
 * priority, and is then either stored as a new PictureData entry or added to the entry already
 * held for the same timestamp. Only the second case hands data on, through the device's handler
 * manager. Waiting for an image can block for a long time, because each timeout only leads to
 * another wait.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;
import android.os.SystemClock;

import com.samsung.android.app.galaxyraw.core2.device.CamDeviceUtils.PictureData;
import com.samsung.android.app.galaxyraw.core2.device.CamDeviceUtils.PictureData.ImageStream.Priority;
import com.samsung.android.app.galaxyraw.core2.device.CamDeviceUtils.PictureData.ImageStream.Type;
import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.NativeUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class CamDevicePicTypeImgAvailableCallback implements ImageReader.OnImageAvailableListener {

    public final CamDeviceImpl device;
    public final CLog.Tag logTag;
    public final BlockingImageReader imageReader;
    public final Type type;
    public final ImageInfo.CameraUsage cameraUsage;

    public CamDevicePicTypeImgAvailableCallback(CamDeviceImpl camDeviceImpl, BlockingImageReader blockingImageReader, Type type) {

        ConditionChecker.checkNotNullWithMessage(camDeviceImpl, "camDeviceImpl");
        ConditionChecker.checkNotNullWithMessage(blockingImageReader, "blockingImageReader");

        this.device = camDeviceImpl;
        // The tag is taken from the device, so these log lines carry the device's tag.
        this.logTag = this.device.logTag;
        this.imageReader = blockingImageReader;
        this.type = type;
        this.cameraUsage = ImageInfo.CameraUsage.MAIN_CAM;
    }

    // Keeps waiting for an image; on each timeout, expired picture data is discarded before retrying.
    public final Image acquireImage() throws InterruptedException {
        while (true) {
            try {
                return this.imageReader.acquireNextImage(TimeUnit.MILLISECONDS);
            } catch (TimeoutException ex) {
                String errorLog = ex.getMessage();

                CLog.error(logTag, "acquireNextImage: %s", errorLog);
                // Passes the current elapsed-realtime clock in nanoseconds. This clock keeps
                // counting during deep sleep, so it lines up with the sensor timestamps stored as
                // map keys.
                device.discardExpiredPictureData(SystemClock.elapsedRealtimeNanos());
            }
        }
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        final CamDeviceImpl camDeviceImpl = device;
        final Type type = this.type;
        final CLog.Tag tag = this.logTag;
        Image image = null;

        try {
            image = this.acquireImage();
            if (image != null) {
                long timeStamp = image.getTimestamp();

                CLog.info(tag, "PicTypeImgAvailableCallback(%s) onImageAvailable - "
                        + "timeStamp(%d), width(%d), height(%d), format(%s) streamOption(%d)",
                        this.type, timeStamp, image.getWidth(), image.getHeight(),
                        ImgFormat.fromCode(image.getFormat()), imageReader.streamOption);
                // Images with a zero or negative timestamp are logged, closed and never enter the
                // map.
                if (timeStamp > 0L) {
                    // The ImageInfo keeps a ConsumerDispatcher that holds this callback and the
                    // image itself.
                    ImageInfo imageInfo = ImageInfo.create(new ConsumerDispatcher(4, this, image));
                    DirectBuffer imgBuffer = NativeUtils.getDirectBufferfromImage(image);
                    ImageBuffer imageBuffer = ImageBuffer.duplicateOf(imgBuffer, imageInfo);

                    // Priority stays LOW for thumbnails and for PICTURE images in other formats.
                    // It becomes HIGH only for PICTURE images whose format is JPEG or the code
                    // 4101.
                    Priority priority = Priority.LOW;

                    if (type == Type.THUMBNAIL) {
                        FileUtils.dumpImageWithInfo(imageBuffer, "ThumbnailImage", imageInfo);
                    } else if (type == Type.PICTURE
                            && (image.getFormat() == ImageFormat.JPEG || image.getFormat() == 4101)) {
                        FileUtils.dumpImageWithInfo(imageBuffer, "DraftJpegImage", imageInfo);
                        priority = Priority.HIGH;
                    }
                    // putIfAbsent makes the first stream for a timestamp create the entry without
                    // sending anything. Example: a THUMBNAIL at 1000 is stored alone, then a JPEG
                    // PICTURE at 1000 finds it, joins it and sends the entry. A third stream at
                    // 1000 would join and send the same entry again.
                    PictureData prevData = camDeviceImpl.timestampToPictureDataMap.putIfAbsent(timeStamp, new PictureData(imageReader, image, imageBuffer, type, priority));
                    if (prevData != null) {
                        // Picture data for this timestamp already exists: add this stream to it and send it.
                        prevData.addImageStream(imageReader, image, imageBuffer, type, priority);

                        camDeviceImpl.handlerManager.sendPictureCallback(prevData);
                    }
                } else {
                    CLog.error(tag, "PicTypeImgAvailableCallback(%s) onImageAvailable - timeStamp(%d) is invalid", type, timeStamp);
                    image.close();
                }
            } else {
                CLog.error(tag, "PicTypeImgAvailableCallback(%s) onImageAvailable - no new image is available", type);
            }

        } catch (final RuntimeException | InterruptedException ex) {
            CLog.error(tag, "PicTypeImgAvailableCallback(%s) onImageAvailable - %s", type, ex);
        }
    }
}
