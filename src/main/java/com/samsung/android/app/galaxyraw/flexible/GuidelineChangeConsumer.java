/*
 * Consumer that binds a context, layout state, flag and start and end values to
 * GuidelineManagerImpl.applyGuidelinePosition, so the same guideline update can be applied to each
 * GuidelineChangeListener in turn. The captured values never change, so every listener it is
 * applied to gets identical arguments.
 */
package com.samsung.android.app.galaxyraw.flexible;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

public final class GuidelineChangeConsumer implements Consumer {
    public final GuidelineManagerImpl manager;
    public final Context context;
    public final LayoutState layoutState;
    public final boolean flag;
    public final float startValue;
    public final float endValue;

    public GuidelineChangeConsumer(GuidelineManagerImpl guidelineManagerImpl, Context context, LayoutState layoutState, boolean flag, float startValue, float endValue) {
        this.manager = guidelineManagerImpl;
        this.context = context;
        this.layoutState = layoutState;
        this.flag = flag;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object guidelineChangeListener) {
        // The call's argument order differs from the constructor's: the two floats come first, and
        // the listener goes before the flag.
        this.manager.applyGuidelinePosition(this.startValue, this.endValue, this.context, this.layoutState, (GuidelineManager.GuidelineChangeListener) guidelineChangeListener, this.flag);
    }
}
