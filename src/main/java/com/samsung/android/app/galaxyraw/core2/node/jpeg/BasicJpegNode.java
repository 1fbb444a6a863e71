/*
 * Converts an NV21 YUV picture into a JPEG with EXIF metadata and a size-bounded JPEG thumbnail,
 * reporting progress, the thumbnail and errors through a NodeCallback. setCompressConfiguration
 * must be called before processPicture, and onDeinitialized clears it again. processPicture packs
 * a strided input, builds EXIF metadata from the capture result, and encodes the frame with
 * YuvImage. It then scales and recompresses a thumbnail and hands the JPEG, the optional thumbnail
 * and the metadata to a native EXIF-write command. processPicture and setCompressConfiguration
 * both lock on the node instance, so the configuration cannot be replaced during an encode.
 */
package com.samsung.android.app.galaxyraw.core2.node.jpeg;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.camera2.CaptureResult;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.JpegUtils;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class BasicJpegNode extends JpegNodeBase {
    private static final CLog.Tag BASIC_JPEG_TAG = new CLog.Tag(BasicJpegNode.class.getSimpleName());

    private final NodeCallback mNodeCallback;
    private CompressConfiguration mCompressConfiguration;

    public BasicJpegNode(@NonNull NodeCallback nodeCallback) {
        super(1000100, BASIC_JPEG_TAG, true);
        ConditionChecker.checkNotNull(nodeCallback, "callback");
        mNodeCallback = nodeCallback;
    }

    @Nullable
    @Override
    public ImageBuffer processPicture(@NonNull ImageBuffer picture, @NonNull ExtraBundle bundle) {
        synchronized (this) {
            CLog.i(BASIC_JPEG_TAG, "processPicture E");
            // Each failure reports a code through onError: 1 for a missing configuration, 0 for a
            // missing picture size, 2 for a failed encode or a caught exception.
            if (mCompressConfiguration == null) {
                CLog.e(BASIC_JPEG_TAG, "processPicture X: failed because compressConfiguration is null");
                mNodeCallback.onError(1);
                return null;
            }

            try {
                DirectBuffer encoded = null;
                // Only type 0 encodes. Type 1 returns null without calling onError. Any other
                // value leaves encoded null and ends in error 2 below.
                switch (mCompressConfiguration.compressType) {
                    case 0:
                        ImageInfo pictureInfo = picture.getImageInfo();

                        Size pictureSize = pictureInfo.getSize();
                        if (pictureSize == null) {
                            CLog.e(BASIC_JPEG_TAG, "processPicture X: failed because pictureSize is null");
                            mNodeCallback.onError(0);
                            return null;
                        }

                        // check input format. make the packed format if it is not packed yet
                        if (!picture.getImageInfo().getStrideInfo().isPackedFormat()) {
                            // The packed buffer is sized for NV21 at the picture size and reuses
                            // the original ImageInfo. The input is released once copied, and the
                            // packed copy is used from here on.
                            ImageBuffer packedBuffer = ImageBuffer.allocate(ImageUtils.getNV21BufferSize(pictureSize), pictureInfo);

                            ImageUtils.convertNV21ToPackedNV21(picture, packedBuffer);
                            picture.release();

                            picture = packedBuffer;
                            pictureInfo = picture.getImageInfo();
                            // Rewinding makes the later reads start at the beginning of the packed
                            // data.
                            picture.rewind();
                        }

                        // rawSize is written into the caller's configuration object, taken from
                        // the possibly packed buffer before encoding.
                        mCompressConfiguration.rawSize = picture.capacity();

                        // The physical camera id selects the per-camera AE compensation step and
                        // lens apertures for EXIF. Without a camCapability, the metadata is built
                        // without them.
                        String physicalCameraId = SemCaptureResult.get(pictureInfo.getCaptureResult(),
                                SemCaptureResult.runningPhysicalId);
                        CLog.i(BASIC_JPEG_TAG, "physicalCameraId : " + physicalCameraId);

                        // make exif
                        final JpegUtils.JpegMetadata metadata = JpegUtils.loadJpegMetadata(pictureInfo,
                                (mCompressConfiguration.camCapability == null) ? null :
                                        new JpegUtils.CamCapability(mCompressConfiguration.camCapability.getControlAeCompensationStep(physicalCameraId),
                                                mCompressConfiguration.camCapability.getLensInfoAvailableApertures(physicalCameraId)),
                                mCompressConfiguration.extJpegMetadata,
                                mCompressConfiguration.addThumbnail);

                        // Progress runs 0, then 50 after the thumbnail, then 100 after the EXIF
                        // write. The native callback may report values in between.
                        mNodeCallback.onProgress(0);

                        // encode YuvImage to jpeg
                        byte[] pictureInBytes = new byte[picture.capacity()];
                        // YuvImage needs a byte array, so the whole buffer is copied out. The
                        // rewind restores the position for the final wrap.
                        picture.get(pictureInBytes);
                        picture.rewind();

                        final int pictureWidth = pictureSize.getWidth(), pictureHeight = pictureSize.getHeight();
                        final YuvImage image = new YuvImage(pictureInBytes, ImageFormat.NV21, pictureWidth, pictureHeight, null);

                        final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                        // The full frame is encoded at the configured quality.
                        image.compressToJpeg(new Rect(0, 0, pictureWidth, pictureHeight), mCompressConfiguration.quality, jpeg);

                        // make thumbnail for exif
                        int desiredThumbnailWidth, desiredThumbnailHeight;

                        // The thumbnail dimensions come from the capture result's
                        // JPEG_THUMBNAIL_SIZE, not from the configuration.
                        desiredThumbnailWidth = pictureInfo.getCaptureResult().get(CaptureResult.JPEG_THUMBNAIL_SIZE).getWidth();
                        desiredThumbnailHeight = pictureInfo.getCaptureResult().get(CaptureResult.JPEG_THUMBNAIL_SIZE).getHeight();

                        ByteArrayOutputStream destImgBAOS = new ByteArrayOutputStream();
                        // The freshly encoded full JPEG is decoded back to a Bitmap and scaled
                        // with filtering to the thumbnail size.
                        Bitmap destBitmap = Bitmap.createScaledBitmap(ImageUtils.makeBitmap(jpeg.toByteArray()),
                                desiredThumbnailWidth, desiredThumbnailHeight, true);

                        // lower the quality step by step until the thumbnail fits
                        for (int i = 50; i >= 10; i = i - 10) {
                            destImgBAOS.reset();
                            if (destBitmap.compress(Bitmap.CompressFormat.JPEG, i, destImgBAOS)) {
                                if (destImgBAOS.size() > JPEG_NODE_MAX_THUMBNAIL_SIZE) {
                                } else {
                                    CLog.i(BASIC_JPEG_TAG, "making thumbnail for exif is success.(" + i + ")");
                                    break;
                                }
                            }
                        }

                        // create thumbnailBuffer
                        byte[] thumbnail = destImgBAOS.toByteArray();
                        mNodeCallback.onProgress(50);
                        DirectBuffer thumbnailBuffer = DirectBuffer.allocate(thumbnail.length);
                        thumbnailBuffer.put(thumbnail);
                        thumbnailBuffer.rewind();

                        // The thumbnail is always delivered to the callback. addThumbnail only
                        // decides whether it is also embedded in the EXIF.
                        mNodeCallback.onThumbnail(thumbnailBuffer, ImageFormat.JPEG,
                                new Size(desiredThumbnailWidth, desiredThumbnailHeight));

                        // create encoded
                        byte[] jpegInBytes = jpeg.toByteArray();
                        // The JPEG bytes are copied into a direct buffer for the native EXIF-write
                        // command, which returns the final encoded buffer.
                        DirectBuffer jpegBuffer = DirectBuffer.allocate(jpegInBytes.length);
                        jpegBuffer.put(jpegInBytes);
                        jpegBuffer.rewind();

                        // native exif write
                        encoded = nativeCall(NATIVE_COMMAND_WRITE_EXIF, jpegBuffer,
                                (mCompressConfiguration.addThumbnail) ? thumbnailBuffer : null, metadata);

                        mNodeCallback.onProgress(100);
                        break;
                    case 1:
                        CLog.e(BASIC_JPEG_TAG, "processPicture X: failed because Decode is not supported.");
                        return null;
                }

                if (encoded != null) {
                    // The result keeps the picture's ImageInfo, which is the packed buffer's if a
                    // conversion happened, with its format switched to JPEG.
                    ImageBuffer encodedBuffer = ImageBuffer.wrap(encoded, picture.getImageInfo());
                    encodedBuffer.getImageInfo().setFormat(ImageFormat.JPEG);
                    CLog.i(BASIC_JPEG_TAG, "processPicture X");
                    return encodedBuffer;
                } else {
                    CLog.e(BASIC_JPEG_TAG, "processPicture X: failed encoding or decoding");
                    mNodeCallback.onError(2);
                    return null;
                }
            } catch (InvalidOperationException | NumberFormatException e) {
                // Only these two exception types are turned into error 2 and a null result. Any
                // other exception propagates to the caller.
                CLog.e(BASIC_JPEG_TAG, "processPicture X: fail - " + e);
                mNodeCallback.onError(2);
                return null;
            }
        }
    }

    /**
     * Rejects null and keeps the caller's object itself, which processPicture later updates with
     * rawSize.
     */
    @Override
    public synchronized void setCompressConfiguration(@NonNull CompressConfiguration compressConfiguration) {
        ConditionChecker.checkNotNull(compressConfiguration, "compressConfiguration");
        this.mCompressConfiguration = compressConfiguration;
    }

    @Override
    protected synchronized void onInitialized(Map<NativeNode.Command<?>, Object[]> param) {
        // Routes native progress events to the node callback, then runs the base initialization.
        setNativeCallback(mEncodingProcessCallback);
        super.onInitialized(param);
    }

    @Override
    protected void onDeinitialized() {
        super.onDeinitialized();
        // After deinitialization, processPicture fails with error 1 until a new configuration is
        // set.
        mCompressConfiguration = null;
    }

    /**
     * Forwards each integer progress value from native code to NodeCallback.onProgress. The two
     * remaining arguments are unused.
     */
    private final NativeNode.NativeCallback<Integer, Void, Void> mEncodingProcessCallback = new NativeNode.NativeCallback<Integer, Void, Void>(1) {
        @Override
        public void onPostEventFromNative(Integer progress, Void unused1, Void unused2) {
            mNodeCallback.onProgress(progress);
        }
    };

    // native commands
    private static final NativeNode.Command<DirectBuffer> NATIVE_COMMAND_WRITE_EXIF = new NativeNode.Command<DirectBuffer>(
            0, DirectBuffer.class, DirectBuffer.class, JpegUtils.JpegMetadata.class) {
    };

    private static final int JPEG_NODE_JPEG_MAX_SEGMENT_SIZE = 0xFFFF;
    /**
     * Byte limit that the thumbnail quality loop checks each compressed attempt against.
     */
    private static final int JPEG_NODE_MAX_THUMBNAIL_SIZE = 0xFB4F;
    private static final int JPEG_NODE_APP1_EXIF_SIZE = 1000;
    private static final int JPEG_NODE_RESERVED_EXIF_SIZE = 200;
}
