/*
 * Declares the contract between the text balloon popup view and its presenter: the view takes
 * margins and shows itself, and the presenter recomputes the layout for a given orientation.
 */
package com.samsung.android.app.galaxyraw.layer.popup.textballoon;

import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupContract;

public interface TextBalloonContract {
    interface View extends AbstractPopupContract.View<TextBalloonContract.Presenter> {
        void setMargin(float top, float bottom, float start, float end);

        void showTextBalloonPopup();
    }

    enum Direction {
        TOP,
        RIGHT,
        BOTTOM,
        LEFT
    }

    interface Presenter extends AbstractPopupContract.Presenter {
        void onUpdateLayout(int orientation);
    }
}
