/*
 * Presents the text-box popup and decides when it goes away. start() dims the preview behind the
 * popup, fills in the description, starts a five-second hide timer and shows the view, and stop()
 * undoes each of those steps. When the view's timer fires, onPopupHideRequested() either hides the
 * popup or starts the timer again while a camera dialog is open. The description is chosen from
 * three installed-package checks, and each check also requires the mode check in Util to be false.
 */
package com.samsung.android.app.galaxyraw.layer.popup.textbox;

import android.graphics.Color;
import android.os.UserHandle;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupPresenter;
import com.samsung.android.app.galaxyraw.util.PackageUtil;
import com.samsung.android.app.galaxyraw.util.Util;

public class TextBoxPresenter extends AbstractPopupPresenter<TextBoxContract.View> implements
        TextBoxContract.Presenter {

    private static final String TAG = "TextBoxPresenter";

    /**
     * Delay in milliseconds passed to the view's hide timer, both at start and each time a hide is
     * deferred.
     */
    private final int DEFAULT_TIMEOUT = 5000; // 5s

    public TextBoxPresenter(CameraContext cameraContext, TextBoxContract.View view, PopupLayerManager.PopupId popupId) {
        super(cameraContext, view, popupId);
    }

    @Override
    public boolean onEmptyAreaTouchUp() {
        // Does not handle the touch-up on an empty area, so the popup is not closed from here.
        return false;
    }

    @Override
    public void onPopupHideRequested() {
        // While a camera dialog is visible, the hide is put off by another full timeout rather
        // than dropped, and this check runs again when that timer fires.
        if (mCameraContext.getCameraDialogManager().isCameraDialogVisible()) {
            mView.startHideTextBoxTimer(DEFAULT_TIMEOUT);
        } else {
            mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(mPopupId);
        }
    }

    @Override
    public void onPopupShown(boolean isRefreshByOrientation) {
        // This makes the "shown" visibility event go out once for each real show, and stop() sends
        // the matching "hidden" event.
        if (!isRefreshByOrientation) { // skipped when shown again after an orientation change
            mCameraContext.getLayerManager().getViewVisibilityEventManager()
                    .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.POPUP_MORE_HELP, true);
        }
        super.onPopupShown(isRefreshByOrientation);
    }

    @Override
    public void onPopupVisibilityChanged(boolean visible) {
        super.onPopupVisibilityChanged(visible);
    }

    @Override
    public void start() {
        // The view's timer and description must be set before showTextBoxPopup(), because showing
        // the popup calls back into onPopupShown().
        mCameraContext.getLayerManager().getPreviewOverlayLayerManager().setBottomBackgroundPosition(
                mCameraContext.getCurrentWindowHeight(), 0);
        mCameraContext.getPreviewManager().setBackgroundColor(
                mCameraContext.getApplicationContext().getColor(R.color.more_help_background));
        mView.setDescription(getDescription());
        mView.startHideTextBoxTimer(DEFAULT_TIMEOUT);
        mView.showTextBoxPopup();
    }

    @Override
    public void stop() {
        // Tears down in roughly the reverse order of start(), and returns the preview background
        // to transparent and the bottom background to its reset state.
        mCameraContext.getLayerManager().getPopupLayerManager().setPopupEnabled(mPopupId, false);
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.POPUP_MORE_HELP, false);
        mCameraContext.getPreviewManager().setBackgroundColor(Color.TRANSPARENT);
        mCameraContext.getLayerManager().getPreviewOverlayLayerManager().resetBottomBackground(false);
    }

    private String getDescription() {
        // Each flag is true only if the package exists for the current user and the mode check in
        // Util is false.
        boolean ei = PackageUtil.isPkgExistAsUser(mCameraContext.getApplicationContext(),
                "com.samsung.android.visionintelligence",
                UserHandle.myUserId()) && !Util.isKNOXMode();
        boolean emoji = PackageUtil.isPkgExistAsUser(mCameraContext.getApplicationContext(), "com.samsung.android.aremoji",
                UserHandle.myUserId()) && !Util.isKNOXMode();
        boolean arzone = PackageUtil.isPkgExistAsUser(mCameraContext.getApplicationContext(), "com.samsung.android.arzone",
                UserHandle.myUserId()) && !Util.isKNOXMode();

        int resId;
        // The first package decides everything: if it is missing, the default text is used
        // whatever the others are. If it is present, the third package wins over the second. For
        // example, first and second present with third absent gives the second combined string,
        // and all three absent gives helper_sub_text.
        if (ei) {
            if (arzone) {
                resId = R.string.helper_sub_text_bixby_vision_and_ar_zone;
            } else if (emoji) {
                resId = R.string.helper_sub_text_bixby_vision_and_ar_emoji;
            } else {
                resId = R.string.helper_sub_text;
            }
        } else {
            resId = R.string.helper_sub_text;
        }
        return mCameraContext.getApplicationContext().getString(resId);
    }
}
