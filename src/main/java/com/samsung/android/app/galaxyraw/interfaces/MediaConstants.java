/*
 * Shared constants for media queries: type codes for picture groups and a recording mode, MIME
 * type strings, thumbnail sizes, content URIs, column names, one query projection built from those
 * column names, and flag values for cloud state and favorites. Several column names reuse
 * MediaStore.MediaColumns constants, so the same key strings serve for MediaStore and for the
 * other providers listed here.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.net.Uri;
import android.provider.MediaStore;

public interface MediaConstants {

    /**
     * Group type codes run from 1 to 4 and RECORDING_MODE_HYPER_MOTION takes 5, so none of these
     * five constants share a value.
     */
    int PICTURE_GROUP_TYPE_BURST = 1;
    int PICTURE_GROUP_TYPE_SIMILAR_PHOTO = 2;
    int PICTURE_GROUP_TYPE_SINGLE_TAKE_PHOTO = 3;
    int PICTURE_GROUP_TYPE_MULTI_RECORDING = 4;
    int RECORDING_MODE_HYPER_MOTION = 5;

    /**
     * Both prefixes end with a slash, so a startsWith check on "image/" matches "image/jpeg" but
     * not a type that only begins with "image". MIME_TYPE_RAW also starts with the image prefix,
     * so a prefix test alone treats a DNG as an ordinary image; telling RAW apart needs an exact
     * comparison with MIME_TYPE_RAW.
     */
    String MIME_TYPE_IMAGE_PREFIX = "image/";
    String MIME_TYPE_VIDEO_PREFIX = "video/";
    String MIME_TYPE_RAW = "image/x-adobe-dng";

    int PARENT_ROW_ID = 0;

    /**
     * Width and height form a 4:3 box of 512 by 384, and the long axis equals the width, 512.
     */
    int THUMBNAIL_WIDTH = 512;
    int THUMBNAIL_HEIGHT = 384;
    int THUMBNAIL_LONG_AXIS = 512;

    /**
     * The first two URIs are the standard MediaStore external content URIs; the three parsed below
     * use the "secmedia" and "sectrash" authorities, and the first of them matches
     * DB_SEC_MEDIA_AUTHORITY.
     */
    Uri DB_MEDIA_IMAGE_URI =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    Uri DB_MEDIA_VIDEO_URI =
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    Uri DB_SEC_MEDIA_URI = Uri.parse("content://secmedia/media");
    Uri DB_SEC_TRASH_URI = Uri.parse("content://sectrash/files/trash");
    Uri DB_SEC_TRASH_MIGRATION_URI = Uri.parse("content://sectrash/files/migration");

    String DB_SEC_MEDIA_ID = MediaStore.MediaColumns._ID;
    String DB_MEDIA_ID = "media_id";
    String DB_MEDIA_TYPE = "media_type";
    String DB_FILE_PATH =  MediaStore.MediaColumns.DATA;
    String DB_SEF_FILE_TYPE =  "sef_file_type";
    String DB_PICTURE_GROUP_TYPE = "group_type";
    String DB_MEDIA_ORIENTATION = MediaStore.MediaColumns.ORIENTATION;
    String DB_MEDIA_WIDTH = MediaStore.MediaColumns.WIDTH;
    String DB_MEDIA_HEIGHT = MediaStore.MediaColumns.HEIGHT;
    String DB_GROUP_ID = "group_id";
    String DB_DURATION = MediaStore.MediaColumns.DURATION;
    String DB_MIME_TYPE = MediaStore.MediaColumns.MIME_TYPE;
    String DB_DATE_TIME = "datetime";
    String DB_DATE_TIME_MODIFIED = MediaStore.MediaColumns.DATE_MODIFIED;
    String DB_RECORDING_MODE = "recording_mode";
    String DB_FILE_LENGTH =  MediaStore.MediaColumns.SIZE;
    String DB_BURST_GROUP_ID = "burst_group_id";
    String DB_DATA_DRAFT = "_data_draft";
    String DB_BEST_IMAGE = "best_image";
    String DB_IS_FAVORITE = "is_favorite";

    /**
     * Holds 19 columns, and a cursor returned for this projection lists its columns in this order,
     * so code that reads by position breaks if entries are reordered or inserted.
     */
    String[] DB_QUERY_PROJECTION = {
            MediaConstants.DB_MEDIA_ID,
            MediaConstants.DB_SEC_MEDIA_ID,
            MediaConstants.DB_FILE_PATH,
            MediaConstants.DB_DATA_DRAFT,
            MediaConstants.DB_MIME_TYPE,
            MediaConstants.DB_MEDIA_TYPE,
            MediaConstants.DB_SEF_FILE_TYPE,
            MediaConstants.DB_RECORDING_MODE,
            MediaConstants.DB_BURST_GROUP_ID,
            MediaConstants.DB_PICTURE_GROUP_TYPE,
            MediaConstants.DB_BEST_IMAGE,
            MediaConstants.DB_DATE_TIME,
            MediaConstants.DB_DATE_TIME_MODIFIED,
            MediaConstants.DB_MEDIA_WIDTH,
            MediaConstants.DB_MEDIA_HEIGHT,
            MediaConstants.DB_MEDIA_ORIENTATION,
            MediaConstants.DB_DURATION,
            MediaConstants.DB_FILE_LENGTH,
            MediaConstants.DB_IS_FAVORITE
    };

    String DB_SEC_MEDIA_AUTHORITY = "secmedia";

    int SEF_FILE_TYPE_SUPER_SLOW_MOTION_DATA = 2816;
    int SEF_FILE_TYPE_SINGLE_TAKE = 2947;
    int SEF_FILE_TYPE_DRAFT_IMAGE = 2928;
    int SEF_FILE_TYPE_SLOW_MOTION_DATA = 2192;

    int IS_CLOUD_LOCAL_ONLY = 1;
    int IS_CLOUD_CLOUD_ONLY = 2;
    int IS_CLOUD_LOCAL_WITH_CLOUD = 3;

    int IS_FAVORITE_FALSE = 0;
    int IS_FAVORITE_TRUE = 1;
}
