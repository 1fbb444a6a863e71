/*
 * Declares the rear selfie help popup pair: the view can show the popup, and the presenter handles
 * its cancel button.
 */
package com.samsung.android.app.galaxyraw.layer.popup.rearselfiehelp;

import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupContract;

public interface RearSelfieHelpContract {
    interface View extends AbstractPopupContract.View<Presenter> {
        void showRearSelfieHelpPopup();
    }

    interface Presenter extends AbstractPopupContract.Presenter {
        void onCancelButtonClick();
    }
}
