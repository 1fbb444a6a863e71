/*
 * Adapts an AstroPortraitView to BooleanSupplier, with a selector fixed at construction choosing
 * which of two static AstroPortraitView checks getAsBoolean returns.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait;

import java.util.function.BooleanSupplier;

public final class AstroPortraitBooleanSupplier implements BooleanSupplier {
    public final int selector;
    public final AstroPortraitView astroPortraitView;

    public AstroPortraitBooleanSupplier(AstroPortraitView view, int selector){
        super();
        this.selector = selector;
        this.astroPortraitView = view;
    }

    @Override // java.util.function.BooleanSupplier
    public final boolean getAsBoolean() {
        // Selector 0 picks isRightImageVisibleFromLambda; every other value, negatives included,
        // falls to the default branch and checkLabTranslationNeededFromLambda.
        switch (selector){
            case 0:
                return AstroPortraitView.isRightImageVisibleFromLambda(this.astroPortraitView);

            default:
                return AstroPortraitView.checkLabTranslationNeededFromLambda(this.astroPortraitView);

        }
    }
}
