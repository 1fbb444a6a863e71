/*
 * Forwards tips button events to the layout that holds the listener: kind 0 sends them to
 * ProView.handleProTipsButtonEvent, any other kind to
 * DetailSettingContainerView.onTipsButtonEvent.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton;

/**
 * Tips 이벤트 전달
 */
public final class ProTipsEventForwarder implements ProTipsButton.ProTipsButtonEventListener {
    public final int kind;
    /**
     * Held as ConstraintLayout so one field serves both targets; it must be a ProView for kind 0
     * and a DetailSettingContainerView otherwise, or the cast in onEvent throws
     * ClassCastException.
     */
    public final ConstraintLayout layout;

    public ProTipsEventForwarder(ConstraintLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void onEvent(ProTipsButton.ProTipsButtonEventListener.EventId eventId) {
        switch (this.kind) {
            case 0:
                ProView.handleProTipsButtonEvent((ProView)this.layout, eventId);
                return;
            default:
                DetailSettingContainerView.onTipsButtonEvent((DetailSettingContainerView)this.layout, eventId);
                return;
        }
    }
}
