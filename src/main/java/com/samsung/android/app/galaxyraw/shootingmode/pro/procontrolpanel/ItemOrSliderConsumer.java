/*
 * Bundles one of two fixed actions with the int and boolean it needs, so the action can be handed
 * to code that expects a plain Consumer. Selector 0 reports an item's flag state to an
 * ItemStateListener. Selector 1 applies an on/off state to an ImageView.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import android.widget.ImageView;

import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerView;

import java.util.function.Consumer;

public final class ItemOrSliderConsumer implements Consumer {
    public final boolean flag;
    public final int selector;
    public final int value;

    /**
     * The int-first parameter order alone picks selector 0; the argument values play no part in
     * that choice.
     */
    public ItemOrSliderConsumer(int value, boolean flag) {
        this.selector = 0;
        this.value = value;
        this.flag = flag;
    }

    /**
     * The boolean-first order picks selector 1, so swapping the argument order changes which
     * action accept performs.
     */
    public ItemOrSliderConsumer(boolean flag, int value) {
        this.selector = 1;
        this.flag = flag;
        this.value = value;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The object passed in must match the selector: an ItemStateListener for 0, an ImageView
        // otherwise. A mismatched type throws ClassCastException at the cast.
        switch (this.selector) {
            case 0:
                ProControlPanelPresenter.notifyItemFlagState(this.value, this.flag, (ItemStateListener) obj);
                return;
            default:
                ProSliderContainerView.applyImageViewState(this.flag, this.value, (ImageView) obj);
                return;
        }
    }
}
