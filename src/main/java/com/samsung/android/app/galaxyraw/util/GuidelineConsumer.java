/*
 * Applies one GuidelineUtil update to each Guideline it is handed, using the Context and
 * LayoutState captured at construction. The update is picked by kind, so a single instance can be
 * handed every guideline in turn. There are four distinct updates: quick setting, bottom, shutter
 * area and top. Each one can be reached from more than one kind value.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;

import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

/** Guideline에 GuidelineUtil의 갱신을 적용하기 위한 Consumer */
public final class GuidelineConsumer implements Consumer {
    public final int kind;
    public final Context context;
    public final LayoutState state;

    /**
     * The constructor takes kind last, unlike the field order. Context and state are shared by
     * every accept call, so one instance applies the same layout state to every guideline it
     * receives.
     */
    public GuidelineConsumer(Context ctx, LayoutState layoutState, int variant) {
        kind = variant;
        context = ctx;
        state = layoutState;
    }

    @Override
    public final void accept(Object guideline) {
        // Kinds 0, 4, 5 and 6 serve the bulk update and 1, 2 and 3 the per-guideline update; both
        // set the same percent. Any value outside 0 to 6 applies the top guideline. The argument
        // must be a Guideline.
        switch (kind) {
            case 0:
                GuidelineUtil.applyQuickSettingGuideline(context, state, (Guideline) guideline);
                return;
            case 1:
                GuidelineUtil.applyBottomGuideline(context, state, (Guideline) guideline);
                return;
            case 2:
                GuidelineUtil.applyQuickSettingGuideline(context, state, (Guideline) guideline);
                return;
            case 3:
                GuidelineUtil.applyShutterAreaGuideline(context, state, (Guideline) guideline);
                return;
            case 4:
                GuidelineUtil.applyTopGuideline(context, state, (Guideline) guideline);
                return;
            case 5:
                GuidelineUtil.applyBottomGuideline(context, state, (Guideline) guideline);
                return;
            case 6:
                GuidelineUtil.applyShutterAreaGuideline(context, state, (Guideline) guideline);
                return;
            default:
                GuidelineUtil.applyTopGuideline(context, state, (Guideline) guideline);
                return;
        }
    }
}
