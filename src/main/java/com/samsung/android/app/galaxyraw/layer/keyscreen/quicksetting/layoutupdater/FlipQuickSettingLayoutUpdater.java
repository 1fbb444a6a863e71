/*
 * Flip-layout quick-setting updater that overrides seven of the base hooks to place and size views
 * of the QuickSettingBinding. Each override reads a view's layout params and clears or re-anchors
 * them against the left indicator's guidelines, the root guidelines or the parent. It then sets
 * sizes from dimension resources or widths from QuickSettingCalculator and writes the params back.
 * The LayoutState type (PHONE or FLEX_HORIZONTAL) and whether the preview sits at the top pick the
 * placement on each call. The remaining six hooks stay no-ops from the base.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater;

import app.databinding.QuickSettingBinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public class FlipQuickSettingLayoutUpdater extends AbstractQuickSettingLayoutUpdater {
    private final boolean mIsResizableMode;
    private final BooleanSupplier mIsLabListActivatedSupplier;
    private BooleanSupplier mIsLabsEntryButtonReplaced;
    public FlipQuickSettingLayoutUpdater(Context context, QuickSettingBinding viewBinding, boolean resizable, Supplier<Resolution> resolutionSupplier, BooleanSupplier labListActivatedSupplier, QuickSettingCalculator calculator, BooleanSupplier labsEntryButtonReplaced) {
        super(context, viewBinding, resolutionSupplier, calculator);
        mIsResizableMode = resizable;
        mIsLabListActivatedSupplier = labListActivatedSupplier;
        // This supplier is queried on every updateLabEntryButton call, so its answer may differ
        // from one layout pass to the next.
        mIsLabsEntryButtonReplaced = labsEntryButtonReplaced;
    }

    @Override
    public void updateEntryButton(LayoutState layoutState) {
        ViewGroup.MarginLayoutParams soundLp = (ViewGroup.MarginLayoutParams) mViewBinding.soundFrame.getLayoutParams();
        ViewGroup.LayoutParams flashLp = mViewBinding.flashIcon.getLayoutParams();

        // Sound frame and flash icon get the same square size from one dimension. The sound
        // frame's margins are cleared first, so only the end margin set below applies to it.
        LayoutUtil.clearMargins(soundLp);
        int btn = mResources.getDimensionPixelSize(2131168613);

        soundLp.width = soundLp.height = flashLp.width = flashLp.height = btn;
        soundLp.setMarginEnd(mResources.getDimensionPixelSize(2131168611));
        // Setting the params back is what makes the views take up the edited width, height and
        // margin.
        mViewBinding.soundFrame.setLayoutParams(soundLp);
        mViewBinding.flashIcon.setLayoutParams(flashLp);
    }

    @Override
    public void updateIndicator(LayoutState layoutState) {
        // Judging by the margins set alongside each call in this class, connectVerticalChain takes
        // the top anchor first and the bottom anchor second. Here the indicator list spans the
        // left indicator's start and end guidelines and is anchored only at its bottom, to
        // startGuideline.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mViewBinding.indicatorList.getLayoutParams();
        LayoutUtil.connectHorizontalChain(lp, mViewBinding.leftIndicator.startGuideline.getId(), mViewBinding.leftIndicator.endGuideline.getId());
        LayoutUtil.connectVerticalChain(lp, View.NO_ID, mViewBinding.startGuideline.getId());
        // A vertical bias of 1 pushes the list fully toward its bottom anchor.
        lp.verticalBias = 1;
        mViewBinding.indicatorList.setLayoutParams(lp);
    }

    @Override
    public void updateLabEntryButton(LayoutState layoutState) {
        ConstraintLayout.LayoutParams hotspotLp = (ConstraintLayout.LayoutParams) mViewBinding.hotspotLayout.getLayoutParams();
        ViewGroup.LayoutParams bluetooth = mViewBinding.bluetoothIcon.getLayoutParams();

        // The hotspot layout is rebuilt on every call: constraints and margins are cleared, then
        // it is anchored to the parent's end and, further down, to the parent's bottom.
        LayoutUtil.clearAllConstraints(hotspotLp);
        LayoutUtil.clearMargins(hotspotLp);

        LayoutUtil.connectHorizontalChain(hotspotLp, View.NO_ID, ConstraintSet.PARENT_ID);
        hotspotLp.setMarginEnd(mContext.getResources().getDimensionPixelSize(2131168686));

        int hotspot;
        int btn;

        // A replaced lab entry button takes its own pair of dimensions for size and end margin.
        // Otherwise the size comes from the same dimension as the sound frame in
        // updateEntryButton.
        if (mIsLabsEntryButtonReplaced.getAsBoolean()) {
            hotspot = mResources.getDimensionPixelSize(2131168659);
            btn = mResources.getDimensionPixelSize(2131168661);
        } else {
            hotspot = mResources.getDimensionPixelSize(2131168686);
            btn = mResources.getDimensionPixelSize(2131168613);
        }

        // Hotspot layout and bluetooth icon share the chosen square size.
        hotspotLp.width = hotspotLp.height = bluetooth.width = bluetooth.height = btn;
        hotspotLp.setMarginEnd(hotspot);

        LayoutUtil.connectVerticalChain(hotspotLp, View.NO_ID, ConstraintSet.PARENT_ID);

        // Only PHONE and FLEX_HORIZONTAL adjust the vertical placement. Any other type keeps the
        // parent-bottom anchor and gets no bottom margin from this switch.
        switch (layoutState.getType()) {
            case PHONE:
                hotspotLp.bottomMargin = mIsLabsEntryButtonReplaced.getAsBoolean() ?
                        mContext.getResources().getDimensionPixelSize(2131168658) :
                        mContext.getResources().getDimensionPixelSize(2131168655);
                break;
            case FLEX_HORIZONTAL:
                // With the preview not at the top, the vertical anchors are connected again with 0
                // for both sides. With the preview at the top, only a replaced button gets a
                // bottom margin.
                if (!layoutState.isPreviewPositionTop()) {
                    LayoutUtil.connectVerticalChain(hotspotLp, 0, 0);
                } else if (mIsLabsEntryButtonReplaced.getAsBoolean()) {
                    hotspotLp.bottomMargin = mContext.getResources().getDimensionPixelSize(2131168660);
                }
                break;
        }

        mViewBinding.hotspotLayout.setLayoutParams(hotspotLp);
        mViewBinding.bluetoothIcon.setLayoutParams(bluetooth);
    }

    @Override
    public void updateLabListArea(LayoutState layoutState) {
        ConstraintLayout.LayoutParams nightLp = (ConstraintLayout.LayoutParams) mViewBinding.nightLayout.getLayoutParams();
        // The night layout is cleared and spans the left indicator's start and end guidelines. Its
        // vertical anchor depends on the layout type and the preview position.
        LayoutUtil.clearAllConstraints(nightLp);
        LayoutUtil.clearMargins(nightLp);
        LayoutUtil.connectHorizontalChain(nightLp, mViewBinding.leftIndicator.startGuideline.getId(), mViewBinding.leftIndicator.endGuideline.getId());
        switch (layoutState.getType()) {
            case PHONE:
                LayoutUtil.connectVerticalChain(nightLp, View.NO_ID, mViewBinding.topGuideline.getId());
                break;
            case FLEX_HORIZONTAL:
                // With the preview not at the top, the layout hangs below the left indicator's
                // bottom guideline with a top gap. With the preview at the top, it sits above
                // topGuideline with a bottom gap.
                if (!layoutState.isPreviewPositionTop()) {
                    LayoutUtil.connectVerticalChain(nightLp, mViewBinding.leftIndicator.bottomGuideline.getId(), View.NO_ID);
                    nightLp.topMargin = mContext.getResources().getDimensionPixelSize(2131168671);
                } else {
                    LayoutUtil.connectVerticalChain(nightLp, View.NO_ID, mViewBinding.topGuideline.getId());
                    nightLp.bottomMargin = mContext.getResources().getDimensionPixelSize(2131167882);
                }
                break;
        }
        mViewBinding.nightLayout.setLayoutParams(nightLp);

        ViewGroup.MarginLayoutParams dndLp = (ViewGroup.MarginLayoutParams) mViewBinding.dndLayout.getLayoutParams();
        // The DND width is the lab area's available width minus the wrapper side margin on each
        // side, and that margin is set at start and end. For example, a width of 1000 and a margin
        // of 24 give 952, inset by 24 on each side.
        int listWrapperSideMargin = mCalculator.getListWrapperSideMargin();
        dndLp.width = mCalculator.getQuickSettingLabAreaAvailableWidth() - listWrapperSideMargin * 2;
        dndLp.setMarginsRelative(listWrapperSideMargin, 0, listWrapperSideMargin, 0);
        mViewBinding.dndLayout.setLayoutParams(dndLp);
    }

    @Override
    public void updateListArea(LayoutState layoutState) {
        ConstraintLayout.LayoutParams extraLp = (ConstraintLayout.LayoutParams) mViewBinding.extraLayout.getLayoutParams();
        // Only constraints are cleared here, not margins, so the extra layout's side margins
        // persist. It hangs from the left indicator's top guideline between its start and end
        // guidelines.
        LayoutUtil.clearAllConstraints(extraLp);
        LayoutUtil.connectVerticalChain(extraLp, mViewBinding.leftIndicator.topGuideline.getId(), View.NO_ID);
        LayoutUtil.connectHorizontalChain(extraLp, mViewBinding.leftIndicator.startGuideline.getId(), mViewBinding.leftIndicator.endGuideline.getId());
        extraLp.topMargin = 0;
        mViewBinding.extraLayout.setLayoutParams(extraLp);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mViewBinding.bottomLayout.getLayoutParams();
        // The same width rule as the DND layout applies, but based on the main area's available
        // width.
        int listWrapperSideMargin = mCalculator.getListWrapperSideMargin();
        lp.width = mCalculator.getQuickSettingAreaAvailableWidth() - listWrapperSideMargin * 2;
        lp.setMarginsRelative(listWrapperSideMargin, 0, listWrapperSideMargin, 0);
        mViewBinding.bottomLayout.setLayoutParams(lp);
    }

    @Override
    public void updateListBackground(LayoutState layoutState) {
        // While the sub list is visible, the extra frame keeps whatever size and margins it
        // already has.
        if (mIsSubListActivatedSupplier.getAsBoolean()) {
            return;
        }

        ViewGroup.MarginLayoutParams extraFrame = (ViewGroup.MarginLayoutParams) mViewBinding.extraFrame.getLayoutParams();
        LayoutUtil.clearMargins(extraFrame);
        // Main list visible: the frame spans the area width less the background side margin on
        // both sides, with a fixed height. For example, 1000 and 16 give a width of 968.
        if (mIsMainListActivatedSupplier.getAsBoolean()) {
            int listBackgroundSideMargin = mCalculator.getListBackgroundSideMargin();
            int availableWidth = mCalculator.getQuickSettingAreaAvailableWidth();
            extraFrame.width = availableWidth - listBackgroundSideMargin * 2;
            extraFrame.height = mResources.getDimensionPixelSize(2131168709);
            extraFrame.setMarginStart(listBackgroundSideMargin);
            extraFrame.setMarginEnd(listBackgroundSideMargin);
        } else {
            // Neither list visible: the frame shrinks to a square. Its end margin is the wrapper
            // side margin plus the dimension used for the sound frame's end margin in
            // updateEntryButton, and its start margin stays cleared.
            int entry = mResources.getDimensionPixelSize(2131168606);
            extraFrame.height = extraFrame.width = entry;
            int listWrapperSideMargin = mCalculator.getListWrapperSideMargin();
            int sound = mResources.getDimensionPixelSize(2131168611);
            int endMargin = listWrapperSideMargin + sound;
            extraFrame.setMarginEnd(endMargin);
        }
        mViewBinding.extraFrame.setLayoutParams(extraFrame);
    }

    @Override
    public void updateSubIndicatorArea(LayoutState layoutState) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mViewBinding.brightnessLayout.getLayoutParams();
        LayoutUtil.clearAllConstraints(lp);
        LayoutUtil.clearMargins(lp);
        LayoutUtil.connectHorizontalChain(lp, mViewBinding.leftIndicator.startGuideline.getId(), mViewBinding.leftIndicator.endGuideline.getId());
        // The brightness layout hangs below startGuideline. Its top gap uses one dimension for
        // PHONE and another for every other type.
        LayoutUtil.connectVerticalChain(lp, mViewBinding.startGuideline.getId(), View.NO_ID);
        lp.topMargin = layoutState.getType() == LayoutState.Type.PHONE ? mResources.getDimensionPixelSize(2131168644) : mResources.getDimensionPixelSize(2131168645);
        // In ConstraintLayout a width of 0 means match-constraint, so the layout fills the span
        // between the two horizontal guidelines.
        lp.width = 0;
        mViewBinding.brightnessLayout.setLayoutParams(lp);
    }

}
