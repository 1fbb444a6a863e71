/*
 * Places the camera's popup toasts and tip overlays for fold layouts by rewriting
 * ConstraintLayout.LayoutParams against two sets of guidelines held in the shared view binding:
 * preview guidelines around the camera preview and key-screen guidelines. updatePopupGuideline
 * moves the key-screen guidelines to percentages that depend on the LayoutState type and
 * orientation, and updateZoomGuideline moves the zoom guideline. The per-toast methods only
 * reference guideline ids, so where a toast lands depends on the percentages last written there.
 * Each method edits the passed params in place, and any margin or constraint a branch does not
 * write keeps whatever value the params already had.
 */
package com.samsung.android.app.galaxyraw.layer.popup.layoutupdater;

import app.databinding.PopupLayerViewBinding;

import android.content.Context;
import android.graphics.Rect;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.app.galaxyraw.R;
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
import com.samsung.android.app.galaxyraw.util.guideline.PreviewGuideline;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Reads the inherited context, resources, view binding and suppliers. It switches on
 * LayoutState.Type and on FoldUtil's orientation checks to choose anchors and margins for each
 * popup.
 */
public class FoldPopupLayoutUpdater extends AbstractPopupLayoutUpdater {

    /**
     * Hands every dependency to the superclass unchanged. The resolution and false-bar suppliers
     * are queried inside the update methods, so each call sees their values at that moment rather
     * than at construction.
     */
    public FoldPopupLayoutUpdater(Context context, PopupLayerViewBinding viewBinding, PopupViewGetter viewGetter,
            Supplier<Resolution> resolutionSupplier,
            Supplier<Rect> windowBoundsSupplier,
            BooleanSupplier falseBarVisibleSupplier) {
        super(context, viewBinding, viewGetter, resolutionSupplier, windowBoundsSupplier,
                falseBarVisibleSupplier);
    }

