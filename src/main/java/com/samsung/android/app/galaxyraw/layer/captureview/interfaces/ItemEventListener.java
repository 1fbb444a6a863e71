/*
 * Callback for selection changes in the media list (select all, deselect all, single selection)
 * and for items being added or removed at a list index.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.interfaces;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

import java.util.List;

public interface ItemEventListener {

    void onAllItemSelected(List<RecentMedia> itemList);

    void onAllItemDeselected();

    void onItemSelected(RecentMedia mediaItem, boolean useUndo);

    void onItemAdded(int index, boolean isForegroundSearchManagerItem);

    void onItemRemoved(int index);
}
