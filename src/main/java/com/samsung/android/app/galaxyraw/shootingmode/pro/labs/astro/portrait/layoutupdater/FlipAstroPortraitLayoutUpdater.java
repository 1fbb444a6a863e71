/*
 * Positions the astro portrait overlay views of a ConstraintLayout for PHONE and FLEX_HORIZONTAL
 * layout states: the brightness toast root, the output-quality toast container, the menu panel,
 * the timer hint and the shutter overlay. Each handler takes the view's
 * ConstraintLayout.LayoutParams, clears its constraints and margins and resets its translation. It
 * then reconnects the view to guidelines or the parent by state type, portrait or landscape, and
 * device orientation, and writes the params back. The toast, container and panel are rotated to
 * the device orientation, and their translations make up for the gap that rotation leaves between
 * measured width and height. Two injected suppliers give the panel's horizontal shift and a flag
 * that picks one brightness toast margin; both are read on each call.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.layoutupdater;

import app.databinding.AstroPortraitBinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public class FlipAstroPortraitLayoutUpdater extends AbstractAstroPortraitLayoutUpdater {
    /**
     * This is read on every menu update, so the panel's horizontal shift follows whatever the
     * caller reports at that moment; its sign is flipped per orientation.
     */
    private final Supplier<Float> mTranslationSupplierX;
    /**
     * Only the brightness toast in flex-horizontal portrait uses this: when it is true and the
     * preview is not at the top, a fixed bottom margin replaces the margin chosen by panel
     * visibility.
     */
    private final BooleanSupplier mTranslationSupplierY;

    public FlipAstroPortraitLayoutUpdater(Context context, AstroPortraitBinding astroPortraitBinding, Supplier<Float> translationSupplierX,
                                          BooleanSupplier translationSupplierY) {
        super(context, astroPortraitBinding);

        mTranslationSupplierX = translationSupplierX;
        mTranslationSupplierY = translationSupplierY;
    }

    @Override
    public void updateAstroBrightnessToastLayout(LayoutState state) {
        super.updateAstroBrightnessToastLayout(state);

        // Measured sizes come from the previous layout pass, so the toast must already have been
        // measured for the (width - height) / 2 offsets in the helpers to mean anything.
        final int width = mViewBinding.root.getMeasuredWidth();
        final int height = mViewBinding.root.getMeasuredHeight();
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.root.getLayoutParams();


        // Clearing everything first gives each branch a blank start. A state type other than PHONE
        // or FLEX_HORIZONTAL ends with no constraints, no margins and zero translation, but it
        // still gets the rotation.
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        mViewBinding.root.setTranslationX(0f);
        mViewBinding.root.setTranslationY(0f);


        // Only the flex-horizontal landscape branch with the preview away from the top uses this
        // value, as a vertical translation.
        final float brightnessToastPadding = mContext.getResources()
                .getDimensionPixelSize(2131166516);

        switch (state.getType()) {
            case PHONE -> updateAstroBrightnessToastLayoutForPhone(layoutParams, width, height);
            case FLEX_HORIZONTAL -> updateAstroBrightnessToastLayoutForFlexHorizontal(layoutParams, width, height, state,
                    brightnessToastPadding);
        }


        // Rotation is applied after positioning. It swaps the visual width and height, and the
        // (width - height) / 2 translations in the helpers compensate for that swap.
        mViewBinding.root.setRotation(Util.getDeviceOrientation(mContext));
        mViewBinding.root.setLayoutParams(layoutParams);
    }

    @Override
    public void updateAstroPortraitOutputQualityToastLayout(LayoutState state) {
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.container.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        mViewBinding.container.setTranslationY(0);
        mViewBinding.container.setTranslationX(0);


        int bottomMargin;
        int translationX;

        // Only the source of the margin differs between state types. The same value also reduces
        // the sideways shift below.
        if (state.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            bottomMargin = (int) mContext.getResources().getDimension(2131166639);
        } else {
            bottomMargin = (int) mContext.getResources().getDimension(2131165323);
        }

        // The toast is rotated, so its offset depends on the difference between its measured sides
        final int viewWidth = mViewBinding.container.getMeasuredWidth();
        final int viewHeight = mViewBinding.container.getMeasuredHeight();
        // Example: a 400 x 100 container with a 20 px margin gives (400 - 100) / 2 - 20 = 130 px
        // of shift for the rotated toast.
        translationX = (viewWidth - viewHeight) / 2 - bottomMargin;


        // Orientation 0 is treated as upright. The other values decide which side the rotated
        // toast is pushed toward.
        final int deviceOrientation = Util.getDeviceOrientation(mContext);
        switch (state.getType()) {
            case PHONE -> {
                LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);

                // When the phone is upright, the toast sits on the bottom guideline with a plain
                // bottom margin and no sideways shift, so the computed translationX goes unused.
                if (deviceOrientation == 0) {
                    LayoutUtil.connectVerticalChain(layoutParams, -1,
                            mViewBinding.sideBinding.guidelineBottom.getId());
                    layoutParams.bottomMargin = mResources.getDimensionPixelSize(2131165323);
                } else {
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.sideBinding.guidelineTop.getId(),
                            mViewBinding.sideBinding.guidelineBottom.getId());
                    // An orientation of 90 takes the negative offset, and any other non-zero
                    // orientation takes the positive one, so the two landscape directions push the
                    // toast toward opposite sides.
                    if (deviceOrientation == 90) {
                        mViewBinding.container.setTranslationX(-translationX);
                    } else {
                        mViewBinding.container.setTranslationX(translationX);
                    }
                }
            }

            case FLEX_HORIZONTAL -> {
                LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
                if (deviceOrientation == 0) {
                    LayoutUtil.connectVerticalChain(layoutParams, -1,
                            mViewBinding.guideBinding.bottomGuideline.getId());
                    layoutParams.bottomMargin = mResources.getDimensionPixelSize(2131165323);
                } else if (deviceOrientation == -90) {
                    LayoutUtil.connectVerticalChain(layoutParams, ConstraintSet.PARENT_ID,
                            mViewBinding.guideBinding.bottomGuideline.getId());
                    mViewBinding.container.setTranslationX(translationX);
                } else {
                    LayoutUtil.connectVerticalChain(layoutParams, ConstraintSet.PARENT_ID,
                            mViewBinding.guideBinding.bottomGuideline.getId());
                    mViewBinding.container.setTranslationX(-translationX);
                }
            }
        }

        // Rotation is set last for every type, including types that match no case.
        mViewBinding.container.setRotation(deviceOrientation);
        mViewBinding.container.setLayoutParams(layoutParams);
    }

    @Override
    public void updateAstroPortraitCaptureTimerConstraints(LayoutState state) {
        super.updateAstroPortraitCaptureTimerConstraints(state);

        // The hint only gets a bottom margin. The state type is not consulted, so every layout
        // uses the same spacing.
        final ViewGroup.MarginLayoutParams hintLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.hint.getLayoutParams();
        LayoutUtil.clearMargins(hintLayoutParams);

        // setMarginsRelative takes start, top, end, bottom, so only the bottom margin is non-zero.
        hintLayoutParams.setMarginsRelative(0, 0, 0, mContext.getResources().getDimensionPixelSize(2131166450));

        mViewBinding.hint.setLayoutParams(hintLayoutParams);
    }

    @Override
    public void updateAstroPortraitMenuLayout(LayoutState state) {
        super.updateAstroPortraitMenuLayout(state);

        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.panel.getLayoutParams();

        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        mViewBinding.panel.setTranslationY(0f);
        mViewBinding.panel.setTranslationX(0f);

        // The panel size comes from fixed dimensions. The flex-horizontal portrait branch replaces
        // the width when the preview is at the top.
        layoutParams.width = mContext.getResources().getDimensionPixelSize(2131166369);
        layoutParams.height = mContext.getResources().getDimensionPixelSize(2131166357);


        // translationX comes from the supplier and translationY from a dimension. translationY is
        // applied only in flex-horizontal landscape with the preview away from the top.
        float translationX = mTranslationSupplierX.get();
        float translationY = mContext.getResources().getDimensionPixelSize(2131166516);

        switch (state.getType()) {
            case PHONE -> {
                LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectVerticalChain(layoutParams, -1, mViewBinding.guideline.getId());
                    // Phone portrait lifts the panel above the guideline by a fixed amount. The
                    // phone brightness helper writes the same value to the panel, so the order of
                    // the two calls does not change it.
                    mViewBinding.panel.setTranslationY(-mContext.getResources().getDimensionPixelSize(2131166494));
                } else {
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.sideBinding.guidelineTop.getId(),
                            mViewBinding.sideBinding.guidelineBottom.getId());
                    // In landscape, 90 gets the negated supplier value and other orientations get
                    // the value as given.
                    if (Util.getDeviceOrientation(mContext) == 90) {
                        mViewBinding.panel.setTranslationX(-translationX);
                    } else {
                        mViewBinding.panel.setTranslationX(translationX);
                    }
                }
            }

            case FLEX_HORIZONTAL -> {
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
                    // With the preview at the top, the panel takes a different width and is
                    // anchored to the lower side guideline; otherwise it is anchored to the upper
                    // one. Both cases get the same bottom margin.
                    if (state.isPreviewPositionTop()) {
                        layoutParams.width = mContext.getResources().getDimensionPixelSize(2131166370);
                        LayoutUtil.connectVerticalChain(layoutParams, -1,
                                mViewBinding.sideBinding.guidelineBottom.getId());
                    } else {
                        LayoutUtil.connectVerticalChain(layoutParams, -1,
                                mViewBinding.sideBinding.guidelineTop.getId());
                    }
                    layoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131166467);
                } else {
                    LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
                    // This starts from one base margin. With the preview away from the top, a
                    // second dimension is added, e.g. 24 + 16 = 40 px.
                    int horizontalMargin = mContext.getResources().getDimensionPixelSize(2131165280);
                    if (state.isPreviewPositionTop()) {
                        LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.sideBinding.guidelineTop.getId(),
                                mViewBinding.sideBinding.guidelineBottom.getId());
                    } else {
                        horizontalMargin += (int) mContext.getResources().getDimension(2131165271);
                        LayoutUtil.connectVerticalChain(layoutParams,
                                ConstraintSet.PARENT_ID, mViewBinding.sideBinding.guidelineTop.getId());
                        mViewBinding.panel.setTranslationY(translationY);
                    }

                    // Landscape-forward puts the margin on the end side and negates the supplier
                    // shift. Any other landscape puts it on the start side and keeps the shift as
                    // given.
                    if (FoldUtil.isLandscapeForward(mContext)) {
                        layoutParams.setMarginEnd(horizontalMargin);
                        mViewBinding.panel.setTranslationX(-translationX);
                    } else {
                        layoutParams.setMarginStart(horizontalMargin);
                        mViewBinding.panel.setTranslationX(translationX);
                    }
                }
            }
        }

        // Applied last, so the rotation matches the orientation that chose the translation sign.
        mViewBinding.panel.setRotation(Util.getDeviceOrientation(mContext));
        mViewBinding.panel.setLayoutParams(layoutParams);
    }

    @Override
    public void updateAstroPortraitShutterAreaLayout(LayoutState state) {
        super.updateAstroPortraitShutterAreaLayout(state);

        // Unlike the other handlers, this one gives the overlay no rotation or translation, only
        // constraints.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.overlay.getLayoutParams();

        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.clearAllConstraints(layoutParams);

        // A size of zero means MATCH_CONSTRAINT in ConstraintLayout. The overlay therefore
        // stretches between the start and end guidelines and from the top guideline to the parent,
        // with its height capped by matchConstraintMaxHeight.
        layoutParams.width = 0;
        layoutParams.height = 0;
        layoutParams.matchConstraintMaxHeight = mResources
                .getDimensionPixelSize(2131166348);

        LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.guideBinding.startGuideline.getId(), mViewBinding.guideBinding.endGuideline.getId());
        LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.guidelineTop.getId(), ConstraintSet.PARENT_ID);

        mViewBinding.overlay.setLayoutParams(layoutParams);
    }

    /**
     * In portrait the toast is centred and anchored to the guideline. In landscape it hugs one
     * side between the two guidelines. Each margin depends on whether the panel is visible, so the
     * panel's visibility must be settled before this runs.
     */
    private void updateAstroBrightnessToastLayoutForPhone(ConstraintLayout.LayoutParams layoutParams,
                                                          int width, int height) {
        if (FoldUtil.isPortrait(mContext)) {
            LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
            LayoutUtil.connectConstraint(layoutParams, ConstraintSet.BOTTOM,
                    mViewBinding.guideline.getId(), ConstraintSet.TOP);
            // This writes the panel's translation, not the toast's. It is the same value the menu
            // updater uses in phone portrait.
            mViewBinding.panel.setTranslationY(-mContext.getResources().getDimensionPixelSize(2131166494));

            if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                layoutParams.bottomMargin = (int) mContext.getResources().getDimension(2131165362);
            } else {
                layoutParams.bottomMargin = (int) mContext.getResources().getDimension(2131165279);
            }
        } else if (FoldUtil.isLandscapeReverse(mContext)) {
            // Reverse landscape anchors the toast to the end side (0 equals the parent ID, -1
            // leaves the start side unset) and shifts it by +(width - height) / 2; e.g. a 300 x 80
            // toast shifts 110 px.
            if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                layoutParams.setMarginEnd((int) mContext.getResources().getDimension(2131165359));
            } else {
                layoutParams.setMarginEnd((int) mContext.getResources().getDimension(2131165280));
            }
            LayoutUtil.connectHorizontalChain(layoutParams, -1, 0);
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.guidelineBottom.getId(), mViewBinding.guideline.getId());
            mViewBinding.root.setTranslationX((width - height) / 2f);
        } else {
            // Every other non-portrait case mirrors the reverse branch: the start side is anchored
            // and the shift is negated, -110 px for the same 300 x 80 toast.
            if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                layoutParams.setMarginStart((int) mContext.getResources().getDimension(2131165359));
            } else {
                layoutParams.setMarginStart((int) mContext.getResources().getDimension(2131165280));
            }
            LayoutUtil.connectHorizontalChain(layoutParams, 0, -1);
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.guidelineBottom.getId(), mViewBinding.guideline.getId());
            mViewBinding.root.setTranslationX((width - height) / -2f);
        }
    }

    /**
     * Follows the same side and shift rules as the phone helper, but the anchors and margins also
     * depend on whether the preview sits at the top.
     */
    private void updateAstroBrightnessToastLayoutForFlexHorizontal(ConstraintLayout.LayoutParams layoutParams,
                                                                   int width, int height,
                                                                   LayoutState state, float brightnessToastPadding) {
        if (FoldUtil.isPortrait(mContext)) {
            LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
            LayoutUtil.connectVerticalChain(layoutParams, -1,
                    mViewBinding.guideBinding.bottomGuideline.getId());

            // The supplier flag decides only when the preview is not at the top. Otherwise the
            // margin follows the panel's visibility.
            if (mTranslationSupplierY.getAsBoolean() && !state.isPreviewPositionTop()) {
                layoutParams.bottomMargin = (int) mContext.getResources().getDimension(2131165318);
            } else {
                final int viewVisibility = mViewBinding.panel.getVisibility();
                layoutParams.bottomMargin = (int) mContext.getResources().getDimension(viewVisibility == View.VISIBLE ?
                        2131165317 :
                        2131165316);
            }
        } else {
            // With the preview at the top, the toast stays between the side guidelines and is
            // shifted sideways exactly as in the phone landscape cases.
            if (state.isPreviewPositionTop()) {
                LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.sideBinding.guidelineTop.getId(),
                        mViewBinding.sideBinding.guidelineBottom.getId());

                if (FoldUtil.isLandscapeReverse(mContext)) {
                    LayoutUtil.connectHorizontalChain(layoutParams, -1, 0);
                    mViewBinding.root.setTranslationX((width - height) / 2f);

                    if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                        layoutParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(2131165319));
                    } else {
                        layoutParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(2131165281));
                    }
                } else {
                    LayoutUtil.connectHorizontalChain(layoutParams, 0, -1);
                    mViewBinding.root.setTranslationX((width - height) / -2f);

                    if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                        layoutParams.setMarginStart(mContext.getResources().getDimensionPixelSize(2131165319));
                    } else {
                        layoutParams.setMarginStart(mContext.getResources().getDimensionPixelSize(2131165281));
                    }
                }
            } else {
                // With the preview away from the top, the margins are reduced by one dimension,
                // subtracted once for the panel margin and twice for the no-panel margin; e.g. 120
                // - 10 = 110 and 80 - 2 * 10 = 60.
                final int horizontalMargin = mContext.getResources().getDimensionPixelSize(2131165319)
                        - mContext.getResources().getDimensionPixelSize(2131165273);
                final int horizontalMarginWithoutPanel = mContext.getResources().getDimensionPixelSize(2131165281)
                        - mContext.getResources().getDimensionPixelSize(2131165273) * 2;

                LayoutUtil.connectVerticalChain(layoutParams, ConstraintSet.PARENT_ID,
                        mViewBinding.sideBinding.guidelineTop.getId());

                if (FoldUtil.isLandscapeReverse(mContext)) {
                    LayoutUtil.connectHorizontalChain(layoutParams, -1, 0);
                    mViewBinding.root.setTranslationX((width - height) / 2f);
                    layoutParams.setMarginEnd(mViewBinding.panel.getVisibility() == View.VISIBLE ?
                            horizontalMargin : horizontalMarginWithoutPanel);
                } else {
                    LayoutUtil.connectHorizontalChain(layoutParams, 0, -1);
                    mViewBinding.root.setTranslationX((width - height) / -2f);
                    layoutParams.setMarginStart(mViewBinding.panel.getVisibility() == View.VISIBLE ?
                            horizontalMargin : horizontalMarginWithoutPanel);
                }

                // Only this branch moves the toast vertically. Every other path keeps the zero
                // translationY set by the caller.
                mViewBinding.root.setTranslationY(brightnessToastPadding);
            }
        }
    }
}
