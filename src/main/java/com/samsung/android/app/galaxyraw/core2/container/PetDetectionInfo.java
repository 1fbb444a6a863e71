/*
 * Immutable result of one pet detection, holding an id, a category, a score and a rectangle, with
 * a field-by-field toString.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.graphics.Rect;

public final class PetDetectionInfo {

    public final int category;
    public final Rect detectedRect;
    public final int id;
    public final int score;

    /**
     * The argument order is id, category, score, rect, which differs from the order
     * ObjectDetectionInfo's constructor uses.
     */
    public PetDetectionInfo(int id, int category, int score, Rect detectedRect) {
        this.id = id;
        this.category = category;
        this.score = score;
        this.detectedRect = detectedRect;
    }

    @Override
    public final String toString() {
        return "PetDetectionInfo{" +
                "id=" + id +
                ", category=" + category +
                ", score=" + score +
                ", detectedRect=" + detectedRect +
                '}';
    }
}
