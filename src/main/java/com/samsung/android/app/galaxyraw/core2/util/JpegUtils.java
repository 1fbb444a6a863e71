/*
 * Turns a camera capture result, plus optional device capability and caller-supplied values, into
 * a JpegMetadata object for writing a JPEG. loadJpegMetadata reads each key from the CaptureResult
 * through SemCaptureResult. It converts units: nanoseconds to a fraction, f-numbers and focal
 * lengths to hundredths, and zoom to a scaled integer. It writes the converted values straight
 * into JpegMetadata's private fields, and any value missing from the result leaves that field's
 * declared default. CamCapability supplies the exposure-compensation step and the aperture list.
 * ExternalJpegMetadata values are applied last, so an external orientation replaces the one read
 * from the result.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.hardware.camera2.CaptureResult;
import android.location.Location;
import android.os.SystemClock;
import android.util.Rational;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

/**
 * Names the capture metadata keys whose values loadJpegMetadata and meteringConverter read from
 * the CaptureResult.
 */
@RequiredCaptureMetadata(keys = {CaptureMetadataKey.CONTROL_AE_EXPOSURE_COMPENSATION, CaptureMetadataKey.CONTROL_AWB_MODE,
        CaptureMetadataKey.CONTROL_SCENE_MODE, CaptureMetadataKey.FLASH_STATE, CaptureMetadataKey.JPEG_GPS_LOCATION,
        CaptureMetadataKey.JPEG_ORIENTATION, CaptureMetadataKey.JPEG_THUMBNAIL_SIZE, CaptureMetadataKey.LENS_APERTURE,
        CaptureMetadataKey.LENS_FOCAL_LENGTH, CaptureMetadataKey.SENSOR_EXPOSURE_TIME, CaptureMetadataKey.SENSOR_SENSITIVITY,
        CaptureMetadataKey.SENSOR_TIMESTAMP, CaptureMetadataKey.CONTROL_BRIGHTNESS_VALUE, CaptureMetadataKey.CONTROL_LIVE_HDR_MODE,
        CaptureMetadataKey.CONTROL_METERING_MODE, CaptureMetadataKey.JPEG_IMAGE_DEBUG_INFO_APP4,
        CaptureMetadataKey.JPEG_IMAGE_DEBUG_INFO_APP5, CaptureMetadataKey.JPEG_IMAGE_UNIQUE_ID,
        CaptureMetadataKey.LENS_INFO_FOCAL_LENGTH_IN_35MM_FILM, CaptureMetadataKey.SCALER_ZOOM_RATIO})
public class JpegUtils {

    private static final CLog.Tag TAG = new CLog.Tag(JpegUtils.class.getSimpleName());

