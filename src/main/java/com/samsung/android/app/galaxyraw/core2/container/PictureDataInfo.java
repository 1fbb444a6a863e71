/*
 * Describes a captured picture: its image format, size, capture result and a processed-option
 * number. Values reach the class only through the nested Builder, which checks them first.
 * Construct a Builder, optionally call setProcessedOption, then pass the Builder to the
 * constructor, which copies its four fields. PicFormat and PicType are nested enums for picture
 * encoding kinds and capture order.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.hardware.camera2.CaptureResult;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.util.Objects;

public class PictureDataInfo {

    public final CaptureResult captureResult;
    public final ImgFormat imageFormat;
    public final int processedOption;
    public final Size size;

    /**
     * Takes whatever the builder holds at this moment, so a later setProcessedOption call on the
     * same builder does not affect this object.
     */
    public PictureDataInfo(Builder builder) {
        imageFormat = builder.imageFormat;
        size = builder.size;
        captureResult = builder.captureResult;
        processedOption = builder.processedOption;
    }

    public final CaptureResult getCaptureResult() {
        return captureResult;
    }

    public final int getProcessedOption() {
        return processedOption;
    }

    public static class Builder {
        public final CaptureResult captureResult;
        public final ImgFormat imageFormat;
        public final Size size;
        public int processedOption = 0;

        public Builder(final ImgFormat imageFormat,
                       final Size size,
                       final CaptureResult captureResult) {
            // Rejects any format whose usage set lacks PICTURE, with an IllegalArgumentException
            // that names the format.
            if (!imageFormat.usages.contains(ImgFormat.Usage.PICTURE)) {
                throw new IllegalArgumentException(
                        String.format("ImageFormat(%s) is not supported for PictureDataInfo", imageFormat));
            }
            this.imageFormat = imageFormat;
            // A null size or capture result throws NullPointerException here, before the builder
            // is usable.
            this.size = Objects.requireNonNull(size);

            this.captureResult = Objects.requireNonNull(captureResult);
            this.captureResult.getSequenceId();
        }

        /**
         * Zero is the default and is accepted. Any negative value throws and leaves the earlier
         * value in place.
         */
        public final void setProcessedOption(int processedOption) {
            if (processedOption < 0) {
                throw new IllegalArgumentException("processedOption should not be negative");
            }
            this.processedOption = processedOption;
        }
    }

    public enum PicFormat {
        COMP,
        UN_COMP,
        RAW,
    }

    public enum PicType {
        UNDEFINED,
        FIRST,
        SECOND,
        THIRD,
        FOURTH,
        FIFTH,
    }
}
