/*
 * Builds metadata entries for SemExtendedFormat and writes them either into an in-memory buffer or
 * onto a file. The addSefInfo helpers and addWhiteBalanceInfo append SefDataInfo records to a list
 * the caller owns. Each record holds a key name, a byte payload and a data type taken from the
 * KeyName and DataType tables. insertSefDataList copies an existing buffer into a larger one sized
 * by SemExtendedFormat.getRequiredBufferSize, then appends every record through addData. The File
 * overloads choose their options from the file extension through getOptionsByFileExtension.
 */
package com.samsung.android.app.galaxyraw.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.media.SemExtendedFormat;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

public class SemExtendedFormatUtils {
    private static final String TAG = "SemExtendedFormatUtils";

    /**
     * Appends every record in list order with the fixed option 1, which is the value
     * getOptionsByFileExtension gives for ".jpg". It then flips the buffer so the bytes read from
     * index 0 up to the position reached. An empty list still flips the buffer.
     */
    public static ByteBuffer addData(ByteBuffer buffer, List<SefDataInfo> sefDataInfos) {
        @SuppressLint("wrongconstant") int option = 1;
        for (SefDataInfo sefDataInfo : sefDataInfos) {
            SemExtendedFormat.addData(buffer, sefDataInfo.keyName, sefDataInfo.data, sefDataInfo.dataType, option);
        }
        // The cast binds the call to Buffer.flip(), which exists on every Java version, rather
        // than the ByteBuffer override added in Java 9. The Buffer result is then cast back to
        // ByteBuffer.
        return (ByteBuffer) ((Buffer) buffer).flip();
    }

    public static int addData(File file, String keyName, byte[] data, int dataType) {
        // Options come from the file path's extension; for example an extension of ".mp4" gives
        // options 5.
        @SuppressLint("wrongconstant") int options = getOptionsByFileExtension(Util.getFileExtension(file.getAbsolutePath()));
        try {
            return SemExtendedFormat.addData(file, keyName, data, dataType, options);
        } catch (IOException e) {
            Log.e(TAG, "error while addSEFData - dataType : "+dataType);
        }
        return 0;
    }

    @SuppressLint("wrongconstant")
    public static int addData(File file, String keyName, File tempFile, int dataType) {
        int options = getOptionsByFileExtension(Util.getFileExtension(file.getAbsolutePath()));
        try {
            return SemExtendedFormat.addData(file, keyName, tempFile, dataType, options);
        } catch (IOException e) {
            Log.e(TAG, "error while addSEFData - dataType : "+dataType);
        }
        return 0;
    }

    public static void addSefInfoForBurstShot(List<SefDataInfo> sefInfoList, int shotNum) {
        // The payload is the shot number as decimal text in the platform default charset, not a
        // binary int. For example 12 is stored as the two bytes of "12".
        SefDataInfo sefDataInfo = new SefDataInfo(KeyName.BURST_SHOT_INFO, String.valueOf(shotNum).getBytes(Charset.defaultCharset()), DataType.BURST_SHOT_INFO);
        sefInfoList.add(sefDataInfo);
    }

    public static void addSefInfoForMobileCountryCode(Context context, List<SefDataInfo> sefInfoList) {
        String mcc = Util.getMcc(context);
        // Without a country code nothing is added, so the list can end up without this key.
        if (mcc != null) {
            sefInfoList.add(new SefDataInfo(
                    KeyName.MOBILE_COUNTRY_CODE_DATA,
                    mcc.getBytes(Charset.defaultCharset()),
                    DataType.MOBILE_COUNTRY_CODE_DATA));
        }
    }

    public static void addSefInfoForUTC(List<SefDataInfo> sefInfoList, long utcTime) {
        // As with the burst entry, the time is stored as decimal text; for example 1000 becomes
        // the four characters "1000".
        SefDataInfo sefDataInfo = new SefDataInfo(KeyName.IMAGE_UTC_DATA, String.valueOf(utcTime).getBytes(Charset.defaultCharset()), DataType.IMAGE_UTC_DATA);
        sefInfoList.add(sefDataInfo);
    }