    // Returns null only when the ImageInfo has no CaptureResult; otherwise it returns a
    // JpegMetadata even if every key is absent. Without capability, exposure compensation and max
    // aperture are skipped, and addThumbnail only decides whether the thumbnail size is copied.
    public static JpegMetadata loadJpegMetadata(ImageInfo imageInfo, CamCapability capability, JpegUtils.ExternalJpegMetadata extMeta, boolean addThumbnail) {
        CaptureResult result = imageInfo.getCaptureResult();
        if (result == null) {
            CLog.w(TAG, "result is null");
            return null;
        }

        JpegMetadata jpegMeta = new JpegMetadata();
        // A null extMeta counts as a normal, non-stitched shot.
        int shotType = extMeta != null ? extMeta.shotType : ExternalJpegMetadata.SHOT_TYPE_NORMAL;

        Optional.ofNullable(SemCaptureResult.get(result, CaptureResult.JPEG_ORIENTATION)).ifPresent((v) -> jpegMeta.orientation = v);
        // A missing timestamp becomes 0, so the time below falls back to the wall-clock moment
        // matching elapsedRealtime zero.
        long sensorTimeStamp = Optional.ofNullable(SemCaptureResult.get(result, CaptureResult.SENSOR_TIMESTAMP)).orElse(0L);
        long timeOffset = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        // Dividing by 1,000,000 turns nanoseconds into milliseconds, e.g. 5,000,000,000 ns adds
        // 5000 ms to the offset between wall clock and elapsedRealtime. The fixed locale keeps the
        // formatted text independent of the device locale.
        jpegMeta.time = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.UK).format(new Date((timeOffset + sensorTimeStamp / 1000000L)));
        Optional.ofNullable(SemCaptureResult.get(result, CaptureResult.CONTROL_AWB_MODE)).ifPresent((v) -> jpegMeta.whiteBalanceMode = v);
        Optional.ofNullable(SemCaptureResult.get(result, CaptureResult.FLASH_STATE)).ifPresent((v) -> jpegMeta.flashMode = v);
        // Stitched shots skip exposure time, ISO, aperture, brightness and exposure compensation;
        // zoom, focal length and the rest are still filled.
        if (ExternalJpegMetadata.SHOT_TYPE_STITCHING != shotType) {
            Long exposureTime = SemCaptureResult.get(result, CaptureResult.SENSOR_EXPOSURE_TIME);
            if (exposureTime != null) {
                int numerator = 1000000000;
                // The time is kept as exposureTime / numerator seconds in two ints, so while the
                // nanosecond count does not fit an int both parts are halved, keeping the ratio
                // close. Example: 4,000,000,000 ns (4 s) halves once to {2,000,000,000,
                // 500,000,000}, still 4 s.
                while (exposureTime > Integer.MAX_VALUE) {
                    exposureTime = exposureTime >> 1;
                    numerator = numerator >> 1;
                    if (numerator == 0) {
                        CLog.e(TAG, "Should be unreachable");
                    }
                }
                jpegMeta.exposureTime = new int[]{exposureTime.intValue(), numerator};
            }
            Optional.ofNullable(SemCaptureResult.get(result, CaptureResult.SENSOR_SENSITIVITY)).ifPresent((v) -> jpegMeta.iso = v);
            Optional.ofNullable(SemCaptureResult.get(result, CaptureResult.LENS_APERTURE)).ifPresent((V) -> {
                CLog.i(TAG, "lensAperture = " + V);
                // fnum is the f-number in hundredths and aperture is 2·log2(f-number) in
                // hundredths, both truncated: f/1.8 gives about 180 and 169 (2 × 0.848 ≈ 1.696). A
                // null product from CalculationUtils.multiply throws NullPointerException here.
                jpegMeta.fnum = Objects.requireNonNull(CalculationUtils.multiply(V, 100)).intValue();
                jpegMeta.aperture = Objects.requireNonNull(CalculationUtils.multiply(2 * (Math.log(V) / Math.log(2)), 100)).intValue();
            });

            Optional.ofNullable(result.get(SemCaptureResult.brightnessValue)).ifPresent((v) -> jpegMeta.brightness = v);
            // Without capability the exposure compensation keeps its default.
            if (capability != null) {
                final Rational aeCompensationStep = capability.getAeCompensationStep();
                Optional.ofNullable(SemCaptureResult.get(result, CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION)).ifPresent(v -> {
                    CLog.i(TAG, "aeCompensationStep = %d / %d, exposureCompensation = %s", aeCompensationStep.getNumerator(), aeCompensationStep.getDenominator(), v);
                    // The step is EV per compensation unit, e.g. a value of 3 with a 1/3 step
                    // gives 1.0 EV; a non-positive denominator leaves the default.
                    if (aeCompensationStep.getDenominator() > 0) {
                        jpegMeta.exposureCompensation = (float) v * aeCompensationStep.getNumerator() / aeCompensationStep.getDenominator();
                    }
                });
            }
        }
        Optional.ofNullable(SemCaptureResult.get(result, SemCaptureResult.zoomRatio)).ifPresent(V -> {
            // Zoom ratio is stored as an integer: sub-1x ratios are scaled by 200, others by 100.
            if (V >= 0.5f && V < 1.0f) {
                // Example: 0.6x is stored as 120.
                jpegMeta.zoomRatio = (int) (V * 200);
            } else {
                // Example: 2.5x is stored as 250; ratios under 0.5 also land here.
                jpegMeta.zoomRatio = (int) (V * 100);
            }
        });
        Optional.ofNullable(SemCaptureResult.get(result, CaptureResult.LENS_FOCAL_LENGTH)).ifPresent((V) -> {
            CLog.i(TAG, "lensFocalLength = " + V);
            // Example: 5.4 mm is stored as about 540.
            jpegMeta.focalLength = Objects.requireNonNull(CalculationUtils.multiply(V, 100)).intValue();
        });
        Optional.ofNullable(SemCaptureResult.get(result, CaptureResult.CONTROL_SCENE_MODE)).ifPresent((v) -> jpegMeta.sceneCaptureType = v);
        // The whole result is passed because the conversion also depends on the live HDR mode.
        Optional.ofNullable(SemCaptureResult.get(result, SemCaptureResult.meteringMode)).ifPresent((v) -> jpegMeta.meteringMode = meteringConverter(result, v));

