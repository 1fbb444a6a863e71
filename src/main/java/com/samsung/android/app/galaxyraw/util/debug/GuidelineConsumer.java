/*
 * Carries a ConstraintLayout and a kind so a binding passed to accept is drawn as guidelines on
 * that layout. Kind 0 expects a GuidelineLayoutBinding and calls addPreviewGuidelines. Any other
 * kind expects a GuidelineLayoutBindingBase and calls addPopupGuidelines.
 */
package com.samsung.android.app.galaxyraw.util.debug;

import app.databinding.GuidelineLayoutBinding;
import app.databinding.GuidelineLayoutBindingBase;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.function.Consumer;

public final class GuidelineConsumer implements Consumer {
    public final int kind;
    public final ConstraintLayout layout;

    public GuidelineConsumer(ConstraintLayout constraintLayout, int kind) {
        this.kind = kind;
        this.layout = constraintLayout;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // A binding of the other type throws ClassCastException at the cast.
                GuidelineDebugUtil.addPreviewGuidelines(this.layout, (GuidelineLayoutBinding) obj);
                return;
            default:
                GuidelineDebugUtil.addPopupGuidelines(this.layout, (GuidelineLayoutBindingBase) obj);
                return;
        }
    }
}
