/*
 * Forwards an accepted object to ProSliderContainerView together with the bound view. Kind 0
 * treats it as a scroll-start listener to notify, and any other kind treats it as a
 * FloatingContainerWidget to update.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer;

import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

import java.util.function.Consumer;

public final class ProSliderScrollConsumer implements Consumer {
    public final int kind;
    public final ProSliderContainerView view;

    public ProSliderScrollConsumer(ProSliderContainerView proSliderContainerView, int i) {
        this.kind = i;
        this.view = proSliderContainerView;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch casts on its own, so the accepted object must match the type of the branch
        // that kind selects.
        int i = this.kind;
        ProSliderContainerView proSliderContainerView = this.view;
        switch (i) {
            case 0:
                ProSliderContainerView.notifyScrollStart(proSliderContainerView, (ProSliderContainerView.ProSliderScrollStartListener) obj);
                return;
            default:
                ProSliderContainerView.updateFloatingContainer(proSliderContainerView, (FloatingContainerWidget) obj);
                return;
        }
    }
}
