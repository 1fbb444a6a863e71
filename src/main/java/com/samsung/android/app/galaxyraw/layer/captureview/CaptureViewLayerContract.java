/*
 * Pairs the capture view layer's view, which shows, hides, lays out and reports its animation
 * state and types, with a presenter that reacts to show and hide callbacks, initialization,
 * orientation requests and timer counting.
 */
package com.samsung.android.app.galaxyraw.layer.captureview;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.layer.captureview.list.CaptureViewListContract;

public interface CaptureViewLayerContract {
    interface View extends BaseContract.View<Presenter> {
        void showView(AnimationType animationType);
        void hideView(AnimationType animationType);
        void updateLayout(LayoutState layoutState);
        void cancelAnimator();
        AnimationState getAnimationState();
        AnimationType getShowAnimationType();
        AnimationType getHideAnimationType();
    }

    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {
        void onShow();
        /**
         * Hiding is reported as two callbacks, one at its start and one at its end, so the
         * presenter can act at each point.
         */
        void onHideStarted();
        void onHideEnded();
        void onInitialize();
        void onOrientationChangeRequested();
        void onTimerCountingStateChanged(boolean isCounting);
        /**
         * Receives the list's view so the layer presenter can create the nested list presenter and
         * attach it to that view.
         */
        void createListPresenter(CaptureViewListContract.View view);
    }
}