    @Override
    public void updateAnimationToastLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        LayoutState.Type type = state.getType();
        // The five listed types share one body. Any other type reaches the default and leaves the
        // params exactly as they were.
        switch (type) {
            case PHONE:
            case CAPTURE_VIEW:
            case FLEX_VERTICAL:
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET:
                // In landscape FLEX_VERTICAL all four sides are pinned to the preview guidelines,
                // so the toast is bounded by the preview rectangle. No margin is written on this
                // path.
                if (FoldUtil.isLandscape(mContext) && type == LayoutState.Type.FLEX_VERTICAL) {
                    LayoutUtil.connectConstraint(params, ConstraintSet.START, mViewBinding.previewGuidelines.previewLeft.getId(), ConstraintSet.START);
                    LayoutUtil.connectConstraint(params, ConstraintSet.TOP, mViewBinding.previewGuidelines.previewTop.getId(), ConstraintSet.TOP);
                    LayoutUtil.connectConstraint(params, ConstraintSet.END, mViewBinding.previewGuidelines.previewRight.getId(), ConstraintSet.END);
                    LayoutUtil.connectConstraint(params, ConstraintSet.BOTTOM, mViewBinding.previewGuidelines.previewBottom.getId(), ConstraintSet.BOTTOM);
                    // This break sits inside the if, so it leaves the whole switch and skips the
                    // top-anchored layout below.
                    break;
                }
                // Dropping the bottom link leaves the toast hanging from a single top anchor.
                // Without this, a bottom constraint left over from an earlier call would pull the
                // toast toward the middle.
                LayoutUtil.clearConstraint(params, ConstraintSet.BOTTOM);
                // A larger getTop is lower on screen, so the toast takes whichever of the two is
                // lower. For example, previewTop at 300 px and the anchor at 120 px selects
                // previewTop. Both values come from the last layout pass, and before any layout
                // both read 0, which selects the anchor.
                if (mViewBinding.previewGuidelines.previewTop.getTop() > mViewBinding.animationToastAnchor.getTop()) {
                    LayoutUtil.connectConstraint(params, ConstraintSet.TOP, mViewBinding.previewGuidelines.previewTop.getId(), ConstraintSet.TOP);
                } else {
                    LayoutUtil.connectConstraint(params, ConstraintSet.TOP, mViewBinding.animationToastAnchor.getId(), ConstraintSet.TOP);
                }
                LayoutUtil.connectConstraint(params, ConstraintSet.START, mViewBinding.previewGuidelines.previewLeft.getId(), ConstraintSet.START);
                LayoutUtil.connectConstraint(params, ConstraintSet.END, mViewBinding.previewGuidelines.previewRight.getId(), ConstraintSet.END);
                // The same top margin applies whichever anchor won the comparison.
                params.topMargin = mResources.getDimensionPixelOffset(R.dimen.animation_toast_top_margin);
                break;
            default:
                // do nothing
        }
    }

    @Override
    public void updateAstroMultiFocusToastLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // Every constraint is dropped first, so only the anchors set below apply. A type with no
        // case here ends with no constraints and only the bottom margin set.
        LayoutUtil.clearAllConstraints(params);
        // getDimension returns a float, and the cast truncates it, so 24.7 px becomes 24. The
        // margin is written for every type before the switch, including a type that gets no
        // anchors.
        params.bottomMargin = (int) mContext.getResources()
                .getDimension(R.dimen.astro_photo_multi_focus_toast_bottom_margin);
        switch (state.getType()) {
            case FLEX_VERTICAL:
                // Portrait FLEX_VERTICAL uses the same anchors as PHONE: bottom on the preview
                // bottom, spanning the preview width.
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                } else {
                    // In landscape, where the preview is not at the top, the toast hangs from the
                    // preview top instead of sitting on the preview bottom.
                    if (!state.isPreviewPositionTop()) {
                        LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                        LayoutUtil.connectVerticalChain(params, mViewBinding.previewGuidelines.previewTop.getId(), ConstraintSet.UNSET);
                    } else {
                        LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                        LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                    }
                }
                break;
            case PHONE:
            case CAPTURE_VIEW:
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                break;
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET:
                // Tablet types take their vertical anchor from the key-screen bottom guideline,
                // while the horizontal span still follows the preview edges.
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.keyScreenGuidelines.keyScreenBottom.getId());
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                break;
        }
    }

    @Override
    public void updateAstroNetworkToastLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // Starts at 0, so a type without a case here ends with bottom margin 0 and no constraint
        // changes.
        int bottomMargin = 0;
        switch (state.getType()) {
            case PHONE:
                bottomMargin = mResources.getDimensionPixelSize(R.dimen.astro_photo_toast_bottom_margin);
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                break;
            case CAPTURE_VIEW:
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                bottomMargin = mResources.getDimensionPixelSize(R.dimen.astro_photo_toast_capture_view_bottom_margin);
                break;
            case FLEX_VERTICAL:
                // In landscape with the preview not at the top, the toast sits on keyScreenMiddle.
                // The 0 passed for both horizontal ends equals ConstraintSet.PARENT_ID, the id
                // ConstraintLayout uses for the parent.
                if (!state.isPreviewPositionTop() && FoldUtil.isLandscape(mContext)) {
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET,
                            mViewBinding.keyScreenGuidelines.keyScreenMiddle.getId());
                    LayoutUtil.connectHorizontalChain(params, 0, 0);
                } else {
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                }
                // Both FLEX_VERTICAL branches share this margin, whichever anchor was chosen.
                bottomMargin = mResources.getDimensionPixelSize(R.dimen.astro_photo_toast_flex_vertical_mode_bottom_margin);
                break;
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET:
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.keyScreenGuidelines.keyScreenBottom.getId());
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                bottomMargin = mResources.getDimensionPixelSize(R.dimen.astro_photo_toast_bottom_margin);
                break;
        }
        // Written once after the switch, so each path only has to pick a value.
        params.bottomMargin = bottomMargin;
    }

    @Override
    public void updateCancelCaptureWaitToastLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // bottomMargin has no default. Every branch below must assign it or the method won't
        // compile. topMargin defaults to 0 and only one branch raises it.
        int bottomMargin;
        int topMargin = 0;
        // Non-rotatable types in reverse landscape take their own path. For example, a
        // non-rotatable PHONE there sits on the preview bottom, while a non-rotatable TABLET hangs
        // from keyScreenTop.
        if (!state.getType().isRotatableType() && FoldUtil.isLandscapeReverse(mContext)) {
            if (state.getType() == LayoutState.Type.PHONE) {
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                bottomMargin = mResources.getDimensionPixelSize(R.dimen.cancel_capture_wait_toast_bottom_margin);
            } else {
                // Here the toast is top-anchored, so the bottom margin is forced to 0 and only the
                // top margin spaces it.
                LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.keyScreenTop.getId(), ConstraintSet.UNSET);
                topMargin = mResources.getDimensionPixelSize(R.dimen.cancel_capture_wait_toast_tablet_landscape_top_margin);
                bottomMargin = 0;
            }
        } else {
            // Portrait PHONE, FLEX_VERTICAL and CAPTURE_VIEW sit on the preview bottom. Every
            // other case sits on the key-screen bottom. Both paths use the same margin resource.
            if ((state.getType() == LayoutState.Type.PHONE || state.getType() == LayoutState.Type.FLEX_VERTICAL
                    || state.getType() == LayoutState.Type.CAPTURE_VIEW)
                    && FoldUtil.isPortrait(mContext)) {
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                bottomMargin = mResources.getDimensionPixelSize(R.dimen.cancel_capture_wait_toast_bottom_margin);
            } else {
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.keyScreenGuidelines.keyScreenBottom.getId());
                bottomMargin = mResources.getDimensionPixelSize(R.dimen.cancel_capture_wait_toast_bottom_margin);
            }
        }
        // The horizontal span is decided separately from the vertical one. Portrait, or a
        // rotatable type, spans the full key-screen width.
        if (FoldUtil.isPortrait(mContext) || state.getType().isRotatableType()) {
            LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuidelines.keyScreenStart.getId(), mViewBinding.keyScreenGuidelines.keyScreenEnd.getId());
        } else {
            // Wide and super-wide resolutions span from one key-screen edge to the opposite
            // preview edge. In reverse landscape the span runs from keyScreenStart to
            // previewRight; otherwise it runs from previewLeft to keyScreenEnd. The supplier is
            // queried twice here.
            if (CameraResolution.isWideResolution(mResolutionSupplier.get()) || CameraResolution.isSuperWideResolution(
                    mResolutionSupplier.get())) {
                if (FoldUtil.isLandscapeReverse(mContext)) {
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuidelines.keyScreenStart.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                } else {
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.keyScreenGuidelines.keyScreenEnd.getId());
                }
            } else {
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
            }
        }
        // Both margins are always written, so a top margin from an earlier reverse-landscape call
        // is reset to 0 on every other path.
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
    }

    @Override
    public void updateExposureMonitorSliderToastLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // && binds tighter than ||, so this reads as: tablet-supported, or (not CAPTURE_VIEW and
        // landscape). Those cases hand off entirely to updateExposureMonitorToastLayoutParams.
        if (state.getType().isTabletLayoutSupported() || state.getType() != LayoutState.Type.CAPTURE_VIEW
                && FoldUtil.isLandscape(mContext)) {
            updateExposureMonitorToastLayoutParams(state, params);
            return;
        }

        // Getting here means the type is CAPTURE_VIEW or the device is in portrait. Both branches
        // use the same key-screen span and preview-bottom anchor and differ only in the bottom
        // margin resource.
        if (state.getType() == LayoutState.Type.CAPTURE_VIEW
                && FoldUtil.isLandscape(mContext)) {
            LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuidelines.keyScreenStart.getId(), mViewBinding.keyScreenGuidelines.keyScreenEnd.getId());
            LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
            int bottomMarginId = R.dimen.exposure_monitor_slider_toast_bottom_margin_19_5_9;
            params.bottomMargin = mResources.getDimensionPixelSize(bottomMarginId);
        } else {
            LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuidelines.keyScreenStart.getId(), mViewBinding.keyScreenGuidelines.keyScreenEnd.getId());
            LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
            params.bottomMargin = mResources.getDimensionPixelSize(
                    R.dimen.exposure_monitor_slider_toast_bottom_margin);
        }
    }

    @Override
    public void updateExposureMonitorToastLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // Tablet-supported types span the key-screen width, and their bottom is tied to id 0,
        // ConstraintSet.PARENT_ID. topMargin is not touched on this path.
        if (state.getType().isTabletLayoutSupported()) {
            LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuidelines.keyScreenStart.getId(), mViewBinding.keyScreenGuidelines.keyScreenEnd.getId());
            LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, 0);
            params.bottomMargin = mResources.getDimensionPixelSize(
                    R.dimen.exposure_monitor_slider_toast_bottom_margin);
            return;
        }

        // These anchors and this margin are the defaults for every non-tablet type. The branches
        // below override only parts of them.
        LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuidelines.keyScreenStart.getId(), mViewBinding.keyScreenGuidelines.keyScreenEnd.getId());
        LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
        params.bottomMargin = mResources.getDimensionPixelSize(
                R.dimen.exposure_monitor_slider_toast_normal_phone_bottom_margin);
        // PHONE in landscape is re-anchored from the preview top with a top margin. The bottom
        // margin set just above stays on the params.
        if (state.getType() == LayoutState.Type.PHONE && FoldUtil.isLandscape(mContext)) {
            LayoutUtil.connectVerticalChain(params, mViewBinding.previewGuidelines.previewTop.getId(), ConstraintSet.UNSET);
            params.topMargin = mResources.getDimensionPixelSize(R.dimen.exposure_monitor_slider_toast_top_margin);
        } else if (state.getType() == LayoutState.Type.FLEX_VERTICAL
                && FoldUtil.isLandscape(mContext)) {
            // Landscape FLEX_VERTICAL also narrows the horizontal span from the key-screen width
            // to the preview width before hanging from the preview top.
            LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
            LayoutUtil.connectVerticalChain(params, mViewBinding.previewGuidelines.previewTop.getId(), ConstraintSet.UNSET);
            params.topMargin = mResources.getDimensionPixelSize(R.dimen.exposure_monitor_slider_toast_top_margin);
        } else {
            // The remaining cases keep the default anchors, and only the bottom margin may be
            // rewritten. No top margin is written here, so it keeps its previous value.
            if (state.getType() == LayoutState.Type.CAPTURE_VIEW
                    && FoldUtil.isLandscape(mContext)) {
                // Whether the false bar is visible only picks which bottom margin resource is
                // read. The constraints stay as set above.
                if (mFalseBarVisibleSupplier.getAsBoolean()) {
                    int bottomMarginId = 2131168143;
                    params.bottomMargin = mResources.getDimensionPixelSize(bottomMarginId);
                } else {
                    int bottomMarginId = R.dimen.exposure_monitor_slider_toast_normal_phone_bottom_margin;
                    params.bottomMargin = mResources.getDimensionPixelSize(bottomMarginId);
                }
            } else if (state.getType() == LayoutState.Type.CAPTURE_VIEW
                    || (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isPortrait(
                    mContext))) {
                params.bottomMargin = mResources.getDimensionPixelSize(
                        R.dimen.exposure_monitor_slider_toast_normal_phone_bottom_margin);
            }
        }
    }

    @Override
    public void updatePinchZoomToastLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // Only FLEX_VERTICAL and CAPTURE_VIEW are handled. The four margins are zeroed first, so
        // only the one margin a branch sets afterwards is non-zero.
        switch (state.getType()) {
            case FLEX_VERTICAL:
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.topMargin = 0;
                params.bottomMargin = 0;
                // Landscape FLEX_VERTICAL splits on preview position. With the preview at the top,
                // the toast hangs below the preview bottom with a left margin. Otherwise it sits
                // on keyScreenMiddle with all margins 0.
                if (FoldUtil.isLandscape(mContext)) {
                    if (state.isPreviewPositionTop()) {
                        LayoutUtil.connectHorizontalChain(params, 0, ConstraintSet.UNSET);
                        LayoutUtil.connectVerticalChain(params, mViewBinding.previewGuidelines.previewBottom.getId(), 0);
                        int leftMainId = R.dimen.pinch_zoom_toast_horizontal_margin;
                        params.leftMargin = mResources.getDimensionPixelSize(leftMainId);
                    } else {
                        LayoutUtil.connectHorizontalChain(params, 0, 0);
                        LayoutUtil.connectVerticalChain(params, 0, mViewBinding.keyScreenGuidelines.keyScreenMiddle.getId());
                    }
                } else {
                    // Portrait FLEX_VERTICAL uses the same anchors and top margin as the
                    // CAPTURE_VIEW case below.
                    LayoutUtil.connectHorizontalChain(params, 0, mViewBinding.previewGuidelines.previewLeft.getId());
                    LayoutUtil.connectVerticalChain(params, 0, ConstraintSet.UNSET);
                    params.topMargin = mResources.getDimensionPixelOffset(R.dimen.pinch_zoom_toast_flex_vertical_mode_right_top_margin);
                }
                break;
            case CAPTURE_VIEW:
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.topMargin = 0;
                params.bottomMargin = 0;
                LayoutUtil.connectHorizontalChain(params, 0, mViewBinding.previewGuidelines.previewLeft.getId());
                LayoutUtil.connectVerticalChain(params, 0, ConstraintSet.UNSET);
                params.topMargin = mResources.getDimensionPixelOffset(R.dimen.pinch_zoom_toast_flex_vertical_mode_right_top_margin);
                break;
            default:
                // do nothing
        }
    }

    @Override
    public void updatePopupGuideline(LayoutState state, Rect windowBounds) {
        // keyScreenMiddle is set for every type before the switch. Each case then sets the other
        // four key-screen guidelines.
        mViewBinding.keyScreenGuidelines.keyScreenMiddle.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, state, KeyScreenGuideline.MIDDLE));
        switch (state.getType()) {
            case CAPTURE_VIEW:
            case FLEX_VERTICAL:
                mViewBinding.keyScreenGuidelines.keyScreenStart.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, state, KeyScreenGuideline.START));
                mViewBinding.keyScreenGuidelines.keyScreenEnd.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, state, KeyScreenGuideline.END));
                mViewBinding.keyScreenGuidelines.keyScreenTop.setGuidelinePercent(GuidelineUtil.getBaseGuideline(mContext, state, BaseGuideline.QUICK_SETTING));
                mViewBinding.keyScreenGuidelines.keyScreenBottom.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, state,
                        KeyScreenGuideline.BOTTOM_BACKGROUND));
                break;
            case TABLET:
                // TABLET spans the full width (0.0 to 1.0). Its top comes from the TOP base
                // guideline on multi-fold devices and from QUICK_SETTING otherwise.
                mViewBinding.keyScreenGuidelines.keyScreenStart.setGuidelinePercent(0.0F);
                mViewBinding.keyScreenGuidelines.keyScreenEnd.setGuidelinePercent(1.0F);
                if (FoldUtil.isDeviceTypeMultiFold()) {
                    mViewBinding.keyScreenGuidelines.keyScreenTop.setGuidelinePercent(GuidelineUtil.getBaseGuideline(mContext, state, BaseGuideline.TOP));
                } else {
                    mViewBinding.keyScreenGuidelines.keyScreenTop.setGuidelinePercent(
                            GuidelineUtil.getBaseGuideline(mContext, state, BaseGuideline.QUICK_SETTING));
                }
                mViewBinding.keyScreenGuidelines.keyScreenBottom.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, state,
                        KeyScreenGuideline.BOTTOM_BACKGROUND));
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                // Start and end follow the 4:3 preview's left and right edges whatever resolution
                // is selected, so the key-screen band matches a 4:3 preview width.
                mViewBinding.keyScreenGuidelines.keyScreenStart.setGuidelinePercent(GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_4x3, PreviewGuideline.Position.LEFT));
                mViewBinding.keyScreenGuidelines.keyScreenEnd.setGuidelinePercent(GuidelineUtil.getPreviewGuideline(mContext, state, AspectRatio.RATIO_4x3, PreviewGuideline.Position.RIGHT));
                mViewBinding.keyScreenGuidelines.keyScreenTop.setGuidelinePercent(GuidelineUtil.getBaseGuideline(mContext, state, BaseGuideline.TOP));
                mViewBinding.keyScreenGuidelines.keyScreenBottom.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, state,
                        KeyScreenGuideline.BOTTOM_BACKGROUND));
                break;
            // PHONE and any type not named above land here. In portrait the band spans the full
            // width and runs vertically from QUICK_SETTING to BOTTOM_BACKGROUND.
            default: {
                if (FoldUtil.isPortrait(mContext)) {
                    mViewBinding.keyScreenGuidelines.keyScreenStart.setGuidelinePercent(0.0F);
                    mViewBinding.keyScreenGuidelines.keyScreenEnd.setGuidelinePercent(1.0F);
                    mViewBinding.keyScreenGuidelines.keyScreenTop.setGuidelinePercent(GuidelineUtil.getBaseGuideline(mContext, state, BaseGuideline.QUICK_SETTING));
                    mViewBinding.keyScreenGuidelines.keyScreenBottom.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, state,
                            KeyScreenGuideline.BOTTOM_BACKGROUND));
                } else {
                    // In landscape the same two fractions become horizontal bounds. For example,
                    // with QUICK_SETTING 0.1 and BOTTOM_BACKGROUND 0.8, forward landscape gives
                    // start 0.1 and end 0.8.
                    if (FoldUtil.isLandscapeForward(mContext)) {
                        mViewBinding.keyScreenGuidelines.keyScreenStart.setGuidelinePercent(GuidelineUtil.getBaseGuideline(mContext, state, BaseGuideline.QUICK_SETTING));
                        mViewBinding.keyScreenGuidelines.keyScreenEnd.setGuidelinePercent(GuidelineUtil.getKeyScreenGuideline(mContext, state,
                                KeyScreenGuideline.BOTTOM_BACKGROUND));
                    } else {
                        // Reverse landscape mirrors those bounds with 1 minus each value, swapping
                        // which one is start. With the same example values, start becomes 1 - 0.8
                        // = 0.2 and end becomes 1 - 0.1 = 0.9, so start stays below end.
                        mViewBinding.keyScreenGuidelines.keyScreenStart.setGuidelinePercent(
                                1.0F - GuidelineUtil.getKeyScreenGuideline(mContext, state,
                                        KeyScreenGuideline.BOTTOM_BACKGROUND));
                        mViewBinding.keyScreenGuidelines.keyScreenEnd.setGuidelinePercent(
                                1.0F - GuidelineUtil.getBaseGuideline(mContext, state, BaseGuideline.QUICK_SETTING));
                    }
                    // In landscape the band covers the full height.
                    mViewBinding.keyScreenGuidelines.keyScreenTop.setGuidelinePercent(0.0F);
                    mViewBinding.keyScreenGuidelines.keyScreenBottom.setGuidelinePercent(1.0F);
                }
            }
            break;
        }
    }

    @Override
    public void updatePreviewBottomToastParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // In landscape, when isPreviewOverlappedBottomBackground reports an overlap, the toast
        // spans the key-screen width. Otherwise it spans the preview width.
        if (FoldUtil.isLandscape(mContext) && isPreviewOverlappedBottomBackground(state)) {
            LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuidelines.keyScreenStart.getId(), mViewBinding.keyScreenGuidelines.keyScreenEnd.getId());
        } else {
            LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
        }
        // Only landscape FLEX_VERTICAL with the preview not at the top sits on the preview bottom.
        // Every other case sits on toastBottomAnchor.
        if (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(
                mContext) && !state.isPreviewPositionTop()) {
            LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
        } else {
            LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.keyScreenGuidelines.toastBottomAnchor.getId());
        }
        // The top margin is the same for every type.
        params.topMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_top_margin);
        // The streaming overlay margin covers tablet-supported types, CAPTURE_VIEW, portrait
        // FLEX_VERTICAL, and landscape FLEX_VERTICAL with the preview not at the top. For example,
        // landscape FLEX_VERTICAL with the preview at the top falls to the quick-setting margin.
        if (state.getType().isTabletLayoutSupported() || state.getType() == LayoutState.Type.CAPTURE_VIEW
                || (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isPortrait(mContext))
                || (state.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(
                mContext) && !state.isPreviewPositionTop())) {
            params.bottomMargin = mResources.getDimensionPixelSize(R.dimen.camera_frame_view_streaming_toast_overlay_margin);
        }else {
            params.bottomMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_bottom_margin);
        }
    }

    @Override
    public void updatePreviewTopToastLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // Read once and reused by the checks below. The supplier must return a resolution, since a
        // null would throw here.
        AspectRatio aspectRatio = mResolutionSupplier.get().getAspectRatio();
        // This preview-width span holds for every type except the tablet types, which replace it
        // further down.
        LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
        switch (state.getType()) {
            // For 1:1 in portrait the toast's bottom is tied to the preview top, so it ends where
            // the preview begins. Other CAPTURE_VIEW cases hang from toastTopAnchor.
            case CAPTURE_VIEW:
                if (FoldUtil.isPortrait(mContext) && aspectRatio == AspectRatio.RATIO_1x1) {
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewTop.getId());
                } else {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.toastTopAnchor.getId(), ConstraintSet.UNSET);
                }
                break;
            case FLEX_VERTICAL:
                if (FoldUtil.isPortrait(mContext)) {
                    if (aspectRatio == AspectRatio.RATIO_1x1) {
                        LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewTop.getId());
                    } else {
                        LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.toastTopAnchor.getId(), ConstraintSet.UNSET);
                    }
                } else {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.previewGuidelines.previewTop.getId(), ConstraintSet.UNSET);
                }
                break;
            case PHONE:
                // PHONE in landscape and PHONE at 1:1 both hang from keyScreenTop. Only portrait
                // PHONE at other ratios uses toastTopAnchor.
                if (FoldUtil.isLandscape(mContext)) {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.keyScreenTop.getId(), ConstraintSet.UNSET);
                } else if (aspectRatio == AspectRatio.RATIO_1x1) {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.keyScreenTop.getId(), ConstraintSet.UNSET);
                } else {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.toastTopAnchor.getId(), ConstraintSet.UNSET);
                }
                break;
            case CAPTURE_VIEW_WITH_TABLET:
            case TABLET:
                // Tablet types drop the preview span for parent edges (0 equals
                // ConstraintSet.PARENT_ID) and hang from toastTopAnchor.
                LayoutUtil.connectHorizontalChain(params, 0, 0);
                LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.toastTopAnchor.getId(), ConstraintSet.UNSET);
                break;
        }
        // Both margins are written for every type. A type with no case still gets the
        // preview-width span from above and these margins.
        params.topMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_top_margin);
        params.bottomMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_bottom_margin);
    }

    @Override
    public void updateProPresetToastLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // All three margins start at 0 and are written together at the end, so any margin a case
        // doesn't set is reset. For example, CAPTURE_VIEW_WITH_TABLET ends with bottom 0, start 0
        // and only a top margin.
        int bottomMargin = 0;
        int startMargin = 0;
        int topMargin = 0;
        switch (state.getType()) {
            case PHONE:
                bottomMargin = mResources.getDimensionPixelSize(R.dimen.pro_preset_toast_bottom_margin);
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                break;
            case CAPTURE_VIEW:
                bottomMargin = mResources.getDimensionPixelSize(R.dimen.pro_preset_toast_bottom_margin_19_5_9);
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                break;
            case FLEX_VERTICAL:
                if (FoldUtil.isPortrait(mContext)) {
                    bottomMargin = mResources.getDimensionPixelSize(R.dimen.pro_preset_toast_bottom_margin);
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                } else if (!state.isPreviewPositionTop()) {
                    LayoutUtil.connectHorizontalChain(params, 0, 0);
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.keyScreenGuidelines.keyScreenMiddle.getId());
                    bottomMargin = mResources.getDimensionPixelSize(R.dimen.pro_preset_toast_flex_vertical_mode_bottom_margin);
                } else {
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                    bottomMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_bottom_margin);
                }
                break;
            // CAPTURE_VIEW_WITH_TABLET is the one top-anchored case. It hangs from keyScreenTop
            // and is spaced only by a top margin.
            case CAPTURE_VIEW_WITH_TABLET:
                LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.keyScreenTop.getId(), ConstraintSet.UNSET);
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                topMargin = mResources.getDimensionPixelSize(R.dimen.pro_preset_toast_capture_view_with_tablet_top_margin);
                break;
            case TABLET:
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.keyScreenGuidelines.keyScreenBottom.getId());
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                bottomMargin = mResources.getDimensionPixelSize(R.dimen.pro_preset_toast_bottom_margin);
                // The start margin is non-zero only for TABLET in portrait.
                if (FoldUtil.isPortrait(mContext)) {
                    startMargin = mResources.getDimensionPixelSize(R.dimen.pro_preset_toast_unfolded_phone_start_margin);
                }
                break;
        }
        params.bottomMargin = bottomMargin;
        // setMarginStart follows layout direction, unlike leftMargin, so the start margin applies
        // on the right in right-to-left layouts.
        params.setMarginStart(startMargin);
        params.topMargin = topMargin;
    }

    @Override
    public void updateProTipsLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // Fills the parent in both directions whatever the state. Constraints and margins are left
        // as they were.
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void updateProToastLongTimeoutLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // Same per-type choices as updateProPresetToastLayoutParams except landscape FLEX_VERTICAL
        // with the preview not at the top, and the same reset-to-zero of any margin a case leaves
        // unset.
        int bottomMargin = 0;
        int startMargin = 0;
        int topMargin = 0;
        switch (state.getType()) {
            case PHONE:
                bottomMargin = mResources.getDimensionPixelSize(R.dimen.pro_preset_toast_bottom_margin);
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                break;
            case CAPTURE_VIEW:
                bottomMargin = mResources.getDimensionPixelSize(R.dimen.pro_preset_toast_bottom_margin_19_5_9);
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                break;
            case FLEX_VERTICAL:
                if (FoldUtil.isPortrait(mContext)) {
                    bottomMargin = mResources.getDimensionPixelSize(R.dimen.pro_preset_toast_bottom_margin);
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                } else if (!state.isPreviewPositionTop()) {
                    // Here the toast is tied to previewLeft at its start and to previewTop, and is
                    // offset by a start margin. Its bottom and top margins stay 0.
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), ConstraintSet.UNSET);
                    LayoutUtil.connectVerticalChain(params, mViewBinding.previewGuidelines.previewTop.getId(), ConstraintSet.UNSET);
                    startMargin =
                            mResources.getDimensionPixelSize(
                                    R.dimen.pro_preset_toast_flex_vertical_mode_start_margin);
                } else {
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                    bottomMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_bottom_margin);
                }
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.keyScreenTop.getId(), ConstraintSet.UNSET);
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                topMargin = mResources.getDimensionPixelSize(R.dimen.pro_preset_toast_capture_view_with_tablet_top_margin);
                break;
            case TABLET:
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.keyScreenGuidelines.keyScreenBottom.getId());
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                bottomMargin = mResources.getDimensionPixelSize(R.dimen.pro_preset_toast_bottom_margin);
                if (FoldUtil.isPortrait(mContext)) {
                    startMargin = mResources.getDimensionPixelSize(R.dimen.pro_preset_toast_unfolded_phone_start_margin);
                }
                break;
        }
        params.bottomMargin = bottomMargin;
        params.setMarginStart(startMargin);
        params.topMargin = topMargin;
    }

    @Override
    public void updateQuickSettingToastLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // The aspect ratio decides, in the cases below, whether a 1:1 preview moves the toast
        // above the preview top.
        AspectRatio aspectRatio = mResolutionSupplier.get().getAspectRatio();
        boolean isFoldVerticalLandscapeState = state.getType() != LayoutState.Type.PHONE
                && state.getType() == LayoutState.Type.FLEX_VERTICAL
                && FoldUtil.isLandscape(mContext);
        // Spanning the key-screen width is the default for every type. Only landscape
        // FLEX_VERTICAL replaces it.
        LayoutUtil.connectHorizontalChain(params, mViewBinding.keyScreenGuidelines.keyScreenStart.getId(), mViewBinding.keyScreenGuidelines.keyScreenEnd.getId());
        switch (state.getType()) {
            case CAPTURE_VIEW:
                if (FoldUtil.isPortrait(mContext) && aspectRatio == AspectRatio.RATIO_1x1) {
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewTop.getId());
                } else {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.toastTopAnchor.getId(), ConstraintSet.UNSET);
                }
                params.topMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_top_margin);
                params.bottomMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_bottom_margin);
                break;
            case FLEX_VERTICAL:
                if (FoldUtil.isPortrait(mContext)) {
                    if (aspectRatio == AspectRatio.RATIO_1x1) {
                        LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewTop.getId());
                    } else {
                        LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.toastTopAnchor.getId(), ConstraintSet.UNSET);
                    }
                    params.topMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_top_margin);
                    params.bottomMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_bottom_margin);
                } else {
                    // Landscape FLEX_VERTICAL sits on keyScreenMiddle between the parent edges.
                    // The bottom margin depends on the false-bar supplier. topMargin is not
                    // written here, so it keeps its prior value.
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.keyScreenGuidelines.keyScreenMiddle.getId());
                    LayoutUtil.connectHorizontalChain(params, 0, 0);
                    if (mFalseBarVisibleSupplier.getAsBoolean()) {
                        params.bottomMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_flex_vertical_mode_bottom_margin_for_694);
                    } else {
                        params.bottomMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_flex_vertical_mode_bottom_margin);
                    }
                }
                break;
            case PHONE:
                if (FoldUtil.isLandscape(mContext)) {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.keyScreenTop.getId(), ConstraintSet.UNSET);
                } else if (aspectRatio == AspectRatio.RATIO_1x1) {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.keyScreenTop.getId(), ConstraintSet.UNSET);
                } else {
                    LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.toastTopAnchor.getId(), ConstraintSet.UNSET);
                }
                params.topMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_top_margin);
                params.bottomMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_bottom_margin);
                break;
            case CAPTURE_VIEW_WITH_TABLET:
            case TABLET:
                // Tablet types always hang from toastTopAnchor, with the key-screen span set
                // above.
                LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.toastTopAnchor.getId(), ConstraintSet.UNSET);
                params.topMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_top_margin);
                params.bottomMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_bottom_margin);
                break;
        }
    }

    @Override
    public void updateRearSelfieHelpLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // Like the pro tips layout, this fills the parent and leaves constraints and margins
        // untouched.
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void updateSmartTipsLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // The top margin is applied only in landscape. Portrait resets it to 0 so a landscape
        // value does not carry over after rotation.
        params.topMargin =
                FoldUtil.isLandscape(mContext) ? mResources.getDimensionPixelSize(R.dimen.landscape_tips_top_margin) : 0;
        // Both vertical ends are anchored, so the tips are bounded between the top anchor and the
        // preview bottom. Landscape FLEX_VERTICAL uses the preview top as the upper bound instead
        // of toastTopAnchor.
        if (FoldUtil.isLandscape(mContext) && state.getType() == LayoutState.Type.FLEX_VERTICAL) {
            LayoutUtil.connectVerticalChain(params, mViewBinding.previewGuidelines.previewTop.getId(), mViewBinding.previewGuidelines.previewBottom.getId());
        } else {
            LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.toastTopAnchor.getId(), mViewBinding.previewGuidelines.previewBottom.getId());
        }
        LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
    }

    @Override
    public void updateTopPreviewCenterToastLayoutParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        AspectRatio aspectRatio = mResolutionSupplier.get().getAspectRatio();
        // The PHONE path gives the same anchors and margins as the PHONE case of
        // updatePreviewTopToastLayoutParams, with landscape and 1:1 folded into one condition.
        if (state.getType() == LayoutState.Type.PHONE) {
            LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
            if (FoldUtil.isLandscape(mContext) || aspectRatio == AspectRatio.RATIO_1x1) {
                LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.keyScreenTop.getId(), ConstraintSet.UNSET);
            } else {
                LayoutUtil.connectVerticalChain(params, mViewBinding.keyScreenGuidelines.toastTopAnchor.getId(), ConstraintSet.UNSET);
            }
            params.topMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_top_margin);
            params.bottomMargin = mResources.getDimensionPixelSize(R.dimen.quick_setting_overlay_bottom_margin);
        } else {
            // Every other type reuses the preview-top toast placement, including its tablet
            // override and margins.
            updatePreviewTopToastLayoutParams(state, params);
        }
    }

    @Override
    public void updateVirtualApertureToastParams(LayoutState state,
            ConstraintLayout.LayoutParams params) {
        // After clearing all constraints, this applies the same per-type anchors as
        // updateAstroMultiFocusToastLayoutParams, but writes no margin, so margins keep their
        // existing values.
        LayoutUtil.clearAllConstraints(params);
        switch (state.getType()) {
            case FLEX_VERTICAL:
                if (FoldUtil.isPortrait(mContext)) {
                    LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                    LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                } else {
                    if (!state.isPreviewPositionTop()) {
                        LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                        LayoutUtil.connectVerticalChain(params, mViewBinding.previewGuidelines.previewTop.getId(), ConstraintSet.UNSET);
                    } else {
                        LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                        LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                    }
                }
                break;
            case PHONE:
            case CAPTURE_VIEW:
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.previewGuidelines.previewBottom.getId());
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                break;
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET:
                LayoutUtil.connectVerticalChain(params, ConstraintSet.UNSET, mViewBinding.keyScreenGuidelines.keyScreenBottom.getId());
                LayoutUtil.connectHorizontalChain(params, mViewBinding.previewGuidelines.previewLeft.getId(), mViewBinding.previewGuidelines.previewRight.getId());
                break;
        }
    }

    @Override
    public void updateZoomGuideline(LayoutState state, Rect windowBounds) {
        // An empty rect (width or height of zero or less), landscape PHONE, or a tablet-supported
        // type pushes the guideline to the height returned by Util.getScreenPixels. Only the
        // remaining cases follow the window's top.
        if (windowBounds.isEmpty() || (state.getType() == LayoutState.Type.PHONE
                && FoldUtil.isLandscape(mContext)) || state.getType().isTabletLayoutSupported()) {
            mViewBinding.zoomGuideline.setGuidelineBegin(Util.getScreenPixels(mContext).getHeight());
        } else {
            // setGuidelineBegin takes a pixel offset from the parent top. For example,
            // windowBounds.top of 80 puts the zoom guideline 80 px down.
            mViewBinding.zoomGuideline.setGuidelineBegin(windowBounds.top);
        }
    }
}
