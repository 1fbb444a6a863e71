/*
 * Declares the smart tips popup pair. The view takes the tip text and margins and can show the
 * popup or lay it out again. The presenter receives link clicks and layout updates carrying
 * orientation and margins.
 */
package com.samsung.android.app.galaxyraw.layer.popup.smarttips;

import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupContract;

public interface SmartTipsContract {
    public interface Presenter extends AbstractPopupContract.Presenter {
        void onLinkClick();

        void onUpdateLayout(int orientation, int topMargin, int bottomMargin);
    }

    public interface View extends AbstractPopupContract.View<Presenter> {
        void setData(CharSequence charSequence);

        void setMargin(float topMargin, float bottomMargin, float startMargin, float endMargin);

        void showSmartTipsPopup();

        void updateSmartTipsLayout();
    }
}
