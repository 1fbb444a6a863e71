/*
 * Preview callback size key whose image format is always YUV_420_888. The constructor checks that
 * this format lists PREVIEW among its usages. equals and hashCode both use the size and the
 * format.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.util.Objects;

public class PreviewCbImgSizeConfig implements Cloneable {

    public final ImgFormat imageFormat;
    public final Size size;

    public PreviewCbImgSizeConfig(Size size) {
        // The format is fixed here and not taken from the caller, so every instance differs only
        // by size.
        ImgFormat imageFormat = ImgFormat.YUV_420_888;
        if (!imageFormat.usages.contains(ImgFormat.Usage.PREVIEW)) {
            throw new IllegalArgumentException(
                    String.format("ImageFormat(%s) is not supported for PreviewCbImgSizeConfig", imageFormat));
        }
        this.size = size;
        this.imageFormat = imageFormat;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PreviewCbImgSizeConfig)) {
            return false;
        }

        PreviewCbImgSizeConfig config = (PreviewCbImgSizeConfig) obj;
        // Calls equals on this instance's size directly, unlike the Objects.equals used in
        // PicCbImgSizeConfig. The format is an enum, so it is compared by identity.
        return (size.equals(config.size)) &&
                (imageFormat == config.imageFormat);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(size, imageFormat);
    }

    @Override
    public final String toString() {
        return "PreviewCbImgSizeConfig{" +
                "size=" + size +
                ", imageFormat=" + imageFormat +
                '}';
    }

}