        if (capability != null) {
            final float[] availableApertures = capability.getAvailableApertures();
            if (availableApertures.length > 0) {
                // Uses the last listed aperture, as log2(N²) × 100 truncated: f/2.4 gives 5.76,
                // then 2.526, then 252. An empty array leaves the default.
                jpegMeta.maxAperture = (int) (Math.log(Math.pow(availableApertures[availableApertures.length - 1], 2)) / Math.log(2) * 100);
            }
        }
        Optional.ofNullable(SemCaptureResult.get(result, SemCaptureResult.imageUniqueId)).ifPresent((v) -> {
            CLog.i(TAG, "jpeg image unique id = " + v);
            jpegMeta.uniqueId = v;
        });
        Optional.ofNullable(SemCaptureResult.get(result, SemCaptureResult.focalLengthIn35mmFilm)).ifPresent((v) -> jpegMeta.focalLengthIn35mm = v);

        // Without a location, latitude and longitude stay 0.
        Location jpegGpsLocation = SemCaptureResult.get(result, CaptureResult.JPEG_GPS_LOCATION);
        if (jpegGpsLocation != null) {
            CLog.v(TAG, "jpegGpsLocation = " + jpegGpsLocation);
            jpegMeta.latitude = jpegGpsLocation.getLatitude();
            jpegMeta.longitude = jpegGpsLocation.getLongitude();
        } else {
            CLog.i(TAG, "jpegGpsLocation is null");
        }

        // DebugInfoApp4
        byte[] jpegDebugInfoApp4 = SemCaptureResult.get(result, SemCaptureResult.imageDebugInfoApp4);
        // APP4 debug data is the result's bytes followed by imageInfo.extraDebugInfo; a null part
        // counts as length 0.
        int jpegImgDebugInfoSize = jpegDebugInfoApp4 != null ? jpegDebugInfoApp4.length : 0;
        byte[] solutionDebugInfoApp4 = imageInfo.extraDebugInfo;
        int solutionDebugInfoSize = solutionDebugInfoApp4 != null ? solutionDebugInfoApp4.length : 0;
        int debugInfoApp4Size = jpegImgDebugInfoSize + solutionDebugInfoSize;
        CLog.d(TAG, "jpegImgDebugInfoSize(%d) + solutionDebugInfoSize(%d) = debugInfoApp4Size(%d)",
                jpegImgDebugInfoSize, solutionDebugInfoSize, debugInfoApp4Size);

        // If both parts are empty or absent, debugInfoApp4 stays null. Example: 100 result bytes
        // and 20 extra bytes give a 120-byte array, with the extra bytes starting at offset 100.
        if (debugInfoApp4Size > 0) {
            byte[] debugInfoApp4 = new byte[debugInfoApp4Size];
            int pos = 0;
            if (jpegDebugInfoApp4 != null) {
                System.arraycopy(jpegDebugInfoApp4, 0, debugInfoApp4, 0, jpegDebugInfoApp4.length);
                pos = jpegDebugInfoApp4.length;
            }
            if (solutionDebugInfoApp4 != null) {
                System.arraycopy(solutionDebugInfoApp4, 0, debugInfoApp4, pos, solutionDebugInfoApp4.length);
            }
            jpegMeta.debugInfoApp4 = debugInfoApp4;
        }

        // An empty APP5 array is treated like a missing one, so the field stays null.
        Optional.ofNullable(SemCaptureResult.get(result, SemCaptureResult.imageDebugInfoApp5))
                .filter(v -> v.length > 0)
                .ifPresent(v -> jpegMeta.debugInfoApp5 = v);

