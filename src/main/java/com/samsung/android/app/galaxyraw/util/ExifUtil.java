/*
 * Static helpers that move camera metadata between Android's ExifInterface and plain values. They
 * write GPS tags into a file, map orientation codes to and from degrees, format dates and
 * coordinates, turn a location into one address string and build a camera name from make and
 * model. A separate byte-level path reads the orientation straight from a JPEG buffer without
 * ExifInterface: getExifOrientation walks the marker segments to the APP1 Exif block, then
 * getExifOrientationByExifPrint reads the TIFF header and scans IFD0 for the orientation entry.
 * Both rely on pack to assemble multi-byte integers, and no state is kept between calls.
 */
package com.samsung.android.app.galaxyraw.util;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringJoiner;

public class ExifUtil {
    private static final String TAG = "ExifUtil";

    /**
     * Writes latitude and longitude as reference letters plus degree/minute/second rationals, then
     * saves the file in place. A null location leaves the file untouched, and an IOException from
     * opening or saving is only logged, so the caller gets no failure signal.
     */
    public static void addLocationExif(String file, Location location) {
        if (location == null) {
            Log.w(TAG, "addLocationExif : location is null, return.");
            return;
        }

        try {
            ExifInterface exif = new ExifInterface(file);

            // A value of exactly 0 is not greater than 0, so the equator gets "S" and the prime
            // meridian gets "W". The magnitude is written separately because convertToExifLocation
            // drops the sign.
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF,
                    location.getLatitude() > 0 ? "N" : "S");
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE,
                    convertToExifLocation(location.getLatitude()));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF,
                    location.getLongitude() > 0 ? "E" : "W");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE,
                    convertToExifLocation(location.getLongitude()));
            // The setAttribute calls above only change the in-memory tags; nothing reaches the
            // file until saveAttributes runs.
            exif.saveAttributes();
        } catch (IOException ioe) {
            Log.e(TAG, "Could not save exif tags - " + ioe.getMessage());
        }
    }

    /**
     * Only the three pure rotations give nonzero degrees. Flipped or transposed codes, undefined
     * and unknown values all fall to 0, unlike getOrientation, which folds mirrored codes into the
     * nearest rotation.
     */
    public static int convertExifOrientationToMediaOrientation(int exifOrientation) {
        int mediaOrientation;
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                mediaOrientation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                mediaOrientation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                mediaOrientation = 270;
                break;
            case ExifInterface.ORIENTATION_UNDEFINED:
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                mediaOrientation = 0;
                break;
        }
        return mediaOrientation;
    }

    /**
     * Formats in the default time zone, with colons between the date fields as the Exif date/time
     * layout uses.
     */
    public static String convertToExifDateFormat(long timestamp) {
        return DateFormat.format("yyyy:MM:dd kk:mm:ss", new Date(timestamp)).toString();
    }

    /**
     * Splits the absolute value into whole degrees, minutes and seconds, truncating at each step,
     * and writes each as an integer over 1. Example: 37.5665 gives 37 degrees; 0.5665 * 60 = 33.99
     * gives 33 minutes; 0.99 * 60 = 59.4 gives 59 seconds, so the result is "37/1,33/1,59/1" and
     * the fractional second is lost. Locale.US keeps ASCII digits whatever the device locale.
     */
    public static String convertToExifLocation(double value) {
        double coordinate = Math.abs(value);
        int degrees = (int) coordinate;
        int minutes = (int) ((coordinate - degrees) * 60.0);
        int seconds = (int) ((((coordinate - degrees) * 60.0) - minutes) * 60.0);
        return String.format(Locale.US, "%d/1,%d/1,%d/1", degrees, minutes, seconds);
    }

    /**
     * Inverse of convertExifOrientationToMediaOrientation for 90, 180 and 270. Any other degree,
     * including negative values or 360, yields ORIENTATION_NORMAL.
     */
    public static int convertToExifOrientation(int degree) {
        int orientation;
        switch (degree) {
            case 90:
                orientation = ExifInterface.ORIENTATION_ROTATE_90;
                break;
            case 180:
                orientation = ExifInterface.ORIENTATION_ROTATE_180;
                break;
            case 270:
                orientation = ExifInterface.ORIENTATION_ROTATE_270;
                break;
            default:
                orientation = ExifInterface.ORIENTATION_NORMAL;
                break;
        }
        return orientation;
    }

    /**
     * Asks the Geocoder for at most one result and joins all of that address's lines with commas.
     * Returns null when the lookup throws, returns null or returns an empty list.
     */
    public static String getAddressFromLocation(double latitude,
                                                double longitude, Geocoder geocoder) {
        List<Address> addressList;
        Address address = null;

        try {
            addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && !addressList.isEmpty()) {
                address = addressList.get(0);
            }
        } catch (IllegalArgumentException | IOException e) {
            Log.w(TAG, "Failed to get an address list from location : " + e.getMessage());
        }

        if (address == null) {
            return null;
        }

        StringJoiner sb = new StringJoiner(",");
        // getMaxAddressLineIndex is inclusive, hence the <=. For an address with no lines it
        // returns -1, the loop adds nothing, and the result is an empty string rather than null.
        for (int line = 0; line <= address.getMaxAddressLineIndex(); line++) {
            sb.add(address.getAddressLine(line));
        }
        return sb.toString();
    }

    /**
     * Uses make, falling back to model when make is empty. On devices that first shipped below API
     * 33, it prefixes the model when the lowercase make does not contain the lowercase model.
     * Example: make "maker" and model "m1" give "m1 maker", which is capitalised to "M1 maker".
     */
    public static String getCameraName(String make, String model) {
        String cameraName = make;
        if (TextUtils.isEmpty(make)) {
            if (!TextUtils.isEmpty(model)) {
                cameraName = model;
            } else {
                cameraName = null;
            }
        } else if (Build.VERSION.DEVICE_INITIAL_SDK_INT < 33 && !TextUtils.isEmpty(model) && !make.toLowerCase().contains(model.toLowerCase())) {
            cameraName = model + " " + make;
        }
        // Uppercases only the first character. The null case maps to "" before substring is
        // reached, so empty make and model never hit substring(0, 1).
        return cameraName != null ? cameraName.substring(0, 1).toUpperCase() + cameraName.substring(1) : "";
    }

    /**
     * Returns null instead of throwing, so callers must null-check. The catch also absorbs
     * OutOfMemoryError and StackOverflowError raised while parsing the file.
     */
    public static ExifInterface getExif(String filePath) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (Exception | OutOfMemoryError | StackOverflowError e) {
            Log.e(TAG, "getExif failed " + filePath, e);
        }
        return exif;
    }

    /**
     * Returns 0, 90, 180 or 270 read from raw JPEG bytes. It returns 0 for null, truncated or
     * malformed input, or when no orientation is present.
     */
    public static int getExifOrientation(byte[] mbytes) {
        if (mbytes == null) {
            return 0;
        }
        int offset = 0;
        int length = 0;

        // The offset++ in the condition consumes the 0xFF prefix even when the test fails, ending
        // the loop on the first non-marker byte. The +3 bound keeps the marker byte and the
        // two-byte length readable.
        while (offset + 3 < mbytes.length && (mbytes[offset++] & 0xFF) == 0xFF) {
            int marker = mbytes[offset] & 0xFF;

            // Check if the marker is a padding.
            if (marker == 0xFF) {
                continue;
            }
            // Past the marker byte, offset now points at the segment's big-endian two-byte length,
            // which counts itself but not the marker.
            offset++;

            // Check if the marker is SOI or TEM.
            if (marker == 0xD8 || marker == 0x01) {
                continue;
            }
            // Check if the marker is EOI or SOS.
            if (marker == 0xD9 || marker == 0xDA) {
                break;
            }

            // Get the length and check if it is reasonable.
            length = pack(mbytes, offset, 2, false);
            // A length under 2 cannot cover its own field, and a length running past the buffer
            // would push later reads out of bounds, so both abort with 0.
            if (length < 2 || offset + length > mbytes.length) {
                Log.e(TAG, "Invalid length");
                return 0;
            }

            // Break if the marker is EXIF in APP1.
            if (marker == 0xE1 && length >= 8
                    && pack(mbytes, offset + 2, 4, false) == 0x45786966
                    && pack(mbytes, offset + 6, 2, false) == 0) {
                // Skips the two length bytes plus the six identifier bytes, so offset lands on the
                // TIFF header and length becomes the bytes left in the segment from there.
                offset += 8;
                length -= 8;
                break;
            }

            // Skip other markers.
            offset += length;
            // Resetting length means that if the loop ends without finding APP1, the check below
            // sees 0 and reports no orientation.
            length = 0;
        }

        // The orientation is read from IFD0, which follows the TIFF header.
        //
        // Exif Data Structure
        // ---------------------------------------------------------------------------------
        // |     Data     |  Data Length | Data Area                                       |
        // ---------------------------------------------------------------------------------
        // | SOI Marker   |  2 bytes     | Nothing                                         |
        // | APP1 Marker  |  2 bytes     | Size.                                           |
        // |              |              | TIFF Header.                                    |
        // | TIFF Header  |  8 bytes     | Consisting of byte-order,42(16bit),             |
        // |              |              | IFD0 offset.                                    |
        // | IFD0 Area    | ?            | Number of entries,12(16bit).                    |
        // |              |              | Orientation information,etc.                    |
        // ---------------------------------------------------------------------------------
        if (length > 8) {
            // Only the APP1 Exif break leaves length nonzero here; every other exit resets it to 0
            // or returns. More than 8 bytes are required so the TIFF header fits.
            return getExifOrientationByExifPrint(mbytes, offset, length);
        }
        Log.i(TAG, "Orientation not found");
        return 0;
    }

    /**
     * Expects offset at the TIFF header, with length bytes available from there. The first four
     * bytes, read big-endian, select the byte order, and every later read uses that order. Returns
     * degrees for codes 1, 3, 6 and 8, and 0 otherwise.
     */
    public static int getExifOrientationByExifPrint(byte[] mbytes, int offset, int length) {
        int tag = pack(mbytes, offset, 4, false);
        if (tag != 0x49492A00 && tag != 0x4D4D002A) {
            Log.e(TAG, "Invalid byte order");
            return 0;
        }
        boolean littleEndian = (tag == 0x49492A00);

        // The IFD0 offset is relative to the TIFF header; adding 2 skips the entry count, so
        // offset lands on the first 12-byte entry and the count is read back at offset - 2.
        // Example: an IFD0 offset of 8 gives 10, with the count at header + 8. The minimum of 10
        // is the 8-byte header plus the count.
        int offsetIFD0 = pack(mbytes, offset + 4, 4, littleEndian) + 2;
        if (offsetIFD0 < 10 || offsetIFD0 > length) {
            Log.e(TAG, "Invalid offset");
            return 0;
        }
        offset += offsetIFD0;
        length -= offsetIFD0;

        // Get the number of entries.
        int countIFD0 = pack(mbytes, offset - 2, 2, littleEndian);

        // Each entry is twelve-byte.
        while (--countIFD0 >= 0 && length >= 12) {
            // Get the tag and check if it is orientation.
            tag = pack(mbytes, offset, 2, littleEndian);
            // Each entry holds the tag in bytes 0-1, type in 2-3, count in 4-7 and a short value
            // at 8-9, which is read here as the orientation code.
            if (tag == 0x0112) {
                int orientationIFD0 = pack(mbytes, offset + 8, 2, littleEndian);
                switch (orientationIFD0) {
                    case 1: // 1 = Normal
                        return 0;
                    case 3: // 3 = Rotate 180
                        return 180;
                    case 6: // 6 = Rotate 90
                        return 90;
                    case 8: // 8 = Rotate 270
                        return 270;
                    default:
                        Log.i(TAG, "Unsupported orientation");
                        return 0;
                }
            }
            // The loop stops after countIFD0 entries or when fewer than 12 bytes remain, so an
            // oversized count cannot read past the segment.
            offset += 12;
            length -= 12;
        }
        Log.i(TAG, "Orientation not found");
        return 0;
    }

    /**
     * Reformats an Exif date as a long date with a short time in the default locale. A string that
     * fails to parse yields "".
     */
    public static String getFormattedDate(String date) {
        // Exif date/time format : "yyyy:MM:dd HH:mm:ss"
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        String dateTimeText = "";
        try {
            Date exifDate = format.parse(date);
            java.text.DateFormat dateFormat = java.text.DateFormat.getDateTimeInstance(
                    java.text.DateFormat.LONG, java.text.DateFormat.SHORT);
            dateTimeText = dateFormat.format(exifDate);
        } catch (ParseException e) {
            Log.e(TAG, "getFormattedDate: Parsing failed: " + e.toString());
        }
        return dateTimeText;
    }

    /**
     * Each mirrored code is grouped with a rotation: transpose counts as 90, vertical flip as 180
     * and transverse as 270. A missing tag defaults to 1 (normal) and, like horizontal flip, gives
     * 0.
     */
    public static int getOrientation(ExifInterface exif) {
        int orientation = 0;
        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE: {
                orientation = 90;
                break;
            }

            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
                orientation = 180;
                break;
            }

            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE: {
                orientation = 270;
                break;
            }
            default: {
                break;
            }
        }
        return orientation;
    }

    /**
     * Combines length bytes into an int, most significant first. For little-endian it starts at
     * the last byte and walks backwards. Example: bytes {0x12, 0x01} give 0x1201 big-endian and
     * 0x0112 little-endian. The & 0xFF stops sign extension. There is no bounds check, so callers
     * keep offset + length inside the array.
     */
    private static int pack(byte[] bytes, int offset, int length, boolean littleEndian) {
        int step = 1;
        if (littleEndian) {
            offset += length - 1;
            step = -1;
        }

        int value = 0;
        while (length-- > 0) {
            value = (value << 8) | (bytes[offset] & 0xFF);
            offset += step;
        }
        return value;
    }
}
