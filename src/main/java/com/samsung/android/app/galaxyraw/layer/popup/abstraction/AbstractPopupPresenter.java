/*
 * Supplies shared presenter behaviour for popups. It caches the camera context, settings, popup id
 * and view, answers layout and preview-area queries from the camera context, and turns the view's
 * show and hide notifications into popup-manager and visibility-event calls. After
 * enableListeners(true), preview size changes reach the view's updateButtonBackground. Subclasses
 * inherit defaults that consume empty-area touch-ups and decline preview touches and data updates.
 */
package com.samsung.android.app.galaxyraw.layer.popup.abstraction;

import app.camera.adapter.ConsumerAdapter;
import app.camera.menu.PopupThemes;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;

import java.util.Optional;

public abstract  class AbstractPopupPresenter<V extends AbstractPopupContract.View> implements AbstractPopupContract.Presenter, PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener {
    protected final CameraContext mCameraContext;
    protected final CameraSettings mCameraSettings;
    protected final PopupLayerManager.PopupId mPopupId;
    protected final V mView;

    @Override // com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener
    public void onPreviewAnimationViewSizeChanged(Rect rect, boolean z, boolean z2) {
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
        this.mView.updateButtonBackground(previewAreaInfo);
    }

    public AbstractPopupPresenter(CameraContext cameraContext, V view, PopupLayerManager.PopupId popupId) {
        this.mCameraContext = cameraContext;
        // Settings are read once here, so the field keeps this instance for the presenter's
        // lifetime.
        this.mCameraSettings = cameraContext.getCameraSettings();
        this.mView = view;
        this.mPopupId = popupId;
    }

    public static void notifyViewShown(AbstractPopupPresenter presenter, ViewVisibilityEventManager.ViewId viewId) {
        presenter.sendViewShownEvent(viewId);
    }

    private void sendViewShownEvent(ViewVisibilityEventManager.ViewId viewId) {
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(viewId, true);
    }

    @Override
    public void clear() {
        this.mView.clear();
    }

    /**
     * Calls must be paired: true registers this presenter for preview size changes and false
     * removes it, otherwise it stays registered.
     */
    public final void enableListeners(boolean enable) {
        if (enable) {
            this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().registerPreviewAnimationViewSizeChangeListener(this);
        } else {
            this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().unregisterPreviewAnimationViewSizeChangeListener(this);
        }
    }

    public int getExtraPreviewTopOffset() {
        Rect previewLayoutRect = this.mCameraContext.getPreviewManager().getPreviewLayoutRect();
        // Only a square preview gets an offset. For example, window height 2400 and guideline 0.1
        // give 240, so a preview top of 300 yields 60; any non-square preview yields 0.
        if (previewLayoutRect.height() != previewLayoutRect.width()) {
            return 0;
        }
        return previewLayoutRect.top - ((int) (((float) this.mCameraContext.getCurrentWindowHeight()) * this.mCameraContext.getShootingModeFeature().getPreviewTopGuideLine()));
    }

    @Override
    public LayoutState getLayoutState() {
        return this.mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public PreviewAreaInfo getPreviewAreaInfo() {
        return this.mCameraContext.getPreviewManager().getPreviewAreaInfo();
    }

    public void loadStyleFromResource() {
        // The lookup must return a theme for this popup id, or reading resId throws.
        this.mView.setStyleResource(PopupThemes.themeByPopup.get(this.mPopupId).resId);
    }

    @Override
    public boolean onEmptyAreaTouchUp() {
        return true;
    }

    @Override
    public void onPopupHideRequested() {
        this.mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(this.mPopupId);
        PopupLayerManager.PopupId popupId = this.mPopupId;
        // Dual-preview popups also report POPUP_DUAL_PREVIEW as hidden after the manager hides
        // them.
        if (popupId == PopupLayerManager.PopupId.DUAL_PREVIEW_ON || popupId == PopupLayerManager.PopupId.DUAL_PREVIEW_OFF) {
            this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.POPUP_DUAL_PREVIEW, false);
        }
    }

    @Override
    public void onPopupShown(boolean isRefresh) {
        // Only a first show while the camera runs passes the popup's view id on, and only when it
        // has one; a refresh skips this.
        if (!isRefresh && this.mCameraContext.isRunning()) {
            Optional.ofNullable(this.mPopupId.getViewId()).ifPresent(new ConsumerAdapter(this, 23));
        }
        // Both flags are cleared after every show, refresh or not, so the view stops treating
        // later shows as orientation refreshes.
        this.mView.setIsPopupRefreshingByOrientation(false);
        this.mView.setIsShowRequested(false);
    }

    @Override
    public boolean onPreviewTouchRequested(int x, int y) {
        // Declining here makes AbstractPopupView.onPreviewTouch hide the popup on any preview
        // touch unless a subclass overrides this.
        return false;
    }

    @Override
    public boolean updateData(CharSequence charSequence, CharSequence charSequence2) {
        return false;
    }
}
