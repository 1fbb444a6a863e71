/*
 * Contract between the timer overlay view and its presenter. The presenter pushes countdown
 * numbers, layout, orientation and the progress wheel guideline ratio to the view. The view asks
 * the presenter for layout state, preview position and rect, resolution, timer mode, and whether
 * to take a touch.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;

public interface TimerContract {
    interface View extends BaseContract.View<Presenter> {
        void updateTimerNumber(int timerValue);

        void updateLayoutState(LayoutState arrangement, int outOfMemoryCautionHeight);

        void hideTimer();

        void updateOrientation(int orientation);

        /**
         * The presenter passes the preview top divided by the larger window dimension, e.g. 300
         * over 2400 gives 0.125.
         */
        void setProgressWheelGuideLine(float guideLineRatio);
    }

    interface Presenter extends BaseContract.Presenter {

        LayoutState getLayoutState();

        boolean isPreviewPositionTop();

        Rect getPreviewRect();

        /**
         * The presenter answers true when the touch falls outside the key screen layer's visible
         * rect.
         */
        boolean onTouchEventRequested(MotionEvent event);

        Resolution getResolution();

        Engine.ShutterTimerManager.TimerMode getTimerMode();
    }

}
