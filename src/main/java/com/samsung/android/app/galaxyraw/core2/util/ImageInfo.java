package com.samsung.android.app.galaxyraw.core2.util;

import android.hardware.camera2.CaptureResult;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;

import java.util.Locale;
import java.util.function.Consumer;

/**
 * A class that holds image information {@link Size}, {@link ImgFormat}, timestamp, and
 * related {@link CaptureMetadata}
 */
public class ImageInfo {

    /**
     * Every field has a default that clear() must reproduce and copyFrom() must carry. A new field
     * needs all three places updated.
     */
    public Size size = null;
    public ImgFormat format = ImgFormat.UNKNOWN;
    public long timestamp = 0;
    public CaptureMetadata captureMetadata = null;
    public byte[] extraDebugInfo = null;
    public String physicalId = null;

    /**
     * Specifies how an image has been captured
     * <p>The camera module for image capture differs according to the specified CameraUsage</p>
     */
    public enum CameraUsage {
        MAIN_CAM,
        SUB_CAM,
    }
    public ImageInfo.CameraUsage cameraUsage = ImageInfo.CameraUsage.MAIN_CAM;
    public String cameraId = null;
    public PictureDataInfo.PicType picType = PictureDataInfo.PicType.UNDEFINED;
    public int streamOption = 0;
    public StrideInfo strideInfo = null;

    /**
     * Creates and returns an ImageInfo whose initial state is determined by the given configuration
     *
     * @param builder Consumer&lt;{@link ImageInfo}&gt; A configuration used for creating
     *                  a new ImageInfo
     * @return a new ImageInfo
     */
    public static ImageInfo create(Consumer<ImageInfo> builder) {
        // The builder runs on a fresh default instance; anything it leaves unset keeps its
        // default.
        final ImageInfo imageInfo = new ImageInfo();
        builder.accept(imageInfo);
        return imageInfo;
    }

    /**
     * Creates and returns a copy of the given ImageInfo with a modification configured by the given
     * Consumer
     *
     * @param peer {@link ImageInfo}. A target ImageInfo which will be copied
     * @param matcher Consumer&lt;{@link ImageInfo}&gt; A configuration of modification. A
     *                  Consumer that modifies the copy
     * @return A copy of the given ImageInfo with a modification configured by the given
     * Consumer
     */
    public static ImageInfo copyAndModify(ImageInfo peer, Consumer<ImageInfo> matcher) {
        final ImageInfo newInfo = new ImageInfo();
        // The copy is made before the matcher runs, so the matcher's changes override copied
        // values and never touch peer.
        newInfo.copyFrom(peer);
        matcher.accept(newInfo);
        return newInfo;
    }

    /**
     * Clears this ImageInfo to its initial state (as a result of the initial construction)
     */
    public final void clear() {
        size = null;
        format = ImgFormat.UNKNOWN;
        timestamp = 0;
        captureMetadata = null;
        extraDebugInfo = null;
        physicalId = null;
        cameraUsage = ImageInfo.CameraUsage.MAIN_CAM;
        cameraId = null;
        picType = PictureDataInfo.PicType.UNDEFINED;
        streamOption = 0;
        strideInfo = null;
    }

    /**
     * Makes this an exact copy of the given builder
     *
     * @param builder {@link ImageInfo} A target builder that will be copied
     */
    public final void copyFrom(ImageInfo builder) {
        // size and extraDebugInfo get new objects; captureMetadata, the strings and enums are
        // shared by reference. A null builder throws NullPointerException.
        size = (builder.size == null) ? null : new Size(builder.size.getWidth(), builder.size.getHeight());

        format = builder.format;
        timestamp = builder.timestamp;
        captureMetadata = builder.captureMetadata;
        extraDebugInfo = (builder.extraDebugInfo == null) ? null : builder.extraDebugInfo.clone();
        physicalId = builder.physicalId;
        cameraUsage = builder.cameraUsage;
        cameraId = builder.cameraId;
        picType = builder.picType;
        streamOption = builder.streamOption;
        // strideInfo goes through StrideInfo.wrap, the same path setStrideInfo and getStrideInfo
        // use.
        strideInfo = StrideInfo.wrap(builder.strideInfo);
    }

    public final CaptureMetadata getCaptureMetadata() {
        return captureMetadata;
    }

    public final CaptureResult getCaptureResult() {
        // Null when no captureMetadata is attached.
        return captureMetadata == null ? null : captureMetadata.resultHolder.getCaptureResult();
    }

    public final ImgFormat getFormat() {
        return format;
    }

    public final StrideInfo getStrideInfo() {
        return strideInfo == null ? null : StrideInfo.wrap(strideInfo);
    }

    public final void appendExtraDebugInfo(byte[] extra) {
        // Null or empty input leaves extraDebugInfo unchanged, including leaving it null.
        if (extra == null || extra.length == 0) {
            return;
        }

        if (extraDebugInfo == null) {
            // The first append clones, so the caller's array is never stored.
            extraDebugInfo = extra.clone();
        } else {
            // New bytes go after existing ones: 10 existing plus 4 new gives a 14-byte array with
            // the new bytes at indices 10 to 13.
            final byte[] newExtraDebugInfo = new byte[extraDebugInfo.length + extra.length];
            System.arraycopy(extraDebugInfo, 0, newExtraDebugInfo, 0, extraDebugInfo.length);
            System.arraycopy(extra, 0, newExtraDebugInfo, extraDebugInfo.length, extra.length);
            extraDebugInfo = newExtraDebugInfo;
        }
    }

    public final void setFormatCode(int formatCode) {
        this.format = ImgFormat.fromCode(formatCode);
    }

    public final void setSize(Size size) {
        // Stores a new Size; a null size throws NullPointerException.
        this.size = new Size(size.getWidth(), size.getHeight());
    }

    public final void setStrideInfo(StrideInfo strideInfo) {
        this.strideInfo = StrideInfo.wrap(strideInfo);
    }

    public final String describe() {
        return String.format(Locale.UK, "size(%s), format(%s), timeStamp(%d), %s",
                size, format, timestamp, strideInfo);
    }

    /**
     * Returns a String representation of this ImageInfo
     *
     * @return a String representation of this ImageInfo
     */
    @Override
    public final String toString() {
        return String.format(
                Locale.UK,
                "ImageInfo - size(%s), format(%s), timeStamp(%d), CaptureMetadata(%s), " +
                        "extraDebugInfoApp4(%s), cameraId(%s), physicalId(%s), picType(%s), " +
                        "streamOption(%d), %s",
                size, format, timestamp, captureMetadata,
                (extraDebugInfo == null) ? "null" : "length " + extraDebugInfo.length,
                cameraId,
                physicalId, picType, streamOption,
                strideInfo
        );
    }

}
