package com.samsung.android.app.galaxyraw.core2.util;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;

/**
 * The extra bundle of a picture saved for the gallery: it also carries the place it was taken and the maker note.
 */
public class GalleryBundle extends ExtraBundle {
    public static final Key<Double> KEY_DOUBLE_LATITUDE = new Key<>("KEY_DOUBLE_LATITUDE");
    public static final Key<byte[]> KEY_BYTE_MAKER_NOTE = new Key<>("KEY_BYTE_MAKER_NOTE");
}
