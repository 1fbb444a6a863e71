/*
 * Lays out the pro shooting-mode views of a camera fragment for two layout types, PHONE and
 * FLEX_HORIZONTAL, by rewriting each view's ConstraintLayout.LayoutParams, margins, rotation and
 * translation. Most update methods take a LayoutState, call the base class version first, then
 * clear or re-link constraints against shared anchors (panel guidelines, preview guidelines,
 * controlPanelAnchor, bottomAreaAnchor, indicatorBarrier) and write the params back with
 * setLayoutParams, which requests a new layout. Positions that constraints cannot express are
 * computed as guideline fractions times screen pixels and applied as translations. Views depend on
 * one another: the histogram hangs off indicatorBarrier, the slider container follows
 * collapsedPanel, and both timers sit above proSliderBottomArea.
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
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;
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
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;
import com.samsung.android.app.galaxyraw.util.guideline.PreviewGuideline;

import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import static androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.END;
import static androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.START;
import static androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.TOP;
import static com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId.SHOOTING_MODE_LAB_ASTRO_VIEWS;
import static com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId.SHOOTING_MODE_LAB_MULTI_EXPOSURE_VIEWS;
import static com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId.SHOOTING_MODE_PRO_COMMON_EXPOSURE_MONITOR_FALSE_COLOR;
import static com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId.SHOOTING_MODE_PRO_COMMON_FOCUS_CONTROL_PANEL;

public class FlipProViewLayoutUpdater extends AbstractProViewLayoutUpdater {
    private final BooleanSupplier mIsLabVisibleSupplier;
    /**
     * Gives the absolute x that updateCollapsePanel passes to collapsedPanel.setX when the device
     * is neither portrait nor in a FLEX_HORIZONTAL layout; it is read on every such call, so it
     * can change between updates.
     */
    private final Supplier<Float> mCollapsedPanelTranslationSupplierX;
    /**
     * Y counterpart of the field above, passed to collapsedPanel.setY under the same condition.
     */
    private final Supplier<Float> mCollapsedPanelTranslationSupplierY;
    /**
     * Read by updateProTipsButton; together with the visibility of proSliderContainer or
     * settingButton, it picks which of two start margins the tips button gets.
     */
    private final BooleanSupplier mIsTipsLabToastCheckSupplier;

    /**
     * Hands the shared collaborators to the base class and keeps the four suppliers this subclass
     * reads itself.
     */
    public FlipProViewLayoutUpdater(Context context, CommonViewGetter commonViewGetter, ProFragmentBinding viewBinding,
                                    Function<LayoutState, Float> layoutZoomGetter, Supplier<Float> collapsedPanelTranslationSupplierX, Supplier<Float> collapsedPanelTranslationSupplierY,
                                    Supplier<Integer> deviceOrientationGetter, Supplier<Resolution> resolutionGetter, BooleanSupplier isLabVisibleSupplier,
                                    IntSupplier proTipsButtonTypeGetter, BooleanSupplier isTipsLabToastCheckSupplier) {
        super(context, commonViewGetter, viewBinding, layoutZoomGetter, deviceOrientationGetter, resolutionGetter, proTipsButtonTypeGetter);
        mIsLabVisibleSupplier = isLabVisibleSupplier;
        mCollapsedPanelTranslationSupplierX = collapsedPanelTranslationSupplierX;
        mCollapsedPanelTranslationSupplierY = collapsedPanelTranslationSupplierY;
        mIsTipsLabToastCheckSupplier = isTipsLabToastCheckSupplier;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        initializeCountDownTimer();
    }

    @Override
    public void updateAstroBrightnessToast(LayoutState state) {
        super.updateAstroBrightnessToast(state);
    }

    @Override
    public void updateAstroCaptureTimerConstraints(LayoutState state) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.astroCaptureTimer.getLayoutParams();
        int bottomControlPanelId = mViewBinding.proSliderBottomArea.getId();
        int timerMargin = mContext.getResources().getDimensionPixelSize(2131165350);
        // A top constraint left over from an earlier layout, combined with the new bottom one,
        // would center the timer between the two rather than keep it directly above the area, so
        // TOP is cleared first.
        LayoutUtil.clearConstraint(layoutParams, TOP);
        LayoutUtil.connectConstraint(layoutParams, BOTTOM, bottomControlPanelId, TOP);
        // Both horizontal arguments are the same view, so the timer is aligned to
        // proSliderBottomArea on both sides instead of to the panel guidelines.
        LayoutUtil.connectHorizontalChain(layoutParams, bottomControlPanelId, bottomControlPanelId);
        // Relative margins are start, top, end, bottom, so only the gap between the timer and the
        // area is nonzero.
        layoutParams.setMarginsRelative(0, 0, 0, timerMargin);
        mViewBinding.astroCaptureTimer.setLayoutParams(layoutParams);
    }

    @Override
    public void updateAstroView(LayoutState state) {
        super.updateAstroView(state);
    }

    @Override
    public void updateBarrier(LayoutState state) {
        super.updateBarrier(state);
        ConstraintHelper barrier = mViewBinding.indicatorBarrier;
        if (state.getType() == LayoutState.Type.PHONE) {
            // On PHONE, indicatorArea joins the list only when Util.isSmartViewConnected and
            // Util.isFitToActiveDisplay are both true; otherwise just indicatorGuideline and the
            // top preview guideline are tracked.
            if (Util.isSmartViewConnected(mContext) && Util.isFitToActiveDisplay(mContext)) {
                barrier.setReferencedIds(new int[]{mViewBinding.indicatorArea.getId(), mViewBinding.indicatorGuideline.getId(), mViewBinding.previewGuidelines.topGuideline.getId()});
            } else
                barrier.setReferencedIds(new int[]{mViewBinding.indicatorGuideline.getId(), mViewBinding.previewGuidelines.topGuideline.getId()});
        } else {
            // Layouts other than PHONE track indicatorArea instead of indicatorGuideline.
            barrier.setReferencedIds(new int[]{mViewBinding.indicatorArea.getId(), mViewBinding.previewGuidelines.topGuideline.getId()});
        }
    }

    @Override
    public void updateCaptureHelpText(LayoutState state) {
        super.updateCaptureHelpText(state);
        // The background drawable follows the reduce-transparency setting, one of two resources.
        mViewBinding.captureHelpText.setBackground(mContext.getResources().getDrawable(Util.isReduceTransparencyOn(mContext) ? 2131233589 : 2131233588, null));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.captureHelpText.getLayoutParams();
        // Margins are cleared because the final offset comes entirely from the translation set at
        // the end.
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.panelGuidelines.startGuideline.getId(), mViewBinding.panelGuidelines.endGuideline.getId());
        PointF point;
        if (state.getType() == LayoutState.Type.PHONE) {
            // PHONE hangs the text below indicatorArea; other types hang it below the top preview
            // guideline.
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.indicatorArea.getId(), LayoutParams.UNSET);
            point = calculateTranslationPointForPhone(state);
        } else {
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuidelines.topGuideline.getId(), LayoutParams.UNSET);
            point = calculateTranslationPointForFlexHorizontal(state);
        }
        mViewBinding.captureHelpText.setLayoutParams(layoutParams);
        // Rotation follows device orientation. The helpers use the text's height for horizontal
        // offsets in landscape, where the turned text's visual width is its height.
        mViewBinding.captureHelpText.setRotation(Util.getDeviceOrientation(mContext));
        mViewBinding.captureHelpText.setTranslationX(point.x);
        mViewBinding.captureHelpText.setTranslationY(point.y);
    }

    @Override
    public final void updateCollapsePanel(LayoutState state) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.collapsedPanel.getLayoutParams();
        int collapsePanelRotate = state.getType() == LayoutState.Type.FLEX_HORIZONTAL ? 0 : Util.getDeviceOrientation(mContext);
        layoutParams.height = (int) mResources.getDimension(2131168400);
        // Translations are zeroed so the constraint branches start from the laid-out position; the
        // landscape branch below overwrites them through setX and setY.
        mViewBinding.collapsedPanel.setTranslationX(0);
        mViewBinding.collapsedPanel.setTranslationY(0);

        LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.panelGuidelines.startGuideline.getId(), mViewBinding.panelGuidelines.endGuideline.getId());
        LayoutUtil.connectConstraint(layoutParams, TOP, mViewBinding.controlPanelAnchor.getId(), BOTTOM);
        boolean isFlexHorizontal = state.getType() == LayoutState.Type.FLEX_HORIZONTAL;
        if (FoldUtil.isPortrait(mContext) || isFlexHorizontal) {
            // With FLEX_HORIZONTAL and the preview at the bottom, all constraints are rebuilt so
            // the panel hangs above middleGuideline with a bottom margin, instead of below
            // controlPanelAnchor.
            if (isFlexHorizontal && !state.isPreviewPositionTop()) {
                LayoutUtil.clearAllConstraints(layoutParams);
                LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.panelGuidelines.startGuideline.getId(), mViewBinding.panelGuidelines.endGuideline.getId());
                LayoutUtil.connectConstraint(layoutParams, BOTTOM, mViewBinding.panelGuidelines.middleGuideline.getId(), TOP);
                layoutParams.bottomMargin = (int) mResources.getDimension(2131168397);
            } else {
                // In the other portrait or FLEX_HORIZONTAL case, BOTTOM is cleared so only the top
                // link to controlPanelAnchor and its top margin decide the vertical position.
                LayoutUtil.clearConstraint(layoutParams, BOTTOM);
                layoutParams.bottomMargin = 0;
                layoutParams.topMargin = (int) mResources.getDimension(2131168397);
            }
        } else {
            // setX sets translationX to x minus the current left, so setX(300) on a panel laid out
            // at left 100 gives translationX 200. The margins and constraints set earlier stay in
            // effect underneath.
            mViewBinding.collapsedPanel.setX(mCollapsedPanelTranslationSupplierX.get());
            mViewBinding.collapsedPanel.setY(mCollapsedPanelTranslationSupplierY.get());
        }
        mViewBinding.collapsedPanel.setRotation(collapsePanelRotate);
        mViewBinding.collapsedPanel.setLayoutParams(layoutParams);
    }

    @Override
    public void updateCountDownTimer(LayoutState state) {
        super.updateCountDownTimer(state);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.countDownTimer.getLayoutParams();
        int bottomControlPanelId = mViewBinding.proSliderBottomArea.getId();
        int timerMargin = mResources.getDimensionPixelSize(2131169882);
        LayoutUtil.clearConstraint(layoutParams, TOP);
        LayoutUtil.connectConstraint(layoutParams, BOTTOM, bottomControlPanelId, TOP);
        LayoutUtil.connectHorizontalChain(layoutParams, bottomControlPanelId, bottomControlPanelId);
        layoutParams.setMarginsRelative(0, 0, 0, timerMargin);
        mViewBinding.countDownTimer.setLayoutParams(layoutParams);
    }

    @Override
    public void updateCreatePreset(LayoutState state) {
        super.updateCreatePreset(state);
        mViewBinding.createPreset.hidePresetBottomBackground();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.createPreset.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        // The default anchoring hangs the view from controlPanelAnchor with wrap-content height;
        // the branches below may override both.
        LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.controlPanelAnchor.getId(), LayoutParams.UNSET);
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        if (state.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            // Height 0 is MATCH_CONSTRAINT, so in FLEX_HORIZONTAL the view stretches between
            // whatever top and bottom constraints the branch sets.
            layoutParams.height = 0;
            if (state.isPreviewPositionTop()) {
                LayoutUtil.connectConstraint(layoutParams, TOP, mViewBinding.previewGuidelines.bottomGuideline.getId(), TOP);
                // The bottom is tied to the parent only in landscape; in portrait with the preview
                // at the top, only the top link to the preview bottom guideline is added here.
                if (FoldUtil.isLandscape(mContext)) {
                    LayoutUtil.connectConstraint(layoutParams, BOTTOM, PARENT_ID, BOTTOM);
                }
            } else {
                // With the preview at the bottom, the view spans from the top preview guideline to
                // the parent bottom.
                LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuidelines.topGuideline.getId(), PARENT_ID);
                mViewBinding.createPreset.showPresetBottomBackground();
            }
        } else {
            // Outside FLEX_HORIZONTAL, the top aligns with controlPanelAnchor's top rather than
            // hanging below it.
            LayoutUtil.connectConstraint(layoutParams, TOP, mViewBinding.controlPanelAnchor.getId(), TOP);
        }
        mViewBinding.createPreset.applyProCreatePresetConstraint(state, Util.getDeviceOrientation(mContext));
    }

    @Override
    public void updateFalseColorBar(LayoutState state) {
        ImageView falseColorColorBar = mCommonViewGetter.get(SHOOTING_MODE_PRO_COMMON_EXPOSURE_MONITOR_FALSE_COLOR);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) falseColorColorBar.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        falseColorColorBar.setTranslationX(0f);
        falseColorColorBar.setTranslationY(0f);
        falseColorColorBar.setRotation(0f);
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        // Chooses one of two drawables by the reduce-transparency setting; the FLEX_HORIZONTAL
        // branch with the preview at the bottom replaces it with another pair.
        falseColorColorBar.setImageDrawable(mResources.getDrawable(Util.isReduceTransparencyOn(mContext) ? 2131232631 : 2131232478, null));
        int startMargin = 0;
        int bottomMargin = 0;

        switch (state.getType()) {
            case PHONE -> {
                if (FoldUtil.isLandscape(mContext)) {
                    LayoutUtil.connectHorizontalChain(layoutParams, PARENT_ID, PARENT_ID);
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuidelines.topGuideline.getId(), LayoutParams.UNSET);
                    // For a bar turned a quarter turn about its center, its visual top sits
                    // (height - width) / 2 below its laid-out top. The negation moves it up by
                    // that amount and back down by a dimension: height 400, width 40 and dimension
                    // 20 give -(180 - 20) = -160. The sizes are from the previous layout, since
                    // the WRAP_CONTENT change is not yet measured.
                    float translationY = -((falseColorColorBar.getHeight() - falseColorColorBar.getWidth()) / 2f - mResources.getDimensionPixelSize(2131168104));
                    falseColorColorBar.setTranslationY(translationY);
                } else {
                    // In portrait PHONE the bar stays at the panel start guideline with a start
                    // margin and is centered between falseColorTopAnchor and controlPanelAnchor.
                    LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.panelGuidelines.startGuideline.getId(), LayoutParams.UNSET);
                    LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.falseColorTopAnchor.getId(), mViewBinding.controlPanelAnchor.getId());
                    startMargin = mResources.getDimensionPixelSize(2131168099);
                }
            }

            case FLEX_HORIZONTAL -> {
                if (FoldUtil.isLandscape(mContext)) {
                    LayoutUtil.connectHorizontalChain(layoutParams, PARENT_ID, PARENT_ID);
                    float translationY;
                    if (state.isPreviewPositionTop()) {
                        // With the preview at the top in landscape, the bar hangs above the
                        // preview bottom guideline, and the translation has the opposite sign to
                        // the PHONE case, moving it down.
                        LayoutUtil.connectVerticalChain(layoutParams, LayoutParams.UNSET, mViewBinding.previewGuidelines.bottomGuideline.getId());
                        translationY = (falseColorColorBar.getHeight() - falseColorColorBar.getWidth()) / 2f - mResources.getDimensionPixelSize(2131168104);
                    } else {
                        LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuidelines.topGuideline.getId(), LayoutParams.UNSET);
                        // With the preview at the bottom in landscape, the bar sits below the top
                        // preview guideline, raised by a fixed dimension.
                        translationY = -mResources.getDimensionPixelSize(2131168093);
                    }
                    falseColorColorBar.setTranslationY(translationY);
                } else if (state.isPreviewPositionTop()) {
                    startMargin = mResources.getDimensionPixelSize(2131168099);
                    LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.previewGuidelines.startGuideline.getId(), LayoutParams.UNSET);
                    LayoutUtil.connectVerticalChain(layoutParams, PARENT_ID, mViewBinding.panelGuidelines.topGuideline.getId());
                } else {
                    // With the preview at the bottom in portrait, the bar uses a different
                    // drawable pair, spans the preview width and sits above the panel top
                    // guideline with a bottom margin.
                    falseColorColorBar.setImageDrawable(mResources.getDrawable(Util.isReduceTransparencyOn(mContext) ? 2131232632 : 2131232479, null));
                    LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.previewGuidelines.startGuideline.getId(), mViewBinding.previewGuidelines.endGuideline.getId());
                    LayoutUtil.connectVerticalChain(layoutParams, LayoutParams.UNSET, mViewBinding.panelGuidelines.topGuideline.getId());
                    bottomMargin = mResources.getDimensionPixelSize(2131168091);
                }
            }
        }
        // Rotation is set last, after the resets, so every branch ends rotated with the device.
        falseColorColorBar.setRotation(Util.getDeviceOrientation(mContext));
        layoutParams.setMarginsRelative(startMargin, 0, 0, bottomMargin);
        falseColorColorBar.setLayoutParams(layoutParams);
    }

    @Override
    public void updateFocusButton(LayoutState state) {
        super.updateFocusButton(state);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.focusButtonContainer.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.connectHorizontalChain(layoutParams, PARENT_ID, LayoutParams.UNSET);
        LayoutUtil.connectConstraint(layoutParams, TOP, mViewBinding.panelGuidelines.middleGuideline.getId(), BOTTOM);
        layoutParams.topMargin = mResources.getDimensionPixelSize(2131168241);
        if (state.getType() == LayoutState.Type.FLEX_HORIZONTAL && !state.isPreviewPositionTop()) {
            layoutParams.setMarginStart(mResources.getDimensionPixelSize(2131168238));
            // Only that layout varies the background with the reduce-transparency setting; every
            // other layout gets one fixed drawable.
            mViewBinding.focusButton.setBackground(mResources.getDrawable(Util.isReduceTransparencyOn(mContext) ? 2131233629 : 2131234172, null));
        } else {
            layoutParams.setMarginStart(mResources.getDimensionPixelSize(2131168237));
            mViewBinding.focusButton.setBackground(mResources.getDrawable(2131233628, null));
        }
        mViewBinding.focusButtonContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void updateFocusControlPanel(LayoutState state) {
        super.updateFocusControlPanel(state);
        FocusControlPanelView focusControlPanelView = mCommonViewGetter.get(SHOOTING_MODE_PRO_COMMON_FOCUS_CONTROL_PANEL);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) focusControlPanelView.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.connectHorizontalChain(layoutParams, PARENT_ID, PARENT_ID);
        LayoutUtil.connectConstraint(layoutParams, TOP, mViewBinding.controlPanelAnchor.getId(), BOTTOM);
        if (state.getType() == LayoutState.Type.FLEX_HORIZONTAL && !state.isPreviewPositionTop()) {
            layoutParams.topMargin = mResources.getDimensionPixelSize(2131168259);
        } else {
            layoutParams.topMargin = mResources.getDimensionPixelSize(2131166257);
        }
        focusControlPanelView.setLayoutParams(layoutParams);
    }

    @Override
    public void updateHistogram(LayoutState state) {
        super.updateHistogram(state);
        HistogramView histogramView = mViewBinding.histogram;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) histogramView.getLayoutParams();
        LayoutUtil.connectHorizontalChain(layoutParams, LayoutParams.UNSET, mViewBinding.histogramEndAnchor.getId());
        LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.indicatorBarrier.getId(), LayoutParams.UNSET);
        histogramView.setLayoutParams(layoutParams);

        // Expanded counts only when the flex control panel is expanded and its selected id equals
        // Integer.MAX_VALUE exactly; any other selection lays the histogram out as collapsed.
        boolean isExpanded = mViewBinding.flexControlPanel.isFlexControlPanelExpanded() && mViewBinding.flexControlPanel.getSelectedId() == Integer.MAX_VALUE;
        histogramView.updateLayout(state, isExpanded);
    }

    @Override
    public void updateIndicatorGuideline(LayoutState state) {
        super.updateIndicatorGuideline(state);
        Guideline horizontalGuideline = mViewBinding.indicatorGuideline;
        ConstraintHelper barrier = mViewBinding.indicatorBarrier;
        PreviewGuideline.Position position;
        if (FoldUtil.isPortrait(mContext)) {
            position = PreviewGuideline.Position.TOP;
        } else if (FoldUtil.isLandscapeForward(mContext)) {
            position = PreviewGuideline.Position.LEFT;
        } else {
            position = PreviewGuideline.Position.RIGHT;
        }

        if (state.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            if (state.isPreviewPositionTop()) {
                int indicatorMargin = mResources.getDimensionPixelSize(2131168322);
                int rearPreviewTopMargin = mResources.getDimensionPixelSize(2131167985);
                // With the preview at the top, the guideline is a fixed pixel offset from the top:
                // an indicator margin of 100 px and a preview top margin of 60 px put it 40 px
                // down.
                GuidelineUtil.setGuidelineBegin(horizontalGuideline, indicatorMargin - rearPreviewTopMargin);
            } else {
                float position1 = GuidelineUtil.getPreviewGuideline(mContext, state, mResolutionGetter.get().getAspectRatio(), position);
                // Otherwise the guideline is a fraction from the preview geometry. In reverse
                // landscape it is mirrored, so a fraction of 0.2 becomes 0.8 and the guideline
                // stays on the same physical side.
                GuidelineUtil.setGuidelinePercent(horizontalGuideline, FoldUtil.isLandscapeReverse(mContext) ? 1 - position1 : position1);
            }
        } else {
            // Outside FLEX_HORIZONTAL, the fraction is computed as if for PHONE with the false
            // flag, whatever the incoming state holds.
            float topGuideline = GuidelineUtil.getPreviewGuideline(mContext, LayoutState.Type.PHONE, false, mResolutionGetter.get().getAspectRatio(), position);
            GuidelineUtil.setGuidelinePercent(horizontalGuideline, FoldUtil.isLandscapeReverse(mContext) ? 1 - topGuideline : topGuideline);
        }

        if (state.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            if (state.isPreviewPositionTop()) {
                barrier.setReferencedIds(new int[]{horizontalGuideline.getId(), mViewBinding.previewGuidelines.topGuideline.getId()});
            } else {
                // With the preview at the bottom, the barrier tracks only the guideline, so the
                // preview guideline cannot push it down.
                barrier.setReferencedIds(new int[]{horizontalGuideline.getId()});
            }
        } else {
            // Every layout other than FLEX_HORIZONTAL tracks the guideline, the top preview
            // guideline and indicatorArea together.
            barrier.setReferencedIds(new int[]{horizontalGuideline.getId(), mViewBinding.previewGuidelines.topGuideline.getId(), mViewBinding.indicatorArea.getId()});
        }
    }

    @Override
    public void updateLabToast(LayoutState state) {
        super.updateLabToast(state);
    }

    @Override
    public void updateMultiExposureView(LayoutState state) {
        super.updateMultiExposureView(state);
        GuidelineUtil.updateBaseGuideline(mContext, mViewBinding.baseGuideline, state);
    }

    @Override
    public void updatePresetList(LayoutState state) {
        super.updatePresetList(state);
        ConstraintLayout.LayoutParams presetListParams = (ConstraintLayout.LayoutParams) mViewBinding.presetList.getLayoutParams();
        ConstraintLayout.LayoutParams helpButtonParams = (ConstraintLayout.LayoutParams) mViewBinding.helpButton.getLayoutParams();
        ConstraintLayout.LayoutParams settingButtonParams = (ConstraintLayout.LayoutParams) mViewBinding.settingButton.getLayoutParams();
        LayoutUtil.clearAllConstraints(presetListParams);
        LayoutUtil.clearMargins(presetListParams);
        helpButtonParams.bottomMargin = 0;
        settingButtonParams.bottomMargin = 0;
        LayoutUtil.connectHorizontalChain(presetListParams, PARENT_ID, PARENT_ID);
        LayoutUtil.connectVerticalChain(presetListParams, LayoutParams.UNSET, mViewBinding.controlPanelAnchor.getId());
        presetListParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131167882);

        // For FLEX_HORIZONTAL with the preview at the bottom, the list's top is also tied below
        // the panel top guideline with a top margin.
        if (state.getType() == LayoutState.Type.FLEX_HORIZONTAL && !state.isPreviewPositionTop()) {
            LayoutUtil.connectVerticalChain(presetListParams, mViewBinding.panelGuidelines.topGuideline.getId(), LayoutParams.UNSET);
            presetListParams.topMargin = (int) (mContext.getResources().getDimension(2131167891));
        }

        // The button params were only changed in place, so they are set back to make the zeroed
        // margins take effect in the next layout.
        mViewBinding.settingButton.setLayoutParams(settingButtonParams);
        mViewBinding.helpButton.setLayoutParams(helpButtonParams);
        mViewBinding.presetList.setLayoutParams(presetListParams);
    }

    @Override
    public final void updateProControlPanel(LayoutState state) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.proControlPanel.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        layoutParams.width = 0;
        layoutParams.height = mContext.getResources().getDimensionPixelSize(2131168343);

        LayoutUtil.connectConstraint(layoutParams, TOP, PARENT_ID, TOP);
        LayoutUtil.connectConstraint(layoutParams, BOTTOM, PARENT_ID, BOTTOM);
        LayoutUtil.connectConstraint(layoutParams, END, PARENT_ID, END);
        mViewBinding.proControlPanel.setLayoutParams(layoutParams);
    }

    @Override
    public void updateProControlPanelLayout(LayoutState state) {
        super.updateProControlPanelLayout(state);
        int margin = mContext.getResources().getDimensionPixelSize(2131168045);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.proControlPanelLayout.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        layoutParams.width = 0;
        layoutParams.height = mContext.getResources().getDimensionPixelSize(2131168343);
        LayoutUtil.connectConstraint(layoutParams, BOTTOM, mViewBinding.bottomAreaAnchor.getId(), TOP);
        LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.panelGuidelines.startGuideline.getId(), mViewBinding.panelGuidelines.endGuideline.getId());
        // Setting the maximum width to UNSET keeps it from capping the width between the
        // guidelines.
        layoutParams.matchConstraintMaxWidth = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.setMarginsRelative(0, 0, 0, margin);
        mViewBinding.proControlPanelLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void updateProSliderBottomArea(LayoutState state) {
        super.updateProSliderBottomArea(state);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.proSliderBottomArea.getLayoutParams();
        LayoutUtil.clearMargins(layoutParams);
        layoutParams.width = 0;
        layoutParams.height = 0;
        layoutParams.matchConstraintMaxHeight = mResources.getDimensionPixelSize(2131166348);
        LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.panelGuidelines.startGuideline.getId(), mViewBinding.panelGuidelines.endGuideline.getId());
        LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.bottomAreaAnchor.getId(), PARENT_ID);

        mViewBinding.proSliderBottomArea.setLayoutParams(layoutParams);
    }

    @Override
    public final void updateProSliderContainer(LayoutState state) {
        super.updateProSliderContainer(state);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.proSliderContainer.getLayoutParams();
        int collapsedPanelId = mViewBinding.collapsedPanel.getId();
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.clearAllConstraints(layoutParams);

        layoutParams.width = 0;
        layoutParams.height = mContext.getResources().getDimensionPixelSize(2131168540);
        LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.panelGuidelines.startGuideline.getId(), mViewBinding.panelGuidelines.endGuideline.getId());
        LayoutUtil.connectConstraint(layoutParams, TOP, collapsedPanelId, BOTTOM);
        layoutParams.topMargin = mContext.getResources().getDimensionPixelSize(2131167745);
        mViewBinding.proSliderContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void updateProTipsButton(LayoutState state) {
        super.updateProTipsButton(state);
        int proTipsButtonType = mProTipsButtonTypeGetter.getAsInt();
        // Types 2 and 3 use the exposure monitor placement
        if (proTipsButtonType == 2 ||
                proTipsButtonType == 3) {
            updateExposureMontiorProTipsButton(state, proTipsButtonType);
            // The handed-off method sets its own rotation, so returning here loses nothing from
            // the end of this method.
            return;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.proTipsButton.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.connectHorizontalChain(layoutParams, PARENT_ID, LayoutParams.UNSET);
        LayoutUtil.connectVerticalChain(layoutParams, LayoutParams.UNSET, mViewBinding.controlPanelAnchor.getId());
        // The first start margin is used only when the slider container or the setting button is
        // visible and the supplier also returns true; any other combination gets the second.
        if ((mViewBinding.proSliderContainer.getVisibility() == View.VISIBLE ||
                mViewBinding.settingButton.getVisibility() == View.VISIBLE) &&
                mIsTipsLabToastCheckSupplier.getAsBoolean()) {
            layoutParams.setMarginStart(mContext.getResources().getDimensionPixelSize(2131168501));
        } else {
            layoutParams.setMarginStart(mContext.getResources().getDimensionPixelSize(2131167877));
        }
        if (state.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            if (state.isPreviewPositionTop()) {
                layoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131167882);
            } else {
                // With the preview at the bottom, the button's top is also tied below the panel
                // top guideline with a top margin, instead of using a bottom margin.
                LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.panelGuidelines.topGuideline.getId(), LayoutParams.UNSET);
                layoutParams.topMargin = mContext.getResources().getDimensionPixelSize(2131168489);
            }
        } else {
            // PHONE uses a bottom margin of its own, distinct from the FLEX_HORIZONTAL one.
            layoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131170024);
        }
        mViewBinding.proTipsButton.setLayoutParams(layoutParams);
        mViewBinding.proTipsButton.setRotation(Util.getDeviceOrientation(this.mContext));
    }

    /**
     * Computes the capture help text's translation for PHONE. In portrait, the x offset is 0 and
     * the y offset is a fixed dimension. For 4:3 it adds the gap between the preview top fraction
     * and the quick-setting fraction times screen height: 0.15 minus 0.10 on a 2000 px screen adds
     * 100 px. In landscape the text is centered in the band between the panel guidelines and,
     * across the screen width, on the midpoint of the 4:3 preview.
     */
    private PointF calculateTranslationPointForPhone(LayoutState state) {
        float translationX, translationY;
        if (FoldUtil.isPortrait(mContext)) {
            AspectRatio aspectRatio = mResolutionSupplier.get().getAspectRatio();
            if (aspectRatio == AspectRatio.RATIO_4x3) {
                translationY = mResources.getDimensionPixelSize(2131168007) +
                        (GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_4x3, PreviewGuideline.Position.TOP) -
                                GuidelineUtil.getBaseGuideline(mContext, state, BaseGuideline.QUICK_SETTING)) *
                                Util.getScreenPixels(mContext).getHeight();
            } else {
                translationY = mResources.getDimensionPixelSize(2131168007);
            }
            translationX = 0;
        } else {
            // In landscape the panel guidelines are compared by their left positions, so the band
            // size is a horizontal distance; (band - text height) / 2 centers the turned text in
            // it.
            int bottomBarHeight = mViewBinding.panelGuidelines.endGuideline.getLeft() - mViewBinding.panelGuidelines.startGuideline.getLeft();
            float offsetY;
            if (FoldUtil.isLandscapeReverse(mContext)) {
                // Reverse landscape mirrors the forward case: the dimension minus the centering
                // offset, instead of the centering offset minus the dimension.
                translationX = mResources.getDimensionPixelSize(2131168005) - (bottomBarHeight - mViewBinding.captureHelpText.getHeight()) / 2f;
                float screenWidth = Util.getScreenPixels(mContext).getWidth();
                // In reverse landscape, the quick-setting edge is measured from the other end as 1
                // minus its fraction.
                float quickSettingEnd = 1 - GuidelineUtil.getBaseGuideline(mContext, state, BaseGuideline.QUICK_SETTING);
                float previewRight = GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_4x3, PreviewGuideline.Position.RIGHT);
                offsetY = (quickSettingEnd - (GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_4x3, PreviewGuideline.Position.LEFT) + previewRight) / 2f) * screenWidth;
            } else {
                translationX = (bottomBarHeight - mViewBinding.captureHelpText.getHeight()) / 2f - mResources.getDimensionPixelSize(2131168005);
                float screenWidth = Util.getScreenPixels(mContext).getWidth();
                float previewRight = GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_4x3, PreviewGuideline.Position.RIGHT);
                // The preview midpoint minus the quick-setting fraction, times screen width: left
                // 0.2 and right 0.8 give 0.5, and minus 0.1 on 2400 px gives 960 px.
                offsetY = ((GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_4x3, PreviewGuideline.Position.LEFT) + previewRight) / 2f
                        - GuidelineUtil.getBaseGuideline(mContext, state, BaseGuideline.QUICK_SETTING)) * screenWidth;
            }
            // Subtracting half the text height centers it on that point: 960 minus 20 for a 40 px
            // text gives 940.
            translationY = offsetY - mViewBinding.captureHelpText.getHeight() / 2f;
        }

        return new PointF(translationX, translationY);
    }

    /**
     * Computes the help text translation for FLEX_HORIZONTAL using the current aspect ratio. In
     * portrait, x is 0 and y is one of two dimensions, chosen by whether the preview is at the
     * top. In landscape, y defaults to half the preview width: right 0.9 and left 0.1 on 2000 px
     * give 800 px, minus half the text height.
     */
    private PointF calculateTranslationPointForFlexHorizontal(LayoutState state) {
        float translationX, translationY;
        AspectRatio aspectRatio = mResolutionSupplier.get().getAspectRatio();
        if (FoldUtil.isPortrait(mContext)) {
            translationY = mContext.getResources().getDimensionPixelSize(2131168008);
            translationX = 0;
            if (state.isPreviewPositionTop()) {
                translationY = mContext.getResources().getDimensionPixelSize(2131168009);
            }
        } else {
            int bottomBarHeight = mViewBinding.panelGuidelines.endGuideline.getLeft() - mViewBinding.panelGuidelines.startGuideline.getLeft();
            translationY = (GuidelineUtil.getPreviewGuideline(mContext, state, aspectRatio, PreviewGuideline.Position.RIGHT) -
                    GuidelineUtil.getPreviewGuideline(mContext, state, aspectRatio, PreviewGuideline.Position.LEFT)) / 2 *
                    Util.getScreenPixels(mContext).getWidth() - mViewBinding.captureHelpText.getHeight() / 2f;

            if (FoldUtil.isLandscapeReverse(mContext)) {
                translationX = mResources.getDimensionPixelSize(2131168006) - (bottomBarHeight - mViewBinding.captureHelpText.getHeight()) / 2f;
                // With the preview at the bottom in reverse landscape, y is instead half the gap
                // between the bottom-background key-screen guideline and 1 minus the preview right
                // fraction, times screen width, minus half the text height.
                if (!state.isPreviewPositionTop()) {
                    translationY = (GuidelineUtil.getKeyScreenGuideline(mContext, state, KeyScreenGuideline.BOTTOM_BACKGROUND) -
                            (1 - GuidelineUtil.getPreviewGuideline(mContext, state, aspectRatio, PreviewGuideline.Position.RIGHT))) / 2 *
                            Util.getScreenPixels(mContext).getWidth() - mViewBinding.captureHelpText.getHeight() / 2f;
                }
            } else {
                translationX = (bottomBarHeight - mViewBinding.captureHelpText.getHeight()) / 2f - mResources.getDimensionPixelSize(2131168006);
                // The forward-landscape counterpart subtracts the preview left fraction directly
                // instead of mirroring the right one.
                if (!state.isPreviewPositionTop()) {
                    translationY = (GuidelineUtil.getKeyScreenGuideline(mContext, state, KeyScreenGuideline.BOTTOM_BACKGROUND) -
                            (GuidelineUtil.getPreviewGuideline(mContext, state, aspectRatio, PreviewGuideline.Position.LEFT))) / 2 *
                            Util.getScreenPixels(mContext).getWidth() - mViewBinding.captureHelpText.getHeight() / 2f;
                }
            }
        }

        return new PointF(translationX, translationY);
    }

    /**
     * Returns the fixed pixel size for a lab view: the astro views get one width and height pair,
     * and every other id gets a second pair.
     */
    private Size getViewWidthAndHeight(UpdaterViewId id, LayoutState state) {
        int widthSizePx;
        int heightSizePx;

        if (id == SHOOTING_MODE_LAB_ASTRO_VIEWS) {
            widthSizePx = mContext.getResources().getDimensionPixelSize(2131166369);
            heightSizePx = mContext.getResources().getDimensionPixelSize(2131166356);
        } else {
            widthSizePx = mContext.getResources().getDimensionPixelSize(2131166386);
            heightSizePx = mContext.getResources().getDimensionPixelSize(2131166384);
        }
        return SizeFactory.create(widthSizePx, heightSizePx);
    }

    /**
     * Clears TOP and pins the countdown timer above proSliderBottomArea with a bottom margin,
     * aligned to that view on both sides. updateCountDownTimer repeats these same steps after its
     * base call.
     */
    private void initializeCountDownTimer() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.countDownTimer.getLayoutParams();

        int bottomControlPanelId = mViewBinding.proSliderBottomArea.getId();
        int countDownTimerMargin = mResources.getDimensionPixelSize(2131169882);

        LayoutUtil.clearConstraint(params, TOP);
        LayoutUtil.connectConstraint(params, BOTTOM, bottomControlPanelId, TOP);
        LayoutUtil.connectHorizontalChain(params, bottomControlPanelId, bottomControlPanelId);

        params.setMarginsRelative(0, 0, 0, countDownTimerMargin);
        mViewBinding.countDownTimer.setLayoutParams(params);
    }

    /**
     * Places the tips button for types 2 and 3 at the parent start with a start margin. It sits
     * above the panel middle guideline in FLEX_HORIZONTAL and above controlPanelAnchor otherwise.
     * translationY is zeroed so no earlier offset remains, and only type 3 gets a bottom margin.
     */
    private void updateExposureMontiorProTipsButton(LayoutState state, int proTipsButtonType) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.proTipsButton.getLayoutParams();

        LayoutUtil.clearMargins(layoutParams);
        LayoutUtil.clearAllConstraints(layoutParams);
        mViewBinding.proTipsButton.setTranslationY(0f);
        LayoutUtil.connectConstraint(layoutParams, START, PARENT_ID, START);
        layoutParams.setMarginStart(mResources.getDimensionPixelSize(2131168487));
        if (state.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            LayoutUtil.connectConstraint(layoutParams, BOTTOM, mViewBinding.panelGuidelines.middleGuideline.getId(), TOP);
        } else {
            LayoutUtil.connectConstraint(layoutParams, BOTTOM, mViewBinding.controlPanelAnchor.getId(), TOP);
        }

        layoutParams.bottomMargin = (proTipsButtonType == 3) ? (int) mResources.getDimension(2131168080) : 0;

        mViewBinding.proTipsButton.setLayoutParams(layoutParams);
        mViewBinding.proTipsButton.setRotation(Util.getDeviceOrientation(this.mContext));
    }

    /**
     * Resets a lab view and sizes it from getViewWidthAndHeight, then places it per layout type.
     * In PHONE the given rotation chooses the edge. In FLEX_HORIZONTAL the view hangs below
     * indicatorArea, centered and unrotated, whatever rotation was passed.
     */
    private void updateLabsLayoutParams(int rotation, LayoutState state, View view, UpdaterViewId id) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        LayoutUtil.clearMargins(params);
        LayoutUtil.clearAllConstraints(params);
        view.setTranslationY(0f);
        view.setTranslationX(0f);
        view.setRotation(0f);

        Size size = getViewWidthAndHeight(id, state);
        params.width = size.getWidth();
        params.height = size.getHeight();

        switch (state.getType()) {
            case PHONE -> {
                int marginPx = mContext.getResources().getDimensionPixelSize(2131166411);
                if (rotation == 0) {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.previewGuidelines.topGuideline.getId(), LayoutParams.UNSET);
                    LayoutUtil.connectHorizontalChain(params, PARENT_ID, PARENT_ID);
                    // At rotation 0 the view is centered below the top preview guideline and
                    // pushed down by the margin.
                    view.setTranslationY(marginPx);
                } else if (rotation == -90) {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.previewGuidelines.topGuideline.getId(), mViewBinding.previewGuidelines.bottomGuideline.getId());
                    LayoutUtil.connectHorizontalChain(params, PARENT_ID, LayoutParams.UNSET);
                    // When rotated a quarter turn, the visual left edge sits (width - height) / 2
                    // inside the laid-out left. Shifting back by that amount and adding the margin
                    // puts it the margin away from the parent start: width 300, height 100 and
                    // margin 24 give -100 + 24 = -76.
                    view.setTranslationX((params.width - params.height) / -2f + marginPx);
                } else {
                    // Every rotation other than 0 and -90 takes this branch, anchoring the view at
                    // the parent end with the mirrored shift.
                    LayoutUtil.connectVerticalChain(params, mViewBinding.previewGuidelines.topGuideline.getId(), mViewBinding.previewGuidelines.bottomGuideline.getId());
                    LayoutUtil.connectHorizontalChain(params, LayoutParams.UNSET, PARENT_ID);
                    view.setTranslationX((params.width - params.height) / 2f - marginPx);
                }
                view.setRotation(rotation);
            }

            case FLEX_HORIZONTAL -> {
                int marginTop;
                if (id == SHOOTING_MODE_LAB_MULTI_EXPOSURE_VIEWS && state.isPreviewPositionTop()) {
                    // Only the multi-exposure views with the preview at the top get no downward
                    // offset; all other FLEX_HORIZONTAL cases use the same margin as PHONE.
                    marginTop = 0;
                } else {
                    marginTop = mContext.getResources().getDimensionPixelSize(2131166411);
                }
                LayoutUtil.connectVerticalChain(params, mViewBinding.indicatorArea.getId(), LayoutParams.UNSET);
                LayoutUtil.connectHorizontalChain(params, PARENT_ID, PARENT_ID);

                view.setTranslationY(marginTop);
                view.setRotation(0);
            }
        }
        view.setLayoutParams(params);
    }
}
