/*
 * Drives the pro-tips popup. start() pushes settings, guidelines and preview geometry into the
 * view, shows it, marks it shown and registers for pro-slider visibility events, which
 * onVisibilityChanged records. onTapOutside and onCloseButtonClick only store a close reason;
 * stop() sends it as an analytics detail and then resets it to the default reason. On the main
 * screen of a fold device, both start() and stop() also show or hide key-screen view 64, depending
 * on layout type, lab menus and quick-setting lists.
 */
package com.samsung.android.app.galaxyraw.layer.popup.protips;

import app.camera.config.CameraUiFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupPresenter;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.guideline.BaseGuideline;

import java.util.EnumSet;

public class ProTipsPresenter extends AbstractPopupPresenter<ProTipsContract.View> implements
        ProTipsContract.Presenter, ViewVisibilityEventManager.VisibilityChangeListener {
    /**
     * Sentinel returned by getDrawableImageToDraw when no image should be drawn.
     */
    private final int TIPS_IMAGE_INVISIBLE = -1;
    private final static String SA_DETAIL_CLOSED_BY_CLOSE_BUTTON = "0";
    private final static String SA_DETAIL_CLOSED_BY_TAP_OUTSIDE_OF_TIPS = "1";
    private final static String SA_DETAIL_CLOSED_BY_OTHER_REASON = "2";
    /**
     * Starts as "other reason", is overwritten by onTapOutside or onCloseButtonClick, and is sent
     * and restored to "other reason" in each stop() that finds the tips shown.
     */
    private String mSaDetailCloseReason = SA_DETAIL_CLOSED_BY_OTHER_REASON;
    /**
     * Set only after the view is shown in start() and cleared in stop(); it guards
     * onPopupHideRequested and stop(), so a second stop() sends no second log.
     */
    private boolean mIsTipsShown = false;
    /**
     * Must be computed in start() before getBottomAreaSize() runs, since that method reads it.
     */
    private boolean mIsPortraitWideResolution = false;
    /**
     * Written by onVisibilityChanged while registered and reset to false by stop(), so start()
     * sees false unless a slider event has arrived since registration.
     */
    private boolean mIsProSliderVisible = false;

    public ProTipsPresenter(CameraContext camera, ProTipsContract.View view, PopupLayerManager.PopupId popupId) {
        super(camera, view, popupId);
    }

    /**
     * Hide requests are ignored until start() has shown the tips.
     */
    @Override
    public void onPopupHideRequested() {
        if (!mIsTipsShown) {
            return;
        }
        super.onPopupHideRequested();
    }

    @Override
    public boolean onPreviewTouchRequested(int x, int y) {
        // Returns true for every touch point; x and y are not read.
        return true;
    }

    @Override
    public void onTapOutside() {
        mSaDetailCloseReason = SA_DETAIL_CLOSED_BY_TAP_OUTSIDE_OF_TIPS;
    }

    @Override
    public void onCloseButtonClick() {
        mSaDetailCloseReason = SA_DETAIL_CLOSED_BY_CLOSE_BUTTON;
    }

    @Override
    public Resolution getResolution() {
        return mCameraContext.getCurrentResolution();
    }

    /**
     * Builds the label from the back lens type, for example type 2 gives " (69 MM)". A type
     * outside 0 to 3 appends nothing and yields " ()".
     */
    @Override
    public String getLensFocalLengthIn35mm() {
        int cameraLensType = mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_LENS_TYPE);
        StringBuilder modifiedStringBuilder = new StringBuilder(" (");
        switch (cameraLensType) {
            case 0:
                modifiedStringBuilder.append("23 MM");
                break;
            case 1:
                modifiedStringBuilder.append("13 MM");
                break;
            case 2:
                modifiedStringBuilder.append("69 MM");
                break;
            case 3:
                modifiedStringBuilder.append("115 MM");
                break;
        }
        modifiedStringBuilder.append(")");
        return modifiedStringBuilder.toString();
    }

    @Override
    public int getDrawableImageToDraw() {
        int labMenu = mCameraSettings.getLabMenu();
        // Outside tips type 4, an image exists only for lab menu 4 when the view title equals the
        // given string resource; otherwise the sentinel is returned.
        if (mCameraSettings.get(CameraSettings.Key.PRO_TIPS_TYPE) != 4) {
            if (labMenu != 4 || !mView.getTitle().equals(mCameraContext.getContext().getResources().
                    getString(2131953606))) {
                return TIPS_IMAGE_INVISIBLE;
            }
            return 2131234202;
        }
        // drawable resource ids per lab menu
        switch (labMenu) {
            case 0:
                return 2131233505;
            case 1:
                return 2131232293;
            case 2:
                return 2131233557;
            case 3:
                return 2131232293;
            case 5:
                return 2131233576;
            case 6:
                return 2131234246;
            default:
                return TIPS_IMAGE_INVISIBLE;
        }
    }

    @Override
    public int getTipsBottomMargin(int tipsType) {
        int labMenu = mCameraSettings.getLabMenu();
        // Tips type 4 has its own value only for lab menus 2 and 5; with another menu, for example
        // 3, it falls through to the shared default 2131168471. Types 6 and 7 reuse the value that
        // type 4 with lab menu 5 returns.
        if (tipsType == 4) {
            if (labMenu == 2) {
                return 2131168476;
            }
            if (labMenu == 5) {
                return 2131168477;
            }
        }
        else if (tipsType == 6 || tipsType == 7) {
            return 2131168477;
        }
        return 2131168471;
    }

    @Override
    public void start() {
        // Styles are loaded before any view setter so the later values apply on top of them.
        loadStyleFromResource();
        mView.setTipsType(mCameraSettings.get(CameraSettings.Key.PRO_TIPS_TYPE));
        mView.setLensButtonVisibleRect(mCameraContext.getLayerManager()
                .getKeyScreenLayerManager().getZoomManager().getLensButtonVisibleRect());
        mView.setTopGuidelinePercent(getTopGuidelinePercent());
        mView.setBottomGuideline(getBottomGuideline());
        // Computed before setPortraitWidePreviewState and before getBottomAreaSize, both of which
        // depend on it.
        mIsPortraitWideResolution = CameraResolution.isPortraitWideResolution(
                Resolution.getResolution(mCameraSettings.getCameraResolution()));
        mView.setPortraitWidePreviewState(mIsPortraitWideResolution);
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().hideZoomText(0);
        mView.show(mCameraContext.getPreviewManager().getPreviewLayoutRect());
        // Flag is set after show() and before the bottom-area and layout updates, so hide requests
        // from that point on are honoured.
        mIsTipsShown = true;
        mView.updateBottomArea(getBottomAreaSize());
        mView.updateLayout(getLayoutState(), mCameraContext.getPreviewManager().getPreviewLayoutRect());
        mView.updateBackground(mCameraContext.getPreviewManager().getPreviewAreaInfo());
        // Only the pro slider is watched; stop() unregisters with the same set.
        mCameraContext.getLayerManager().getViewVisibilityEventManager().
                registerListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_SLIDER), this);
        // View 64 is managed only on a fold device's main screen while the ND-filter lab menu is
        // hidden and neither quick-setting list is active; otherwise its state is left alone.
        if (FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen()
                && !mCameraContext.getLayerManager().getViewVisibilityEventManager().
                isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_ND_FILTER)
                && !mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingMainListActive()
                && !mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingSubListActive()) {
            // Flex-vertical landscape shows view 64 when the preview sits at the top or no lab
            // menu view is visible, and otherwise leaves it unchanged.
            if (getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL
                    && FoldUtil.isLandscape(mCameraContext.getContext())) {
                if (getLayoutState().isPreviewPositionTop() || !isLabViewVisible()) {
                    mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(64);
                }
            } else if (mCameraSettings.get(CameraSettings.Key.PRO_TIPS_TYPE) == 0) {
                // For tips type 0, view 64 shows only on a tablet layout with the pro slider
                // hidden; any other combination hides it. All other tips types show it.
                if (!mIsProSliderVisible && getLayoutState().getType() == LayoutState.Type.TABLET) {
                    mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(64);
                } else {
                    mCameraContext.getLayerManager().getKeyScreenLayerManager().hideView(64);
                }
            } else {
                mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(64);
            }
        }
    }

    /**
     * True when any one of five lab menu views is visible.
     */
    private boolean isLabViewVisible() {
        return mCameraContext.getLayerManager().getViewVisibilityEventManager().
                isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_ND_FILTER) ||
                mCameraContext.getLayerManager().getViewVisibilityEventManager().
                        isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO) ||
                mCameraContext.getLayerManager().getViewVisibilityEventManager().
                        isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT) ||
                mCameraContext.getLayerManager().getViewVisibilityEventManager().
                        isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_OCEAN_MODE) ||
                mCameraContext.getLayerManager().getViewVisibilityEventManager().
                        isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE);
    }

    @Override
    public void stop() {
        // Skipping when not shown avoids a duplicate unregister and a duplicate analytics log.
        if (!mIsTipsShown) {
            return;
        }
        mCameraContext.getLayerManager().getViewVisibilityEventManager().
                unregisterListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_SLIDER), this);
        SamsungAnalyticsLogUtil.sendSALog("1337", mSaDetailCloseReason);
        mSaDetailCloseReason = SA_DETAIL_CLOSED_BY_OTHER_REASON;
        mIsTipsShown = false;
        // Restores view 64 under the same fold, ND-filter and quick-setting conditions as start(),
        // and only while no capture is running. It excludes the flex-vertical landscape case with
        // the preview at the bottom and a lab view open; stop() never hides the view.
        if (FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen()
                && !mCameraContext.getLayerManager().getViewVisibilityEventManager().
                isVisible(ViewVisibilityEventManager.ViewId.MENU_LABS_ND_FILTER)
                && !mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingMainListActive()
                && !mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingSubListActive()
                && !mCameraContext.isCapturing()
                && !(getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL
                    && FoldUtil.isLandscape(mCameraContext.getContext())
                    && !getLayoutState().isPreviewPositionTop()
                    && isLabViewVisible())) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(64);
        }
        // Cleared so the next start() does not act on slider state left from this session.
        mIsProSliderVisible = false;
    }

    @Override
    public void sendSALogBasedOnCurrentTips() {
        // Sends a log only for lab menu 6; other menus send nothing.
        if (mCameraSettings.getLabMenu() == 6) {
            SamsungAnalyticsLogUtil.sendSALog("2382");
        }
    }

    private int getBottomAreaSize() {
        LayoutState layoutState = getLayoutState();
        // Rotatable layouts reserve no bottom area. Otherwise a bottom-placed flex-horizontal
        // preview, a portrait view orientation or a portrait-wide resolution picks a size by
        // whether tips type is 1.
        if (layoutState.getType().isRotatableType()) {
            return 0;
        }
        boolean isTipsTypeOne = mCameraSettings.get(CameraSettings.Key.PRO_TIPS_TYPE) == 1;
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL && !layoutState.isPreviewPositionTop()) {
            return mCameraContext.getContext().getResources().getDimensionPixelSize(
                    isTipsTypeOne ? 2131167841 : 2131167844);
        }
        if (FoldUtil.isPortrait(mView.getOrientation())) {
            return mCameraContext.getContext().getResources().getDimensionPixelSize(
                    isTipsTypeOne ? 2131167842 : 2131167845);
        }
        if (mIsPortraitWideResolution) {
            return mCameraContext.getContext().getResources().getDimensionPixelSize(
                    isTipsTypeOne ? 2131167842 : 2131167845);
        }
        // The remaining case, landscape and not portrait-wide, uses one size whatever the tips
        // type.
        return mCameraContext.getContext().getResources().getDimensionPixelSize(2131167842);
    }

    private int getBottomGuideline() {
        float bottomGuidelinePercent = FeatureSupport.getFloat(
                CameraUiFeature.BOTTOM_GUIDE_LINE);
        int windowHeight = mCameraContext.getCurrentWindowHeight();
        // Feature fraction times window height, truncated toward zero; for instance 0.8 times 2400
        // gives 1920.
        return (int) (bottomGuidelinePercent * windowHeight);
    }

    private float getTopGuidelinePercent() {
        int windowHeight = mCameraContext.getCurrentWindowHeight();
        // Float division, so a zero window height gives Infinity or NaN rather than an exception.
        // Example: top 240 in a 2400 window gives 0.1, and with a feature value of 0.15 the result
        // is 0.15.
        float previewTopPercent = (float) mCameraContext.getPreviewManager().getPreviewLayoutRect().top / windowHeight;
        float topGuidelinePercent = Math.max(previewTopPercent,
                FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE));
        // On foldables the base guideline from GuidelineUtil replaces the feature value as the
        // lower bound, and the preview-top fraction is still kept if larger.
        if (FoldUtil.isFoldableDevice()) {
            topGuidelinePercent = Math.max(previewTopPercent, GuidelineUtil.getBaseGuideline(
                    mCameraContext.getContext(), getLayoutState(), BaseGuideline.TOP));
        }
        return topGuidelinePercent;
    }

    @Override
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean isVisible) {
        // Other view IDs are ignored, since only the pro slider was registered.
        if (viewId == ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_SLIDER) {
            mIsProSliderVisible = isVisible;
        }
    }
}
