/*
 * Base layout updater for the pro shooting screen: it fills the updater map with one
 * ProViewUpdateConsumer per view id, and each consumer carries a number that
 * ProViewUpdateConsumer.accept turns into a call to one update hook declared here. Most hooks are
 * empty, so a subclass overrides only those its layout needs, while updateCollapsePanel and
 * updateProControlPanel must be written by every subclass. Histogram, preset and lab entries go
 * into the map only when the matching camera feature is supported. The constructor stores the view
 * getter, the fragment binding, a function giving the control panel's vertical translation for a
 * layout state, and suppliers for lens count, resolution and tips button type, so subclasses fetch
 * those values when they call them.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.layoutupdater.pro;

import app.camera.config.CameraFeature;

import app.databinding.ProFragmentBinding;

import app.view.FeatureSupport;

import android.content.Context;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.flexible.layoutupdater.CommonViewGetter;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

/**
 * Package-private base; concrete pro updaters extend it and are driven through the consumers it
 * registers.
 */
abstract class AbstractProViewLayoutUpdater extends AbstractBaseLayoutUpdater {
    protected final CommonViewGetter mCommonViewGetter;
    protected final ProFragmentBinding mViewBinding;
    protected final Function<LayoutState, Float> mControlPanelTranslationFunction;
    protected final Supplier<Resolution> mResolutionSupplier;
    /**
     * Assigned the same constructor argument as mResolutionSupplier, so the two fields hold one
     * supplier.
     */
    protected final Supplier<Resolution> mResolutionGetter;
    protected final Supplier<Integer> mLensCountGetter;
    protected final IntSupplier mProTipsButtonTypeGetter;

    public AbstractProViewLayoutUpdater(Context context,
                                        CommonViewGetter viewGetter,
                                        ProFragmentBinding viewBinding,
                                        Function<LayoutState, Float> controlPanelTranslationFunction,
                                        Supplier<Integer> lensCountGetter,
                                        Supplier<Resolution> resolutionGetter,
                                        IntSupplier proTipsButtonTypeGetter) {
        super(context);
        mCommonViewGetter = viewGetter;
        mViewBinding = viewBinding;
        mControlPanelTranslationFunction = controlPanelTranslationFunction;
        mLensCountGetter = lensCountGetter;
        mResolutionGetter = resolutionGetter;
        mResolutionSupplier = resolutionGetter;
        mProTipsButtonTypeGetter = proTipsButtonTypeGetter;
    }

    /**
     * Adds a rule for the focus control panel; every other id uses the base class rules.
     */
    @Override
    public boolean isExecutable(UpdaterViewId viewId) {
        switch (viewId) {
            case SHOOTING_MODE_PRO_COMMON_FOCUS_CONTROL_PANEL:
                // Executable only when the focus control panel view can be resolved
                try {
                    // The returned view is discarded; the call only serves as a probe, and any
                    // exception it throws is turned into false rather than passed on.
                    mCommonViewGetter.get(viewId);
                    return true;
                }
                catch (Exception ignore) {
                    return false;
                }
            default:
                return super.isExecutable(viewId);
        }
    }

