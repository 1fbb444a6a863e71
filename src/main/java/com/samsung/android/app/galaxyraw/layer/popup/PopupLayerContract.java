/*
 * Declares the contract between the popup layer's presenter and its view. The presenter side
 * creates popups, keeps their enable and count state by PopupId, and reports the geometry of other
 * screen elements. The view side takes orientation, fold and preview-boundary updates and relays
 * out a given popup. The presenter's enable, count and show-again methods have the same signatures
 * as those of PopupConditionManager in this package.
 */
package com.samsung.android.app.galaxyraw.layer.popup;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.LayerManager.ViewOrientationEventListener;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager.TransitionState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;

public interface PopupLayerContract {

    public interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {
        AbstractPopupView createPopupView(PopupId popupId, CharSequence title, CharSequence desc);

        Resolution getCameraResolution();

        int getPopupCount(PopupId popupId);

        Rect getQuickMenuVisibleRect();

        Rect getZoomAreaRect();

        boolean isFalseBarVisible();

        boolean isPopupEnabled(PopupId popupId);

        void onHidePopup(PopupId popupId);

        void onShowPopup(PopupId popupId);

        void setAllowToShowAgain(PopupId popupId, boolean allow);

        void setPopupCount(PopupId popupId, int count);

        void setPopupEnabled(PopupId popupId, boolean enabled);

        boolean updatePopupData(PopupId popupId, CharSequence title, CharSequence desc);
    }

    /**
     * Both base contracts are parameterized by Presenter, which ties each view to this contract's
     * presenter type. The view also receives orientation events as a ViewOrientationEventListener.
     */
    public interface View extends
            BaseContract.View<Presenter>, ViewOrientationEventListener, FoldBaseContract.View<Presenter> {

        void enableRotateAction(boolean enable);

        boolean isPreviewRectInBottomGuideLine(int orientation);

        void preparePreviewTransition();

        void setFixedOrientation(boolean isFixed);

        void updatePopupLayout(PopupId popupId, boolean isKeepMode, boolean animation);

        void updatePreviewBoundary(PreviewAreaInfo info);

        /**
         * Overload taking a transition state and an explicit boundary rectangle in place of a
         * PreviewAreaInfo.
         */
        void updatePreviewBoundary(TransitionState state, Rect boundary);

        void updatePreviewTopGuideline(float topGuide);
    }
}
