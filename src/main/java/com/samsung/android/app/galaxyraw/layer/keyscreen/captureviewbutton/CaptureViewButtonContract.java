/*
 * Pairs a presenter that reacts to button clicks and layout-state changes with a view that shows
 * or hides the capture view button and its hint text, with or without animation, and redraws the
 * button for the current mode.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.captureviewbutton;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.LayoutStateManager;

public interface CaptureViewButtonContract {
    interface Presenter extends BaseContract.Presenter, LayoutStateManager.LayoutStateChangedListener {
        void onButtonClicked();
    }

    interface View extends BaseContract.View<Presenter> {
        void hideButtonText();
        void hideButtonTextWithoutAnimation();
        void hideCaptureViewButton();
        boolean isButtonTextVisible();
        void showButtonText();
        void showCaptureViewButton();
        /**
         * The presenter passes true when the layout state is one of the capture-view types.
         */
        void updateCaptureViewButton(boolean isEnabled);
    }
}
