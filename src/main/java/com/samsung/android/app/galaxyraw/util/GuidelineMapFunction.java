/*
 * Looks up a value in the collection it is given, using an enum key fixed at construction. Kind
 * decides both how the key is cast and what the argument must be: a Map for an aspect ratio, a
 * SparseArray for a preview position, and a Map for key-screen or preview tags.
 */
package com.samsung.android.app.galaxyraw.util;

import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;
import com.samsung.android.app.galaxyraw.util.guideline.PreviewGuideline;

import java.util.Map;
import java.util.function.Function;

/** 가이드라인 관련 Enum으로 값을 조회하기 위한 Function */
public final class GuidelineMapFunction implements Function {
    public final int kind;
    public final Enum key;

    /**
     * The enum must match the kind: 0 needs an AspectRatio, 1 a PreviewGuideline.Position, 2 a
     * KeyScreenGuideline and anything else a PreviewGuideline. Otherwise apply throws
     * ClassCastException.
     */
    public GuidelineMapFunction(Enum value, int variant) {
        kind = variant;
        key = value;
    }

    @Override
    public final Object apply(Object arg0) {
        switch (kind) {
            case 0:
                return GuidelineUtil.getSparseArrayForRatio((AspectRatio) key, (Map) arg0);
            case 1:
                return GuidelineUtil.getValueSetForPosition((PreviewGuideline.Position) key, (SparseArray) arg0);
            case 2:
                return GuidelineUtil.getKeyScreenTagValue((KeyScreenGuideline) key, (Map) arg0);
            default:
                return GuidelineUtil.getPreviewTagValue((PreviewGuideline) key, (Map) arg0);
        }
    }
}
