/*
 * Default ND filter updater. It overrides only the menu handler and passes straight to the empty
 * base handler, so neither registered view id changes layout through this class.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter.layoutupdater;

import app.databinding.ProMainBinding;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

public class NdFilterViewLayoutUpdater extends AbstractNdFilterLayoutUpdater {

    public NdFilterViewLayoutUpdater(Context context, ProMainBinding binding) {
        super(context, binding);
    }

    @Override
    public void updateNdFilterMenuLayout(LayoutState layoutState) {
        super.updateNdFilterMenuLayout(layoutState);
    }
}
