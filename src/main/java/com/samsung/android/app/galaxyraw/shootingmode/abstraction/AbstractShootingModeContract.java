/*
 * Defines the contract between a shooting mode's presenter and its view, each side extending the
 * fold base contract. The presenter exposes preview geometry, the current resolution and
 * activation state. It also receives callbacks such as onInitialized, exclusive-view visibility
 * changes and orientation change requests. The view is generic in its presenter type, and several
 * of its members have defaults, so an implementation overrides only what it needs.
 */
package com.samsung.android.app.galaxyraw.shootingmode.abstraction;

import app.databinding.GuidelinesBinding;

import android.graphics.Rect;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

public interface AbstractShootingModeContract {

    public interface Presenter extends FoldBaseContract.Presenter {
        KeyScreenLayerManager.CenterButtonSizeType getCenterButtonSizeType();

        Resolution getCurrentResolution();

        Rect getPreviewRect();

        boolean isActivated();

        /**
         * Defaults to false, so only presenters that override it ever report a night capture in
         * progress.
         */
        default boolean isNightCaptureInProgress() {
            return false;
        }

        void onExclusiveViewVisibilityChanged(ExclusiveViewId exclusiveViewId, boolean z);

        void onInitialized();

        void onOrientationChangeRequested(int i);

        void updateCenterButtonAction();
    }

    /**
     * The type parameter narrows setPresenter to one presenter type, while the inherited fold
     * contract stays bound to the base presenter.
     */
    public interface View<P extends Presenter> extends FoldBaseContract.View<FoldBaseContract.Presenter> {
        void initialize();

        void setPresenter(P p);

        void updatePreviewGuideline(PreviewTransitionManager.TransitionState transitionState, Rect rect, Rect rect2);

        // Bodies of the default show and hide runnables; both do nothing.
        private static void onHideMethod() {
        }

        private static void onShowMethod() {
        }

        /**
         * Static forwarders that the default runnables reference; each calls its private empty
         * body, so running either runnable has no effect.
         */
        static void invokeShowMethod() {
            onShowMethod();
        }

        static void invokeHideMethod() {
            onHideMethod();
        }

        /**
         * This default ignores exclusiveViewId and runs invokeHideMethod; getShowMethod runs
         * invokeShowMethod.
         */
        default Runnable getHideMethod(ExclusiveViewId exclusiveViewId) {
            return View::invokeHideMethod;
        }

        default Runnable getShowMethod(ExclusiveViewId exclusiveViewId) {
            return View::invokeShowMethod;
        }

        /**
         * No-op by default, so a view with nothing to refresh for a layout state or updater ids
         * can leave it alone.
         */
        default void updateViews(LayoutState layoutState, UpdaterViewId... updaterViewIdArr) {
        }

        /**
         * Null by default, so callers must handle a view that has no key screen guideline binding.
         */
        default GuidelinesBinding getGuidelineKeyScreenBinding() {
            return null;
        }

        void inflateView();

        int getHeight();

        ConstraintLayout getMainConstraintLayout();

        int getOrientation();
    }
}
