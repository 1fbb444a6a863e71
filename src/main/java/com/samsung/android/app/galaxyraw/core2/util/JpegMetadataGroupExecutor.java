/*
 * Fills one group of fields of a JpegUtils.JpegMetadata from the data bundled in a
 * JpegMetadataExecutorData: the capture result, the camera capability, the capture parameters and
 * the extra bundle. The case index fixed at construction selects which group is written. Most
 * cases read one value with SemCaptureResult.getMetadataValue and, when it is non-null, hand it to
 * a JpegMetadataLoader whose second argument names the target field. Other cases compute the field
 * here, such as date and time, exposure time, zoom ratio, metering mode and maximum aperture. An
 * instance keeps no state besides its index and writes only into the metadata object passed to
 * apply.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.hardware.camera2.CaptureResult;
import android.location.Location;
import android.os.SystemClock;
import android.util.Rational;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * Copies one group of capture result values into the JPEG metadata; the group is chosen by caseIndex.
 */
public final class JpegMetadataGroupExecutor implements JpegUtils.SetJpegMetadataExecutor {
    /**
     * Selects the group written by apply: 0 to 21 pick a specific case, and any other value writes
     * the GPS location.
     */
    public final int caseIndex;

    public JpegMetadataGroupExecutor(int i) {
        this.caseIndex = i;
    }

