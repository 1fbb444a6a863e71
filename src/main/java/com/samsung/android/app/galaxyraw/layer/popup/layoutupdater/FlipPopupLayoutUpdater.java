/*
 * Computes guideline positions and LayoutParams for the popup layer's toasts with
 * ConstraintLayout. Each choice follows the LayoutState type (PHONE or FLEX_HORIZONTAL; other
 * types mostly take a default branch), the orientation reported by FoldUtil and, for some toasts,
 * the aspect ratio of the current resolution. updatePopupGuideline and updateZoomGuideline move
 * guidelines shared through the view binding. The toast methods then attach a toast's LayoutParams
 * to those guidelines, the toast anchor views or the parent. Some toast methods clear all margins
 * and constraints and rebuild them, while the rest overwrite only the edges they touch and keep
 * whatever the caller's params already held.
 */
package com.samsung.android.app.galaxyraw.layer.popup.layoutupdater;

import app.databinding.PopupLayerViewBinding;
import app.camera.config.CameraUiFeature;
import app.view.FeatureSupport;

import android.content.Context;
import android.graphics.Rect;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.guideline.BaseGuideline;
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * This class is to encapsulate PopupLayout arrangement methods according to the current feature status.
 */

public class FlipPopupLayoutUpdater extends AbstractPopupLayoutUpdater {
    /**
     * Hands every collaborator to the base class; this class declares no fields of its own and
     * works only through the inherited context, resources, binding and resolution supplier.
     */
    public FlipPopupLayoutUpdater(Context context, PopupLayerViewBinding binding,
                                  PopupViewGetter viewGetter,
                                  Supplier<Resolution> resolutionSupplier,
                                  Supplier<Rect> previewRectSupplier,
                                  BooleanSupplier isCenterTopVisible) {
        super(context, binding, viewGetter, resolutionSupplier, previewRectSupplier, isCenterTopVisible);
    }

