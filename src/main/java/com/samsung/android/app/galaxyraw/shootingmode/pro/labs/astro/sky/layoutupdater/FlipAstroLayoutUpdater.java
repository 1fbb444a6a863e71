/*
 * Places the astro brightness toast, menu, sky-guide button, shutter area and capture timer in a
 * ConstraintLayout for each LayoutState, overriding the empty hooks of the base astro updater. The
 * toast and menu hooks clear old constraints, margins and translations, then rebuild them for
 * PHONE or FLEX_HORIZONTAL from dimension resources. The rebuild depends on orientation, preview
 * position and whether the menu is visible. Two suppliers given at construction are read at update
 * time, and both views are rotated to the device orientation. The toast hook reads the menu's
 * visibility and writes the menu's Y translation, so the order in which the hooks run changes the
 * result.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky.layoutupdater;

import app.databinding.AstroSkyBindingBase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public class FlipAstroLayoutUpdater extends AbstractAstroLayoutUpdater {
    /**
     * A flag read only in the FLEX_HORIZONTAL portrait branch of the toast layout, where it helps
     * choose the bottom margin.
     */
    private final BooleanSupplier mTranslationSupplierY;
    /**
     * Read once per updateAstroMenuLayout call. Its value, negated for some orientations, becomes
     * the menu's horizontal translation; no other hook reads it.
     */
    private final Supplier<Float> mTranslationSupplierX;

    public FlipAstroLayoutUpdater(Context context, AstroSkyBindingBase viewBinding, Supplier<Float> supplier, BooleanSupplier
            booleanSupplier) {
        super(context, viewBinding);
        this.mTranslationSupplierX = supplier;
        this.mTranslationSupplierY = booleanSupplier;
    }

    @Override
    public void updateAstroBrightnessToastLayout(LayoutState layoutState) {
        super.updateAstroBrightnessToastLayout(layoutState);
        // Sizes come from the last measure pass, read before anything here changes. They feed the
        // (width - height) / 2 offsets below.
        int measuredWidth = mViewBinding.astroBrightnessToast.getMeasuredWidth();
        int measuredHeight = mViewBinding.astroBrightnessToast.getMeasuredHeight();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.astroBrightnessToast.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        mViewBinding.astroBrightnessToast.setTranslationX(0.0f);
        mViewBinding.astroBrightnessToast.setTranslationY(0.0f);
        // Used only in FLEX_HORIZONTAL landscape with the preview lower, as a downward shift equal
        // to the one updateAstroMenuLayout gives the menu in that case.
        float dimensionPixelSize = (float) mContext.getResources().getDimensionPixelSize(2131166516);
        // Each PHONE branch ends with break, so PHONE never falls into FLEX_HORIZONTAL. Any other
        // type skips placement, keeps the cleared constraints and zero margins, and gets only the
        // rotation below.
        switch (layoutState.getType()) {
            case PHONE:
                if (FoldUtil.isPortrait(mContext)) {
                    // Arguments 0 and -1 match ConstraintLayout's PARENT_ID and UNSET, so this
                    // centres the toast between both parent edges. With 4 and 3 matching
                    // ConstraintSet's BOTTOM and TOP, the next line hangs the toast's bottom on
                    // bottomGuide's top.
                    LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
                    LayoutUtil.connectConstraint(layoutParams, 4, mViewBinding.bottomGuide.getId(), 3);
                    // This moves the menu, not the toast. updateAstroMenuLayout resets and re-sets
                    // the same property, so whichever hook runs last decides the menu's Y offset.
                    mViewBinding.astroMenuLayout.setTranslationY((float) (-mContext.getResources().getDimensionPixelSize(2131166494)));
                    // With the menu shown, the bottom margin is one
                    // dimension plus twice another; otherwise a single smaller dimension is used.
                    if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                        layoutParams.bottomMargin = ((int) mContext.getResources().getDimension(2131166356)) + (((int) mContext.getResources().getDimension(2131166467)) * 2);
                        break;
                    } else {
                        layoutParams.bottomMargin = (int) mContext.getResources().getDimension(2131165279);
                        break;
                    }
                } else if (FoldUtil.isLandscapeReverse(mContext)) {
                    // The end margin is picked by menu visibility. The toast is tied to the parent
                    // end only and centred between the top and bottom guides.
                    if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                        layoutParams.setMarginEnd((int) mContext.getResources().getDimension(2131165286));
                    } else {
                        layoutParams.setMarginEnd((int) mContext.getResources().getDimension(2131165280));
                    }
                    LayoutUtil.connectHorizontalChain(layoutParams, -1, 0);
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.topGuide.getId(), mViewBinding.bottomGuide.getId());
                    // When the rotation set below is a quarter turn about the centre, the view
                    // shows a box h wide in place of w, with each edge pulled in by (w - h) / 2.
                    // Shifting by that amount puts the turned edge back on the end constraint; for
                    // example, w 300 and h 100 give 100 px.
                    mViewBinding.astroBrightnessToast.setTranslationX((measuredWidth - measuredHeight) / 2.0f);
                    break;
                } else {
                    if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                        layoutParams.setMarginStart((int) mContext.getResources().getDimension(2131165286));
                    } else {
                        layoutParams.setMarginStart((int) mContext.getResources().getDimension(2131165280));
                    }
                    LayoutUtil.connectHorizontalChain(layoutParams, 0, -1);
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.topGuide.getId(), mViewBinding.bottomGuide.getId());
                    // Mirror of the shift above for a toast hung on the start edge, so the shift
                    // is negative: w 300 and h 100 give -100 px.
                    mViewBinding.astroBrightnessToast.setTranslationX((measuredWidth - measuredHeight) / -2.0f);
                    break;
                }
            case FLEX_HORIZONTAL:
                if (FoldUtil.isPortrait(mContext)) {
                    // The toast is centred horizontally, with its bottom tied to the key-screen
                    // centre guideline.
                    LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
                    LayoutUtil.connectVerticalChain(layoutParams, -1, mViewBinding.keyScreenGuideline.centerHorizontalGuideline.getId());
                    // The menu-dependent margins apply when the flag is false or the preview sits
                    // at the top. Only a true flag with the preview lower gives the fixed third
                    // margin.
                    if (!this.mTranslationSupplierY.getAsBoolean() || layoutState.isPreviewPositionTop()) {
                        if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                            layoutParams.bottomMargin = (int) mContext.getResources().getDimension(2131165277);
                        } else {
                            layoutParams.bottomMargin = (int) mContext.getResources().getDimension(2131165316);
                        }
                    } else {
                        layoutParams.bottomMargin = (int) mContext.getResources().getDimension(2131165318);
                    }
                } else if (FoldUtil.isLandscapeReverse(mContext)) {
                    // Base end margin picked by menu visibility. It may be reduced below before it
                    // is applied at the end of this branch.
                    int dimension = mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE ? (int) mContext.getResources().getDimension(2131165272) : (int) mContext.getResources().getDimension(2131165281);
                    LayoutUtil.connectHorizontalChain(layoutParams, -1, 0);
                    if (layoutState.isPreviewPositionTop()) {
                        LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuideline.guidelineTop.getId(), mViewBinding.previewGuideline.guidelineBottom.getId());
                    } else {
                        // With the preview lower, the toast sits above the preview top guideline.
                        // The margin shrinks by one step of the same dimension when the menu shows
                        // and by two when it is hidden: with step s, that is base - s or base -
                        // 2s.
                        dimension -= mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE ? (int) mContext.getResources().getDimension(2131165273) : ((int) mContext.getResources().getDimension(2131165273)) * 2;
                        LayoutUtil.connectVerticalChain(layoutParams, 0, mViewBinding.previewGuideline.guidelineTop.getId());
                        mViewBinding.astroBrightnessToast.setTranslationY(dimensionPixelSize);
                    }
                    mViewBinding.astroBrightnessToast.setTranslationX((measuredWidth - measuredHeight) / 2.0f);
                    layoutParams.setMarginEnd(dimension);
                } else {
                    // Mirror of the landscape-reverse branch for the start edge, with the same
                    // base margins, reduction and downward shift.
                    int dimension2 = mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE ? (int) mContext.getResources().getDimension(2131165272) : (int) mContext.getResources().getDimension(2131165281);
                    LayoutUtil.connectHorizontalChain(layoutParams, 0, -1);
                    if (layoutState.isPreviewPositionTop()) {
                        LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuideline.guidelineTop.getId(), mViewBinding.previewGuideline.guidelineBottom.getId());
                    } else {
                        dimension2 -= mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE ? mContext.getResources().getDimensionPixelSize(2131165273) : mContext.getResources().getDimensionPixelSize(2131165273) * 2;
                        LayoutUtil.connectVerticalChain(layoutParams, 0, mViewBinding.previewGuideline.guidelineTop.getId());
                        mViewBinding.astroBrightnessToast.setTranslationY(dimensionPixelSize);
                    }
                    mViewBinding.astroBrightnessToast.setTranslationX((measuredWidth - measuredHeight) / -2.0f);
                    layoutParams.setMarginStart(dimension2);
                }
                break;
            default:
                break;
        }
        // Runs for every layout type, including those the switch ignores, so the toast always
        // turns to the device orientation in degrees.
        mViewBinding.astroBrightnessToast.setRotation((float) Util.getDeviceOrientation(mContext));
        // Writing the params back makes the view pick up the edited constraints and request a new
        // layout.
        mViewBinding.astroBrightnessToast.setLayoutParams(layoutParams);
    }

    @Override
    public void updateAstroCaptureTimerConstraints(LayoutState layoutState) {
        super.updateAstroCaptureTimerConstraints(layoutState);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.astroCaptureTimer.getLayoutParams();
        LayoutUtil.clearMargins(layoutParams);
        layoutParams.setMarginsRelative(0, 0, 0, mContext.getResources().getDimensionPixelSize(2131166450));
        mViewBinding.astroCaptureTimer.setLayoutParams(layoutParams);
    }

    @Override
    public void updateAstroMenuLayout(LayoutState layoutState) {
        super.updateAstroMenuLayout(layoutState);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.astroMenuLayout.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        mViewBinding.astroMenuLayout.setTranslationY(0.0f);
        mViewBinding.astroMenuLayout.setTranslationX(0.0f);
        layoutParams.width = mContext.getResources().getDimensionPixelSize(2131166369);
        layoutParams.height = mContext.getResources().getDimensionPixelSize(2131166356);
        LayoutUtil.connectHorizontalChain(layoutParams, 0, 0);
        // Read once and applied as is or negated. In the PHONE landscape branch, for example, a
        // supplied 40 becomes -40 at orientation 90 and 40 at any other orientation.
        float floatValue = this.mTranslationSupplierX.get().floatValue();
        float dimensionPixelSize = (float) mContext.getResources().getDimensionPixelSize(2131166516);
        switch (layoutState.getType()) {
            case PHONE:
                if (FoldUtil.isPortrait(mContext)) {
                    // In PHONE portrait, the menu's bottom is tied to the top of the preview
                    // bottom guideline, then lifted by a dimension. This replaces any Y offset the
                    // toast hook set earlier.
                    LayoutUtil.connectConstraint(layoutParams, 4, mViewBinding.previewGuideline.guidelineBottom.getId(), 3);
                    mViewBinding.astroMenuLayout.setTranslationY((float) (-mContext.getResources().getDimensionPixelSize(2131166467)));
                    break;
                } else {
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuideline.guidelineTop.getId(), mViewBinding.previewGuideline.guidelineBottom.getId());
                    // Only exactly 90 flips the sign; 0, 180 and 270 all use the supplied value.
                    if (Util.getDeviceOrientation(mContext) != 90) {
                        mViewBinding.astroMenuLayout.setTranslationX(floatValue);
                        break;
                    } else {
                        mViewBinding.astroMenuLayout.setTranslationX(-floatValue);
                        break;
                    }
                }
            case FLEX_HORIZONTAL:
                // Landscape splits on preview position; portrait, in the else branch, uses a
                // different width.
                if (!FoldUtil.isPortrait(mContext)) {
                    if (!FoldUtil.isPortrait(mContext) && layoutState.isPreviewPositionTop()) {
                        LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuideline.guidelineTop.getId(), mViewBinding.previewGuideline.guidelineBottom.getId());
                        if (Util.getDeviceOrientation(mContext) != 90) {
                            layoutParams.setMarginStart(mContext.getResources().getDimensionPixelSize(2131165280));
                            mViewBinding.astroMenuLayout.setTranslationX(floatValue);
                            break;
                        } else {
                            layoutParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(2131165280));
                            mViewBinding.astroMenuLayout.setTranslationX(-floatValue);
                            break;
                        }
                    } else if (!FoldUtil.isPortrait(mContext) && !layoutState.isPreviewPositionTop()) {
                        int dimension = (int) mContext.getResources().getDimension(2131165271);
                        LayoutUtil.connectVerticalChain(layoutParams, 0, mViewBinding.previewGuideline.guidelineTop.getId());
                        // This branch picks the side with isLandscapeForward rather than the
                        // 90-degree check: forward takes the end margin and the negated offset.
                        if (FoldUtil.isLandscapeForward(mContext)) {
                            layoutParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(2131165280) + dimension);
                            mViewBinding.astroMenuLayout.setTranslationX(-floatValue);
                        } else {
                            layoutParams.setMarginStart(mContext.getResources().getDimensionPixelSize(2131165280) + dimension);
                            mViewBinding.astroMenuLayout.setTranslationX(floatValue);
                        }
                        mViewBinding.astroMenuLayout.setTranslationY(dimensionPixelSize);
                        break;
                    }
                } else {
                    layoutParams.width = mContext.getResources().getDimensionPixelSize(2131166370);
                    // The bottom ties to the preview bottom guideline when the preview is at the
                    // top and to the preview top guideline otherwise, then a bottom margin lifts
                    // it.
                    if (layoutState.isPreviewPositionTop()) {
                        LayoutUtil.connectVerticalChain(layoutParams, -1, mViewBinding.previewGuideline.guidelineBottom.getId());
                    } else {
                        LayoutUtil.connectVerticalChain(layoutParams, -1, mViewBinding.previewGuideline.guidelineTop.getId());
                    }
                    layoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131166467);
                    break;
                }
                break;
        }
        // Applied after the switch for every layout type, so the menu turns with the device
        // orientation as the toast does.
        mViewBinding.astroMenuLayout.setRotation((float) Util.getDeviceOrientation(mContext));
        mViewBinding.astroMenuLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void updateAstroShutterAreaLayout(LayoutState layoutState) {
        super.updateAstroShutterAreaLayout(layoutState);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.astroShutterArea.getLayoutParams();
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.clearAllConstraints(layoutParams);
        layoutParams.width = 0;
        layoutParams.height = 0;
        layoutParams.matchConstraintMaxHeight = mResources.getDimensionPixelSize(2131166348);
        LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
        LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.shutterAreaTopGuide.getId(), 0);
        mViewBinding.astroShutterArea.setLayoutParams(layoutParams);
    }

    @Override
    public void updateAstroSkyGuideButton(LayoutState layoutState) {
        super.updateAstroSkyGuideButton(layoutState);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.skyGuideButtonLayout.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = mViewBinding.skyGuideButton.getLayoutParams();
        int dimensionPixelSize = mContext.getResources().getDimensionPixelSize(2131165348);
        layoutParams.width = dimensionPixelSize;
        layoutParams.height = dimensionPixelSize;
        layoutParams2.width = dimensionPixelSize;
        layoutParams2.height = dimensionPixelSize;
        LayoutUtil.connectHorizontalChain(layoutParams, 0, -1);
        layoutParams.setMarginStart(mContext.getResources().getDimensionPixelSize(2131167877));
        // PHONE puts the wrapper above bottomGuide with a fixed bottom margin. FLEX_HORIZONTAL
        // puts it below the centre guideline, with the top margin picked by preview position.
        switch (layoutState.getType()) {
            case PHONE:
                LayoutUtil.connectVerticalChain(layoutParams, -1, mViewBinding.bottomGuide.getId());
                layoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131167882);
                break;
            case FLEX_HORIZONTAL:
                LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.keyScreenGuideline.centerHorizontalGuideline.getId(), -1);
                if (layoutState.isPreviewPositionTop()) {
                    layoutParams.topMargin = (int) mContext.getResources().getDimension(2131167890);
                } else {
                    layoutParams.topMargin = (int) mContext.getResources().getDimension(2131167891);
                }
                break;
        }
        mViewBinding.skyGuideButtonLayout.setLayoutParams(layoutParams);
        mViewBinding.skyGuideButton.setLayoutParams(layoutParams2);
    }
}
