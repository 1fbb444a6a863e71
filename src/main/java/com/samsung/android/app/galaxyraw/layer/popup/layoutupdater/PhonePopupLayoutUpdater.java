/*
 * Supplies the phone layout variant of AbstractPopupLayoutUpdater: it passes all constructor
 * dependencies to the superclass and overrides the guideline and toast layout-parameter hooks with
 * empty bodies. When a GuidelineUpdaterSwitch or LayoutParamsUpdaterSwitch targets this updater,
 * the overridden hooks leave the given Rect and LayoutParams as they arrived. Hooks not overridden
 * here, such as the pinch-zoom, rear-selfie-help and smart-tips routines, and the static
 * preview-guideline helper, run their inherited behaviour.
 */
package com.samsung.android.app.galaxyraw.layer.popup.layoutupdater;

import app.databinding.PopupLayerViewBinding;

import android.content.Context;
import android.graphics.Rect;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public class PhonePopupLayoutUpdater extends AbstractPopupLayoutUpdater{

    /**
     * Dependencies are forwarded in the same order to the superclass constructor; this class keeps
     * no state of its own.
     */
    public PhonePopupLayoutUpdater(Context context, PopupLayerViewBinding binding, PopupViewGetter popupViewGetter,
                            Supplier<Resolution> resolutionGetter, Supplier<Rect> cutOutRectGetter,
                            BooleanSupplier isSurfaceTransparent) {
        super(context, binding, popupViewGetter, resolutionGetter, cutOutRectGetter, isSurfaceTransparent);
    }

    /**
     * Empty, so GuidelineUpdaterSwitch index 0 leaves the rectangle untouched on this layout
     * variant.
     */
    @Override
    public void updatePopupGuideline(LayoutState layoutState, Rect rect) {

    }

    /**
     * Empty; reached from GuidelineUpdaterSwitch for any index other than 0 or 1.
     */
    @Override
    public void updateZoomGuideline(LayoutState layoutState, Rect rect) {

    }

    /**
     * Not a LayoutParamsUpdaterSwitch target; empty like the other overrides.
     */
    @Override
    public void updateAnimationToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Empty; LayoutParamsUpdaterSwitch index 11 lands here.
     */
    @Override
    public void updateVirtualApertureToastParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Empty; reached through LayoutParamsUpdaterSwitch index 7.
     */
    @Override
    public void updateQuickSettingToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Empty; reached through LayoutParamsUpdaterSwitch index 9.
     */
    @Override
    public void updatePreviewBottomToastParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Not a LayoutParamsUpdaterSwitch target; the parameters stay unchanged.
     */
    @Override
    public void updatePreviewTopToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Empty; reached through LayoutParamsUpdaterSwitch index 1.
     */
    @Override
    public void updateTopPreviewCenterToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Empty; reached through LayoutParamsUpdaterSwitch index 4.
     */
    @Override
    public void updateProToastLongTimeoutLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Empty; reached through LayoutParamsUpdaterSwitch index 5.
     */
    @Override
    public void updateProPresetToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Empty; reached through LayoutParamsUpdaterSwitch index 6.
     */
    @Override
    public void updateProTipsLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Empty; reached through LayoutParamsUpdaterSwitch index 8.
     */
    @Override
    public void updateCancelCaptureWaitToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Empty; reached through LayoutParamsUpdaterSwitch index 10.
     */
    @Override
    public void updateAstroNetworkToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Empty; reached through the LayoutParamsUpdaterSwitch default branch, that is any index
     * outside 0 to 13.
     */
    @Override
    public void updateAstroMultiFocusToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Empty; reached through LayoutParamsUpdaterSwitch index 12.
     */
    @Override
    public void updateExposureMonitorToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Empty; reached through LayoutParamsUpdaterSwitch index 13.
     */
    @Override
    public void updateExposureMonitorSliderToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }
}
