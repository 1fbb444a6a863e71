/*
 * Fills one group of DNG tags in a DngMetadata object per call, picked by the selector fixed at
 * construction. Per-shot values come from the capture result through
 * SemCaptureResult.getMetadataValue, and static sensor values come from the CamCapability fields.
 * The timestamp offset comes from the ExtraBundle. All values are written through DngMetadata's
 * setters or its public fields. execute returns true when its group was written, and false after
 * logging a warning when a required source value is absent; selectors 0, 1, 2 and the fallback
 * branch return true unconditionally. Instances hold no state beyond the selector, so one instance
 * can be reused for every DngMetadata.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.os.SystemClock;
import android.util.Pair;
import android.util.Rational;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.util.DngUtils.DngMetadata;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public final class DngMetadataWriter implements DngUtils.SetDngMetadataExecutor {
    /**
     * Chooses the tag group that execute writes: 0 to 19 pick the cases below, and any other value
     * falls to the GPS-location branch.
     */
    public final int mSelector;

    public DngMetadataWriter(int selector) {
        mSelector = selector;
    }

    /**
     * Takes the capture result, per-capture extras, cached camera characteristics and the target
     * tag holder, and returns whether the selected group was filled.
     */
    @Override
    public boolean execute(CaptureMetadata metadata, ExtraBundle extra,
            DngUtils.CamCapability capability, DngMetadata dngMetadata) {

        boolean result = false;
        switch (mSelector) {
            // Fallback for selectors outside 0 to 19: hands the JPEG GPS location to a
            // DispatchConsumer bound to dngMetadata, but only when it is present; a missing
            // location is skipped silently and the branch still returns true.
            default:
                Optional.ofNullable(SemCaptureResult.getMetadataValue(metadata,
                        CaptureResult.JPEG_GPS_LOCATION))
                        .ifPresent(new DispatchConsumer(dngMetadata, 1));
                return true;
            case 0:
                // Fills the device name from the capture metadata through JpegUtils; there is no
                // null check, so whatever it returns is stored.
                dngMetadata.deviceName = JpegUtils.getDeviceName(metadata);
                return true;
            case 1:
                // The maker note is read only on SDK level 35 or later; on older levels, or when
                // the vendor key yields null, nothing is written and the case still returns true.
                if (SemWrapper.getSdkVersion() >= 35) {
                    Optional.ofNullable((byte[]) SemCaptureResult.getMetadataValue(metadata,
                            SemCaptureResult.makerNote)).ifPresent(new DispatchConsumer(dngMetadata,
                            0));
                }
                return true;
            case 2:
                Integer jpegOrientation = SemCaptureResult.getMetadataValue(metadata,
                        CaptureResult.JPEG_ORIENTATION);
                // Without a JPEG orientation the tag is set to 0 below.
                if (jpegOrientation != null) {
                    // A missing flip mode counts as 0, which takes the plain orientation map.
                    int flipMode = (int) Optional.ofNullable(SemCaptureResult.getMetadataValue(metadata,
                            SemCaptureResult.flipMode)).orElse(0);
                    // Mirror-aware maps apply only when RGB conversion is unsupported and the
                    // frame is flipped: flip mode 1 uses dngOrientationMapAlt and 2 uses
                    // dngOrientationMapMirrored. Any other nonzero mode writes no orientation, so
                    // the value already held is what gets logged.
                    if (!DngUtils.isRgbConversionSupported && flipMode != 0) {
                        if (flipMode == 1) {
                            DngMetadata.setOrientation(dngMetadata,
                                    DngUtils.dngOrientationMapAlt.get(jpegOrientation));
                        } else if (flipMode == 2) {
                            DngMetadata.setOrientation(dngMetadata,
                                    DngUtils.dngOrientationMapMirrored.get(jpegOrientation));
                        }
                    } else {
                        DngMetadata.setOrientation(dngMetadata, DngUtils.dngOrientationMap.get(jpegOrientation));
                    }
                } else {
                    DngMetadata.setOrientation(dngMetadata, 0);
                }
                CLog.info(DngUtils.logTag, "setDngOrientation: " + DngMetadata.getOrientation(dngMetadata));
                result = true;
                return result;
            case 3:
                Integer flashState = SemCaptureResult.getMetadataValue(metadata,
                        CaptureResult.FLASH_STATE);
                if (flashState != null) {
                    // When the extras record that the flash fired, flash state 3 is written
                    // regardless of the reported state, and a missing FLASH_FIRED entry counts as
                    // false. The override applies only if FLASH_STATE itself is present.
                    if (Optional.ofNullable(extra.get(ExtraBundle.FLASH_FIRED)).orElse(false)) {
                        DngMetadata.setFlashState(dngMetadata, 3);
                    } else {
                        DngMetadata.setFlashState(dngMetadata, flashState);
                    }
                    result = true;
                } else {
                    CLog.warning(DngUtils.logTag, "setFlashState: FLASH_STATE is null.");
                }
                return result;
            case 4:
                Long timestamp = SemCaptureResult.getMetadataValue(metadata,
                        CaptureResult.SENSOR_TIMESTAMP);
                if (timestamp != null) {
                    // Offset in milliseconds added to the sensor timestamp to get wall-clock time.
                    // It is taken from the extras through ValueMapper(2) when that yields a value;
                    // otherwise it is the current wall time minus elapsedRealtime, which is the
                    // wall-clock moment of boot. Optional.of requires extra to be non-null here.
                    long currentTime = (Long) Optional.of(extra).map(new ValueMapper(2))
                            .orElse(System.currentTimeMillis() - SystemClock.elapsedRealtime());

                    // Locale.UK keeps ASCII digits; the pattern is the EXIF-style date layout with
                    // colons, formatted in the device's default time zone.
                    DateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.UK);
                    // Example: a sensor timestamp of 7_200_345_678_901 ns becomes 7_200_345 ms,
                    // and adding the offset gives epoch milliseconds.
                    long ts = TimeUnit.MILLISECONDS.convert(timestamp,
                            TimeUnit.NANOSECONDS) + currentTime;

                    dngMetadata.date_time = format.format(new Date(ts));
                    // The sub-second part is the millisecond remainder, and it is not zero-padded:
                    // a ts ending in 045 gives "45".
                    dngMetadata.sub_sec_time = String.valueOf(ts % TimeUnit.MILLISECONDS.convert(1,
                            TimeUnit.SECONDS));
                    result = true;
                } else {
                    CLog.warning(DngUtils.logTag, "SENSOR_TIMESTAMP is null");
                }
                return result;
            case 5:
                BlackLevelPattern blackLevel = capability.blackLevelPattern;
                if (blackLevel != null) {
                    // BlackLevelPattern.copyTo writes its 2x2 pattern as four ints, so the array
                    // must be allocated before the copy.
                    DngMetadata.setBlackLevelRepeat(dngMetadata, new int[4]);
                    blackLevel.copyTo(DngMetadata.getBlackLevelRepeat(dngMetadata), 0);
                    result = true;
                } else {
                    CLog.warning(DngUtils.logTag, "SENSOR_BLACK_LEVEL_PATTERN is null");
                }
                return result;
            case 6:
                Integer whiteLevel = capability.maxWhiteLevel;
                if (whiteLevel != null) {
                    DngMetadata.setWhiteLevel(dngMetadata, whiteLevel);
                    result = true;
                } else {
                    CLog.warning(DngUtils.logTag, "SENSOR_INFO_WHITE_LEVEL is null");
                }
                return result;
            case 7:
                ColorSpaceTransform colorTransform1 = capability.colorTransform1;
                if (colorTransform1 != null) {
                    // copyElements writes the 3x3 transform as 9 numerator/denominator pairs,
                    // hence 18 ints. The first matrix stays written even when the second is
                    // missing, but the case then returns false.
                    DngMetadata.setColorMatrix1(dngMetadata, new int[18]);
                    colorTransform1.copyElements(DngMetadata.getColorMatrix1(dngMetadata), 0);

                    ColorSpaceTransform colorTransform2 = capability.colorTransform2;
                    if (colorTransform2 != null) {
                        DngMetadata.setColorMatrix2(dngMetadata, new int[18]);
                        colorTransform2.copyElements(DngMetadata.getColorMatrix2(dngMetadata), 0);
                        result = true;
                    } else {
                        CLog.warning(DngUtils.logTag, "SENSOR_COLOR_TRANSFORM2 is null");
                    }
                } else {
                    CLog.warning(DngUtils.logTag, "SENSOR_COLOR_TRANSFORM1 is null");
                }
                return result;
            case 8:
                ColorSpaceTransform colorSpaceTransform1 = capability.calibrationTransform1;
                if (colorSpaceTransform1 != null) {
                    // Uses the same 18-int layout as the color matrices; calibration 1 is kept
                    // even if calibration 2 is absent, and true is returned only when both are
                    // present.
                    DngMetadata.setCameraCalibration1(dngMetadata, new int[18]);
                    colorSpaceTransform1.copyElements(DngMetadata.getCameraCalibration1(dngMetadata), 0);

                    ColorSpaceTransform colorSpaceTransform2 = capability.calibrationTransform2;
                    if (colorSpaceTransform2 != null) {
                        DngMetadata.setCameraCalibration2(dngMetadata, new int[18]);
                        colorSpaceTransform2.copyElements(DngMetadata.getCameraCalibration2(dngMetadata), 0);
                        result = true;
                    } else {
                        CLog.warning(DngUtils.logTag, "SENSOR_CALIBRATION_TRANSFORM2 is null");
                    }
                } else {
                    CLog.warning(DngUtils.logTag, "SENSOR_CALIBRATION_TRANSFORM1 is null");
                }
                return result;
            case 9:
                Rational[] neutral = SemCaptureResult.getMetadataValue(metadata, CaptureResult.SENSOR_NEUTRAL_COLOR_POINT);
                if (neutral != null) {
                    // Each rational becomes a numerator, denominator pair; e.g. three neutral
                    // values 1/2, 1/1, 2/3 give {1, 2, 1, 1, 2, 3}.
                    DngMetadata.setAsShotNeutral(dngMetadata, new int[2 * neutral.length]);
                    for (int i = 0; i < neutral.length; ++i) {
                        DngMetadata.getAsShotNeutral(dngMetadata)[2 * i] = neutral[i].getNumerator();
                        DngMetadata.getAsShotNeutral(dngMetadata)[2 * i + 1] = neutral[i].getDenominator();
                    }
                    result = true;
                } else {
                    CLog.warning(DngUtils.logTag, "SENSOR_NEUTRAL_COLOR_POINT is null");
                }
                return result;
            case 10:
                Integer referenceIlluminant = capability.illuminant1;
                if (referenceIlluminant != null) {
                    // Illuminant 1 comes from capability.illuminant1 and illuminant 2 from
                    // capability.filterArrangement, widened from Byte. Both must be present for
                    // true, and illuminant 1 remains set if the second is null.
                    DngMetadata.setCalibrationIlluminant1(dngMetadata, referenceIlluminant);
                    Byte colorFilterArrangement = capability.filterArrangement;
                    if (colorFilterArrangement != null) {
                        DngMetadata.setCalibrationIlluminant2(dngMetadata, colorFilterArrangement);
                        result = true;
                    } else {
                        CLog.warning(DngUtils.logTag, "SENSOR_REFERENCE_ILLUMINANT2 is null");
                    }
                } else {
                    CLog.warning(DngUtils.logTag, "SENSOR_REFERENCE_ILLUMINANT1 is null");
                }
                return result;
            case 11:
                Pair<Double, Double>[] noiseProfiles = SemCaptureResult.getMetadataValue(metadata, CaptureResult.SENSOR_NOISE_PROFILE);
                if (noiseProfiles != null) {
                    // The CFA layout code used for the noise profile is read from
                    // capability.focalLength; it must be present, like the noise profile itself.
                    Integer colorFilterArrangement = capability.focalLength;
                    if (colorFilterArrangement != null) {
                        // Holds three (scale, offset) pairs, one per color plane red, green and
                        // blue, laid out as {S_r, O_r, S_g, O_g, S_b, O_b}.
                        DngMetadata.setNoiseProfile(dngMetadata, new double[6]);

                        // Color plane of each CFA position: 0 red, 1 green, 2 blue
                        byte[] cfa = null;
                        // Codes 0 to 3 give the 2x2 layouts RGGB, GRBG, GBRG and BGGR in raster
                        // order; any other code leaves cfa null and the case returns false.
                        switch (colorFilterArrangement) {
                            case 1:
                                cfa = new byte[] { 1,
                                        0,
                                        2,
                                        1 };
                                break;
                            case 2:
                                cfa = new byte[] { 1,
                                        2,
                                        0,
                                        1 };
                                break;
                            case 3:
                                cfa = new byte[] { 2,
                                        1,
                                        1,
                                        0 };
                                break;
                            case 0:
                                cfa = new byte[] { 0,
                                        1,
                                        1,
                                        2 };
                                break;
                            default:
                                break;
                        }

                        if (cfa != null) {
                            double[] noiseProfileValue = DngMetadata.getNoiseProfile(dngMetadata);
                            byte[] golden = {0, 1, 2};
                            // For each plane, the pair with the largest scale among the CFA
                            // positions of that color wins. For example, with RGGB and green
                            // scales 0.002 at position 1 and 0.003 at position 2, green takes
                            // position 2's pair. noiseProfiles must hold at least four entries,
                            // indexed by CFA position.
                            for (int p = 0; p < 3; ++p) {
                                noiseProfileValue[p * 2] = 0;
                                noiseProfileValue[p * 2 + 1] = 0;
                                boolean noValidNP = true;

                                for (int j = 0; j < cfa.length; ++j) {
                                    // Starting from 0 with a strict comparison means a plane whose
                                    // scales are all zero or negative keeps (0, 0) and only gets a
                                    // warning; the case still returns true.
                                    if (cfa[j] == golden[p] && noiseProfiles[j].first > noiseProfileValue[p * 2]) {
                                        noiseProfileValue[p * 2] = noiseProfiles[j].first;
                                        noiseProfileValue[p * 2 + 1] = noiseProfiles[j].second;
                                        noValidNP = false;
                                    }
                                }

                                if (noValidNP) {
                                    CLog.warning(DngUtils.logTag, "No valid NoiseProfile coefficients for color plane");
                                }
                            }
                            result = true;
                        } else {
                            CLog.warning(DngUtils.logTag, "Can not get CFA");
                        }
                    } else {
                        CLog.warning(DngUtils.logTag, "SENSOR_NOISE_PROFILE or SENSOR_INFO_COLOR_FILTER_ARRANGEMENT is null");
                    }
                } else {
                    CLog.warning(DngUtils.logTag, "SENSOR_NOISE_PROFILE or SENSOR_INFO_COLOR_FILTER_ARRANGEMENT is null");
                }
                return result;
            case 12:
                ColorSpaceTransform forwardTransform1 = capability.forwardTransform1;
                if (forwardTransform1 != null) {
                    DngMetadata.setForwardMatrix1(dngMetadata, new int[18]);
                    forwardTransform1.copyElements(DngMetadata.getForwardMatrix1(dngMetadata), 0);

                    ColorSpaceTransform forwardTransform2 = capability.forwardTransform2;
                    if (forwardTransform2 != null) {
                        DngMetadata.setForwardMatrix2(dngMetadata, new int[18]);
                        forwardTransform2.copyElements(DngMetadata.getForwardMatrix2(dngMetadata), 0);
                        result = true;
                    } else {
                        CLog.warning(DngUtils.logTag, "SENSOR_FORWARD_MATRIX2 is null");
                    }
                } else {
                    CLog.warning(DngUtils.logTag, "SENSOR_FORWARD_MATRIX1 is null");
                }
                return result;
            case 13:
                Long exposureTime = SemCaptureResult.getMetadataValue(metadata,
                        CaptureResult.SENSOR_EXPOSURE_TIME);
                if (exposureTime != null) {
                    // A denominator of 100 gives long exposures two decimal places of seconds.
                    double denominator = Math.pow(10, 2);
                    DngMetadata.setExposureTime(dngMetadata, new int[2]);

                    // At one second or more, the value is hundredths of a second over 100:
                    // 2_500_000_000 ns rounds to 250/100. Shorter exposures become 1 over the
                    // rounded reciprocal: 8_000_000 ns gives 1/125 and 3_000_000 ns gives 1/333.
                    if (exposureTime >= TimeUnit.SECONDS.toNanos(1)) {
                        DngMetadata.getExposureTime(dngMetadata)[0] = CalculationUtils.divideWithRounding(exposureTime,
                                TimeUnit.SECONDS.toNanos(1) / denominator,
                                RoundingMode.HALF_UP).intValue();
                        DngMetadata.getExposureTime(dngMetadata)[1] = (int) denominator;
                    } else {
                        DngMetadata.getExposureTime(dngMetadata)[0] = 1;
                        DngMetadata.getExposureTime(dngMetadata)[1] = CalculationUtils.divideWithRounding(TimeUnit.SECONDS.toNanos(1),
                                exposureTime, RoundingMode.HALF_UP).intValue();
                    }
                    result = true;
                } else {
                    CLog.warning(DngUtils.logTag, "SENSOR_EXPOSURE_TIME is null");
                }
                return result;
            case 14:
                Integer colorFilterArrangement = capability.focalLength;
                // The CFA pattern code again comes from capability.focalLength; negative values
                // are rejected like null.
                if (colorFilterArrangement != null && colorFilterArrangement >= 0) {
                    DngMetadata.setCfaPattern(dngMetadata, colorFilterArrangement);
                    result = true;
                } else {
                    CLog.warning(DngUtils.logTag, "getColorFilterArrangement is null");
                }
                return result;
            case 15:
                Float fNumber = SemCaptureResult.getMetadataValue(metadata, CaptureResult.LENS_APERTURE);
                // Only a positive aperture is stored, converted by CalculationUtils.toPercentage
                // and narrowed with intValue; zero or negative values log the same warning as
                // null.
                if (fNumber != null && fNumber > 0) {
                    DngMetadata.setFNumber(dngMetadata, CalculationUtils.toPercentage(fNumber).intValue());
                    result = true;
                } else {
                    CLog.warning(DngUtils.logTag, "LENS_APERTURE is null");
                }
                return result;
            case 16:
                Integer iso = SemCaptureResult.getMetadataValue(metadata, CaptureResult.SENSOR_SENSITIVITY);
                // Zero or negative sensitivity is treated like a missing value.
                if (iso != null && iso > 0) {
                    DngMetadata.setIso(dngMetadata, iso);
                    result = true;
                } else {
                    CLog.warning(DngUtils.logTag, "SENSOR_SENSITIVITY is null");
                }
                return result;
            case 17:
                Integer exposureCompensation = SemCaptureResult.getMetadataValue(metadata,
                        CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION);
                if (exposureCompensation != null) {
                    // Compensation in EV is the step count times the step size: 3 steps of 1/3
                    // gives 1.0, and -2 steps of 1/2 gives -1.0. When the step's denominator is
                    // not positive nothing is written, yet the case still returns true.
                    Rational aeCompensationStep = capability.exposureCompensationStep;

                    if (aeCompensationStep.getDenominator() > 0) {
                        DngMetadata.setExposureCompensation(dngMetadata,
                                ((float) exposureCompensation) * aeCompensationStep.getNumerator() / aeCompensationStep.getDenominator());
                        CLog.infoFormat(DngUtils.logTag, "aeCompensationStep = %d / %d, exposureCompensation = %s, metadata.exposure_compensation(%f)", aeCompensationStep.getNumerator(),
                                aeCompensationStep.getDenominator(), exposureCompensation, DngMetadata.getExposureCompensation(dngMetadata));
                    }
                    result = true;
                } else {
                    CLog.warning(DngUtils.logTag, "CONTROL_AE_EXPOSURE_COMPENSATION is null");
                }
                return result;
            case 18:
                Float candidate = SemCaptureResult.getMetadataValue(metadata, CaptureResult.LENS_FOCAL_LENGTH);
                // Follows the same positive-only rule and percentage conversion as the aperture.
                if (candidate != null && candidate > 0) {
                    DngMetadata.setFocalLength(dngMetadata, CalculationUtils.toPercentage(candidate).intValue());
                    result = true;
                } else {
                    CLog.warning(DngUtils.logTag, "LENS_FOCAL_LENGTH is null");
                }
                return result;
            case 19:
                // The 35 mm equivalent focal length comes from a vendor key and is stored as it is
                // when positive.
                Integer cameraCandidate = SemCaptureResult.getMetadataValue(metadata,
                        SemCaptureResult.focalLengthIn35mmFilm);
                if (cameraCandidate != null && cameraCandidate > 0) {
                    DngMetadata.setFocalLengthIn35mm(dngMetadata, cameraCandidate);
                    result = true;
                } else {
                    CLog.warning(DngUtils.logTag, "LENS_INFO_FOCAL_LENGTH_IN_35MM_FILM is null");
                }
                return result;
        }
    }
}
