/*
 * Routes a click from any view to one of ten handlers on a VirtualReflectorView, chosen by an
 * integer action id fixed at construction, so one listener class can serve many buttons.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector;

import android.view.View;

public final class VirtualReflectorClickListener implements View.OnClickListener {
    /**
     * Picks the handler in onClick: ids 0 to 8 have their own cases, and any other value,
     * including negatives, goes to the default case.
     */
    public final int actionId;
    public final VirtualReflectorView reflectorView;

    public VirtualReflectorClickListener(VirtualReflectorView virtualReflectorView, int actionId) {
        this.actionId = actionId;
        this.reflectorView = virtualReflectorView;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its call, so one handler runs per click; ids 3 to 5 call
        // instance methods, and the rest pass the view to static helpers.
        switch (this.actionId) {
            case 0:
                VirtualReflectorView.invokeInfoPopupClick(this.reflectorView, view);
                return;
            case 1:
                VirtualReflectorView.invokeLabToastClick(this.reflectorView, view);
                return;
            case 2:
                VirtualReflectorView.invokeResetClick(this.reflectorView, view);
                return;
            case 3:
                this.reflectorView.handleColorViewClick(view);
                return;
            case 4:
                this.reflectorView.handleReflectanceViewClick(view);
                return;
            case 5:
                this.reflectorView.handleDirectionViewClick(view);
                return;
            case 6:
                VirtualReflectorView.invokeCloseButtonClick(this.reflectorView, view);
                return;
            case 7:
                VirtualReflectorView.invokeSilverButtonClick(this.reflectorView, view);
                return;
            case 8:
                VirtualReflectorView.invokeGoldButtonClick(this.reflectorView, view);
                return;
            default:
                // Reached for 9 and for any id outside 0 to 8, so an unexpected id still runs the
                // direction toggle handler.
                VirtualReflectorView.invokeDirectionToggleClick(this.reflectorView, view);
                return;
        }
    }
}
