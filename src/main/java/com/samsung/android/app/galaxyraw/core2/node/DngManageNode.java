/*
 * Converts a raw capture into a DNG image inside the JPEG processing path and passes every other
 * format through unchanged. processPictureJpeg takes the raw buffer from the extra bundle and,
 * when no metadata is loaded yet, calls configureDngMetaData. That call builds mDngMetaData from
 * the capture metadata and from sensor values cached on the shared capability object, then applies
 * the thumbnail, date, raw format and extra settings. makeDngBuffer then issues one of two native
 * commands. Metadata is cleared and the raw buffer removed from the bundle after every build
 * attempt, so each capture needs its own configuration.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.util.Log;
import android.util.Rational;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.capability.SensorCapability;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCameraCharacteristics;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.DngUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;

import java.util.Optional;

public class DngManageNode extends Node {
    private static final CLog.Tag DNG_MANAGE_TAG = new CLog.Tag("DngManageNode");
    /**
     * Native command that builds a DNG with an embedded thumbnail; its argument types match the
     * raw buffer, thumbnail buffer and metadata order that makeDngBuffer passes.
     */
    private static final NativeNode.Command<DirectBuffer> NATIVE_COMMAND_WITH_THUMBNAIL =
            new NativeNode.Command<DirectBuffer>(100, DirectBuffer.class,
                                                 DirectBuffer.class,
                                                 DngUtils.DngMetadata.class) {
            };
    /**
     * Same DNG build without a thumbnail. It is chosen whenever mThumbnailBuffer is null.
     */
    private static final NativeNode.Command<DirectBuffer> NATIVE_COMMAND_WITHOUT_THUMBNAIL =
            new NativeNode.Command<DirectBuffer>(101, DirectBuffer.class,
                                                 DngUtils.DngMetadata.class) {
            };
    /**
     * Configuration command sent from setRawDataFormat. The compression mode and quality commands
     * below are sent only when mRawDataFormat is 1.
     */
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_RAW_DATA_FORMAT =
            new NativeNode.Command<Void>(102, Integer.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_LINEAR_COMPRESSION_MODE =
            new NativeNode.Command<Void>(103, Integer.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_RAWFRAME_COMPRESSION_QUALITY =
            new NativeNode.Command<Void>(104, Integer.class) {
            };
    /**
     * Receives onError whenever a DNG cannot be produced, so the caller learns of failures that
     * return null.
     */
    private final NodeCallback mNodeCallback;
    /**
     * Per-capture DNG metadata. The thumbnail, date, compression and extra-metadata setters all
     * require it to be non-null, and processPictureJpeg resets it to null after each build.
     */
    private DngUtils.DngMetadata mDngMetaData = null;
    /**
     * Thumbnail handed to the native build; its presence selects which of the two build commands
     * is used.
     */
    private DirectBuffer mThumbnailBuffer = null;
    /**
     * Last non-null raw data format received. A value of 1 makes processPictureJpeg send the
     * linear compression settings.
     */
    private Integer mRawDataFormat = 0;

    public DngManageNode(NodeCallback callback) {
        super(180, DNG_MANAGE_TAG, true);

        // Rejects a null callback at construction, so later error paths can call mNodeCallback
        // without a check.
        ConditionChecker.checkNotNullWithMessage(callback, "callback");
        mNodeCallback = callback;
    }

    private void applyDateTime(ImageUtils.CaptureDateTime dateTime) {
        setDateTime(dateTime.dateTime, dateTime.subSecTime);
    }

    /**
     * Static entry that forwards a capture date and time to applyDateTime on the given node. The
     * node's metadata must already be loaded, or setDateTime throws.
     */
    public static void dispatchDateTime(DngManageNode thiz,
                                        ImageUtils.CaptureDateTime dateTime) {
        thiz.applyDateTime(dateTime);
    }

    /**
     * When thumbnailBuffer is null, the raw buffer info is read instead and no thumbnail is set.
     * Metadata has to be loaded before the thumbnail and the optional extras are applied, since
     * those setters throw when it is missing.
     */
    private void configureDngMetaData(ImageBuffer rawBuffer,
                                      ImageBuffer thumbnailBuffer,
                                      ExtraBundle extraBundle) {
        // The capture metadata and thumbnail size come from the thumbnail source when there is
        // one, otherwise from the raw buffer. With a null thumbnail, setThumbnailBuffer below only
        // stores null, so the DNG is built without a thumbnail.
        ImageInfo thumbnailBufferInfo = thumbnailBuffer != null ? thumbnailBuffer.info : rawBuffer.info;
        CaptureMetadata captureMetadata = thumbnailBufferInfo.captureMetadata;
        CamCapability capability = (CamCapability) extraBundle.get(ExtraBundle.CAM_CAPABILITY);

        ConditionChecker.checkNotNullWithMessage(captureMetadata, "captureMetadata");
        ConditionChecker.checkNotNullWithMessage(thumbnailBufferInfo.size, "thumbnailImageInfoSize");

        Size rawBufferSize = rawBuffer.info.size;

        ConditionChecker.checkNotNullWithMessage(rawBufferSize, "rawBufferSize");

        // Metadata that was preloaded through loadDngMetadata is kept. Otherwise it is built here,
        // because the setters called next throw when it is absent.
        if (mDngMetaData == null) {
            loadDngMetadata(captureMetadata, extraBundle, capability, rawBufferSize);
        }

        // Records the thumbnail dimensions and the JPEG thumbnail size from the capture result in
        // the metadata. The JPEG thumbnail size must be non-null whenever a thumbnail buffer is
        // given.
        setThumbnailBuffer(thumbnailBuffer, thumbnailBufferInfo.size,
                           captureMetadata.get(CaptureResult.JPEG_THUMBNAIL_SIZE),
                           DngUtils.ThumbnailType.FULL_RESOLUTION_JPEG);

        // Each optional extra is applied only when present in the bundle; absent keys leave the
        // metadata fields as loadDngMetadata set them.
        Optional.ofNullable(extraBundle.get(ExtraBundle.CAPTURE_DATE_TIME))
                .ifPresent(new DngCallbackConsumer(this, 0));
        // Applied unconditionally, but setRawDataFormat ignores null, so a missing key keeps the
        // previous format.
        setRawDataFormat(extraBundle.get(ExtraBundle.RAW_DATA_FORMAT));
        Optional.ofNullable(extraBundle.get(ExtraBundle.DNG_EXTRA_METADATA))
                .ifPresent(new DngCallbackConsumer(this, 1));
        Optional.ofNullable(extraBundle.get(ExtraBundle.DNG_COMPRESSION_TYPE))
                .ifPresent(new DngCallbackConsumer(this, 2));
    }

    private boolean isJpegRequested(ExtraBundle extraBundle) {
        // True for capture formats 0 and 2. A missing format yields false, because equals on a
        // null argument returns false.
        return Integer.valueOf(0).equals(extraBundle.get(ExtraBundle.CAPTURE_FORMAT)) ||
               Integer.valueOf(2).equals(extraBundle.get(ExtraBundle.CAPTURE_FORMAT));
    }

    private DirectBuffer makeDngBuffer(ImageBuffer rawBuffer) {
        // The thumbnail choice made in setThumbnailBuffer decides which native build runs; both
        // use the metadata as currently loaded.
        if (mThumbnailBuffer != null) {
            return nativeCall(
                    NATIVE_COMMAND_WITH_THUMBNAIL, rawBuffer, mThumbnailBuffer, mDngMetaData);
        }
        return nativeCall(NATIVE_COMMAND_WITHOUT_THUMBNAIL, rawBuffer, mDngMetaData);
    }

    /**
     * Gathers sensor calibration values into a DngUtils.CamCapability and converts the capture
     * metadata into mDngMetaData for a picture of the given size. Each value is read from the
     * camera characteristics only while its cached field on capability.sensorCapability is null
     * and is stored there. Later captures that share the same capability object reuse it without
     * another lookup. Any of these values may still be null if the characteristics lack the key.
     */
    public synchronized void loadDngMetadata(
            CaptureMetadata captureMetadata,
            ExtraBundle extraBundle,
            CamCapability capability,
            Size pictureSize) {
        ConditionChecker.checkNotNullWithMessage(
                captureMetadata, "CaptureMetadata captureMetadata");
        ConditionChecker.checkNotNullWithMessage(capability, "capability");
        ConditionChecker.checkNotNullWithMessage(pictureSize, "pictureSize");

        BlackLevelPattern blackLevelPattern;
        Integer whiteLevel;
        ColorSpaceTransform colorTransform1;
        ColorSpaceTransform colorTransform2;
        ColorSpaceTransform calibrationTransform1;
        ColorSpaceTransform calibrationTransform2;
        Integer referenceIlluminant1;
        Byte referenceIlluminant2;
        ColorSpaceTransform forwardMatrix1;
        ColorSpaceTransform forwardMatrix2;
        Integer colorFilterArrangement;

        // The vendor black level pattern is preferred over the standard one when present.
        if (capability.sensorCapability.vendorBlackLevelPattern == null) {
            // Tries the vendor key once; a non-null result is cached and then wins over the
            // standard key.
            capability.sensorCapability.vendorBlackLevelPattern = SemCameraCharacteristics.getKeyValue(
                    capability.sensorCapability.characteristics, SemCameraCharacteristics.blackLevelPattern);
        }
        if (capability.sensorCapability.vendorBlackLevelPattern != null) {
            if (capability.sensorCapability.vendorBlackLevelPattern == null) {
                capability.sensorCapability.vendorBlackLevelPattern = SemCameraCharacteristics.getKeyValue(
                        capability.sensorCapability.characteristics, SemCameraCharacteristics.blackLevelPattern);
            }
            blackLevelPattern = capability.sensorCapability.vendorBlackLevelPattern;
        } else {
            // Reached only when no vendor black level exists; falls back to the standard
            // SENSOR_BLACK_LEVEL_PATTERN, again cached on first use.
            if (capability.sensorCapability.blackLevelPattern == null) {
                capability.sensorCapability.blackLevelPattern = capability.sensorCapability.characteristics
                        .get(CameraCharacteristics.SENSOR_BLACK_LEVEL_PATTERN);
            }
            blackLevelPattern = capability.sensorCapability.blackLevelPattern;
        }

        // The vendor white level is preferred over the standard one when present.
        if (capability.sensorCapability.vendorWhiteLevel == null) {
            capability.sensorCapability.vendorWhiteLevel = SemCameraCharacteristics.getKeyValue(
                    capability.sensorCapability.characteristics, SemCameraCharacteristics.whiteLevel);
        }
        if (capability.sensorCapability.vendorWhiteLevel != null) {
            if (capability.sensorCapability.vendorWhiteLevel == null) {
                capability.sensorCapability.vendorWhiteLevel = SemCameraCharacteristics.getKeyValue(
                        capability.sensorCapability.characteristics, SemCameraCharacteristics.whiteLevel);
            }
            whiteLevel = capability.sensorCapability.vendorWhiteLevel;
        } else {
            // Standard white level, used only when the vendor key gave nothing.
            if (capability.sensorCapability.whiteLevel == null) {
                capability.sensorCapability.whiteLevel = capability.sensorCapability.characteristics
                        .get(CameraCharacteristics.SENSOR_INFO_WHITE_LEVEL);
            }
            whiteLevel = capability.sensorCapability.whiteLevel;
        }

        // The colour matrices, illuminants and filter arrangement below follow the same
        // fetch-once-and-cache pattern, without any vendor alternative.
        if (capability.sensorCapability.colorTransform1 == null) {
            capability.sensorCapability.colorTransform1 = capability.sensorCapability
                    .characteristics.get(CameraCharacteristics.SENSOR_COLOR_TRANSFORM1);
        }
        colorTransform1 = capability.sensorCapability.colorTransform1;

        if (capability.sensorCapability.colorTransform2 == null) {
            capability.sensorCapability.colorTransform2 = capability.sensorCapability
                    .characteristics.get(CameraCharacteristics.SENSOR_COLOR_TRANSFORM2);
        }
        colorTransform2 = capability.sensorCapability.colorTransform2;

        if (capability.sensorCapability.calibrationTransform1 == null) {
            capability.sensorCapability.calibrationTransform1 = capability.sensorCapability
                    .characteristics.get(CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM1);
        }
        calibrationTransform1 = capability.sensorCapability.calibrationTransform1;

        if (capability.sensorCapability.calibrationTransform2 == null) {
            capability.sensorCapability.calibrationTransform2 = capability.sensorCapability
                    .characteristics.get(CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM2);
        }
        calibrationTransform2 = capability.sensorCapability.calibrationTransform2;

        if (capability.sensorCapability.referenceIlluminant1 == null) {
            capability.sensorCapability.referenceIlluminant1 = capability.sensorCapability.characteristics
                    .get(CameraCharacteristics.SENSOR_REFERENCE_ILLUMINANT1);
        }
        referenceIlluminant1 = capability.sensorCapability.referenceIlluminant1;

        if (capability.sensorCapability.referenceIlluminant2 == null) {
            capability.sensorCapability.referenceIlluminant2 = capability.sensorCapability.characteristics
                    .get(CameraCharacteristics.SENSOR_REFERENCE_ILLUMINANT2);
        }
        referenceIlluminant2 = capability.sensorCapability.referenceIlluminant2;

        if (capability.sensorCapability.forwardMatrix1 == null) {
            capability.sensorCapability.forwardMatrix1 = capability.sensorCapability
                    .characteristics.get(CameraCharacteristics.SENSOR_FORWARD_MATRIX1);
        }
        forwardMatrix1 = capability.sensorCapability.forwardMatrix1;

        if (capability.sensorCapability.forwardMatrix2 == null) {
            capability.sensorCapability.forwardMatrix2 = capability.sensorCapability
                    .characteristics.get(CameraCharacteristics.SENSOR_FORWARD_MATRIX2);
        }
        forwardMatrix2 = capability.sensorCapability.forwardMatrix2;

        if (capability.sensorCapability.colorFilterArrangement == null) {
            capability.sensorCapability.colorFilterArrangement = capability.sensorCapability.characteristics
                    .get(CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT);
        }
        colorFilterArrangement = capability.sensorCapability.colorFilterArrangement;

        // The AE compensation step comes from the control capability rather than the sensor
        // characteristics and is not cached here.
        Rational rational = capability.controlCapability.getAeCompensationStep();

        DngUtils.CamCapability camCapability =
                new DngUtils.CamCapability(blackLevelPattern,
                                           whiteLevel,
                                           colorTransform1,
                                           colorTransform2,
                                           calibrationTransform1,
                                           calibrationTransform2,
                                           referenceIlluminant1,
                                           referenceIlluminant2,
                                           forwardMatrix1,
                                           forwardMatrix2,
                                           colorFilterArrangement,
                                           rational);

        // Replaces any earlier metadata, since the method is public and may be called while
        // metadata is already loaded.
        mDngMetaData = DngUtils.getDngMetadataFromCaptureMetadata(captureMetadata, extraBundle, camCapability,
                                                  pictureSize);
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer buffer, ExtraBundle extraBundle) {
        // HEIC pictures are returned unchanged; DNG creation happens only in the JPEG path.
        return buffer;
    }

    @Override
    public synchronized ImageBuffer processPictureJpeg(ImageBuffer buffer, ExtraBundle extraBundle) {
        CLog.info(DNG_MANAGE_TAG, "processPicture E");

        // Without a raw buffer no DNG can be made, so the incoming picture is returned untouched
        // and no error is reported.
        ImageBuffer rawBuffer = extraBundle.get(ExtraBundle.RAW_BUFFER);
        if (rawBuffer == null) {
            Log.e(DNG_MANAGE_TAG.name, "processPicture X: fail - rawBuffer is NULL");
            return buffer;
        }

        // A missing dual camera mode counts as mode 1. Modes outside 1 to 5 leave
        // thumbnailSourceBuffer null, so such captures get a DNG without a thumbnail.
        Integer dualCameraMode = Optional.ofNullable(extraBundle.get(ExtraBundle.DUAL_CAMERA_MODE)).orElse(1);
        ImageBuffer thumbnailSourceBuffer = null;

        // Modes 1-2 take the thumbnail from the given buffer, modes 3-5 from a separate one.
        if (dualCameraMode == 1 || dualCameraMode == 2) {
            thumbnailSourceBuffer = buffer;
        } else if (dualCameraMode == 3 || dualCameraMode == 4 || dualCameraMode == 5) {
            thumbnailSourceBuffer = extraBundle.get(ExtraBundle.SECONDARY_BUFFER);
        }

        // Configuration runs only when no metadata is loaded. Otherwise this block is skipped.
        if (mDngMetaData == null) {
            // Rewinds the raw buffer so configuration reads it from the start, whatever earlier
            // nodes did with its position.
            rawBuffer.rewind();
            try {
                configureDngMetaData(rawBuffer, thumbnailSourceBuffer, extraBundle);
            } catch (RuntimeException e) {
                // On a configuration failure the half-built metadata and the bundle's buffers are
                // dropped before rethrowing. This keeps the next capture from inheriting stale
                // state.
                mDngMetaData = null;
                extraBundle.remove(ExtraBundle.RAW_BUFFER);
                if (dualCameraMode == 3 || dualCameraMode == 4 || dualCameraMode == 5) {
                    extraBundle.remove(ExtraBundle.SECONDARY_BUFFER);
                }
                throw e;
            }
        }

        // Example: a RAW_DATA_FORMAT extra of 1 stored by setRawDataFormat sends the linear
        // compression mode, DEFAULT when absent, and the frame quality, 100 when absent, before
        // the DNG is built.
        if (mRawDataFormat == 1) {
            PrivateMetadata.DngLinearCompressionMode linearCompressionMode =
                    Optional.ofNullable(extraBundle.get(ExtraBundle.DNG_LINEAR_COMPRESSION_MODE))
                            .orElse(PrivateMetadata.DngLinearCompressionMode.DEFAULT);
            Log.i(DNG_MANAGE_TAG.name,
                  "processPicture: linearCompressionMode = " + linearCompressionMode);
            nativeCall(NATIVE_COMMAND_SET_LINEAR_COMPRESSION_MODE, linearCompressionMode.value);
            nativeCall(NATIVE_COMMAND_SET_RAWFRAME_COMPRESSION_QUALITY,
                       Optional.ofNullable(extraBundle.get(ExtraBundle.RAWFRAME_COMPRESSION_QUALITY)).orElse(100));
        }

        DirectBuffer dngBuffer = null;
        try {
            // A native failure surfaces as InvalidOperationException; it is reported through
            // onError and null is returned.
            dngBuffer = makeDngBuffer(rawBuffer);
        } catch (InvalidOperationException e) {
            CLog.error(DNG_MANAGE_TAG, "processPicture X: fail - " + e);
            mNodeCallback.onError();
            return null;
        } finally {
            // Runs after success and failure alike, so metadata never carries over between
            // captures and the raw and secondary buffers leave the bundle once used.
            mDngMetaData = null;
            extraBundle.remove(ExtraBundle.RAW_BUFFER);
            if (dualCameraMode == 3 || dualCameraMode == 4 || dualCameraMode == 5) {
                extraBundle.remove(ExtraBundle.SECONDARY_BUFFER);
            }
        }
        // The native build can also return null without throwing; that is handled the same way as
        // an exception.
        if (dngBuffer == null) {
            Log.e(DNG_MANAGE_TAG.name, "processPicture X: failed to make dng");
            mNodeCallback.onError();
            return null;
        }

        Log.i(DNG_MANAGE_TAG.name, "processPicture X");
        // When a JPEG is also wanted, the DNG travels on in the bundle under DNG_BUFFER and the
        // JPEG continues down the chain. In modes 1 and 2 thumbnailSourceBuffer is the incoming
        // buffer, so both returns give back the JPEG. Only an unknown mode returns the DNG itself.
        if (isJpegRequested(extraBundle) == true) {
            extraBundle.put(ExtraBundle.DNG_BUFFER, ImageBuffer.duplicateOf(dngBuffer, rawBuffer.info));
            if (dualCameraMode == 1 || dualCameraMode == 2) {
                return thumbnailSourceBuffer;
            } else if (dualCameraMode == 3 || dualCameraMode == 4 || dualCameraMode == 5) {
                return buffer;
            } else {
                return ImageBuffer.duplicateOf(dngBuffer, rawBuffer.info);
            }
        }

        // Without a JPEG request the DNG, tagged with the raw buffer's image info, replaces the
        // picture in the chain.
        return ImageBuffer.duplicateOf(dngBuffer, rawBuffer.info);
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer buffer, ExtraBundle extraBundle) {
        // RAW, recovery, RGBA and YUV pictures also pass through unchanged.
        return buffer;
    }

    public ImageBuffer processPictureRecovery(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    public ImageBuffer processPictureRgba(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    @Override
    public synchronized void release() {
        // Drops the thumbnail and metadata references before the base class releases its own
        // resources.
        mThumbnailBuffer = null;
        mDngMetaData = null;

        super.release();
    }

    public synchronized void setDateTime(String dateTime, String subSecTime) {
        // The date setter throws InvalidOperationException, while the compression and
        // extra-metadata setters below throw IllegalArgumentException for the same
        // missing-metadata case.
        if (mDngMetaData == null) {
            throw new InvalidOperationException("setDateTime fail - dngMetaData is not loaded");
        }
        mDngMetaData.date_time = dateTime;
        mDngMetaData.sub_sec_time = subSecTime;
    }

    public synchronized void setDngCompressionType(Integer compressionType) {
        if (mDngMetaData == null) {
            throw new IllegalArgumentException(
                    "setDngCompressionType fail - dngMetaData is not loaded");
        }
        mDngMetaData.compression_type = compressionType;
    }

    public synchronized void setDngExtraMetadata(byte[] extraBytes) {
        if (mDngMetaData == null) {
            throw new IllegalArgumentException(
                    "setDngExtraMetadata fail - dngMetaData is not loaded");
        }
        mDngMetaData.dng_extra_metadata = extraBytes;
    }

    public synchronized void setRawDataFormat(Integer rawDataFormat) {
        // A null format keeps the previous value and sends nothing to the native side.
        if (rawDataFormat != null) {
            mRawDataFormat = rawDataFormat;
            nativeCall(NATIVE_COMMAND_SET_RAW_DATA_FORMAT, rawDataFormat);
        }
    }

    public synchronized void setThumbnailBuffer(DirectBuffer thumbnailBuffer, Size thumbSize,
                                                Size jpegThumbSize, DngUtils.ThumbnailType type) {
        // A null thumbnail skips every size check and metadata update, but still clears
        // mThumbnailBuffer through the assignment at the end.
        if (thumbnailBuffer != null) {
            ConditionChecker.checkNotNullWithMessage(thumbSize, "thumbnailSize");
            ConditionChecker.checkNotNullWithMessage(jpegThumbSize, "jpegThumbnailSize");

            if (mDngMetaData == null) {
                throw new InvalidOperationException(
                        "setThumbnailBuffer fail - dngMetaData is not loaded");
            }
            mDngMetaData.thumbnail_image_width = thumbSize.getWidth();
            mDngMetaData.thumbnail_image_height = thumbSize.getHeight();
            // A low-resolution YUV thumbnail records its computed NV21 size, while other types
            // record the buffer's capacity.
            if (type == DngUtils.ThumbnailType.LOW_RESOLUTION_YUV) {
                mDngMetaData.thumbnail_size = ImageUtils.getNV21BufferSize(thumbSize);
            } else {
                mDngMetaData.thumbnail_size = thumbnailBuffer.capacity();
            }
            mDngMetaData.thumbnail_type = type.value;

            mDngMetaData.thumbnail_jpeg_width = jpegThumbSize.getWidth();
            mDngMetaData.thumbnail_jpeg_height = jpegThumbSize.getHeight();
        }
        // Stored even when null, so a capture without a thumbnail also erases any earlier
        // thumbnail reference.
        mThumbnailBuffer = thumbnailBuffer;
    }

    public interface NodeCallback {
        void onError();
    }
}