    @Override
    public final void apply(JpegUtils.JpegMetadataExecutorData jpegMetadataExecutorData) {
        // Most cases return without touching the metadata when the value they need is missing.
        switch (this.caseIndex) {
            case 0:
                CLog.Tag tag = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata = jpegMetadataExecutorData.jpegMetadata;
                ImageInfo imageInfo = jpegMetadataExecutorData.imageInfo;
                // The image size is copied whenever it is present; the thumbnail size is copied
                // only when the caller asked for a thumbnail.
                Optional.ofNullable(imageInfo.imageSize).ifPresent(new JpegMetadataLoader(jpegMetadata, 6));
                if (jpegMetadataExecutorData.addThumbnail) {
                    Optional.ofNullable((Size) SemCaptureResult.getMetadataValue(imageInfo.captureMetadata, CaptureResult.JPEG_THUMBNAIL_SIZE)).ifPresent(new JpegMetadataLoader(jpegMetadata, 7));
                    return;
                } else {
                    CLog.debug(JpegUtils.TAG, "loadJpegMetadata: addThumbnail false");
                    return;
                }
            case 1:
                CLog.Tag tag2 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata2 = jpegMetadataExecutorData.jpegMetadata;
                JpegUtils.JpegCamCapability jpegCamCapability = jpegMetadataExecutorData.camCapability;
                // Without a capability object, nothing is set or logged.
                if (jpegCamCapability != null) {
                    ImageInfo imageInfo2 = jpegMetadataExecutorData.imageInfo;
                    Integer num = (Integer) SemCaptureResult.getMetadataValue(imageInfo2.captureMetadata, SemCaptureResult.colorSpaceMode);
                    Integer num2 = (Integer) SemCaptureResult.getMetadataValue(imageInfo2.captureMetadata, SemCaptureResult.recordingDrMode);
                    // The ICC profile is set only when the capability lists color space 1 and the
                    // capture reported color space mode 1; the log line after it runs either way.
                    if (ArrayUtils.contains(jpegCamCapability.supportedColorSpaces, 1) && Objects.equals(num, 1)) {
                        JpegUtils.JpegMetadata.setIccProfile(jpegMetadata2, jpegCamCapability.iccProfile);
                    }
                    CLog.info(JpegUtils.TAG, "loadJpegMetadata: setIccProfile = " + JpegUtils.JpegMetadata.getIccProfile(jpegMetadata2));
                    return;
                }
                return;
            case 2:
                CLog.Tag tag3 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata3 = jpegMetadataExecutorData.jpegMetadata;
                // The capture's JPEG orientation is passed through unchanged when present.
                Optional.ofNullable((Integer) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, CaptureResult.JPEG_ORIENTATION)).ifPresent(new JpegMetadataLoader(jpegMetadata3, 9));
                return;
            case 3:
                CLog.Tag tag4 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata4 = jpegMetadataExecutorData.jpegMetadata;
                // The maker note is copied only on devices whose first SDK level is 35 or higher.
                if (SemWrapper.getFirstSdkInt() >= 35) {
                    Optional.ofNullable((byte[]) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, SemCaptureResult.makerNote)).ifPresent(new JpegMetadataLoader(jpegMetadata4, 10));
                    return;
                }
                return;
            case 4:
                CLog.Tag tag5 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata5 = jpegMetadataExecutorData.jpegMetadata;
                ImageInfo imageInfo3 = jpegMetadataExecutorData.imageInfo;
                CaptureMetadata captureMetadata = imageInfo3.captureMetadata;
                byte[] bArr = (byte[]) SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.imageDebugInfoApp4);
                // A missing image debug block counts as zero bytes, so either part of the combined
                // block may be absent.
                int length = bArr != null ? bArr.length : 0;
                byte[] bArr2 = imageInfo3.solutionDebugInfo;
                // The solution debug info is cloned, so later changes to the array held by
                // imageInfo do not reach the buffer built below.
                byte[] bArr3 = bArr2 == null ? null : (byte[]) bArr2.clone();
                int length2 = bArr3 != null ? bArr3.length : 0;
                int i = length + length2;
                CLog.debugFormat(JpegUtils.TAG, "loadJpegMetadata: jpegImgDebugInfoSize(%d) + solutionDebugInfoSize(%d) = debugInfoApp4Size(%d)", Integer.valueOf(length), Integer.valueOf(length2), Integer.valueOf(i));
                // Nothing is set when both parts are empty. For example, 100 bytes of image debug
                // info and 40 bytes of solution info give a 140-byte buffer in which the solution
                // bytes start at offset 100.
                if (i > 0) {
                    // APP4 debug info is the image debug info followed by the solution debug info
                    byte[] bArr4 = new byte[i];
                    int i2 = 0;
                    if (bArr != null) {
                        System.arraycopy(bArr, 0, bArr4, 0, bArr.length);
                        i2 = bArr.length;
                    }
                    if (bArr3 != null) {
                        System.arraycopy(bArr3, 0, bArr4, i2, bArr3.length);
                    }
                    JpegUtils.JpegMetadata.setDebugInfoApp4(jpegMetadata5, bArr4);
                }
                // The APP5 to APP8 blocks are each copied only when their own FileCheckPredicate
                // accepts the array; a rejected block does not stop the others.
                Optional.ofNullable((byte[]) SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.imageDebugInfoApp5)).filter(new FileCheckPredicate(3)).ifPresent(new JpegMetadataLoader(jpegMetadata5, 1));
                Optional.ofNullable((byte[]) SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.imageDebugInfoApp6)).filter(new FileCheckPredicate(4)).ifPresent(new JpegMetadataLoader(jpegMetadata5, 2));
                Optional.ofNullable((byte[]) SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.imageDebugInfoApp7)).filter(new FileCheckPredicate(5)).ifPresent(new JpegMetadataLoader(jpegMetadata5, 3));
                Optional.ofNullable((byte[]) SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.imageDebugInfoApp8)).filter(new FileCheckPredicate(6)).ifPresent(new JpegMetadataLoader(jpegMetadata5, 4));
                return;
            case 5:
                CLog.Tag tag6 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata6 = jpegMetadataExecutorData.jpegMetadata;
                // One Optional of the capture parameters is filtered three times, and each filter
                // independently gates a different field write.
                Optional ofNullable = Optional.ofNullable(jpegMetadataExecutorData.captureParameters);
                ofNullable.filter(new FileCheckPredicate(7)).ifPresent(new JpegMetadataLoader(jpegMetadata6, 11));
                ofNullable.filter(new FileCheckPredicate(8)).ifPresent(new JpegMetadataLoader(jpegMetadata6, 13));
                ofNullable.filter(new FileCheckPredicate(9)).ifPresent(new JpegMetadataLoader(jpegMetadata6, 14));
                return;
            case 6:
                CLog.Tag tag7 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata7 = jpegMetadataExecutorData.jpegMetadata;
                // A capture date and time stored in the extra bundle takes precedence over one
                // derived from the sensor timestamp.
                ImageUtils.CaptureDateTime captureDateTime = (ImageUtils.CaptureDateTime) jpegMetadataExecutorData.extraBundle.get(ExtraBundle.CAPTURE_DATE_TIME);
                CLog.Tag tag8 = JpegUtils.TAG;
                if (captureDateTime != null) {
                    CLog.info(tag8, "loadJpegMetadata: DateTime gets from bundle.");
                    JpegUtils.JpegMetadata.setDateTime(jpegMetadata7, captureDateTime.dateTime);
                    JpegUtils.JpegMetadata.setSubSecTime(jpegMetadata7, captureDateTime.subSecTime);
                } else {
                    Object[] objArr = new Object[1];
                    // The sensor timestamp is converted by ValueMapper(9) and defaults to 0 when
                    // it is missing; the log labels both this value and the boot time in
                    // milliseconds.
                    long longValue = ((Long) Optional.ofNullable((Long) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, CaptureResult.SENSOR_TIMESTAMP)).map(new ValueMapper(9)).orElse(0L)).longValue();
                    // The boot time comes from the bundle through ValueMapper(10); otherwise it is
                    // the wall clock minus elapsed realtime, which is the wall-clock millisecond
                    // at which the device booted.
                    long longValue2 = ((Long) Optional.of(jpegMetadataExecutorData.extraBundle).map(new ValueMapper(10)).orElse(Long.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime()))).longValue();
                    CLog.info(tag8, "loadJpegMetadata: bootingTime = " + longValue2 + "(ms), sensorTimestamp = " + longValue + "(ms)");
                    // The sum is the wall-clock millisecond of the capture. Its remainder modulo
                    // 1000 becomes SubSecTime, so a time 45 ms past the second gives "045".
                    long j = longValue2 + longValue;
                    // SimpleDateFormat uses the default time zone, and Locale.UK keeps the digits
                    // and separators fixed regardless of the user's locale.
                    JpegUtils.JpegMetadata.setDateTime(jpegMetadata7, new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.UK).format(new Date(j)));
                    objArr[0] = Long.valueOf(j % TimeUnit.MILLISECONDS.convert(1L, TimeUnit.SECONDS));
                    JpegUtils.JpegMetadata.setSubSecTime(jpegMetadata7, String.format(Locale.UK, "%03d", objArr));
                }
                CLog.info(tag8, "loadJpegMetadata: time = " + JpegUtils.JpegMetadata.getDateTime(jpegMetadata7) + "." + JpegUtils.JpegMetadata.getSubSecTime(jpegMetadata7));
                return;
            case 7:
                CLog.Tag tag9 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata8 = jpegMetadataExecutorData.jpegMetadata;
                Optional.ofNullable((Integer) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, CaptureResult.CONTROL_AWB_MODE)).ifPresent(new JpegMetadataLoader(jpegMetadata8, 15));
                return;
            case 8:
                CLog.Tag tag10 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata9 = jpegMetadataExecutorData.jpegMetadata;
                Integer num3 = (Integer) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, CaptureResult.FLASH_STATE);
                if (num3 != null) {
                    // A FLASH_FIRED flag in the bundle overrides the reported state with 3.
                    // Without FLASH_STATE, nothing is written even if the flash fired.
                    if (((Boolean) Optional.ofNullable((Boolean) jpegMetadataExecutorData.extraBundle.get(ExtraBundle.FLASH_FIRED)).orElse(Boolean.FALSE)).booleanValue()) {
                        JpegUtils.JpegMetadata.setFlashState(jpegMetadata9, 3);
                        return;
                    } else {
                        JpegUtils.JpegMetadata.setFlashState(jpegMetadata9, num3.intValue());
                        return;
                    }
                }
                CLog.warn(JpegUtils.TAG, "setFlashState: FLASH_STATE is null.");
                return;
            case 9:
                CLog.Tag tag11 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata10 = jpegMetadataExecutorData.jpegMetadata;
                // Exposure time is skipped when ValueMapper(7) of the capture parameters yields 1;
                // missing parameters count as 0, so the value is then written.
                if (((Integer) Optional.ofNullable(jpegMetadataExecutorData.captureParameters).map(new ValueMapper(7)).orElse(0)).intValue() != 1) {
                    Long l = (Long) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, CaptureResult.SENSOR_EXPOSURE_TIME);
                    CLog.info(JpegUtils.TAG, "loadJpegMetadata: exposureTime = " + l);
                    if (l != null) {
                        // Exposures of one second or more are stored as a rounded numerator over a
                        // denominator of 100. For example, 2,500,000,000 ns divided by 1e7 gives
                        // 250/100.
                        double pow = Math.pow(10.0d, 2.0d);
                        JpegUtils.JpegMetadata.setExposureTime(jpegMetadata10, new int[2]);
                        if (l.longValue() >= 1000000000) {
                            JpegUtils.JpegMetadata.getExposureTime(jpegMetadata10)[0] = CalculationUtils.divideWithRounding(l.longValue(), 1.0E9d / pow, RoundingMode.HALF_UP).intValue();
                            JpegUtils.JpegMetadata.getExposureTime(jpegMetadata10)[1] = (int) pow;
                            return;
                        }
                        long longValue3 = l.longValue();
                        CLog.Tag calculationTag = CalculationUtils.TAG;
                        // Reduce the nanosecond exposure time to a fraction of a second
                        long longValue4 = BigInteger.valueOf(longValue3).gcd(BigInteger.valueOf(1000000000L)).longValue();
                        // Shorter exposures are reduced exactly. For example, 8,000,000 ns shares
                        // a gcd of 8,000,000 with 1e9, giving 1/125, while 12,345 ns has a gcd of
                        // 5, giving 2469/200000000.
                        JpegUtils.JpegMetadata.getExposureTime(jpegMetadata10)[0] = (int) (l.longValue() / longValue4);
                        JpegUtils.JpegMetadata.getExposureTime(jpegMetadata10)[1] = (int) (1000000000 / longValue4);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                CLog.Tag tag12 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata11 = jpegMetadataExecutorData.jpegMetadata;
                // ISO sensitivity is skipped when ValueMapper(5) of the capture parameters yields
                // 1; missing parameters count as 0.
                if (((Integer) Optional.ofNullable(jpegMetadataExecutorData.captureParameters).map(new ValueMapper(5)).orElse(0)).intValue() != 1) {
                    Optional.ofNullable((Integer) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, CaptureResult.SENSOR_SENSITIVITY)).ifPresent(new JpegMetadataLoader(jpegMetadata11, 5));
                    return;
                }
                return;
            case 11:
                CLog.Tag tag13 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata12 = jpegMetadataExecutorData.jpegMetadata;
                // On devices whose first SDK level is 35 or higher, the digital zoom ratio is
                // preferred; otherwise, or when it is missing, the plain zoom ratio is used,
                // defaulting to 1.0.
                Optional optional = Optional.empty();
                if (SemWrapper.getFirstSdkInt() >= 35) {
                    optional = Optional.ofNullable((Float) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, SemCaptureResult.digitalZoomRatio));
                }
                float floatValue = ((Float) optional.orElse(Float.valueOf(((Float) Optional.ofNullable((Float) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, SemCaptureResult.zoomRatio)).orElse(Float.valueOf(1.0f))).floatValue()))).floatValue();
                JpegUtils.JpegCamCapability jpegCamCapability2 = jpegMetadataExecutorData.camCapability;
                // The ratio is stored as a percentage, so 2.0 gives 200. Only for ratios in [0.5,
                // 1.0) with a capability present is it divided by minZoomRatio, so 0.75 with a
                // minimum of 0.5 gives 150.
                if (floatValue < 0.5f || floatValue >= 1.0f || jpegCamCapability2 == null) {
                    JpegUtils.JpegMetadata.setZoomRatio(jpegMetadata12, (int) (floatValue * 100.0f));
                } else {
                    JpegUtils.JpegMetadata.setZoomRatio(jpegMetadata12, (int) ((100.0f * floatValue) / jpegCamCapability2.minZoomRatio));
                }
                CLog.info(JpegUtils.TAG, "loadJpegMetadata: zoomRatio = " + JpegUtils.JpegMetadata.getZoomRatio(jpegMetadata12));
                return;
            case 12:
                CLog.Tag tag14 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata13 = jpegMetadataExecutorData.jpegMetadata;
                // The lens aperture is skipped when ValueMapper(6) of the capture parameters
                // yields 1.
                if (((Integer) Optional.ofNullable(jpegMetadataExecutorData.captureParameters).map(new ValueMapper(6)).orElse(0)).intValue() != 1) {
                    Optional.ofNullable((Float) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, CaptureResult.LENS_APERTURE)).ifPresent(new JpegMetadataLoader(jpegMetadata13, 12));
                    return;
                }
                return;
            case 13:
                CLog.Tag tag15 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata14 = jpegMetadataExecutorData.jpegMetadata;
                // The brightness value is skipped when ValueMapper(8) of the capture parameters
                // yields 1.
                if (((Integer) Optional.ofNullable(jpegMetadataExecutorData.captureParameters).map(new ValueMapper(8)).orElse(0)).intValue() != 1) {
                    Optional.ofNullable((Integer) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, SemCaptureResult.brightnessValue)).ifPresent(new JpegMetadataLoader(jpegMetadata14, 17));
                    return;
                }
                return;
            case 14:
                CLog.Tag tag16 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata15 = jpegMetadataExecutorData.jpegMetadata;
                JpegUtils.JpegCamCapability jpegCamCapability3 = jpegMetadataExecutorData.camCapability;
                if (jpegCamCapability3 != null) {
                    Integer num4 = (Integer) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION);
                    Rational rational = jpegCamCapability3.aeCompensationStep;
                    // The bias is the compensation step count times the step size, so 3 steps of
                    // 1/3 give 1.0. Nothing is written if either input is missing or the
                    // denominator is not positive.
                    if (rational != null && num4 != null) {
                        CLog.infoFormat(JpegUtils.TAG, "loadJpegMetadata: aeCompensationStep = %d / %d, aeExposureCompensation = %s", Integer.valueOf(rational.getNumerator()), Integer.valueOf(rational.getDenominator()), num4);
                        if (rational.getDenominator() > 0) {
                            JpegUtils.JpegMetadata.setExposureBias(jpegMetadata15, (((float) num4.intValue()) * rational.getNumerator()) / rational.getDenominator());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 15:
                CLog.Tag tag17 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata16 = jpegMetadataExecutorData.jpegMetadata;
                ImageInfo imageInfo4 = jpegMetadataExecutorData.imageInfo;
                // The focal length and its 35 mm equivalent are each copied independently when
                // present.
                Optional.ofNullable((Float) SemCaptureResult.getMetadataValue(imageInfo4.captureMetadata, CaptureResult.LENS_FOCAL_LENGTH)).ifPresent(new JpegMetadataLoader(jpegMetadata16, 18));
                Optional.ofNullable((Integer) SemCaptureResult.getMetadataValue(imageInfo4.captureMetadata, SemCaptureResult.focalLengthIn35mmFilm)).ifPresent(new JpegMetadataLoader(jpegMetadata16, 0));
                return;
            case 16:
                CLog.Tag tag18 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata17 = jpegMetadataExecutorData.jpegMetadata;
                // The control scene mode is copied unchanged when present.
                Optional.ofNullable((Integer) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, CaptureResult.CONTROL_SCENE_MODE)).ifPresent(new JpegMetadataLoader(jpegMetadata17, 8));
                return;
            case 17:
                CLog.Tag tag19 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata18 = jpegMetadataExecutorData.jpegMetadata;
                CaptureMetadata captureMetadata2 = jpegMetadataExecutorData.imageInfo.captureMetadata;
                Integer num5 = (Integer) SemCaptureResult.getMetadataValue(captureMetadata2, SemCaptureResult.meteringMode);
                if (num5 != null) {
                    // Metering modes 4, 5 and 6 are written as 1. Other modes become 5 when
                    // lightConditionEnableMode is 1, and pass through unchanged otherwise.
                    if (Objects.equals(SemCaptureResult.getMetadataValue(captureMetadata2, SemCaptureResult.lightConditionEnableMode), 1) && !num5.equals(4) && !num5.equals(5) && !num5.equals(6)) {
                        JpegUtils.JpegMetadata.setMeteringMode(jpegMetadata18, 5);
                    } else if (!num5.equals(4) && !num5.equals(5) && !num5.equals(6)) {
                        JpegUtils.JpegMetadata.setMeteringMode(jpegMetadata18, num5.intValue());
                    } else {
                        JpegUtils.JpegMetadata.setMeteringMode(jpegMetadata18, 1);
                    }
                    CLog.info(JpegUtils.TAG, "loadJpegMetadata: meteringMode = " + JpegUtils.JpegMetadata.getMeteringMode(jpegMetadata18));
                    return;
                }
                return;
            case 18:
                CLog.Tag tag20 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata19 = jpegMetadataExecutorData.jpegMetadata;
                JpegUtils.JpegCamCapability jpegCamCapability4 = jpegMetadataExecutorData.camCapability;
                if (jpegCamCapability4 != null) {
                    float[] fArr = jpegCamCapability4.availableApertures;
                    if (fArr != null && fArr.length > 0) {
                        // The last available aperture is taken as f-number N and stored as 100 ×
                        // log2(N²), with the fraction truncated; for example, N = 1.8 gives 169.
                        JpegUtils.JpegMetadata.setMaxAperture(jpegMetadata19, (int) ((Math.log(Math.pow(fArr[fArr.length - 1], 2.0d)) / Math.log(2.0d)) * 100.0d));
                        CLog.info(JpegUtils.TAG, "loadJpegMetadata: maxAperture = " + JpegUtils.JpegMetadata.getMaxAperture(jpegMetadata19));
                        return;
                    }
                    return;
                }
                return;
            case 19:
                CLog.Tag tag21 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata20 = jpegMetadataExecutorData.jpegMetadata;
                // The image unique id is copied when present.
                Optional.ofNullable((String) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, SemCaptureResult.imageUniqueId)).ifPresent(new JpegMetadataLoader(jpegMetadata20, 16));
                return;
            case 20:
                CLog.Tag tag22 = JpegUtils.TAG;
                // This case writes only the defaults held by JpegMetadata and reads no capture
                // data.
                JpegUtils.JpegMetadata.setDefaultValues(jpegMetadataExecutorData.jpegMetadata);
                return;
            case 21:
                CLog.Tag tag23 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata21 = jpegMetadataExecutorData.jpegMetadata;
                // The device name is always written, using whatever readDeviceName returns for the
                // capture.
                JpegUtils.JpegMetadata.setDeviceName(jpegMetadata21, JpegUtils.readDeviceName(jpegMetadataExecutorData.imageInfo.captureMetadata));
                CLog.info(JpegUtils.TAG, "loadJpegMetadata: deviceName = " + JpegUtils.JpegMetadata.getDeviceName(jpegMetadata21));
                return;
            default:
                CLog.Tag tag24 = JpegUtils.TAG;
                JpegUtils.JpegMetadata jpegMetadata22 = jpegMetadataExecutorData.jpegMetadata;
                // Any index outside 0 to 21 lands here. Latitude, longitude and altitude are
                // written together or not at all.
                Location location = (Location) SemCaptureResult.getMetadataValue(jpegMetadataExecutorData.imageInfo.captureMetadata, CaptureResult.JPEG_GPS_LOCATION);
                CLog.Tag tag25 = JpegUtils.TAG;
                if (location != null) {
                    CLog.verbose(tag25, "loadJpegMetadata: jpegGpsLocation is valid");
                    JpegUtils.JpegMetadata.setLatitude(jpegMetadata22, location.getLatitude());
                    JpegUtils.JpegMetadata.setLongitude(jpegMetadata22, location.getLongitude());
                    JpegUtils.JpegMetadata.setAltitude(jpegMetadata22, location.getAltitude());
                    return;
                }
                CLog.info(tag25, "loadJpegMetadata: jpegGpsLocation is null.");
                return;
        }
    }
}
