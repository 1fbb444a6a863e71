/*
 * Describes one image file by format, size and path. The path is kept as a string so Gson can
 * store it, and it is turned into a Path when read.
 */
package com.samsung.android.app.galaxyraw.core2.processor.jsonData.component;

import android.util.Size;

import com.google.gson.annotations.SerializedName;

import java.nio.file.Path;
import java.nio.file.Paths;

public class ImageFileData {

    @SerializedName("imageFormat")
    private final int imageFormat;
    @SerializedName("imageSize")
    private final Size imageSize;
    @SerializedName("imageFilePath")
    private final String imageFilePath;

    public ImageFileData(int imageFormat,
                    Size imageSize,
                    String imageFilePath) {
        this.imageFormat = imageFormat;
        this.imageSize = imageSize;
        this.imageFilePath = imageFilePath;
    }

    public Path getImageFilePath() {
        // Paths.get throws on a null path string, so check isValid first.
        return Paths.get(imageFilePath);
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public Size getImageSize() {
        return imageSize;
    }

    public boolean isValid() {
        // A format of 0 counts as unset. The data is valid only when the format is nonzero and
        // both size and path are present, so format 0 with a real path is still invalid.
        return imageFormat != 0
                && imageSize != null
                && imageFilePath != null;
    }

    @Override
    public String toString() {
        return "ImageFileData {" +
                "imageFormat=" + imageFormat +
                ", imageSize=" + imageSize +
                ", imageFilePath=" + imageFilePath +
                '}';
    }
}
