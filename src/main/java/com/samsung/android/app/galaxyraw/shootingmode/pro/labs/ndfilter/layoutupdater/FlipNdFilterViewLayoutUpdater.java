/*
 * Positions the ND filter views using fixed resource sizes and guideline or parent anchors. The
 * effect list is made square and chained between the key-screen guidelines. The menu update
 * rebuilds the lab menu, the buttons layout and the value layout, and moves the value and menu top
 * margins down by a preview offset only in the flex-horizontal layout. Each params object is
 * cleared first so that constraints from an earlier layout state don't remain, then sized and
 * connected, and finally written back with setLayoutParams.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter.layoutupdater;

import app.databinding.ProMainBinding;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

public class FlipNdFilterViewLayoutUpdater extends AbstractNdFilterLayoutUpdater {

    public FlipNdFilterViewLayoutUpdater(Context context, ProMainBinding binding) {
        super(context, binding);
    }

    @Override
    public void updateNdFilterEffectList(LayoutState layoutState) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mViewBinding.ndFilterEffectList.getLayoutParams();

        // Only constraints are cleared here, so any margins set earlier on the list are kept.
        LayoutUtil.clearAllConstraints(lp);

        // Width and height read the same dimension, so the list is always square.
        lp.width = mResources.getDimensionPixelSize(2131166391);
        lp.height = mResources.getDimensionPixelSize(2131166391);

        // Connect VerticalChainStyle
        LayoutUtil.connectVerticalChain(lp, mViewBinding.guidelineKeyScreen.topGuideline.getId(), mViewBinding.guidelineKeyScreen.bottomGuideline.getId());

        // Connect HorizontalChainStyle
        LayoutUtil.connectHorizontalChain(lp, mViewBinding.guidelineKeyScreen.startGuideline.getId(), mViewBinding.guidelineKeyScreen.endGuideline.getId());

        // Changing the params object alone does not lay the view out again; setting it back
        // triggers that.
        mViewBinding.ndFilterEffectList.setLayoutParams(lp);
    }

    @Override
    public void updateNdFilterMenuLayout(LayoutState layoutState) {
        ConstraintLayout.LayoutParams lpMenuLayout = (ConstraintLayout.LayoutParams) mViewBinding.labMenu.getLayoutParams();
        ConstraintLayout.LayoutParams lpNdFilterMenu = (ConstraintLayout.LayoutParams) mViewBinding.ndFilterButtonsLayout.getLayoutParams();
        ConstraintLayout.LayoutParams lpNdFilterValue = (ConstraintLayout.LayoutParams) mViewBinding.ndFilterValueLayout.getLayoutParams();

        LayoutUtil.clearAllConstraints(lpMenuLayout);
        LayoutUtil.clearMargins(lpMenuLayout);

        LayoutUtil.clearAllConstraints(lpNdFilterMenu);
        LayoutUtil.clearMargins(lpNdFilterMenu);

        // getDimension returns a float and the cast drops the fraction, unlike the
        // getDimensionPixelSize calls used for the effect list.
        lpNdFilterMenu.width = (int) mContext.getResources().getDimension(2131166601);
        lpNdFilterMenu.height = (int) mContext.getResources().getDimension(2131167522);

        // Connect VerticalChainStyle
        LayoutUtil.connectVerticalChain(lpNdFilterMenu, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);

        // Connect HorizontalChainStyle
        LayoutUtil.connectHorizontalChain(lpNdFilterMenu, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);

        LayoutUtil.clearAllConstraints(lpNdFilterValue);
        LayoutUtil.clearMargins(lpNdFilterValue);

        // The value layout sizes to its content and is tied to ndFilterTopLayout vertically and to
        // the parent start horizontally, with UNSET passed for the other ends and a start margin
        // added.
        lpNdFilterValue.width = ConstraintSet.WRAP_CONTENT;
        lpNdFilterValue.height = ConstraintSet.WRAP_CONTENT;

        // Connect VerticalChainStyle
        LayoutUtil.connectVerticalChain(lpNdFilterValue, mViewBinding.ndFilterTopLayout.getId(), ConstraintSet.UNSET);

        // Connect HorizontalChainStyle
        LayoutUtil.connectHorizontalChain(lpNdFilterValue, ConstraintSet.PARENT_ID, ConstraintSet.UNSET);
        lpNdFilterValue.setMarginStart((int) mContext.getResources().getDimension(2131167541));

        int textMarginTop = (int) mContext.getResources().getDimension(2131167543);
        LayoutUtil.connectVerticalChain(lpMenuLayout, mViewBinding.ndFilterTopLayout.getId(), ConstraintSet.UNSET);
        LayoutUtil.connectHorizontalChain(lpMenuLayout, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
        int menuLayoutTopMargin = (int) mContext.getResources().getDimension(2131167536);

        // Only FLEX_HORIZONTAL adds the preview offset, and it adds the same amount to both
        // margins; for example, base margins of 20 and 30 px with a 100 px offset become 120 and
        // 130 px.
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            int previewTopOffset = (int) (layoutState.isPreviewPositionTop() ?
                    mContext.getResources().getDimension(2131166604) :
                    mContext.getResources().getDimension(2131166603));
            textMarginTop += previewTopOffset;
            menuLayoutTopMargin += previewTopOffset;
        }
        lpNdFilterValue.topMargin = textMarginTop;
        lpMenuLayout.topMargin = menuLayoutTopMargin;

        // All three params objects are written back together, after every margin is final.
        mViewBinding.labMenu.setLayoutParams(lpMenuLayout);
        mViewBinding.ndFilterButtonsLayout.setLayoutParams(lpNdFilterMenu);
        mViewBinding.ndFilterValueLayout.setLayoutParams(lpNdFilterValue);
    }
}
