/*
 * Consumer that applies a guideline update to a layout object through GuidelineManagerImpl. The
 * context, layout state, flag, a single float value and a GuidelineChangeListener are all captured
 * at construction. Type 0 expects a ConstraintLayout and calls applyBaseLayout; any other type
 * expects a GuidelinesBinding and calls applyKeyScreenLayout, so the same captured arguments can
 * drive either layout.
 */
package com.samsung.android.app.galaxyraw.flexible;

import app.databinding.GuidelinesBinding;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

public final class GuidelineUpdateConsumer implements Consumer {
    public final int type;
    public final GuidelineManagerImpl manager;
    public final Context context;
    public final LayoutState layoutState;
    public final boolean flag;
    /**
     * A single value rather than a start and end pair, passed unchanged to both branches.
     */
    public final float value;
    public final GuidelineManager.GuidelineChangeListener listener;

    public GuidelineUpdateConsumer(GuidelineManagerImpl guidelineManagerImpl, Context context, LayoutState layoutState, boolean flag, float value, GuidelineManager.GuidelineChangeListener guidelineChangeListener, int type) {
        this.type = type;
        this.manager = guidelineManagerImpl;
        this.context = context;
        this.layoutState = layoutState;
        this.flag = flag;
        this.value = value;
        this.listener = guidelineChangeListener;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                this.manager.applyBaseLayout(this.context, this.layoutState, this.flag, this.value, this.listener, (ConstraintLayout) obj);
                return;
            // Every non-zero type lands here, so an object that is not a GuidelinesBinding throws
            // ClassCastException.
            default:
                this.manager.applyKeyScreenLayout(this.context, this.layoutState, this.flag, this.value, this.listener, (GuidelinesBinding) obj);
                return;
        }
    }
}
