/*
 * Places the ND filter views on a foldable screen, choosing a default or a tablet arrangement from
 * LayoutState.Type.isTabletLayoutSupported(). The effect list gets a square placement centered
 * between guidelines. The menu update clears four views, sizes every Scrollable child of the lab
 * menu, and then runs either the tablet routine or the non-tablet routine. Both routines end in
 * updateLayoutParamsForNdFilterMenu, which sets the shared sizes and margins and writes the lab
 * menu, value layout and perf view params back.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter.layoutupdater;

import app.databinding.ProMainBinding;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

public class FoldNdFilterViewLayoutUpdater extends AbstractNdFilterLayoutUpdater {

    public FoldNdFilterViewLayoutUpdater(Context context, ProMainBinding binding) {
        super(context, binding);
    }

    @Override
    public void updateNdFilterEffectList(LayoutState layoutState) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mViewBinding.ndFilterEffectList.getLayoutParams();

        // Only constraints are cleared, so margins already on the list are kept; both sides read
        // one dimension, which makes the list square.
        LayoutUtil.clearAllConstraints(lp);

        lp.width = mResources.getDimensionPixelSize(2131166391);
        lp.height = mResources.getDimensionPixelSize(2131166391);

        // Connect VerticalChainStyle
        LayoutUtil.connectVerticalChain(lp, mViewBinding.guidelineKeyScreen.topGuideline.getId(), mViewBinding.guidelineKeyScreen.bottomGuideline.getId());

        // Connect HorizontalChainStyle
        LayoutUtil.connectHorizontalChain(lp, mViewBinding.guidelineKeyScreen.startGuideline.getId(), mViewBinding.guidelineKeyScreen.endGuideline.getId());

        mViewBinding.ndFilterEffectList.setLayoutParams(lp);
    }

    @Override
    public void updateNdFilterMenuLayout(LayoutState layoutState) {
        ConstraintLayout.LayoutParams lpMenuLayout = (ConstraintLayout.LayoutParams) mViewBinding.labMenu.getLayoutParams();
        ConstraintLayout.LayoutParams lpNdFilterMenu = (ConstraintLayout.LayoutParams) mViewBinding.ndFilterButtonsLayout.getLayoutParams();
        ConstraintLayout.LayoutParams lpNdFilterValue = (ConstraintLayout.LayoutParams) mViewBinding.ndFilterValueLayout.getLayoutParams();
        // Each view returns its own live params object, so every change below edits those params
        // and takes effect once they are set back.
        ConstraintLayout.LayoutParams lpPerfView = (ConstraintLayout.LayoutParams) mViewBinding.perfView.getLayoutParams();

        // Constraints and margins of all four views are reset, so the branch below does not
        // inherit anything from the previous layout state.
        clearAllConstraints(lpMenuLayout, lpNdFilterValue, lpPerfView, lpNdFilterMenu);

        // The flag becomes the index passed to the helpers: 1 for a tablet layout and 0 otherwise.
        boolean isTabletMode = layoutState.getType().isTabletLayoutSupported();

        // The scroll-view step runs before the branch, so wherever both set the same constraint of
        // the lab menu, the branch routine's setting is the one kept.
        updateProScrollViewPosition(lpMenuLayout, isTabletMode ? 1 : 0, layoutState);
        // This call and the next two reach empty methods, so they change nothing.
        updateActiveMarkPosition(isTabletMode ? 1 : 0, layoutState);
        updateButtonPosition(isTabletMode ? 1 : 0);
        updateActiveTextPosition(isTabletMode ? 1 : 0, layoutState);
        if (layoutState.getType().isTabletLayoutSupported()) {
            // In tablet mode the value layout's params are passed as the second argument, which
            // that routine names lpNdFilterMenu.
            updateNdFilterMenuLayoutForTablet(lpMenuLayout, lpNdFilterValue, lpPerfView, layoutState);
        } else {
            updateNdFilterMenuLayoutForNonTabletMode(lpMenuLayout, lpNdFilterValue, lpPerfView, layoutState);
        }
    }

    /**
     * Applies clearAllConstraints and clearMargins to each of the four params objects; sizes are
     * left alone and are set later by the callers.
     */
    private void clearAllConstraints(ConstraintLayout.LayoutParams lpMenuLayout, ConstraintLayout.LayoutParams lpNdFilterValue, ConstraintLayout.LayoutParams lpPerfView, ConstraintLayout.LayoutParams lpNdFilterMenu) {
        LayoutUtil.clearAllConstraints(lpMenuLayout);
        LayoutUtil.clearMargins(lpMenuLayout);
        LayoutUtil.clearAllConstraints(lpNdFilterValue);
        LayoutUtil.clearMargins(lpNdFilterValue);
        LayoutUtil.clearAllConstraints(lpPerfView);
        LayoutUtil.clearMargins(lpPerfView);
        LayoutUtil.clearAllConstraints(lpNdFilterMenu);
        LayoutUtil.clearMargins(lpNdFilterMenu);
    }

    private void updateActiveMarkPosition(int index, LayoutState state) {
    }

    private void updateActiveTextPosition(int index, LayoutState state) {
    }

    private void updateButtonPosition(int tabletIndex) {
    }

    /**
     * Finishes both menu routines. The first argument is always written to ndFilterValueLayout, so
     * callers must pass that view's params; it gets a wrap-content size and textMarginTop. The lab
     * menu gets its start, top and end margins through setMarginsRelative, so start and end swap
     * sides in right-to-left layouts, and its bottom margin is forced to 0. The buttons layout is
     * not written here.
     */
    private void updateLayoutParamsForNdFilterMenu(ConstraintLayout.LayoutParams lpButtonsFrame, ConstraintLayout.LayoutParams lpMenuLayout, ConstraintLayout.LayoutParams lpPerfView, int textMarginTop, int debugLayoutTopMargin,
                                                   int buttonBottomMargin, int leftMargin, int rightMargin, int perViewMarginStart) {
        lpButtonsFrame.width = ConstraintSet.WRAP_CONTENT;
        lpButtonsFrame.height = ConstraintSet.WRAP_CONTENT;
        lpButtonsFrame.topMargin = textMarginTop;

        lpMenuLayout.setMarginsRelative(leftMargin, debugLayoutTopMargin, rightMargin, 0);
        lpPerfView.bottomMargin = buttonBottomMargin;
        lpPerfView.setMarginStart(perViewMarginStart);

        mViewBinding.labMenu.setLayoutParams(lpMenuLayout);
        mViewBinding.ndFilterValueLayout.setLayoutParams(lpButtonsFrame);
        mViewBinding.perfView.setLayoutParams(lpPerfView);
    }

    /**
     * In the default arrangement, width 0 lets the lab menu's width follow its constraints, from
     * startButton's start to endButton's end.
     */
    private void updateNdFilterMenuLayoutForNonTabletMode(ConstraintLayout.LayoutParams lpMenuLayout, ConstraintLayout.LayoutParams lpNdFilterValue, ConstraintLayout.LayoutParams lpPerfView, LayoutState layoutState) {
        // Every branch below overwrites this 0, and each branch also assigns perfViewBottomMargin.
        int perfViewMarginStart = 0;
        lpMenuLayout.width = 0;
        lpMenuLayout.height = mContext.getResources().getDimensionPixelSize(2131168540);

        // Connect HorizontalChainStyle
        LayoutUtil.connectConstraint(lpMenuLayout, ConstraintSet.START, mViewBinding.startButton.getId(), ConstraintSet.START);
        LayoutUtil.connectConstraint(lpMenuLayout, ConstraintSet.END, mViewBinding.endButton.getId(), ConstraintSet.END);

        int perfViewBottomMargin;
        // Only a flex-vertical layout in landscape anchors the lab menu and the value layout to
        // flexGuideline; every other case anchors them to ndFilterTopLayout.
        if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext)) {
            LayoutUtil.connectConstraint(lpMenuLayout, ConstraintSet.TOP, mViewBinding.flexGuideline.getId(), ConstraintSet.BOTTOM);
            // Connect VerticalChainStyle
            LayoutUtil.connectVerticalChain(lpNdFilterValue, mViewBinding.flexGuideline.getId(), ConstraintSet.UNSET);

            // With the preview on top, the perf view is tied to flexGuideline and
            // perfViewGuideline; otherwise it is pinned to the parent's bottom-start corner with
            // its own margins.
            if (layoutState.isPreviewPositionTop()) {
                LayoutUtil.connectVerticalChain(lpPerfView, ConstraintSet.UNSET, mViewBinding.flexGuideline.getId());
                perfViewBottomMargin = (int) mContext.getResources().getDimension(2131167507);

                // Connect HorizontalChainStyle
                LayoutUtil.connectHorizontalChain(lpPerfView, mViewBinding.perfViewGuideline.getId(), mViewBinding.perfViewGuideline.getId());
                perfViewMarginStart = (int) mContext.getResources().getDimension(2131167509);
            } else {
                LayoutUtil.connectConstraint(lpPerfView, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                LayoutUtil.connectConstraint(lpPerfView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                // These two use getDimensionPixelSize, which rounds, while the other branches cast
                // getDimension and truncate.
                perfViewMarginStart = mResources.getDimensionPixelSize(2131167539);
                perfViewBottomMargin = mResources.getDimensionPixelSize(2131167538);
            }
        } else {
            // Connect VerticalChainStyle
            LayoutUtil.connectVerticalChain(lpMenuLayout, mViewBinding.ndFilterTopLayout.getId(), ConstraintSet.UNSET);
            // The menu and the value layout take ndFilterTopLayout as their first vertical anchor,
            // while the perf view takes it as its second.
            LayoutUtil.connectVerticalChain(lpNdFilterValue, mViewBinding.ndFilterTopLayout.getId(), ConstraintSet.UNSET);
            LayoutUtil.connectVerticalChain(lpPerfView, ConstraintSet.UNSET, mViewBinding.ndFilterTopLayout.getId());

            // Connect HorizontalChainStyle
            LayoutUtil.connectHorizontalChain(lpPerfView, mViewBinding.startButton.getId(), ConstraintSet.UNSET);
            perfViewBottomMargin = (int) mContext.getResources().getDimension(2131167506);
            perfViewMarginStart = (int) mContext.getResources().getDimension(2131167509);
        }

        // Connect HorizontalChainStyle
        LayoutUtil.connectHorizontalChain(lpNdFilterValue, mViewBinding.startButton.getId(), ConstraintSet.UNSET);
        lpNdFilterValue.setMarginStart((int) mContext.getResources().getDimension(2131167541));

        // Top margins of the value layout and the menu layout
        int textMarginTop = (int) mContext.getResources().getDimension(2131167543);
        // textMarginTop becomes the value layout's top margin and menuLayoutTopMargin becomes the
        // lab menu's; no preview offset is added in this routine.
        int menuLayoutTopMargin = (int) mContext.getResources().getDimension(2131167536);

        lpPerfView.width = mResources.getDimensionPixelSize(2131167505);
        lpPerfView.height = mResources.getDimensionPixelSize(2131167505);

        // The lab menu's start and end margins are 0 here, so it fills exactly the span between
        // the two buttons.
        updateLayoutParamsForNdFilterMenu(lpNdFilterValue, lpMenuLayout, lpPerfView, textMarginTop, menuLayoutTopMargin, perfViewBottomMargin, 0, 0, perfViewMarginStart);
    }

    /**
     * In the tablet arrangement the lab menu has a fixed size and is chained on both vertical ends
     * to menuAnchor; the side it attaches to depends on whether vertical rotation is required.
     */
    private void updateNdFilterMenuLayoutForTablet(ConstraintLayout.LayoutParams lpMenuLayout, ConstraintLayout.LayoutParams lpNdFilterMenu, ConstraintLayout.LayoutParams lpPerfView, LayoutState layoutState) {
        ConstraintLayout.LayoutParams lpPageIndicator = (ConstraintLayout.LayoutParams) mViewBinding.pageIndicator.getLayoutParams();

        lpMenuLayout.width = mContext.getResources().getDimensionPixelSize(2131168028);
        lpMenuLayout.height = mContext.getResources().getDimensionPixelSize(2131168023);
        LayoutUtil.connectVerticalChain(lpMenuLayout, mViewBinding.menuAnchor.getId(), mViewBinding.menuAnchor.getId());

        // Despite their names, these two values end up as the lab menu's start and end margins,
        // not the indicator's; with rotation they give margins of (0, 0, end, 0).
        int horizontalIndicatorMarginEnd = 0;
        int horizontalIndicatorMarginStart = 0;
        boolean isVerticalRotationRequired = FoldUtil.isVerticalRotationRequired(mContext, layoutState);

        // With rotation, the menu's end meets endButton's start and the page indicator aligns to
        // the menu's end; without it, the mirror applies. The indicator's opposite side is cleared
        // first so that an earlier state doesn't leave both ends set.
        if (isVerticalRotationRequired) {
            LayoutUtil.connectConstraint(lpMenuLayout, ConstraintSet.END, mViewBinding.endButton.getId(), ConstraintSet.START);
            LayoutUtil.clearConstraint(lpPageIndicator, ConstraintSet.START);
            LayoutUtil.connectConstraint(lpPageIndicator, ConstraintSet.END, mViewBinding.labMenu.getId(), ConstraintSet.END);
            if (FoldUtil.isCaptureViewWithTabletPortraitMode(mContext, layoutState)) {
                // Negating the dimension makes this margin negative in the capture-view tablet
                // portrait case.
                horizontalIndicatorMarginEnd = -mContext.getResources().getDimensionPixelSize(2131168427);
            } else {
                horizontalIndicatorMarginEnd = mContext.getResources().getDimensionPixelSize(2131167528);
            }
        } else {
            LayoutUtil.connectConstraint(lpMenuLayout, ConstraintSet.START, mViewBinding.startButton.getId(), ConstraintSet.END);
            LayoutUtil.clearConstraint(lpPageIndicator, ConstraintSet.END);
            LayoutUtil.connectConstraint(lpPageIndicator, ConstraintSet.START, mViewBinding.labMenu.getId(), ConstraintSet.START);
            horizontalIndicatorMarginStart = mContext.getResources().getDimensionPixelSize(2131167528);
            horizontalIndicatorMarginEnd = 0;
        }

        mViewBinding.pageIndicator.setBackground(mContext.getResources().getDrawable((Util.isReduceTransparencyOn(mContext) ? 2131233612 : 2131233611), null));

        mViewBinding.pageIndicator.setLayoutParams(lpPageIndicator);
        // The perf view is tied to the page indicator on the side that matches the menu's side,
        // and its bottom is tied to the lab menu's top.
        if (isVerticalRotationRequired) {
            LayoutUtil.connectHorizontalChain(lpPerfView, ConstraintSet.UNSET, mViewBinding.pageIndicator.getId());
        } else {
            LayoutUtil.connectHorizontalChain(lpPerfView, mViewBinding.pageIndicator.getId(), ConstraintSet.UNSET);
        }

        // These are the value layout's params; they are aligned to the lab menu's start and top,
        // with a start margin.
        LayoutUtil.connectConstraint(lpNdFilterMenu, ConstraintSet.START, mViewBinding.labMenu.getId(), ConstraintSet.START);
        lpNdFilterMenu.setMarginStart(mResources.getDimensionPixelSize(2131167542));
        LayoutUtil.connectConstraint(lpNdFilterMenu, ConstraintSet.TOP, mViewBinding.labMenu.getId(), ConstraintSet.TOP);

        // This is passed on as the value layout's top margin, while the lab menu's own top margin
        // is 0 in tablet mode.
        int lpMenuLayoutTopMargin = (int) mContext.getResources().getDimension(2131167544);
        LayoutUtil.connectConstraint(lpPerfView, ConstraintSet.BOTTOM, mViewBinding.labMenu.getId(), ConstraintSet.TOP);
        int ndFilterActiveMarkBottomMargin = (int) mContext.getResources().getDimension(2131166484);

        lpPerfView.width = mResources.getDimensionPixelSize(2131168486);
        lpPerfView.height = mResources.getDimensionPixelSize(2131168486);

        updateLayoutParamsForNdFilterMenu(lpNdFilterMenu, lpMenuLayout, lpPerfView, lpMenuLayoutTopMargin, 0, ndFilterActiveMarkBottomMargin, horizontalIndicatorMarginStart, horizontalIndicatorMarginEnd, 0);
    }

    // tabletMode 0 lays the scrollable children out for the default mode, any other value for the tablet mode
    private void updateProScrollViewPosition(ConstraintLayout.LayoutParams lpMenuLayout, int tabletMode, LayoutState layoutState) {
        // Default mode uses one width and height pair and tablet mode another; the chosen pair is
        // applied to every Scrollable child.
        int scrollViewWidth = 0;
        int scrollViewHeight = 0;

        // This is the same params object that the caller already cleared as lpNdFilterMenu, so
        // changes made here carry into the later steps.
        ConstraintLayout.LayoutParams lpTickScrollView = (ConstraintLayout.LayoutParams) mViewBinding.ndFilterButtonsLayout.getLayoutParams();

        if (tabletMode == 0) {
            scrollViewWidth = mResources.getDimensionPixelSize(2131168545);
            scrollViewHeight = mResources.getDimensionPixelSize(2131168540);
        } else {
            scrollViewWidth = mResources.getDimensionPixelSize(2131168546);
            scrollViewHeight = mResources.getDimensionPixelSize(2131168418);
        }

        // childMode holds the child count of the lab menu and bounds the loop below.
        int childMode = mViewBinding.labMenu.getChildCount();

        boolean isVerticalRotationRequired = FoldUtil.isVerticalRotationRequired(mContext, layoutState);

        for (int i = 0; i < childMode; i++) {
            View view = mViewBinding.labMenu.getChildAt(i);
            // Children that don't implement Scrollable are skipped; with none present, neither the
            // children nor the buttons layout params are written back here.
            if (view instanceof Scrollable) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();

                if (tabletMode == 0) {
                    // Connect HorizontalChainStyle
                    LayoutUtil.connectHorizontalChain(lpTickScrollView, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    // Connect VerticalChainStyle
                    LayoutUtil.connectVerticalChain(lpTickScrollView, ConstraintSet.UNSET, ConstraintSet.PARENT_ID);
                    // Translation persists on a view, so default mode resets it to 0 to drop any
                    // offset left by a tablet layout.
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                } else {
                    // Connect VerticalChainStyle
                    LayoutUtil.connectVerticalChain(lpMenuLayout, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    LayoutUtil.connectVerticalChain(lpTickScrollView, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);

                    // The two tablet cases shift the child by half the size difference in opposite
                    // directions: with width 300 and height 100 px, vertical rotation gives
                    // translationX 100 and the other case gives -100.
                    if (isVerticalRotationRequired) {
                        LayoutUtil.connectHorizontalChain(lpTickScrollView, ConstraintSet.UNSET, ConstraintSet.PARENT_ID);
                        LayoutUtil.connectHorizontalChain(lpMenuLayout, ConstraintSet.UNSET, mViewBinding.endButton.getId());
                        view.setTranslationX((scrollViewWidth - scrollViewHeight) / 2.0F);
                    } else {
                        LayoutUtil.connectHorizontalChain(lpTickScrollView, ConstraintSet.PARENT_ID, ConstraintSet.UNSET);
                        LayoutUtil.connectHorizontalChain(lpMenuLayout, mViewBinding.startButton.getId(), ConstraintSet.UNSET);
                        view.setTranslationX((scrollViewHeight - scrollViewWidth) / 2.0F);
                    }
                }
                Scrollable scrollableView = (Scrollable) view;
                scrollableView.setLayoutState(layoutState);
                // The child receives the layout state and the mode value, 0 or 1, before its size
                // is set.
                scrollableView.updateScrollOrientation(tabletMode);
                lp.width = scrollViewWidth;
                lp.height = scrollViewHeight;
                view.setLayoutParams(lp);
                mViewBinding.ndFilterButtonsLayout.setLayoutParams(lpTickScrollView);
            }
        }
    }
}
