/*
 * Turns a consumed object into a call on a fixed helper chosen by a selector number, passing the
 * stored boolean first. Selector 4 stops a ValueAnimator through ZoomView, and selector 6 updates
 * a FlexControlSettingItem through DetailSettingContainerPresenter. The object is cast only inside
 * accept, so a selector paired with the wrong object type fails there with a ClassCastException.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import android.animation.ValueAnimator;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.FlexControlSettingItem;

import java.util.function.Consumer;

public final class DispatchingConsumer implements Consumer {
    public final int selector;

    public final boolean flag;

    public DispatchingConsumer(boolean isDarkMode, int selector) {
        this.selector = selector;
        flag = isDarkMode;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        boolean value = flag;
        switch (selector) {
            case 4:
                ZoomView.stopValueAnimator(value, (ValueAnimator) obj);
                return;
            case 6:
                DetailSettingContainerPresenter.callSetItemEnabled(value, (FlexControlSettingItem) obj);
                return;
            // The owners of the other selectors pass lambdas of their own.
            default:
                return;
        }
    }
}
