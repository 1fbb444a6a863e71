/*
 * Callback told which popup changed and whether it is now visible.
 */
package com.samsung.android.app.galaxyraw.layer.popup.listener;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;

public interface PopupVisibilityChangeListener {
    void onVisibilityChanged(PopupLayerManager.PopupId id, boolean visible);
}
