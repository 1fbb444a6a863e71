/*
 * Routes clicks to one of four static AstroPortraitView handlers, chosen by a selector fixed at
 * construction, and passes each handler both the stored AstroPortraitView and the View that was
 * clicked.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait;

import android.view.View;

public final class AstroPortraitClickListener implements View.OnClickListener {
    public final int selector;
    public final AstroPortraitView view;

    public AstroPortraitClickListener(AstroPortraitView astroPortraitView, int selector){
        super();
        this.selector = selector;
        view = astroPortraitView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view2) {
        // Values 0, 1 and 2 reach the info, lab toast and close handlers. Any other value goes to
        // handleShutterClickFromLambda.
        switch (selector){
            case 0:
                AstroPortraitView.handleInfoButtonClickFromLambda(view, view2);
                break;
            case 1:
                AstroPortraitView.handleLabToastClickFromLambda(view, view2);
                break;
            case 2:
                AstroPortraitView.handleCloseButtonClickFromLambda(view, view2);
                break;
            default:
                AstroPortraitView.handleShutterClickFromLambda(view, view2);
                break;
        }

    }
}
