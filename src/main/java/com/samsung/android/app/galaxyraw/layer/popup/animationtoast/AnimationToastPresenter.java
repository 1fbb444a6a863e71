/*
 * Drives an animated toast: the constructor stores the initial text in the view, start asks the
 * view to show it, and stop cancels the view's pending hide and update callbacks. When the view
 * reports the toast shown, dual preview popups first raise a dual preview visibility event and
 * then the shared shown handling runs.
 */
package com.samsung.android.app.galaxyraw.layer.popup.animationtoast;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupPresenter;

public class AnimationToastPresenter extends AbstractPopupPresenter<AnimationToastContract.View>
        implements AnimationToastContract.Presenter {
    private final String TAG = "AnimationToastPresenter";

    public AnimationToastPresenter(CameraContext cameraContext, AnimationToastContract.View view,
                                   PopupLayerManager.PopupId popupId, CharSequence data) {
        super(cameraContext, view, popupId);
        loadStyleFromResource();
        // updateData ignores its tag argument, so only the text is handed on to the view here.
        updateData(data, "");
    }

    @Override
    public void start() {
        Log.d(TAG, "start");
        mView.showToastPopup();
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop");
        mView.removePopupUpdateRunnable();
    }

    @Override
    public void onPopupHideRequested() {
        super.onPopupHideRequested();
    }

    @Override
    public void onPopupShown(boolean isRefreshByOrientation) {
        // Only the two dual preview ids send the event, and it goes out before the shared shown
        // handling.
        if (mPopupId == PopupLayerManager.PopupId.DUAL_PREVIEW_ON
                || mPopupId == PopupLayerManager.PopupId.DUAL_PREVIEW_OFF) {
            mCameraContext.getLayerManager().getViewVisibilityEventManager()
                    .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.POPUP_DUAL_PREVIEW, true);
        }
        super.onPopupShown(isRefreshByOrientation);
    }

    @Override
    public boolean updateData(CharSequence data, CharSequence tag) {
        // Always returns true; the text is only stored by the view and reaches the screen on its
        // next show.
        mView.setText(data);
        return true;
    }
}
