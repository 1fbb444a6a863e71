/*
 * Lists the image reader slots: a main and a sub preview, compressed, uncompressed and raw picture
 * readers for up to five captures, and depth and thumbnail readers.
 */
package com.samsung.android.app.galaxyraw.core2.container;

public enum ImageReaderType {
    // Preview
    MAIN_PREVIEW,
    SUB_PREVIEW,
    // first
    FIRST_COMPRESSED_PICTURE,
    FIRST_UNCOMPRESSED_PICTURE,
    FIRST_RAW_PICTURE,
    // second
    SECOND_COMPRESSED_PICTURE,
    SECOND_UNCOMPRESSED_PICTURE,
    SECOND_RAW_PICTURE,
    // third
    THIRD_UNCOMPRESSED_PICTURE,
    THIRD_RAW_PICTURE,
    // fourth
    FOURTH_UNCOMPRESSED_PICTURE,
    FOURTH_RAW_PICTURE,
    // fifth
    FIFTH_RAW_PICTURE,

    PICTURE_DEPTH,
    THUMBNAIL
}
