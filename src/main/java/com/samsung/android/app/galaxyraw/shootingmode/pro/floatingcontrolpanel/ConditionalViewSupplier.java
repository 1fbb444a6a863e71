/*
 * Wraps a panel view as a BooleanSupplier so that a caller can ask a yes-or-no question later.
 * Kind 0 asks a FloatingControlPanelView whether its mode selector should show. Any other kind
 * asks an AstroView whether its lab view needs translation. The cast fails if kind and target
 * disagree.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky.AstroView;

import java.util.function.BooleanSupplier;

public final class ConditionalViewSupplier implements BooleanSupplier {
    public final int kind;
    public final ConstraintLayout target;

    public ConditionalViewSupplier(ConstraintLayout target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean getAsBoolean() {
        switch (this.kind) {
            case 0:
                return FloatingControlPanelView.isModeSelectorVisible((FloatingControlPanelView) this.target);
            default:
                return AstroView.isLabViewTranslationNeededOf((AstroView) this.target);
        }
    }
}
