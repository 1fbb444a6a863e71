/*
 * Presenter for the text balloon popup that drives its view through the contract: start shows the
 * balloon, stop clears the hide animation, and each layout pass pushes a margin back to the view.
 */
package com.samsung.android.app.galaxyraw.layer.popup.textballoon;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupPresenter;

public class TextBalloonPresenter extends AbstractPopupPresenter<TextBalloonContract.View> implements TextBalloonContract.Presenter {

    private static final String TAG = "TextBalloonPresenter";

    public TextBalloonPresenter(CameraContext cameraContext, TextBalloonContract.View view, PopupLayerManager.PopupId id) {
        super(cameraContext, view, id);
        loadStyleFromResource();
    }

    @Override
    public void onUpdateLayout(int orientation) {
        // Only the extra preview top offset is passed and orientation is ignored here; the view's
        // applyMargin maps this top value onto the rotated axis.
        float additionalTopMargin = getExtraPreviewTopOffset();
        mView.setMargin(additionalTopMargin, 0, 0, 0);
    }

    @Override
    public void start() {
        mView.showTextBalloonPopup();
    }

    @Override
    public void stop() {
        mView.clearHideAnimation();
    }
}
