/*
 * Places popup views and guidelines inside the popup layer for a given layout state. The
 * constructor fills two maps, one from popup id to a layout params updater and one from guideline
 * id to a guideline updater, and lookups skip ids with no entry. Applying a popup's updater
 * fetches its view, lets the updater edit the current ConstraintLayout params in place, applies
 * the view's bias and sets the params back. Subclasses supply the per-popup placement rules
 * through the abstract methods, while updatePreviewGuideline maps a preview rect onto four
 * guidelines according to device orientation.
 */
package com.samsung.android.app.galaxyraw.layer.popup.layoutupdater;

import app.databinding.PopupLayerViewBinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupStyle;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomFilter;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public abstract class AbstractPopupLayoutUpdater {
    /**
     * Filled once in initializeUpdater and emptied by clear; a popup id with no entry is never
     * repositioned by updateLayoutParamsOf.
     */
    private final Map<PopupId, LayoutParamsUpdater> mLayoutParamUpdaterMap = new HashMap<>();
    /**
     * Holds only the three guideline ids put in initializeUpdater; updateGuideline ignores any
     * other id.
     */
    private final Map<UpdaterViewId, GuidelineUpdater> mGuidelineUpdaterMap = new HashMap<>();

    protected final Context mContext;
    protected final Resources mResources;
    protected final PopupViewGetter mPopupViewGetter;
    /**
     * Suppliers are queried at each use, so isPreviewOverlappedBottomBackground sees the
     * resolution current at call time rather than at construction.
     */
    protected final Supplier<Resolution> mResolutionSupplier;
    protected final Supplier<Rect> mQuickMenuRectSupplier;
    protected final BooleanSupplier mFalseBarVisibleSupplier;
    protected Rect mZoomRect;
    /**
     * Not final because setViewBinding can swap it; updatePreviewGuideline reads whichever binding
     * is current.
     */
    protected PopupLayerViewBinding mViewBinding;

    public AbstractPopupLayoutUpdater(Context context, PopupLayerViewBinding layerViewBinding,
                                      PopupViewGetter popupViewGetter,
                                      Supplier<Resolution> resolutionSupplier,
                                      Supplier<Rect> quickMenuRectSupplier,
                                      BooleanSupplier falseBarVisibleSupplier) {
        mContext = context;
        mResources = mContext.getResources();
        mViewBinding = layerViewBinding;
        mPopupViewGetter = popupViewGetter;
        mResolutionSupplier = resolutionSupplier;
        mQuickMenuRectSupplier = quickMenuRectSupplier;
        mFalseBarVisibleSupplier = falseBarVisibleSupplier;

        // Both maps are filled here, before any update call can look an id up.
        initializeUpdater();
    }

    /**
     * These static helpers forward to private instance methods, so code holding only an instance
     * reference can reach those steps.
     */
    public static void updateViewOf(LayoutState layoutState,
                                    PopupId popupId,
                                    AbstractPopupLayoutUpdater abstractPopupLayoutUpdater) {
        abstractPopupLayoutUpdater.updateLayoutParamsOf(layoutState, popupId);
    }

    public static void updatePreviewGuidelineOf(
            AbstractPopupLayoutUpdater abstractPopupLayoutUpdater, LayoutState layoutState,
            Rect previewRect) {
        abstractPopupLayoutUpdater.updatePreviewGuideline(layoutState, previewRect);
    }

    /**
     * Forwards to applyLayoutParams, so the updater passed in is applied to the view registered
     * for popupId.
     */
    public static void applyLayoutParamsUpdater(AbstractPopupLayoutUpdater abstractPopupLayoutUpdater,
                                                PopupId popupId,
                                                LayoutState layoutState,
                                                LayoutParamsUpdater layoutParamsUpdater) {
        abstractPopupLayoutUpdater.applyLayoutParams(popupId, layoutState, layoutParamsUpdater);
    }

    /**
     * Runs the given updater directly, with zoomRect passed through unchanged as its rect.
     */
    public static void applyGuidelineUpdater(LayoutState layoutState,
                                             Rect zoomRect,
                                             GuidelineUpdater guidelineUpdater) {
        runGuidelineUpdater(layoutState, zoomRect, guidelineUpdater);
    }

    /**
     * True only when the id's popup style is PRO_TIPS.
     */
    public static boolean isProTipsPopup(PopupId popupId) {
        return hasProTipsStyle(popupId);
    }

    private void initializeUpdater() {
        // The second argument picks the case each switch updater runs; ids given the same value,
        // such as DUAL_PREVIEW_ON and DUAL_PREVIEW_OFF with 7, get identically built updaters.
        mLayoutParamUpdaterMap.put(PopupId.PINCH_ZOOM_TIPS, new LayoutParamsUpdaterSwitch(this, 0));
        mLayoutParamUpdaterMap.put(PopupId.DUAL_PREVIEW_ON, new LayoutParamsUpdaterSwitch(this, 7));
        mLayoutParamUpdaterMap.put(PopupId.DUAL_PREVIEW_OFF, new LayoutParamsUpdaterSwitch(this, 7));
        mLayoutParamUpdaterMap.put(PopupId.REAR_SELFIE_HELP, new LayoutParamsUpdaterSwitch(this, 2));
        mLayoutParamUpdaterMap.put(PopupId.HIGH_RESOLUTION_ZOOMING_TIPS, new LayoutParamsUpdaterSwitch(this, 3));
        mLayoutParamUpdaterMap.put(PopupId.QUICK_SETTING, new LayoutParamsUpdaterSwitch(this, 7));
        mLayoutParamUpdaterMap.put(PopupId.QUICK_SETTING_INDICATOR, new LayoutParamsUpdaterSwitch(this, 7));
        mLayoutParamUpdaterMap.put(PopupId.FLASH_RESTRICTION, new LayoutParamsUpdaterSwitch(this, 7));
        mLayoutParamUpdaterMap.put(PopupId.ZOOM_RESTRICTION, new LayoutParamsUpdaterSwitch(this, 1));
        mLayoutParamUpdaterMap.put(PopupId.PRO_TOAST_LONG_TIMEOUT, new LayoutParamsUpdaterSwitch(this, 4));
        mLayoutParamUpdaterMap.put(PopupId.CREATE_PRESET_TOAST, new LayoutParamsUpdaterSwitch(this, 5));
        mLayoutParamUpdaterMap.put(PopupId.FILE_SHARE_TOAST, new LayoutParamsUpdaterSwitch(this, 7));
        mLayoutParamUpdaterMap.put(PopupId.PRO_LONG_EXPOSURE_WAIT_TOAST, new LayoutParamsUpdaterSwitch(this, 8));
        mLayoutParamUpdaterMap.put(PopupId.ASTRO_CANCEL_CAPTURE_WAIT_TOAST, new LayoutParamsUpdaterSwitch(this, 8));
        mLayoutParamUpdaterMap.put(PopupId.UDC_RESTRICTION, new LayoutParamsUpdaterSwitch(this, 9));
        mLayoutParamUpdaterMap.put(PopupId.ASTRO_NETWORK_CONNECTION_TOAST, new LayoutParamsUpdaterSwitch(this, 10));
        mLayoutParamUpdaterMap.put(PopupId.VIRTUAL_APERTURE_HELP_TOAST, new LayoutParamsUpdaterSwitch(this, 11));
        mLayoutParamUpdaterMap.put(PopupId.LABS_VIRTUAL_APERTURE_POPUP, new LayoutParamsUpdaterSwitch(this, 7));
        mLayoutParamUpdaterMap.put(PopupId.VIRTUAL_APERTURE_MANUAL_FOCUS_TOAST, new LayoutParamsUpdaterSwitch(this, 11));
        mLayoutParamUpdaterMap.put(PopupId.PRO_EXPOSURE_MONITOR_TOAST, new LayoutParamsUpdaterSwitch(this, 12));
        mLayoutParamUpdaterMap.put(PopupId.PRO_EXPOSURE_MONITOR_SLIDER_TOAST, new LayoutParamsUpdaterSwitch(this, 13));
        mLayoutParamUpdaterMap.put(PopupId.ASTRO_MULTI_FOCUS_TOAST, new LayoutParamsUpdaterSwitch(this, 14));
        mLayoutParamUpdaterMap.put(PopupId.VIRTUAL_REFLECTOR_POPUP, new LayoutParamsUpdaterSwitch(this, 5));
        mLayoutParamUpdaterMap.put(PopupId.VOLUME_SLIDER_SUPPORT_TOAST, new LayoutParamsUpdaterSwitch(this, 1));
        // Every popup with the pro tips style shares one updater
        Arrays.stream(PopupId.values())
                .filter(new FloatZoomFilter(6))
                .forEach(popupId -> putDefaultLayoutParamsUpdater((PopupId) popupId));

        // Guideline updaters are built the same way, with cases 0, 1 and 2 for the popup, preview
        // and zoom guidelines.
        mGuidelineUpdaterMap.put(UpdaterViewId.POPUP_POPUP_GUIDELINE, new GuidelineUpdaterSwitch(this, 0));
        mGuidelineUpdaterMap.put(UpdaterViewId.POPUP_PREVIEW_GUIDELINE, new GuidelineUpdaterSwitch(this, 1));
        mGuidelineUpdaterMap.put(UpdaterViewId.POPUP_ZOOM_GUIDELINE, new GuidelineUpdaterSwitch(this, 2));
    }

    private static boolean hasProTipsStyle(PopupId popupId) {
        return popupId.getPopupStyle() == PopupStyle.PRO_TIPS;
    }

    /**
     * Called for every id the filter in initializeUpdater accepts, after the explicit puts, so its
     * case 6 updater replaces any entry an accepted id already had.
     */
    private void putDefaultLayoutParamsUpdater(PopupId popupId) {
        mLayoutParamUpdaterMap.put(popupId, new LayoutParamsUpdaterSwitch(this, 6));
    }

    /**
     * Static, so applyGuidelineUpdater can run a guideline updater without an instance.
     */
    private static void runGuidelineUpdater(LayoutState layoutState,
                                            Rect rect,
                                            GuidelineUpdater guidelineUpdater) {
        guidelineUpdater.update(layoutState, rect);
    }

    /**
     * The updater edits the params object in place and the view applies its bias before
     * setLayoutParams, which is needed because editing the params alone does not request a new
     * layout. The cast requires the view to sit in a ConstraintLayout; other params types throw
     * ClassCastException.
     */
    private void applyLayoutParams(PopupId popupId,
                                   LayoutState layoutState,
                                   LayoutParamsUpdater layoutParamsUpdater) {
        AbstractPopupView view = (AbstractPopupView) mPopupViewGetter.get(popupId);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParamsUpdater.update(layoutState, layoutParams);
        view.applyBias();
        view.setLayoutParams(layoutParams);
    }

    /**
     * Nothing refills the maps afterwards, so every later lookup in updateLayoutParamsOf and
     * updateGuideline finds no entry and does nothing.
     */
    public void clear() {
        mLayoutParamUpdaterMap.clear();
        mGuidelineUpdaterMap.clear();
    }

    /**
     * An id with no updater, including any id after clear, is skipped without error.
     */
    private void updateLayoutParamsOf(LayoutState layoutState, PopupId popupId) {
        Optional.ofNullable(mLayoutParamUpdaterMap.get(popupId))
                .ifPresent(new LayoutParamsUpdateConsumer(layoutState, popupId, this));
    }

    /**
     * Orientation 0 uses the rect edges as begin offsets; 90 and -90 move them onto the other
     * axis, partly as end offsets. For a rect with left 0, top 200, right 1080, bottom 1640,
     * orientation 0 sets start 0, top 200, end 1080 and bottom 1640, while 90 sets start begin
     * 200, top end 1080, end begin 1640 and bottom end 0. Any other orientation leaves the
     * guidelines unchanged.
     */
    private void updatePreviewGuideline(LayoutState layoutState, Rect rect) {
        switch (Util.getDeviceOrientation(this.mContext)) {
            case 90:
                this.mViewBinding.previewGuidelineLayout.guidelineStart.setGuidelineBegin(rect.top);
                this.mViewBinding.previewGuidelineLayout.guidelineTop.setGuidelineEnd(rect.right);
                this.mViewBinding.previewGuidelineLayout.guidelineEnd.setGuidelineBegin(rect.bottom);
                this.mViewBinding.previewGuidelineLayout.guidelineBottom.setGuidelineEnd(rect.left);
                return;
            case 0:
                this.mViewBinding.previewGuidelineLayout.guidelineStart.setGuidelineBegin(rect.left);
                this.mViewBinding.previewGuidelineLayout.guidelineTop.setGuidelineBegin(rect.top);
                this.mViewBinding.previewGuidelineLayout.guidelineEnd.setGuidelineBegin(rect.right);
                this.mViewBinding.previewGuidelineLayout.guidelineBottom.setGuidelineBegin(rect.bottom);
                return;
            case -90:
                this.mViewBinding.previewGuidelineLayout.guidelineStart.setGuidelineEnd(rect.bottom);
                this.mViewBinding.previewGuidelineLayout.guidelineTop.setGuidelineBegin(rect.left);
                this.mViewBinding.previewGuidelineLayout.guidelineEnd.setGuidelineEnd(rect.top);
                this.mViewBinding.previewGuidelineLayout.guidelineBottom.setGuidelineBegin(rect.right);
                return;
            default:
        }
    }

    /**
     * Each id, with the layout state, is handed to a PopupUpdateConsumer in argument order;
     * passing no ids does no work.
     */
    public void updateViews(LayoutState layoutState, PopupId... popupIds) {
        Arrays.stream(popupIds)
                .forEach(new PopupUpdateConsumer(this, layoutState));
    }

    /**
     * The found updater is handed to a PopupUpdateConsumer built from the state and rect; unknown
     * ids and every id after clear are skipped.
     */
    public void updateGuideline(LayoutState layoutState, UpdaterViewId updaterViewId, Rect rect) {
        Optional.ofNullable(mGuidelineUpdaterMap.get(updaterViewId))
                .ifPresent(new PopupUpdateConsumer(layoutState, rect));
    }

    /**
     * FLEX_VERTICAL always yields false; any other layout yields true unless the current
     * resolution is square.
     */
    public boolean isPreviewOverlappedBottomBackground(LayoutState layoutState) {
        if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL) {
            return false;
        }
        return !CameraResolution.isSquareResolution(this.mResolutionSupplier.get());
    }

    /**
     * Subclasses implement the placement rules; each layout params method edits the params it is
     * given in place, and applyLayoutParams writes them back to the view.
     */
    public abstract void updatePopupGuideline(LayoutState layoutState, Rect rect);

    public abstract void updateZoomGuideline(LayoutState layoutState, Rect rect);

    public abstract void updateProPresetToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    public abstract void updatePreviewTopToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    public abstract void updatePreviewBottomToastParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    public abstract void updateProTipsLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    /**
     * The default does nothing and leaves the params as they were; applyLayoutParams still applies
     * the bias and sets them back.
     */
    public void updatePinchZoomToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Same no-op default as the pinch zoom method; a subclass overrides it only to move this
     * popup.
     */
    public void updateRearSelfieHelpLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    /**
     * Same no-op default; the params pass through unchanged unless a subclass overrides it.
     */
    public void updateSmartTipsLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {

    }

    public abstract void updateQuickSettingToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    public abstract void updateAnimationToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    public abstract void updateTopPreviewCenterToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    public abstract void updateVirtualApertureToastParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    public abstract void updateProToastLongTimeoutLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    public abstract void updateExposureMonitorToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    public abstract void updateExposureMonitorSliderToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    public abstract void updateAstroNetworkToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    public abstract void updateCancelCaptureWaitToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    public abstract void updateAstroMultiFocusToastLayoutParams(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);

    /**
     * Only the binding changes; both updater maps stay as built.
     */
    public void setViewBinding(PopupLayerViewBinding viewBinding) {
        this.mViewBinding = viewBinding;
    }


    /**
     * Implementations change the params they are given rather than returning new ones, since the
     * caller sets the same object back on the view.
     */
    @FunctionalInterface
    public interface LayoutParamsUpdater {
        void update(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams);
    }

    /**
     * Gets the layout state and the rect a guideline is placed from.
     */
    @FunctionalInterface
    public interface GuidelineUpdater {
        void update(LayoutState layoutState, Rect rect);
    }

}
