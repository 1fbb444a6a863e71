/*
 * Consumer that passes a received android.util.Pair to GuidelineManagerImpl.applyPairAnimation,
 * together with a context, layout state, flag, start and end values and one
 * GuidelineChangeListener, all captured at construction. Here the listener is fixed and the Pair
 * is the input that varies from call to call.
 */
package com.samsung.android.app.galaxyraw.flexible;

import android.content.Context;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

public final class GuidelinePairConsumer implements Consumer {
    public final GuidelineManagerImpl manager;
    public final Context context;
    public final LayoutState layoutState;
    public final boolean flag;
    public final float startValue;
    public final GuidelineManager.GuidelineChangeListener listener;
    public final float endValue;

    /**
     * Parameter order differs from field order and from the order used in accept, and startValue
     * and endValue are both float, so swapped arguments would still compile.
     */
    public GuidelinePairConsumer(float startValue, float endValue, Context context, GuidelineManagerImpl guidelineManagerImpl, GuidelineManager.GuidelineChangeListener guidelineChangeListener, LayoutState layoutState, boolean flag) {
        this.manager = guidelineManagerImpl;
        this.context = context;
        this.layoutState = layoutState;
        this.flag = flag;
        this.startValue = startValue;
        this.listener = guidelineChangeListener;
        this.endValue = endValue;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object pair) {
        this.manager.applyPairAnimation(this.context, this.layoutState, this.flag, this.startValue, this.listener, this.endValue, (Pair) pair);
    }
}
