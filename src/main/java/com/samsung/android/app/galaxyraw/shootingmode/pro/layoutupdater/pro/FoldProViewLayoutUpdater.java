/*
 * Places the pro-mode camera controls for foldable layouts by rewriting the ConstraintLayout
 * parameters of views held in one shared view binding. onInitialized sets up the barriers and the
 * flex control panel once. After that, each update method clears the constraints and margins it
 * owns, picks anchors, sizes and margins from the LayoutState type and the current fold
 * orientation, and writes the result back with setLayoutParams. Several views anchor to one
 * another, such as the collapsed panel, which the focus button, slider container and focus
 * background reference. Constructor suppliers are read only when an update runs.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.layoutupdater.pro;

import app.databinding.ProFragmentBinding;

import android.content.Context;
import android.graphics.PointF;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.CommonViewGetter;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.histogram.HistogramView;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;
import com.samsung.android.app.galaxyraw.util.guideline.BaseGuideline;
import com.samsung.android.app.galaxyraw.util.guideline.PreviewGuideline;

import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

/**
 * Most overrides call the base implementation first and then assign their own parameters, so for
 * any property both touch, the value set here is the one left on the view. Every layout decision
 * branches on LayoutState.getType() plus orientation checks from FoldUtil.
 */
public class FoldProViewLayoutUpdater extends AbstractProViewLayoutUpdater {
    /**
     * Read in updateProFocusSliderBackground on every call to choose between two slider background
     * widths, so a change in its answer shows up at the next update.
     */
    private final BooleanSupplier mIsFocusEnabledWithVirtualApertureSupplier;
    /**
     * Absolute X position for the collapsed panel. It is applied with setX only in the
     * non-rotatable landscape branch of updateCollapsePanel.
     */
    private final Supplier<Float> mCollapsedPanelTranslationSupplierX;
    /**
     * Absolute Y position paired with the X supplier above. It is used under the same
     * non-rotatable landscape condition.
     */
    private final Supplier<Float> mCollapsedPanelTranslationSupplierY;

    /**
     * Device orientation from the last updateCreatePreset run that did its work. Together with the
     * cached type it lets repeated calls return early.
     */
    private int mPreCreateOrientation;

    /**
     * Layout type from the last updateCreatePreset run that did its work. It starts as null, so
     * the first call with a non-null type never matches and always lays the view out.
     */
    private LayoutState.Type mPrecreateLayoutType;

    /**
     * Shared collaborators go to the base class, and only the three suppliers this subclass needs
     * are kept. No supplier is evaluated here, so each one reflects its state at the moment an
     * update method asks.
     */
    public FoldProViewLayoutUpdater(Context context, CommonViewGetter commonViewGetter,
                                    ProFragmentBinding viewBinding,
                                    Function<LayoutState, Float> mainGuideline,
                                    Supplier<Float> collapsedPanelTranslationSupplierX,
                                    Supplier<Float> collapsedPanelTranslationSupplierY,
                                    Supplier<Integer> volumeCaptureActionGetter,
                                    Supplier<Resolution> resolutionSupplier,
                                    IntSupplier proTipsButtonTypeGetter,
                                    BooleanSupplier isFocusEnabledWithVirtualApertureSupplier) {
        super(context, commonViewGetter, viewBinding, mainGuideline, volumeCaptureActionGetter, resolutionSupplier, proTipsButtonTypeGetter);
        mCollapsedPanelTranslationSupplierX = collapsedPanelTranslationSupplierX;
        mCollapsedPanelTranslationSupplierY = collapsedPanelTranslationSupplierY;
        mIsFocusEnabledWithVirtualApertureSupplier = isFocusEnabledWithVirtualApertureSupplier;
    }

    private void initializeProControlPanel() {
    }

    /**
     * Each barrier lists an indicator guideline and the matching preview guideline, so the barrier
     * sits at whichever of the two lies further in its direction. updateBarrier later replaces the
     * top barrier's list per layout type, so this first list for it holds only until that call.
     */
    private void initializeBarrier() {
        mViewBinding.topBarrier.setReferencedIds(new int[]{mViewBinding.indicatorArea.getId(), mViewBinding.previewGuidelines.topGuideline.getId()});
        mViewBinding.startBarrier.setReferencedIds(new int[]{mViewBinding.startIndicatorGuideline.getId(), mViewBinding.previewGuidelines.startGuideline.getId()});
        mViewBinding.endBarrier.setReferencedIds(new int[]{mViewBinding.endIndicatorGuideline.getId(), mViewBinding.previewGuidelines.endGuideline.getId()});
    }

