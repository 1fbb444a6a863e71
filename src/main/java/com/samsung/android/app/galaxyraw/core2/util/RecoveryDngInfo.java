/*
 * Reads shooting details from an ExifInterface into display strings such as "F2.4" and an ISO
 * count. formatShutterSpeed turns an exposure-time or shutter-speed value into text such as "1/60
 * s" or "2'' 1/2 s".
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;

import java.util.Locale;

/**
 * Utils for DNG file recovery
 */
public class RecoveryDngInfo {

    public int imageWidth;
    public int imageHeight;
    public int rotation;
    public PrivateMetadata.DngLinearCompressionMode linearCompressionMode;
    public Rect activeArea;

    public RecoveryDngInfo(ExifInterface exif) {
        // A null ExifInterface skips all reading, so the fields keep their defaults of 0 and null.
        if (exif != null) {
            String manufacturer = exif.getAttribute(ExifInterface.TAG_MAKE);
            String model = exif.getAttribute(ExifInterface.TAG_MODEL);

            String exposureAperture = exif.getAttribute(ExifInterface.TAG_F_NUMBER);
            if (exposureAperture != null) {
                // For example "2.4" becomes "F2.4". A value that is not a number makes parseFloat
                // throw NumberFormatException out of the constructor.
                exposureAperture = String.format(Locale.getDefault(), "F%.1f",
                        Float.parseFloat(exposureAperture));
            }
            String isoSpeed = exif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);
            if (isoSpeed != null) {
                isoSpeed = String.format(Locale.getDefault(), "%d", Integer.parseInt(isoSpeed));
            }

            String exposureTime = formatShutterSpeed(exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
            String shutterSpeedValue = formatShutterSpeed(exif.getAttribute(ExifInterface.TAG_SHUTTER_SPEED_VALUE));

            // A missing tag yields the default 0, which leaves the string form null.
            int mo_capture_time = exif.getAttributeInt(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM, 0);
            String mo_capture_time_str = null;
            if (mo_capture_time != 0) {
                mo_capture_time_str = String.valueOf(mo_capture_time);
            }
            // Failures from getLatLong are logged and swallowed so that the remaining attributes
            // are still read.
            try {
                float[] latLong = {0f, 0f};
                exif.getLatLong(latLong);
            } catch (Exception e) {
                Log.e("RecoveryDngInfo", "getLatLong failed e=" + e.getMessage());
            }
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            String focalLengthValue = exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM);
        }
    }

    /**
     * Returns null for null or empty input. It accepts a rational "n/d" or a plain decimal and
     * never returns an empty string otherwise.
     */
    public static String formatShutterSpeed(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        double doubleValue;
        if (value.contains("/")) {
            // The limit of 2 keeps any later slash inside the denominator text. "1/0" divides
            // doubles and gives Infinity instead of throwing.
            String[] splitValue = value.split("/", 2);
            doubleValue = Double.parseDouble(splitValue[0]) / Double.parseDouble(splitValue[1]);
        } else {
            doubleValue = Double.parseDouble(value);
        }

        if (doubleValue < 1) {
            // Adding 0.5 before truncating rounds to the nearest whole number. For example "1/59"
            // gives 59, which is snapped to 60, giving "1/60 s".
            long denominator = (long) (1 / doubleValue + 0.5);
            // Round to the nominal shutter speed values
            if (denominator == 59) {
                denominator = 60;
            } else if (denominator == 91) {
                denominator = 90;
            } else if (denominator == 179) {
                denominator = 180;
            } else if (denominator == 345) {
                denominator = 350;
            } else if (denominator == 769) {
                denominator = 750;
            } else if (denominator == 1429) {
                denominator = 1500;
            }
            return String.format(Locale.getDefault(), "%d/%d s", 1, denominator);
        }

        long wholePartLength = (long) doubleValue;
        double decimalPartLength = doubleValue - wholePartLength;

        // For 2.5, the whole part is 2 and the fraction is 0.5, so the denominator is 2 and the
        // result is "2'' 1/2 s". For 1.99, 1/0.99 + 0.5 truncates to 1, so the value rounds up to
        // "2''".
        long denominator = (long) (1 / decimalPartLength + 0.5);
        if (denominator == 1) {
            wholePartLength++;
            decimalPartLength = 0;
        }

        String result = wholePartLength + "''";
        // A whole number such as 1.0 has a fraction of 0 and prints only "1''". Fractions within
        // 0.0001 of zero are treated the same way.
        if (decimalPartLength > 0.0001) {
            result += String.format(Locale.getDefault(), " %d/%d s", 1, denominator);

        }
        return result;
    }
}
