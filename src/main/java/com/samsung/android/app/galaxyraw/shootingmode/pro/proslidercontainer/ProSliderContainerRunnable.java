/*
 * Runs one of three static ProSliderContainerView routines on the bound view, picked by kind: 0
 * updates layout, 1 updates visibility, and any other value resets scroll. View and kind are both
 * fixed at construction, so each run call performs exactly one routine.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer;

public final class ProSliderContainerRunnable implements Runnable {
    public final int kind;
    public final ProSliderContainerView view;

    public ProSliderContainerRunnable(ProSliderContainerView proSliderContainerView, int i) {
        this.kind = i;
        this.view = proSliderContainerView;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ProSliderContainerView proSliderContainerView = this.view;
        switch (i) {
            case 0:
                ProSliderContainerView.updateLayout(proSliderContainerView);
                return;
            case 1:
                ProSliderContainerView.updateVisibility(proSliderContainerView);
                return;
            default:
                ProSliderContainerView.resetScroll(proSliderContainerView);
                return;
        }
    }
}
