/*
 * Declares the contract between the toast popup view and its presenter: the view takes text,
 * margins, max width and a background mode, and the presenter sizes the layout from orientation
 * and text line count.
 */
package com.samsung.android.app.galaxyraw.layer.popup.toast;

import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupContract;

public interface ToastContract {
    interface View extends AbstractPopupContract.View<ToastContract.Presenter> {
        void setDarkMode(boolean isDarkMode);
        void setData(CharSequence data1, CharSequence data2);
        void setMargin(float top, float bottom, float start, float end);
        void setToastMaxWidth(int width);
        void showToastPopup();
        void updateBackground(int threshold, boolean isPassed);
    }

    interface Presenter extends AbstractPopupContract.Presenter {
        boolean isMaxWidthSupportedForZoomRestrictionPopup();

        void onUpdateLayout(int orientation, int lineCount);
    }
}
