/*
 * Positions the screen-flash and voice-control views for the Fold layout by rewriting their
 * ConstraintLayout params from the LayoutState and current orientation, then writing them back.
 * Screen flash fills the parent except in FLEX_VERTICAL, where preview guidelines bound it. Voice
 * control starts from a default placement below voiceControlTopAnchor between the key-screen start
 * and end guidelines with a base top margin, and an if-else chain then adjusts anchors and margins
 * for the first matching case. Rotation of either view is reset to 0 for rotatable types or
 * states.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay;

import app.databinding.ShootingModeOverlayBaseBinding;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

public class FoldShootingModeOverlayLayoutUpdater extends AbstractShootingModeOverlayLayoutUpdater {

    public FoldShootingModeOverlayLayoutUpdater(Context context, ShootingModeOverlayBaseBinding viewBinding) {
        super(context, viewBinding);
    }

    @Override
    public void updateScreenFlash(LayoutState state) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.screenFlashLayout.getLayoutParams();
        params.width = 0;
        params.height = 0;

        // FLEX_VERTICAL portrait bounds the flash horizontally by the preview start and end
        // guidelines at full height; FLEX_VERTICAL landscape keeps full width but stops at the
        // preview bottom guideline.
        if (state.getType() == LayoutState.Type.FLEX_VERTICAL) {
            if (FoldUtil.isPortrait(mContext)) {
                LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuideline.guidelineStart.getId(), mViewBinding.previewGuideline.guidelineEnd.getId());
            } else {
                LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, mViewBinding.previewGuideline.guidelineBottom.getId());
                LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            }
        } else {
            LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        }

        // Rotatable layout types reset the flash rotation to 0; for other types any rotation
        // already set is left in place.
        if (state.getType().isRotatableType()) {
            mViewBinding.screenFlash.setRotation(0.0F);
        }
        mViewBinding.screenFlashLayout.setLayoutParams(params);
    }

    @Override
    public void updateVoiceControl(LayoutState state) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.voiceControlLayout.getLayoutParams();
        // top begins at a base dimension that some branches add to and others reset to 0.
        int start = 0, top = mResources.getDimensionPixelSize(2131167676),
                end = 0, bottom = 0;
        LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
        LayoutUtil.connectVerticalChain(params, mViewBinding.voiceControlTopAnchor.getId(), ConstraintLayout.LayoutParams.UNSET);

        // Only the first matching branch applies, so a multi-fold device with tablet layout
        // support skips the extra top offset of the portrait branch below; when none match, the
        // defaults above stand.
        if (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext)) {
            LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuideline.topGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
            if (state.isPreviewPositionTop()) {
                top += mResources.getDimensionPixelSize(2131167679);
            } else {
                // With the preview not at the top, the view is centered between the key-screen
                // guidelines and the top margin is dropped.
                LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuideline.topGuideline.getId(), mViewBinding.keyScreenGuideline.bottomGuideline.getId());
                top = 0;
            }
        } else if (FoldUtil.isDeviceTypeMultiFold() && state.getType().isTabletLayoutSupported()) {
            // Replaces the voiceControlTopAnchor anchor with the key-screen top guideline while
            // keeping the base top margin.
            LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuideline.topGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
        } else if (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isPortrait(mContext) ||
                state.getType() == LayoutState.Type.TABLET && FoldUtil.isPortrait(mContext) ||
                state.getType() == LayoutState.Type.CAPTURE_VIEW) {
            // For example, FLEX_VERTICAL in portrait gives a top margin equal to the base
            // dimension plus this second dimension.
            top += mResources.getDimensionPixelSize(2131167679);
        } else if (state.getType() == LayoutState.Type.PHONE && FoldUtil.isLandscape(mContext)) {
            // PHONE landscape centers vertically between the key-screen guidelines and hangs on
            // the preview end or start guideline by landscape direction, with no top margin.
            LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuideline.topGuideline.getId(), mViewBinding.keyScreenGuideline.bottomGuideline.getId());
            if (FoldUtil.isLandscapeForward(mContext)) {
                LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.UNSET, mViewBinding.previewGuideline.guidelineEnd.getId());
                end = mResources.getDimensionPixelSize(2131167675);
            } else {
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuideline.guidelineStart.getId(), ConstraintLayout.LayoutParams.UNSET);
                start = mResources.getDimensionPixelSize(2131167675);
            }
            top = 0;
        }
        // This checks the state, whereas updateScreenFlash checks the type, so the two views can
        // differ in whether their rotation is reset.
        if (state.isRotatableState()) {
            mViewBinding.voiceControlLayout.setRotation(0.0F);
        }

        params.setMarginsRelative(start, top, end, bottom);
        mViewBinding.voiceControlLayout.setLayoutParams(params);
    }
}