        // Runs after the result's orientation was stored, so any external orientation of 0 or more
        // replaces it; the MIN_VALUE default fails the filter and changes nothing.
        Optional.ofNullable(extMeta)
                .filter(meta -> meta.extOrientation >= 0)
                .ifPresent((meta) -> jpegMeta.orientation = meta.extOrientation);

        // City and weather come only from extMeta and are applied only when positive, the same
        // tests hasValidJpegMeta uses.
        Optional.ofNullable(extMeta)
                .filter(meta -> meta.cityID > 0)
                .ifPresent((meta) -> jpegMeta.cityID = meta.cityID);

        Optional.ofNullable(extMeta)
                .filter(meta -> meta.weather > 0)
                .ifPresent((meta) -> jpegMeta.weather = meta.weather);

        // Picture size comes from imageInfo, not the capture result; without it, width and height
        // stay 0.
        Optional.ofNullable(imageInfo.size).ifPresent((size) -> {
            CLog.i(TAG, "jpegSize : " + size.getWidth() + ", " + size.getHeight());
            jpegMeta.jpegWidth = size.getWidth();
            jpegMeta.jpegHeight = size.getHeight();
        });
        if (addThumbnail) {
            Optional.ofNullable(SemCaptureResult.get(result, CaptureResult.JPEG_THUMBNAIL_SIZE)).ifPresent(v -> {
                CLog.v(TAG, "jpegThumbSize = " + v);
                jpegMeta.jpegThumbnailWidth = v.getWidth();
                jpegMeta.jpegThumbnailHeight = v.getHeight();

            });
        } else {
            CLog.w(TAG, "addThumbnail false");
        }

