/*
 * Declares the two sides of a presenter and view pair for the display cutout overlay: the view
 * plays a camera switch effect and a timed progress animation.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.displaycutout;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;

public interface DisplayCutoutContract {
    interface Presenter extends BaseContract.Presenter {
    }

    interface View extends BaseContract.View<DisplayCutoutContract.Presenter> {
        void showSwitchCameraAnimation();

        void showTimerProgressAnimation(long duration);

        void hideTimerProgressAnimation();
    }
}
