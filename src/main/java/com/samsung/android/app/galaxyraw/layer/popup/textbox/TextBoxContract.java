/*
 * Declares the view and presenter pair for a popup text box: the view shows a description and runs
 * a timed auto-hide, and the presenter adds nothing to the base popup contract.
 */
package com.samsung.android.app.galaxyraw.layer.popup.textbox;

import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupContract;

public interface TextBoxContract {
    interface View extends AbstractPopupContract.View<Presenter> {
        void setDescription(String description);

        void showTextBoxPopup();

        void startHideTextBoxTimer(long delayTime);
    }

    interface Presenter extends AbstractPopupContract.Presenter {

    }
}
