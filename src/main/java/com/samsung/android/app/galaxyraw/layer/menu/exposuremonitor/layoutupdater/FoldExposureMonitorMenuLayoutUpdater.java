/*
 * Lays out the exposure monitor list, tips button and zebra pattern slider for foldable devices,
 * choosing sizes and attachments from the LayoutState type and the device orientation. For the
 * list and slider, TABLET and CAPTURE_VIEW_WITH_TABLET give fixed-size views tied to the centre
 * guideline and to a forward or reverse guideline. That guideline is picked by whether rotation is
 * required or by the landscape direction. Other types span the start and end guidelines and attach
 * to the list anchor, or to the flex guideline in landscape FLEX_VERTICAL. The tips button also
 * reads the slider's visibility.
 */
package com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.layoutupdater;

import databinding.ExposureMonitorBinding;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

public class FoldExposureMonitorMenuLayoutUpdater extends AbstractExposureMonitorMenuLayoutUpdater {
    public FoldExposureMonitorMenuLayoutUpdater(Context context, ExposureMonitorBinding viewBinding) {
        super(context, viewBinding);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.layoutupdater.AbstractExposureMonitorMenuLayoutUpdater
    public void updateExposureMonitorList(LayoutState layoutState) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.exposureMonitorList.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        // Width 0 is match-constraint in ConstraintLayout, so by default the width comes from the
        // chain between the start and end guidelines; both tablet branches replace it with a fixed
        // width.
        layoutParams.width = 0;
        layoutParams.height = this.mResources.getDimensionPixelSize(2131168111);
        LayoutUtil.connectHorizontalChain(layoutParams, this.mViewBinding.guidelines.startGuideline.getId(), this.mViewBinding.guidelines.endGuideline.getId());
        // TABLET ties both ends of the horizontal chain to one guideline: the reverse one when
        // isRotationRequired is true, the forward one otherwise. Both ends of the vertical chain
        // go to the centre guideline.
        if (layoutState.getType() == LayoutState.Type.TABLET) {
            layoutParams.width = this.mResources.getDimensionPixelSize(2131168121);
            layoutParams.height = this.mResources.getDimensionPixelSize(2131168112);
            if (FoldUtil.isRotationRequired(this.mContext)) {
                LayoutUtil.connectHorizontalChain(layoutParams, this.mViewBinding.guidelines.reverseGuideline.getId(), this.mViewBinding.guidelines.reverseGuideline.getId());
            } else {
                LayoutUtil.connectHorizontalChain(layoutParams, this.mViewBinding.guidelines.forwardGuideline.getId(), this.mViewBinding.guidelines.forwardGuideline.getId());
            }
            LayoutUtil.connectVerticalChain(layoutParams, this.mViewBinding.guidelines.centerGuideline.getId(), this.mViewBinding.guidelines.centerGuideline.getId());
        } else if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
            layoutParams.width = this.mResources.getDimensionPixelSize(2131168121);
            layoutParams.height = this.mResources.getDimensionPixelSize(2131168112);
            if (FoldUtil.isLandscapeReverse(this.mContext)) {
                LayoutUtil.connectHorizontalChain(layoutParams, this.mViewBinding.guidelines.reverseGuideline.getId(), this.mViewBinding.guidelines.reverseGuideline.getId());
            } else if (FoldUtil.isLandscapeForward(this.mContext)) {
                LayoutUtil.connectHorizontalChain(layoutParams, this.mViewBinding.guidelines.forwardGuideline.getId(), this.mViewBinding.guidelines.forwardGuideline.getId());
            } else {
                LayoutUtil.connectHorizontalChain(layoutParams, -1, this.mViewBinding.guidelines.reverseGuideline.getId());
                layoutParams.setMarginEnd(this.mResources.getDimensionPixelSize(2131168110));
            }
            LayoutUtil.connectVerticalChain(layoutParams, this.mViewBinding.guidelines.centerGuideline.getId(), this.mViewBinding.guidelines.centerGuideline.getId());
        } else {
            // Other types keep the match-constraint width and the default height, tie both sides
            // to the start and end guidelines, and get one more attachment chosen below.
            LayoutUtil.clearConstraint(layoutParams, 4);
            LayoutUtil.connectConstraint(layoutParams, 6, this.mViewBinding.guidelines.startGuideline.getId(), 6);
            LayoutUtil.connectConstraint(layoutParams, 7, this.mViewBinding.guidelines.endGuideline.getId(), 7);
            // Only a rotatable FLEX_VERTICAL type in landscape uses the flex guideline;
            // non-rotatable types and every other rotatable case use the list anchor.
            if (!layoutState.getType().isRotatableType()) {
                LayoutUtil.connectConstraint(layoutParams, 3, this.mViewBinding.listAnchor.getId(), 4);
            } else if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(this.mContext)) {
                LayoutUtil.connectConstraint(layoutParams, 3, this.mViewBinding.guidelines.flexGuideline.getId(), 4);
            } else {
                LayoutUtil.connectConstraint(layoutParams, 3, this.mViewBinding.listAnchor.getId(), 4);
            }
        }
        this.mViewBinding.exposureMonitorList.setLayoutParams(layoutParams);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.layoutupdater.AbstractExposureMonitorMenuLayoutUpdater
    public void updateExposureMonitorTipsButton(LayoutState layoutState) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.exposureMonitorTipsButton.getLayoutParams();
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.clearAllConstraints(layoutParams);
        int buttonSize;
        int marginBottom;
        int marginTop;
        int marginStart;
        // isTabletLayoutSupported is tested first, so a type that supports tablet layout never
        // reaches the FLEX_VERTICAL branch. Each branch sets all four locals, and they are applied
        // together at the end.
        if (layoutState.getType().isTabletLayoutSupported()) {
            buttonSize = this.mResources.getDimensionPixelSize(2131168486);
            LayoutUtil.connectConstraint(layoutParams, 4, this.mViewBinding.guidelines.centerGuideline.getId(), 3);
            if (FoldUtil.isRotationRequired(this.mContext)) {
                LayoutUtil.connectHorizontalChain(layoutParams, this.mViewBinding.guidelines.reverseGuideline.getId(), this.mViewBinding.guidelines.reverseGuideline.getId());
            } else {
                LayoutUtil.connectHorizontalChain(layoutParams, this.mViewBinding.guidelines.forwardGuideline.getId(), this.mViewBinding.guidelines.forwardGuideline.getId());
            }
            // Multi-fold devices use a different bottom margin; the start and top margins stay 0
            // in this branch.
            marginBottom = this.mResources.getDimensionPixelSize(FoldUtil.isDeviceTypeMultiFold() ? 2131168483 : 2131168482);
            marginTop = 0;
            marginStart = 0;
        } else if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(Util.getDeviceOrientation(this.mContext))) {
            LayoutUtil.connectConstraint(layoutParams, 6, 0, 6);
            buttonSize = this.mResources.getDimensionPixelSize(2131168485);
            if (layoutState.isPreviewPositionTop()) {
                LayoutUtil.connectConstraint(layoutParams, 3, this.mViewBinding.guidelines.centerGuideline.getId(), 4);
                marginTop = this.mResources.getDimensionPixelSize(2131166136);
                marginStart = this.mResources.getDimensionPixelSize(2131166135);
                marginBottom = 0;
            } else {
                LayoutUtil.connectConstraint(layoutParams, 4, 0, 4);
                marginStart = this.mResources.getDimensionPixelSize(2131166134);
                marginBottom = this.mResources.getDimensionPixelSize(2131166133);
                marginTop = 0;
            }
        } else {
            // All remaining types tie the button to the tips button anchor and the start
            // guideline; rotatable types get a different start margin and button size from the
            // others.
            LayoutUtil.connectConstraint(layoutParams, 4, this.mViewBinding.tipsButtonAnchor.getId(), 3);
            LayoutUtil.connectConstraint(layoutParams, 6, this.mViewBinding.guidelines.startGuideline.getId(), 6);
            marginStart = layoutState.getType().isRotatableType() ? this.mResources.getDimensionPixelSize(2131168488)
                    : this.mResources.getDimensionPixelSize(2131168487);
            marginBottom = this.mResources.getDimensionPixelSize(2131168480);
            // When the slider is not visible, the margin is the negative slider
            // height, pulling the button into the slider's space. getDimension() truncates here
            // while the slider height rounds, so for 36.6 px this gives -36 against a height of
            // 37.
            if (this.mViewBinding.zebraPatternSlider.getVisibility() != View.VISIBLE) {
                marginBottom = -(int) this.mResources.getDimension(2131168080);
            }
            if (layoutState.getType().isRotatableType()) {
                buttonSize = this.mResources.getDimensionPixelSize(2131168485);
            } else {
                buttonSize = this.mResources.getDimensionPixelSize(2131168484);
            }
            marginTop = 0;
        }
        // The button is always square. setMarginsRelative writes all four margins at once with end
        // 0, so the tablet branch, for example, ends with start 0, top 0 and only its bottom
        // margin.
        layoutParams.width = buttonSize;
        layoutParams.height = buttonSize;
        layoutParams.setMarginsRelative(marginStart, marginTop, 0, marginBottom);
        this.mViewBinding.exposureMonitorTipsButton.setLayoutParams(layoutParams);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.layoutupdater.AbstractExposureMonitorMenuLayoutUpdater
    public void updateZebraPatternSlider(LayoutState layoutState) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewBinding.zebraPatternSlider.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        // These defaults cover the non-tablet types. The height uses the same dimension the tips
        // button reads for its slider-dependent margin, so changing it moves the button too.
        layoutParams.width = this.mResources.getDimensionPixelSize(2131166009);
        layoutParams.height = this.mResources.getDimensionPixelSize(2131168080);
        // Neither tablet branch resets this top margin; they only add a start or end margin, so it
        // applies in every case.
        layoutParams.topMargin = this.mResources.getDimensionPixelSize(2131168020);
        LayoutUtil.connectHorizontalChain(layoutParams, this.mViewBinding.guidelines.startGuideline.getId(), this.mViewBinding.guidelines.endGuideline.getId());
        if (layoutState.getType() == LayoutState.Type.TABLET) {
            layoutParams.width = this.mResources.getDimensionPixelSize(2131168151);
            layoutParams.height = this.mResources.getDimensionPixelSize(2131168149);
            if (FoldUtil.isRotationRequired(this.mContext)) {
                LayoutUtil.connectHorizontalChain(layoutParams, -1, 0);
                layoutParams.setMarginEnd(this.mResources.getDimensionPixelSize(2131168150));
            } else {
                LayoutUtil.connectHorizontalChain(layoutParams, 0, -1);
                layoutParams.setMarginStart(this.mResources.getDimensionPixelSize(2131168150));
            }
            LayoutUtil.connectVerticalChain(layoutParams, this.mViewBinding.guidelines.centerGuideline.getId(), this.mViewBinding.guidelines.centerGuideline.getId());
        } else if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
            layoutParams.width = this.mResources.getDimensionPixelSize(2131168151);
            layoutParams.height = this.mResources.getDimensionPixelSize(2131168149);
            if (FoldUtil.isLandscapeReverse(this.mContext)) {
                LayoutUtil.connectHorizontalChain(layoutParams, -1, 0);
                layoutParams.setMarginEnd(this.mResources.getDimensionPixelSize(2131168150));
            } else if (FoldUtil.isLandscapeForward(this.mContext)) {
                LayoutUtil.connectHorizontalChain(layoutParams, 0, -1);
                layoutParams.setMarginStart(this.mResources.getDimensionPixelSize(2131168150));
            } else {
                // Outside both landscape directions, the slider is chained like the list, to -1
                // and the reverse guideline, but with its own end margin dimension.
                LayoutUtil.connectHorizontalChain(layoutParams, -1, this.mViewBinding.guidelines.reverseGuideline.getId());
                layoutParams.setMarginEnd(this.mResources.getDimensionPixelSize(2131168148));
            }
            LayoutUtil.connectVerticalChain(layoutParams, this.mViewBinding.guidelines.centerGuideline.getId(), this.mViewBinding.guidelines.centerGuideline.getId());
        } else {
            // Non-tablet types keep the default height and top margin but take their width from a
            // different dimension.
            layoutParams.width = this.mContext.getResources().getDimensionPixelSize(2131166132);
            // Landscape FLEX_VERTICAL ties the slider to the flex guideline; every other
            // non-tablet type ties it to the list anchor, the same split the list uses.
            if (!FoldUtil.isLandscape(this.mContext) || layoutState.getType() != LayoutState.Type.FLEX_VERTICAL) {
                LayoutUtil.connectConstraint(layoutParams, 4, this.mViewBinding.listAnchor.getId(), 3);
            } else {
                LayoutUtil.connectConstraint(layoutParams, 4, this.mViewBinding.guidelines.flexGuideline.getId(), 4);
            }
        }
        this.mViewBinding.zebraPatternSlider.setLayoutParams(layoutParams);
    }
}
