package com.samsung.android.app.galaxyraw.core2.container;

import android.graphics.Rect;

/**
 * One region the camera tracks (for natural blur): its rectangle and weight, compared and printed by value.
 */
public record SecMeteringRect(Rect rect, int weight) {
}
