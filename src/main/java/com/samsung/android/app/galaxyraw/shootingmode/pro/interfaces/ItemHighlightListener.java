/*
 * Callback reporting the id of the item just highlighted.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces;

public interface ItemHighlightListener {
    void onItemHighlight(int triphotoItemId);
}
