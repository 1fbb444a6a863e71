/*
 * Rewrites the layout params of the key-screen views whenever the layout state changes, picking
 * constraints, sizes and margins from dimension resources according to the LayoutState type and,
 * in places, the current fold orientation. Each update method reads a view's current params,
 * clears or overwrites the parts it owns, then sets them back so the parent lays the view out
 * again. The three suppliers are read at update time rather than cached, so the zoom view, the
 * center button state and the per-orientation indicator offsets are those current at each call.
 * Context, resources and the view binding come from the base class.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.layoutupdater;

import app.camera.data.IntPairGroup;

import app.databinding.KeyScreenViewBinding;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.guideline.PreviewGuideline;

import java.util.function.Supplier;

public class FoldKeyScreenLayoutUpdater extends AbstractKeyScreenLayoutUpdater {
    private final Supplier<ZoomManager> mZoomManagerSupplier;
    /**
     * Read by updateLeftButtonView only, to choose the left button's end margin.
     */
    private final Supplier<KeyScreenLayerManager.CenterButtonState> mCenterButtonStateSupplier;
    /**
     * Holds one offset pair per device orientation; updateIndicators applies the chosen pair's
     * first value as an end-margin reduction and its second as a top-margin increase.
     */
    private final Supplier<IntPairGroup> mIndicatorOrientationDataSupplier;

    public FoldKeyScreenLayoutUpdater(Context context, KeyScreenViewBinding keyScreenViewBinding,
                                      Supplier<ZoomManager> zoomManagerSupplier,
                                      Supplier<KeyScreenLayerManager.CenterButtonState> centerButtonState,
                                      Supplier<KeyScreenLayerManager.CenterButtonSizeType> centerButtonSizeType,
                                      Supplier<IntPairGroup> indicatorOrientationData) {
        super(context, keyScreenViewBinding, centerButtonSizeType);
        this.mZoomManagerSupplier = zoomManagerSupplier;
        this.mCenterButtonStateSupplier = centerButtonState;
        this.mIndicatorOrientationDataSupplier = indicatorOrientationData;
    }

    /**
     * Fetches the manager on every call; updateZoomBar casts the result to ZoomView, so the
     * supplier must yield a ZoomView or the cast throws ClassCastException.
     */
    public final ZoomManager getZoomManager() {
        return this.mZoomManagerSupplier.get();
    }

    @Override
    public void updateCaptureViewButton(final LayoutState layoutState) {
        ViewGroup.MarginLayoutParams buttonLayoutParams = (ViewGroup.MarginLayoutParams) mViewBinding.optionalButtonLayout.captureViewButton.getLayoutParams();
        // TABLET and the default share one minimum size and differ only in margins: the default
        // zeroes the relative margins, so a button moved by an earlier tablet or capture-view
        // state returns to its anchor.
        switch (layoutState.getType()) {
            case TABLET:
                mViewBinding.optionalButtonLayout.captureViewButton.setMinimumWidth(mResources.getDimensionPixelSize(2131166662));
                mViewBinding.optionalButtonLayout.captureViewButton.setMinimumHeight(mResources.getDimensionPixelSize(2131166660));
                buttonLayoutParams.setMarginsRelative(mResources.getDimensionPixelSize(2131166657),
                        mResources.getDimensionPixelSize(2131167587), 0, 0);
                break;
            case CAPTURE_VIEW:
            case CAPTURE_VIEW_WITH_TABLET:
                mViewBinding.optionalButtonLayout.captureViewButton.setMinimumWidth(mResources.getDimensionPixelSize(2131166661));
                mViewBinding.optionalButtonLayout.captureViewButton.setMinimumHeight(mResources.getDimensionPixelSize(2131166659));
                buttonLayoutParams.setMarginsRelative(mResources.getDimensionPixelSize(2131166658),
                        mResources.getDimensionPixelSize(2131167588), 0, 0);
                break;
            default:
                mViewBinding.optionalButtonLayout.captureViewButton.setMinimumWidth(mResources.getDimensionPixelSize(2131166662));
                mViewBinding.optionalButtonLayout.captureViewButton.setMinimumHeight(mResources.getDimensionPixelSize(2131166660));
                buttonLayoutParams.setMarginsRelative(0, 0, 0, 0);
                break;
        }
        mViewBinding.optionalButtonLayout.captureViewButton.setLayoutParams(buttonLayoutParams);
        mViewBinding.optionalButtonLayout.captureViewButton.updateLayout(layoutState);
    }

    @Override
    public void updateIndicators(final LayoutState layoutState) {
        // Start and right constraints are cleared first, so each case anchors the view only
        // through the connections it makes below.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.indicatorView.getLayoutParams();
        LayoutUtil.clearConstraint(layoutParams, ConstraintSet.START);
        LayoutUtil.clearConstraint(layoutParams, ConstraintSet.RIGHT);

        // A type with no case here keeps whatever constraints and margins the params already hold
        // before the offsets are added.
        switch (layoutState.getType()) {
            case PHONE:
                LayoutUtil.connectConstraint(layoutParams, ConstraintSet.TOP, mViewBinding.indicatorGuideline.getId(), ConstraintSet.TOP);
                LayoutUtil.connectConstraint(layoutParams, ConstraintSet.END, mViewBinding.keyScreenGuideline.endGuideline.getId(), ConstraintSet.END);
                layoutParams.topMargin = mResources.getDimensionPixelSize(2131166304);
                layoutParams.setMarginEnd(mResources.getDimensionPixelSize(2131166291));
                break;
            case TABLET:
                LayoutUtil.connectHorizontalChain(layoutParams, ConstraintSet.UNSET, mViewBinding.keyScreenGuideline.endGuideline.getId());
                LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.topGuideline.getId(), ConstraintSet.UNSET);

                // Reverse landscape reads its own top and end margin dimensions; forward landscape
                // and portrait share the other pair.
                layoutParams.topMargin = mResources.getDimensionPixelSize(FoldUtil.isLandscapeReverse(mContext)
                        ? 2131166313
                        : 2131166311);
                layoutParams.setMarginEnd(mResources.getDimensionPixelSize(FoldUtil.isLandscapeReverse(mContext)
                        ? 2131166302
                        : 2131166300));
                break;
            case CAPTURE_VIEW:
            case FLEX_VERTICAL:
                // In portrait the top anchors to the indicator guideline, as in PHONE; in
                // landscape it anchors to the top guideline instead.
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectConstraint(layoutParams, ConstraintSet.TOP, mViewBinding.indicatorGuideline.getId(), ConstraintSet.TOP);
                } else {
                    LayoutUtil.connectConstraint(layoutParams, ConstraintSet.TOP, mViewBinding.topGuideline.getId(), ConstraintSet.TOP);
                }
                LayoutUtil.connectConstraint(layoutParams, ConstraintSet.END, mViewBinding.keyScreenGuideline.endGuideline.getId(), ConstraintSet.END);
                layoutParams.topMargin = mResources.getDimensionPixelSize(2131166304);
                layoutParams.setMarginEnd(mResources.getDimensionPixelSize(2131166291));
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                LayoutUtil.connectHorizontalChain(layoutParams, ConstraintSet.UNSET, mViewBinding.keyScreenGuideline.endGuideline.getId());
                LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.topGuideline.getId(), ConstraintSet.UNSET);

                layoutParams.topMargin = mResources.getDimensionPixelSize(2131166307);
                layoutParams.setMarginEnd(mResources.getDimensionPixelSize(2131166293));
                break;
        }

        // Device orientation 90 selects secondPair, -90 selects thirdPair, and any other value,
        // including 0 and 180, falls back to firstPair.
        IntPairGroup indicatorOrientationData = mIndicatorOrientationDataSupplier.get();
        Pair<Integer, Integer> orientationOffsets;
        int deviceOrientation = Util.getDeviceOrientation(mContext);
        if (deviceOrientation == 90) {
            orientationOffsets = indicatorOrientationData.secondPair;
        } else if (deviceOrientation == -90) {
            orientationOffsets = indicatorOrientationData.thirdPair;
        } else {
            orientationOffsets = indicatorOrientationData.firstPair;
        }

        // Shift the indicators by the offsets of the current device orientation
        layoutParams.topMargin += orientationOffsets.second;
        // Example: a base top margin of 40 and end margin of 24 with offsets first 8 and second 6
        // give a top of 46 and an end of 16; a negative first value widens the end margin instead.
        layoutParams.setMarginEnd(layoutParams.getMarginEnd() - orientationOffsets.first);

        mViewBinding.indicatorView.setLayoutParams(layoutParams);
    }

    @Override
    public void updateLeftButtonView(final LayoutState layoutState) {
        // CHANGING animations are turned off on the button's own LayoutTransition so the
        // re-anchoring below is not animated; getLayoutTransition must return non-null here or
        // this throws NullPointerException.
        mViewBinding.bottomButtons.leftButton.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGING);
        ConstraintLayout.LayoutParams viewLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.bottomButtons.leftButton.getLayoutParams();
        final int marginBetweenViews = mResources.getDimensionPixelSize(2131165434);

        // All constraints and margins are cleared first, so each branch starts empty and no anchor
        // or margin from the other layout survives.
        LayoutUtil.clearAllConstraints(viewLayoutParams);
        LayoutUtil.clearMargins(viewLayoutParams);
        // Tablet-capable layouts center the button horizontally in the parent with its top tied to
        // the vertical center anchor, offset by the spacing; otherwise its end is tied to the
        // horizontal center anchor and it is centered vertically in the parent.
        if (layoutState.getType().isTabletLayoutSupported()) {
            LayoutUtil.connectHorizontalChain(viewLayoutParams, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
            LayoutUtil.connectVerticalChain(viewLayoutParams, mViewBinding.bottomButtons.centerVerticalAnchor.getId(), ConstraintSet.UNSET);
            viewLayoutParams.width = mResources.getDimensionPixelSize(2131165430);
            viewLayoutParams.height = mResources.getDimensionPixelSize(2131165426);
            viewLayoutParams.topMargin = marginBetweenViews;
        } else {
            LayoutUtil.connectHorizontalChain(viewLayoutParams, ConstraintSet.UNSET, mViewBinding.bottomButtons.centerHorizontalAnchor.getId());
            LayoutUtil.connectVerticalChain(viewLayoutParams, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
            viewLayoutParams.width = mResources.getDimensionPixelSize(2131165430);
            viewLayoutParams.height = mResources.getDimensionPixelSize(2131165426);
            // The center button state is read at call time: IDLE uses a dedicated end margin and
            // every other state uses the common spacing, so this method has to run again after the
            // state changes for the margin to follow.
            viewLayoutParams.setMarginEnd(
                    mCenterButtonStateSupplier.get() == KeyScreenLayerManager.CenterButtonState.IDLE
                    ? mResources.getDimensionPixelSize(2131165427)
                    : marginBetweenViews);
        }
        mViewBinding.bottomButtons.leftButton.setLayoutParams(viewLayoutParams);
        mViewBinding.bottomButtons.leftButton.updateLayoutParams();
    }

    @Override
    public void updateMainButtonGroup(final LayoutState layoutState) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.mainLayout.getLayoutParams();
        // Margins are cleared so the negative half-width margin set in the tablet branch does not
        // carry into the phone layout.
        LayoutUtil.clearMargins(layoutParams);
        if (layoutState.getType().isTabletLayoutSupported()) {
            layoutParams.width = mResources.getDimensionPixelSize(2131166346);
            layoutParams.height = mResources.getDimensionPixelSize(2131166340);
            layoutParams.matchConstraintMaxHeight = mResources.getDimensionPixelSize(
                    2131166340);

            // Tying both vertical ends to the middle guideline centers the group vertically on
            // that guideline.
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.middleGuideline.getId(), mViewBinding.middleGuideline.getId());

            // The group is anchored to one edge guideline and pulled back by half its width so its
            // center lands on that guideline; for example a width of 200 gives a margin of -100.
            // Rotation required picks the start guideline, otherwise the end guideline.
            if (FoldUtil.isRotationRequired(mContext)) {
                LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.keyScreenGuideline.startGuideline.getId(), ConstraintSet.UNSET);
                layoutParams.setMarginStart(-(layoutParams.width / 2));
            } else {
                LayoutUtil.connectHorizontalChain(layoutParams, ConstraintSet.UNSET, mViewBinding.keyScreenGuideline.endGuideline.getId());
                layoutParams.setMarginEnd(-(layoutParams.width / 2));
            }
        } else {
            // Width and height of 0 mean MATCH_CONSTRAINT in ConstraintLayout, so the group spans
            // the start and end guidelines and the area from the shortcut bottom guide to the
            // parent bottom, capped by matchConstraintMaxHeight.
            layoutParams.width = 0;
            layoutParams.height = 0;
            layoutParams.matchConstraintMaxHeight = mResources.getDimensionPixelSize(
                    2131166348);
            LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.shortcutBottomGuide.getId(), ConstraintSet.PARENT_ID);
        }
        mViewBinding.mainLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void updateMoreModeTitle(LayoutState layoutState) {
        // Only TABLET gets a fixed height with centered gravity; every other type wraps content in
        // both dimensions, and padding is zeroed in either case.
        if (layoutState.getType() == LayoutState.Type.TABLET) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mViewBinding.moreModeName.getLayoutParams();
            layoutParams.height = mContext.getResources().getDimensionPixelSize(
                    2131169686);
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mViewBinding.moreModeName.setGravity(Gravity.CENTER);
        } else {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mViewBinding.moreModeName.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        mViewBinding.moreModeName.setPadding(0, 0, 0, 0);
    }

    @Override
    public void updateRightButtonView(final LayoutState layoutState) {
        // Mirrors updateLeftButtonView: in tablet layouts the bottom is tied to the vertical
        // center anchor with the spacing as bottom margin, otherwise the start is tied to the
        // horizontal center anchor with the spacing as start margin; no center button state is
        // consulted.
        mViewBinding.bottomButtons.rightButton.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGING);
        ConstraintLayout.LayoutParams viewLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.bottomButtons.rightButton.getLayoutParams();
        final int marginBetweenViews = mResources.getDimensionPixelSize(2131165434);

        LayoutUtil.clearAllConstraints(viewLayoutParams);
        LayoutUtil.clearMargins(viewLayoutParams);
        if (layoutState.getType().isTabletLayoutSupported()) {
            LayoutUtil.connectHorizontalChain(viewLayoutParams, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
            LayoutUtil.connectVerticalChain(viewLayoutParams, ConstraintSet.UNSET, mViewBinding.bottomButtons.centerVerticalAnchor.getId());
            viewLayoutParams.width = mResources.getDimensionPixelSize(2131165430);
            viewLayoutParams.height = mResources.getDimensionPixelSize(2131165426);
            viewLayoutParams.bottomMargin = marginBetweenViews;
        } else {
            LayoutUtil.connectHorizontalChain(viewLayoutParams, mViewBinding.bottomButtons.centerHorizontalAnchor.getId(), ConstraintSet.UNSET);
            LayoutUtil.connectVerticalChain(viewLayoutParams, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
            viewLayoutParams.width = mResources.getDimensionPixelSize(2131165430);
            viewLayoutParams.height = mResources.getDimensionPixelSize(2131165426);
            viewLayoutParams.setMarginStart(marginBetweenViews);
        }
        mViewBinding.bottomButtons.rightButton.setLayoutParams(viewLayoutParams);
        mViewBinding.bottomButtons.rightButton.updateLayout(layoutState);
    }

    @Override
    public void updateShootingModeShortcut(final LayoutState layoutState) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.shootingModeList.getLayoutParams();
        // Horizontally the list always spans the key-screen start and end guidelines, whatever the
        // type.
        LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
        // Only PHONE layouts, unless a smart view is connected and also fit to active display,
        // move the preview guideline to the edge of a 16:9 preview and end the list there; all
        // other cases end it at the shortcut bottom guide.
        if (layoutState.getType() == LayoutState.Type.PHONE && (!Util.isSmartViewConnected(mContext) || !Util.isFitToActiveDisplay(mContext))) {
            if (FoldUtil.isPortrait(mContext)) {
                GuidelineUtil.setGuidelinePercent(mViewBinding.previewGuideline, GuidelineUtil
                        .getPreviewGuideline(mContext, LayoutState.Type.PHONE, false, AspectRatio.RATIO_16x9,
                                PreviewGuideline.Position.BOTTOM));
            } else if (FoldUtil.isLandscapeForward(mContext)) {
                GuidelineUtil.setGuidelinePercent(mViewBinding.previewGuideline, GuidelineUtil
                        .getPreviewGuideline(mContext, LayoutState.Type.PHONE, false, AspectRatio.RATIO_16x9,
                                PreviewGuideline.Position.RIGHT));
            } else {
                // Reverse landscape mirrors the LEFT guideline value as 1 minus it, so a value of
                // 0.3 becomes a percent of 0.7.
                GuidelineUtil.setGuidelinePercent(mViewBinding.previewGuideline, 1f - GuidelineUtil
                        .getPreviewGuideline(mContext, LayoutState.Type.PHONE, false, AspectRatio.RATIO_16x9,
                                PreviewGuideline.Position.LEFT));
            }
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.keyScreenGuideline.topGuideline.getId(), mViewBinding.previewGuideline.getId());
        } else {
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.keyScreenGuideline.topGuideline.getId(), mViewBinding.shortcutBottomGuide.getId());
        }

        // Margins are cleared before sizing; a type with no case below, such as
        // CAPTURE_VIEW_WITH_TABLET, keeps its previous width and height and ends up with zero side
        // margins.
        LayoutUtil.clearMargins(layoutParams);
        int layoutSideMargin = 0;
        switch (layoutState.getType()) {
            case TABLET:
                layoutParams.width = mResources.getDimensionPixelSize(2131169694);
                // Equal side margins center the fixed width on the screen: a screen width of 1800
                // and a list width of 1200 give 300 per side, and integer division drops an odd
                // leftover pixel.
                layoutSideMargin = (Util.getScreenPixels(mContext).getWidth() - layoutParams.width) / 2;
                layoutParams.height = mResources.getDimensionPixelSize(2131169679);
                break;

            case PHONE:
                // Width 0 is MATCH_CONSTRAINT, so the list fills the span between the two
                // guidelines connected above.
                layoutParams.width = 0;
                layoutParams.height = mResources.getDimensionPixelSize(2131169679);
                break;

            case FLEX_VERTICAL:
            case CAPTURE_VIEW:
                layoutParams.width = 0;
                layoutParams.height = mResources.getDimensionPixelSize(2131169680);
                break;

        }

        layoutParams.setMarginsRelative(layoutSideMargin, 0, layoutSideMargin, 0);

        mViewBinding.shootingModeList.setLayoutParams(layoutParams);
        // Translation is reset to zero so any earlier vertical offset of the list does not persist
        // after the new layout.
        mViewBinding.shootingModeList.setTranslationY(0);
    }

    @Override
    public void updateShutterProgressWheel(LayoutState layoutState) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.bottomButtons.shutterProgressWheel.getLayoutParams();
        // Width and height read the same dimension, so the wheel is always square; the layout
        // state is not consulted, so every type gets the same size.
        params.width = mResources.getDimensionPixelSize(2131168569);
        params.height = mResources.getDimensionPixelSize(2131168569);
        // getDimension keeps a fractional pixel value for the stroke, unlike the rounded
        // getDimensionPixelSize used for the size.
        mViewBinding.bottomButtons.shutterProgressWheel.setStrokeWidth(mContext.getResources().getDimension(2131168570));
        mViewBinding.bottomButtons.shutterProgressWheel.setLayoutParams(params);
    }

    @Override
    public void updateZoomBar(final LayoutState layoutState) {
        // Both casts require the supplied manager to be a ZoomView whose params are
        // ConstraintLayout params, meaning its parent is a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((ZoomView) getZoomManager()).getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        // Width 0 is MATCH_CONSTRAINT: for PHONE, CAPTURE_VIEW and FLEX_VERTICAL the bar spans the
        // start and end guidelines and the parent top to bottom, while any other type is reset to
        // MATCH_PARENT in both dimensions with no constraints.
        layoutParams.width = 0;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        switch (layoutState.getType()) {
            case PHONE:
            case CAPTURE_VIEW:
            case FLEX_VERTICAL:
                layoutParams.topToTop = ConstraintSet.PARENT_ID;
                layoutParams.startToStart = mViewBinding.keyScreenGuideline.startGuideline.getId();
                layoutParams.endToEnd = mViewBinding.keyScreenGuideline.endGuideline.getId();
                layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
                break;
            default:
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
        }
        ((ZoomView) getZoomManager()).setLayoutParams(layoutParams);
    }
}
