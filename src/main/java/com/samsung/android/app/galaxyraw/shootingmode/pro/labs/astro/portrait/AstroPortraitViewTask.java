/*
 * Wraps one of three static AstroPortraitView toast-layout updates as a Runnable, with a selector
 * fixed at construction choosing which update run applies to the stored view.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait;

public final class AstroPortraitViewTask implements Runnable {
    public final int selector;
    public final AstroPortraitView astroPortraitView;

    public AstroPortraitViewTask(AstroPortraitView view, int selector){
        super();
        this.selector = selector;
        this.astroPortraitView = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selector 0 runs the update after collapse and 1 the phone status layout. Every other
        // value runs the update after expand.
        switch (selector){
            case 0:
                AstroPortraitView.updateQualityToastLayoutAfterCollapseFromLambda(this.astroPortraitView);
                break;
            case 1:
                AstroPortraitView.updateStatusToastPhoneLayoutFromLambda(this.astroPortraitView);
                break;
            default:
                AstroPortraitView.updateQualityToastLayoutAfterExpandFromLambda(this.astroPortraitView);
                break;
        }

    }
}
