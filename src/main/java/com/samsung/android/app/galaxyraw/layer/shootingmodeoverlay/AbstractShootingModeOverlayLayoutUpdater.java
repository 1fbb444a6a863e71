/*
 * Base for overlay layout updaters that reposition the screen-flash and voice-control views of a
 * ShootingModeOverlayBaseBinding. The constructor stores the binding before calling
 * initializeUpdater, and the map filled in onInitializeUpdaterMap routes each of the two updater
 * ids to an abstract update method that subclasses implement.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay;

import app.databinding.ShootingModeOverlayBaseBinding;

import android.content.Context;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.Map;
import java.util.function.Consumer;

public abstract class AbstractShootingModeOverlayLayoutUpdater extends AbstractBaseLayoutUpdater {
    protected final ShootingModeOverlayBaseBinding mViewBinding;

    public AbstractShootingModeOverlayLayoutUpdater(Context context, ShootingModeOverlayBaseBinding viewBinding) {
        super(context);
        // Assigned before initializeUpdater so the mapped update methods can reach the binding.
        mViewBinding = viewBinding;
        initializeUpdater();
    }

    @Override
    public void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> updaterMap) {
        updaterMap.put(UpdaterViewId.SHOOTING_MODE_OVERLAY_SCREEN_FLASH, this::updateScreenFlash);
        updaterMap.put(UpdaterViewId.SHOOTING_MODE_OVERLAY_VOICE_CONTROL, this::updateVoiceControl);
    }

    public abstract void updateScreenFlash(LayoutState state);
    public abstract void updateVoiceControl(LayoutState state);
}
