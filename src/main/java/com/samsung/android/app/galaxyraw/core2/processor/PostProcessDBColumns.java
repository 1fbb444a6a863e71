/*
 * Groups the database column names used for post-processed pictures as string constants, so every
 * query and insert uses the same names. The class is final and has only a private constructor, so
 * it is never instantiated.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

public final class PostProcessDBColumns {
    public static final String DATA = "_data";
    public static final String DATA_DRAFT = "_data_draft";
    public static final String DATETIME = "datetime";
    public static final String DATE_MODIFIED = "date_modified";
    public static final String DATE_TAKEN = "datetaken";
    public static final String DISPLAY_NAME = "_display_name";
    public static final String HEIGHT = "height";
    public static final String ID = "_id";
    public static final String IS_DRM = "is_drm";
    public static final String IS_FAVORITE = "is_favorite";
    public static final String IS_TRASHED = "is_trashed";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String MEDIA_ID = "media_id";
    public static final String MEDIA_TYPE = "media_type";
    public static final String MIME_TYPE = "mime_type";
    public static final String ORIENTATION = "orientation";
    public static final String ORIENTATION_TAG = "orientation_tag";
    public static final String SEC_MEDIA_ID = "sec_media_id";
    public static final String SEF_FILE_TYPE = "sef_file_type";
    public static final String SEF_FILE_TYPES = "sef_file_types";
    public static final String SIZE = "_size";
    public static final String WIDTH = "width";

    /**
     * Private so that the class stays a holder for constants only.
     */
    private PostProcessDBColumns() {
    }
}
