/*
 * Presents a smart tips popup that carries a text given at construction. start turns the listeners
 * on and has the view show the popup; stop clears any hide animation and then turns the listeners
 * off. A flag records link clicks; it is reset on each fresh show but kept across orientation
 * refreshes. The view is laid out again when the key screen zoom group changes visibility.
 */
package com.samsung.android.app.galaxyraw.layer.popup.smarttips;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupPresenter;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

public class SmartTipsPresenter extends AbstractPopupPresenter<SmartTipsContract.View> implements SmartTipsContract.Presenter, ViewVisibilityEventManager.VisibilityChangeListener {
    private static final String TAG = "SmartTipsPresenter";
    private boolean mIsLinkClick;

    public SmartTipsPresenter(CameraContext cameraContext, SmartTipsContract.View view, PopupLayerManager.PopupId popupId, CharSequence charSequence) {
        super(cameraContext, view, popupId);
        this.mIsLinkClick = false;
        loadStyleFromResource();
        // Hands the initial text to the view, which keeps it for its next layout pass.
        updateData(charSequence, "");
    }

    private void handleLinkAction() {
        this.mIsLinkClick = true;
    }

    @Override
    public boolean onEmptyAreaTouchUp() {
        return false;
    }

    @Override
    public void onLinkClick() {
        handleLinkAction();
    }

    @Override
    public void onPopupShown(boolean isRefreshByOrientation) {
        // A show caused by rotation keeps the link-click flag; any other show clears it before the
        // base class handles the event.
        if (!isRefreshByOrientation) {
            this.mIsLinkClick = false;
        }
        super.onPopupShown(isRefreshByOrientation);
    }

    @Override
    public boolean onPreviewTouchRequested(int x, int y) {
        return false;
    }

    @Override
    public void onUpdateLayout(int orientation, int topMargin, int bottomMargin) {
        // The extra preview top offset is added only at orientation 0 on non-foldable devices. For
        // example, a top of 40 with an offset of 24 gives 64. Start and end margins are always
        // passed as 0.
        if (orientation == 0 && !FoldUtil.isFoldableDevice()) {
            topMargin += getExtraPreviewTopOffset();
        }
        this.mView.setMargin(topMargin, bottomMargin, 0.0f, 0.0f);
    }

    @Override
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean visible) {
        // Only a visibility change of the zoom group triggers a relayout; every other view id is
        // ignored.
        if (viewId == ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP) {
            this.mView.updateSmartTipsLayout();
        }
    }

    @Override
    public void start() {
        enableListeners(true);
        this.mView.showSmartTipsPopup();
    }

    @Override
    public void stop() {
        // The hide animation is cleared before the listeners are disabled.
        this.mView.clearHideAnimation();
        enableListeners(false);
    }

    @Override
    public boolean updateData(CharSequence data, CharSequence subData) {
        this.mView.setData(data);
        return true;
    }
}
