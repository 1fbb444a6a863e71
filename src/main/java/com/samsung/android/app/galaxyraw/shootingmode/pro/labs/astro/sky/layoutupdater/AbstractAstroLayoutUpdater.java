/*
 * Base layout updater for the astro lab screen. It keeps the context and the view binding, and
 * fills the map it is given with five hooks keyed by UpdaterViewId, so each keyed view can be
 * repositioned for a LayoutState. The hooks do nothing here; subclasses override the ones they
 * need, and calls through the map reach those overrides.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky.layoutupdater;

import app.databinding.AstroSkyBindingBase;

import android.content.Context;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.Map;
import java.util.function.Consumer;

public class AbstractAstroLayoutUpdater extends AbstractBaseLayoutUpdater {
    public Context mContext;
    public AstroSkyBindingBase mViewBinding;

    public AbstractAstroLayoutUpdater(Context context, AstroSkyBindingBase viewBinding) {
        super(context);
        this.mContext = context;
        this.mViewBinding = viewBinding;
        // Runs last, after both fields are set. A subclass's own fields are still unassigned while
        // it runs, so anything it triggers must not depend on them.
        initializeUpdater();
    }

    @Override
    public void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> map) {
        // Method references on this are virtual calls, so each entry reaches a subclass override
        // rather than the empty body below.
        map.put(UpdaterViewId.SHOOTING_MODE_LAB_ASTRO_BRIGHTNESS_TOAST_LAYOUT, this::updateAstroBrightnessToastLayout);
        map.put(UpdaterViewId.SHOOTING_MODE_LAB_ASTRO_MENU_LAYOUT, this::updateAstroMenuLayout);
        map.put(UpdaterViewId.SHOOTING_MODE_LAB_ASTRO_SKY_GUIDE_BUTTON, this::updateAstroSkyGuideButton);
        map.put(UpdaterViewId.SHOOTING_MODE_LAB_ASTRO_SHUTTER_AREA_LAYOUT, this::updateAstroShutterAreaLayout);
        map.put(UpdaterViewId.SHOOTING_MODE_PRO_LAB_ASTRO_CAPTURE_TIMER, this::updateAstroCaptureTimerConstraints);
    }

    /**
     * The empty bodies make the super calls in subclasses harmless no-ops.
     */
    public void updateAstroBrightnessToastLayout(LayoutState layoutState) {
    }

    public void updateAstroCaptureTimerConstraints(LayoutState layoutState) {
    }

    public void updateAstroMenuLayout(LayoutState layoutState) {
    }

    public void updateAstroShutterAreaLayout(LayoutState layoutState) {
    }

    public void updateAstroSkyGuideButton(LayoutState layoutState) {
    }
}
