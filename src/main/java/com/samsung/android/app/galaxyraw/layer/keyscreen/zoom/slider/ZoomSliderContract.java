/*
 * Declares the callbacks that link a zoom slider view and its presenter. The presenter receives
 * accessibility focus, haptic, and scroll start, end and step requests. The view takes an int to
 * use as its description or to speak, and a separate listener receives raw scroll, fling and touch
 * events.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider;

import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;

public interface ZoomSliderContract {

    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {

        void onAccessibilityFocusRequested();

        void onReachZoomBar(CameraContext.HapticPattern pattern);

        void onScrollBackwardRequested();

        void onScrollEnd();

        void onScrollForwardRequested();

        void onScrollStart();
    }

    interface View extends BaseContract.View<Presenter> {

        void setSliderContentDescription(int stageIndex);

        void speakZoomTts(int stageIndex);
    }

    interface ScrollEventListener {

        void onFlingScrollEnd();

        void onFlingScrollStart();

        void onScrollBackward();

        void onScrollChanged(int scrollX);

        void onScrollForward();

        boolean onScrollTouch(android.view.View view, MotionEvent event);
    }
}
