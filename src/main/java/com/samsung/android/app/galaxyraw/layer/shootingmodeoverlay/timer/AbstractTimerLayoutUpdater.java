/*
 * Base for the updaters that place the timer countdown number. The constructor stores the view
 * binding and the resolution supplier, then calls initializeUpdater. onInitializeUpdaterMap ties
 * the timer-number updater id to the subclass's updateTimerNumber, and subclasses use the
 * binding's guideline, its image switcher and the current aspect ratio to set constraints.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer;

import app.databinding.GuidelineSwitcherBindingBase;

import android.content.Context;
import android.view.View;
import android.widget.ImageSwitcher;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class AbstractTimerLayoutUpdater extends AbstractBaseLayoutUpdater {

    /**
     * Factor the flip updater applies to the number's existing top margin in resizable mode, e.g.
     * 20px becomes 15px.
     */
    protected static final float PROGRESS_SCALE_RATIO = 0.75f;
    protected final GuidelineSwitcherBindingBase mViewBinding;
    private final Supplier<Resolution> mResolutionSupplier;

    public AbstractTimerLayoutUpdater(Context context, GuidelineSwitcherBindingBase binding, Supplier<Resolution> resolutionSupplier) {
        super(context);
        mViewBinding = binding;
        // Both fields are assigned before initializeUpdater, which is the constructor's last step.
        mResolutionSupplier = resolutionSupplier;
        initializeUpdater();
    }

    @Override
    public final void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> updaterMap) {
        updaterMap.put(UpdaterViewId.SHOOTING_MODE_OVERLAY_TIMER_NUMBER, this::updateTimerNumber);
    }

    public AspectRatio getCurrentAspectRatio() {
        // Queries the supplier on every call, so the ratio follows the current resolution rather
        // than one captured at construction.
        return mResolutionSupplier.get().getAspectRatio();
    }

    public View getProgressWheelGuideline() {
        return mViewBinding.guideline;
    }

    public ImageSwitcher getTimerNumber() {
        return mViewBinding.imageSwitcher;
    }

    public abstract void updateTimerNumber(LayoutState state);
}
