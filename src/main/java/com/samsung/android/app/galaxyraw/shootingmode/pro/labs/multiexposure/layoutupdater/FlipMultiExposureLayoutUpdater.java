/*
 * Overrides the multi-exposure hooks with fixed sizes and margins taken from dimension resources,
 * and a bottom bar placement chosen from the LayoutState type, the preview position and the device
 * orientation. Each override reads a view's current layout params, edits them in place and writes
 * them back with setLayoutParams so the view is laid out again. The only state kept between calls
 * is rowThree's original start and end margins. These are captured on the first settings-layout
 * update so that later states can restore them after the flex top-portrait case has overwritten
 * them.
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

public class FlipMultiExposureLayoutUpdater<P extends AbstractLabsContract.Presenter>
        extends AbstractMultiExposureLayoutUpdater {

    /**
     * These hold rowThree's margins as they were before this class first changed them. The flag
     * makes sure they are captured only once, so that a later capture cannot record the flex
     * top-portrait values as the defaults.
     */
    private boolean mRowThreeDefaultMarginsSaved;
    private int mRowThreeDefaultMarginStart;
    private int mRowThreeDefaultMarginEnd;

    public FlipMultiExposureLayoutUpdater(Context context, MultiExposureBaseBinding viewBinding) {
        super(context, viewBinding);
    }

    @Override
    public void updateCloseButton(LayoutState state) {
        super.updateCloseButton(state);
        // Width and height come from the same dimension, so the back button is always square.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.backButton.getLayoutParams();
        params.height = mContext.getResources().getDimensionPixelSize(2131166500);
        params.width = mContext.getResources().getDimensionPixelSize(2131166500);
        mViewBinding.backButton.setLayoutParams(params);
    }

    @Override
    public void updateExposureFrameLayout(LayoutState state) {
        super.updateExposureFrameLayout(state);
        // The cast assumes rowOne sits in a LinearLayout. Any other parent makes it throw
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewBinding.rowOne.getLayoutParams();
        params.topMargin = mContext.getResources().getDimensionPixelSize(2131167444);
        mViewBinding.rowOne.setLayoutParams(params);
    }

    @Override
    public void updateMeTitleLayout(LayoutState state) {
        super.updateMeTitleLayout(state);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.rowFive.getLayoutParams();
        params.topMargin = mContext.getResources().getDimensionPixelSize(2131166387);
        int mRowFiveMarginEndForTopPortrait, marginStart;
        // In flex top-portrait the end margin drops to zero and the start margin comes from its
        // own dimension. Every other state uses the default pair. The (int) cast truncates the
        // float dimension, so 20.7 px becomes 20, while getDimensionPixelSize would round it.
        if (isFlexTopPortrait(state)) {
            mRowFiveMarginEndForTopPortrait = 0;
            marginStart = (int) mContext.getResources().getDimension(2131166517);
        } else {
            mRowFiveMarginEndForTopPortrait = (int) mContext.getResources().getDimension(2131166388);
            marginStart = (int) mContext.getResources().getDimension(2131166610);
        }
        params.setMarginEnd(mRowFiveMarginEndForTopPortrait);
        params.setMarginStart(marginStart);
        mViewBinding.rowFive.setLayoutParams(params);
    }

    @Override
    public void updateLabsMultiExposureSettingsLayout(LayoutState state) {
        super.updateLabsMultiExposureSettingsLayout(state);
        // rowThree changes only when flex is in portrait with the preview on top. Other states
        // restore its original margins.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.rowThree.getLayoutParams();
        // This capture must run before the branch below edits params. Otherwise the saved defaults
        // would be the values this method itself wrote.
        if (!mRowThreeDefaultMarginsSaved) {
            mRowThreeDefaultMarginStart = params.getMarginStart();
            mRowThreeDefaultMarginEnd = params.getMarginEnd();
            mRowThreeDefaultMarginsSaved = true;
        }
        if (isFlexTopPortrait(state)) {
            params.setMarginStart(mContext.getResources().getDimensionPixelSize(2131166517));
            params.setMarginEnd(0);
        } else {
            // Restores the margins captured on the first call, undoing an earlier top-portrait
            // layout.
            params.setMarginStart(mRowThreeDefaultMarginStart);
            params.setMarginEnd(mRowThreeDefaultMarginEnd);
        }
        mViewBinding.rowThree.setLayoutParams(params);
    }

    @Override
    public void updateOverlayTextLayout(LayoutState state) {
        super.updateOverlayTextLayout(state);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewBinding.rowTwo.getLayoutParams();
        params.topMargin = mContext.getResources().getDimensionPixelSize(2131166610);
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

        // The offset depends on the state. FLEX_HORIZONTAL with the preview on top uses one
        // dimension, FLEX_HORIZONTAL with the preview at the bottom uses a second, and every other
        // type uses a third.
        float translationX, translationY = 0;
        float offset = (state.getType() == LayoutState.Type.FLEX_HORIZONTAL)
                ? ((state.isPreviewPositionTop()) ? mContext.getResources().getDimension(2131166639)
                : mContext.getResources().getDimension(2131166513)) :

                mContext.getResources().getDimension(2131166640);

        int bottom_padding = mContext.getResources().getDimensionPixelSize(2131166518);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.bottomBar.getLayoutParams();
        // Constraints, margins and both translations are cleared first, so nothing set for a
        // previous state lingers. Each branch below then sets only the anchors, margin and
        // translation it needs.
        LayoutUtil.clearAllConstraints(params);
        LayoutUtil.clearMargins(params);
        mViewBinding.bottomBar.setTranslationY(0);
        mViewBinding.bottomBar.setTranslationX(0);
        // The alternative width is used only when the layout is FLEX_HORIZONTAL, the preview is on
        // top and the device is in portrait.
        int width = (state.getType() == LayoutState.Type.FLEX_HORIZONTAL) && state.isPreviewPositionTop()
                && FoldUtil.isPortrait(mContext)
                ? mContext.getResources().getDimensionPixelSize(2131166370)
                : mContext.getResources().getDimensionPixelSize(2131166386);

        int height;
        // When the four radio buttons together measure wider than a threshold, one height is used.
        // Otherwise the height depends on whether modeRow is visible.
        if (isOnOverlayLayoutChanged()) {
            height = mContext.getResources().getDimensionPixelSize(2131166385);
        } else {
            height = isSelectPictureOptionVisible() ? mContext.getResources().getDimensionPixelSize(2131166389) :
                    mContext.getResources().getDimensionPixelSize(2131166384);
        }

        params.width = width;
        params.height = height;
        // This is half the gap between width and height, minus the offset. For example, width 300,
        // height 100 and offset 20 give (300 - 100) / 2 - 20 = 80.
        translationX = (width - height) / 2.0F - offset;

        // This vertical shift is applied only in FLEX_HORIZONTAL landscape with the preview at the
        // bottom.
        translationY = mContext.getResources().getDimensionPixelSize(2131166516);
        // Only PHONE and FLEX_HORIZONTAL get anchors here. Any other type keeps the cleared
        // constraints and receives only the size and rotation set below.
        switch (state.getType()) {
            case PHONE:
                // In portrait the bar spans the parent horizontally, its only vertical anchor is
                // guidelinePreview, and bottom_padding is applied as a bottom margin.
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.guidelinePreview.getId());
                    LayoutUtil.connectHorizontalChain(params, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    params.bottomMargin = bottom_padding;
                } else if (FoldUtil.isLandscapeReverse(mContext)) {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.guideKeyScreen.getId(), mViewBinding.guidelinePreview.getId());
                    LayoutUtil.connectHorizontalChain(params, ConstraintSet.UNSET, ConstraintSet.PARENT_ID);
                    mViewBinding.bottomBar.setTranslationX(translationX);
                } else {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.guideKeyScreen.getId(), mViewBinding.guidelinePreview.getId());
                    LayoutUtil.connectHorizontalChain(params, ConstraintSet.PARENT_ID, ConstraintSet.UNSET);
                    mViewBinding.bottomBar.setTranslationX(-translationX);
                }
                break;
            case FLEX_HORIZONTAL:
                // This uses the same scheme as PHONE, except the lower vertical anchor is the key
                // screen's top guideline. In landscape the first vertical anchor is the parent.
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.includedKeyScreen.topGuideline.getId());
                    LayoutUtil.connectHorizontalChain(params, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    params.bottomMargin = bottom_padding;
                } else if (FoldUtil.isLandscapeReverse(mContext)) {
                    LayoutUtil.connectHorizontalChain(params, ConstraintSet.UNSET, ConstraintSet.PARENT_ID);
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.PARENT_ID, mViewBinding.includedKeyScreen.topGuideline.getId());
                    // With the preview on top the bar keeps translationY at 0, the value set by
                    // the reset above.
                    if (!state.isPreviewPositionTop()) {
                        mViewBinding.bottomBar.setTranslationY(translationY);
                    }
                    mViewBinding.bottomBar.setTranslationX(translationX);
                } else {
                    LayoutUtil.connectHorizontalChain(params, ConstraintSet.PARENT_ID, ConstraintSet.UNSET);
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.PARENT_ID, mViewBinding.includedKeyScreen.topGuideline.getId());
                    if (!state.isPreviewPositionTop()) {
                        mViewBinding.bottomBar.setTranslationY(translationY);
                    }
                    mViewBinding.bottomBar.setTranslationX(-translationX);
                }
                break;
        }

        // Rotation follows the device orientation on every call, for every state type.
        mViewBinding.bottomBar.setRotation(Util.getDeviceOrientation(mContext));
        mViewBinding.bottomBar.setLayoutParams(params);
    }

    /**
     * True only when modeRow is exactly VISIBLE. INVISIBLE and GONE both count as hidden.
     */
    private boolean isSelectPictureOptionVisible() {
        return mViewBinding.modeRow.getVisibility() == View.VISIBLE;
    }

    /**
     * Measured widths are 0 until the buttons have been measured, so before the first layout pass
     * the sum is 0 and this returns false for any positive threshold. For example, four buttons of
     * 90 px sum to 360, which exceeds a 340 px threshold and returns true.
     */
    private boolean isOnOverlayLayoutChanged() {
        Resources res = mContext.getResources();
        int width = (int) res.getDimension(2131167783);
        return mViewBinding.radioButtonOne.getMeasuredWidth() + mViewBinding.radioButtonTwo.getMeasuredWidth()
                + mViewBinding.radioButtonFour.getMeasuredWidth() + mViewBinding.radioButtonThree.getMeasuredWidth()
                > width;
    }

    /**
     * True only when all three hold: portrait orientation, the FLEX_HORIZONTAL type and the
     * preview positioned on top.
     */
    private boolean isFlexTopPortrait(LayoutState state) {
        return FoldUtil.isPortrait(mContext) && state.getType() == LayoutState.Type.FLEX_HORIZONTAL && state.isPreviewPositionTop();
    }

}
