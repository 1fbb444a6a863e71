/*
 * Drives the intelligent tips popup. It loads the style resource for its popup and sub-popup ids
 * into the view at construction and again on updateSubId. On start it has the view fade in, and
 * when the view's button is clicked it sets HDR. When the view lays out an event tip, it turns the
 * visible rects of two key screen views into margins and pushes them back through setMargin.
 */
package com.samsung.android.app.galaxyraw.layer.popup.intelligenttips;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.FloatTag;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupPresenter;
import com.samsung.android.app.galaxyraw.resourcedata.PopupStyleResourceIdMap;

public class IntelligentTipsPresenter extends AbstractPopupPresenter<IntelligentTipsContract.View> implements IntelligentTipsContract.Presenter {
    private static final String TAG = "IntelligentTipsPresenter";

    public IntelligentTipsPresenter(CameraContext cameraContext, IntelligentTipsContract.View view, PopupLayerManager.PopupId popupId, PopupLayerManager.SubPopupId subPopupId) {
        super(cameraContext, view, popupId);
        mSubPopupId = subPopupId;
        // The sub-popup id is assigned first because the style lookup is keyed by both ids.
        loadStyleFromResource();
    }

    @Override
    public boolean onEmptyAreaTouchUp() {
        return false;
    }

    @Override
    public void onPopupVisibilityChanged(boolean isVisible) {
        super.onPopupVisibilityChanged(isVisible);
    }

    @Override
    public void onHdrAutoButtonClicked() {
        // Called from the view's button handler, which hides the popup itself right after this.
        mCameraSettings.setHdr(1);
    }

    @Override
    public void onUpdateLayout(int orientation, float width) {
        // Visible rects of key screen views 4 and 1 are used as anchors for the tip position
        Rect previewRect = mCameraContext.getLayerManager().getKeyScreenLayerManager().getViewVisibleRect(4);
        Rect quickPanelRect = mCameraContext.getLayerManager().getKeyScreenLayerManager().getViewVisibleRect(1);

        float x;
        float y;

        float marginTop;
        float marginBottom;
        float marginLeft;
        float marginRight;

        // Orientation decides which rect edges stand for the screen's horizontal and vertical
        // positions.
        switch (orientation) {
            case 90:
                // At 90 degrees, x counts back from the current window width by the preview's
                // vertical centre, and y is the quick panel's left edge.
                x = mCameraContext.getCurrentWindowWidth() - previewRect.centerY();
                y = quickPanelRect.left;
                marginTop = 0f;
                // Distance from the guide line down to y: window height times the
                // BOTTOM_GUIDE_LINE fraction, minus y. For example, height 2000, fraction 0.8 and
                // y 1500 give 1600 - 1500 = 100.
                marginBottom = (mCameraContext.getCurrentWindowHeight() * Feature.get(FloatTag.BOTTOM_GUIDE_LINE)) - y;
                marginLeft = x;
                marginRight = 0f;
                break;
            case -90:
                x = previewRect.centerY();
                y = quickPanelRect.right;
                marginTop = 0f;
                // At -90 the guide line is measured from the opposite side, so the fraction is
                // inverted and y comes first. For example, y 500, height 2000 and fraction 0.8
                // give 500 - 400 = 100.
                marginBottom = y - (mCameraContext.getCurrentWindowHeight() * (1.0f - Feature.get(FloatTag.BOTTOM_GUIDE_LINE)));
                marginLeft = x;
                marginRight = 0f;
                break;
            default:
                // Any orientation other than ±90 uses the preview's horizontal centre and the
                // quick panel's top edge as they are.
                x = previewRect.centerX();
                y = quickPanelRect.top;
                float bottomMargin = mCameraContext.getCurrentWindowHeight() * Feature.get(FloatTag.BOTTOM_GUIDE_LINE);
                marginTop = 0f;
                marginBottom = bottomMargin - y;
                marginLeft = x;
                marginRight = 0f;
                break;
        }

        // Top and right margins are always zero here; the view turns the margins into translations
        // for its own orientation.
        mView.setMargin(marginTop, marginBottom, marginLeft, marginRight);
    }

    @Override
    public void start() {
        mView.showIntelligentTipsPopup();
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean updateSubId(PopupLayerManager.SubPopupId subPopupId) {
        // Reloads the style for the new sub id, and refreshStyle also cancels the view's fade and
        // pending hide. The update is always reported as accepted.
        mSubPopupId = subPopupId;
        loadStyleFromResource();
        mView.refreshStyle();
        return true;
    }

    private void loadStyleFromResource() {
        // The view receives the sub id before the style resource id.
        PopupStyleResourceIdMap.PopupStyleResourceIdSet set = PopupStyleResourceIdMap.get(mPopupId, mSubPopupId);
        mView.setSubPopupId(mSubPopupId);
        mView.setStyleResource(set.getStyleResId());
    }
}