    public static void addWhiteBalanceInfo(CameraContext cameraContext, List<SefDataInfo> sefDataInfos) {
        // A WHITE_BALANCE setting of 0 adds nothing, and any other value records the Kelvin
        // setting.
        boolean autoWhiteBalance = cameraContext.getCameraSettings().get(CameraSettings.Key.WHITE_BALANCE) == 0;
        if (!autoWhiteBalance) {
            // The stored setting is multiplied by 100 and suffixed with K, so a KELVIN_VALUE of 55
            // is written as "5500K".
            int RAWKelvinValue = cameraContext.getCameraSettings().get(CameraSettings.Key.KELVIN_VALUE) * 100;
            sefDataInfos.add(new SefDataInfo(
                    KeyName.WHITE_BALANCE_INFO_KEY_NAME,
                    String.valueOf(RAWKelvinValue).concat("K").getBytes(Charset.defaultCharset()),
                    DataType.WHITE_BALANCE_INFO_DATA_TYPE));
        }
    }

    // Maps the file extension to a file type, then the file type to the SEF options
    @SuppressLint("wrongconstant")
    private static int getOptionsByFileExtension(String extension) {
        int fileType;
        // Matching is exact and case-sensitive on the dotted extension, so ".JPG" or ".jpeg" fall
        // to the default. A null extension makes the String switch throw NullPointerException.
        switch (extension) {
            case ".gif":
                fileType = 4;
                break;
            case ".jpg":
                fileType = 0;
                break;
            case ".heif":
                fileType = 3;
                break;
            case ".heic":
                fileType = 2;
                break;
            case ".mp4":
                fileType = 1;
                break;
            default:
                fileType = -1;
                break;
        }

        int options;
        // For example ".heic" gives file type 2 and options 3, and ".mp4" gives 1 and options 5.
        // ".gif", ".jpg" and unknown extensions all end with options 1.
        switch (fileType) {
            case 1:
                options = 5;
                break;
            case 3:
            case 2:
                options = 3;
                break;
            case 0:
            default:
                options = 1;
                break;
        }
        return options;
    }

    public static ByteBuffer insertSefDataList(ByteBuffer buffer, List<SefDataInfo> sefDataInfos) {
        // The new size starts from the old buffer's whole capacity, not its limit. The total
        // payload bytes and total key-name characters of all records are then added.
        long createdSize = buffer.capacity();
        long requiredSize = 0;
        int dataCount = sefDataInfos.size();
        long keyLength = 0;
        // With no records the original buffer is returned as it is, neither copied nor flipped, so
        // its position and limit are unchanged.
        if (dataCount == 0) {
            return buffer;
        }

        for (SefDataInfo sefDataInfo : sefDataInfos) {
            // For example, records "MCC_Data" with 3 payload bytes and "Image_UTC_Data" with 13
            // give a requiredSize of 16 and a keyLength of 22.
            requiredSize += sefDataInfo.data.length;
            keyLength += sefDataInfo.keyName.length();
        }
        ((Buffer) buffer).rewind();
        long bufferSize = SemExtendedFormat.getRequiredBufferSize(createdSize, dataCount, requiredSize, keyLength);
        // The computed long size must fit in an int for this cast.
        ByteBuffer byteBuffer = ByteBuffer.allocate((int) bufferSize);
        // After the copy, the position sits just past the copied bytes. The final flip in addData
        // makes whatever position is reached by then the new limit.
        byteBuffer.put(buffer);
        return addData(byteBuffer, sefDataInfos);
    }

    /**
     * Holds one metadata entry. Its fields are package-private and read directly by addData and
     * insertSefDataList. The constructor keeps the given array reference, so changing that array
     * before the entry is written changes what gets stored.
     */
    public static class SefDataInfo {
        byte[] data;
        String keyName;
        int dataType;

        public SefDataInfo(String keyName, byte[] data, int dataType) {
            this.keyName = keyName;
            this.data = data;
            this.dataType = dataType;
        }

        @Override
        public String toString() {
            return "SefDataInfo{" +
                    "keyName='" + keyName + '\'' +
                    ", data=" + Arrays.toString(data) +
                    ", dataType=" + dataType +
                    '}';
        }
    }

