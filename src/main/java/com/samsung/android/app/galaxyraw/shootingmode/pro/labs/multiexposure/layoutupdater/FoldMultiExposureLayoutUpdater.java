/*
 * Overrides the multi-exposure hooks with fixed margins and sizes taken from dimension resources.
 * Its bottom-bar layout covers PHONE, FLEX_VERTICAL, CAPTURE_VIEW, CAPTURE_VIEW_WITH_TABLET and
 * TABLET states. Each override edits a view's existing layout params and writes them back with
 * setLayoutParams. The horizontal shift for the bar in PHONE landscape is not computed here. It is
 * read from the supplier given at construction at the moment of each update, so the caller decides
 * that value and can change it between calls.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.layoutupdater;

import app.databinding.MultiExposureBaseBinding;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsContract;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.function.Supplier;

public class FoldMultiExposureLayoutUpdater<P extends AbstractLabsContract.Presenter> extends AbstractMultiExposureLayoutUpdater {
    /**
     * Read only in the PHONE landscape branch, on each update, so the bar uses whatever value the
     * supplier returns at that moment.
     */
    private final Supplier<Float> mTranslationSupplierX;

    public FoldMultiExposureLayoutUpdater(Context context, MultiExposureBaseBinding viewBinding,
                                          Supplier<Float> translationSupplierX) {
        super(context, viewBinding);
        mTranslationSupplierX = translationSupplierX;
    }

    @Override
    public void updateCloseButton(LayoutState state) {
        super.updateCloseButton(state);
        // Both sides come from one dimension, which keeps the back button square.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.backButton.getLayoutParams();
        params.height = mContext.getResources().getDimensionPixelSize(2131166500);
        params.width = mContext.getResources().getDimensionPixelSize(2131166500);
        mViewBinding.backButton.setLayoutParams(params);
    }

    @Override
    public void updateMeTitleLayout(LayoutState state) {
        super.updateMeTitleLayout(state);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.rowFive.getLayoutParams();
        params.topMargin = mContext.getResources().getDimensionPixelSize(2131166387);
        // Unlike the start margin, the end margin is set on every call. The start margin keeps
        // whatever value rowFive already has.
        params.setMarginEnd((int) mContext.getResources().getDimension(2131166388));
        mViewBinding.rowFive.setLayoutParams(params);
    }

    @Override
    public void updateExposureFrameLayout(LayoutState state) {
        super.updateExposureFrameLayout(state);
        // The cast requires rowOne to be inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewBinding.rowOne.getLayoutParams();
        params.topMargin = mContext.getResources().getDimensionPixelSize(2131167444);
        params.bottomMargin = mContext.getResources().getDimensionPixelSize(2131167443);
        mViewBinding.rowOne.setLayoutParams(params);
    }

    @Override
    public void updateOverlayTextLayout(LayoutState state) {
        super.updateOverlayTextLayout(state);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewBinding.rowTwo.getLayoutParams();
        params.topMargin = mContext.getResources().getDimensionPixelSize(2131167162);
        mViewBinding.rowTwo.setLayoutParams(params);
    }

    @Override
    public void updateShutterTextLayout(LayoutState state) {
        super.updateShutterTextLayout(state);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewBinding.rowFour.getLayoutParams();
        params.topMargin = mContext.getResources().getDimensionPixelSize(2131166387);
        mViewBinding.rowFour.setLayoutParams(params);
    }

    @Override
    public void updateLabsMultiExposure(LayoutState state) {
        super.updateLabsMultiExposure(state);

        // Constraints, translations and the top and bottom margins are reset here before a branch
        // below sets what it needs.
        int bottom_padding = mContext.getResources().getDimensionPixelSize(2131166518);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.bottomBar.getLayoutParams();
        LayoutUtil.clearAllConstraints(params);
        // Only the top and bottom margins are reset here. The start and end margins are left as
        // they were before this call.
        params.topMargin = 0;
        params.bottomMargin = 0;
        mViewBinding.bottomBar.setTranslationY(0);
        mViewBinding.bottomBar.setTranslationX(0);

        // This default width holds for PHONE, CAPTURE_VIEW_WITH_TABLET and TABLET. FLEX_VERTICAL
        // and CAPTURE_VIEW replace it with a narrower dimension.
        int width = mContext.getResources().getDimensionPixelSize(2131166386);
        int height;

        // When the four radio buttons measure wider than the threshold, the taller overlay height
        // is used. Otherwise the height depends on whether modeRow is visible.
        if (isOnOverlayLayoutChanged()) {
            height = mContext.getResources().getDimensionPixelSize(2131166385);
        } else {
            height = isSelectPictureOptionVisible() ? mContext.getResources().getDimensionPixelSize(2131166389) :
                    mContext.getResources().getDimensionPixelSize(2131166384);
        }
        // Every branch only sets anchors, margins and transforms. Height and width are applied
        // once after the switch, so the same height applies to every type. A type with no case
        // keeps cleared constraints and gets only the size.
        switch (state.getType()) {
            case PHONE:
                // In portrait the bar is lifted by a negative translationY instead of a bottom
                // margin, so its constraints stay at the guideline while it is drawn
                // bottom_padding higher.
                if (FoldUtil.isPortrait(mContext)) {
                    params.startToStart = ConstraintSet.PARENT_ID;
                    params.endToEnd = ConstraintSet.PARENT_ID;
                    params.bottomToBottom = mViewBinding.guidelinePreview.getId();
                    mViewBinding.bottomBar.setTranslationY(-bottom_padding);
                } else {
                    // In landscape the supplied value is negated for normal landscape and used as
                    // is for reverse landscape. For example, 40 gives -40 in normal landscape and
                    // +40 in reverse.
                    float translationX = mTranslationSupplierX.get();
                    params.startToStart = ConstraintSet.PARENT_ID;
                    params.endToEnd = ConstraintSet.PARENT_ID;
                    params.topToTop = mViewBinding.guideKeyScreen.getId();
                    params.bottomToBottom = mViewBinding.guidelinePreview.getId();
                    if (!FoldUtil.isLandscapeReverse(mContext)) {
                        mViewBinding.bottomBar.setTranslationX(-translationX);
                    } else {
                        mViewBinding.bottomBar.setTranslationX(translationX);
                    }
                }
                // Rotation is set only for PHONE and is never reset at the top. Other types keep
                // whatever rotation the bar last had.
                mViewBinding.bottomBar.setRotation(Util.getDeviceOrientation(mContext));
                break;
            case FLEX_VERTICAL:
                // Both orientations use the narrower width and center the bar between the key
                // screen's start and end guidelines. Portrait anchors it above guidelinePreview
                // with a bottom margin.
                if (FoldUtil.isPortrait(mContext)) {
                    width = mContext.getResources().getDimensionPixelSize(2131166378);
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.includedKeyScreen.startGuideline.getId(), mViewBinding.includedKeyScreen.endGuideline.getId());
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.guidelinePreview.getId());
                    params.bottomMargin = mContext.getResources().getDimensionPixelSize(2131166635);
                } else {
                    width = mContext.getResources().getDimensionPixelSize(2131166378);
                    // In landscape the bar hangs below a guideline with a top margin. That
                    // guideline is guideKeyScreen when the preview is on top, and guidelinePreview
                    // otherwise, each with its own margin.
                    if (state.isPreviewPositionTop()) {
                        LayoutUtil.connectHorizontalChain(params, mViewBinding.includedKeyScreen.startGuideline.getId(), mViewBinding.includedKeyScreen.endGuideline.getId());
                        LayoutUtil.connectVerticalChain(params, mViewBinding.guideKeyScreen.getId(), ConstraintSet.UNSET);
                        params.topMargin = mContext.getResources().getDimensionPixelSize(2131166495);
                    } else {
                        LayoutUtil.connectHorizontalChain(params, mViewBinding.includedKeyScreen.startGuideline.getId(), mViewBinding.includedKeyScreen.endGuideline.getId());
                        LayoutUtil.connectVerticalChain(params, mViewBinding.guidelinePreview.getId(), ConstraintSet.UNSET);
                        params.topMargin = mContext.getResources().getDimensionPixelSize(2131167448);
                    }
                }
                break;
            case CAPTURE_VIEW:
                // This is the same placement as FLEX_VERTICAL in portrait, applied whatever the
                // orientation.
                width = mContext.getResources().getDimensionPixelSize(2131166378);
                LayoutUtil.connectHorizontalChain(params, mViewBinding.includedKeyScreen.startGuideline.getId(), mViewBinding.includedKeyScreen.endGuideline.getId());
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.guidelinePreview.getId());
                params.bottomMargin = mContext.getResources().getDimensionPixelSize(2131166635);
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                // The bar is centered between the preview include's start and end guidelines. It
                // sits above the preview's bottom guideline in landscape, and above the key
                // screen's top guideline otherwise.
                LayoutUtil.connectHorizontalChain(params, mViewBinding.guidePreviewInclude.guidelineStart.getId(), mViewBinding.guidePreviewInclude.guidelineEnd.getId());
                if (FoldUtil.isLandscape(mContext)) {
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.guidePreviewInclude.guidelineBottom.getId());
                } else {
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.includedKeyScreen.topGuideline.getId());
                }
                params.bottomMargin = mContext.getResources().getDimensionPixelSize(2131166492);
                break;
            case TABLET:
                // The bar is placed between the key screen guidelines, above its top guideline,
                // with the same bottom margin as CAPTURE_VIEW_WITH_TABLET.
                LayoutUtil.connectHorizontalChain(params, mViewBinding.includedKeyScreen.startGuideline.getId(), mViewBinding.includedKeyScreen.endGuideline.getId());
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.includedKeyScreen.topGuideline.getId());
                params.bottomMargin = mContext.getResources().getDimensionPixelSize(2131166492);
                mViewBinding.bottomBar.setLayoutParams(params);
                break;
        }
        // Because params is the same object the bar already holds, the write below applies the
        // size together with the constraints set in the switch.
        params.height = height;
        params.width = width;
        mViewBinding.bottomBar.setLayoutParams(params);
    }

    /**
     * True only when modeRow is exactly VISIBLE. INVISIBLE and GONE both count as hidden.
     */
    private boolean isSelectPictureOptionVisible() {
        return mViewBinding.modeRow.getVisibility() == View.VISIBLE;
    }

    /**
     * True only for FLEX_VERTICAL with the preview not on top while the device is in landscape.
     */
    private boolean isFlexLandscapeMode(LayoutState state) {
        return state.getType() == LayoutState.Type.FLEX_VERTICAL && !state.isPreviewPositionTop() && FoldUtil.isLandscape(mContext);
    }

    /**
     * Before the radio buttons are measured, their widths are 0, so this returns false for any
     * positive threshold.
     */
    private boolean isOnOverlayLayoutChanged() {
        Resources res = mContext.getResources();
        int width = (int) res.getDimension(2131167783);
        return mViewBinding.radioButtonOne.getMeasuredWidth() + mViewBinding.radioButtonTwo.getMeasuredWidth()
                + mViewBinding.radioButtonFour.getMeasuredWidth() + mViewBinding.radioButtonThree.getMeasuredWidth()
                > width;
    }
}
