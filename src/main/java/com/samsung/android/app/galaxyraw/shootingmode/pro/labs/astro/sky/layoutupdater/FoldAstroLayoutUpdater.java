/*
 * Positions the astro sky-mode overlay views (brightness toast, capture timer, menu, shutter area
 * and sky-guide button) inside a ConstraintLayout for each LayoutState type and device
 * orientation. Each update method calls the superclass version first, then takes the view's
 * ConstraintLayout.LayoutParams, clears what it will rewrite, reconnects the view to parent,
 * guideline or sibling ids and writes the params back with setLayoutParams. Sizes and margins come
 * from dimension resources, while two suppliers given at construction add runtime input: a float
 * offset for the landscape phone menu and a boolean that picks alternate bottom margins. The
 * capture timer is constrained to the shutter area's id, so where it lands follows where the
 * shutter area is placed.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky.layoutupdater;

import app.databinding.AstroSkyBindingBase;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public class FoldAstroLayoutUpdater extends AbstractAstroLayoutUpdater {
    /**
     * Read on each menu update in landscape PHONE layout and applied as translationX, with its
     * sign flipped when the device orientation is 90.
     */
    private final Supplier<Float> mTranslationSupplierX;
    /**
     * Queried only by the brightness toast update (TABLET, landscape CAPTURE_VIEW, and
     * FLEX_VERTICAL landscape with the preview not on top) to choose between two bottom margin
     * dimensions.
     */
    private final BooleanSupplier mTranslationSupplierY;

    /**
     * The suppliers are stored, not evaluated, so each update call reads their current values.
     */
    public FoldAstroLayoutUpdater(Context context, AstroSkyBindingBase viewBinding, Supplier<Float> supplierX, BooleanSupplier mainMenuContainerOffsetYSupplier) {
        super(context, viewBinding);
        mTranslationSupplierX = supplierX;
        mTranslationSupplierY = mainMenuContainerOffsetYSupplier;
    }

    @Override
    public void updateAstroBrightnessToastLayout(LayoutState layoutState) {
        // The base update runs first; the params, translation and text size set below then replace
        // whatever it set for the same view.
        super.updateAstroBrightnessToastLayout(layoutState);

        // Every listed case reassigns both width and height, so these measured sizes are used only
        // for a layout type the switch does not match.
        int width = mViewBinding.astroBrightnessToast.getMeasuredWidth();
        int height = mViewBinding.astroBrightnessToast.getMeasuredHeight();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.astroBrightnessToast.getLayoutParams();
        // Constraints, margins and translation are reset on every call so anchors or offsets from
        // a previous orientation or layout type do not carry over.
        LayoutUtil.clearAllConstraints(params);
        LayoutUtil.clearMargins(params);
        mViewBinding.astroBrightnessToast.setTranslationX(0);
        mViewBinding.astroBrightnessToast.setTranslationY(0);
        // Default text size; only FLEX_VERTICAL in landscape with the preview not on top replaces
        // it.
        float textSize = mContext.getResources().getDimension(2131165300);

        switch (layoutState.getType()) {
            case PHONE:
                width = mContext.getResources().getDimensionPixelSize(2131165268);
                height = mContext.getResources().getDimensionPixelSize(2131165267);
                if (FoldUtil.isPortrait(mContext)) {
                    // Portrait phone: centred horizontally in the parent, with its bottom tied to
                    // the top of bottomGuide and lifted by the bottom margin below.
                    LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                    LayoutUtil.connectConstraint(params, ConstraintLayout.LayoutParams.BOTTOM, mViewBinding.bottomGuide.getId(), ConstraintLayout.LayoutParams.TOP);
                    if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                        int portraitMenuHeight = (int) mContext.getResources().getDimension(2131166356);
                        int bottomMargin = (int) mContext.getResources().getDimension(2131166467);
                        // The toast is raised above the menu: for example a 100 px menu height and
                        // a 20 px margin give 100 + 20 * 2 = 140 px.
                        params.bottomMargin = portraitMenuHeight + bottomMargin * 2;
                    } else {
                        params.bottomMargin = (int) mContext.getResources().getDimension(2131165279);
                    }
                } else if (FoldUtil.isLandscapeReverse(mContext)) {
                    // Reverse landscape: the toast hangs on the end side of the parent, centred
                    // between topGuide and bottomGuide, with a larger end margin while the menu is
                    // visible.
                    if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                        params.setMarginEnd((int) mContext.getResources().getDimension(2131165286));

                    } else {
                        params.setMarginEnd((int) mContext.getResources().getDimension(2131165280));
                    }
                    LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.UNSET, ConstraintLayout.LayoutParams.PARENT_ID);
                    LayoutUtil.connectVerticalChain(params, mViewBinding.topGuide.getId(), mViewBinding.bottomGuide.getId());
                    // The view is rotated by the device orientation below, which turns its visual
                    // width into its height about the centre pivot; shifting by (width - height) /
                    // 2 moves the rotated edge back to the end margin, e.g. 300 x 100 px gives
                    // +100 px.
                    mViewBinding.astroBrightnessToast.setTranslationX((width - height) / 2f);
                } else {
                    // Other landscape: the mirror of the reverse case, hung on the start side with
                    // a start margin and shifted the opposite way.
                    if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                        params.setMarginStart((int) mContext.getResources().getDimension(2131165286));
                    } else {
                        params.setMarginStart((int) mContext.getResources().getDimension(2131165280));
                    }
                    LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.UNSET);
                    LayoutUtil.connectVerticalChain(params, mViewBinding.topGuide.getId(), mViewBinding.bottomGuide.getId());
                    mViewBinding.astroBrightnessToast.setTranslationX((width - height) / -2f);
                }
                // Rotation is set only in the PHONE case and follows Util.getDeviceOrientation,
                // which setRotation treats as degrees.
                mViewBinding.astroBrightnessToast.setRotation(Util.getDeviceOrientation(mContext));
                break;
            case TABLET:
                width = mContext.getResources().getDimensionPixelSize(2131165268);
                height = mContext.getResources().getDimensionPixelSize(2131165267);
                LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
                LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.UNSET, mViewBinding.keyScreenGuideline.bottomGuideline.getId());
                // When the menu is visible both arms use the same margin; the supplier only picks
                // between two margins for the menu-hidden case.
                if (mTranslationSupplierY.getAsBoolean()) {
                    if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                        params.bottomMargin = (int) mContext.getResources().getDimension(2131165274);
                    } else {
                        params.bottomMargin = (int) mContext.getResources().getDimension(2131165283);
                    }
                } else {
                    if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                        params.bottomMargin = (int) mContext.getResources().getDimension(2131165274);
                    } else {
                        params.bottomMargin = (int) mContext.getResources().getDimension(2131165282);
                    }
                }
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                width = mContext.getResources().getDimensionPixelSize(2131165268);
                height = mContext.getResources().getDimensionPixelSize(2131165267);
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuideline.guidelineStart.getId(), mViewBinding.previewGuideline.guidelineEnd.getId());
                LayoutUtil.connectVerticalChain(params, mViewBinding.previewGuideline.guidelineTop.getId(), ConstraintLayout.LayoutParams.UNSET);
                // Anchored under the preview's top guideline and pushed down by a top margin
                // instead of sitting above a bottom guide.
                params.topMargin = (int) mContext.getResources().getDimension(2131165289);
                break;
            case CAPTURE_VIEW:
                // CAPTURE_VIEW takes its width from a different dimension than the PHONE and
                // TABLET cases, while the height dimension stays the same.
                width = mContext.getResources().getDimensionPixelSize(2131166364);
                height = mContext.getResources().getDimensionPixelSize(2131165267);
                LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
                LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.UNSET, mViewBinding.bottomGuide.getId());
                // The alternate menu-hidden margin applies only when the supplier is true and the
                // device is also in landscape.
                if (mTranslationSupplierY.getAsBoolean() && FoldUtil.isLandscape(mContext)) {
                    if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                        params.bottomMargin = (int) mContext.getResources().getDimension(2131165274);
                    } else {
                        params.bottomMargin = (int) mContext.getResources().getDimension(2131165276);
                    }
                } else {
                    if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                        params.bottomMargin = (int) mContext.getResources().getDimension(2131165274);
                    } else {
                        params.bottomMargin = (int) mContext.getResources().getDimension(2131165275);
                    }
                }
                break;
            case FLEX_VERTICAL:
                width = mContext.getResources().getDimensionPixelSize(2131166366);
                height = mContext.getResources().getDimensionPixelSize(2131165267);
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
                    LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.UNSET, mViewBinding.bottomGuide.getId());
                    if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                        params.bottomMargin = (int) mContext.getResources().getDimension(2131165274);
                    } else {
                        params.bottomMargin = (int) mContext.getResources().getDimension(2131165275);
                    }
                } else {
                    // Landscape flex layout: with the preview on top the toast sits under
                    // topGuide; otherwise it spans the width above the centre horizontal guideline
                    // with its own height and text size.
                    if (layoutState.isPreviewPositionTop()) {
                        // Constraints were already cleared at the start of the method; this clears
                        // them again before reconnecting.
                        LayoutUtil.clearAllConstraints(params);
                        LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                        LayoutUtil.connectVerticalChain(params, mViewBinding.topGuide.getId(), ConstraintLayout.LayoutParams.UNSET);
                        if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                            params.topMargin = mContext.getResources().getDimensionPixelSize(2131165302);
                        } else {
                            params.topMargin = mContext.getResources().getDimensionPixelSize(2131165303);
                        }
                    } else {
                        // A width of 0 is MATCH_CONSTRAINT in ConstraintLayout, so the toast
                        // stretches between the parent edges minus the equal start and end margins
                        // set below.
                        width = 0;
                        height = mContext.getResources().getDimensionPixelSize(2131166365);
                        textSize = mContext.getResources().getDimension(2131165301);
                        LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                        LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.UNSET, mViewBinding.keyScreenGuideline.centerHorizontalGuideline.getId());
                        if (mTranslationSupplierY.getAsBoolean()) {
                            params.bottomMargin = (int) mContext.getResources().getDimension(2131167861);
                        } else {
                            params.bottomMargin = (int) mContext.getResources().getDimension(2131165316);
                        }
                        int margin = mResources.getDimensionPixelSize(2131165285);
                        params.setMarginStart(margin);
                        params.setMarginEnd(margin);
                    }
                }
                break;
        }

        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        mViewBinding.brightnessToastText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Size is written after the switch so each case only has to choose values; the params
        // object must be passed back through setLayoutParams for the view to relayout.
        params.width = width;
        params.height = height;
        mViewBinding.astroBrightnessToast.setLayoutParams(params);
    }

    @Override
    public void updateAstroCaptureTimerConstraints(LayoutState layoutState) {
        super.updateAstroCaptureTimerConstraints(layoutState);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.astroCaptureTimer.getLayoutParams();
        // Every constraint below refers to the shutter area, so the timer is always placed
        // relative to that view.
        int verticalChainID = mViewBinding.astroShutterArea.getId();

        // All margins start at zero and setMarginsRelative writes all four, so margins from a
        // previous call are replaced and the top margin is always 0.
        int marginBottom = 0;
        int marginStart = 0;
        int marginEnd = 0;

        int dimenPortraitBottomMargin = mContext.getResources().getDimensionPixelSize(2131165350);
        // Tablet-capable types: the timer is vertically centred on the shutter area by tying both
        // vertical sides to it, and sits beside it horizontally.
        if (layoutState.getType().isTabletLayoutSupported()) {
            marginStart = mContext.getResources().getDimensionPixelSize(2131165351);
            LayoutUtil.connectVerticalChain(params, verticalChainID, verticalChainID);
            // When rotation is required the timer follows the shutter area's end edge with a start
            // margin; otherwise it precedes its start edge and the same gap moves to the end
            // margin, e.g. 24 px becomes marginEnd 24, marginStart 0.
            if(FoldUtil.isRotationRequired(mContext)) {
                LayoutUtil.clearConstraint(params, ConstraintLayout.LayoutParams.END);
                LayoutUtil.connectConstraint(params, ConstraintLayout.LayoutParams.START, verticalChainID, ConstraintLayout.LayoutParams.END);
            } else {
                LayoutUtil.clearConstraint(params, ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(params, ConstraintLayout.LayoutParams.END, verticalChainID, ConstraintLayout.LayoutParams.START);
                marginEnd = marginStart;
                marginStart = 0;
            }
        } else {
            // Other types: the timer's bottom is tied to the shutter area's top and it is centred
            // horizontally over it, separated by the bottom margin.
            LayoutUtil.clearConstraint(params, ConstraintLayout.LayoutParams.TOP);
            LayoutUtil.connectConstraint(params, ConstraintLayout.LayoutParams.BOTTOM, verticalChainID, ConstraintLayout.LayoutParams.TOP);
            LayoutUtil.connectHorizontalChain(params, verticalChainID, verticalChainID);
            marginBottom = dimenPortraitBottomMargin;

            // Landscape FLEX_VERTICAL replaces the default bottom gap with its own dimension.
            if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext)) {
                marginBottom = mContext.getResources().getDimensionPixelSize(2131165355);
            }
        }
        params.setMarginsRelative(marginStart, 0, marginEnd, marginBottom);
        mViewBinding.astroCaptureTimer.setLayoutParams(params);
    }

    @Override
    public void updateAstroMenuLayout(LayoutState layoutState) {
        super.updateAstroMenuLayout(layoutState);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.astroMenuLayout.getLayoutParams();
        // Full reset, including both translations, so values from a previous orientation or layout
        // type never remain.
        LayoutUtil.clearAllConstraints(params);
        LayoutUtil.clearMargins(params);
        mViewBinding.astroMenuLayout.setTranslationY(0f);
        mViewBinding.astroMenuLayout.setTranslationX(0f);

        // Default menu width; CAPTURE_VIEW and both FLEX_VERTICAL branches replace it.
        int menuWidth = mContext.getResources().getDimensionPixelSize(2131166369);
        switch (layoutState.getType()) {
            case PHONE:
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                    LayoutUtil.connectConstraint(params, ConstraintLayout.LayoutParams.BOTTOM, mViewBinding.bottomGuide.getId(), ConstraintLayout.LayoutParams.TOP);
                    // A negative translationY moves the menu up from its position just above
                    // bottomGuide.
                    mViewBinding.astroMenuLayout.setTranslationY(-mContext.getResources().getDimensionPixelSize(2131166494));
                } else {
                    // Landscape phone: the menu is centred inside the preview guidelines and then
                    // shifted sideways by the supplied offset, e.g. 40 px becomes -40 at
                    // orientation 90 and +40 otherwise.
                    float horizontalOffset = mTranslationSupplierX.get();
                    LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                    LayoutUtil.connectVerticalChain(params, mViewBinding.previewGuideline.guidelineTop.getId(), mViewBinding.previewGuideline.guidelineBottom.getId());
                    if (Util.getDeviceOrientation(mContext) == 90) {
                        mViewBinding.astroMenuLayout.setTranslationX(-horizontalOffset);
                    } else {
                        mViewBinding.astroMenuLayout.setTranslationX(horizontalOffset);
                    }
                }
                // Applied after both phone branches so the menu turns with the device in portrait
                // and landscape alike.
                mViewBinding.astroMenuLayout.setRotation(Util.getDeviceOrientation(mContext));
                break;
            case TABLET:
                LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
                LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.UNSET, mViewBinding.keyScreenGuideline.bottomGuideline.getId());
                params.bottomMargin = mContext.getResources().getDimensionPixelSize(2131166492);
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuideline.guidelineStart.getId(), mViewBinding.previewGuideline.guidelineEnd.getId());
                // In landscape the menu sits above the preview's bottom guideline; otherwise it
                // sits above the key screen's bottom guideline.
                if (FoldUtil.isLandscape(mContext)) {
                    LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.UNSET, mViewBinding.previewGuideline.guidelineBottom.getId());
                } else {
                    LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.UNSET, mViewBinding.keyScreenGuideline.bottomGuideline.getId());
                }
                params.bottomMargin = mContext.getResources().getDimensionPixelSize(2131166492);
                break;
            case CAPTURE_VIEW:
                menuWidth = mContext.getResources().getDimensionPixelSize(2131166364);
                LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
                LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.UNSET, mViewBinding.bottomGuide.getId());
                params.bottomMargin = mContext.getResources().getDimensionPixelSize(2131166635);
                break;
            case FLEX_VERTICAL:
                if (FoldUtil.isPortrait(mContext)) {
                    menuWidth = mContext.getResources().getDimensionPixelSize(2131166364);
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
                    LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.UNSET, mViewBinding.bottomGuide.getId());
                    params.bottomMargin = mContext.getResources().getDimensionPixelSize(2131166635);
                } else {
                    menuWidth = mContext.getResources().getDimensionPixelSize(2131166366);
                    // Preview on top: the menu is centred in the parent with its vertical chain
                    // starting at topGuide, offset by a top margin; otherwise it starts at
                    // bottomGuide between the key screen guidelines.
                    if (layoutState.isPreviewPositionTop()) {
                        LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                        LayoutUtil.connectVerticalChain(params, mViewBinding.topGuide.getId(), ConstraintLayout.LayoutParams.UNSET);
                        params.topMargin = mContext.getResources().getDimensionPixelSize(2131166495);
                    } else {
                        LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
                        LayoutUtil.connectVerticalChain(params, mViewBinding.bottomGuide.getId(), ConstraintLayout.LayoutParams.UNSET);
                        params.topMargin = mContext.getResources().getDimensionPixelSize(2131165358);
                    }
                }
                break;
        }

        params.width = menuWidth;
        // Height comes from the same dimension in every case; only the width varies by type.
        params.height = mContext.getResources().getDimensionPixelSize(2131166356);
        mViewBinding.astroMenuLayout.setLayoutParams(params);
    }

    @Override
    public void updateAstroShutterAreaLayout(LayoutState layoutState) {
        super.updateAstroShutterAreaLayout(layoutState);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.astroShutterArea.getLayoutParams();
        // Only margins are cleared here; constraints are overwritten by the connect calls that
        // follow.
        LayoutUtil.clearMargins(params);
        // Tablet-capable types get a fixed size centred on both centre guidelines, with the
        // maximum height matching the fixed height.
        if (layoutState.getType().isTabletLayoutSupported()) {
            params.width = mResources.getDimensionPixelSize(2131166346);
            params.height = mResources.getDimensionPixelSize(2131166340);
            params.matchConstraintMaxHeight = mResources.getDimensionPixelSize(2131166340);
            LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuideline.centerHorizontalGuideline.getId(), mViewBinding.keyScreenGuideline.centerHorizontalGuideline.getId());
            if (FoldUtil.isRotationRequired(mContext)) {
                LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuideline.centerVerticalGuideline.getId(), mViewBinding.keyScreenGuideline.centerVerticalGuideline.getId());
            } else {
                LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuideline.centerVerticalGuideline.getId(), mViewBinding.keyScreenGuideline.centerVerticalGuideline.getId());
            }
        } else {
            // Zero width and height mean MATCH_CONSTRAINT, so the area fills the space between the
            // start and end guidelines and from shutterAreaTopGuide to the parent, capped at the
            // maximum height set here.
            params.width = 0;
            params.height = 0;
            params.matchConstraintMaxHeight = mResources.getDimensionPixelSize(2131166348);
            LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuideline.startGuideline.getId(), mViewBinding.keyScreenGuideline.endGuideline.getId());
            LayoutUtil.connectVerticalChain(params, mViewBinding.shutterAreaTopGuide.getId(), ConstraintLayout.LayoutParams.PARENT_ID);
        }

        mViewBinding.astroShutterArea.setLayoutParams(params);
    }

    @Override
    public void updateAstroSkyGuideButton(LayoutState layoutState) {
        super.updateAstroSkyGuideButton(layoutState);

        // These defaults serve layouts without tablet support; the tablet branch replaces both
        // margins and the side length.
        int bottomMargin = mResources.getDimensionPixelSize(2131169786);
        int marginStart = mResources.getDimensionPixelSize(2131165349);
        ConstraintLayout.LayoutParams buttonParams = (ConstraintLayout.LayoutParams) mViewBinding.skyGuideButton.getLayoutParams();
        // The background only needs width and height, so plain ViewGroup.LayoutParams is enough;
        // it is kept the same square size as the button.
        ViewGroup.LayoutParams guidelineParam = mViewBinding.skyGuideButtonBackground.getLayoutParams();
        int side = mResources.getDimensionPixelSize(2131168613);

        // Without tablet support the button hangs from the start guideline with a start margin and
        // sits above bottomGuide.
        if (!layoutState.getType().isTabletLayoutSupported()) {
            LayoutUtil.connectHorizontalChain(buttonParams, mViewBinding.keyScreenGuideline.startGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
            // In landscape FLEX_VERTICAL the vertical chain starts at the key screen's bottom
            // guideline instead of ending at bottomGuide.
            if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext)) {
                LayoutUtil.connectVerticalChain(buttonParams, mViewBinding.keyScreenGuideline.bottomGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
            } else {
                LayoutUtil.connectVerticalChain(buttonParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.bottomGuide.getId());
            }
            buttonParams.setMarginStart(marginStart);
        } else {
            side = mResources.getDimensionPixelSize(2131168614);
            LayoutUtil.connectVerticalChain(buttonParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.keyScreenGuideline.bottomGuideline.getId());

            // CAPTURE_VIEW_WITH_TABLET uses its own bottom and start margins; every other
            // tablet-capable type shares the second pair.
            if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
                bottomMargin = mResources.getDimensionPixelSize(2131165344);
                marginStart = mResources.getDimensionPixelSize(2131165346);
            } else {
                bottomMargin = mResources.getDimensionPixelSize(2131165345);
                marginStart = mResources.getDimensionPixelSize(2131165347);
            }

            int landscapeReverseMarginStart = mResources.getDimensionPixelSize(2131168688);
            // END is cleared so the button is held horizontally only by its start edge on the
            // start guideline.
            LayoutUtil.clearConstraint(buttonParams, ConstraintLayout.LayoutParams.END);
            LayoutUtil.connectConstraint(buttonParams, ConstraintLayout.LayoutParams.START, mViewBinding.keyScreenGuideline.startGuideline.getId(), ConstraintLayout.LayoutParams.START);
            // Reverse landscape replaces the start margin for every tablet-capable type,
            // overriding the pair chosen above.
            if(FoldUtil.isLandscapeReverse(mContext)) {
                marginStart = landscapeReverseMarginStart;
            }
            buttonParams.setMarginStart(marginStart);
        }

        buttonParams.width = side;
        buttonParams.height = side;
        guidelineParam.width = side;
        guidelineParam.height = side;
        buttonParams.bottomMargin = bottomMargin;
        // Rotation is reset to 0 on every call, so the button never keeps a device rotation.
        mViewBinding.skyGuideButton.setRotation(0);
        mViewBinding.skyGuideButton.setLayoutParams(buttonParams);
        mViewBinding.skyGuideButtonBackground.setLayoutParams(guidelineParam);
    }
}
