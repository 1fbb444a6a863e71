/*
 * Binds a presenter and an item index to one of three item-state notifications, and runs it
 * against each ItemStateListener it is given. Callers choose the selector explicitly. Any value
 * other than 0 or 1 routes to the default notification.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemStateListener;

import java.util.function.Consumer;

public final class ItemStateListenerConsumer implements Consumer {
    public final int itemIndex;
    public final int selector;
    public final ProControlPanelPresenter presenter;

    /**
     * Takes any selector without checking it. Values such as 2 or -1 reach the default branch in
     * accept.
     */
    public ItemStateListenerConsumer(ProControlPanelPresenter presenter,int itemIndex,int selector) {
        this.selector = selector;
        this.presenter = presenter;
        this.itemIndex = itemIndex;
    }

    @Override
    public final void accept(Object listener) {
        // The presenter and index stay the same on every call, so repeated accept calls notify
        // each listener about the same item.
        switch (this.selector) {
            case 0:
                ProControlPanelPresenter.notifyItemState0(this.presenter, this.itemIndex, (ItemStateListener) listener);
                return;
            case 1:
                ProControlPanelPresenter.notifyItemState1(this.presenter, this.itemIndex, (ItemStateListener) listener);
                return;
            default:
                ProControlPanelPresenter.notifyItemStateDefault(this.presenter, this.itemIndex, (ItemStateListener) listener);
        }
    }
}