        // Fields whose keys were absent keep the defaults declared in JpegMetadata.
        return jpegMeta;
    }

    // Modes 4, 5 and 6 map to 1; with live HDR on, every other mode maps to 5.
    private static int meteringConverter(CaptureResult result, int meteringMode) {
        // An absent live HDR key gives null, which Objects.equals treats as not 1. Example: mode 2
        // returns 5 with live HDR 1 and 2 without it; mode 5 returns 1 either way.
        if (Objects.equals(SemCaptureResult.get(result, SemCaptureResult.liveHdrMode), 1)) {
            if (!Objects.equals(meteringMode, 4) && !Objects.equals(meteringMode, 5) && !Objects.equals(meteringMode, 6)) {
                return 5;
            }
        }
        if (Objects.equals(meteringMode, 4) || Objects.equals(meteringMode, 5) || Objects.equals(meteringMode, 6)) {
            return 1;
        }
        return meteringMode;
    }

    // Holds the two device values that loadJpegMetadata reads; the aperture array is stored as
    // passed, without a copy.
    public static class CamCapability {
        private final Rational aeCompensationStep;
        private final float[] availableApertures;

        public CamCapability(Rational aeCompensationStep, float[] availableApertures) {
            ConditionChecker.checkDenominator(aeCompensationStep, "aeCompensationStep");
            this.aeCompensationStep = aeCompensationStep;
            this.availableApertures = availableApertures;
        }

        public Rational getAeCompensationStep() {
            return aeCompensationStep;
        }

        public float[] getAvailableApertures() {
            return availableApertures;
        }
    }

    // Values supplied by the caller rather than by the capture result. The MIN_VALUE defaults mark
    // a field as unset, because loadJpegMetadata applies orientation only when 0 or more, and city
    // and weather only when positive.
    public static class ExternalJpegMetadata {

        public int extOrientation = Integer.MIN_VALUE;
        public long cityID = Long.MIN_VALUE;
        public int weather = Integer.MIN_VALUE;
        public int shotType = SHOT_TYPE_NORMAL;
        public static final int SHOT_TYPE_NORMAL = 0;
        public static final int SHOT_TYPE_STITCHING = 1;

        /**
         * Source-only annotation with no members, so nothing of it remains in compiled classes.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ShotType {

        }

        /**
         * True when at least one of orientation, city or weather would be applied by
         * loadJpegMetadata; shotType is not considered.
         */
        public boolean hasValidJpegMeta() {
            return extOrientation >= 0 || cityID > 0 || weather > 0;
        }
    }

    // Plain holder of the converted values, whose private fields loadJpegMetadata writes directly
    // from the enclosing class. Integer.MIN_VALUE and Long.MIN_VALUE mark many fields as unset,
    // while sizes and coordinates default to 0 and zoomRatio to 1.
    public static class JpegMetadata {
        private String time = null;
        private String uniqueId = null;
        private byte[] debugInfoApp4 = null;
        private byte[] debugInfoApp5 = null;
        private double latitude = 0d;
        private double longitude = 0d;
        private long cityID = Long.MIN_VALUE;
        private int maxAperture = Integer.MIN_VALUE;
        private int jpegWidth = 0;
        private int jpegHeight = 0;
        private int orientation = Integer.MIN_VALUE;
        private int jpegThumbnailWidth = 0;
        private int jpegThumbnailHeight = 0;
        private int whiteBalanceMode = Integer.MIN_VALUE;
        private int flashMode = Integer.MIN_VALUE;
        private int weather = Integer.MIN_VALUE;
        private int iso = Integer.MIN_VALUE;
        private int fnum = Integer.MIN_VALUE;
        private int aperture = Integer.MIN_VALUE;
        private int focalLength = Integer.MIN_VALUE;
        private int focalLengthIn35mm = Integer.MIN_VALUE;
        private int sceneCaptureType = Integer.MIN_VALUE;
        private int meteringMode = Integer.MIN_VALUE;
        private float exposureCompensation = Float.MIN_VALUE;
        private int brightness = Integer.MIN_VALUE;
        private int zoomRatio = 1;
        /**
         * Two ints {exposure count, divisor} as built by the halving loop; null when no exposure
         * time was read, or for stitched shots.
         */
        private int[] exposureTime;

        public JpegMetadata() {
        }

        /**
         * Metadata of a picture known by its size alone. Without a capture result no thumbnail
         * size is known, so the thumbnail stays 0x0 even when addThumbnail is set.
         */
        public JpegMetadata(int jpegWidth, int jpegHeight, boolean addThumbnail) {
            this.jpegWidth = jpegWidth;
            this.jpegHeight = jpegHeight;
        }

        /**
         * Sets every field as given; weatherCityId fills cityID and weatherIcon fills weather.
         */
        public JpegMetadata(String time, String uniqueId, byte[] debugInfoApp4, byte[] debugInfoApp5,
                            double latitude, double longitude, long weatherCityId, int maxAperture,
                            int jpegWidth, int jpegHeight, int orientation, int jpegThumbnailWidth, int jpegThumbnailHeight,
                            int whiteBalanceMode, int flashMode, int weatherIcon, int iso, int fnum, int aperture,
                            int focalLength, int focalLengthIn35mm, int sceneCaptureType, int meteringMode, float exposureCompensation,
                            int brightness, int zoomRatio, int[] exposureTime) {
            this.time = time;
            this.uniqueId = uniqueId;
            this.debugInfoApp4 = debugInfoApp4;
            this.debugInfoApp5 = debugInfoApp5;
            this.latitude = latitude;
            this.longitude = longitude;
            this.cityID = weatherCityId;
            this.maxAperture = maxAperture;
            this.jpegWidth = jpegWidth;
            this.jpegHeight = jpegHeight;
            this.orientation = orientation;
            this.jpegThumbnailWidth = jpegThumbnailWidth;
            this.jpegThumbnailHeight = jpegThumbnailHeight;
            this.whiteBalanceMode = whiteBalanceMode;
            this.flashMode = flashMode;
            this.weather = weatherIcon;
            this.iso = iso;
            this.fnum = fnum;
            this.aperture = aperture;
            this.focalLength = focalLength;
            this.focalLengthIn35mm = focalLengthIn35mm;
            this.sceneCaptureType = sceneCaptureType;
            this.meteringMode = meteringMode;
            this.exposureCompensation = exposureCompensation;
            this.brightness = brightness;
            this.zoomRatio = zoomRatio;
            this.exposureTime = exposureTime;
        }
    }
}
