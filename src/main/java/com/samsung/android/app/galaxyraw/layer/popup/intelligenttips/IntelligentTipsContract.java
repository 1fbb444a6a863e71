/*
 * Declares the view and presenter pair for the intelligent tips popup: the view reports its button
 * click and orientation with width, and the presenter answers through setMargin.
 */
package com.samsung.android.app.galaxyraw.layer.popup.intelligenttips;

import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupContract;

public interface IntelligentTipsContract {
    interface View extends AbstractPopupContract.View<Presenter> {
        void showIntelligentTipsPopup();
        void setMargin(float topMargin, float bottomMargin, float leftMargin, float rightMargin);
    }

    interface Presenter extends AbstractPopupContract.Presenter {
        void onHdrAutoButtonClicked();
        void onUpdateLayout(int orientation, float width);
    }
}
