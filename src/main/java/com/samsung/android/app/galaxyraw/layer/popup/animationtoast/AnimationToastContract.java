/*
 * Pairs an animated toast view, which stores text and shows the popup, with a presenter that adds
 * nothing to the shared popup contract.
 */
package com.samsung.android.app.galaxyraw.layer.popup.animationtoast;

import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupContract;

public interface AnimationToastContract {
    interface View extends AbstractPopupContract.View<Presenter> {
        void setText(CharSequence data);

        void showToastPopup();
    }

    interface Presenter extends AbstractPopupContract.Presenter {

    }
}
