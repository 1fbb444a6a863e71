package com.samsung.android.app.galaxyraw.core2.util;

import java.io.File;
import java.util.Locale;

/**
 * A {@link File} that holds image data and associated information
 * <p>This class is just a wrapper of {@link File} class and does not read or write any data from
 * the wrapped {@link File}. This class does not restrict any of the operations permitted by a
 * raw {@link File}, and thus this class does not guarantee that the {@link File} wrapped is a valid
 * image file</p>
 */
public class ImageFile extends File {

    public final ImageInfo info = new ImageInfo();

    /**
     * Creates a new ImageFile instance with the passed in target File and information
     *
     * @param target {@link File} which is associated with the new ImageFile
     * @param info {@link ImageInfo} which will be associated with the new ImageFile
     */
    public ImageFile(File target, ImageInfo info) {
        // Stores the absolute path, so a relative target is resolved at construction, not later. A
        // null target throws NullPointerException.
        super(target.getAbsolutePath());
        // Info is copied, so later changes to the passed ImageInfo do not reach this file. A null
        // info keeps the defaults.
        if (info != null) {
            this.info.copyFrom(info);
        }
    }

    /**
     * Returns a String representation of this ImageFile
     *
     * @return a String representation of this ImageFile
     */
    @Override
    public final String toString() {
        return String.format(
                Locale.UK,
                "ImageFile - path(%s), size(%s), format(%s), timestamp(%d)",
                super.toString(),
                info.size,
                info.format,
                info.timestamp
        );
    }
}
