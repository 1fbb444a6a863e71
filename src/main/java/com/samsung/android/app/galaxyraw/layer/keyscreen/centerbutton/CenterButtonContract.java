/*
 * Defines the center shutter button's view and presenter pair. The View takes reset, stop-timer
 * shutter sizing, and virtual aperture state and progress from outside. The Presenter answers
 * touch, click, swipe and long-press events, mostly with booleans, and can also observe a
 * lifecycle.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;

public interface CenterButtonContract {

    /**
     * Besides its own four methods, a View inherits the base and fold view contracts, typed to
     * this Presenter.
     */
    interface View extends BaseContract.View<Presenter>, FoldBaseContract.View {
        void resetView();

        void updateStopTimerShutterSize(boolean reset);

        void updateVirtualApertureButtonState(ApertureShutterButtonState buttonState);

        void updateVirtualApertureLottieProgress(float newProgress, boolean isOpenVirtualAperture);
    }

    /**
     * Because it extends DefaultLifecycleObserver, an implementation can get onStart and onStop
     * once it is added to a lifecycle.
     */
    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter, DefaultLifecycleObserver {
        boolean isBurstCapturing();

        boolean isChangeDisplayDeviceTypeRequested();

        boolean isStartAnimationRequired();

        void onFloatingShutterButtonMove(int x, int y);

        void onInitialize();

        boolean onLongPress();

        boolean onShutterButtonClick();

        boolean onShutterButtonSwipeUp(int x, int y);

        boolean onShutterButtonTouchDown();

        boolean onShutterButtonTouchUp();

        boolean onStopButtonClick();

        void onSwipeDownEnd();

        boolean onSwipeDownReachMax();

        boolean onSwipeDownStarted();
    }

    /**
     * Passed to updateVirtualApertureButtonState. Declared in order IDLE, SHRINK_ANIMATE, ANIMATE,
     * HIDE, so the ordinals run 0 to 3.
     */
    enum ApertureShutterButtonState {
        IDLE,
        SHRINK_ANIMATE,
        ANIMATE,
        HIDE,
    }
}
