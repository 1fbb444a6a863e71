/*
 * Base updater for the ND filter views. It holds the context and the generated view binding, and
 * maps two updater view ids, the effect list and the menu layout, to handler methods. Both
 * handlers are empty here, so a subclass changes layout only by overriding them.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter.layoutupdater;

import app.databinding.ProMainBinding;

import android.content.Context;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.Map;
import java.util.function.Consumer;

public class AbstractNdFilterLayoutUpdater extends AbstractBaseLayoutUpdater {

    public Context mContext;
    public ProMainBinding mViewBinding;

    public AbstractNdFilterLayoutUpdater(Context context, ProMainBinding binding) {
        super(context);

        mContext = context;
        mViewBinding = binding;

        // This runs after both fields are assigned, so any handler reached during initialization
        // already has the binding.
        initializeUpdater();
    }

    @Override
    public void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> updaterMap) {
        updaterMap.put(UpdaterViewId.SHOOTING_MODE_LAB_ND_FILTER_EFFECT_LIST, this::updateNdFilterEffectList);
        updaterMap.put(UpdaterViewId.SHOOTING_MODE_LAB_ND_FILTER_MENU_LAYOUT, this::updateNdFilterMenuLayout);
    }

    public void updateNdFilterEffectList(LayoutState layoutState) {
    }

    public void updateNdFilterMenuLayout(LayoutState layoutState) {
    }
}
