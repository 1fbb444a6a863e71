/*
 * Positions the floating control panel's views for phones inside a ConstraintLayout. Each method
 * takes a view's current params, clears its constraints and margins, rebuilds them for the
 * orientation (portrait, landscape forward or the other landscape) and the panel state, then
 * writes them back. In landscape the bottom layout and the control row are rotated by ±90 degrees
 * and shifted horizontally to sit beside their anchors. The control row's shift adds the bottom
 * layout's height, so it depends on whatever the floating-view update last set. The mode selector
 * and slider are skipped while the panel is collapsed.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.layoutupdater;

import app.databinding.FloatingControlPanelBinding;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public class PhoneFloatingControlPanelLayoutUpdater extends AbstractFloatingControlPanelLayoutUpdater {
    /**
     * Read on every update. When true it selects the taller panel heights, and in landscape it
     * adds the collapsed panel's top margin.
     */
    private final BooleanSupplier mShouldShowModeSelector;

    public PhoneFloatingControlPanelLayoutUpdater(Context context, FloatingControlPanelBinding viewBinding, Supplier<IFloatingControlPanel.FloatingControlPanelState> floatingControlPanelState, BooleanSupplier shouldShowModeSelector) {
        super(context, viewBinding,floatingControlPanelState);
        mShouldShowModeSelector = shouldShowModeSelector;
    }

    @Override
    public void updateCollapsedPanelPosition(LayoutState layoutState) {
        // The cast requires the view's params to be ConstraintLayout params; any other params type
        // throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.collapsedPanel.getLayoutParams();

        // Clearing first drops the anchors from the previous state, so a switch between collapsed
        // and expanded leaves no stale constraints behind.
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        if (mFloatingControlPanelState.get() == IFloatingControlPanel.FloatingControlPanelState.COLLAPSED) {
            // When collapsed, the parent is passed as both anchors on both axes.
            LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        } else {
            // When expanded, the first vertical anchor is the parent and the second is unset. The
            // top margin is added in portrait, or in landscape only when the mode selector is
            // shown.
            LayoutUtil.connectVerticalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.UNSET);
            if (FoldUtil.isPortrait(mContext) || mShouldShowModeSelector.getAsBoolean()) {
                layoutParams.topMargin = mResources.getDimensionPixelSize(2131166210);
            }
        }

        // Setting the params again is what applies the edits; changing the fetched object alone
        // does not trigger a new layout.
        mViewBinding.collapsedPanel.setLayoutParams(layoutParams);
    }

    @Override
    public void updateFloatingPanelViewPosition(LayoutState layoutState) {
        float translationX = 0f;
        int rotation = 0;
        // Translation is reset to 0 up front so portrait, which never computes a shift, does not
        // keep an offset from an earlier landscape pass.
        mViewBinding.bottomLayout.setTranslationX(translationX);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.bottomLayout.getLayoutParams();

        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);

        // The width is the same in every case; only the height depends on state, orientation and
        // the mode selector.
        layoutParams.width = mResources.getDimensionPixelSize(2131166232);
        if (mFloatingControlPanelState.get() == IFloatingControlPanel.FloatingControlPanelState.COLLAPSED) {
            layoutParams.height = mResources.getDimensionPixelSize(2131166225);

            if (FoldUtil.isPortrait(mContext)) {
                LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                LayoutUtil.connectVerticalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.guideline.getId());
                layoutParams.bottomMargin = mResources.getDimensionPixelSize(2131166206);
            } else {
                // In landscape the vertical anchors are the same in both panel states; only the
                // height differs between them.
                LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.bottomLayout.getId(), mViewBinding.closeButton.getId());

                if (FoldUtil.isLandscapeForward(mContext)) {
                    LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.topLayout.getId(), ConstraintLayout.LayoutParams.UNSET);
                    // The view rotates around its centre while keeping its laid-out box, so half
                    // the width/height difference re-centres the rotated footprint, and a
                    // dimension offset is added. For example, width 400, height 100 and offset 20
                    // give (100-400)/2+20 = -130. The float cast keeps half pixels: an odd
                    // difference of 301 gives 150.5.
                    translationX = (float) (layoutParams.height - layoutParams.width) / 2 + mResources.getDimensionPixelSize(2131166205);
                    rotation = 90;
                } else {
                    LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.collapsedPanel.getId());
                    // This is the mirror of the forward case. With the same numbers,
                    // (400-100)/2-20 = 130, paired with a rotation of -90.
                    translationX = (float) (layoutParams.width - layoutParams.height) / 2 - mResources.getDimensionPixelSize(2131166205);
                    rotation = -90;
                }

                mViewBinding.bottomLayout.setTranslationX(translationX);
            }
        } else {
            if (FoldUtil.isPortrait(mContext)) {
                // Portrait expanded height picks one of two dimensions, depending on whether the
                // mode selector is shown.
                layoutParams.height = mResources.getDimensionPixelSize(
                        mShouldShowModeSelector.getAsBoolean() ? 2131166224
                                : 2131166223);
                LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                LayoutUtil.connectVerticalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.guideline.getId());
                layoutParams.bottomMargin = mResources.getDimensionPixelSize(2131166208);
            } else {
                // Landscape expanded height uses its own pair of dimensions. The anchors and shift
                // then follow the same rules as in the collapsed landscape branch.
                layoutParams.height = mResources.getDimensionPixelSize(
                        mShouldShowModeSelector.getAsBoolean() ?  2131166222
                                : 2131166221);
                LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.bottomLayout.getId(), mViewBinding.closeButton.getId());

                if (FoldUtil.isLandscapeForward(mContext)) {
                    LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.topLayout.getId(), ConstraintLayout.LayoutParams.UNSET);
                    translationX = (float) (layoutParams.height - layoutParams.width) / 2 + mResources.getDimensionPixelSize(2131166205);
                    rotation = 90;
                } else {
                    LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.collapsedPanel.getId());
                    translationX = (float) (layoutParams.width - layoutParams.height) / 2 - mResources.getDimensionPixelSize(2131166205);
                    rotation = -90;
                }

                mViewBinding.bottomLayout.setTranslationX(translationX);
            }
        }

        // Rotation is applied on every path, so returning to portrait undoes an earlier ±90.
        mViewBinding.bottomLayout.setRotation(rotation);
        mViewBinding.bottomLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void updateModeSelectorViewPosition(LayoutState layoutState) {
        // While collapsed the method returns early, leaving the selector's params and translation
        // exactly as the last expanded update set them.
        if (mFloatingControlPanelState.get() == IFloatingControlPanel.FloatingControlPanelState.COLLAPSED) {
            return;
        }

        mViewBinding.modeSelector.setTranslationX(0);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.modeSelector.getLayoutParams();

        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);

        // Width wraps the content; the top is tied below the collapsed panel, with top and bottom
        // margins.
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = mResources.getDimensionPixelSize(2131166246);
        LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        layoutParams.topToBottom = mViewBinding.collapsedPanel.getId();
        layoutParams.topMargin = mResources.getDimensionPixelSize(2131166233);
        layoutParams.bottomMargin = mResources.getDimensionPixelSize(2131166247);
        mViewBinding.modeSelector.setLayoutParams(layoutParams);
    }

    @Override
    public void updateResetCloseButtonArea(LayoutState layoutState) {
        int rotation = 0;
        float translationX = 0f;
        // This method is not gated on panel state, so the control row is repositioned even while
        // collapsed.
        mViewBinding.controlRow.setTranslationX(translationX);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.controlRow.getLayoutParams();
        // Only the bottom layout's height is read. It is whatever updateFloatingPanelViewPosition
        // last set, so running this method first uses the previous height.
        ConstraintLayout.LayoutParams bottomLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.bottomLayout.getLayoutParams();

        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);

        if (FoldUtil.isPortrait(mContext)) {
            // Portrait resets rotation to 0 here; the translation is already 0 from the reset
            // above.
            mViewBinding.controlRow.setRotation(rotation);
            LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.topLayout.getId(), mViewBinding.collapsedPanel.getId());
            layoutParams.bottomToTop = mViewBinding.bottomLayout.getId();
            layoutParams.bottomMargin = mResources.getDimensionPixelSize(2131166203);
        } else {
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.bottomLayout.getId(), mViewBinding.closeButton.getId());

            if (FoldUtil.isLandscapeForward(mContext)) {
                LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.topLayout.getId(), ConstraintLayout.LayoutParams.UNSET);

                rotation = 90;
                // The shift re-centres the rotated row and then moves it past the offset, the gap
                // and the whole bottom layout. For example, row 300x80, offset 20, gap 10 and
                // bottom height 100 give (80-300)/2+20+10+100 = 20.
                translationX = (float) (layoutParams.height - layoutParams.width) / 2 + mResources.getDimensionPixelSize(2131166205)
                        + mResources.getDimensionPixelSize(2131166203)
                        + bottomLayoutParams.height;
            } else {
                LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.collapsedPanel.getId());

                rotation = -90;
                // This mirrors the forward case. With the same numbers, (300-80)/2-20-10-100 =
                // -20, paired with a rotation of -90.
                translationX = (float) (layoutParams.width - layoutParams.height) / 2 - mResources.getDimensionPixelSize(2131166205)
                        - mResources.getDimensionPixelSize(2131166203)
                        - bottomLayoutParams.height;
            }

            mViewBinding.controlRow.setTranslationX(translationX);
            mViewBinding.controlRow.setRotation(rotation);

        }
        mViewBinding.controlRow.setLayoutParams(layoutParams);
    }

    @Override
    public void updateSliderPosition(LayoutState layoutState) {
        // While collapsed the slider is left untouched, as the mode selector is.
        if (mFloatingControlPanelState.get() == IFloatingControlPanel.FloatingControlPanelState.COLLAPSED) {
            return;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.sliderContainer.getLayoutParams();

        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);

        if (FoldUtil.isPortrait(mContext)) {
            // In portrait the parent is both horizontal anchor, and the bottom layout is the
            // second vertical anchor, with a bottom margin.
            LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.bottomLayout.getId());
            layoutParams.bottomMargin = mResources.getDimensionPixelSize(2131166251);
        } else {
            // In landscape the slider sits between the top layout and the collapsed panel
            // horizontally, and takes the close button as its first vertical anchor, with a top
            // margin.
            LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.topLayout.getId(), mViewBinding.collapsedPanel.getId());
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.closeButton.getId(), ConstraintLayout.LayoutParams.UNSET);
            layoutParams.topMargin = mResources.getDimensionPixelSize(2131166254);
        }

        mViewBinding.sliderContainer.setLayoutParams(layoutParams);
    }
}