    /**
     * This method updates resource popup layout over preview layout guideline.
     *
     * @param layoutState a parameter of current layout related status.
     */
    @Override
    public void updatePopupGuideline(LayoutState layoutState, Rect previewRect) {
        // The middle guideline is set the same way for every layout type, so only the start, end,
        // quick-setting and bottom-background guidelines vary by branch below.
        mViewBinding.guidelines.middleGuideline.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, layoutState, KeyScreenGuideline.MIDDLE));
        switch (layoutState.getType()) {
            // In portrait the guidelines span the full width and the quick-setting and
            // bottom-background guidelines mark vertical bands; in landscape those bands turn
            // sideways, so start/end take the band values and the vertical ones stretch to 0 and
            // 1.
            case FLEX_HORIZONTAL:
                if (FoldUtil.isPortrait(mContext)) {
                    // Shift applied only when the preview sits at the top, pulling the
                    // bottom-background guideline up by 3.5% of the parent height.
                    float previewTopOffset = 0;
                    if (layoutState.isPreviewPositionTop()) {
                        previewTopOffset = 0.035f;
                    }
                    mViewBinding.guidelines.startGuideline.setGuidelinePercent(0f);
                    mViewBinding.guidelines.endGuideline.setGuidelinePercent(1f);
                    mViewBinding.guidelines.quickSettingGuideline.setGuidelinePercent(GuidelineUtil.getBaseGuideline(mContext, layoutState, BaseGuideline.QUICK_SETTING));
                    // Worked example: if the key-screen BOTTOM_BACKGROUND value is 0.80 and the
                    // preview is at the top, the guideline lands at 0.80 - 0.035 = 0.765 of the
                    // parent; otherwise it stays at 0.80.
                    mViewBinding.guidelines.bottomBackgroundGuideline.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, layoutState, KeyScreenGuideline.BOTTOM_BACKGROUND) - previewTopOffset);
                } else {
                    // Landscape-forward uses the band values directly as start and end fractions
                    // of the width.
                    if (FoldUtil.isLandscapeForward(mContext)) {
                        mViewBinding.guidelines.startGuideline.setGuidelinePercent(GuidelineUtil.getBaseGuideline(mContext, layoutState, BaseGuideline.QUICK_SETTING));
                        mViewBinding.guidelines.endGuideline.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, layoutState, KeyScreenGuideline.BOTTOM_BACKGROUND));
                    } else {
                        // The other landscape rotation mirrors the forward layout with 1 - value.
                        // For example, a quick-setting value of 0.10 and a bottom-background value
                        // of 0.80 give start 0.20 and end 0.90, instead of 0.10 and 0.80 in
                        // forward.
                        mViewBinding.guidelines.startGuideline.setGuidelinePercent(1 - GuidelineUtil.getKeyScreenGuideline(mContext, layoutState, KeyScreenGuideline.BOTTOM_BACKGROUND));
                        mViewBinding.guidelines.endGuideline.setGuidelinePercent(1 - GuidelineUtil.getBaseGuideline(mContext, layoutState, BaseGuideline.QUICK_SETTING));
                    }
                    // In landscape the vertical guidelines are pushed to the very top (0) and
                    // bottom (1) so they no longer cut across the screen.
                    mViewBinding.guidelines.quickSettingGuideline.setGuidelinePercent(0);
                    mViewBinding.guidelines.bottomBackgroundGuideline.setGuidelinePercent(1f);
                }
                break;
            // Non-FLEX layouts use the same shape as the FLEX branch, but the quick-setting
            // position comes from the fixed feature value rather than from GuidelineUtil, and no
            // top-preview offset is applied.
            default:
                if (FoldUtil.isPortrait(mContext)) {
                    mViewBinding.guidelines.startGuideline.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, layoutState, KeyScreenGuideline.START));
                    mViewBinding.guidelines.endGuideline.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, layoutState, KeyScreenGuideline.END));
                    mViewBinding.guidelines.quickSettingGuideline.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.QUICK_SETTING_INDICATOR_GUIDE_LINE));
                    mViewBinding.guidelines.bottomBackgroundGuideline.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, layoutState, KeyScreenGuideline.BOTTOM_BACKGROUND));
                } else {
                    if (FoldUtil.isLandscapeForward(mContext)) {
                        mViewBinding.guidelines.startGuideline.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.QUICK_SETTING_INDICATOR_GUIDE_LINE));
                        mViewBinding.guidelines.endGuideline.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, layoutState, KeyScreenGuideline.BOTTOM_BACKGROUND));
                    } else {
                        // Mirrored as in the FLEX branch: with a feature value of 0.10 and bottom
                        // background at 0.80, the start becomes 0.20 and the end 0.90.
                        mViewBinding.guidelines.startGuideline.setGuidelinePercent(1 - GuidelineUtil.getKeyScreenGuideline(mContext, layoutState, KeyScreenGuideline.BOTTOM_BACKGROUND));
                        mViewBinding.guidelines.endGuideline.setGuidelinePercent(1 - FeatureSupport.getFloat(CameraUiFeature.QUICK_SETTING_INDICATOR_GUIDE_LINE));
                    }
                    mViewBinding.guidelines.quickSettingGuideline.setGuidelinePercent(0);
                    mViewBinding.guidelines.bottomBackgroundGuideline.setGuidelinePercent(1f);
                }
                break;
        }
    }

    @Override
    public void updateZoomGuideline(LayoutState layoutState, Rect previewRect) {
        // The preview rect is stored in the inherited zoom rect on every call, even when it is
        // empty or the screen is in landscape.
        mZoomRect = previewRect;
        // Guideline begin is an absolute pixel offset from the parent's top, so the zoom guideline
        // follows the preview's top edge only in portrait with a non-empty rect.
        if (!previewRect.isEmpty() && !FoldUtil.isLandscape(mContext)) {
            mViewBinding.zoomGuideline.setGuidelineBegin(previewRect.top);
        } else {
            // With an empty rect or in landscape the guideline is placed at the full screen
            // height, which parks it at the bottom edge.
            mViewBinding.zoomGuideline.setGuidelineBegin(Util.getScreenPixels(mContext).getHeight());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updatePreviewTopToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams toastLayoutParams) {
        // The aspect ratio is read once here, but the resolution supplier is queried again below
        // for the super-wide check, so both reads must see the same resolution for a consistent
        // result.
        AspectRatio aspectRatio = mResolutionSupplier.get().getAspectRatio();
        // Margins are overwritten on every call and constraints are only reconnected for PHONE and
        // FLEX_HORIZONTAL; for any other type the toast keeps its previous constraints with these
        // new margins.
        toastLayoutParams.topMargin = mResources.getDimensionPixelSize(2131167862);
        toastLayoutParams.bottomMargin = mResources.getDimensionPixelSize(2131167859);

        switch (layoutState.getType()) {
            case PHONE:
                if (FoldUtil.isLandscape(mContext)) {
                    LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.guidelines.startGuideline.getId(), mViewBinding.guidelines.endGuideline.getId());
                } else {
                    LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                }
                // In portrait with a 1:1 or super-wide resolution, the toast hangs from the
                // quick-setting guideline instead of the top anchor; every other PHONE case uses
                // the top anchor.
                if (FoldUtil.isPortrait(mContext) && (aspectRatio == AspectRatio.RATIO_1x1 ||
                        CameraResolution.isSuperWideResolution(mResolutionSupplier.get()))) {
                    LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.guidelines.quickSettingGuideline.getId(), ConstraintSet.UNSET);
                } else {
                    LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), ConstraintSet.UNSET);
                }
                break;
            // In FLEX_HORIZONTAL the toast always hangs from the top anchor; only the horizontal
            // attachment and an extra top margin depend on where the preview sits.
            case FLEX_HORIZONTAL:
                LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), ConstraintSet.UNSET);
                if (layoutState.isPreviewPositionTop()) {
                    LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                    // The extra margin applies only in portrait with the preview at the top and a
                    // ratio other than 1:1 or 9:16. The final top margin is then the sum of the
                    // two dimension values.
                    if (FoldUtil.isPortrait(mContext) &&
                            (aspectRatio != AspectRatio.RATIO_1x1 && aspectRatio != AspectRatio.RATIO_9x16)) {
                        toastLayoutParams.topMargin += mResources.getDimensionPixelSize(2131167863);
                    }
                } else {
                    // Portrait or 9:16 keeps the toast between both anchors. Otherwise, in
                    // landscape, it is squeezed between one anchor and the guideline on the
                    // opposite side, which depends on the rotation.
                    if (FoldUtil.isPortrait(mContext) || aspectRatio == AspectRatio.RATIO_9x16) {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                    } else if (FoldUtil.isLandscapeForward(mContext)) {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.guidelines.endGuideline.getId());
                    } else {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.guidelines.startGuideline.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateTopPreviewCenterToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams toastLayoutParams) {
        // PHONE repeats the PHONE branch of updatePreviewTopToastLayoutParams, except that the
        // horizontal chain always uses the toast anchors, even in landscape.
        AspectRatio aspectRatio = mResolutionSupplier.get().getAspectRatio();

        if (layoutState.getType() == LayoutState.Type.PHONE) {
            toastLayoutParams.topMargin = mResources.getDimensionPixelSize(2131167862);
            toastLayoutParams.bottomMargin = mResources.getDimensionPixelSize(2131167859);
            LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
            if (FoldUtil.isPortrait(mContext) && (aspectRatio == AspectRatio.RATIO_1x1 ||
                    CameraResolution.isSuperWideResolution(mResolutionSupplier.get()))) {
                LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.guidelines.quickSettingGuideline.getId(), ConstraintSet.UNSET);
            } else {
                LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), ConstraintSet.UNSET);
            }
        } else {
            // For every non-PHONE type the result is exactly that of the preview-top toast,
            // including its untouched-constraints behaviour for types it does not handle.
            updatePreviewTopToastLayoutParams(layoutState, toastLayoutParams);
        }
    }

    @Override
    public void updatePreviewBottomToastParams(LayoutState layoutState, ConstraintLayout.LayoutParams toastLayoutParams) {
    }

    @Override
    public void updateSmartTipsLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams toastLayoutParams) {
        // Top margin is the dimension value in landscape and zero in portrait, and it is set
        // before the type switch, so it applies even to types the switch ignores.
        toastLayoutParams.topMargin = FoldUtil.isLandscape(mContext) ? mResources.getDimensionPixelSize(2131169860) : 0;

        switch (layoutState.getType()) {
            case PHONE:
                LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.guidelines.toastGuideline.getId(), mViewBinding.toastAnchors.bottomAnchor.getId());
                break;
            // In portrait FLEX, a preview at the top pins the tip to the parent's top, and
            // otherwise it sits below the quick-setting guideline.
            case FLEX_HORIZONTAL:
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                    if (layoutState.isPreviewPositionTop()) {
                        LayoutUtil.connectVerticalChain(toastLayoutParams, ConstraintSet.PARENT_ID, ConstraintSet.UNSET);
                    } else {
                        LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.guidelines.quickSettingGuideline.getId(), ConstraintSet.UNSET);
                    }
                } else {
                    // In landscape FLEX, the tip fills the space between the parent edge and the
                    // side view, on whichever side the rotation leaves free.
                    if (FoldUtil.isLandscapeForward(mContext)) {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, ConstraintSet.PARENT_ID, mViewBinding.guidelines.sideView.getId());
                    } else {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.guidelines.sideView.getId(), ConstraintSet.PARENT_ID);
                    }
                    LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), ConstraintSet.UNSET);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateExposureMonitorToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams popupLayoutParams) {
        // Margins and constraints are cleared first, so every edge not connected below is left
        // free and every margin not set below is zero.
        LayoutUtil.clearMargins(popupLayoutParams);
        LayoutUtil.clearAllConstraints(popupLayoutParams);
        if (FoldUtil.isPortrait(mContext)) {
            LayoutUtil.connectHorizontalChain(popupLayoutParams, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
            LayoutUtil.connectConstraint(popupLayoutParams, ConstraintSet.BOTTOM, mViewBinding.guidelines.bottomBackgroundGuideline.getId(), ConstraintSet.TOP);
            if (layoutState.getType() == LayoutState.Type.PHONE) {
                // For PHONE the bottom margin lifts the monitor above the bottom-background
                // guideline. For a FLEX preview at the top, the negated dimension pushes it below
                // the guideline instead. A FLEX preview at the bottom keeps a zero margin.
                popupLayoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131168134);
            } else if (layoutState.isPreviewPositionTop()) {
                popupLayoutParams.bottomMargin = -mContext.getResources().getDimensionPixelSize(2131168109);
            }
        } else {
            // Landscape hangs the monitor from the quick-setting guideline, which
            // updatePopupGuideline sets to 0 in landscape, so the top margin alone sets its
            // distance from the top.
            popupLayoutParams.topMargin = mContext.getResources().getDimensionPixelSize(2131168145);
            LayoutUtil.connectVerticalChain(popupLayoutParams, mViewBinding.guidelines.quickSettingGuideline.getId(), ConstraintSet.UNSET);
            // The toast is centred between the anchors unless the layout is FLEX with the preview
            // at the bottom, where it goes into the strip between a guideline and an anchor.
            if (layoutState.getType() != LayoutState.Type.FLEX_HORIZONTAL || layoutState.isPreviewPositionTop()) {
                LayoutUtil.connectHorizontalChain(popupLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
            } else {
                // Forward rotation uses the strip from the start guideline to the start anchor;
                // the other rotation uses the strip from the end anchor to the end guideline.
                if (FoldUtil.isLandscapeForward(mContext)) {
                    LayoutUtil.connectHorizontalChain(popupLayoutParams, mViewBinding.guidelines.startGuideline.getId(), mViewBinding.toastAnchors.startAnchor.getId());
                } else {
                    LayoutUtil.connectHorizontalChain(popupLayoutParams, mViewBinding.toastAnchors.endAnchor.getId(), mViewBinding.guidelines.endGuideline.getId());
                }
            }
        }
    }

    @Override
    public void updateExposureMonitorSliderToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams popupLayoutParams) {
        // Clearing here is repeated by updateExposureMonitorToastLayoutParams on the landscape
        // path, which is harmless because both start from a blank state.
        LayoutUtil.clearMargins(popupLayoutParams);
        LayoutUtil.clearAllConstraints(popupLayoutParams);
        if (FoldUtil.isPortrait(mContext)) {
            LayoutUtil.connectHorizontalChain(popupLayoutParams, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
            LayoutUtil.connectConstraint(popupLayoutParams, ConstraintSet.BOTTOM, mViewBinding.guidelines.bottomBackgroundGuideline.getId(), ConstraintSet.TOP);
            if (layoutState.getType() == LayoutState.Type.PHONE) {
                popupLayoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131168133);
            } else if (layoutState.isPreviewPositionTop()) {
                // Unlike the plain monitor, the slider has three portrait margins, chosen by
                // PHONE, FLEX with preview at the top, or FLEX with preview at the bottom, and all
                // of them are positive offsets above the guideline.
                popupLayoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131168132);
            } else {
                popupLayoutParams.bottomMargin = mContext.getResources().getDimensionPixelSize(2131168134);
            }
        } else {
            // Landscape placement is identical to the plain exposure monitor toast.
            updateExposureMonitorToastLayoutParams(layoutState, popupLayoutParams);
        }
    }

    /**
     * This method updates AstroMultiFocus toast resource layout parameters.
     *
     * @param layoutState         a parameter of current layout related status.
     * @param toastLayoutParams a parameter of object which related AstroMultiFocus toast layout parameters.
     */
    @Override
    public void updateAstroMultiFocusToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams toastLayoutParams) {
        // After clearing, any layout type other than PHONE or FLEX_HORIZONTAL leaves the toast
        // with no constraints and zero margins.
        LayoutUtil.clearMargins(toastLayoutParams);
        LayoutUtil.clearAllConstraints(toastLayoutParams);
        switch (layoutState.getType()) {
            case PHONE:
                LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                LayoutUtil.connectConstraint(toastLayoutParams, ConstraintSet.BOTTOM, mViewBinding.toastAnchors.bottomAnchor.getId(), ConstraintSet.TOP);
                // getDimension returns a float in pixels, and the cast truncates it toward zero,
                // unlike getDimensionPixelSize, which rounds.
                toastLayoutParams.bottomMargin = (int) mContext.getResources().getDimension(2131165308);
                break;
            case FLEX_HORIZONTAL:
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                    if (layoutState.isPreviewPositionTop()) {
                        LayoutUtil.connectVerticalChain(toastLayoutParams, ConstraintSet.UNSET, mViewBinding.toastAnchors.bottomAnchor.getId());
                    } else {
                        LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), ConstraintSet.UNSET);
                    }
                    toastLayoutParams.bottomMargin = (int) mContext.getResources().getDimension(2131165308);
                } else {
                    if (FoldUtil.isLandscapeForward(mContext)) {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, ConstraintSet.PARENT_ID, mViewBinding.guidelines.sideView.getId());
                    } else {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.guidelines.sideView.getId(), ConstraintSet.PARENT_ID);
                    }
                    // Both landscape rotations attach only the bottom edge to the bottom anchor,
                    // leaving the top edge free so the toast grows upward from it.
                    LayoutUtil.connectVerticalChain(toastLayoutParams, ConstraintSet.UNSET, mViewBinding.toastAnchors.bottomAnchor.getId());
                }
                toastLayoutParams.bottomMargin = (int) mContext.getResources().getDimension(2131165279);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateAstroNetworkToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams toastLayoutParams) {
        // Cleared first, so only the edges and margins set in each branch below take effect.
        LayoutUtil.clearMargins(toastLayoutParams);
        LayoutUtil.clearAllConstraints(toastLayoutParams);

        switch (layoutState.getType()) {
            case PHONE:
                // PHONE places the toast below the top anchor, centred between the start and end
                // anchors, with its own top margin.
                toastLayoutParams.topMargin = mResources.getDimensionPixelSize(2131165313);
                LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), ConstraintSet.UNSET);
                break;
            case FLEX_HORIZONTAL:
                if (layoutState.isPreviewPositionTop()) {
                    if (FoldUtil.isPortrait(mContext)) {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                        LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), ConstraintSet.UNSET);
                        toastLayoutParams.topMargin = mResources.getDimensionPixelSize(2131165309);
                    } else {
                        // Landscape FLEX with the preview at the top centres the toast vertically
                        // between the anchors and ties only its end edge, which keeps it against
                        // the end anchor.
                        LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), mViewBinding.toastAnchors.bottomAnchor.getId());
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, ConstraintSet.UNSET, mViewBinding.toastAnchors.endAnchor.getId());
                    }
                } else {
                    if (FoldUtil.isPortrait(mContext)) {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                        LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), ConstraintSet.UNSET);
                    } else {
                        if (FoldUtil.isLandscapeForward(mContext)) {
                            LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.guidelines.startGuideline.getId(), mViewBinding.guidelines.sideView.getId());
                        } else {
                            LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.guidelines.sideView.getId(), mViewBinding.guidelines.endGuideline.getId());
                        }
                        // Landscape FLEX with the preview at the bottom ties only the bottom edge
                        // to the bottom-background guideline, which is at 1 in landscape, so the
                        // toast sits at the bottom of the side strip.
                        LayoutUtil.connectVerticalChain(toastLayoutParams, ConstraintSet.UNSET, mViewBinding.guidelines.bottomBackgroundGuideline.getId());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateAnimationToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams toastLayoutParams) {
        // Only landscape FLEX spans the full anchor box. Every other case is placed below
        // whichever of the top anchor and the top view currently sits lower.
        if (FoldUtil.isLandscape(mContext) && layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), mViewBinding.toastAnchors.bottomAnchor.getId());
            LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
        } else {
            LayoutUtil.clearConstraint(toastLayoutParams, ConstraintSet.BOTTOM);
            // getTop returns positions from the last layout pass, so before the first layout both
            // are usually 0. The comparison is then false and the toast falls back to the top
            // view.
            if (mViewBinding.toastAnchors.topAnchor.getTop() > mViewBinding.topView.getTop()) {
                LayoutUtil.connectConstraint(toastLayoutParams, ConstraintSet.TOP, mViewBinding.toastAnchors.topAnchor.getId(), ConstraintSet.TOP);
            } else {
                LayoutUtil.connectConstraint(toastLayoutParams, ConstraintSet.TOP, mViewBinding.topView.getId(), ConstraintSet.TOP);
            }
            LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
            // getDimensionPixelOffset truncates the dimension to whole pixels rather than rounding
            // it as getDimensionPixelSize would.
            toastLayoutParams.topMargin = mResources.getDimensionPixelOffset(2131165234);
        }
    }

    @Override
    public void updateProTipsLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams toastLayoutParams) {
        // Only the size is changed; constraints and margins are kept exactly as the caller
        // supplied them.
        toastLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        toastLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void updateProPresetToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams toastLayoutParams) {
        // Cleared first, so types outside the switch get a toast with no constraints at all.
        LayoutUtil.clearMargins(toastLayoutParams);
        LayoutUtil.clearAllConstraints(toastLayoutParams);

        switch (layoutState.getType()) {
            case PHONE:
                toastLayoutParams.bottomMargin = mResources.getDimensionPixelSize(2131167837);
                LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                LayoutUtil.connectConstraint(toastLayoutParams, ConstraintSet.BOTTOM, mViewBinding.toastAnchors.bottomAnchor.getId(), ConstraintSet.TOP);
                break;
            case FLEX_HORIZONTAL:
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                    if (layoutState.isPreviewPositionTop()) {
                        // Sets the ConstraintLayout fields directly: the bottom goes to the top of
                        // the quick-setting guideline and the top tie is removed, so the toast
                        // sits just above that guideline.
                        toastLayoutParams.bottomToTop = mViewBinding.guidelines.quickSettingGuideline.getId();
                        toastLayoutParams.topToTop = ConstraintSet.UNSET;
                    } else {
                        LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.guidelines.quickSettingGuideline.getId(), ConstraintSet.UNSET);
                    }
                } else {
                    if (FoldUtil.isLandscapeForward(mContext)) {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, ConstraintSet.PARENT_ID, mViewBinding.guidelines.sideView.getId());
                    } else {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.guidelines.sideView.getId(), ConstraintSet.PARENT_ID);
                    }
                    LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), ConstraintSet.UNSET);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateProToastLongTimeoutLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams toastLayoutParams) {
        LayoutUtil.clearMargins(toastLayoutParams);
        LayoutUtil.clearAllConstraints(toastLayoutParams);

        switch (layoutState.getType()) {
            case PHONE:
                toastLayoutParams.bottomMargin = mResources.getDimensionPixelSize(2131167837);
                LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                LayoutUtil.connectConstraint(toastLayoutParams, ConstraintSet.BOTTOM, mViewBinding.toastAnchors.bottomAnchor.getId(), ConstraintSet.TOP);
                break;
            case FLEX_HORIZONTAL:
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                    if (layoutState.isPreviewPositionTop()) {
                        // With the preview at the top in portrait FLEX, the toast is pinned to the
                        // parent top with twice the dimension as its gap.
                        toastLayoutParams.topMargin = mResources.getDimensionPixelSize(2131167862) * 2;
                        LayoutUtil.connectVerticalChain(toastLayoutParams, ConstraintSet.PARENT_ID, ConstraintSet.UNSET);
                    } else {
                        LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.guidelines.quickSettingGuideline.getId(), ConstraintSet.UNSET);
                    }
                } else {
                    if (FoldUtil.isLandscapeForward(mContext)) {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, ConstraintSet.PARENT_ID, mViewBinding.guidelines.sideView.getId());
                    } else {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.guidelines.sideView.getId(), ConstraintSet.PARENT_ID);
                    }
                    LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), ConstraintSet.UNSET);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateCancelCaptureWaitToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams toastLayoutParams) {
        // The bottom is always tied to the bottom-background guideline and the top is left free,
        // whatever layout branch follows.
        LayoutUtil.connectVerticalChain(toastLayoutParams, ConstraintSet.UNSET, mViewBinding.guidelines.bottomBackgroundGuideline.getId());
        int toastBottomMargin;
        // Only portrait FLEX with the preview at the bottom adds a second dimension to the bottom
        // margin; for example, values of 40 and 24 pixels give 64.
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL && !layoutState.isPreviewPositionTop() &&
                FoldUtil.isPortrait(mContext)) {
            toastBottomMargin = mResources.getDimensionPixelSize(2131167658);
            toastBottomMargin += mResources.getDimensionPixelSize(2131168343);
        } else {
            toastBottomMargin = mResources.getDimensionPixelSize(2131167658);
        }

        // Portrait always spans from the start guideline to the end guideline. Because && binds
        // tighter than ||, the landscape test below means FLEX with the preview at the bottom, or
        // PHONE with a wide or super-wide resolution.
        if (FoldUtil.isPortrait(mContext)) {
            LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.guidelines.startGuideline.getId(), mViewBinding.guidelines.endGuideline.getId());
        } else if ((FoldUtil.isLandscape(mContext))
                && (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL && !layoutState.isPreviewPositionTop()
                || (layoutState.getType() == LayoutState.Type.PHONE && (CameraResolution.isWideResolution(mResolutionSupplier.get())
                || CameraResolution.isSuperWideResolution(mResolutionSupplier.get()))))) {
            // In reverse landscape the toast runs from the start guideline to the end anchor, and
            // in the other rotation from the start anchor to the end guideline, so it stays clear
            // of the side occupied in each rotation.
            if (FoldUtil.isLandscapeReverse(mContext)) {
                LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.guidelines.startGuideline.getId(), mViewBinding.toastAnchors.endAnchor.getId());
            } else {
                LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.guidelines.endGuideline.getId());
            }
        } else {
            LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
        }
        // Both margins are written last, after the chain calls, so the chosen bottom margin and a
        // zero top margin are what remain.
        toastLayoutParams.topMargin = 0;
        toastLayoutParams.bottomMargin = toastBottomMargin;
    }

    @Override
    public void updateQuickSettingToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams toastLayoutParams) {
        // These two calls set the defaults, and the later calls in the branches below replace them
        // for the cases they cover.
        LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
        LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.guidelines.quickSettingGuideline.getId(), ConstraintSet.UNSET);
        // Outside FLEX only portrait moves the toast under the toast guideline, while landscape
        // keeps the quick-setting default.
        if (layoutState.getType() != LayoutState.Type.FLEX_HORIZONTAL) {
            if (FoldUtil.isPortrait(mContext)) {
                LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.guidelines.toastGuideline.getId(), ConstraintSet.UNSET);
            }
        } else {
            // Landscape FLEX replaces the quick-setting default with the top anchor.
            if (FoldUtil.isLandscape(mContext)) {
                LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), ConstraintSet.UNSET);
            }

            // With the preview at the bottom, the horizontal default is replaced only in a
            // landscape rotation. In portrait neither test matches and the toast stays between the
            // anchors.
            if (!layoutState.isPreviewPositionTop()) {
                if (FoldUtil.isLandscapeForward(mContext)) {
                    LayoutUtil.connectHorizontalChain(toastLayoutParams, ConstraintSet.PARENT_ID, mViewBinding.guidelines.sideView.getId());
                } else if (FoldUtil.isLandscapeReverse(mContext)) {
                    LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.guidelines.sideView.getId(), ConstraintSet.PARENT_ID);
                }
            }
        }
    }

    @Override
    public void updateVirtualApertureToastParams(LayoutState layoutState, ConstraintLayout.LayoutParams toastLayoutParams) {
        // After clearing, the PHONE branch sets no margins, so the toast sits flush on the bottom
        // anchor.
        LayoutUtil.clearMargins(toastLayoutParams);
        LayoutUtil.clearAllConstraints(toastLayoutParams);

        switch (layoutState.getType()) {
            case PHONE:
                LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                LayoutUtil.connectConstraint(toastLayoutParams, ConstraintSet.BOTTOM, mViewBinding.toastAnchors.bottomAnchor.getId(), ConstraintSet.TOP);
                break;
            case FLEX_HORIZONTAL:
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.toastAnchors.startAnchor.getId(), mViewBinding.toastAnchors.endAnchor.getId());
                    // A preview at the top pins the toast to the parent's top, and a preview at
                    // the bottom hangs it under the quick-setting guideline.
                    if (layoutState.isPreviewPositionTop()) {
                        LayoutUtil.connectVerticalChain(toastLayoutParams, ConstraintSet.PARENT_ID, ConstraintSet.UNSET);
                    } else {
                        LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.guidelines.quickSettingGuideline.getId(), ConstraintSet.UNSET);
                    }
                } else {
                    // Landscape FLEX fills the gap between the parent edge and the side view, and
                    // the forward and other rotations pick opposite sides.
                    if (FoldUtil.isLandscapeForward(mContext)) {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, ConstraintSet.PARENT_ID, mViewBinding.guidelines.sideView.getId());
                    } else {
                        LayoutUtil.connectHorizontalChain(toastLayoutParams, mViewBinding.guidelines.sideView.getId(), ConstraintSet.PARENT_ID);
                    }
                    LayoutUtil.connectVerticalChain(toastLayoutParams, mViewBinding.toastAnchors.topAnchor.getId(), ConstraintSet.UNSET);
                }
                break;
            default:
                break;
        }
    }
}
