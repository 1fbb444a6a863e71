/*
 * Turns a map into either the tag value or the whole value set of the BaseGuideline fixed at
 * construction. Kind 0 yields the tag value and every other kind the value set, so one guideline
 * can be resolved against different maps.
 */
package com.samsung.android.app.galaxyraw.util;

import com.samsung.android.app.galaxyraw.util.guideline.BaseGuideline;

import java.util.Map;
import java.util.function.Function;

/** BaseGuideline을 태그 값/값 세트로 변환하기 위한 Function */
public final class GuidelineFunction implements Function {
    public final int kind;
    public final BaseGuideline guideline;

    public GuidelineFunction(BaseGuideline baseGuideline, int variant) {
        kind = variant;
        guideline = baseGuideline;
    }

    @Override
    public final Object apply(Object map) {
        switch (kind) {
            case 0:
                return GuidelineUtil.getBaseTagValue(guideline, (Map) map);
            default:
                return GuidelineUtil.getBaseGuidelineValueSet(guideline, (Map) map);
        }
    }
}
