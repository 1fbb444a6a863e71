/*
 * Declares the view and presenter pair shared by popups: the view exposes show-state flags,
 * orientation, styling and preview-touch hooks, and the presenter supplies layout and preview
 * geometry and receives touch and show or hide notifications.
 */
package com.samsung.android.app.galaxyraw.layer.popup.abstraction;

import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;

public interface AbstractPopupContract {

    public interface View<P extends Presenter> extends BaseContract.View<P> {
        void applyBias();

        void clearHideAnimation();

        boolean isShowRequested();

        void onPreviewTouch(MotionEvent motionEvent);

        void removePopupUpdateRunnable();

        void setIsPopupRefreshingByOrientation(boolean refreshing);

        void setIsShowRequested(boolean showRequested);

        void setOrientation(int orientation);

        void setReduceTransparency(boolean reduceTransparency);

        void setStyleResource(int styleResourceId);

        /**
         * Has an empty default, so only views that draw button backgrounds from the preview area
         * override it.
         */
        default void updateButtonBackground(PreviewAreaInfo previewAreaInfo) {
        }
    }

    public interface Presenter extends BaseContract.Presenter {
        LayoutState getLayoutState();

        PreviewAreaInfo getPreviewAreaInfo();

        boolean onEmptyAreaTouchUp();

        void onPopupHideRequested();

        void onPopupShown(boolean isRefresh);

        /**
         * Takes screen coordinates; returning false makes AbstractPopupView hide the popup.
         */
        boolean onPreviewTouchRequested(int x, int y);

        boolean updateData(CharSequence charSequence, CharSequence charSequence2);
    }
}
