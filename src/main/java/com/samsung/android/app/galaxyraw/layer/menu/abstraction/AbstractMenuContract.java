/*
 * Defines the contract between a camera menu's presenter and its view. The presenter receives
 * state-save, hide, back, empty-area touch and volume-key events, and reports whether it consumed
 * each one. The view exposes its root ConstraintLayout and, by default, asks for the common
 * guideline with no key-screen guideline binding.
 */
package com.samsung.android.app.galaxyraw.layer.menu.abstraction;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.GuidelinesBinding;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.LayerManager;

public interface AbstractMenuContract {
    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {
        default void onSaveCurrentState() {
        }

        void onMenuHideRequested();

        boolean onBackInvoked();

        /**
         * isTouchEnd separates the end of a touch from its start; the return value says whether
         * the touch was consumed.
         */
        boolean onEmptyAreaTouch(boolean isTouchEnd, int x, int y);

        boolean onVolumeKeyDown();
    }

    interface View<P extends Presenter> extends BaseContract.View<P>, LayerManager.ViewOrientationEventListener,
            FoldBaseContract.View<FoldBaseContract.Presenter> {

        ConstraintLayout getMainConstraintLayout();

        default boolean isCommonGuidelineNeeded() {
            return true;
        }

        default GuidelinesBinding getGuidelineKeyScreenBinding() {
            return null;
        }
    }
}
