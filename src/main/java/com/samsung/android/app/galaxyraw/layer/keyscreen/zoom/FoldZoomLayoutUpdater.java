/*
 * Positions the zoom controls of the key screen (middle area, shortcut row, zoom text and its
 * guide, lens buttons, slider parts and two guidelines) for each LayoutState. Every update method
 * follows one pattern: fetch the view's ConstraintLayout params, reset their constraints and
 * margins through LayoutUtil, set new anchors and sizes, then write the params back. Layout types
 * whose isTabletLayoutSupported() is true get a vertical column hung off middleGuideline and the
 * key-screen start or end guideline, mirrored when FoldUtil.isRotationRequired holds. Other types
 * get a horizontal strip anchored to buttonGroup or the top guideline. The methods share the
 * binding, resources and context from the superclass, and some read what others wrote, such as the
 * slider's visibility and the middle guidelines' positions.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import app.databinding.ZoomLayoutBinding;

import android.content.Context;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;

import java.util.function.Supplier;

/**
 * Subclass of AbstractZoomLayoutUpdater that overrides the middle-area, guideline, zoom text, lens
 * button and slider placement. Apart from the super calls it holds no state of its own: every
 * decision is recomputed from the LayoutState argument, the zoom position supplier and FoldUtil
 * queries on the context, so calling a method twice with the same state gives the same params.
 */
public class FoldZoomLayoutUpdater extends AbstractZoomLayoutUpdater {
    public FoldZoomLayoutUpdater(
            Context context,
            ZoomLayoutBinding viewBinding,
            Supplier<ZoomManager.ZoomPositionType> zoomPositionType,
            Supplier<RecyclerView.Adapter> adapterSupplier) {
        // All four arguments go unchanged to the superclass, which supplies the mViewBinding,
        // mResources and mContext fields and getZoomPositionType() used below.
        super(context, viewBinding, zoomPositionType, adapterSupplier);
    }

    @Override
    public void updateMiddleArea(LayoutState layoutState) {
        // Both views are laid out from the same LayoutState. The shortcut layout anchors to
        // middleGuideline, buttonGroup or the key-screen guidelines, not to middleArea, so neither
        // call reads the result of the other.
        applyMiddleArea(layoutState);
        applyShortcutLayout(layoutState);
    }

