/*
 * Bundles what a camera device is set up with: preview and capture surfaces, preview and picture
 * formats, callback image size configurations, extra shot flags and a Parameters object.
 * Parameters keeps request values in a concurrent map keyed by SemCaptureRequest keys, seeded with
 * defaults on construction. Typed enum fields for some of the same settings sit beside the map.
 * equals and hashCode work over the surface, format, size and parameter fields, and toString hands
 * each present field to a RequestDumper.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import app.camera.config.RequestDumper;

import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceConfiguration {

    public enum MirrorOption {
        NONE(0),
        /**
         * 1 << 30 is 0x40000000, and 1 << 31 sets the int sign bit, giving -2147483648.
         */
        H_FLIP(1 << 30),
        V_FLIP(1 << 31);

        MirrorOption(int value) {
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceUsageType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PictureEncodeFormat {
    }

    public static class Parameters {
        /**
         * Raw-typed map from request keys to boxed values. ConcurrentHashMap rejects null values,
         * so every put needs a non-null value. Each key gets an Integer, Byte, Boolean or Long
         * below.
         */
        final public ConcurrentHashMap values;

        /**
         * Shared boxed zero and false values used to seed the map entries in the constructor.
         */
        public final Integer defaultInteger = 0;
        public final Byte defaultByte = 0;
        public final Boolean defaultBoolean = false;

        public enum CameraClient {
            CAMERA_CLIENT_SAMSUNG_DEFAULT,
            CAMERA_CLIENT_3RD_UNIHAL_DEFAULT,
            CAMERA_CLIENT_CAMERA_X,
            CAMERA_CLIENT_SAMSUNG_VIP_SDK,
            CAMERA_CLIENT_SAMSUNG_ATTACH,
            CAMERA_CLIENT_3RD_UNIHAL_VIP,
            CAMERA_CLIENT_3RD_UNIHAL_VIDEO,
            CAMERA_CLIENT_SAMSUNG_QR,
            CAMERA_CLIENT_3RD_UNIHAL_ALLOWLIST,
            CAMERA_CLIENT_3RD_UNIHAL_ALLOWLIST_LITE,
            CAMERA_CLIENT_EXECUTOR
        }

        public enum ExternalDeviceConnected {
            EXTERNAL_DEVICE_CONNECTED_NONE,
            EXTERNAL_DEVICE_CONNECTED_SMART_VIEW
        }

        public enum AdaptivePixelMode {
            MODE_ON,
            MODE_OFF
        }

        public enum StreamType {
            TYPE_FULL(0),
            TYPE_CROP(1);

            /**
             * Numeric code for the stream type. The constructor seeds STREAM_TYPE with 0, which
             * equals TYPE_FULL.code.
             */
            public final int code;

            StreamType(int code) {
                this.code = code;
            }
        }

        public enum SsmShotMode {
            MODE_UNKNOWN(0),
            MODE_MULTI(1),
            MODE_SINGLE(2),
            MODE_MULTI_FRC(3),
            MODE_SINGLE_FRC(4);

            public final int code;

            SsmShotMode(int code) {
                this.code = code;
            }
        }

        public enum RecordingDrMode {
            MODE_SDR(0, "sdr"),
            MODE_HDR10_PLUS(1, "hdr10"),
            MODE_3HDR(2, "3hdr"),
            MODE_HLG(3, "hlg"),
            MODE_HDR10(4, "hdr10"),
            MODE_LOG10(5, "log10");

            public final String label;
            RecordingDrMode(int code, String label) {
                this.label = label;
            }
        }

        public enum ColorSpaceMode {
            MODE_SRGB(0),
            MODE_DISPLAY_P3_PHOTO(1),
            MODE_DISPLAY_P3_VIDEO(2),
            MODE_BT2020_VIDEO(3);

            public final int code;

            ColorSpaceMode(int code) {
                this.code = code;
            }
        }

        /**
         * These final fields are set once in the constructor and are separate from their map
         * entries. Reading them does not reflect later writes to the map.
         */
        public final Boolean alternateBoolean;
        public final RecordingDrMode recordingDrMode;
        public final SsmShotMode ssmShotMode;

        public enum SensorFlipMode {
            FLIP_MODE_NONE(0),
            FLIP_MODE_HORIZONTAL(1),
            FLIP_MODE_VERTICAL(2),
            FLIP_MODE_HORIZONTAL_VERTICAL(3),
            FLIP_MODE_PHYSICAL_HORIZONTAL(4),
            FLIP_MODE_PHYSICAL_VERTICAL(8);

            /**
             * Flip values 1 and 2 are separate bits and 3 is their combination. The physical modes
             * use bits 4 and 8.
             */
            public final int value;

            private SensorFlipMode(int mode) {
                value = mode;
            }
        }

        /**
         * Mutable, but assigning a new stream type does not by itself rewrite the STREAM_TYPE map
         * entry.
         */
        public StreamType streamType;

        public final void setSensorFlipMode(SensorFlipMode mode) {
            // Stores the int value rather than the enum, e.g. FLIP_MODE_HORIZONTAL_VERTICAL puts
            // 3, replacing any earlier entry. The constructor gives this key no default, so it is
            // absent until this is called. A null mode throws on mode.value.
            values.put(SemCaptureRequest.SENSOR_FLIP_MODE, mode.value);
        }

        public ColorSpaceMode colorSpaceMode;

        /**
         * Seeds each listed key so reads find a value from the start. Field initializers run
         * before this body, which is why defaultInteger and the other defaults are already
         * non-null here.
         */
        public Parameters() {
            values = new ConcurrentHashMap();
            values.put(SemCaptureRequest.FAST_CAPTURE_OPTION, defaultInteger);
            values.put(SemCaptureRequest.RECORDING_EXTRA_MODE, defaultInteger);
            values.put(SemCaptureRequest.SW_VIDEO_STABILIZATION, defaultByte);
            values.put(SemCaptureRequest.SUPER_SLOW_MOTION_TRIGGER, defaultBoolean);
            // alternateBoolean is final, so the dual-camera-disable default is fixed once the object
            // is built.
            alternateBoolean = defaultBoolean;
            // Must come after alternateBoolean is assigned; reading a blank final before
            // assignment does not compile.
            values.put(SemCaptureRequest.DUAL_CAMERA_DISABLE, alternateBoolean);
            recordingDrMode = RecordingDrMode.MODE_SDR;
            values.put(SemCaptureRequest.RANGE_SENSOR_MODE, defaultInteger);
            // The enum field defaults match their map entries: TYPE_FULL, MODE_UNKNOWN and
            // MODE_SRGB all have code 0, the same as defaultInteger.
            ssmShotMode = SsmShotMode.MODE_UNKNOWN;
            values.put(SemCaptureRequest.SSM_SHOT_MODE, defaultInteger);
            streamType = StreamType.TYPE_FULL;
            values.put(SemCaptureRequest.STREAM_TYPE, defaultInteger);
            values.put(SemCaptureRequest.EXTERNAL_DEVICE_CONNECTED, defaultInteger);
            colorSpaceMode = ColorSpaceMode.MODE_SRGB;
            values.put(SemCaptureRequest.COLOR_SPACE_MODE, defaultInteger);
            // Seeded with a Long zero, unlike the Integer defaults used for the other numeric
            // keys.
            values.put(SemCaptureRequest.SPECIAL_IMAGE_QUALITY_POLICY, 0L);
            values.put(SemCaptureRequest.ADAPTIVE_MODE, defaultInteger);
            values.put(SemCaptureRequest.EXTERNAL_LENS_TYPE, defaultInteger);
        }
    }

    /**
     * Public, mutable fields with no initial values. References start null and ints start 0 until
     * the caller sets them.
     */
    public SurfaceData surfaceData;
    public Surface previewSurface;
    public Surface captureSurface;
    public int previewFormat;
    @PictureEncodeFormat
    public int pictureEncodeFormat;
    public PreviewCbImgSizeConfig previewCbImgSizeConfig;
    public PreviewCbImgSizeConfig secondPreviewCbImgSizeConfig;
    public PicCbImgSizeConfig picCbImgSizeConfig;
    public PicCbImgSizeConfig secondPicCbImgSizeConfig;
    public Parameters parameters;
    public int extraShotInfo;

    public DeviceConfiguration() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof DeviceConfiguration) {
            DeviceConfiguration other = (DeviceConfiguration) obj;
            // Every listed field must match, and Objects.equals treats two nulls as equal.
            // Parameters does not override equals, so parameters match only when both refer to the
            // same instance or both are null.
            if (Objects.equals(this.surfaceData, other.surfaceData) &&
                    Objects.equals(this.previewSurface, other.previewSurface) &&
                    Objects.equals(this.captureSurface, other.captureSurface) &&
                    Objects.equals(this.previewCbImgSizeConfig, other.previewCbImgSizeConfig) &&
                    Objects.equals(this.secondPreviewCbImgSizeConfig, other.secondPreviewCbImgSizeConfig) &&
                    Objects.equals(this.picCbImgSizeConfig, other.picCbImgSizeConfig) &&
                    Objects.equals(this.secondPicCbImgSizeConfig, other.secondPicCbImgSizeConfig) &&
                    this.previewFormat == other.previewFormat &&
                    this.pictureEncodeFormat == other.pictureEncodeFormat &&
                    this.extraShotInfo == other.extraShotInfo &&
                    Objects.equals(this.parameters, other.parameters)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Includes every field that equals compares, so configurations that are equal hash alike.
        return Objects.hash(surfaceData, (SurfaceData) null, (SurfaceData) null,
                previewSurface, (Surface) null, captureSurface,
                (Surface) null, (Surface) null, (Surface) null, (Surface) null,
                previewFormat,
                pictureEncodeFormat,
                previewCbImgSizeConfig,
                secondPreviewCbImgSizeConfig,
                picCbImgSizeConfig,
                secondPicCbImgSizeConfig,
                parameters,
                extraShotInfo);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Each non-null field goes to a RequestDumper with a numeric argument, which appends to
        // the shared builder. Null fields add nothing.
        Optional.ofNullable(surfaceData).ifPresent(new RequestDumper(sb,2));
        Optional.ofNullable(null).ifPresent(new RequestDumper(sb,13));
        Optional.ofNullable(null).ifPresent(new RequestDumper(sb,14));
        Optional.ofNullable(previewSurface).ifPresent(new RequestDumper(sb, 15));
        Optional.ofNullable(null).ifPresent(new RequestDumper(sb, 16));
        Optional.ofNullable(captureSurface).ifPresent(new RequestDumper(sb,3));
        Optional.ofNullable(null).ifPresent(new RequestDumper(sb,4));
        Optional.ofNullable(null).ifPresent(new RequestDumper(sb,5));
        Optional.ofNullable(null).ifPresent(new RequestDumper(sb,6));
        Optional.ofNullable(null).ifPresent(new RequestDumper(sb,7));
        // pictureEncodeFormat is appended in decimal, with Locale.UK fixing the digit style.
        sb.append(String.format(Locale.UK, ", pictureEncodeFormat = %d", pictureEncodeFormat));
        Optional.ofNullable(previewCbImgSizeConfig).ifPresent(new RequestDumper(sb,8));
        Optional.ofNullable(secondPreviewCbImgSizeConfig).ifPresent(new RequestDumper(sb,9));
        Optional.ofNullable(picCbImgSizeConfig).ifPresent(new RequestDumper(sb,10));
        Optional.ofNullable(secondPicCbImgSizeConfig).ifPresent(new RequestDumper(sb,11));
        // Upper-case hex without padding, so 26 appears as 0x1A.
        sb.append(String.format(Locale.UK, ", extraShotInfo = 0x%X", extraShotInfo));
        Optional.ofNullable(parameters).ifPresent(new RequestDumper(sb,12));
        return sb.toString();
    }
}
