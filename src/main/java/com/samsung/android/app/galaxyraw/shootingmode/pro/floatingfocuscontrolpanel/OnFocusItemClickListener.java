package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel;

import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelAdapter;

/**
 * Implemented by the floating focus panel view, which treats position 1 as expand and any other
 * value as collapse.
 */
public interface OnFocusItemClickListener {
    /**
     * Notify when an item has been clicked.
     *
     * @param holder   The ViewHolder related to this click.
     * @param position The index of the item clicked.
     */
    void onItemClick(FloatingFocusCollapsedPanelAdapter.ViewHolder holder, int position);
}
