/*
 * Places the astro portrait controls (menu panel, output quality toast, capture timer hint,
 * brightness toast and shutter overlay) in their ConstraintLayout for each LayoutState type, and
 * branches further on orientation, preview position and fold type. The menu and both toast updates
 * reset the view's LayoutParams by clearing constraints, margins and translations. They then
 * re-anchor the view to guidelines or the parent, size it from dimension resources and write the
 * params back. The timer and shutter updates only adjust chosen constraints and margins. Three
 * suppliers given at construction are read during updates, so each call sees their current values,
 * and every update except the quality toast first runs the base version.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.layoutupdater;

import app.databinding.AstroPortraitBinding;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;
import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Everything here works through mContext, mResources and mViewBinding, which come from the base
 * class. The only state of its own is the three suppliers below.
 */
public class FoldAstroPortraitLayoutUpdater extends AbstractAstroPortraitLayoutUpdater {
    /**
     * Gives the horizontal offset for the menu panel in landscape phone layout. It is read once at
     * the start of every menu update.
     */
    private final Supplier<Float> mTranslationSupplierX;
    /**
     * A yes/no flag, not a distance. It picks between alternative bottom margins for the
     * brightness toast in the tablet, capture view and flex-vertical bottom-preview layouts.
     */
    private final BooleanSupplier mTranslationSupplierY;
    /**
     * Read only for flex-vertical landscape with the preview not at the top, where it chooses one
     * of two top-margin dimensions for the quality toast container.
     */
    private BooleanSupplier mIsQualityToastExpand;

    /**
     * The argument order differs from the field order: the expand flag comes second and the Y flag
     * last. Swapping the two BooleanSuppliers at a call site would still compile.
     */
    public FoldAstroPortraitLayoutUpdater(Context context, AstroPortraitBinding viewBinding, Supplier<Float> translationSupplierX, BooleanSupplier isQualityToastExpand, BooleanSupplier translationSupplierY) {
        super(context, viewBinding);
        mIsQualityToastExpand = isQualityToastExpand;
        mTranslationSupplierX = translationSupplierX;
        mTranslationSupplierY = translationSupplierY;
    }