    /**
     * Type codes passed together with a key name to SemExtendedFormat. The helpers here pair
     * constants from both tables, such as IMAGE_UTC_DATA in each.
     */
    public static final class DataType {
        public final static int BURST_SHOT_INFO = 2528;
        public final static int FRONT_CAM_SELFIE_INFO = 2320;
        public final static int FRONT_CAM_SELFIE_AUTO_ENHANCE_INFO = 2321;
        public final static int REAR_CAM_SELFIE_INFO = 2304;
        public final static int REAR_CAM_SELFIE_AUTO_ENHANCE_INFO = 2305;
        public final static int TAG_SHOT_INFO = 2448;
        public final static int MULTI_SHOT_REFOCUS_DATA = 2144;
        public final static int SEQUENCE_SHOT_DATA = 2160;
        public final static int SOUND_AAC = 0x0104;
        public final static int SOUND_FLAC = 0x0103;
        public final static int SOUND_MP3 = 0x0101;
        public final static int SOUND_OGG = 0x0102;
        public final static int SOUND_PCM_WAV = 0x0100;
        public final static int AUTO_ENHANCE_FOOD_INFO = 2480;
        public final static int HIGHLIGHT_VIDEO_DATA = 2224;
        public final static int INTERVAL_SHOT_INFO = 2432;
        public final static int BEAUTY_FACE_INFO = 2368;
        public final static int VIRTUAL_TOUR_INFO = 2128;
        public final static int DUAL_CAMERA_INFO = 2352;
        public final static int MOVIE_AVI = 0x00200;
        public final static int MOVIE_MP4 = 0x00201;
        public final static int MOVIE_QUICK_TIME = 0x00202;
        public final static int MOVIE_MOV = 0x00203;
        public final static int AUTO_ENHANCE_INFO = 2240;
        public static final int IMAGE_UTC_DATA = 2561;
        public static final int MOBILE_COUNTRY_CODE_DATA = 2721;
        public static final int WHITE_BALANCE_INFO_DATA_TYPE = 3185;
        public static final int DUBBING_SHOT_FACIAL_FEATURE_DATA = 2082;
        public static final int ANIMATED_GIF_INFO = 2400;
        public static final int FOOD_SHOT_INFO = 2336;
        public static final int MAGIC_SHOT_INFO = 2096;
        public static final int MAGIC_SHOT_BEST_PHOTO_INFO = 2097;
        public static final int MAGIC_SHOT_BEST_FACE_INFO = 2098;
        public static final int MAGIC_SHOT_ERASER_INFO = 2099;
        public static final int MAGIC_SHOT_DRAMA_SHOT_INFO = 2100;
        public static final int MAGIC_SHOT_PIC_MOTION_INFO = 2101;
        public static final int FOCUS_SHOT_INFO = 0x840;
        public static final int FOCUS_SHOT_MAP = 0x841;
        public static final int SINGLE_TAKE_CAMERA_INFO = 0xb81;
        public static final int SINGLE_TAKE_VIDEO_ORIGINAL = 0xb84;
        public static final int SLOW_MOTION_DATA = 2192;
        public static final int FLIP_PHOTO_INFO = 2592;
        public static final int MOTION_PHOTO_DATA = 2608;
        public static final int PANORAMA_SHOT_INFO = 2272;
        public static final int PRO_MODE_INFO = 2544;
        public static final int SURROUND_SHOT_INFO = 2384;
        public static final int DUAL_SHOT_INFO = 2736;
        public static final int DUAL_SHOT_ZOOMINOUT = 2752;
        public static final int DUAL_SHOT_BOKEH_INFO = 2784;
        public static final int DUAL_SHOT_ONLY = 2768;
        public static final int STICKER_MODE_INFO = 2864;
        public static final int SINGLE_SHOT_BOKEH_INFO = 2880;
        public static final int ULTRA_WIDE_PHOTO_EDITOR_DATA = 2912;
        public static final int VIDEO_VIEW_MODE = 2465;
        public static final int CLIP_MOVIE_INFO = 2496;
        public static final int DOCUMENT_SCAN_INFO = 2960;
    }