    /**
     * Gives the flex control panel a fixed anchoring that no update method here clears. Its bottom
     * margin is the only part changed later, in updateCollapsePanel.
     */
    private void initializeFlexControlPanel() {
        // update layout params
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.flexControlPanel.getLayoutParams();
        // Horizontally the panel spans from the parent edge to the base start guideline.
        LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, mViewBinding.baseGuidelines.startGuideline.getId());
        // Vertically the panel spans from the control-center guideline to the parent edge.
        LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.baseGuidelines.controlCenterGuideline.getId(), ConstraintLayout.LayoutParams.PARENT_ID);
        // A size of 0 is MATCH_CONSTRAINT in ConstraintLayout, so the panel fills the area between
        // the chained anchors instead of wrapping its content.
        layoutParams.width = 0;
        layoutParams.height = 0;
        mViewBinding.flexControlPanel.setLayoutParams(layoutParams);
    }

    /**
     * The base initialisation runs before the barrier and panel setup, so any parameters the base
     * assigns to these views are overwritten by the wiring here.
     */
    @Override
    public void onInitialized() {
        super.onInitialized();
        initializeProControlPanel();
        initializeBarrier();
        initializeFlexControlPanel();
    }

    /**
     * Final, so subclasses cannot change the control panel placement. All constraints are cleared
     * first, so no anchor from the previous layout type survives a switch between tablet and
     * non-tablet states.
     */
    @Override
    public final void updateProControlPanel(LayoutState state) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.proControlPanel.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        // The scroll orientation passed here is 1 for tablet-capable layouts and 0 otherwise. The
        // same convention is used for the focus control panel and the slider container, so all
        // three switch together.
        mViewBinding.proControlPanel.updateScrollOrientation(state.getType().isTabletLayoutSupported() ? 1 : 0);
        layoutParams.height = mContext.getResources().getDimensionPixelSize(2131168343);
        // In tablet layouts the panel has a fixed width and wraps its height, and start and end
        // are both tied to the parent, so it is centred horizontally at the top of the parent.
        if (state.getType().isTabletLayoutSupported()) {
            layoutParams.width = mContext.getResources().getDimensionPixelSize(2131168363);
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.TOP);
        } else {
            // Outside tablet layouts the width is 0 (match constraints) with a fixed height,
            // anchored to the parent's top, bottom and end.
            layoutParams.width = 0;
            layoutParams.height = mContext.getResources().getDimensionPixelSize(2131168343);
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.TOP);
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.BOTTOM);
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
        }
        mViewBinding.proControlPanel.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds the collapsed panel's placement from scratch for the current state. Other views are
     * anchored to the collapsed panel's id, so its placement feeds the focus button, the slider
     * container and the focus background. The method also resets the flex control panel's bottom
     * margin at the end.
     */
    @Override
    public final void updateCollapsePanel(LayoutState state) {
        ConstraintLayout.LayoutParams collapsedPanelLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.collapsedPanel.getLayoutParams();
        ConstraintLayout.LayoutParams focusSliderBgLayoutParams;
        // Constraints, margins and translation are cleared before anything is set. Without the
        // translation reset, an offset applied in landscape by setX or setY would carry over into
        // portrait or rotatable layouts.
        LayoutUtil.clearAllConstraints(collapsedPanelLayoutParams);
        LayoutUtil.clearMargins(collapsedPanelLayoutParams);
        mViewBinding.collapsedPanel.setTranslationX(0);
        mViewBinding.collapsedPanel.setTranslationY(0);

        // There are three placements: tablet within a rotatable type, other rotatable types, and
        // non-rotatable types. Only the non-rotatable branch sets rotation and absolute position.
        if (state.getType().isRotatableType()) {
            if (state.getType().isTabletLayoutSupported()) {
                // In this chain the end side points at the focus background view and the start
                // side is UNSET, so the panel is positioned by its end.
                LayoutUtil.connectHorizontalChain(collapsedPanelLayoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.collapsedPanelFocusBackground.getId());

                // getDimension returns a float and the int cast truncates it. For example, 12.75
                // becomes 12, unlike getDimensionPixelSize, which rounds.
                collapsedPanelLayoutParams.width = (int) mResources.getDimension(2131168410);
                collapsedPanelLayoutParams.height = (int) mResources.getDimension(2131168401);

                LayoutUtil.connectConstraint(collapsedPanelLayoutParams, ConstraintLayout.LayoutParams.TOP, mViewBinding.baseGuidelines.previewBottomGuideline.getId(), ConstraintLayout.LayoutParams.BOTTOM);
                collapsedPanelLayoutParams.topMargin = (int) mResources.getDimension(2131168398);

                // The end margin centres the panel plus its preceding spacing within the end
                // guideline area after a base margin. For example, with an end width of 400,
                // spacing of 40, panel width of 200 and base margin of 60, this gives (400 - (60 +
                // 240)) / 2 = 50.
                float guideline_end_width = mResources.getDimension(2131168012);
                float panel_width = mResources.getDimension(2131168236) + collapsedPanelLayoutParams.width;
                float base_margin_end_width = mResources.getDimension(2131168243);
                collapsedPanelLayoutParams.setMarginEnd((int) ((guideline_end_width - (base_margin_end_width + panel_width)) / 2));
            } else {
                // The top constraint is cleared and then set again a few lines below, so the only
                // top anchor left is the base preview-bottom guideline.
                LayoutUtil.clearConstraint(collapsedPanelLayoutParams, ConstraintLayout.LayoutParams.TOP);
                collapsedPanelLayoutParams.height = (int) mResources.getDimension(2131168400);
                LayoutUtil.connectHorizontalChain(collapsedPanelLayoutParams, mViewBinding.previewGuidelines.startGuideline.getId(), mViewBinding.previewGuidelines.endGuideline.getId());
                LayoutUtil.connectConstraint(collapsedPanelLayoutParams, ConstraintLayout.LayoutParams.TOP, mViewBinding.baseGuidelines.previewBottomGuideline.getId(), ConstraintLayout.LayoutParams.BOTTOM);
                // Only these two types get an explicit width here. For other rotatable types the
                // width assigned by earlier layout passes or the layout file stays in place.
                if (state.getType() == LayoutState.Type.FLEX_VERTICAL || state.getType() == LayoutState.Type.CAPTURE_VIEW) {
                    collapsedPanelLayoutParams.width = (int) mResources.getDimension(2131168411);
                }
            }
        } else {
            // In non-rotatable layouts the panel sits between the base start and end guidelines,
            // just below the control anchor, with a fixed size.
            collapsedPanelLayoutParams.width = (int) mResources.getDimension(2131168410);
            collapsedPanelLayoutParams.height = (int) mResources.getDimension(2131168400);
            LayoutUtil.clearConstraint(collapsedPanelLayoutParams, ConstraintLayout.LayoutParams.BOTTOM);
            LayoutUtil.connectHorizontalChain(collapsedPanelLayoutParams, mViewBinding.baseGuidelines.startGuideline.getId(), mViewBinding.baseGuidelines.endGuideline.getId());
            LayoutUtil.connectConstraint(collapsedPanelLayoutParams, ConstraintLayout.LayoutParams.TOP, mViewBinding.controlAnchor.getId(), ConstraintLayout.LayoutParams.BOTTOM);
            collapsedPanelLayoutParams.topMargin = (int) mResources.getDimension(2131168397);
            // setX and setY set the translation so that the view lands at the given absolute
            // coordinates. In portrait the translation reset above stays 0.
            if (FoldUtil.isLandscape(mContext)) {
                mViewBinding.collapsedPanel.setX(mCollapsedPanelTranslationSupplierX.get());
                mViewBinding.collapsedPanel.setY(mCollapsedPanelTranslationSupplierY.get());
            }
            // The panel is rotated by the device orientation value, so its content turns with the
            // device while the layout itself stays fixed.
            mViewBinding.collapsedPanel.setRotation(Util.getDeviceOrientation(mContext));
        }

        mViewBinding.collapsedPanel.setLayoutParams(collapsedPanelLayoutParams);

        // The flex control panel's bottom margin is set to 0 on every call, so the extra margin
        // applies only while the state is FLEX_VERTICAL, in landscape, with the preview not at the
        // top.
        focusSliderBgLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.flexControlPanel.getLayoutParams();
        focusSliderBgLayoutParams.bottomMargin = 0;
        if (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext) && !state.isPreviewPositionTop()) {
            focusSliderBgLayoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131168164);
        }
        mViewBinding.flexControlPanel.setLayoutParams(focusSliderBgLayoutParams);
    }


    /**
     * Computes the capture help text's translation for the PHONE layout from preview and base
     * guideline fractions multiplied by the screen size in pixels. The fractions are the same ones
     * passed to setGuidelinePercent elsewhere, so a value of 0.25 means a quarter of the screen.
     */
    private PointF calculateTranslationPointForPhone(LayoutState state) {
        float translateX;
        float translateY;
        if (FoldUtil.isPortrait(mContext)) {
            // In portrait with a 4:3 ratio, Y is the gap between the 4:3 preview top and the
            // quick-setting guideline, in pixels, plus a fixed dimension. For example, with a top
            // of 0.20, a quick-setting value of 0.05 and a height of 2000, this gives 0.15 * 2000
            // = 300 plus that dimension. Other ratios use only the fixed dimension.
            translateY = (mResolutionSupplier.get().getAspectRatio() == AspectRatio.RATIO_4x3)
                    ? (GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_4x3, PreviewGuideline.Position.TOP) - GuidelineUtil.getBaseGuideline(mContext, state, BaseGuideline.QUICK_SETTING)) * Util.getScreenPixels(mContext).getHeight()
                    + mResources.getDimensionPixelSize(2131168007)
                    : mResources.getDimensionPixelSize(2131168007);
            translateX = 0;
        } else {
            // The guideline distance comes from getLeft, and the text height from getHeight. Both
            // are 0 before the first layout pass, so the first result can differ from later ones.
            int distance = mViewBinding.baseGuidelines.endGuideline.getLeft() - mViewBinding.baseGuidelines.startGuideline.getLeft();

            float translateFix;
            // Reverse landscape mirrors the forward case. The horizontal fix changes sign, and Y
            // is measured from the opposite side with 1 - fraction.
            if (FoldUtil.isLandscapeReverse(mContext)) {
                translateFix = mResources.getDimensionPixelSize(2131168005) -
                        (distance - mViewBinding.captureHelpText.getHeight()) / 2f;
                float screenWidth = Util.getScreenPixels(mContext).getWidth();
                // For example, with a quick-setting value of 0.05, preview left and right of 0.2
                // and 0.8 (midpoint 0.5), a width of 2400 and a text height of 60, this gives (1 -
                // 0.05 - 0.5) * 2400 - 30 = 1050.
                translateY = (1 - GuidelineUtil.getBaseGuideline(mContext, state, BaseGuideline.QUICK_SETTING) - (GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_4x3, PreviewGuideline.Position.RIGHT) + GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_4x3, PreviewGuideline.Position.LEFT)) / 2) * screenWidth - mViewBinding.captureHelpText.getHeight() / 2f;
            } else {
                // For example, with a distance of 800, a text height of 60 and a dimension of 100,
                // translateFix is (800 - 60) / 2 - 100 = 270.
                translateFix = (distance - mViewBinding.captureHelpText.getHeight()) / 2f - mResources.getDimensionPixelSize(2131168005);
                float screenWidth = Util.getScreenPixels(mContext).getWidth();
                // This is the distance from the quick-setting guideline to the preview's
                // horizontal midpoint, minus half the text height. For example, (0.5 - 0.05) *
                // 2400 - 30 = 1050.
                translateY = ((GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_4x3, PreviewGuideline.Position.RIGHT) + GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_4x3, PreviewGuideline.Position.LEFT)) / 2 - GuidelineUtil.getBaseGuideline(mContext, state, BaseGuideline.QUICK_SETTING)) * screenWidth - mViewBinding.captureHelpText.getHeight() / 2f;
            }

            translateX = translateFix;
        }

        return new PointF(translateX, translateY);
    }

    /**
     * Rebuilds the capture help text's background, rotation, translation and constraints for the
     * current type. The PHONE case adds rotation and a computed offset. Types not listed in the
     * switch keep only the horizontal chain between the base guidelines, with a top margin of 0.
     */
    @Override
    public void updateCaptureHelpText(LayoutState state) {
        super.updateCaptureHelpText(state);
        // The drawable is chosen by the reduce-transparency setting. It is loaded with a null
        // theme, so theme attributes are not resolved for it.
        mViewBinding.captureHelpText.setBackground(mContext.getResources().getDrawable(Util.isReduceTransparencyOn(mContext) ? 2131233589 : 2131233588, /* theme= */ null));
        // Rotation and X translation are reset first, so a PHONE rotation or offset does not
        // persist into other layout types.
        mViewBinding.captureHelpText.setRotation(0);
        mViewBinding.captureHelpText.setTranslationX(0);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.captureHelpText.getLayoutParams();
        LayoutUtil.clearMargins(layoutParams);
        // This base-guideline chain is the default. The branches below may replace it with parent
        // or preview guidelines.
        LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.baseGuidelines.startGuideline.getId(), mViewBinding.baseGuidelines.endGuideline.getId());
        int top_margin = 0;
        LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP);
        LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.BOTTOM);
        switch (state.getType()) {
            case FLEX_VERTICAL:
            case CAPTURE_VIEW:
                // Only FLEX_VERTICAL in landscape with the preview below the top pins the text to
                // the preview top anchor and centres it across the parent. The other cases align
                // it to the preview guidelines.
                if (FoldUtil.isLandscape(mContext) && state.getType() == LayoutState.Type.FLEX_VERTICAL && !state.isPreviewPositionTop()) {
                    LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, mViewBinding.previewTopAnchor.getId(), ConstraintLayout.LayoutParams.TOP);
                    LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                } else {
                    LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, mViewBinding.previewGuidelines.topGuideline.getId(), ConstraintLayout.LayoutParams.TOP);
                    LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.START, mViewBinding.previewGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.START);
                    LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.END, mViewBinding.previewGuidelines.endGuideline.getId(), ConstraintLayout.LayoutParams.END);
                }
                top_margin = mContext.getResources().getDimensionPixelSize(2131165522);
                break;
            case CAPTURE_VIEW_WITH_TABLET:
            case TABLET:
                // On multi-fold devices the text follows the preview area. Otherwise it is pinned
                // to the parent top.
                if (FoldUtil.isDeviceTypeMultiFold()) {
                    LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.previewGuidelines.startGuideline.getId(), mViewBinding.previewGuidelines.endGuideline.getId());
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuidelines.topGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
                } else {
                    LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.TOP);
                }
                top_margin = mContext.getResources().getDimensionPixelSize(2131165521);
                break;
            // The PHONE case uses its own rotation and translation instead of a top margin.
            // top_margin stays 0 for this case.
            case PHONE:
                mViewBinding.captureHelpText.setRotation(Util.getDeviceOrientation(mContext));
                LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.indicatorArea.getId(), ConstraintLayout.LayoutParams.UNSET);

                // The translation depends on the guideline positions from the last layout pass, so
                // it is computed after the vertical chain is set but before the translation is
                // applied.
                PointF point = calculateTranslationPointForPhone(state);
                mViewBinding.captureHelpText.setLayoutParams(layoutParams);
                mViewBinding.captureHelpText.setRotation(Util.getDeviceOrientation(mContext));
                mViewBinding.captureHelpText.setTranslationX(point.x);
                mViewBinding.captureHelpText.setTranslationY(point.y);
                break;
        }
        // The margin chosen in the switch is written only here, after every case, so every case
        // writes its margin through the same setLayoutParams call.
        layoutParams.topMargin = top_margin;
        mViewBinding.captureHelpText.setLayoutParams(layoutParams);
    }

    /**
     * Chooses the false-colour bar's image, anchors, margins and rotation from the layout type and
     * orientation. The bar view comes from the common view getter, while rotation and translation
     * are applied through the binding's falseColorBar.
     */
    @Override
    public void updateFalseColorBar(LayoutState state) {

        ImageView bar = (ImageView) mCommonViewGetter.get(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_EXPOSURE_MONITOR_FALSE_COLOR);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bar.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);

        // imgSrc is the default image that follows the reduce-transparency setting. Branches that
        // copy it into subImgSrc use that image, and the others pick between their own pair.
        int imgSrc;
        if (Util.isReduceTransparencyOn(mContext)) {
            imgSrc = 2131232631;
        } else {
            imgSrc = 2131232478;
        }
        int subImgSrc = 2131232479;
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;

        // Every margin and the rotation start at 0, so each case sets only the values it needs and
        // no value carries over from a previous type.
        int subMarginStart = 0;
        int subMarginTop = 0;
        int subMarginBottom = 0;
        int rotation = 0;

        switch (state.getType()) {
            case CAPTURE_VIEW:
            case FLEX_VERTICAL:
                // In portrait both rotatable types place the bar at the preview's start edge,
                // centred between the preview top and bottom guidelines.
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.previewGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuidelines.topGuideline.getId(), mViewBinding.previewGuidelines.bottomGuideline.getId());

                    subMarginStart = mResources.getDimensionPixelSize(2131168100);
                    subImgSrc = imgSrc;
                } else {
                    // In landscape CAPTURE_VIEW the bar is centred over the preview and sits above
                    // the common bottom guideline, separated by a bottom margin.
                    if (state.getType() == LayoutState.Type.CAPTURE_VIEW) {
                        subImgSrc = Util.isReduceTransparencyOn(mContext) ? 2131232632 : 2131232479;

                        LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.previewGuidelines.startGuideline.getId(), mViewBinding.previewGuidelines.endGuideline.getId());
                        LayoutUtil.connectVerticalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, mCommonViewGetter.get(UpdaterViewId.COMMON_BOTTOM_GUIDELINE).getId());

                        subMarginBottom = mResources.getDimensionPixelSize(2131168089);
                    } else {
                        // FLEX_VERTICAL with the preview at the top keeps the portrait-style
                        // placement beside the preview.
                        if (state.isPreviewPositionTop()) {
                            LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.previewGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
                            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuidelines.topGuideline.getId(), mViewBinding.previewGuidelines.bottomGuideline.getId());

                            subMarginStart = mResources.getDimensionPixelSize(2131168100);
                            subImgSrc = imgSrc;
                        } else {
                            // With the preview below the top, the bar is centred across the parent
                            // and sits above the control-center guideline.
                            subImgSrc = Util.isReduceTransparencyOn(mContext) ? 2131232632 : 2131232479;
                            subMarginBottom = mResources.getDimensionPixelSize(2131168106);

                            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.BOTTOM, mViewBinding.baseGuidelines.controlCenterGuideline.getId(), ConstraintLayout.LayoutParams.TOP);
                            LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                        }
                    }
                }
                break;
            // PHONE uses the default image in both orientations. In landscape it is centred at the
            // top of the parent and rotated. In portrait it is centred between the preview top
            // anchor and the control anchor.
            case PHONE:
                if (FoldUtil.isLandscape(mContext)) {
                    subMarginTop = mResources.getDimensionPixelSize(2131168108);

                    LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                    LayoutUtil.connectVerticalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.UNSET);
                    // For example, reverse landscape gives -90 and forward landscape gives 90. The
                    // same rotation is 0 in every other case.
                    rotation = FoldUtil.isLandscapeReverse(mContext) ? -90 : 90;
                } else {
                    subMarginStart = mResources.getDimensionPixelSize(2131168099);

                    LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.baseGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewTopAnchor.getId(), mViewBinding.controlAnchor.getId());
                }
                subImgSrc = imgSrc;
                break;
            // This case sets no subImgSrc of its own, so it keeps the initial value instead of the
            // reduce-transparency pair.
            case CAPTURE_VIEW_WITH_TABLET:
                LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.previewGuidelines.startGuideline.getId(), mViewBinding.previewGuidelines.endGuideline.getId());
                LayoutUtil.connectVerticalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, mCommonViewGetter.getGuidelineKeyScreen().topGuideline.getId());

                subMarginBottom = mResources.getDimensionPixelSize(2131168090);
                break;
            case TABLET:
                subImgSrc = Util.isReduceTransparencyOn(mContext) ? 2131232632 : 2131232479;

                LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                LayoutUtil.connectVerticalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, mCommonViewGetter.getGuidelineKeyScreen().topGuideline.getId());

                subMarginBottom = mResources.getDimensionPixelSize(2131168092);
                break;
            // Types not listed fall back to the default image with no new anchors, because all
            // constraints were cleared above.
            default:
                subImgSrc = imgSrc;
                break;
        }
        bar.setImageResource(subImgSrc);
        mViewBinding.falseColorBar.setRotation(rotation);
        mViewBinding.falseColorBar.setTranslationY(0);
        // Margins are relative, so start and end follow the layout direction. Top and bottom come
        // from the case branches and end is always 0 here.
        layoutParams.setMarginsRelative(subMarginStart, subMarginTop, 0, subMarginBottom);
        mViewBinding.falseColorBar.setLayoutParams(layoutParams);
    }

    /**
     * Places the focus control panel together with the focus slider background. In tablet layouts
     * both are anchored to the control-center guideline and share a side. In other layouts the
     * slider background is hidden and the panel spans the base guidelines below the control area.
     */
    @Override
    public void updateFocusControlPanel(LayoutState state) {
        super.updateFocusControlPanel(state);
        FocusControlPanelView focusControlPanelView = (FocusControlPanelView) mCommonViewGetter.get(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_FOCUS_CONTROL_PANEL);
        focusControlPanelView.updateScrollOrientation(state.getType().isTabletLayoutSupported() ? 1 : 0);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) focusControlPanelView.getLayoutParams();
        int marginTop, marginEnd = 0, marginStart = 0;
        // The tablet branch gives the panel a fixed square size and centres both views on the
        // control-center guideline, since each vertical chain uses the same guideline on both
        // sides.
        if (state.getType().isTabletLayoutSupported()) {
            LayoutUtil.clearAllConstraints(layoutParams);
            ConstraintLayout.LayoutParams zoomStepLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.focusSliderBackground.getLayoutParams();
            LayoutUtil.clearAllConstraints(zoomStepLayoutParams);
            layoutParams.width = mResources.getDimensionPixelSize(2131168023);
            layoutParams.height = mResources.getDimensionPixelSize(2131168023);
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.baseGuidelines.controlCenterGuideline.getId(), mViewBinding.baseGuidelines.controlCenterGuideline.getId());
            LayoutUtil.connectVerticalChain(zoomStepLayoutParams, mViewBinding.baseGuidelines.controlCenterGuideline.getId(), mViewBinding.baseGuidelines.controlCenterGuideline.getId());
            // When rotation is required, both views attach to the end guideline. Otherwise they
            // attach to the start guideline, unless the state is capture-view-with-tablet in
            // portrait, which uses the inner start guideline.
            if (FoldUtil.isRotationRequired(mContext)) {
                LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.START);
                LayoutUtil.clearConstraint(zoomStepLayoutParams, ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.END, mViewBinding.baseGuidelines.endGuideline.getId(), ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(zoomStepLayoutParams, ConstraintLayout.LayoutParams.END, mViewBinding.baseGuidelines.endGuideline.getId(), ConstraintLayout.LayoutParams.START);
                marginEnd = mContext.getResources().getDimensionPixelSize(2131166256);
                zoomStepLayoutParams.setMarginEnd(marginEnd);
            } else if (FoldUtil.isCaptureViewWithTabletPortraitMode(mContext, state) == false) {
                LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.END);
                LayoutUtil.clearConstraint(zoomStepLayoutParams, ConstraintLayout.LayoutParams.END);
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.START, mViewBinding.baseGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.END);
                LayoutUtil.connectConstraint(zoomStepLayoutParams, ConstraintLayout.LayoutParams.START, mViewBinding.baseGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.START);
                // The forward landscape margin differs from the others. For example, reverse
                // landscape and portrait both take the second dimension here.
                marginStart = FoldUtil.isLandscapeForward(mContext) ?
                        mContext.getResources().getDimensionPixelSize(2131166256)
                        : mContext.getResources().getDimensionPixelSize(2131166255);
                zoomStepLayoutParams.setMarginStart(marginStart);
            } else {
                LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.START);
                LayoutUtil.clearConstraint(zoomStepLayoutParams, ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.baseGuidelines.innerStartGuideline.getId());
                LayoutUtil.connectConstraint(zoomStepLayoutParams, ConstraintLayout.LayoutParams.END, mViewBinding.baseGuidelines.innerStartGuideline.getId(), ConstraintLayout.LayoutParams.END);
                // This negative end margin is applied to the slider background. marginEnd also
                // reaches the panel through setMarginsRelative at the end of the method.
                marginEnd = -mContext.getResources().getDimensionPixelSize(2131168427);
                zoomStepLayoutParams.setMarginEnd(marginEnd);
            }
            mViewBinding.focusSliderBackground.setLayoutParams(zoomStepLayoutParams);
            mViewBinding.focusControlPanelDivider.setVisibility(View.GONE);
            marginTop = 0;
        } else {
            // Outside tablet layouts the slider background is hidden here. This method does not
            // make it visible again in the tablet branch.
            mViewBinding.focusSliderBackground.setVisibility(View.GONE);

            // The divider shows only for a visible panel in landscape CAPTURE_VIEW when the
            // preview bottom lies lower on screen than the base preview-bottom guideline.
            // getBottom grows downward, so a larger value means lower.
            if (focusControlPanelView.getVisibility() == View.VISIBLE && state.getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(mContext)) {
                if (mViewBinding.previewGuidelines.bottomGuideline.getBottom() > mViewBinding.baseGuidelines.previewBottomGuideline.getBottom()) {
                    mViewBinding.focusControlPanelDivider.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.focusControlPanelDivider.setVisibility(View.GONE);
                }
            } else {
                mViewBinding.focusControlPanelDivider.setVisibility(View.GONE);
            }

            // A width of 0 lets the panel fill between the base start and end guidelines.
            layoutParams.width = 0;
            layoutParams.height = mResources.getDimensionPixelSize(2131167962);
            LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.BOTTOM);
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.START, mViewBinding.baseGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.START);
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.END, mViewBinding.baseGuidelines.endGuideline.getId(), ConstraintLayout.LayoutParams.END);
            // Only landscape FLEX_VERTICAL hangs the panel from the preview-bottom guideline.
            // Every other type places it below the control anchor.
            if (state.getType().isRotatableType()) {
                if (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext)) {
                    LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, mViewBinding.baseGuidelines.previewBottomGuideline.getId(), ConstraintLayout.LayoutParams.BOTTOM);
                } else {
                    LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, mViewBinding.controlAnchor.getId(), ConstraintLayout.LayoutParams.BOTTOM);
                }
            } else {
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, mViewBinding.controlAnchor.getId(), ConstraintLayout.LayoutParams.BOTTOM);
            }

            // Landscape FLEX_VERTICAL gets no top margin, matching its different anchor above.
            if (state.getType() != LayoutState.Type.FLEX_VERTICAL || !FoldUtil.isLandscape(mContext)) {

                marginTop = mResources.getDimensionPixelSize(2131166257);
            } else {
                marginTop = 0;
            }
        }

        // The max width limits a width-0 panel only in landscape CAPTURE_VIEW. UNSET removes the
        // limit again, so it does not linger after a state change.
        if (state.getType() == LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(mContext)) {
            layoutParams.matchConstraintMaxWidth = mResources.getDimensionPixelSize(2131168350);
        } else {
            layoutParams.matchConstraintMaxWidth = ConstraintLayout.LayoutParams.UNSET;
        }


        layoutParams.setMarginsRelative(marginStart, marginTop, marginEnd, 0);
        focusControlPanelView.setLayoutParams(layoutParams);
    }

    /**
     * Anchors the histogram to the barriers built in initializeBarrier and updateBarrier, so it
     * follows whichever of the indicator or preview edges is further in.
     */
    @Override
    public void updateHistogram(LayoutState state) {
        super.updateHistogram(state);
        HistogramView histogramView = mViewBinding.histogramView;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) histogramView.getLayoutParams();

        // In non-rotatable reverse landscape the histogram hangs from the start barrier.
        // Everywhere else it hangs from the end barrier.
        if (!state.isRotatableState() && FoldUtil.isLandscapeReverse(mContext)) {
            LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.startBarrier.getId(), ConstraintLayout.LayoutParams.UNSET);
        } else {
            LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.endBarrier.getId());
        }
        LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.topBarrier.getId(), ConstraintLayout.LayoutParams.UNSET);

        // The end direction is false only in the same case that moves the histogram to the start
        // barrier, so its orientation matches the side it is anchored to.
        histogramView.setDirectionTop(true);
        histogramView.setDirectionEnd(state.isRotatableState() || (FoldUtil.isLandscapeReverse(mContext) == false));

        histogramView.setLayoutParams(layoutParams);
        // The second argument is true only when the flex control panel is expanded and its
        // selected id equals Integer.MAX_VALUE.
        mViewBinding.histogramView.updateLayout(state, mViewBinding.flexControlPanel.isFlexControlPanelExpanded() && mViewBinding.flexControlPanel.getSelectedId() == Integer.MAX_VALUE);
    }

    /**
     * Sets the start, end and top indicator guidelines. Guideline offsets are given as pixel begin
     * or end values in tablet layouts, and as fractions otherwise.
     */
    @Override
    public void updateIndicatorGuideline(LayoutState state) {
        super.updateIndicatorGuideline(state);

        // base line
        final Guideline guidelineTwo = mViewBinding.startIndicatorGuideline;
        final Guideline guidelineOne = mViewBinding.endIndicatorGuideline;
        // Multi-fold tablet support is checked before the plain TABLET case, so a state matching
        // both takes this branch.
        if (FoldUtil.isMultiFoldTabletSupported(state)) {
            GuidelineUtil.setGuidelineBegin(guidelineTwo, mResources.getDimensionPixelSize(2131168321) - mResources.getDimensionPixelSize(2131168331));
            // TABLET and the other multi-fold-supported types read different end offsets.
            int guidelineId = state.getType() == LayoutState.Type.TABLET ? 2131168319 : 2131168318;
            GuidelineUtil.setGuidelineEnd(guidelineOne, mResources.getDimensionPixelSize(guidelineId));
        } else if (state.getType() == LayoutState.Type.TABLET) {
            // In TABLET on other devices the end offset also depends on reverse landscape and has
            // a second dimension subtracted from it.
            GuidelineUtil.setGuidelineBegin(guidelineTwo, mResources.getDimensionPixelSize(2131168321) - mResources.getDimensionPixelSize(2131168331));
            int guidelineId = FoldUtil.isLandscapeReverse(mContext) ? 2131168320 : 2131168319;
            GuidelineUtil.setGuidelineEnd(guidelineOne, mResources.getDimensionPixelSize(guidelineId) - mResources.getDimensionPixelSize(2131168329));
        } else {
            // Fractions of 0 and 1 put the start and end guidelines at the parent edges, so the
            // indicator area spans the full width.
            GuidelineUtil.setGuidelinePercent(guidelineTwo, (0));
            GuidelineUtil.setGuidelinePercent(guidelineOne, (1));
        }

        // top line
        Guideline topGuidelineThree = mViewBinding.topIndicatorGuideline;
        // For rotatable types the top guideline stays at 0. The exception is landscape
        // FLEX_VERTICAL with the preview below the top, where it moves down to the 1:1 preview.
        if (state.getType().isRotatableType()) {
            if (state.getType() == LayoutState.Type.FLEX_VERTICAL && state.isPreviewPositionTop() == false && FoldUtil.isLandscape(mContext)) {
                float height = Util.getScreenPixels(mContext).getHeight();
                // For example, with a 1:1 top fraction of 0.3, a height of 1800 and a subtracted
                // dimension of 40, previewHeight is round(540) - 40 = 500. Another dimension is
                // then added for the begin offset.
                int previewHeight = Math.round(GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_1x1, PreviewGuideline.Position.TOP) * height) - mResources.getDimensionPixelSize(2131168334);
                GuidelineUtil.setGuidelineBegin(topGuidelineThree, previewHeight + mResources.getDimensionPixelSize(2131168323));
            } else {
                GuidelineUtil.setGuidelinePercent(topGuidelineThree, (0));
            }
        } else {
            // In non-rotatable types the fraction is the 16:9 preview edge that faces the top of
            // the device. For example, in reverse landscape with a right fraction of 0.9, the
            // guideline goes at 1 - 0.9 = 0.1.
            GuidelineUtil.setGuidelinePercent(topGuidelineThree, (FoldUtil.isPortrait(mContext)) ?
                    GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_16x9, PreviewGuideline.Position.TOP) :
                    (FoldUtil.isLandscapeForward(mContext)) ?
                            GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_16x9, PreviewGuideline.Position.LEFT) :
                            1 - GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_16x9, PreviewGuideline.Position.RIGHT));
        }
    }

    /**
     * Positions the container of the pro control panel. Tablet layouts use a fixed-size box near
     * the bottom of the parent beside the preview. Other layouts use a width-0 strip between the
     * base guidelines, whose vertical anchor depends on rotation and type.
     */
    @Override
    public void updateProControlPanelLayout(LayoutState state) {
        super.updateProControlPanelLayout(state);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.proControlPanelLayout.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);

        int marginEnd = 0, marginStart = 0, marginTop = 0, marginBottom = 0;
        // The box hangs from the parent bottom, and the vertical chain's other side is UNSET.
        if (state.getType().isTabletLayoutSupported()) {
            layoutParams.width = mContext.getResources().getDimensionPixelSize(2131168049);
            layoutParams.height = mContext.getResources().getDimensionPixelSize(2131168023);
            LayoutUtil.connectVerticalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, ConstraintLayout.LayoutParams.PARENT_ID);
            marginBottom = mContext.getResources().getDimensionPixelSize(2131168029);
            // Reverse landscape anchors the box to the preview's end edge. Every other orientation
            // anchors it to the preview's start edge, with the start margin chosen by whether the
            // device is in landscape.
            if (FoldUtil.isLandscapeReverse(mContext)) {
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.END, mViewBinding.previewGuidelines.endGuideline.getId(), ConstraintLayout.LayoutParams.END);
                marginEnd = mContext.getResources().getDimensionPixelSize(2131168026);
            } else {
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.START, mViewBinding.previewGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.START);
                marginStart = FoldUtil.isLandscape(mContext) ? mContext.getResources().getDimensionPixelSize(2131168026)
                        : mContext.getResources().getDimensionPixelSize(2131168027);
            }
        } else {
            layoutParams.width = 0;
            layoutParams.height = mContext.getResources().getDimensionPixelSize(2131168343);
            // Rotatable types in landscape drop the top anchor and hang from a bottom edge.
            // FLEX_VERTICAL uses the parent bottom with equal start and end margins, and other
            // types use the preview-bottom guideline.
            if (state.getType().isRotatableType() && FoldUtil.isLandscape(mContext)) {
                LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP);
                if (state.getType() == LayoutState.Type.FLEX_VERTICAL) {
                    LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.BOTTOM);
                    marginEnd = mContext.getResources().getDimensionPixelSize(2131168751);
                    marginBottom = mContext.getResources().getDimensionPixelSize(2131168042);
                    // FLEX_VERTICAL landscape replaces the width-0 strip with a fixed width, and
                    // marginStart copies marginEnd to keep the box centred between the base
                    // guidelines.
                    layoutParams.width = mContext.getResources().getDimensionPixelSize(2131168040);
                    marginStart = marginEnd;
                } else {
                    LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.BOTTOM, mViewBinding.baseGuidelines.previewBottomGuideline.getId(), ConstraintLayout.LayoutParams.BOTTOM);
                }
            } else {
                // In portrait or non-rotatable types the strip's top aligns with the control
                // anchor's top. Only PHONE adds a top margin.
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, mViewBinding.controlAnchor.getId(), ConstraintLayout.LayoutParams.TOP);
                if (state.getType() == LayoutState.Type.PHONE) {
                    marginTop = mContext.getResources().getDimensionPixelSize(2131168046);
                }
            }
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.START, mViewBinding.baseGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.START);
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.END, mViewBinding.baseGuidelines.endGuideline.getId(), ConstraintLayout.LayoutParams.END);
        }

        // The max width caps width-0 layouts only for CAPTURE_VIEW and FLEX_VERTICAL. Other types
        // reset it to UNSET.
        if (state.getType() == LayoutState.Type.CAPTURE_VIEW || state.getType() == LayoutState.Type.FLEX_VERTICAL) {
            layoutParams.matchConstraintMaxWidth = mContext.getResources().getDimensionPixelSize(2131168349);
        } else {
            layoutParams.matchConstraintMaxWidth = ConstraintLayout.LayoutParams.UNSET;
        }

        layoutParams.setMarginsRelative(marginStart, marginTop, marginEnd, marginBottom);
        mViewBinding.proControlPanelLayout.setLayoutParams(layoutParams);
    }

    /**
     * Only the slider background's size is set here. Its anchors come from
     * updateFocusControlPanel, so calling this method alone does not move the view.
     */
    @Override
    public void updateProFocusSliderBackground(LayoutState state) {
        super.updateProFocusSliderBackground(state);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.focusSliderBackground.getLayoutParams();
        if (mIsFocusEnabledWithVirtualApertureSupplier.getAsBoolean()) {
            layoutParams.width = mContext.getResources().getDimensionPixelSize(2131168043);
        } else {
            layoutParams.width = mContext.getResources().getDimensionPixelSize(2131168028);
        }
        layoutParams.height = mContext.getResources().getDimensionPixelSize(2131168023);
        mViewBinding.focusSliderBackground.setLayoutParams(layoutParams);
    }

    /**
     * Sizes and anchors the pro tips button. The value kept in marginCollapsed becomes both width
     * and height, so the button is square. The type from mProTipsButtonTypeGetter selects margins.
     */
    @Override
    public void updateProTipsButton(LayoutState state) {
        super.updateProTipsButton(state);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.proTipsButton.getLayoutParams();
        int marginStart = 0, marginEnd = 0, marginTop = 0, marginBottom = 0, marginCollapsed = 0;
        // The type is read once per call, and the multi-fold margin check and the start-margin
        // check both use that value.
        int proTipsButtonType = mProTipsButtonTypeGetter.getAsInt();
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.clearAllConstraints(layoutParams);

        // In tablet layouts the button sits just above the control-center guideline, centred on
        // the inner end guideline when rotation is required and on the inner start guideline
        // otherwise.
        if (state.getType().isTabletLayoutSupported()) {
            marginCollapsed = mResources.getDimensionPixelSize(2131168486);
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.BOTTOM, mViewBinding.baseGuidelines.controlCenterGuideline.getId(), ConstraintLayout.LayoutParams.TOP);
            if (FoldUtil.isRotationRequired(mContext)) {
                LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.baseGuidelines.innerEndGuideline.getId(), mViewBinding.baseGuidelines.innerEndGuideline.getId());
            } else {
                LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.baseGuidelines.innerStartGuideline.getId(), mViewBinding.baseGuidelines.innerStartGuideline.getId());
            }
            // A type of 2 or 3 on a multi-fold device takes a different bottom margin. All other
            // combinations use the default tablet margin.
            if (FoldUtil.isDeviceTypeMultiFold() && ((proTipsButtonType == 2) || (proTipsButtonType == 3))) {
                marginBottom = mResources.getDimensionPixelSize(2131168483);
            } else {
                marginBottom = mResources.getDimensionPixelSize(2131168482);
            }
        } else {
            // Outside tablet layouts the button sits above the control anchor at the base start
            // guideline. CAPTURE_VIEW and portrait FLEX_VERTICAL get their own bottom margin.
            marginCollapsed = mResources.getDimensionPixelSize(2131168484);
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.BOTTOM, mViewBinding.controlAnchor.getId(), ConstraintLayout.LayoutParams.TOP);
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.START, mViewBinding.baseGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.START);
            marginStart = mResources.getDimensionPixelSize(2131168487);
            if (state.getType() == LayoutState.Type.CAPTURE_VIEW || (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isPortrait(mContext))) {
                marginBottom = mResources.getDimensionPixelSize(2131168481);
            } else {
                marginBottom = mResources.getDimensionPixelSize(2131168480);
            }

            // If Lab and Remote is displayed, the position of Pro Tips Button has to be changed
            boolean isProTipsEnabled = (proTipsButtonType == 0) || (proTipsButtonType == 1);
            // Types 0 and 1 count as enabled here. When the lab or remote button is visible, the
            // start margin is replaced so the button shifts along the start edge; visibility is
            // read at call time.
            if (isProTipsEnabled) {
                boolean isLabDisplayed = (mViewBinding.labButton.getVisibility() == View.VISIBLE);
                boolean isRemoteDisplayed = (mViewBinding.remoteButton.getVisibility() == View.VISIBLE);
                if (isLabDisplayed || isRemoteDisplayed) {
                    marginStart = mResources.getDimensionPixelSize(2131170011);
                }
            }
        }

        layoutParams.width = marginCollapsed;
        layoutParams.height = marginCollapsed;
        layoutParams.setMarginsRelative(marginStart, marginTop, marginEnd, marginBottom);
        mViewBinding.proTipsButton.setLayoutParams(layoutParams);
    }

    @Override
    public void updateMultiExposureView(LayoutState state) {
        super.updateMultiExposureView(state);
    }

    @Override
    public void updateLabToast(LayoutState state) {
        super.updateLabToast(state);
    }

    /**
     * The focus background is centred vertically on the collapsed panel, so updateCollapsePanel
     * must already have placed the panel for this to line up.
     */
    @Override
    public void updateCollapsedPanelFocusBackground(LayoutState state) {
        super.updateCollapsedPanelFocusBackground(state);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.collapsedPanelFocusBackground.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        int target = mViewBinding.collapsedPanel.getId();
        LayoutUtil.connectVerticalChain(layoutParams, target, target);
        // In tablet layouts the background spans the preview width. Otherwise it stretches from
        // the focus button to the collapsed panel.
        if (state.getType().isTabletLayoutSupported()) {
            LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.previewGuidelines.startGuideline.getId(), mViewBinding.previewGuidelines.endGuideline.getId());
        } else {
            LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.focusButton.getId(), target);
        }
        mViewBinding.collapsedPanelFocusBackground.setLayoutParams(layoutParams);
    }

    @Override
    public void updateProControlPanelGuideline(LayoutState state) {
        super.updateProControlPanelGuideline(state);
    }

    @Override
    public void updateAstroView(LayoutState state) {
        super.updateAstroView(state);
    }

    @Override
    public void updateAstroBrightnessToast(LayoutState state) {
        super.updateAstroBrightnessToast(state);
        if (!FoldUtil.isFoldableDevice()) {
            return;
        }
    }

    /**
     * Returns before touching any parameter on non-foldable devices. Otherwise the timer is placed
     * against the pro slider bottom area, so it depends on updateProSliderBottomArea.
     */
    @Override
    public void updateAstroCaptureTimerConstraints(LayoutState state) {
        if (!FoldUtil.isFoldableDevice()) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.astroCaptureTimer.getLayoutParams();
        int target = mViewBinding.proSliderBottomArea.getId();
        int marginStart = 0, marginEnd = 0;
        int marginBottom = mContext.getResources().getDimensionPixelSize(2131165350);
        // TABLET centres the timer vertically on the slider bottom area and sets it beside that
        // area. Reverse landscape puts it after the end, other orientations before the start, and
        // the side margin goes on the facing side.
        if (state.getType() == LayoutState.Type.TABLET) {
            int sideMargin = mContext.getResources().getDimensionPixelSize(2131165351);
            LayoutUtil.connectVerticalChain(layoutParams, target, target);
            if (FoldUtil.isLandscapeReverse(mContext)) {
                LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.END);
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.START, target, ConstraintLayout.LayoutParams.END);
                marginStart = sideMargin;
            } else {
                LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.END, target, ConstraintLayout.LayoutParams.START);
                marginEnd = sideMargin;
            }
            marginBottom = 0;
        } else {
            // Other types put the timer directly above the slider bottom area, centred
            // horizontally on it. Landscape FLEX_VERTICAL and CAPTURE_VIEW replace the default
            // bottom gap.
            LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP);
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.BOTTOM, target, ConstraintLayout.LayoutParams.TOP);
            LayoutUtil.connectHorizontalChain(layoutParams, target, target);
            if ((state.getType() == LayoutState.Type.FLEX_VERTICAL || state.getType() == LayoutState.Type.CAPTURE_VIEW) && FoldUtil.isLandscape(mContext)) {
                marginBottom = mContext.getResources().getDimensionPixelSize(2131165354);
            }
        }
        layoutParams.setMarginsRelative(marginStart, 0, marginEnd, marginBottom);
        mViewBinding.astroCaptureTimer.setLayoutParams(layoutParams);
    }

    /**
     * Final placement of the slider container. Tablet layouts centre it on the control-center
     * guideline with a fixed square size and also move the separator. Other layouts give it a
     * width-0 strip tied to the collapsed panel or to the base guidelines.
     */
    @Override
    public final void updateProSliderContainer(LayoutState state) {
        super.updateProSliderContainer(state);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.proSliderContainer.getLayoutParams();
        mViewBinding.proSliderContainer.updateScrollOrientation(state.getType().isTabletLayoutSupported() ? 1 : 0);
        int marginTop = 0, marginEnd = 0, marginStart = 0;
        int target = mViewBinding.collapsedPanel.getId();
        // Constraints are cleared only in the tablet branch. The other branch clears just the
        // bottom constraint and then sets start, end and top, so those three are replaced there.
        if (state.getType().isTabletLayoutSupported()) {
            LayoutUtil.clearAllConstraints(layoutParams);
            ConstraintLayout.LayoutParams seperatorLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.proSliderSeparator.getLayoutParams();
            layoutParams.width = mContext.getResources().getDimensionPixelSize(2131168023);
            layoutParams.height = mContext.getResources().getDimensionPixelSize(2131168023);
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.baseGuidelines.controlCenterGuideline.getId(), mViewBinding.baseGuidelines.controlCenterGuideline.getId());
            // The separator follows the container's end when rotation is required, or when the
            // state is capture-view-with-tablet in portrait, and follows its start otherwise.
            if (FoldUtil.isRotationRequired(mContext)) {
                LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.START);
                LayoutUtil.clearConstraint(seperatorLayoutParams, ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.END, mViewBinding.baseGuidelines.innerEndGuideline.getId(), ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(seperatorLayoutParams, ConstraintLayout.LayoutParams.END, mViewBinding.proSliderContainer.getId(), ConstraintLayout.LayoutParams.END);
                // This negative end margin pulls the container past the inner end guideline it is
                // anchored to.
                marginEnd = -mContext.getResources().getDimensionPixelSize(2131168452);
            } else if (FoldUtil.isCaptureViewWithTabletPortraitMode(mContext, state) == false) {
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.START, mViewBinding.baseGuidelines.innerStartGuideline.getId(), ConstraintLayout.LayoutParams.END);
                LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.END);
                LayoutUtil.clearConstraint(seperatorLayoutParams, ConstraintLayout.LayoutParams.END);
                LayoutUtil.connectConstraint(seperatorLayoutParams, ConstraintLayout.LayoutParams.START, mViewBinding.proSliderContainer.getId(), ConstraintLayout.LayoutParams.START);
                // The start margin is the negative of one of two dimensions. For example, if the
                // chosen dimension is 24, marginStart is -24.
                marginStart = -(FoldUtil.isLandscapeForward(mContext)? mContext.getResources().getDimensionPixelSize(2131168452)
                                : mContext.getResources().getDimensionPixelSize(2131168451));
            } else {
                LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.START);
                LayoutUtil.clearConstraint(seperatorLayoutParams, ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.baseGuidelines.innerStartGuideline.getId());
                LayoutUtil.connectConstraint(seperatorLayoutParams, ConstraintLayout.LayoutParams.END, mViewBinding.proSliderContainer.getId(), ConstraintLayout.LayoutParams.END);
                marginEnd = -mContext.getResources().getDimensionPixelSize(2131168427);
            }
            mViewBinding.proSliderSeparator.setLayoutParams(seperatorLayoutParams);
        } else {
            layoutParams.width = 0;
            layoutParams.height = mContext.getResources().getDimensionPixelSize(2131168540);
            LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.BOTTOM);
            // Landscape FLEX_VERTICAL spans the base guidelines. Other types match the collapsed
            // panel's horizontal extent.
            if (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext)) {
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.START, mViewBinding.baseGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.END, mViewBinding.baseGuidelines.endGuideline.getId(), ConstraintLayout.LayoutParams.END);
            } else {
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.START, target, ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.END, target, ConstraintLayout.LayoutParams.END);
            }
            // CAPTURE_VIEW and FLEX_VERTICAL align the container's top with the collapsed panel's
            // top. Other rotatable types hang it from the preview-bottom guideline with no top
            // margin.
            if (state.getType().isRotatableType()) {
                if ((state.getType() == LayoutState.Type.CAPTURE_VIEW) || (state.getType() == LayoutState.Type.FLEX_VERTICAL)) {
                    LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, target, ConstraintLayout.LayoutParams.TOP);
                    // Portrait, or any CAPTURE_VIEW, uses the first top margin. Only landscape
                    // FLEX_VERTICAL uses the second one.
                    if (FoldUtil.isPortrait(mContext) || state.getType() == LayoutState.Type.CAPTURE_VIEW) {
                        marginTop = mContext.getResources().getDimensionPixelSize(2131168525);
                    } else {
                        marginTop = mContext.getResources().getDimensionPixelSize(2131168448);
                    }
                } else {
                    LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, mViewBinding.baseGuidelines.previewBottomGuideline.getId(), ConstraintLayout.LayoutParams.BOTTOM);
                }
            } else {
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, mViewBinding.baseGuidelines.previewBottomGuideline.getId(), ConstraintLayout.LayoutParams.BOTTOM);
                marginTop = mContext.getResources().getDimensionPixelSize(2131168448);
            }
        }

        layoutParams.setMarginsRelative(marginStart, marginTop, marginEnd, 0);
        mViewBinding.proSliderContainer.setLayoutParams(layoutParams);
    }

    /**
     * Places the area that the countdown and astro capture timers anchor to. Margins are cleared
     * each call, but constraints are not cleared before the chains are set.
     */
    @Override
    public void updateProSliderBottomArea(LayoutState state) {
        super.updateProSliderBottomArea(state);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.proSliderBottomArea.getLayoutParams();
        LayoutUtil.clearMargins(layoutParams);

        if (state.getType().isTabletLayoutSupported()) {
            layoutParams.width =  mResources.getDimensionPixelSize(2131166346);
            layoutParams.height = mResources.getDimensionPixelSize(2131166340);
            // In tablet layouts the max height equals the fixed height, and the area is centred on
            // the control-center guideline and on one inner guideline.
            layoutParams.matchConstraintMaxHeight = mResources.getDimensionPixelSize(2131166340);
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.baseGuidelines.controlCenterGuideline.getId(), mViewBinding.baseGuidelines.controlCenterGuideline.getId());
            // When rotation is required the area centres on the inner start guideline, and the
            // slider container goes to the inner end. Otherwise the two swap sides.
            if (FoldUtil.isRotationRequired(mContext)) {
                LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.baseGuidelines.innerStartGuideline.getId(), mViewBinding.baseGuidelines.innerStartGuideline.getId());
            } else {
                LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.baseGuidelines.innerEndGuideline.getId(), mViewBinding.baseGuidelines.innerEndGuideline.getId());
            }
        } else {
            // Outside tablet layouts the size is 0 in both directions, so the area fills from the
            // bottom anchor to the parent bottom, limited by a maximum height.
            layoutParams.width = 0;
            layoutParams.height = 0;
            layoutParams.matchConstraintMaxHeight = mResources.getDimensionPixelSize(2131166348);
            LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.baseGuidelines.startGuideline.getId(), mViewBinding.baseGuidelines.endGuideline.getId());
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.proSliderBottomAnchor.getId(), ConstraintLayout.LayoutParams.PARENT_ID);
        }

        mViewBinding.proSliderBottomArea.setLayoutParams(layoutParams);
    }

    /**
     * Places the countdown timer against the slider bottom area. The dimension read into
     * marginCollapsed is used as the side gap in tablet layouts and as the bottom gap otherwise.
     */
    @Override
    public void updateCountDownTimer(LayoutState state) {
        super.updateCountDownTimer(state);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.countDownTimer.getLayoutParams();
        int marginTop = 0, marginEnd = 0, marginStart = 0, marginCollapsed = 0;
        int target = mViewBinding.proSliderBottomArea.getId();
        marginCollapsed = mResources.getDimensionPixelSize(2131169882);
        // In tablet layouts the timer is centred vertically on the area and placed beside it. The
        // side follows the rotation requirement, and the gap moves to that side's margin.
        if (state.getType().isTabletLayoutSupported()) {
            LayoutUtil.connectVerticalChain(layoutParams, target, target);
            if (FoldUtil.isRotationRequired(mContext)) {
                LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.END);
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.START, target, ConstraintLayout.LayoutParams.END);
                marginStart = marginCollapsed;
            } else {
                LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.END, target, ConstraintLayout.LayoutParams.START);
                marginEnd = marginCollapsed;
            }
            // The bottom margin is reset to 0 because the gap has moved to the start or end
            // margin.
            marginCollapsed = 0;
        } else {
            // Other layouts set the timer directly above the area and centre it horizontally, with
            // the gap as the bottom margin.
            LayoutUtil.clearConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP);
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.BOTTOM, target, ConstraintLayout.LayoutParams.TOP);
            LayoutUtil.connectHorizontalChain(layoutParams, target, target);
        }
        layoutParams.setMarginsRelative(marginStart, marginTop, marginEnd, marginCollapsed);
        mViewBinding.countDownTimer.setLayoutParams(layoutParams);
    }

    /**
     * Lays out the create-preset view. It returns early when both the layout type and the device
     * orientation match the last run, so a change in any other state field, such as preview
     * position, does not re-run the layout.
     */
    @Override
    public void updateCreatePreset(LayoutState state) {
        super.updateCreatePreset(state);

        // skip when the layout type and orientation are unchanged
        if (mPrecreateLayoutType == state.getType() && Util.getDeviceOrientation(mContext) == mPreCreateOrientation) {
            return;
        }
        // The cache is updated before the layout is applied, so the next call with the same type
        // and orientation returns at once.
        mPrecreateLayoutType = state.getType();
        mPreCreateOrientation = Util.getDeviceOrientation(mContext);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mViewBinding.createPresetView.getLayoutParams();
        // The view starts from width 0, height 0, no margins and a start-to-end span between the
        // base guidelines, pinned to the parent bottom. The bias of 1.0 pushes it to the bottom
        // when a top anchor is also set.
        LayoutUtil.clearAllConstraints(lp);

        lp.width = 0;
        lp.height = 0;
        lp.setMarginsRelative(0, 0, 0, 0);

        lp.startToStart = mViewBinding.baseGuidelines.startGuideline.getId();
        lp.endToEnd = mViewBinding.baseGuidelines.endGuideline.getId();
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.verticalBias = 1.0f;

        // The case branches only add a top anchor and margin, switch the bottom background, and
        // for tablet types move the create-preset guideline.
        switch (state.getType()) {
            case FLEX_VERTICAL:
            case PHONE:
            case CAPTURE_VIEW:
                // On non-foldable devices these three types keep only the bottom-pinned base
                // layout.
                if (FoldUtil.isFoldableDevice()) {
                    // Portrait PHONE hangs below the control-center guideline. Portrait
                    // FLEX_VERTICAL and CAPTURE_VIEW align their top with the preset layout's top.
                    if (!FoldUtil.isLandscape(mContext)) {
                        if (state.getType() == LayoutState.Type.PHONE) {
                            lp.topToBottom = mViewBinding.baseGuidelines.controlCenterGuideline.getId();
                            lp.topMargin = mContext.getResources().getDimensionPixelSize(2131165815);
                        } else {
                            LayoutUtil.connectConstraint(lp, ConstraintLayout.LayoutParams.TOP, mViewBinding.presetLayout.getId(), ConstraintLayout.LayoutParams.TOP);
                        }
                    } else if (state.getType() == LayoutState.Type.PHONE && FoldUtil.isLandscape(mContext)) {
                        lp.topToBottom = mViewBinding.controlAnchor.getId();
                    } else {
                        if (state.getType() == LayoutState.Type.CAPTURE_VIEW) {
                            LayoutUtil.connectConstraint(lp, ConstraintLayout.LayoutParams.TOP, mViewBinding.presetLayout.getId(), ConstraintLayout.LayoutParams.TOP);
                            lp.topMargin = mContext.getResources().getDimensionPixelSize(2131165764);
                        } else {
                            // topToBottom is set first, and then a top-to-top link to the control
                            // anchor is also requested. Both assignments stay on the parameters.
                            lp.topToBottom = mViewBinding.indicatorArea.getId();
                            lp.topMargin = mContext.getResources().getDimensionPixelSize(2131165814);
                            LayoutUtil.connectConstraint(lp, ConstraintLayout.LayoutParams.TOP, mViewBinding.controlAnchor.getId(), ConstraintLayout.LayoutParams.TOP);
                        }
                    }
                    // The preset bottom background is hidden for all three types on foldable
                    // devices, and shown again only by the tablet cases.
                    mViewBinding.createPresetView.hidePresetBottomBackground();
                }
                break;
            case TABLET:
                // The guideline fraction comes from one of two fraction resources chosen by
                // orientation. getFraction with base and parent base of 1 returns the stored
                // fraction unchanged.
                mViewBinding.createPresetGuideline.setGuidelinePercent(FoldUtil.isLandscape(mContext) ?
                        mContext.getResources().getFraction(2131296305, 1, 1) :
                        mContext.getResources().getFraction(2131296304, 1, 1));

                mViewBinding.createPresetView.showPresetBottomBackground();

                // place the top below the guideline
                lp.topToBottom = mViewBinding.createPresetGuideline.getId();
                mViewBinding.createPresetView.setLayoutParams(lp);
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                // Capture-view-with-tablet spans the preview width instead of the base guidelines,
                // and uses one guideline fraction for all orientations.
                LayoutUtil.connectHorizontalChain(lp, mViewBinding.previewGuidelines.startGuideline.getId(), mViewBinding.previewGuidelines.endGuideline.getId());
                mViewBinding.createPresetGuideline.setGuidelinePercent(mContext.getResources().getFraction(2131296306, 1, 1));

                mViewBinding.createPresetView.showPresetBottomBackground();

                // place the top below the guideline
                lp.topToBottom = mViewBinding.createPresetGuideline.getId();

                mViewBinding.createPresetView.setLayoutParams(lp);
                break;
            default:
        }

        mViewBinding.createPresetView.setLayoutParams(lp);
        // The constraint update on the view itself runs after its parameters are set and receives
        // the current orientation.
        mViewBinding.createPresetView.applyProCreatePresetConstraint(state, Util.getDeviceOrientation(mContext));
    }

    /**
     * Resets the preset bar, its background, the lab and remote buttons and the list. It then
     * hands them to a per-type helper and finally applies a shared square button size.
     */
    @Override
    public void updatePresetList(LayoutState state) {
        super.updatePresetList(state);
        ConstraintLayout.LayoutParams presetLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.presetLayout.getLayoutParams();
        ConstraintLayout.LayoutParams labButtonParams = (ConstraintLayout.LayoutParams) mViewBinding.labButton.getLayoutParams();
        ConstraintLayout.LayoutParams presetBackgroundParams = (ConstraintLayout.LayoutParams) mViewBinding.presetBackground.getLayoutParams();
        ConstraintLayout.LayoutParams remoteButtonParams = (ConstraintLayout.LayoutParams) mViewBinding.remoteButton.getLayoutParams();
        ConstraintLayout.LayoutParams presetListParams = (ConstraintLayout.LayoutParams) mViewBinding.presetList.getLayoutParams();
        // Start and end constraints are also cleared explicitly on the buttons and the background.
        // The preset layout loses only its top and bottom, so its horizontal anchors survive
        // unless a helper replaces them.
        LayoutUtil.clearAllConstraints(labButtonParams);
        LayoutUtil.clearAllConstraints(remoteButtonParams);
        LayoutUtil.clearAllConstraints(presetListParams);
        LayoutUtil.clearMargins(labButtonParams);
        LayoutUtil.clearMargins(remoteButtonParams);
        LayoutUtil.clearMargins(presetListParams);
        LayoutUtil.clearConstraint(labButtonParams, ConstraintLayout.LayoutParams.START);
        LayoutUtil.clearConstraint(labButtonParams, ConstraintLayout.LayoutParams.END);
        LayoutUtil.clearConstraint(remoteButtonParams, ConstraintLayout.LayoutParams.START);
        LayoutUtil.clearConstraint(remoteButtonParams, ConstraintLayout.LayoutParams.END);
        LayoutUtil.clearConstraint(presetBackgroundParams, ConstraintLayout.LayoutParams.START);
        LayoutUtil.clearConstraint(presetBackgroundParams, ConstraintLayout.LayoutParams.END);
        LayoutUtil.clearConstraint(presetLayoutParams, ConstraintLayout.LayoutParams.TOP);
        LayoutUtil.clearConstraint(presetLayoutParams, ConstraintLayout.LayoutParams.BOTTOM);
        // The translations reset here are set again only by the FLEX_VERTICAL landscape paths of
        // the phone helper, so other types always start from 0.
        presetLayoutParams.bottomMargin = 0;
        mViewBinding.presetLayout.setTranslationY(0);
        mViewBinding.presetBackground.setTranslationY(0);
        // These defaults are passed into the phone and tablet helpers, which may halve or replace
        // them.
        int marginStart = mContext.getResources().getDimensionPixelSize(2131167877);
        int marginEnd = mContext.getResources().getDimensionPixelSize(2131167881);
        labButtonParams.setMarginsRelative(marginStart, 0, marginEnd, 0);
        remoteButtonParams.setMarginsRelative(marginStart, 0, 0, 0);
        presetBackgroundParams.setMarginsRelative(marginStart, 0, marginEnd, 0);
        // The remote button's end is tied to the list's start, so the button sits just before the
        // list.
        LayoutUtil.connectConstraint(remoteButtonParams, ConstraintLayout.LayoutParams.END, mViewBinding.presetList.getId(), ConstraintLayout.LayoutParams.START);
        LayoutUtil.clearConstraint(presetListParams, ConstraintLayout.LayoutParams.START);
        LayoutUtil.clearConstraint(presetListParams, ConstraintLayout.LayoutParams.END);
        presetListParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        // The button size starts from a common dimension. The tablet types and landscape
        // FLEX_VERTICAL with the preview at the top replace it.
        int buttonSize = mResources.getDimensionPixelSize(2131167895);
        switch (state.getType()) {
            case CAPTURE_VIEW_WITH_TABLET:
                buttonSize = mResources.getDimensionPixelSize(2131167898);
                applyConstraintsToUpdatePresetListForCaptureViewWithTabletMode(presetLayoutParams, labButtonParams,
                        presetBackgroundParams, presetListParams, remoteButtonParams);
                break;
            case TABLET:
                buttonSize = mResources.getDimensionPixelSize(2131167898);
                // On multi-fold devices TABLET uses the multi-fold helper and breaks there, so the
                // plain tablet helper runs only on other devices.
                if (FoldUtil.isDeviceTypeMultiFold()) {
                    applyConstraintsToUpdatePresetListForMultiFoldTabletMode(presetLayoutParams, labButtonParams,
                            presetBackgroundParams, presetListParams, remoteButtonParams);
                    break;
                }
                applyConstraintsToUpdatePresetListForTabletMode(presetLayoutParams, labButtonParams,
                        presetBackgroundParams, presetListParams, remoteButtonParams, marginEnd, marginStart);
                break;
            case CAPTURE_VIEW:
            case PHONE:
                applyConstraintsToUpdatePresetListForPhone(presetLayoutParams, labButtonParams, presetBackgroundParams,
                        presetListParams, remoteButtonParams, marginEnd, marginStart, state);
                break;
            case FLEX_VERTICAL:
                if (FoldUtil.isLandscape(mContext) && state.isPreviewPositionTop()) {
                    buttonSize = mResources.getDimensionPixelSize(2131168155);
                }
                applyConstraintsToUpdatePresetListForPhone(presetLayoutParams, labButtonParams, presetBackgroundParams,
                        presetListParams, remoteButtonParams, marginEnd, marginStart, state);
                break;
            default:
                break;
        }
        // Lab and remote buttons get the same square size, set after the helpers so that no helper
        // changes it.
        labButtonParams.width = buttonSize;
        labButtonParams.height = buttonSize;
        remoteButtonParams.width = buttonSize;
        remoteButtonParams.height = buttonSize;
        mViewBinding.labButton.setLayoutParams(labButtonParams);
        mViewBinding.remoteButton.setLayoutParams(remoteButtonParams);
        mViewBinding.presetList.setLayoutParams(presetListParams);
        mViewBinding.presetLayout.setLayoutParams(presetLayoutParams);
        mViewBinding.presetBackground.setLayoutParams(presetBackgroundParams);
    }

    /**
     * Floats the preset bar above the preview bottom guideline, with the buttons and list centred
     * vertically in it. The bar's height equals the tablet button size.
     */
    private void applyConstraintsToUpdatePresetListForCaptureViewWithTabletMode(ConstraintLayout.LayoutParams presetLayoutParams,
            ConstraintLayout.LayoutParams labButtonParams, ConstraintLayout.LayoutParams presetBackgroundParams,
            ConstraintLayout.LayoutParams presetListParams, ConstraintLayout.LayoutParams remoteButtonParams) {
        LayoutUtil.clearAllConstraints(presetLayoutParams);
        LayoutUtil.clearMargins(presetLayoutParams);
        LayoutUtil.connectVerticalChain(labButtonParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        LayoutUtil.connectVerticalChain(remoteButtonParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        LayoutUtil.connectVerticalChain(presetListParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        // The height is assigned and kept in presetHeight in one step, so the start offset below
        // uses the same value.
        int presetHeight = presetLayoutParams.height = mResources.getDimensionPixelSize(2131167898);
        int marginBottom = mContext.getResources().getDimensionPixelSize(2131167906);
        LayoutUtil.connectVerticalChain(presetLayoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.previewGuidelines.bottomGuideline.getId());
        if (FoldUtil.isPortrait(mContext)) {
            LayoutUtil.connectHorizontalChain(presetLayoutParams, mViewBinding.baseGuidelines.startGuideline.getId(), mViewBinding.baseGuidelines.innerEndGuideline.getId());
        } else {
            LayoutUtil.connectHorizontalChain(presetLayoutParams, mViewBinding.baseGuidelines.innerStartGuideline.getId(), mViewBinding.baseGuidelines.innerEndGuideline.getId());
            // In landscape the bar starts half its height before the inner start guideline. For
            // example, a height of 120 gives -60, and 121 also gives -60 because of integer
            // division.
            presetLayoutParams.setMarginStart(-(presetHeight / 2));
        }
        labButtonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        remoteButtonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        presetBackgroundParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        presetListParams.startToEnd = mViewBinding.remoteButton.getId();
        presetListParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        // The end margin is half of a dimension, truncated by integer division.
        presetLayoutParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(2131165417) / 2);
        presetLayoutParams.bottomMargin = marginBottom;
    }

    /**
     * Matches the capture-view-with-tablet helper, except that the bar is always chained between
     * the inner guidelines and the bottom margin depends on orientation.
     */
    private void applyConstraintsToUpdatePresetListForMultiFoldTabletMode(ConstraintLayout.LayoutParams presetLayoutParams,
            ConstraintLayout.LayoutParams labButtonParams, ConstraintLayout.LayoutParams presetBackgroundParams,
            ConstraintLayout.LayoutParams presetListParams, ConstraintLayout.LayoutParams remoteButtonParams) {
        LayoutUtil.clearAllConstraints(presetLayoutParams);
        LayoutUtil.clearMargins(presetLayoutParams);
        LayoutUtil.connectVerticalChain(labButtonParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        LayoutUtil.connectVerticalChain(remoteButtonParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        LayoutUtil.connectVerticalChain(presetListParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        int marginBottom = FoldUtil.isPortrait(mContext) ? mContext.getResources().getDimensionPixelSize(2131167908)
                : mContext.getResources().getDimensionPixelSize(2131167907);
        LayoutUtil.connectVerticalChain(presetLayoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.previewGuidelines.bottomGuideline.getId());
        LayoutUtil.connectHorizontalChain(presetLayoutParams, mViewBinding.baseGuidelines.innerStartGuideline.getId(), mViewBinding.baseGuidelines.innerEndGuideline.getId());
        presetLayoutParams.height = mResources.getDimensionPixelSize(2131167898);
        // The negative start margin is half the bar height just assigned. For example, 120 gives
        // -60.
        presetLayoutParams.setMarginStart(-(presetLayoutParams.height / 2));
        labButtonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        remoteButtonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        presetBackgroundParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        presetListParams.startToEnd = mViewBinding.remoteButton.getId();
        presetListParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        presetLayoutParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(2131165417) / 2);
        presetLayoutParams.bottomMargin = marginBottom;
    }

    /**
     * Used by PHONE, CAPTURE_VIEW and FLEX_VERTICAL. The list follows the remote button, and the
     * bar and background span the base guidelines. Landscape FLEX_VERTICAL places the bar against
     * the preview-bottom guideline, and all other cases tie its bottom to the control anchor.
     */
    private void applyConstraintsToUpdatePresetListForPhone(ConstraintLayout.LayoutParams presetLayoutParams,
            ConstraintLayout.LayoutParams labButtonParams, ConstraintLayout.LayoutParams presetBackgroundParams,
            ConstraintLayout.LayoutParams presetListParams, ConstraintLayout.LayoutParams remoteButtonParams, int marginEnd,
            int marginStart, LayoutState state) {
        LayoutUtil.connectConstraint(presetListParams, ConstraintLayout.LayoutParams.START, mViewBinding.remoteButton.getId(), ConstraintLayout.LayoutParams.END);
        LayoutUtil.connectHorizontalChain(presetLayoutParams, mViewBinding.baseGuidelines.startGuideline.getId(), mViewBinding.baseGuidelines.endGuideline.getId());
        LayoutUtil.connectHorizontalChain(presetBackgroundParams, mViewBinding.baseGuidelines.startGuideline.getId(), mViewBinding.baseGuidelines.endGuideline.getId());
        labButtonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        remoteButtonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        presetBackgroundParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        LayoutUtil.connectVerticalChain(labButtonParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        LayoutUtil.connectVerticalChain(remoteButtonParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        LayoutUtil.connectVerticalChain(presetListParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        if (state.getType() == LayoutState.Type.FLEX_VERTICAL
                && (FoldUtil.isLandscape(mContext) || FoldUtil.isLandscapeReverse(mContext))) {
            // With the preview at the top, the bar moves between the parent start and the base
            // start guideline, above the preview-bottom guideline, and both the bar and its
            // background are shifted up by the same translation.
            if (state.isPreviewPositionTop()) {
                LayoutUtil.clearMargins(presetLayoutParams);
                LayoutUtil.connectHorizontalChain(presetLayoutParams, ConstraintLayout.LayoutParams.PARENT_ID, mViewBinding.baseGuidelines.startGuideline.getId());
                LayoutUtil.connectVerticalChain(presetLayoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.baseGuidelines.previewBottomGuideline.getId());
                mViewBinding.presetLayout.setTranslationY(-mContext.getResources().getDimensionPixelSize(2131167683));
                mViewBinding.presetBackground.setTranslationY(-mContext.getResources().getDimensionPixelSize(2131167683));
                presetLayoutParams.setMarginStart(mContext.getResources().getDimensionPixelSize(2131167903));
                presetLayoutParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(2131167904));
                presetLayoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131167874);
                presetLayoutParams.topMargin = 0;
            } else {
                // With the preview below, the bar hangs below the preview-bottom guideline and
                // shifts up by the same amount. The button and background start margins are
                // halved, so for example 30 becomes 15.
                LayoutUtil.clearMargins(presetLayoutParams);
                LayoutUtil.connectVerticalChain(presetLayoutParams, mViewBinding.baseGuidelines.previewBottomGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
                mViewBinding.presetLayout.setTranslationY(-mContext.getResources().getDimensionPixelSize(2131167683));
                mViewBinding.presetBackground.setTranslationY(-mContext.getResources().getDimensionPixelSize(2131167683));
                int halfMarginStart = marginStart / 2;
                remoteButtonParams.setMarginsRelative(halfMarginStart, 0, 0, 0);
                labButtonParams.setMarginsRelative(halfMarginStart, 0, marginEnd, 0);
                presetBackgroundParams.setMarginsRelative(halfMarginStart, 0, marginEnd, 0);
                presetLayoutParams.topMargin = mContext.getResources().getDimensionPixelSize(2131167875);
                presetLayoutParams.bottomMargin = 0;
            }
        } else {
            LayoutUtil.connectConstraint(presetLayoutParams, ConstraintLayout.LayoutParams.BOTTOM, mViewBinding.controlAnchor.getId(), ConstraintLayout.LayoutParams.BOTTOM);
            // CAPTURE_VIEW and FLEX_VERTICAL in portrait clear the bar's margins and move the
            // button start margins. PHONE keeps its margins and changes only the bottom gap.
            if (state.getType() != LayoutState.Type.PHONE) {
                LayoutUtil.clearMargins(presetLayoutParams);
                presetLayoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131168481);
                labButtonParams.setMarginStart(mContext.getResources().getDimensionPixelSize(2131167878));
                remoteButtonParams.setMarginStart(mContext.getResources().getDimensionPixelSize(2131167878));
            } else {
                presetLayoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131168481);
            }
        }
    }

    /**
     * Used for TABLET on devices that are not multi-fold. The bar is first put in the preview
     * width. Every orientation branch then clears the list's constraints and the bar's top and
     * margins, and hangs the bar from the preview bottom guideline.
     */
    private void applyConstraintsToUpdatePresetListForTabletMode(ConstraintLayout.LayoutParams presetLayoutParams,
            ConstraintLayout.LayoutParams labButtonParams, ConstraintLayout.LayoutParams presetBackgroundParams,
            ConstraintLayout.LayoutParams presetListParams, ConstraintLayout.LayoutParams remoteButtonParams, int marginEnd,
            int marginStart) {
        LayoutUtil.connectHorizontalChain(presetLayoutParams, mViewBinding.previewGuidelines.startGuideline.getId(), mViewBinding.previewGuidelines.endGuideline.getId());
        LayoutUtil.connectConstraint(presetLayoutParams, ConstraintLayout.LayoutParams.TOP, mViewBinding.baseGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.BOTTOM);
        LayoutUtil.connectVerticalChain(labButtonParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        LayoutUtil.connectVerticalChain(remoteButtonParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        LayoutUtil.connectVerticalChain(presetListParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        // Reverse and forward landscape differ only in the button start margin dimension. Both
        // also tie the bar's start to the base start guideline.
        if (FoldUtil.isLandscapeReverse(mContext)) {
            int marginBottom = mContext.getResources().getDimensionPixelSize(2131167907);
            int buttonMarginStart = mContext.getResources().getDimensionPixelSize(2131167880);
            LayoutUtil.clearAllConstraints(presetListParams);
            LayoutUtil.connectConstraint(presetLayoutParams, ConstraintLayout.LayoutParams.START, mViewBinding.baseGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.START);
            LayoutUtil.clearConstraint(presetLayoutParams, ConstraintLayout.LayoutParams.TOP);
            LayoutUtil.clearMargins(presetLayoutParams);
            LayoutUtil.connectConstraint(presetLayoutParams, ConstraintLayout.LayoutParams.BOTTOM, mViewBinding.previewGuidelines.bottomGuideline.getId(), ConstraintLayout.LayoutParams.TOP);
            labButtonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            remoteButtonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            presetBackgroundParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            labButtonParams.setMarginsRelative(buttonMarginStart, 0, marginEnd, 0);
            presetBackgroundParams.setMarginsRelative(buttonMarginStart, 0, marginEnd, 0);
            remoteButtonParams.setMarginsRelative(buttonMarginStart, 0, marginEnd, 0);
            presetListParams.startToEnd = mViewBinding.remoteButton.getId();
            presetListParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            presetLayoutParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(2131167910));
            presetLayoutParams.bottomMargin = marginBottom;
        } else if (FoldUtil.isLandscapeForward(mContext)) {
            int marginBottom = mContext.getResources().getDimensionPixelSize(2131167907);
            int buttonMarginStart = mContext.getResources().getDimensionPixelSize(2131167879);
            LayoutUtil.clearAllConstraints(presetListParams);
            LayoutUtil.connectConstraint(presetLayoutParams, ConstraintLayout.LayoutParams.START, mViewBinding.baseGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.START);
            LayoutUtil.clearConstraint(presetLayoutParams, ConstraintLayout.LayoutParams.TOP);
            LayoutUtil.clearMargins(presetLayoutParams);
            LayoutUtil.connectConstraint(presetLayoutParams, ConstraintLayout.LayoutParams.BOTTOM, mViewBinding.previewGuidelines.bottomGuideline.getId(), ConstraintLayout.LayoutParams.TOP);
            labButtonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            remoteButtonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            presetBackgroundParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            presetListParams.startToEnd = mViewBinding.remoteButton.getId();
            labButtonParams.setMarginsRelative(buttonMarginStart, 0, marginEnd, 0);
            presetBackgroundParams.setMarginsRelative(buttonMarginStart, 0, marginEnd, 0);
            remoteButtonParams.setMarginsRelative(buttonMarginStart, 0, marginEnd, 0);
            presetListParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            presetLayoutParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(2131167910));
            presetLayoutParams.bottomMargin = marginBottom;
        } else {
            // Portrait uses the incoming start margin for the buttons and its own bottom and end
            // margins, and adds no base start anchor.
            int marginBottom = mContext.getResources().getDimensionPixelSize(2131167908);
            LayoutUtil.clearAllConstraints(presetListParams);
            LayoutUtil.clearConstraint(presetLayoutParams, ConstraintLayout.LayoutParams.TOP);
            LayoutUtil.clearMargins(presetLayoutParams);
            LayoutUtil.connectConstraint(presetLayoutParams, ConstraintLayout.LayoutParams.BOTTOM, mViewBinding.previewGuidelines.bottomGuideline.getId(), ConstraintLayout.LayoutParams.TOP);
            labButtonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            remoteButtonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            presetBackgroundParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            presetListParams.startToEnd = mViewBinding.remoteButton.getId();
            labButtonParams.setMarginsRelative(marginStart, 0, marginEnd, 0);
            presetBackgroundParams.setMarginsRelative(marginStart, 0, marginEnd, 0);
            remoteButtonParams.setMarginsRelative(marginStart, 0, marginEnd, 0);
            presetListParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            presetLayoutParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(2131167909));
            presetLayoutParams.bottomMargin = marginBottom;
        }
    }

    /**
     * Replaces the top barrier's referenced ids for each type, which decides how low the
     * histogram, anchored to this barrier, sits.
     */
    @Override
    public void updateBarrier(LayoutState state) {
        super.updateBarrier(state);
        ConstraintHelper helper = mViewBinding.topBarrier;
        // In landscape FLEX_VERTICAL the top indicator guideline is included only for a 1:1 ratio
        // with the preview below the top, which is the case where updateIndicatorGuideline moves
        // that guideline down.
        if ((state.getType() == LayoutState.Type.FLEX_VERTICAL) && FoldUtil.isLandscape(mContext)) {
            if (state.isPreviewPositionTop() || (mResolutionGetter.get().getAspectRatio() != AspectRatio.RATIO_1x1)) {
                helper.setReferencedIds(new int[]{mViewBinding.previewGuidelines.topGuideline.getId()});
            } else {
                helper.setReferencedIds(new int[]{mViewBinding.topIndicatorGuideline.getId(), mViewBinding.previewGuidelines.topGuideline.getId()});
            }
        } else if (state.getType() == LayoutState.Type.PHONE) {
            // PHONE adds the indicator area only when both smart view and fit-to-active-display
            // report true.
            if (Util.isSmartViewConnected(mContext) && Util.isFitToActiveDisplay(mContext)) {
                helper.setReferencedIds(new int[]{mViewBinding.indicatorArea.getId(), mViewBinding.topIndicatorGuideline.getId(), mViewBinding.previewGuidelines.topGuideline.getId()});
            } else {
                helper.setReferencedIds(new int[]{mViewBinding.topIndicatorGuideline.getId(), mViewBinding.previewGuidelines.topGuideline.getId()});
            }
        } else if ((state.getType() == LayoutState.Type.TABLET) || (state.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET)) {
            helper.setReferencedIds(new int[]{mViewBinding.previewGuidelines.topGuideline.getId()});
        } else {
            helper.setReferencedIds(new int[]{mViewBinding.indicatorArea.getId(), mViewBinding.previewGuidelines.topGuideline.getId()});
        }
    }

    /**
     * Places the focus button and sets its background. Tablet layouts put it before the collapsed
     * panel, and other layouts put it at the base start guideline below the control area with
     * padding.
     */
    @Override
    public void updateFocusButton(LayoutState state) {
        super.updateFocusButton(state);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.focusButton.getLayoutParams();
        int target = mViewBinding.collapsedPanel.getId();
        // The background starts as the first drawable. The tablet branch may replace it, and the
        // other branch keeps it.
        int marginTop = 0, background = 2131233628, marginEnd = 0, marginStart = 0, padding = 0;
        LayoutUtil.clearAllConstraints(layoutParams);

        // In tablet layouts the button's end meets the collapsed panel's start and it is centred
        // vertically on the panel. It has no padding.
        if (state.getType().isTabletLayoutSupported()) {
            LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.END, target, ConstraintLayout.LayoutParams.START);
            LayoutUtil.connectVerticalChain(layoutParams, target, target);
            marginEnd = (int) mContext.getResources().getDimension(2131168236);
            if (FoldUtil.isDeviceTypeMultiFold() && FoldUtil.isLandscape(mContext)) {
                background = 2131233628;
            } else {
                background = 2131234172;
            }
            // Reduce transparency overrides both device-based choices in the tablet branch.
            background = Util.isReduceTransparencyOn(mContext) ? 2131233630 : background;
        } else {
            // Outside tablet layouts, landscape FLEX_VERTICAL drops the button below the
            // preview-bottom guideline. Every other type puts it below the control anchor, with a
            // different top margin.
            padding = mContext.getResources().getDimensionPixelSize(2131165342);
            LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.baseGuidelines.startGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
            if (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext)) {
                LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.baseGuidelines.previewBottomGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
                marginTop = (int) mContext.getResources().getDimension(2131168242);
            } else {
                LayoutUtil.connectConstraint(layoutParams, ConstraintLayout.LayoutParams.TOP, mViewBinding.controlAnchor.getId(), ConstraintLayout.LayoutParams.BOTTOM);
                marginTop = (int) mContext.getResources().getDimension(2131168241);
            }
            marginStart = (int) mContext.getResources().getDimension(2131168237);
        }

        // Update background and margin
        mViewBinding.focusButtonBackground.setBackground(mResources.getDrawable(background, null));
        layoutParams.setMarginsRelative(marginStart, marginTop, marginEnd, 0);
        // Padding is set on all four sides every call, so a switch from phone to tablet clears the
        // phone padding back to 0.
        mViewBinding.focusButton.setPaddingRelative(padding, padding, padding, padding);
        mViewBinding.focusButton.setLayoutParams(layoutParams);
    }

    /**
     * Returns a width and height for the given view id from dimension resources chosen by type,
     * orientation, preview position and whether the id is the astro views. Types not handled by
     * the switch share the portrait FLEX_VERTICAL sizes.
     */
    private Size getViewWidthAndHeight(UpdaterViewId id, LayoutState state) {
        boolean isAstro = id == UpdaterViewId.SHOOTING_MODE_LAB_ASTRO_VIEWS;
        int width;
        int height;
        switch (state.getType()) {
            case TABLET:
                width = isAstro ? mContext.getResources().getDimensionPixelSize(2131166368)
                        : mContext.getResources().getDimensionPixelSize(2131166381);
                height = isAstro ? mContext.getResources().getDimensionPixelSize(2131166349)
                        : mContext.getResources().getDimensionPixelSize(2131166380);
                break;
            case FLEX_VERTICAL:
                if (FoldUtil.isLandscape(mContext)) {
                    width = isAstro ? mContext.getResources().getDimensionPixelSize(2131166350)
                            : mContext.getResources().getDimensionPixelSize(2131166382);
                    height = isAstro ? mContext.getResources().getDimensionPixelSize(2131166349)
                            : state.isPreviewPositionTop() ? mContext.getResources().getDimensionPixelSize(2131166380)
                            : mContext.getResources().getDimensionPixelSize(2131166379);
                } else {
                    width = isAstro ? mContext.getResources().getDimensionPixelSize(2131166351)
                            : mContext.getResources().getDimensionPixelSize(2131166383);
                    height = isAstro ? mContext.getResources().getDimensionPixelSize(2131166349)
                            : mContext.getResources().getDimensionPixelSize(2131166380);
                }
                break;
            case PHONE:
                width = isAstro ? mContext.getResources().getDimensionPixelSize(2131166369)
                        : mContext.getResources().getDimensionPixelSize(2131166386);
                height = isAstro ? mContext.getResources().getDimensionPixelSize(2131166356)
                        : mContext.getResources().getDimensionPixelSize(2131166384);
                break;
            default:
                width = isAstro ? mContext.getResources().getDimensionPixelSize(2131166351)
                        : mContext.getResources().getDimensionPixelSize(2131166383);
                height = isAstro ? mContext.getResources().getDimensionPixelSize(2131166349)
                        : mContext.getResources().getDimensionPixelSize(2131166380);
                break;
        }
        // For astro views the returned height is one fixed dimension regardless of type. Only the
        // width varies with the switch.
        return SizeFactory.create(width, isAstro ? mContext.getResources().getDimensionPixelSize(2131166356) : height);
    }

    /**
     * Lays out a view with its size from getViewWidthAndHeight and an anchor chosen by type and
     * rotation. For PHONE, rotation sets the view's rotation and sideways offset. Types outside
     * the switch get the size with no constraints.
     */
    private void updateLabsLayoutParams(int rotation, LayoutState state, View view, UpdaterViewId id) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.clearAllConstraints(layoutParams);
        // Translation and rotation are zeroed before the switch, so only the branch taken sets
        // them.
        view.setTranslationY(0);
        view.setTranslationX(0);
        view.setRotation(0);
        Size size = getViewWidthAndHeight(id, state);
        layoutParams.width = size.getWidth();
        layoutParams.height = size.getHeight();
        switch (state.getType()) {
            // TABLET centres the view across the parent below the indicator area, pushed down by
            // an offset.
            case TABLET: {
                int offset = mContext.getResources().getDimensionPixelSize(2131166412);
                LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.indicatorArea.getId(), ConstraintLayout.LayoutParams.UNSET);
                LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                view.setTranslationY(offset);
                break;
            }
            case CAPTURE_VIEW:
            case FLEX_VERTICAL: {
                int offset = mContext.getResources().getDimensionPixelSize(2131166412);
                // Rotation 0 centres the view across the preview, starting from its top. Other
                // rotations with FLEX_VERTICAL depend on preview position, and CAPTURE_VIEW goes
                // below the indicator area.
                if (rotation == 0) {
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuidelines.topGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
                    LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.previewGuidelines.startGuideline.getId(), mViewBinding.previewGuidelines.endGuideline.getId());
                    view.setTranslationY(offset);
                } else if (state.getType() == LayoutState.Type.FLEX_VERTICAL) {
                    if (state.isPreviewPositionTop()) {
                        LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuidelines.topGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
                        LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.previewGuidelines.startGuideline.getId(), mViewBinding.previewGuidelines.endGuideline.getId());
                    } else {
                        LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.baseGuidelines.startGuideline.getId(), mViewBinding.baseGuidelines.endGuideline.getId());
                        // With the preview below, the view's top aligns with the control-center
                        // guideline and it is centred between the base guidelines.
                        layoutParams.topToTop = mViewBinding.baseGuidelines.controlCenterGuideline.getId();
                    }
                    view.setTranslationY(offset);
                } else {
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.indicatorArea.getId(), ConstraintLayout.LayoutParams.UNSET);
                    LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.previewGuidelines.startGuideline.getId(), mViewBinding.previewGuidelines.endGuideline.getId());
                    view.setTranslationY(offset);
                }
                break;
            }
            // PHONE uses its own offset. A rotated view is centred vertically on the preview and
            // set against one parent edge, and is then shifted sideways instead of down.
            case PHONE: {
                int offset = mContext.getResources().getDimensionPixelSize(2131166411);
                if (rotation == 0) {
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuidelines.topGuideline.getId(), ConstraintLayout.LayoutParams.UNSET);
                    LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
                    view.setTranslationY(offset);
                } else if (rotation == -90) {
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuidelines.topGuideline.getId(), mViewBinding.previewGuidelines.bottomGuideline.getId());
                    LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.UNSET);
                    // shift back by half the size difference so the rotated view stays aligned
                    view.setTranslationX((layoutParams.width - layoutParams.height) / -2f + offset);
                } else {
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuidelines.topGuideline.getId(), mViewBinding.previewGuidelines.bottomGuideline.getId());
                    LayoutUtil.connectHorizontalChain(layoutParams, ConstraintLayout.LayoutParams.UNSET, ConstraintLayout.LayoutParams.PARENT_ID);
                    view.setTranslationX((layoutParams.width - layoutParams.height) / 2f - offset);
                }
                // The rotation is set after the translation, so both apply to the same layout
                // pass. View rotation turns the view around its centre.
                view.setRotation(rotation);
                break;
            }
            default:
                break;
        }
        view.setLayoutParams(layoutParams);
    }
}