    @Override
    public void updateAstroPortraitMenuLayout(LayoutState state) {
        // The base version runs first, and the reset below then clears the panel's constraints,
        // margins and translation, so this method decides those itself.
        super.updateAstroPortraitMenuLayout(state);

        LayoutParams lp = (LayoutParams) mViewBinding.panel.getLayoutParams();
        LayoutUtil.clearAllConstraints(lp);
        LayoutUtil.clearMargins(lp);
        // Translations are zeroed because only the PHONE branch sets them. Without this, a phone
        // offset would stay after a switch to another type.
        mViewBinding.panel.setTranslationY(0);
        mViewBinding.panel.setTranslationX(0);

        // Default size taken from dimension resources. FLEX_VERTICAL and CAPTURE_VIEW replace the
        // width below, and no branch changes the height.
        int width = mContext.getResources().getDimensionPixelSize(2131166369);
        lp.width = width;
        int height = mContext.getResources().getDimensionPixelSize(2131166357);
        lp.height = height;
        // Read once per call, but only the PHONE landscape branch uses it. For example, a value of
        // 40f gives translationX -40 at orientation 90 and +40 otherwise.
        float defaultMarginEnd = mTranslationSupplierX.get();

        switch (state.getType()) {
            case FLEX_VERTICAL:
                // In portrait flex, the panel spans the start/end guidelines, only its bottom is
                // anchored to guideline, and a bottom margin sets the gap.
                if (FoldUtil.isPortrait(mContext)) {
                    width = mContext.getResources().getDimensionPixelSize(2131166364);
                    lp.width = width;
                    LayoutUtil.connectHorizontalChain(lp,
                            mViewBinding.guideBinding.startGuideline.getId(),
                            mViewBinding.guideBinding.endGuideline.getId());
                    LayoutUtil.connectVerticalChain(lp,
                            -1,
                            mViewBinding.guideline.getId());
                    int marginBottom = mContext.getResources().getDimensionPixelSize(2131166635);
                    lp.bottomMargin = marginBottom;
                } else {
                    width = mContext.getResources().getDimensionPixelSize(2131166366);
                    lp.width = width;
                    // Landscape flex depends on where the preview sits. With the preview at the
                    // top, the panel is centred on the parent below guidelineBottom with a top
                    // margin. Otherwise it sits between the start/end guidelines, below guideline.
                    if (state.isPreviewPositionTop()) {
                        LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                        LayoutUtil.connectVerticalChain(lp, mViewBinding.guidelineBottom.getId(), -1);
                        int marginTop = mContext.getResources().getDimensionPixelSize(2131166495);
                        lp.topMargin = marginTop;
                    } else {
                        LayoutUtil.connectHorizontalChain(lp,
                                mViewBinding.guideBinding.startGuideline.getId(),
                                mViewBinding.guideBinding.endGuideline.getId());
                        LayoutUtil.connectVerticalChain(lp,
                                mViewBinding.guideline.getId(),
                                -1);
                        int marginTop = mContext.getResources().getDimensionPixelSize(2131165306);
                        lp.topMargin = marginTop;
                    }
                }
                break;
            case TABLET:
                // Tablet places the panel between the start/end guidelines with its bottom on
                // bottomGuideline, using its own bottom margin dimension.
                LayoutUtil.connectHorizontalChain(lp,
                        mViewBinding.guideBinding.startGuideline.getId(),
                        mViewBinding.guideBinding.endGuideline.getId());
                LayoutUtil.connectVerticalChain(lp,
                        -1,
                        mViewBinding.guideBinding.bottomGuideline.getId());
                int marginBottom = mContext.getResources().getDimensionPixelSize(2131166492);
                lp.bottomMargin = marginBottom;
                mViewBinding.panel.setLayoutParams(lp);
                break;
            case PHONE:
                LayoutUtil.connectHorizontalChain(lp,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.PARENT_ID);
                // Phone portrait lifts the panel with a negative translationY instead of a margin.
                // The constrained position stays at guideline and only the drawn position moves
                // up.
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectVerticalChain(lp,
                            -1,
                            mViewBinding.guideline.getId());
                    mViewBinding.panel.setTranslationY(-mContext.getResources().getDimensionPixelSize(2131166494));
                } else {
                    // Landscape phone fills the span between the side top and bottom guidelines
                    // and then shifts sideways by the supplier offset.
                    LayoutUtil.connectVerticalChain(lp,
                            mViewBinding.sideBinding.guidelineTop.getId(),
                            mViewBinding.sideBinding.guidelineBottom.getId());
                    // Orientation 90 shifts the panel toward negative X and any other landscape
                    // value toward positive X, so the same offset is mirrored for the two
                    // landscape sides.
                    if (Util.getDeviceOrientation(mContext) == 90) {
                        mViewBinding.panel.setTranslationX(-defaultMarginEnd);
                    } else {
                        mViewBinding.panel.setTranslationX(defaultMarginEnd);
                    }
                }
                // The orientation value is used directly as degrees for setRotation in both
                // portrait and landscape phone, for example 270 draws the panel turned 270
                // degrees. Only the PHONE case sets rotation here.
                mViewBinding.panel.setRotation(Util.getDeviceOrientation(mContext));
                mViewBinding.panel.setLayoutParams(lp);
                break;
            case CAPTURE_VIEW:
                // Capture view uses the same wider width, anchoring and bottom margin as portrait
                // flex.
                width = mContext.getResources().getDimensionPixelSize(2131166364);
                lp.width = width;
                LayoutUtil.connectHorizontalChain(lp,
                        mViewBinding.guideBinding.startGuideline.getId(),
                        mViewBinding.guideBinding.endGuideline.getId());
                LayoutUtil.connectVerticalChain(lp,
                        -1,
                        mViewBinding.guideline.getId());
                marginBottom = mContext.getResources().getDimensionPixelSize(2131166635);
                lp.bottomMargin = marginBottom;
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                LayoutUtil.connectHorizontalChain(lp,
                        mViewBinding.sideBinding.guidelineStart.getId(),
                        mViewBinding.sideBinding.guidelineEnd.getId());
                // Horizontal anchoring always uses the side guidelines. The bottom goes to the
                // side bottom guideline in landscape and to bottomGuideline otherwise.
                if (FoldUtil.isLandscape(mContext)) {
                    LayoutUtil.connectVerticalChain(lp,
                            -1,
                            mViewBinding.sideBinding.guidelineBottom.getId());
                } else {
                    LayoutUtil.connectVerticalChain(lp,
                            -1,
                            mViewBinding.guideBinding.bottomGuideline.getId());
                }
                marginBottom = mContext.getResources().getDimensionPixelSize(2131166492);
                lp.bottomMargin = marginBottom;
                break;
        }
        // setLayoutParams is what asks the view for a new layout pass, so the field edits on lp
        // above take effect only through this call.
        mViewBinding.panel.setLayoutParams(lp);
    }

    @Override
    public void updateAstroPortraitOutputQualityToastLayout(LayoutState state) {
        // Unlike the other overridden updates, this one does not call a base version first. It
        // fully resets the container params and translation itself.
        LayoutParams lp = (LayoutParams) mViewBinding.container.getLayoutParams();
        LayoutUtil.clearAllConstraints(lp);
        LayoutUtil.clearMargins(lp);
        mViewBinding.container.setTranslationY(0);
        mViewBinding.container.setTranslationX(0);

        // marginEnd is set only in PHONE landscape, where it becomes a translation rather than a
        // margin. marginBottom is assigned in each branch that uses it.
        int marginEnd;
        int marginBottom;

        switch (state.getType()) {
            case FLEX_VERTICAL:
                // Portrait flex puts the container between the start/end guidelines with its
                // bottom on the side bottom guideline.
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectHorizontalChain(lp,
                            mViewBinding.guideBinding.startGuideline.getId(),
                            mViewBinding.guideBinding.endGuideline.getId());
                    LayoutUtil.connectVerticalChain(lp,
                            -1,
                            mViewBinding.sideBinding.guidelineBottom.getId());
                    marginBottom = mResources.getDimensionPixelSize(2131165323);
                    lp.bottomMargin = marginBottom;
                } else {
                    // With the preview at the top, the container hangs below the side top
                    // guideline, inside the side start/end guidelines.
                    if (state.isPreviewPositionTop()) {
                        LayoutUtil.connectHorizontalChain(lp,
                                mViewBinding.sideBinding.guidelineStart.getId(),
                                mViewBinding.sideBinding.guidelineEnd.getId());
                        LayoutUtil.connectVerticalChain(lp,
                                mViewBinding.sideBinding.guidelineTop.getId(),
                                -1);
                        int marginTop = mResources.getDimensionPixelSize(2131166495);
                        lp.topMargin = marginTop;
                    } else {
                        LayoutUtil.connectHorizontalChain(lp,
                                mViewBinding.guideBinding.startGuideline.getId(),
                                mViewBinding.guideBinding.endGuideline.getId());
                        LayoutUtil.connectVerticalChain(lp,
                                mViewBinding.guideline.getId(),
                                -1);
                        // The flag is read only here, so a change in toast expansion moves the
                        // container only when this method runs again.
                        final boolean isExpand = mIsQualityToastExpand.getAsBoolean();
                        int marginTop = mResources.getDimensionPixelSize(isExpand ? 2131165327 : 2131165326);
                        lp.topMargin = marginTop;
                    }
                }
                break;
            case TABLET:
                LayoutUtil.connectHorizontalChain(lp,
                        mViewBinding.guideBinding.startGuideline.getId(),
                        mViewBinding.guideBinding.endGuideline.getId());
                // Multi-fold devices anchor the bottom to the parent rather than the side bottom
                // guideline, and both use the same bottom margin.
                if (FoldUtil.isDeviceTypeMultiFold()) {
                    LayoutUtil.connectVerticalChain(lp,
                            -1,
                            ConstraintSet.PARENT_ID);
                } else {
                    LayoutUtil.connectVerticalChain(lp,
                            -1,
                            mViewBinding.sideBinding.guidelineBottom.getId());
                }
                marginBottom = mResources.getDimensionPixelSize(2131165325);
                lp.bottomMargin = marginBottom;
                break;
            case PHONE:
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectHorizontalChain(lp,
                            mViewBinding.guideBinding.startGuideline.getId(),
                            mViewBinding.guideBinding.endGuideline.getId());
                    LayoutUtil.connectVerticalChain(lp,
                            -1,
                            mViewBinding.sideBinding.guidelineBottom.getId());
                    marginBottom = mResources.getDimensionPixelSize(2131165323);
                    lp.bottomMargin = marginBottom;
                } else {
                    // Landscape phone spans the side top and bottom guidelines vertically and the
                    // start/end guidelines horizontally, then shifts sideways.
                    LayoutUtil.connectVerticalChain(lp,
                            mViewBinding.sideBinding.guidelineTop.getId(),
                            mViewBinding.sideBinding.guidelineBottom.getId());
                    LayoutUtil.connectHorizontalChain(lp,
                            mViewBinding.guideBinding.startGuideline.getId(),
                            mViewBinding.guideBinding.endGuideline.getId());
                    // Both orientations read the same dimension and only the sign changes. For
                    // example, 24px gives translationX -24 at orientation 90 and +24 otherwise.
                    if (Util.getDeviceOrientation(mContext) == 90) {
                        marginEnd = mContext.getResources().getDimensionPixelSize(2131166468);
                        mViewBinding.container.setTranslationX(-marginEnd);
                    } else {
                        marginEnd = mContext.getResources().getDimensionPixelSize(2131166468);
                        mViewBinding.container.setTranslationX(marginEnd);
                    }
                }
                // Rotation is applied in both phone orientations. It is not reset at the top, so
                // other types leave the previous rotation in place.
                mViewBinding.container.setRotation(Util.getDeviceOrientation(mContext));
                break;
            case CAPTURE_VIEW:
                LayoutUtil.connectHorizontalChain(lp,
                        mViewBinding.guideBinding.startGuideline.getId(),
                        mViewBinding.guideBinding.endGuideline.getId());
                LayoutUtil.connectVerticalChain(lp,
                        -1,
                        mViewBinding.sideBinding.guidelineBottom.getId());
                marginBottom = mResources.getDimensionPixelSize(2131165323);
                lp.bottomMargin = marginBottom;
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                LayoutUtil.connectHorizontalChain(lp,
                        mViewBinding.sideBinding.guidelineStart.getId(),
                        mViewBinding.sideBinding.guidelineEnd.getId());
                LayoutUtil.connectVerticalChain(lp,
                        -1,
                        mViewBinding.sideBinding.guidelineBottom.getId());
                marginBottom = mResources.getDimensionPixelSize(2131165324);
                lp.bottomMargin = marginBottom;
                break;
        }
        mViewBinding.container.setLayoutParams(lp);
    }

    @Override
    public void updateAstroPortraitCaptureTimerConstraints(LayoutState state) {
        // The hint is placed around the overlay, so the overlay's id serves as the anchor for
        // every constraint set here.
        super.updateAstroPortraitCaptureTimerConstraints(state);

        ConstraintLayout.LayoutParams lp;
        lp = (ConstraintLayout.LayoutParams) mViewBinding.hint.getLayoutParams();
        int parent = mViewBinding.overlay.getId();

        // This default bottom margin holds only on the non-tablet path, because both tablet
        // branches set it to zero.
        int bottomMargin = mContext.getResources().getDimensionPixelSize(2131165350);
        int leftMargin = 0;
        int rightMargin = 0;
        // Tablet-capable types centre the hint vertically on the overlay and put it beside the
        // overlay instead of above it.
        if (state.getType().isTabletLayoutSupported()) {
            leftMargin = mContext.getResources().getDimensionPixelSize(2131165351);
            LayoutUtil.connectVerticalChain(lp,
                    parent,
                    parent);
            // When rotation is required, the hint's start is tied to the overlay's end so it sits
            // after the overlay, and the gap stays in the start slot.
            if (FoldUtil.isRotationRequired(mContext)) {
                LayoutUtil.clearConstraint(lp, ConstraintSet.END);
                LayoutUtil.connectConstraint(lp,
                        ConstraintSet.START,
                        parent,
                        ConstraintSet.END);
                rightMargin = 0;
                bottomMargin = 0;
            } else {
                // Otherwise the hint sits before the overlay: its end is tied to the overlay's
                // start, and the gap moves into the end slot. For example, a gap of 16 gives
                // margins (0, 0, 16, 0).
                LayoutUtil.clearConstraint(lp, ConstraintSet.START);
                LayoutUtil.connectConstraint(lp,
                        ConstraintSet.END,
                        parent,
                        ConstraintSet.START);
                rightMargin = leftMargin;
                leftMargin = 0;
                bottomMargin = 0;
            }
        } else {
            // The phone-style placement puts the hint above the overlay, with its bottom tied to
            // the overlay's top, centred horizontally.
            LayoutUtil.clearConstraint(lp, ConstraintSet.TOP);
            LayoutUtil.connectConstraint(lp,
                    ConstraintSet.BOTTOM,
                    parent,
                    ConstraintSet.TOP);
            LayoutUtil.connectHorizontalChain(lp,
                    parent,
                    parent);
            // Flex-vertical landscape replaces the default bottom margin with its own dimension.
            // All other non-tablet types keep the default.
            if (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext)) {
                bottomMargin = mContext.getResources().getDimensionPixelSize(2131165355);
            }
        }
        // setMarginsRelative takes start, top, end and bottom, so leftMargin and rightMargin act
        // as start and end and swap sides in right-to-left layout.
        lp.setMarginsRelative(leftMargin, 0, rightMargin, bottomMargin);
        mViewBinding.hint.setLayoutParams(lp);
    }

    /**
     * Called from updateAstroBrightnessToastLayout with the toast size already resolved. width and
     * height feed only the landscape translation. It writes rotation and params to root itself,
     * and the caller then writes the params again with the size.
     */
    private void updateAstroBrightnessToastLayoutForPhone(LayoutParams lp, int width, int height) {
        if (FoldUtil.isPortrait(mContext)) {
            LayoutUtil.connectHorizontalChain(lp,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.PARENT_ID);
            LayoutUtil.connectConstraint(lp,
                    ConstraintSet.BOTTOM,
                    mViewBinding.guideline.getId(),
                    ConstraintSet.TOP);
            // This lifts the menu panel, not the toast, by the same dimension the menu update uses
            // for portrait phone.
            mViewBinding.panel.setTranslationY(-mContext.getResources().getDimensionPixelSize(2131166494));
            if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                // With the panel showing, the toast has to clear it. The margin is the panel
                // height dimension plus twice a spacing dimension, each truncated to int before
                // adding, so 120.6 and 8.4 give 120 + 16 = 136.
                int marginBottom = (int) mContext.getResources().getDimension(2131166357);
                marginBottom += (int) mContext.getResources().getDimension(2131166467) * 2;
                lp.bottomMargin = marginBottom;
            } else {
                int marginBottom = (int) mContext.getResources().getDimension(2131165279);
                lp.bottomMargin = marginBottom;
            }
        } else {
            // In reverse landscape the gap goes to the end side, and in the other landscape to the
            // start side. A visible panel picks a different dimension than a hidden one.
            if (FoldUtil.isLandscapeReverse(mContext)) {
                if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                    int marginEnd = (int) mContext.getResources().getDimension(2131165359);
                    lp.setMarginEnd(marginEnd);
                } else {
                    int defaultMarginEnd = (int) mContext.getResources().getDimension(2131165280);
                    lp.setMarginEnd(defaultMarginEnd);
                }
                // The end argument is 0, the value of ConstraintSet.PARENT_ID, and the start
                // argument is -1, so the toast is tied to the parent's end side, where the margin
                // above applies.
                LayoutUtil.connectHorizontalChain(lp, -1, 0);
                LayoutUtil.connectVerticalChain(lp, mViewBinding.guidelineBottom.getId(), mViewBinding.guideline.getId());
                // The rotated toast swaps width and height on screen; shift by half the difference.
                float translationX = (width - height) / 2F;
                mViewBinding.root.setTranslationX(translationX);
            } else {
                if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                    int marginStart = (int) mContext.getResources().getDimension(2131165359);
                    lp.setMarginStart(marginStart);
                } else {
                    int defaultMarginStart = (int) mContext.getResources().getDimension(2131165280);
                    lp.setMarginStart(defaultMarginStart);
                }
                LayoutUtil.connectHorizontalChain(lp, 0, -1);
                LayoutUtil.connectVerticalChain(lp, mViewBinding.guidelineBottom.getId(), mViewBinding.guideline.getId());
                // This mirrors the reverse case. For example, width 300 and height 100 give -100
                // here and +100 in reverse landscape.
                float translationX = (width - height) / -2F;
                mViewBinding.root.setTranslationX(translationX);
            }
        }
        // The toast root is turned to the device orientation so it reads upright. The translations
        // above undo the shift that comes from rotating a non-square view.
        mViewBinding.root.setRotation(Util.getDeviceOrientation(mContext));
        mViewBinding.root.setLayoutParams(lp);
    }

    /**
     * A visible panel always gives the same bottom margin whatever the Y flag says. Only with the
     * panel hidden does the flag choose between two margins.
     */
    private void updateAstroBrightnessToastLayoutForTablet(LayoutParams lp) {
        LayoutUtil.connectHorizontalChain(lp,
                mViewBinding.guideBinding.startGuideline.getId(),
                mViewBinding.guideBinding.endGuideline.getId());
        LayoutUtil.connectVerticalChain(lp,
                -1,
                mViewBinding.guideBinding.bottomGuideline.getId());
        if (mTranslationSupplierY.getAsBoolean()) {
            if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                int marginBottom = (int) mContext.getResources().getDimension(2131165362);
                lp.bottomMargin = marginBottom;
            } else {
                int marginBottom = (int) mContext.getResources().getDimension(2131165283);
                lp.bottomMargin = marginBottom;
            }
        } else {
            if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                int marginBottom = (int) mContext.getResources().getDimension(2131165362);
                lp.bottomMargin = marginBottom;
            } else {
                int marginBottom = (int) mContext.getResources().getDimension(2131165282);
                lp.bottomMargin = marginBottom;
            }
        }
    }

    /**
     * Same scheme as the tablet helper, but the toast's bottom is anchored to guideline. The flag
     * only counts in landscape, and a visible panel always gets the same margin.
     */
    private void updateAstroBrightnessToastLayoutForCaptureView(LayoutParams lp) {
        LayoutUtil.connectHorizontalChain(lp,
                mViewBinding.guideBinding.startGuideline.getId(),
                mViewBinding.guideBinding.endGuideline.getId());
        LayoutUtil.connectVerticalChain(lp,
                -1,
                mViewBinding.guideline.getId());
        if (mTranslationSupplierY.getAsBoolean() && FoldUtil.isLandscape(mContext)) {
            if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                int marginBottom = (int) mContext.getResources().getDimension(2131165362);
                lp.bottomMargin = marginBottom;
            } else {
                int marginBottom = (int) mContext.getResources().getDimension(2131165365);
                lp.bottomMargin = marginBottom;
            }
        } else {
            if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                int marginBottom = (int) mContext.getResources().getDimension(2131165362);
                lp.bottomMargin = marginBottom;
            } else {
                int marginBottom = (int) mContext.getResources().getDimension(2131165364);
                lp.bottomMargin = marginBottom;
            }
        }
    }


    @Override
    public void updateAstroBrightnessToastLayout(LayoutState state) {
        // The base version runs first, and the reset below then clears the root's constraints,
        // margins and translations.
        super.updateAstroBrightnessToastLayout(state);

        // The measured size is read before the reset. Every case below replaces it, so it is kept
        // only for a type with no case here, and it is 0 before the view's first measure pass.
        int width = mViewBinding.root.getMeasuredWidth();
        int height = mViewBinding.root.getMeasuredHeight();
        LayoutParams lp = (LayoutParams) mViewBinding.root.getLayoutParams();
        LayoutUtil.clearAllConstraints(lp);
        LayoutUtil.clearMargins(lp);
        mViewBinding.root.setTranslationX(0);
        mViewBinding.root.setTranslationY(0);
        // Default font size. Only the flex-vertical bottom-preview layout swaps in a different
        // one.
        float fontSize = mContext.getResources().getDimension(2131165300);

        switch (state.getType()) {
            case FLEX_VERTICAL:
                width = mContext.getResources().getDimensionPixelSize(2131166364);
                height = mContext.getResources().getDimensionPixelSize(2131165267);
                // Portrait flex anchors the toast's bottom to guideline and ends the case early
                // through break. A visible panel chooses a different bottom margin.
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectHorizontalChain(lp,
                            mViewBinding.guideBinding.startGuideline.getId(),
                            mViewBinding.guideBinding.endGuideline.getId());
                    LayoutUtil.connectVerticalChain(lp, -1, mViewBinding.guideline.getId());
                    if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                        int marginBottom = (int) mContext.getResources().getDimension(2131165362);
                        lp.bottomMargin = marginBottom;
                    } else {
                        int marginBottom = (int) mContext.getResources().getDimension(2131165364);
                        lp.bottomMargin = marginBottom;
                    }
                    break;
                }
                // With the preview at the top, the toast is centred on the parent below
                // guidelineBottom, and panel visibility picks the top margin.
                if (state.isPreviewPositionTop()) {
                    LayoutUtil.clearAllConstraints(lp);
                    LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                    LayoutUtil.connectVerticalChain(lp, mViewBinding.guidelineBottom.getId(), -1);
                    if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                        int marginTop = (int) mContext.getResources().getDimension(2131165360);
                        lp.topMargin = marginTop;
                    } else {
                        int marginTop = (int) mContext.getResources().getDimension(2131165361);
                        lp.topMargin = marginTop;
                    }
                    break;
                }
                // Width 0 is MATCH_CONSTRAINT in ConstraintLayout, so the toast stretches across
                // the parent less the equal start and end margins set below, with a taller height
                // and its own font size.
                width = 0;
                height = mContext.getResources().getDimensionPixelSize(2131166365);
                fontSize = mContext.getResources().getDimension(2131165301);
                LayoutUtil.connectHorizontalChain(lp, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
                LayoutUtil.connectVerticalChain(lp, -1, mViewBinding.guideBinding.bottomGuideline.getId());
                // The Y flag chooses between two bottom margins above bottomGuideline here,
                // whether or not the panel is visible.
                if (mTranslationSupplierY.getAsBoolean()) {
                    int marginBottom = (int) mContext.getResources().getDimension(2131167861);
                    lp.bottomMargin = marginBottom;
                } else {
                    int marginBottom = (int) mContext.getResources().getDimension(2131165316);
                    lp.bottomMargin = marginBottom;
                }
                final int marginSide = mResources.getDimensionPixelSize(2131165285);
                lp.setMarginStart(marginSide);
                lp.setMarginEnd(marginSide);
                break;
            case TABLET:
                width = mContext.getResources().getDimensionPixelSize(2131165268);
                height = mContext.getResources().getDimensionPixelSize(2131165267);
                updateAstroBrightnessToastLayoutForTablet(lp);
                break;
            case PHONE:
                // Phone passes the fixed size to its helper, which needs it to compute the
                // sideways shift after rotation.
                width = mContext.getResources().getDimensionPixelSize(2131165268);
                height = mContext.getResources().getDimensionPixelSize(2131165267);
                updateAstroBrightnessToastLayoutForPhone(lp, width, height);
                break;
            case CAPTURE_VIEW:
                width = mContext.getResources().getDimensionPixelSize(2131166364);
                height = mContext.getResources().getDimensionPixelSize(2131165267);
                updateAstroBrightnessToastLayoutForCaptureView(lp);
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                width = mContext.getResources().getDimensionPixelSize(2131165268);
                height = mContext.getResources().getDimensionPixelSize(2131165267);
                // Capture view with tablet hangs the toast below the side top guideline, between
                // the side start/end guidelines, with a fixed top margin.
                LayoutUtil.connectHorizontalChain(lp,
                        mViewBinding.sideBinding.guidelineStart.getId(),
                        mViewBinding.sideBinding.guidelineEnd.getId());
                LayoutUtil.connectVerticalChain(lp,
                        mViewBinding.sideBinding.guidelineTop.getId(),
                        -1);
                int marginTop = (int) mContext.getResources().getDimension(2131165289);
                lp.topMargin = marginTop;
                break;
        }
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid a
        // second scaling.
        mViewBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        // Width and height are written only here, after the helpers have run, so this final
        // setLayoutParams is the one that carries the size.
        lp.width = width;
        lp.height = height;
        mViewBinding.root.setLayoutParams(lp);
    }

    @Override
    public void updateAstroPortraitShutterAreaLayout(LayoutState state) {
        // The base version runs first. Only margins are cleared here, not constraints.
        super.updateAstroPortraitShutterAreaLayout(state);

        LayoutParams lp = (LayoutParams) mViewBinding.overlay.getLayoutParams();
        LayoutUtil.clearMargins(lp);
        // Tablet-capable types give the overlay a fixed size, centred on bottomGuideline by tying
        // both its top and bottom to it. Horizontally it is centred on the start or the end
        // guideline in the same way, depending on whether rotation is required.
        if (state.getType().isTabletLayoutSupported()) {
            lp.width = mResources.getDimensionPixelSize(2131166346);
            lp.height = mResources.getDimensionPixelSize(2131166340);
            lp.matchConstraintMaxHeight = mResources.getDimensionPixelSize(2131166340);
            LayoutUtil.connectVerticalChain(lp,
                    mViewBinding.guideBinding.bottomGuideline.getId(),
                    mViewBinding.guideBinding.bottomGuideline.getId());
            if (FoldUtil.isRotationRequired(mContext)) {
                LayoutUtil.connectHorizontalChain(lp,
                        mViewBinding.guideBinding.startGuideline.getId(),
                        mViewBinding.guideBinding.startGuideline.getId());
            } else {
                LayoutUtil.connectHorizontalChain(lp,
                        mViewBinding.guideBinding.endGuideline.getId(),
                        mViewBinding.guideBinding.endGuideline.getId());
            }
        } else {
            // Other types use 0 (MATCH_CONSTRAINT), so the overlay fills the space between its
            // anchors, with its height capped by matchConstraintMaxHeight.
            lp.width = 0;
            lp.height = 0;
            lp.matchConstraintMaxHeight = mResources.getDimensionPixelSize(2131166348);
            LayoutUtil.connectHorizontalChain(lp,
                    mViewBinding.guideBinding.startGuideline.getId(),
                    mViewBinding.guideBinding.endGuideline.getId());
            // The second vertical argument is 0, the value of ConstraintSet.PARENT_ID, so the
            // overlay spans from guidelineTop toward the parent.
            LayoutUtil.connectVerticalChain(lp,
                    mViewBinding.guidelineTop.getId(),
                    0);
        }
        mViewBinding.overlay.setLayoutParams(lp);
    }
}
