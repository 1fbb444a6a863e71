/*
 * Declares the presenter and view contract for the shooting-mode overlay layer, extending both the
 * base and fold base contracts. The presenter side receives user actions, answers preview ratio
 * and layout queries, takes screen-flash and timer show or hide requests, and creates child
 * presenters for the floating shutter button and timer from their views. The view side exposes the
 * key-screen guideline binding and main constraint layout, updates preview guidelines, performs
 * the screen flash and toggles the back button.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay;

import app.databinding.GuidelinesBinding;

import android.graphics.Rect;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.floatingshutterbutton.FloatingShutterButtonContract;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer.TimerContract;

public interface ShootingModeOverlayLayerContract {

    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {
        void onBackButtonClick();
        boolean onFloatingShutterButtonClick();

        AspectRatio getPreviewRatio();
        Rect getPreviewLayoutRect();
        void onStartScreenFlashRequested();
        void onHideScreenFlashRequested();
        void createFloatShutterButtonPresenter(FloatingShutterButtonContract.View view);
        void createTimerPresenter(TimerContract.View view);
        void onTimerShowRequested();
        void onTimerHideRequested();
    }

    interface View extends BaseContract.View<Presenter>, FoldBaseContract.View {
        GuidelinesBinding getGuidelineKeyScreenBinding();
        ConstraintLayout getMainConstraintLayout();
        void updatePreviewGuideline(Rect previewRect);
        /**
         * Overload for transitions: it takes the target transition state with a fixed rect and a
         * start rect, where the form above takes a single preview rect.
         */
        void updatePreviewGuideline(PreviewTransitionManager.TransitionState toState, Rect fixedRect,
                                    Rect startRect);
        void performStartScreenFlash();
        void performHideScreenFlash();
        void setBackButtonEnabled(boolean enable);
    }
}
