/*
 * Builds a DngMetadata record of DNG tag values for one raw capture from per-frame
 * CaptureMetadata, fixed CamCapability properties and, for a GalleryBundle, gallery extras.
 * getDngMetadataFromCaptureMetadata writes the image and crop size, then runs every
 * SetDngMetadataExecutor in metadataExecutors, and each one fills its own fields. Any step
 * returning false makes the build return null. So a missing device name, noise profile, exposure
 * time, f-number, ISO, compensation index or flash state, or an uneven black level, means no
 * record. The orientation tables and the RGB-conversion flag are static and are filled once at
 * class load.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.RggbChannelVector;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Rational;
import android.util.Size;
import android.util.SparseIntArray;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@RequiredCaptureMetadata(keys = {CaptureMetadataKey.SENSOR_NEUTRAL_COLOR_POINT, CaptureMetadataKey.SENSOR_NOISE_PROFILE})
public class DngUtils {
    public static final CLog.Tag logTag = new CLog.Tag("DngUtils");

    // Maps a rotation in degrees to its TIFF/EXIF Orientation code: 0 to 1, 90 to 6, 180 to 3 and
    // 270 to 8. Only these four keys exist, and SparseIntArray.get returns 0 for any other key.
    public static final SparseIntArray dngOrientationMap;
    public static final SparseIntArray dngOrientationMapAlt;
    // Holds the flip codes of dngOrientationMapAlt shifted by 180 degrees: the entry for d equals
    // the Alt entry for (d + 180) % 360, so 0 gives 4, just as Alt gives 4 for 180.
    public static final SparseIntArray dngOrientationMapMirrored;

    // Read once from the device floating features during class initialization, and fixed for the
    // life of the process.
    public static final boolean isRgbConversionSupported;

    static {
        dngOrientationMap = new SparseIntArray();
        // Keys go in ascending order, which SparseIntArray.append handles as a plain tail insert.
        dngOrientationMap.append(0, 1);
        dngOrientationMap.append(90, 6);
        dngOrientationMap.append(180, 3);
        dngOrientationMap.append(270, 8);

        // Take mirroring into account, first horizontal flip, then rotation
        dngOrientationMapAlt = new SparseIntArray();
        dngOrientationMapAlt.append(0, 2);
        dngOrientationMapAlt.append(90, 7);
        dngOrientationMapAlt.append(180, 4);
        dngOrientationMapAlt.append(270, 5);

        dngOrientationMapMirrored = new SparseIntArray();
        dngOrientationMapMirrored.append(0, 4);
        dngOrientationMapMirrored.append(90, 5);
        dngOrientationMapMirrored.append(180, 2);
        dngOrientationMapMirrored.append(270, 7);

        isRgbConversionSupported = FloatingFeatureUtils.getBooleanFeature("SEC_FLOATING_FEATURE_CAMERA_SUPPORT_PRO_RGB_CONVERSION");
    }

    // One metadata step. It reads from the capture result, the extra bundle or the capability, and
    // writes into dngMeta. It returns false only when the whole DNG record must be dropped.
    @FunctionalInterface
    public interface SetDngMetadataExecutor {
        boolean execute(CaptureMetadata metadata, ExtraBundle ext, CamCapability capability, DngMetadata dngMeta);
    }

    // Raw-typed map from a step name to its executor, filled by a double-brace anonymous HashMap
    // subclass. The names are only labels, since the build walks the values. HashMap gives the
    // steps no defined order, and the result does not depend on order because no two steps write
    // the same field.
    public static final Map metadataExecutors = new HashMap<String, SetDngMetadataExecutor>() {{
        put("deviceName", (metadata, ext, cap, dngMeta) -> {
            String model = Build.MODEL;
            // A null or empty model fails the whole build, so no record exists without a device
            // name.
            if (TextUtils.isEmpty(model)) {
                CLog.e(logTag, "Device model is empty.");
                return false;
            }

            dngMeta.deviceName = model;
            return true;
        });

        put("orientation", (metadata, ext, cap, dngMeta) -> {
            // Always writes code 1, the 0-degree entry, which is the same value DngMetadata starts
            // with; rotation is not read from the capture here.
            DngMetadata.setOrientation(dngMeta, dngOrientationMap.get(0));
            return true;
        });

        put("captureTime", (metadata, ext, cap, dngMeta) -> {
            // Set date/time meta-data.
            Long captureTime = metadata.get(CaptureMetadataKey.SENSOR_TIMESTAMP);

            // A missing timestamp is allowed and leaves date_time and sub_sec_time null; when
            // present, both strings come from the same timestamp.
            if (captureTime != null) {
                dngMeta.date_time = Utils.formatDateTimeString(captureTime);
                dngMeta.sub_sec_time = Utils.formatDateTimeStringMillis(captureTime);
            }
            return true;
        });

        put("blackLevel", (metadata, ext, cap, dngMeta) -> {
            // Set camera black level.
            BlackLevelPattern bl = cap.blackLevelPattern;
            // Without a pattern the tag is skipped and the step passes.
            if (bl != null) {
                int[] blackLevels = Utils.blackLevelPatternToArray(bl);
                // The pattern is stored before the check, but a failing check makes the build
                // return null, so that record is discarded anyway.
                DngMetadata.setBlackLevelRepeat(dngMeta, blackLevels);
                for (int i = 0; i < blackLevels.length; i++) {
                    // Every entry must equal the first: {64, 64, 64, 64} passes, while {64, 64,
                    // 65, 64} returns false at index 2.
                    if (blackLevels[i] != blackLevels[0]) {
                        return false;
                    }
                }
            }
            return true;
        });

        put("whiteLevel", (metadata, ext, cap, dngMeta) -> {
            //  Set camera maximum white level.
            if (cap.maxWhiteLevel != null) {
                // Unboxed only after the null check; when absent, white_level keeps
                // Integer.MIN_VALUE.
                int maxWhiteLevel = cap.maxWhiteLevel;
                DngMetadata.setWhiteLevel(dngMeta, maxWhiteLevel);
            }
            return true;
        });

        // Each matrix is optional and set on its own, so a capability with only transform 1 yields
        // color_matrix1 and leaves color_matrix2 null. The calibration and forward steps below
        // follow the same pattern.
        put("colorMatrix", (metadata, ext, cap, dngMeta) -> {
            //  Set color matrix 1/2.
            if (cap.colorTransform1 != null) {
                DngMetadata.setColorMatrix1(dngMeta, Utils.colorSpaceTransformToArray(cap.colorTransform1));
            }

            if (cap.colorTransform2 != null) {
                DngMetadata.setColorMatrix2(dngMeta, Utils.colorSpaceTransformToArray(cap.colorTransform2));
            }
            return true;
        });

        put("colorCalibration", (metadata, ext, cap, dngMeta) -> {
            //  Set camera calibration transform 1/2.
            if (cap.calibrationTransform1 != null) {
                DngMetadata.setCameraCalibration1(dngMeta, Utils.colorSpaceTransformToArray(cap.calibrationTransform1));
            }

            if (cap.calibrationTransform2 != null) {
                DngMetadata.setCameraCalibration2(dngMeta, Utils.colorSpaceTransformToArray(cap.calibrationTransform2));
            }
            return true;
        });

        put("neutralColorPoint", (metadata, ext, cap, dngMeta) -> {
            //  Set the white balance to as-shot white balance.
            RggbChannelVector rggbNeutralVector = metadata.get(CaptureMetadataKey.SENSOR_NEUTRAL_COLOR_POINT);
            // The neutral point is optional per frame; without it, as_shot_neutral stays null.
            if (rggbNeutralVector != null) {
                int[] neutralColor = Utils.rggbChannelVectorToArray255(rggbNeutralVector);
                DngMetadata.setAsShotNeutral(dngMeta, neutralColor);
            }
            return true;
        });

        // Illuminant 1 is taken from the capability when present, while illuminant 2 is always set
        // to D65 whatever the device reports.
        put("illuminati", (metadata, ext, cap, dngMeta) -> {
            // Set calibration illuminants.
            if (cap.illuminant1 != null) {
                DngMetadata.setCalibrationIlluminant1(dngMeta, cap.illuminant1);
            }

            DngMetadata.setCalibrationIlluminant2(dngMeta, CameraCharacteristics.SENSOR_REFERENCE_ILLUMINANT1_D65);
            return true;
        });

        put("noiseProfile", (metadata, ext, cap, dngMeta) -> {
            // Set noise profile.
            Pair<Double, Double>[] pairs = metadata.get(CaptureMetadataKey.SENSOR_NOISE_PROFILE);
            // A null noise profile fails the whole build.
            if (pairs == null) {
                return false;
            }

            // Only the first and last pairs are read, so a non-null array needs at least one pair;
            // with exactly one pair, its values appear twice.
            double[] doubles = Utils.pairDoubletoDoubleArray(pairs[0]);
            double[] doublesLast = Utils.pairDoubletoDoubleArray(pairs[pairs.length - 1]);

            // The converted arrays sit end to end. If each conversion yields two values, first
            // pair (a, b) and last pair (c, d) give {a, b, c, d}.
            int noiseProfileLength = doubles.length + doublesLast.length;
            double[] noiseProfile = new double[noiseProfileLength];
            System.arraycopy(doubles, 0, noiseProfile, 0, doubles.length);
            System.arraycopy(doublesLast, 0, noiseProfile, doubles.length, doublesLast.length);
            DngMetadata.setNoiseProfile(dngMeta, noiseProfile);
            return true;
        });

        put("forwardTransform", (metadata, ext, cap, dngMeta) -> {
            // Set forward matrix 1/2.

            if (cap.forwardTransform1 != null) {
                DngMetadata.setForwardMatrix1(dngMeta, Utils.colorSpaceTransformToArray(cap.forwardTransform1));
            }

            if (cap.forwardTransform2 != null) {
                DngMetadata.setForwardMatrix2(dngMeta, Utils.colorSpaceTransformToArray(cap.forwardTransform2));
            }
            return true;
        });

        put("focalLength", (metadata, ext, cap, dngMeta) -> {
            if (cap.focalLength != null) {
                // Unboxed after the null check, and logged at info level before it is stored.
                int focalLength = cap.focalLength;
                CLog.i(logTag, "FOCAL_LENGTH : set to dngMetaData - " + focalLength);
                DngMetadata.setFocalLength(dngMeta, focalLength);
            }
            return true;
        });

        put("focalLengthIn35mm", (metadata, ext, cap, dngMeta) -> {
            Integer focalLengthInMm35 = metadata.get(CaptureMetadataKey.LENS_INFO_FOCAL_LENGTH_IN_35MM_FILM);
            // Optional; without it, focal_length_in_35mm keeps Integer.MIN_VALUE.
            if (focalLengthInMm35 != null) {
                CLog.i(logTag, "FOCAL_LENGTH_IN_35MM : set to dngMetaData - " + focalLengthInMm35);
                DngMetadata.setFocalLengthIn35mm(dngMeta, focalLengthInMm35);
            }
            return true;
        });

        put("colorFilterArrangement", (metadata, ext, cap, dngMeta) -> {
            if (cap.filterArrangement != null) {
                // The Byte is unboxed and widened to int; without it, cfa_pattern keeps
                // Integer.MIN_VALUE.
                DngMetadata.setCfaPattern(dngMeta, cap.filterArrangement);
            }
            return true;
        });

        put("exposureTime", (metadata, ext, cap, dngMeta) -> {
            // Set remaining metadata.
            Long exposure = metadata.get(CaptureMetadataKey.SENSOR_EXPOSURE_TIME);
            // Exposure time is required: without it the build returns null.
            if (exposure == null) {
                return false;
            }

            if (exposure != null) {
                // Stored as a rational in seconds: microseconds over 1,000,000.
                int[] exposureTime = new int[] { (int) (exposure / 1000), 1000000 };
                DngMetadata.setExposureTime(dngMeta, exposureTime);
            }
            return true;
        });

        put("fNumber", (metadata, ext, cap, dngMeta) -> {
            Float fNumber = metadata.get(CaptureMetadataKey.LENS_APERTURE);
            // The aperture is required, like the ISO and the flash state below.
            if (fNumber == null) {
                return false;
            }
            if (fNumber != null) {
                // The f-number is scaled by 100 and truncated, so 2.4 is stored as 240.
                DngMetadata.setFNumber(dngMeta, (int) (fNumber.floatValue() * 100));
            }
            return true;
        });

        put("iso", (metadata, ext, cap, dngMeta) -> {
            Integer sensitivity = metadata.get(CaptureMetadataKey.SENSOR_SENSITIVITY);
            if (sensitivity == null) {
                return false;
            }

            if (sensitivity != null) {
                // The sensitivity is stored as reported, with no scaling.
                DngMetadata.setIso(dngMeta, sensitivity.intValue());
            }
            return true;
        });

        put("exposureCompensation", (metadata, ext, cap, dngMeta) -> {
            Integer exposureCompensationIndex = metadata.get(CaptureMetadataKey.CONTROL_AE_EXPOSURE_COMPENSATION);
            // A missing index fails the build, but a missing step size only skips the tag, leaving
            // exposure_compensation at NaN.
            if (exposureCompensationIndex == null) {
                return false;
            }
            if (exposureCompensationIndex != null && cap.exposureCompensationStep != null) {
                // The index counts steps, so index -3 with a step of 1/3 gives about -1.0.
                float value = exposureCompensationIndex * cap.exposureCompensationStep.floatValue();
                if (DebugUtils.isDebugBuild()) {
                    CLog.i(logTag, "value " + value + ", index " + exposureCompensationIndex);
                }
                DngMetadata.setExposureCompensation(dngMeta, value);
            }
            return true;
        });

        put("latitude", (metadata, ext, cap, dngMeta) -> {
            // Only a GalleryBundle supplies a latitude; any other bundle, or a missing value,
            // leaves 0.0 and the step still passes. No step here sets longitude or altitude.
            if (ext instanceof GalleryBundle) {
                Double latitude = ext.get(GalleryBundle.KEY_DOUBLE_LATITUDE);
                if (latitude != null) {
                    DngMetadata.setLatitude(dngMeta, latitude.doubleValue());
                }
            }
            return true;
        });

        put("makerNote", (metadata, ext, cap, dngMeta) -> {
            if (ext instanceof GalleryBundle) {
                // Stored as returned, so maker_note may be null; nothing is checked and the step
                // always passes.
                dngMeta.maker_note = ext.get(GalleryBundle.KEY_BYTE_MAKER_NOTE);
            }
            return true;
        });

        put("flashState", (metadata, ext, cap, dngMeta) -> {
            Integer flashState = metadata.get(CaptureMetadataKey.FLASH_STATE);
            if (flashState == null) {
                return false;
            }
            if (flashState != null) {
                DngMetadata.setFlashState(dngMeta, flashState);
            }
            return true;
        });
    }};

    /**
     * Builds the DNG metadata for an image of the given size; returns null if any executor fails.
     */
    public static DngMetadata getDngMetadataFromCaptureMetadata(CaptureMetadata metadata, ExtraBundle ext,
            CamCapability capability, Size size) {
        CLog.v(logTag, "getDngMetadataFromCaptureMetadata");
        DngMetadata dngMeta = new DngMetadata();
        // Size fields are written before any step runs, and the crop size is the full image size,
        // e.g. {4000, 3000} for a 4000x3000 frame.
        DngMetadata.setImageWidth(dngMeta, size.getWidth());
        DngMetadata.setImageHeight(dngMeta, size.getHeight());
        DngMetadata.setCropSize(dngMeta, new int[]{size.getWidth(), size.getHeight()});
        // The first step returning false ends the loop with null, so steps later in HashMap order
        // may never run and the partly filled record is dropped.
        for (Map.Entry entry : (Set<Map.Entry>) metadataExecutors.entrySet()) {
            if (!((SetDngMetadataExecutor) entry.getValue()).execute(metadata, ext, capability, dngMeta)) {
                return null;
            }
        }
        return dngMeta;
    }

    // Integer codes kept in DngMetadata.thumbnail_type, which starts as LOW_RESOLUTION_YUV's 0.
    public enum ThumbnailType {
        LOW_RESOLUTION_YUV(0),
        FULL_RESOLUTION_JPEG(1);

        public final int value;

        ThumbnailType(int value) {
            this.value = value;
        }
    }

    // Immutable set of fixed sensor and lens properties read by the steps. Any field may be null;
    // every step that reads one then skips its tag instead of failing.
    public static class CamCapability {
        public final BlackLevelPattern blackLevelPattern;
        public final Integer maxWhiteLevel;
        public final ColorSpaceTransform calibrationTransform1;
        public final ColorSpaceTransform calibrationTransform2;
        public final ColorSpaceTransform colorTransform1;
        public final ColorSpaceTransform colorTransform2;
        public final Integer illuminant1;
        public final Byte filterArrangement;
        public final ColorSpaceTransform forwardTransform1;
        public final ColorSpaceTransform forwardTransform2;
        public final Integer focalLength;
        public final Rational exposureCompensationStep;

        public CamCapability(BlackLevelPattern blackLevelPattern, Integer maxWhiteLevel,
                ColorSpaceTransform calibrationTransform1, ColorSpaceTransform calibrationTransform2,
                ColorSpaceTransform colorTransform1, ColorSpaceTransform colorTransform2, Integer illuminant1,
                Byte filterArrangement, ColorSpaceTransform forwardTransform1, ColorSpaceTransform forwardTransform2,
                Integer focalLength, Rational exposureCompensationStep) {
            this.blackLevelPattern = blackLevelPattern;
            this.maxWhiteLevel = maxWhiteLevel;
            this.calibrationTransform1 = calibrationTransform1;
            this.calibrationTransform2 = calibrationTransform2;
            this.colorTransform1 = colorTransform1;
            this.colorTransform2 = colorTransform2;
            this.illuminant1 = illuminant1;
            this.filterArrangement = filterArrangement;
            this.forwardTransform1 = forwardTransform1;
            this.forwardTransform2 = forwardTransform2;
            this.focalLength = focalLength;
            this.exposureCompensationStep = exposureCompensationStep;
        }

    }

    /**
     * Values of the tags used to build a DNG, filled in by the {@link SetDngMetadataExecutor}s.
     */
    public static class DngMetadata {
        public String deviceName;

        /**
         * Public and preset to 1; there is no setter, so callers assign it directly.
         */
        public int compression_type = 1;

        private int image_width = 0;
        private int image_height = 0;
        private int[] crop_size;

        /**
         * Starts as code 1, the 0-degree entry; the static table is filled before any record can
         * be created.
         */
        private int orientation = dngOrientationMap.get(0);

        private int[] black_level_repeat;
        /**
         * These values mark a tag that no step has set: Integer.MIN_VALUE here and in the other
         * int tags, NaN for exposure_compensation, and null for arrays and strings.
         */
        private int white_level = Integer.MIN_VALUE;

        private int[] color_matrix1;
        private int[] color_matrix2;

        private int calibration_illuminant1 = Integer.MIN_VALUE;
        private int calibration_illuminant2 = Integer.MIN_VALUE;
        private int[] camera_calibration1;
        private int[] camera_calibration2;

        private int[] as_shot_neutral;

        private double[] noise_profile;

        private int[] forward_matrix1;
        private int[] forward_matrix2;

        private int cfa_pattern = Integer.MIN_VALUE;

        private int iso = Integer.MIN_VALUE;
        private int[] exposureTime;
        private int fnumber = Integer.MIN_VALUE;
        private float exposure_compensation = Float.NaN;

        private int focal_length = Integer.MIN_VALUE;
        private int focal_length_in_35mm = Integer.MIN_VALUE;

        /**
         * Thumbnail fields are public and untouched by the steps; they start at zero, with the YUV
         * type.
         */
        public int thumbnail_image_width = 0;
        public int thumbnail_image_height = 0;
        public int thumbnail_size = 0;
        public int thumbnail_jpeg_width = 0;
        public int thumbnail_jpeg_height = 0;
        public int thumbnail_type = ThumbnailType.LOW_RESOLUTION_YUV.value;

        /**
         * Location values default to 0.0 rather than to an unset marker.
         */
        private double latitude = 0.0;
        private double longitude = 0.0;
        private double altitude = 0.0;

        public String date_time;
        public String sub_sec_time;

        private int flash_state = Integer.MIN_VALUE;

        public byte[] maker_note;

        public byte[] dng_extra_metadata;

        public static void setImageWidth(DngMetadata m, int image_width) {
            m.image_width = image_width;
        }

        public static void setImageHeight(DngMetadata m, int image_height) {
            m.image_height = image_height;
        }

        /**
         * Stores the array itself, not a copy, as every array setter here does, so later writes to
         * the caller's array show in the record.
         */
        public static void setCropSize(DngMetadata m, int[] crop_size) {
            m.crop_size = crop_size;
        }

        public static void setOrientation(DngMetadata m, int orientation) {
            m.orientation = orientation;
        }

        public static void setWhiteLevel(DngMetadata m, int white_level) {
            m.white_level = white_level;
        }

        public static void setFNumber(DngMetadata m, int fnumber) {
            m.fnumber = fnumber;
        }

        public static void setFocalLength(DngMetadata m, int focal_length) {
            m.focal_length = focal_length;
        }

        public static void setFocalLengthIn35mm(DngMetadata m, int focal_length_in_35mm) {
            m.focal_length_in_35mm = focal_length_in_35mm;
        }

        public static void setLatitude(DngMetadata m, double latitude) {
            m.latitude = latitude;
        }

        public static void setLongitude(DngMetadata m, double longitude) {
            m.longitude = longitude;
        }

        public static void setAltitude(DngMetadata m, double altitude) {
            m.altitude = altitude;
        }

        public static void setFlashState(DngMetadata m, int flash_state) {
            m.flash_state = flash_state;
        }

        public static void setExposureTime(DngMetadata m, int[] exposureTime) {
            m.exposureTime = exposureTime;
        }

        public static void setIso(DngMetadata m, int iso) {
            m.iso = iso;
        }

        public static void setExposureCompensation(DngMetadata m, float exposure_compensation) {
            m.exposure_compensation = exposure_compensation;
        }

        public static int getOrientation(DngMetadata metadata) {
            return metadata.orientation;
        }

        /**
         * Returns NaN when no compensation was set; test it with Float.isNaN, since NaN never
         * equals itself.
         */
        public static float getExposureCompensation(DngMetadata metadata) {
            return metadata.exposure_compensation;
        }

        /**
         * Like every array getter here, returns the stored array itself, so writing into it
         * changes the record.
         */
        public static int[] getBlackLevelRepeat(DngMetadata metadata) {
            return metadata.black_level_repeat;
        }

        public static void setBlackLevelRepeat(DngMetadata metadata, int[] black_level_repeat) {
            metadata.black_level_repeat = black_level_repeat;
        }

        public static int[] getColorMatrix1(DngMetadata metadata) {
            return metadata.color_matrix1;
        }

        public static void setColorMatrix1(DngMetadata metadata, int[] color_matrix1) {
            metadata.color_matrix1 = color_matrix1;
        }

        public static int[] getColorMatrix2(DngMetadata metadata) {
            return metadata.color_matrix2;
        }

        public static void setColorMatrix2(DngMetadata metadata, int[] color_matrix2) {
            metadata.color_matrix2 = color_matrix2;
        }

        public static void setCalibrationIlluminant1(DngMetadata metadata, int calibration_illuminant1) {
            metadata.calibration_illuminant1 = calibration_illuminant1;
        }

        public static void setCalibrationIlluminant2(DngMetadata metadata, int calibration_illuminant2) {
            metadata.calibration_illuminant2 = calibration_illuminant2;
        }

        public static int[] getCameraCalibration1(DngMetadata metadata) {
            return metadata.camera_calibration1;
        }

        public static void setCameraCalibration1(DngMetadata metadata, int[] camera_calibration1) {
            metadata.camera_calibration1 = camera_calibration1;
        }

        public static int[] getCameraCalibration2(DngMetadata metadata) {
            return metadata.camera_calibration2;
        }

        public static void setCameraCalibration2(DngMetadata metadata, int[] camera_calibration2) {
            metadata.camera_calibration2 = camera_calibration2;
        }

        public static int[] getAsShotNeutral(DngMetadata metadata) {
            return metadata.as_shot_neutral;
        }

        public static void setAsShotNeutral(DngMetadata metadata, int[] as_shot_neutral) {
            metadata.as_shot_neutral = as_shot_neutral;
        }

        public static int[] getExposureTime(DngMetadata metadata) {
            return metadata.exposureTime;
        }

        public static int[] getForwardMatrix1(DngMetadata metadata) {
            return metadata.forward_matrix1;
        }

        public static void setForwardMatrix1(DngMetadata metadata, int[] forward_matrix1) {
            metadata.forward_matrix1 = forward_matrix1;
        }

        public static int[] getForwardMatrix2(DngMetadata metadata) {
            return metadata.forward_matrix2;
        }

        public static void setForwardMatrix2(DngMetadata metadata, int[] forward_matrix2) {
            metadata.forward_matrix2 = forward_matrix2;
        }

        public static void setCfaPattern(DngMetadata metadata, int cfa_pattern) {
            metadata.cfa_pattern = cfa_pattern;
        }

        public static double[] getNoiseProfile(DngMetadata metadata) {
            return metadata.noise_profile;
        }

        public static void setNoiseProfile(DngMetadata metadata, double[] noise_profile) {
            metadata.noise_profile = noise_profile;
        }

    }
}
