/*
 * Routes a click to the left or right click handler of ProHorizontalValueScrollView, chosen by the
 * type fixed at construction, so one listener class can serve two views.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import android.view.View;

public final class HorizontalValueClickListener implements View.OnClickListener {
    public final int type;
    public final ProHorizontalValueScrollView scrollView;

    public HorizontalValueClickListener(ProHorizontalValueScrollView proHorizontalValueScrollView, int type) {
        this.type = type;
        this.scrollView = proHorizontalValueScrollView;
    }

    @Override
    public final void onClick(View view) {
        // Only type 0 means left; every other value is treated as right, and the clicked view is
        // passed through.
        switch (this.type) {
            case 0:
                ProHorizontalValueScrollView.invokeLeftClick(this.scrollView, view);
                return;
            default:
                ProHorizontalValueScrollView.invokeRightClick(this.scrollView, view);
                return;
        }
    }
}
