/*
 * Consumer that applies a static guideline update from GuidelineManagerImpl to the object it
 * receives, using a fixed context and layout state. Type 0 expects a ConstraintLayout and updates
 * the base guidelines, type 1 expects a GuidelinesBinding for the key-screen guidelines, and any
 * other type expects an android.util.Pair. An argument that does not match the type makes the cast
 * throw ClassCastException.
 */
package com.samsung.android.app.galaxyraw.flexible;

import app.databinding.GuidelinesBinding;

import android.content.Context;
import android.util.Pair;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

public final class GuidelineLayoutConsumer implements Consumer {
    public final int type;
    public final Context context;
    public final LayoutState layoutState;

    public GuidelineLayoutConsumer(Context context, LayoutState layoutState, int type) {
        this.type = type;
        this.context = context;
        this.layoutState = layoutState;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                GuidelineManagerImpl.updateBaseGuidelines(this.context, this.layoutState, (ConstraintLayout) obj);
                return;
            case 1:
                GuidelineManagerImpl.updateKeyScreenGuidelines(this.context, this.layoutState, (GuidelinesBinding) obj);
                return;
            // Every type other than 0 and 1 reaches this branch, not just 2.
            default:
                GuidelineManagerImpl.updateGuidelinePair(this.context, this.layoutState, (Pair) obj);
                return;
        }
    }
}
