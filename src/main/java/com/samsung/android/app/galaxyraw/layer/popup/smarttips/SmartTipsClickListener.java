/*
 * Routes a click to one of three SmartTipsView handlers, chosen by the click type fixed at
 * construction. This lets one listener class serve the popup body, the close button and the
 * subtitle.
 */
package com.samsung.android.app.galaxyraw.layer.popup.smarttips;

import android.view.View;

public final class SmartTipsClickListener implements View.OnClickListener {
    public final int clickType;
    public final SmartTipsView owner;

    public SmartTipsClickListener(SmartTipsView smartTipsView, int clickType) {
        this.clickType = clickType;
        this.owner = smartTipsView;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 is the popup body, 1 is the close button, and any other value, such as 2, goes to
        // the text button handler.
        switch (this.clickType) {
            case 0:
                SmartTipsView.dispatchPopupClick(this.owner, view);
                break;
            case 1:
                SmartTipsView.dispatchCloseClick(this.owner, view);
                break;
            default:
                SmartTipsView.dispatchTextButtonClick(this.owner, view);
                break;
        }
    }
}
