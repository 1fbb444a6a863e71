/*
 * Positions and sizes the timer countdown number on foldable layouts. updateTimerNumber clears the
 * margins and sets the horizontal chain: both sides go to the parent for PHONE, only the start
 * side otherwise. A per-type method then sets the vertical chain and one margin, getMarginStart
 * supplies the start margin, and every child of the image switcher is resized to the progress
 * wheel dimension. Fold state, orientation and aspect ratio are queried fresh on each call, so
 * nothing carries over between updates.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer;

import app.databinding.GuidelineSwitcherBindingBase;

import app.view.FeatureSupport;

import app.camera.config.CameraFeature;
import app.camera.config.CameraUiFeature;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.DisplayCutoutUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.function.Supplier;

public class FoldTimerLayoutUpdater extends AbstractTimerLayoutUpdater {

    /**
     * The same supplier the base receives; the getCurrentAspectRatio override reads it.
     */
    private final Supplier<Resolution> mResolution;

    public FoldTimerLayoutUpdater(Context context, GuidelineSwitcherBindingBase binding, Supplier<Resolution> resolutionSupplier) {
        super(context, binding, resolutionSupplier);
        mResolution = resolutionSupplier;
    }

    private float getDisplayCutoutCenterPosXForMainScreen() {
        // The factor is current smallest width dp divided by the configured main-screen value,
        // times density: 600dp over 600dp at density 2.5 gives 2.5, so a cutout centre of 400 maps
        // to 1000px.
        float density = mResources.getConfiguration().smallestScreenWidthDp / FeatureSupport.getFloat(CameraUiFeature.DEFAULT_MAIN_SMALLEST_SCREEN_WIDTH_DP) * mResources.getDisplayMetrics().density;
        // Without cutout animation support, the root view's width is returned instead of a cutout
        // centre.
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_DISPLAY_CUTOUT_ANIMATION)
                ? ((DisplayCutoutUtil.DisplayCutoutAnimationInfo) DisplayCutoutUtil.getAnimationInfoList().get(1)).rect.centerX() * density
                : mViewBinding.getRoot().getWidth();
    }

    private int getMarginStart(LayoutState state) {
        int marginStart = 0;
        // On a multi-fold main screen, only TABLET and CAPTURE_VIEW_WITH_TABLET get a start
        // margin, each from its own dimension; every other type there keeps 0.
        if (FoldUtil.isDeviceTypeMultiFold() && FoldUtil.isMainScreen()) {
            switch (state.getType()) {
                case TABLET:
                    marginStart = mResources.getDimensionPixelSize(2131169976);
                    if (FoldUtil.isLandscapeReverse(mContext)) {
                        // Reverse landscape measures from the opposite edge: screen height 2000,
                        // margin 100 and wheel 300 give 1600.
                        marginStart = Util.getScreenPixels(mContext).getHeight()
                                - marginStart - mResources.getDimensionPixelSize(2131169974);
                    }
                    break;
                case CAPTURE_VIEW_WITH_TABLET:
                    marginStart = mResources.getDimensionPixelSize(2131169975);
                    if (FoldUtil.isLandscapeReverse(mContext)) {
                        marginStart = Util.getScreenPixels(mContext).getHeight()
                                - marginStart - mResources.getDimensionPixelSize(2131169974);
                    }
                    break;
            }
        } else if (state.getType() != LayoutState.Type.PHONE) {
            // Any non-PHONE type off the multi-fold main screen puts the wheel's centre at the
            // cutout centre, e.g. centre 800 with wheel 300 gives 650. PHONE here keeps 0.
            marginStart = Math.round(getDisplayCutoutCenterPosXForMainScreen()
                    - mResources.getDimensionPixelSize(2131169974) / 2F);
        }

        return marginStart;
    }

    private void updateTimerNumberChild() {
        // Read once before the loop; each child becomes a square of the wheel size, so every image
        // the switcher shows matches the wheel.
        final int progressWheelSize = mResources.getDimensionPixelSize(2131169974);
        for (int i = 0; i < getTimerNumber().getChildCount(); i++) {
            ViewGroup.LayoutParams childLayoutParams = getTimerNumber().getChildAt(i).getLayoutParams();
            childLayoutParams.width = progressWheelSize;
            childLayoutParams.height = progressWheelSize;
            getTimerNumber().getChildAt(i).setLayoutParams(childLayoutParams);
        }
    }

    private void updateTimerNumberForCaptureViewType(ConstraintLayout.LayoutParams params) {
        // Reverse landscape chains parent to parent with one dimension; any other orientation
        // chains from the guideline with a different one.
        if (FoldUtil.isLandscapeReverse(mContext)) {
            LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            params.topMargin = mResources.getDimensionPixelSize(2131169977);
        } else {
            LayoutUtil.connectVerticalChain(params, getProgressWheelGuideline().getId(), ConstraintLayout.LayoutParams.PARENT_ID);
            params.topMargin = mResources.getDimensionPixelSize(2131169978);
        }
    }

    private void updateTimerNumberForCaptureViewWithTabletType(ConstraintLayout.LayoutParams params) {
        LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        params.topMargin = mResources.getDimensionPixelSize(2131169979);

        // On a multi-fold in landscape, the dimension margin is replaced by half of the width left
        // beside the wheel: width 2200 and wheel 300 give 950.
        if (FoldUtil.isDeviceTypeMultiFold() && FoldUtil.isLandscape(mContext)) {
            params.topMargin = (Util.getScreenPixels(mContext).getWidth()
                    - mResources.getDimensionPixelSize(2131169974)) / 2;
        }
    }

    private void updateTimerNumberForFlexType(ConstraintLayout.LayoutParams params, boolean previewPositionTop) {
        // Portrait reuses the capture-view rules.
        if (FoldUtil.isPortrait(mContext)) {
            updateTimerNumberForCaptureViewType(params);
        } else {
            LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            // The separate dimension applies only when landscape forward, 16:9 and preview-at-top
            // all hold; otherwise the shared default dimension is used.
            if (FoldUtil.isLandscapeForward(mContext) && getCurrentAspectRatio() == AspectRatio.RATIO_16x9 && previewPositionTop) {
                params.topMargin = mResources.getDimensionPixelSize(2131169985);
            } else {
                params.topMargin = mResources.getDimensionPixelSize(2131169977);
            }
        }
    }

    private void updateTimerNumberForPhoneType(ConstraintLayout.LayoutParams params) {
        switch (getCurrentAspectRatio()) {
            case RATIO_1x1:
                // 1:1 is the only branch that anchors from below: the top is left UNSET, the
                // bottom goes to the guideline, and the margin goes into bottomMargin.
                LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.UNSET, getProgressWheelGuideline().getId());
                params.bottomMargin = mResources.getDimensionPixelSize(2131169977);
                break;
            default:
                LayoutUtil.connectVerticalChain(params, getProgressWheelGuideline().getId(), ConstraintLayout.LayoutParams.PARENT_ID);
                params.topMargin = mResources.getDimensionPixelSize(2131169977);
                break;
        }
    }

    private void updateTimerNumberForTabletType(ConstraintLayout.LayoutParams params) {
        // Used for TABLET and any unlisted type, with the same multi-fold landscape override as
        // the capture-view-with-tablet case.
        LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        params.topMargin = mResources.getDimensionPixelSize(2131169977);

        if (FoldUtil.isDeviceTypeMultiFold() && FoldUtil.isLandscape(mContext)) {
            params.topMargin = (Util.getScreenPixels(mContext).getWidth()
                    - mResources.getDimensionPixelSize(2131169974)) / 2;
        }
    }

    @Override
    public AspectRatio getCurrentAspectRatio() {
        // Gives the same result as the base version, read through this class's own reference to
        // the supplier.
        return mResolution.get().getAspectRatio();
    }

    @Override
    public void updateTimerNumber(LayoutState state) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getTimerNumber().getLayoutParams();

        // Clearing first lets each branch below set only the one margin it needs.
        LayoutUtil.clearMargins(params);
        // For non-PHONE types the end side is UNSET, so the horizontal position comes from the
        // start margin set after the switch.
        LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID,
                state.getType() == LayoutState.Type.PHONE ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET);

        switch (state.getType()) {
            case PHONE:
                updateTimerNumberForPhoneType(params);
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                updateTimerNumberForCaptureViewWithTabletType(params);
                break;
            case CAPTURE_VIEW:
                updateTimerNumberForCaptureViewType(params);
                break;
            case FLEX_VERTICAL:
                updateTimerNumberForFlexType(params, state.isPreviewPositionTop());
                break;
            case TABLET:
            default:
                updateTimerNumberForTabletType(params);
                break;
        }

        // Set after the type branch and after clearing, so it is the start margin that lands in
        // the params.
        params.setMarginStart(getMarginStart(state));

        getTimerNumber().setLayoutParams(params);
        // The children are resized after the switcher's own params are applied.
        updateTimerNumberChild();
    }
}
