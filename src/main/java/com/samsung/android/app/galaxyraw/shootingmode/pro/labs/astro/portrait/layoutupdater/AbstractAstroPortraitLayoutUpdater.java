/*
 * Routes layout updates for five astro portrait views. The constructor stores the context and view
 * binding, then calls initializeUpdater. onInitializeUpdaterMap fills a map from each view ID to a
 * handler that takes a LayoutState. Every handler here is an empty hook, so a subclass does the
 * actual positioning by overriding it.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.layoutupdater;

import app.databinding.AstroPortraitBinding;

import android.content.Context;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.Map;
import java.util.function.Consumer;

public class AbstractAstroPortraitLayoutUpdater extends AbstractBaseLayoutUpdater {
    public Context mContext;
    public AstroPortraitBinding mViewBinding;

    public AbstractAstroPortraitLayoutUpdater(Context context, AstroPortraitBinding astroPortraitBinding) {
        super(context);

        // Both fields are assigned before initializeUpdater, so anything it triggers can already
        // use them.
        mContext = context;
        mViewBinding = astroPortraitBinding;

        initializeUpdater();
    }

    @Override
    public void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> updaterMap) {
        // Each lambda calls a virtual method, so an entry runs the subclass override at the moment
        // it is invoked, not at registration.
        updaterMap.put(UpdaterViewId.SHOOTING_MODE_LAB_ASTRO_PORTRAIT_BRIGHTNESS_TOAST_LAYOUT,
                state->updateAstroBrightnessToastLayout(state));
        updaterMap.put(UpdaterViewId.SHOOTING_MODE_LAB_ASTRO_PORTRAIT_MENU_LAYOUT,
                state->updateAstroPortraitMenuLayout(state));
        updaterMap.put(UpdaterViewId.SHOOTING_MODE_LAB_ASTRO_PORTRAIT_SHUTTER_AREA_LAYOUT,
                state->updateAstroPortraitShutterAreaLayout(state));
        updaterMap.put(UpdaterViewId.SHOOTING_MODE_PRO_LAB_ASTRO_PORTRAIT_CAPTURE_TIMER,
                state->updateAstroPortraitCaptureTimerConstraints(state));
        updaterMap.put(UpdaterViewId.SHOOTING_MODE_PRO_LAB_ASTRO_PORTRAIT_OUTPUT_QUALITY_TOAST_LAYOUT,
                state->updateAstroPortraitOutputQualityToastLayout(state));
    }

    /**
     * These are empty defaults. Subclass overrides call super first, which does nothing here.
     */
    public void updateAstroPortraitShutterAreaLayout(LayoutState state) {
    }

    public void updateAstroPortraitMenuLayout(LayoutState state) {
    }

    public void updateAstroBrightnessToastLayout(LayoutState state) {
    }

    public void updateAstroPortraitOutputQualityToastLayout(LayoutState state) {
    }

    public void updateAstroPortraitCaptureTimerConstraints(LayoutState state) {
    }
}
