/*
 * Declares the callbacks a flex control panel reports to its listener. It combines the item click,
 * scroll state and item highlight listeners with panel-specific events: the auto/manual toggle,
 * main item enablement, expansion and tips animation.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.interfaces;

import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemClickListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemHighlightListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ScrollStateListener;

public interface FlexControlPanelEventListener extends ItemClickListener, ScrollStateListener, ItemHighlightListener {

    /**
     * Events that mark the start and end of a hide animation, passed to onTipsEvent.
     */
    enum TipsEvent {
        HIDE_ANIMATION_START,
        HIDE_ANIMATION_END;
    }

    void onAutoManualButtonClicked(int itemID, boolean isSelected);

    void onMainItemEnabled(int itemId, boolean enabled);

    void onExpandedStateChanged(boolean expanded);

    void onTipsEvent(TipsEvent tipsEvent);
}
