/*
 * Casts each accepted object to a FocusControlPanelAdapter.ViewHolder and hands it to the view's
 * static updateViewHolder; any other type throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel;

import java.util.function.Consumer;

public final class ViewHolderConsumer implements Consumer {
    @Override
    public final void accept(Object viewHolder) {
        FocusControlPanelView.updateViewHolder((FocusControlPanelAdapter.ViewHolder) viewHolder);
    }
}
