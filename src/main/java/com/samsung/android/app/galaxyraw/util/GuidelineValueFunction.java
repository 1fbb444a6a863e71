/*
 * Produces key-screen guideline results for one guideline, Context and layout type captured at
 * construction. Kind 0 expects a GuidelineUtil.GuidelineValueSet argument and resolves it to a
 * value. Kind 1 expects a Map and reads a value set from it.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;

import java.util.Map;
import java.util.function.Function;

/** 키 화면 가이드라인 값을 구하기 위한 Function */
public final class GuidelineValueFunction implements Function {
    public final int kind;
    public final Context context;
    public final KeyScreenGuideline guideline;
    public final LayoutState.Type type;

    /**
     * Constructor argument order chooses kind: (Context, guideline, type) gives 0, while
     * (guideline, Context, type) gives 1. Swapping the first two arguments therefore changes both
     * the expected input and the result.
     */
    public GuidelineValueFunction(Context ctx, KeyScreenGuideline keyGuideline, LayoutState.Type layoutType) {
        kind = 0;
        context = ctx;
        guideline = keyGuideline;
        type = layoutType;
    }

    public GuidelineValueFunction(KeyScreenGuideline keyGuideline, Context ctx, LayoutState.Type layoutType) {
        kind = 1;
        guideline = keyGuideline;
        context = ctx;
        type = layoutType;
    }

    @Override
    public final Object apply(Object arg0) {
        switch (kind) {
            case 0:
                return GuidelineUtil.resolveKeyScreenValue(context, guideline, type, (GuidelineUtil.GuidelineValueSet) arg0);
            default:
                return GuidelineUtil.getKeyScreenValueSet(guideline, context, type, (Map) arg0);
        }
    }
}