    /**
     * Key names stored with each entry. Entries holding a format pattern are read as String.format
     * patterns. With an index of 7, MAGIC_SHOT_JPG_TEMPLATE (%03d) yields "MagicShot_007", while
     * FOCUS_SHOT_JPG_TEMPLATE (%d) yields "FocusShot_7".
     */
    public static final class KeyName {
        public final static String BURST_SHOT_INFO = "Burst_Shot_Info";
        public final static String FACE_DATA_INFO = "Face_Data_Info";
        public final static String FRONT_CAM_SELFIE_INFO = "Front_Cam_Selfie_Info";
        public final static String REAR_CAM_SELFIE_INFO = "Rear_Cam_Selfie_Info";
        public final static String TAG_SHOT_INFO = "Tag_Shot_Info";
        public final static String SEQUENCE_SHOT_DATA = "SequenceShot_Data";
        public final static String AUTO_ENHANCE_FOOD_INFO = "Auto_Enhance_Food_Info";
        public final static String HIGHLIGHT_VIDEO_DATA = "HighlightVideo_Data";
        public final static String INTERVAL_SHOT_INFO = "Interval_Shot_Info";
        public final static String BEAUTY_FACE_INFO = "Beauty_Face_Info";
        public final static String VIRTUAL_TOUR_INFO = "VirtualTour_Info";
        public final static String DUAL_CAMERA_INFO = "Dual_Camera_Info";
        public final static String AUTO_ENHANCE_INFO = "Auto_Enhance_Info";
        public final static String AUTO_ENHANCE_IMG_UNPROCESSED = "Auto_Enhance_Unprocessed";
        public final static String AUTO_ENHANCE_IMG_PROCESSED = "Auto_Enhance_Processed";
        public static final String IMAGE_UTC_DATA = "Image_UTC_Data";
        public static final String MOBILE_COUNTRY_CODE_DATA = "MCC_Data";
        public static final String WHITE_BALANCE_INFO_KEY_NAME = "Pro_White_Balance_Info";
        public static final String ANIMATED_GIF_INFO = "Animated_Gif_Info";
        public static final String FOOD_SHOT_INFO = "Food_Shot_Info";
        public static final String MAGIC_SHOT_INFO = "MagicShot_Info";
        public static final String MAGIC_SHOT_JPG_TEMPLATE = "MagicShot_%03d";
        public static final String CLIP_MOVIE_INFO = "Clip_Movie_Info";
        public static final String FOCUS_SHOT_INFO = "FocusShot_Meta_Info";
        public static final String FOCUS_SHOT_MAP = "FocusShot_Map";
        public static final String FOCUS_SHOT_JPG_TEMPLATE = "FocusShot_%d";
        public static final String FLIP_PHOTO_INFO = "Flip_Photo_Info";
        public static final String MOTION_PHOTO_DATA = "MotionPhoto_Data";
        public static final String SLOW_MOTION_DATA = "SlowMotion_Data";
        public static final String MAGIC_SHOT_BEST_FACE_INFO = "MagicShot_Best_Face_Info";
        public static final String MAGIC_SHOT_BEST_PHOTO_INFO = "MagicShot_Best_Photo_Info";
        public static final String MAGIC_SHOT_DRAMA_SHOT_INFO = "MagicShot_Drama_Shot_Info";
        public static final String MAGIC_SHOT_ERASER_INFO = "MagicShot_Eraser_Info";
        public static final String MAGIC_SHOT_PIC_MOTION_INFO = "MagicShot_Pic_Motion_Info";
        public final static String PANORAMA_SHOT_INFO = "Panorama_Shot_Info";
        public final static String PANORAMA_MOTION_INFO = "Motion_Panorama_Info";
        public static final String PANORAMA_MOTION_MP4_TEMPLATE = "Motion_Panorama_MP4_%03d";
        public static final String MOTION_PANORAMA_AAC = "Motion_Panorama_AAC_000";
        public static final String PRO_MODE_INFO = "Pro_Mode_Info";
        public static final String SINGLE_TAKE_CAMERA_INFO = "Single_Take_Camera_Info";
        public static final String SINGLE_TAKE_CONTENT_TYPE_INFO = "Single_Take_Content_Type_Info";
        public static final String STICKER_MODE_INFO = "Camera_Sticker_Info";
        public static final String SURROUND_SHOT_INFO = "Surround_Shot_Info";
        public static final String ULTRA_WIDE_PHOTO_EDITOR_DATA = "UltraWide_PhotoEditor_Data";
        public static final String VIDEO_VIEW_MODE = "Video_View_Mode";
        public static final String VIRTUAL_TOUR_JPG_TEMPLATE = "VirtualTour_%03d";
        public static final String FLIP_PHOTO_JPG_TEMPLATE = "FlipPhoto_%03d";
        public static final String DOCUMENT_SCAN_INFO = "Document_Scan_Info";
    }
}
