/*
 * Declares the roles for the float zoom slider: a presenter that reacts to scroll, accessibility
 * and zoom-bar events, a view that describes or speaks a zoom value, and a listener for scroll and
 * fling events. The presenter also takes the base and fold presenter contracts.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider;

import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;

public interface FloatZoomSliderContract {
    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {
        void onAccessibilityFocusRequested();
        /**
         * The haptic pattern is supplied by the caller, so the presenter does not pick which
         * feedback to play.
         */
        void onReachZoomBar(CameraContext.HapticPattern pattern);
        void onScrollBackwardRequested();
        void onScrollEnd();
        void onScrollForwardRequested();
        void onScrollStart();
    }

    interface View extends BaseContract.View<Presenter> {
        /**
         * Both view methods take the zoom as an int value rather than a ratio.
         */
        void setSliderContentDescription(int zoomValue);
        void speakZoomTts(int zoomValue);
    }

    interface ScrollEventListener {
        void onFlingScrollEnd();
        void onFlingScrollStart();
        void onScrollBackward();
        void onScrollChanged(int scrollValue);
        void onScrollForward();
        /**
         * Returns a boolean so the listener can report whether it consumed the touch.
         */
        boolean onScrollTouch(android.view.View view, MotionEvent motionEvent);
    }
}
