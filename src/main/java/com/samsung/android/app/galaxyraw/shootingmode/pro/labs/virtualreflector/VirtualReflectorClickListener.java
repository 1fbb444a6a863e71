package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector;

import android.view.View;

/**
 * One listener class serves every reflector control, and actionId picks the handler. Each id must
 * match the control the listener is attached to.
 */
public final class VirtualReflectorClickListener implements View.OnClickListener {
    public final int actionId;
    public final VirtualReflectorView reflectorView;

    public VirtualReflectorClickListener(VirtualReflectorView virtualReflectorView, int actionId) {
        this.actionId = actionId;
        this.reflectorView = virtualReflectorView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        VirtualReflectorView virtualReflectorView = this.reflectorView;
        // Ids 0 to 8 map to fixed handlers. Any other id, including negative ones, falls through
        // to the direction toggle.
        switch (i) {
            case 0:
                VirtualReflectorView.invokeInfoPopupClick(virtualReflectorView, view);
                return;
            case 1:
                VirtualReflectorView.invokeLabToastClick(virtualReflectorView, view);
                return;
            case 2:
                VirtualReflectorView.invokeResetClick(virtualReflectorView, view);
                return;
            case 3:
                virtualReflectorView.handleColorViewClick(view);
                return;
            case 4:
                virtualReflectorView.handleReflectanceViewClick(view);
                return;
            case 5:
                virtualReflectorView.handleDirectionViewClick(view);
                return;
            case 6:
                VirtualReflectorView.invokeCloseButtonClick(virtualReflectorView, view);
                return;
            case 7:
                VirtualReflectorView.invokeSilverButtonClick(virtualReflectorView, view);
                return;
            case 8:
                VirtualReflectorView.invokeGoldButtonClick(virtualReflectorView, view);
                return;
            default:
                VirtualReflectorView.invokeDirectionToggleClick(virtualReflectorView, view);
                return;
        }
    }
}
