/*
 * Immutable value pairing a detected object's id, category and score with its focus rectangle.
 * Equality and hashing cover all four fields.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.graphics.Rect;

import java.util.Objects;

public final class BokehFocusedRectWithPet {
    public final int category;
    /**
     * The field is final, but Rect itself is mutable. Changing its coordinates after the object is
     * used as a hash key changes its hash code.
     */
    public final Rect focusedRect;
    public final int objectId;
    public final int score;

    public BokehFocusedRectWithPet(int id, int category, int score, Rect rect) {
        this.objectId = id;
        this.category = category;
        this.score = score;
        this.focusedRect = rect;
    }

    @Override
    public final boolean equals(Object compare) {
        if (this == compare) {
            return true;
        }
        if (compare instanceof BokehFocusedRectWithPet) {
            BokehFocusedRectWithPet other = (BokehFocusedRectWithPet) compare;
            // Rect is compared by value through Objects.equals, which also treats two null
            // rectangles as equal.
            return this.objectId == other.objectId &&
                    this.category == other.category &&
                    this.score == other.score &&
                    Objects.equals(this.focusedRect, other.focusedRect);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects give equal hash
        // codes.
        return Objects.hash(objectId, category, score, focusedRect);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Id=").append(objectId)
                .append(", Category=").append(category)
                .append(", Score=").append(score)
                .append(", FocusedRect=").append(focusedRect)
                .append('}');
        return sb.toString();
    }
}