    /**
     * Final so subclasses cannot change the wiring; every number passed here must match a case in
     * ProViewUpdateConsumer.accept, for example 2 runs updateProSlider and 9 runs
     * updateCaptureHelpText.
     */
    @Override
    public final void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> map) {
        map.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_COLLAPSED_PANEL_FOCUS_BACKGROUND, new ProViewUpdateConsumer(this, 0));
        // 17 has no case of its own in accept, so it lands in the default branch and calls
        // updateCollapsePanel.
        map.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_COLLAPSED_CONTROL_PANEL, new ProViewUpdateConsumer(this, 17));
        map.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_FOCUS_BUTTON, new ProViewUpdateConsumer(this, 1));
        map.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_PRO_SLIDER_CONTAINER, new ProViewUpdateConsumer(this, 2));
        map.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_FOCUS_BACKGROUND, new ProViewUpdateConsumer(this, 3));
        map.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_FOCUS_CONTROL_PANEL, new ProViewUpdateConsumer(this, 4));
        map.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_PRO_TIPS_BUTTON, new ProViewUpdateConsumer(this, 5));

        // When a feature is unsupported its ids get no entry, so no update is dispatched for those
        // views.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_HISTOGRAM)) {
            map.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_HISTOGRAM, new ProViewUpdateConsumer(this, 6));
        }

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_PRESET)) {
            map.put(UpdaterViewId.SHOOTING_MODE_PRO_PRESET_LIST, new ProViewUpdateConsumer(this, 7));
            map.put(UpdaterViewId.SHOOTING_MODE_PRO_CREATE_PRESET, new ProViewUpdateConsumer(this, 8));
        }

        map.put(UpdaterViewId.SHOOTING_MODE_PRO_CAPTURE_HELP_TEXT, new ProViewUpdateConsumer(this, 9));

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)) {
            map.put(UpdaterViewId.SHOOTING_MODE_LAB_ASTRO_VIEWS, new ProViewUpdateConsumer(this, 10));
            map.put(UpdaterViewId.SHOOTING_MODE_LAB_MULTI_EXPOSURE_VIEWS, new ProViewUpdateConsumer(this, 11));
            map.put(UpdaterViewId.SHOOTING_MODE_PRO_LAB_ASTRO_CAPTURE_TIMER, new ProViewUpdateConsumer(this, 12));
            map.put(UpdaterViewId.SHOOTING_MODE_PRO_LAB_ASTRO_BRIGHTNESS_TOAST, new ProViewUpdateConsumer(this, 13));
            map.put(UpdaterViewId.SHOOTING_MODE_LAB_TOAST, new ProViewUpdateConsumer(this, 14));
        }

        map.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_COUNT_DOWN_TIMER, new ProViewUpdateConsumer(this, 15));
        map.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_EXPOSURE_MONITOR_FALSE_COLOR, new ProViewUpdateConsumer(this, 16));
    }

    private void updateProControlPanelMoveDownState(LayoutState layoutState) {
        mViewBinding.proControlPanel.setTranslationY(mControlPanelTranslationFunction.apply(layoutState));
    }

    public void updateAstroView(LayoutState layoutState) {
    }

    public void updateMultiExposureView(LayoutState layoutState) {
    }

    public void updateCollapsedPanelFocusBackground(LayoutState layoutState) {
    }

    /**
     * Reached through the collapsed control panel entry (number 17), so each subclass must supply
     * it.
     */
    public abstract void updateCollapsePanel(LayoutState layoutState);

    public void updateFocusControlPanel(LayoutState layoutState) {
    }

    public void updateProFocusSliderBackground(LayoutState layoutState) {
    }

    public void updateProControlPanelBackground(LayoutState layoutState) {
    }

    public void updateProControlPanelGuideline(LayoutState layoutState) {
    }

    public void updateProControlPanelLayout(LayoutState layoutState) {
    }

    public void updateFocusButton(LayoutState layoutState) {
    }

    public void updateCaptureHelpText(LayoutState layoutState) {
    }

    public void updateBarrier(LayoutState layoutState) {
    }

    /**
     * Chains to updateIndicatorGuideline and then updateBarrier, so overriding either of those
     * also changes what a histogram update does.
     */
    public void updateHistogram(LayoutState layoutState) {
        updateIndicatorGuideline(layoutState);
    }

    public void updateIndicatorGuideline(LayoutState layoutState) {
        updateBarrier(layoutState);
    }

    public void updateProSliderBottomArea(LayoutState layoutState) {
    }

    public void updateProSliderContainer(LayoutState layoutState) {
    }

    public void updateProTipsButton(LayoutState layoutState) {
    }

    public void updatePresetList(LayoutState layoutState) {
    }

    public void updateCreatePreset(LayoutState layoutState) {
    }

    public void updateAstroCaptureTimerConstraints(LayoutState layoutState) {
    }

    public void updateAstroBrightnessToast(LayoutState layoutState) {
    }

    public void updateLabToast(LayoutState layoutState) {
    }

    /**
     * Declared abstract, so every concrete subclass must implement it.
     */
    public abstract void updateProControlPanel(LayoutState layoutState);

    public void updateCountDownTimer(LayoutState layoutState) {
    }

    public void updateFalseColorBar(LayoutState layoutState) {
    }

    /**
     * Static so the consumer for number 2 can run both slider hooks in one call: bottom area
     * first, then container.
     */
    protected static void updateProSlider(AbstractProViewLayoutUpdater layoutUpdater, LayoutState state) {
        layoutUpdater.updateProSliderBottomArea(state);
        layoutUpdater.updateProSliderContainer(state);
    }
}