    /**
     * Anchors the shortcut row. In a tablet layout it is centred on middleGuideline at a fixed
     * width, and its horizontal side depends on portrait capture view and rotation. Otherwise it
     * spans the parent's width just below buttonGroup.
     */
    private void applyShortcutLayout(LayoutState layoutState) {
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mViewBinding.shortcutLayout.getLayoutParams();
        // Each branch below sets only the anchors it needs, so the reset is what keeps anchors
        // from a previous layout type out of the new params.
        LayoutUtil.clearAllConstraints(params);
        LayoutUtil.clearMargins(params);
        if (layoutState.getType().isTabletLayoutSupported()) {
            // Tying both top and bottom to the same guideline centres the row vertically on that
            // line, whatever its wrap-content height turns out to be.
            params.topToTop = mViewBinding.middleGuideline.getId();
            params.bottomToBottom = mViewBinding.middleGuideline.getId();
            params.width = mResources.getDimensionPixelSize(2131170420);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Portrait capture view with tablet is tested before rotation, so in that mode the row
            // hugs the key-screen end guideline even when rotation would otherwise apply.
            if (FoldUtil.isCaptureViewWithTabletPortraitMode(mContext, layoutState)) {
                params.endToEnd = mViewBinding.guidelineKeyScreen.endGuideline.getId();
                params.setMarginEnd(
                        mResources.getDimensionPixelSize(2131170421));

            } else {
                // Under rotation the row sits on the parent's end edge, otherwise on its start
                // edge, with the same margin size on either side, so the two cases mirror each
                // other.
                if (FoldUtil.isRotationRequired(mContext)) {
                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.setMarginEnd(
                            mResources.getDimensionPixelSize(2131170423));
                } else {
                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.setMarginStart(
                            mResources.getDimensionPixelSize(2131170423));
                }
            }
        } else {
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToBottom = mViewBinding.buttonGroup.getId();
            // In flexible vertical mode in landscape, the row is also chained to the key-screen
            // top guideline, on top of the buttonGroup anchor set above.
            if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL
                    && FoldUtil.isLandscape(mContext)) {
                LayoutUtil.connectVerticalChain(
                        params, mViewBinding.guidelineKeyScreen.topGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
            }

            // Only the PHONE type uses the phone-specific height; every other non-tablet type
            // reuses the dimension that the tablet branch uses as width.
            if (layoutState.getType() == LayoutState.Type.PHONE) {
                params.height =
                        mResources.getDimensionPixelSize(2131167751);
            } else {
                params.height = mResources.getDimensionPixelSize(2131170420);
            }
            params.topMargin =
                    mResources.getDimensionPixelSize(2131170399);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mViewBinding.shortcutLayout.setLayoutParams(params);
    }

    /**
     * Sizes and anchors the middle area. In a tablet layout it is a fixed-size box centred on
     * middleGuideline vertically and on one key-screen guideline horizontally. Otherwise it is
     * centred across the parent under the top guideline.
     */
    private void applyMiddleArea(LayoutState layoutState) {
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mViewBinding.middleArea.getLayoutParams();
        LayoutUtil.clearAllConstraints(params);
        LayoutUtil.clearMargins(params);
        if (layoutState.getType().isTabletLayoutSupported()) {
            params.width = mResources.getDimensionPixelSize(2131170410);
            params.height = mResources.getDimensionPixelSize(2131170451);
            // Passing middleGuideline as both chain ends centres the box on that guideline rather
            // than placing it above or below it.
            LayoutUtil.connectVerticalChain(
                    params,
                    mViewBinding.middleGuideline.getId(),
                    mViewBinding.middleGuideline.getId());
            // Under rotation the box centres on the start guideline, otherwise on the end
            // guideline, which moves the column to the opposite side of the screen.
            if (FoldUtil.isRotationRequired(mContext)) {
                LayoutUtil.connectHorizontalChain(
                        params,
                        mViewBinding.guidelineKeyScreen.startGuideline.getId(),
                        mViewBinding.guidelineKeyScreen.startGuideline.getId());
            } else {
                LayoutUtil.connectHorizontalChain(
                        params,
                        mViewBinding.guidelineKeyScreen.endGuideline.getId(),
                        mViewBinding.guidelineKeyScreen.endGuideline.getId());
            }
        } else {
            // Chaining both horizontal ends to the parent centres the wrap-content area across the
            // full width.
            LayoutUtil.connectHorizontalChain(
                    params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(
                    params, mViewBinding.guidelineKeyScreen.topGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
            params.topMargin =
                    mResources.getDimensionPixelSize(2131170439);

            // The general top margin is set first and then replaced here, so flexible vertical
            // mode in landscape uses its own offset from the top guideline.
            if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL
                    && FoldUtil.isLandscape(mContext)) {
                params.topMargin =
                        mResources.getDimensionPixelSize(2131167776);
            }
            params.height =
                    mResources.getDimensionPixelSize(2131167689);
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        }
        mViewBinding.middleArea.setLayoutParams(params);
    }

    @Override
    public void updateMiddleGuideline(LayoutState layoutState) {
        super.updateMiddleGuideline(layoutState);
        mViewBinding.middleGuideline.setGuidelinePercent(
                GuidelineUtil.getKeyScreenGuideline(
                        mContext,
                        layoutState.getType() != LayoutState.Type.CAPTURE_VIEW_WITH_TABLET
                                ? LayoutState.Type.TABLET
                                : LayoutState.Type.CAPTURE_VIEW_WITH_TABLET,
                        false,
                        KeyScreenGuideline.MIDDLE));
    }


    @Override
    public void updateZoomTextGuide(LayoutState layoutState) {
        super.updateZoomTextGuide(layoutState);
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mViewBinding.zoomTextGuide.getLayoutParams();
        LayoutUtil.clearAllConstraints(params);
        LayoutUtil.clearMargins(params);
        if (layoutState.getType().isTabletLayoutSupported()) {
            // The guide sits just above the middle area. It is aligned to middleStartGuideline on
            // its end edge under rotation and on its start edge otherwise, so it follows that
            // guideline's mirrored position.
            params.bottomToTop = mViewBinding.middleArea.getId();
            if (FoldUtil.isRotationRequired(mContext)) {
                params.endToEnd = mViewBinding.middleStartGuideline.getId();
            } else {
                params.startToStart = mViewBinding.middleStartGuideline.getId();
            }
            // Width and height come from the same dimension, giving a square guide.
            params.width = mResources.getDimensionPixelSize(2131170457);
            params.height = mResources.getDimensionPixelSize(2131170457);
        }
        mViewBinding.zoomTextGuide.setLayoutParams(params);
    }

    @Override
    public void updateZoomText(LayoutState layoutState) {
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mViewBinding.zoomText.getLayoutParams();
        LayoutUtil.clearAllConstraints(params);
        // The bottom margin is read before clearMargins so that the non-tablet branch can restore
        // it further down. The tablet branch drops it.
        int bottomMargin = params.bottomMargin;
        LayoutUtil.clearMargins(params);
        if (layoutState.getType().isTabletLayoutSupported()) {
            params.bottomToTop = mViewBinding.slider.getId();
            // In portrait capture view the text is centred on the key-screen end guideline.
            // Otherwise it is pinned to one parent edge with a fixed margin, the end edge under
            // rotation and the start edge without it.
            if (FoldUtil.isCaptureViewWithTabletPortraitMode(mContext, layoutState)) {
                LayoutUtil.connectHorizontalChain(
                        params, mViewBinding.guidelineKeyScreen.endGuideline.getId(), mViewBinding.guidelineKeyScreen.endGuideline.getId());
            } else {
                if (FoldUtil.isRotationRequired(mContext)) {
                    LayoutUtil.connectConstraint(
                            params, ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
                    params.setMarginEnd(mResources
                            .getDimensionPixelSize(2131170444));
                } else {
                    LayoutUtil.connectConstraint(
                            params, ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
                    params.setMarginStart(mResources
                            .getDimensionPixelSize(2131170444));
                }
            }
            params.height = mResources.getDimensionPixelSize(2131170457);
        } else {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToTop = mViewBinding.buttonGroup.getId();
            // In PRO position the text wraps its content but never gets narrower than the fixed
            // width that other positions use outright. The same dimension also serves as the
            // height below.
            if (getZoomPositionType() == ZoomManager.ZoomPositionType.PRO) {
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                params.matchConstraintMinWidth =
                        mResources.getDimensionPixelSize(2131170456);
            } else {
                params.width = mResources.getDimensionPixelSize(2131170456);
            }
            // Flexible vertical mode in landscape adds a bottom anchor to the key-screen top
            // guideline as well, so the text is held against that guideline as well as
            // buttonGroup.
            if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL
                    && FoldUtil.isLandscape(mContext)) {
                LayoutUtil.connectVerticalChain(
                        params, ConstraintLayout.LayoutParams.UNSET, mViewBinding.guidelineKeyScreen.topGuideline.getId());
            }
            params.height =
                    mResources.getDimensionPixelSize(2131170456);
            params.bottomMargin = bottomMargin;
        }
        // The bias is set for both branches. In the non-tablet branch, where top and bottom are
        // both anchored, a bias of 1 places the text at the bottom of that span.
        params.verticalBias = 1;
        mViewBinding.zoomText.setLayoutParams(params);
        // Both calls follow setLayoutParams, so the view is redrawn and measured again with the
        // new constraints in the same frame.
        mViewBinding.zoomText.invalidate();
        mViewBinding.zoomText.requestLayout();
    }

    @Override
    public void updateProZoomText(LayoutState layoutState) {
        super.updateProZoomText(layoutState);
        // isSliderVisible reads the slider's current visibility, so the result depends on whatever
        // set that visibility before this call.
        if (isProTabletType(layoutState) && !isSliderVisible()) {
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) mViewBinding.zoomText.getLayoutParams();
            LayoutUtil.clearAllConstraints(params);
            LayoutUtil.clearMargins(params);
            params.topToTop = mViewBinding.middleGuideline.getId();
            params.bottomToBottom = mViewBinding.middleGuideline.getId();
            // Three horizontal cases in priority order: portrait capture view ends the text just
            // before the key-screen end guideline; otherwise rotation ends it before
            // middleStartGuideline; otherwise it starts at middleStartGuideline with a margin.
            if (FoldUtil.isCaptureViewWithTabletPortraitMode(mContext, layoutState)) {
                params.endToStart = mViewBinding.guidelineKeyScreen.endGuideline.getId();
                params.setMarginEnd(mResources.getDimensionPixelSize(
                        2131170421));
            } else if (FoldUtil.isRotationRequired(mContext)) {
                params.endToStart = mViewBinding.middleStartGuideline.getId();
                params.setMarginEnd(mResources.getDimensionPixelSize(
                        2131170417));
            } else {
                params.startToStart = mViewBinding.middleStartGuideline.getId();
                params.setMarginStart(mResources.getDimensionPixelSize(
                        2131170417));
            }
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = mResources.getDimensionPixelSize(
                    2131170457);
            // With top and bottom both tied to middleGuideline, a bias of 0.5 centres the text on
            // that line, replacing the bias of 1 that updateZoomText sets.
            params.verticalBias = 0.5f;
            // Any translation left on the view is zeroed, so the text lands exactly where the
            // constraints put it.
            mViewBinding.zoomText.setTranslationY(0);
            mViewBinding.zoomText.setTranslationX(0);
            mViewBinding.zoomText.setLayoutParams(params);
            mViewBinding.zoomText.invalidate();
            mViewBinding.zoomText.requestLayout();
        }
    }

    private boolean isSliderVisible() {
        return mViewBinding.slider.getVisibility() == View.VISIBLE;
    }

    /**
     * True only for tablet layouts whose zoom position is PRO or NORMAL. Both updateProZoomText
     * and updateMiddleStartGuideline test this same pair of positions.
     */
    private boolean isProTabletType(LayoutState layoutState) {
        return layoutState.getType().isTabletLayoutSupported() && (
                getZoomPositionType() == ZoomManager.ZoomPositionType.PRO
                        || getZoomPositionType() == ZoomManager.ZoomPositionType.NORMAL);
    }

    @Override
    public void updateLensButton(LayoutState layoutState) {
        ConstraintLayout.LayoutParams startParams =
                (ConstraintLayout.LayoutParams) mViewBinding.startLensButton.getLayoutParams();
        ConstraintLayout.LayoutParams endParams =
                (ConstraintLayout.LayoutParams) mViewBinding.endLensButton.getLayoutParams();

        LayoutUtil.clearAllConstraints(startParams);
        LayoutUtil.clearAllConstraints(endParams);
        LayoutUtil.clearMargins(startParams);
        LayoutUtil.clearMargins(endParams);
        if (layoutState.getType().isTabletLayoutSupported()) {
            startParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            startParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            LayoutUtil.connectVerticalChain(startParams,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(endParams,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            // This branch uses isVerticalRotationRequired, which takes the layout state, rather
            // than isRotationRequired, so lens buttons can flip sides under a different condition
            // from the middle area and shortcut row.
            if (FoldUtil.isVerticalRotationRequired(mContext, layoutState)) {
                LayoutUtil.connectConstraint(startParams, ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
                LayoutUtil.connectConstraint(endParams, ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
                startParams.setMarginEnd(
                        mResources.getDimensionPixelSize(2131170409));
                endParams.setMarginEnd(
                        mResources.getDimensionPixelSize(2131170409));
            } else {
                LayoutUtil.connectConstraint(startParams, ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(endParams, ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
                startParams.setMarginStart(
                        mResources.getDimensionPixelSize(2131170409));
                endParams.setMarginStart(
                        mResources.getDimensionPixelSize(2131170409));
            }
        } else {
            startParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            startParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            LayoutUtil.connectVerticalChain(startParams,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectVerticalChain(endParams,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectHorizontalChain(startParams,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            LayoutUtil.connectHorizontalChain(endParams,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
        }
        // The end button's params are applied before the start button's. Both are written once, at
        // the end, after every field has been set.
        mViewBinding.endLensButton.setLayoutParams(endParams);
        mViewBinding.startLensButton.setLayoutParams(startParams);
    }

    @Override
    public void updateMiddleStartGuideline(LayoutState layoutState) {
        super.updateMiddleStartGuideline(layoutState);
        if (layoutState.getType().isTabletLayoutSupported()) {
            float guidePercent;
            // PRO and NORMAL positions pick between two fractions depending on whether the slider
            // is showing. Every other position always uses the fraction that belongs to the
            // visible-slider case.
            if (getZoomPositionType() == ZoomManager.ZoomPositionType.PRO
                    || getZoomPositionType() == ZoomManager.ZoomPositionType.NORMAL) {
                if (isSliderVisible()) {
                    // getFraction with base 1 and pbase 1 returns the resource's value unscaled,
                    // ready to be used directly as a guideline percent.
                    guidePercent = mContext.getResources().getFraction(
                            2131296471, 1, 1);
                } else {
                    guidePercent = mContext.getResources().getFraction(
                            2131296475, 1, 1);
                }
            } else {
                guidePercent = mContext.getResources().getFraction(
                        2131296471, 1, 1);
            }
            // Mirror the guideline when the layout is rotated
            if (FoldUtil.isRotationRequired(mContext)) {
                // Mirroring measures the same distance from the other edge. For example, a
                // fraction of 0.3 becomes 1 - 0.3 = 0.7, so a guideline 30 percent from the start
                // sits 30 percent from the end.
                mViewBinding.middleStartGuideline.setGuidelinePercent(1 - guidePercent);
            } else {
                mViewBinding.middleStartGuideline.setGuidelinePercent(guidePercent);
            }
        }
    }

    @Override
    public void updateSlider(LayoutState layoutState) {
        ConstraintLayout.LayoutParams sliderParams =
                (ConstraintLayout.LayoutParams) mViewBinding.slider.getLayoutParams();
        ConstraintLayout.LayoutParams trackParams =
                (ConstraintLayout.LayoutParams) mViewBinding.sliderTrack.getLayoutParams();
        ConstraintLayout.LayoutParams iconParams =
                (ConstraintLayout.LayoutParams) mViewBinding.sliderIcon.getLayoutParams();
        ConstraintLayout.LayoutParams arrowParams =
                (ConstraintLayout.LayoutParams) mViewBinding.sliderArrow.getLayoutParams();

        LayoutUtil.clearMargins(sliderParams);
        LayoutUtil.clearAllConstraints(sliderParams);

        LayoutUtil.clearAllConstraints(trackParams);
        LayoutUtil.clearMargins(trackParams);

        LayoutUtil.clearAllConstraints(iconParams);
        LayoutUtil.clearMargins(iconParams);

        // The arrow's constraints are cleared but not its margins. Track padding is zeroed so the
        // non-tablet branch starts clean, and the tablet branch sets its own padding later.
        LayoutUtil.clearAllConstraints(arrowParams);
        mViewBinding.sliderTrack.setPaddingRelative(0, 0, 0, 0);

        if (layoutState.getType().isTabletLayoutSupported()) {
            // The slider is square, and its side length equals the arrow's length, so the arrow
            // rotated to vertical fits its full height.
            sliderParams.width =
                    mResources.getDimensionPixelSize(2131170451);
            sliderParams.height =
                    mResources.getDimensionPixelSize(2131170451);
            int arrowWidth =
                    mResources.getDimensionPixelSize(2131170451);
            int arrowHeight =
                    mResources.getDimensionPixelSize(2131170433);
            arrowParams.width = arrowWidth;
            arrowParams.height = arrowHeight;
            LayoutUtil.connectVerticalChain(arrowParams,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            if (FoldUtil.isCaptureViewWithTabletPortraitMode(mContext, layoutState)) {
                LayoutUtil.clearConstraint(sliderParams, ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(
                        sliderParams, ConstraintLayout.LayoutParams.END, mViewBinding.guidelineKeyScreen.endGuideline.getId(), ConstraintLayout.LayoutParams.END);
                sliderParams.setMarginEnd(-mResources.getDimensionPixelSize(
                        2131168427));
                // A view rotates around its centre, so a strip W wide and H tall, once rotated, is
                // H wide, with its right edge (W - H) / 2 short of where the unrotated strip
                // ended. For example, W = 100 and H = 40 gives a shift of +30 px, which brings the
                // rotated arrow back against the end edge.
                mViewBinding.sliderArrow.setTranslationX((float) (arrowWidth - arrowHeight) / 2);
                LayoutUtil.connectConstraint(
                        arrowParams, ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
            } else if (FoldUtil.isRotationRequired(mContext)) {
                LayoutUtil.clearConstraint(sliderParams, ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(
                        sliderParams, ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
                sliderParams.setMarginEnd(
                        mResources.getDimensionPixelSize(
                                2131170444));
                mViewBinding.sliderArrow.setTranslationX((float) (arrowWidth - arrowHeight) / 2);
                LayoutUtil.connectConstraint(
                        arrowParams, ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
            } else {
                LayoutUtil.clearConstraint(sliderParams, ConstraintLayout.LayoutParams.END);
                LayoutUtil.connectConstraint(
                        sliderParams, ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
                sliderParams.setMarginStart(
                        mResources.getDimensionPixelSize(
                                2131170444));
                // For a start-anchored strip the shift runs the other way, (H - W) / 2. With W =
                // 100 and H = 40 that is -30 px, which moves the rotated arrow left onto the start
                // edge.
                mViewBinding.sliderArrow.setTranslationX((float) (arrowHeight - arrowWidth) / 2);
                LayoutUtil.connectConstraint(
                        arrowParams, ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
            }
            // The slider is centred vertically on middleGuideline, just like middleArea in
            // applyMiddleArea, so the two line up.
            LayoutUtil.connectVerticalChain(
                    sliderParams,
                    mViewBinding.middleGuideline.getId(),
                    mViewBinding.middleGuideline.getId());
            mViewBinding.slider.setLayoutParams(sliderParams);
            mViewBinding.sliderArrow.setLayoutParams(arrowParams);
            mViewBinding.sliderArrow.setBackground(
                    mResources.getDrawable(2131234175,
                            null));
            // The tablet slider is rotated to run vertically
            mViewBinding.sliderArrow.setRotation(270);

            // Padding goes on the start and end of the unrotated track. After the 270-degree
            // rotation, that padding sits at the top and bottom of the vertical track.
            mViewBinding.sliderTrack.setPaddingRelative(
                    mResources.getDimensionPixelSize(2131170426), 0,
                    mResources.getDimensionPixelSize(2131170426), 0);
            // The track takes the arrow's dimensions, so after the same rotation and shift it
            // covers the same strip as the arrow.
            trackParams.width = arrowWidth;
            trackParams.height = arrowHeight;
            LayoutUtil.connectVerticalChain(trackParams,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            // The track's side is chosen by isVerticalRotationRequired, while the arrow's side is
            // chosen by portrait capture view and isRotationRequired. If those conditions
            // disagree, the track and arrow are shifted in opposite directions.
            if (FoldUtil.isVerticalRotationRequired(mContext, layoutState)) {
                mViewBinding.sliderTrack.setTranslationX((float) (arrowWidth - arrowHeight) / 2);
                LayoutUtil.connectConstraint(trackParams, ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
            } else {
                mViewBinding.sliderTrack.setTranslationX((float) (arrowHeight - arrowWidth) / 2);
                LayoutUtil.connectConstraint(trackParams, ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
            }

            mViewBinding.sliderTrack.setLayoutParams(trackParams);
            mViewBinding.sliderTrack.setRotation(270);
            mViewBinding.sliderTrack.setHorizontalFadingEdgeEnabled(false);
            mViewBinding.sliderTrack.setFadingEdgeLength(0);

            iconParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            LayoutUtil.connectVerticalChain(iconParams,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            mViewBinding.sliderIcon.setImageResource(2131233255);
            iconParams.topMargin = 0;
            iconParams.bottomMargin = 0;
            // Half the difference between two sizes centres the smaller item within the larger
            // one. For example, sizes of 40 and 24 give an 8 px margin on the anchored side.
            int margin = (mResources.getDimensionPixelSize(2131170433)
                    - mResources.getDimensionPixelSize(2131170432)) / 2;
            if (FoldUtil.isVerticalRotationRequired(mContext, layoutState)) {
                LayoutUtil.connectConstraint(
                        iconParams, ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
                iconParams.setMarginEnd(margin);
            } else {
                LayoutUtil.connectConstraint(
                        iconParams, ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
                iconParams.setMarginStart(margin);
            }
            mViewBinding.sliderIcon.setLayoutParams(iconParams);
            mViewBinding.sliderIcon.setRotation(270);
        } else {
            // Both Size components are MATCH_PARENT, so only the width is used, filling the parent
            // horizontally. The height is a fixed dimension set a few lines down.
            Size size = new Size(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            sliderParams.width = size.getWidth();
            iconParams.setMarginStart(0);
            iconParams.setMarginEnd(0);
            iconParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            sliderParams.height =
                    mResources.getDimensionPixelSize(2131167689);
            LayoutUtil.connectVerticalChain(sliderParams, mViewBinding.buttonGroup.getId(),
                    ConstraintLayout.LayoutParams.UNSET);
            LayoutUtil.connectHorizontalChain(sliderParams,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);

            // In flexible vertical mode in landscape, the slider is re-anchored to the key-screen
            // top guideline, replacing its buttonGroup anchor, and its top margin is zeroed.
            if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext)) {
                LayoutUtil.connectVerticalChain(sliderParams, mViewBinding.guidelineKeyScreen.topGuideline.getId(),
                        ConstraintLayout.LayoutParams.UNSET);
                sliderParams.topMargin = 0;
            }

            mViewBinding.slider.setLayoutParams(sliderParams);

            // Only capture view in landscape gives the track a fixed width centred in the slider.
            // Other non-tablet types stretch the track across the full width.
            if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(mContext)) {
                trackParams.width = mResources.getDimensionPixelSize(2131170451);
                LayoutUtil.connectHorizontalChain(trackParams,
                        ConstraintLayout.LayoutParams.PARENT_ID,
                        ConstraintLayout.LayoutParams.PARENT_ID);
            } else {
                trackParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            trackParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            mViewBinding.sliderTrack.setLayoutParams(trackParams);
            // The translation, rotation and background the tablet branch may have set are reset.
            // Without this, switching from a tablet to a non-tablet layout would leave the track
            // turned and shifted.
            mViewBinding.sliderTrack.setTranslationX(0);
            mViewBinding.sliderTrack.setTranslationY(0);
            mViewBinding.sliderTrack.setBackground(null);
            mViewBinding.sliderTrack.setRotation(0);

            // The fading edge is enabled only in flexible vertical mode in landscape. Every other
            // type turns it off with zero length, as the tablet branch does.
            if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext)) {
                mViewBinding.sliderTrack.setHorizontalFadingEdgeEnabled(true);
                mViewBinding.sliderTrack.setFadingEdgeLength(
                        mResources.getDimensionPixelSize(2131170429));
            } else {
                mViewBinding.sliderTrack.setHorizontalFadingEdgeEnabled(false);
                mViewBinding.sliderTrack.setFadingEdgeLength(0);
            }

            LayoutUtil.connectHorizontalChain(iconParams,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            // With no top anchor and the bottom tied to the parent, the icon sits at the slider's
            // bottom, spaced by the two margins set next.
            LayoutUtil.connectVerticalChain(iconParams,
                    ConstraintLayout.LayoutParams.UNSET,
                    ConstraintLayout.LayoutParams.PARENT_ID);
            iconParams.bottomMargin = mResources
                    .getDimensionPixelSize(2131167754);
            iconParams.topMargin = mResources
                    .getDimensionPixelSize(2131167664);
            mViewBinding.sliderIcon.setLayoutParams(iconParams);
            mViewBinding.sliderIcon.setTranslationX(0);
            mViewBinding.sliderIcon.setTranslationY(0);
            mViewBinding.sliderIcon.setRotation(0);
            mViewBinding.sliderIcon.setImageResource(2131232744);

            arrowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            arrowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            mViewBinding.sliderArrow.setBackground(null);
            mViewBinding.sliderArrow.setTranslationX(0);
            mViewBinding.sliderArrow.setTranslationY(0);
            mViewBinding.sliderArrow.setRotation(0);
            mViewBinding.sliderArrow.setLayoutParams(arrowParams);
            // The non-tablet track gets top padding only. This replaces the start and end padding
            // used by the tablet branch.
            mViewBinding.sliderTrack.setPaddingRelative(0,
                    mContext.getResources()
                            .getDimensionPixelSize(2131167775), 0, 0);
        }
        // All four params are written again after either branch. In the tablet branch, this is the
        // only write for the icon and track, which happened earlier but are repeated here, and for
        // the arrow and slider it repeats the earlier calls with the same objects.
        mViewBinding.sliderArrow.setLayoutParams(arrowParams);
        mViewBinding.slider.setLayoutParams(sliderParams);
        mViewBinding.sliderIcon.setLayoutParams(iconParams);
        mViewBinding.sliderTrack.setLayoutParams(trackParams);
    }
}
