package com.samsung.android.app.galaxyraw.util;

import android.content.Context;

import java.util.function.Function;

/** GuidelineValueSet을 방향별 값으로 변환하기 위한 Function */
public final class GuidelineSetFunction implements Function {
    public final int kind;
    public final Context context;

    public GuidelineSetFunction(Context ctx, int variant) {
        kind = variant;
        context = ctx;
    }

    @Override
    public final Object apply(Object valueSet) {
        // kind 0 serves the preview lookup and any other kind the base lookup; both read the value
        // for the context's orientation.
        switch (kind) {
            case 0:
                return GuidelineUtil.getBaseValueForOrientation(context, (GuidelineUtil.GuidelineValueSet) valueSet);
            default:
                return GuidelineUtil.getBaseValueForOrientation(context, (GuidelineUtil.GuidelineValueSet) valueSet);
        }
    }
}
