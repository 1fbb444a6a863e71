/*
 * Declares the view and presenter sides of the virtual aperture lab screen on top of the shared
 * labs contract.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualaperture;

import app.databinding.GuidelinesBinding;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsContract;

public interface VirtualApertureContract {
    interface View extends AbstractLabsContract.View<Presenter> {

        /**
         * The transition state travels with the rectangles so an implementation can tell a settled
         * preview from one still in transition.
         */
        void updatePreviewGuideline(PreviewTransitionManager.TransitionState transitionState, Rect previewRect, final Rect slowMotionRect);

        // Overriding this method and returning null instead of implementing.
        @Override
        default GuidelinesBinding getGuidelineKeyScreenBinding() {
            return null;
        }
    }

    interface Presenter extends AbstractLabsContract.Presenter {

        int getVirtualApertureValue();

        @Override
        void onStartPreviewCompleted();
    }
}
