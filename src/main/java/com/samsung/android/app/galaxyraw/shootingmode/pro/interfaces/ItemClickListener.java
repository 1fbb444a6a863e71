/*
 * Callbacks for clicks on main items, sub items and disabled items.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces;

public interface ItemClickListener {

    void onMainItemClicked(int itemId);

    void onSubItemClicked(int parentId, int subItemId);

    void handleDisabledItemClick(int subItemId);

}
