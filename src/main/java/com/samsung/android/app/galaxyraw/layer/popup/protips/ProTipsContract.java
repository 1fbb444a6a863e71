/*
 * Defines the pro-tips view/presenter pair. The presenter pushes the tips type, lens-button
 * rectangle, guideline positions, preview state and layout updates to the view. The view asks the
 * presenter for resolution, focal-length label, image and margin values, and reports close and
 * tap-outside events to it.
 */
package com.samsung.android.app.galaxyraw.layer.popup.protips;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupContract;

public interface ProTipsContract {
    interface View extends AbstractPopupContract.View<Presenter> {
        void setTipsType(int type);
        void setLensButtonVisibleRect(Rect rect);
        void setTopGuidelinePercent(float percent);
        void setBottomGuideline(int bottom);
        String getTitle();
        int getOrientation();
        void setPortraitWidePreviewState(boolean state);
        void show(Rect previewLayoutRect);
        void updateLayout(LayoutState layoutState, Rect previewLayoutRect);
        void updateBackground(PreviewAreaInfo previewAreaInfo);
        void updateBottomArea(int bottomAreaSize);
        boolean isTipsHideRequired(int x, int y);
    }

    interface Presenter extends AbstractPopupContract.Presenter {
        void onTapOutside();
        void onCloseButtonClick();
        Resolution getResolution();
        String getLensFocalLengthIn35mm();
        /**
         * ProTipsPresenter returns -1 here when no image applies.
         */
        int getDrawableImageToDraw();
        int getTipsBottomMargin(int tipsType);
        void sendSALogBasedOnCurrentTips();
    }
}
