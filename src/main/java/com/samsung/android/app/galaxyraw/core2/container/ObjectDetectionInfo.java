/*
 * Immutable result of one object detection: a category code, a confidence score, an id and the
 * detected rectangle. toString formats the fields with the UK locale.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.graphics.Rect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class ObjectDetectionInfo {

    public final int category;
    public final int confidenceScore;
    public final Rect detectedRect;
    public final int id;

    public ObjectDetectionInfo(@ObjectDetectionCategory int category, int confidenceScore,
                               int id, Rect detectedRect) {
        this.category = category;
        this.confidenceScore = confidenceScore;
        this.detectedRect = detectedRect;
        this.id = id;
    }

    @Override
    public final String toString() {
        return String.format(Locale.UK, "category = %d, confidence score = %d, detected rect = %s, id = %d",
                category, confidenceScore, detectedRect, id);
    }

    /**
     * Source-only marker for the category argument. It is dropped at compile time, and as declared
     * it checks nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ObjectDetectionCategory {
    }

}
