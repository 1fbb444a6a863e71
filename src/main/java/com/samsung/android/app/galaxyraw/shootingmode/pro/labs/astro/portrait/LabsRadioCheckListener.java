/*
 * Routes RadioGroup check changes to the capture-time or shutter-type handler of one of three labs
 * views, with a selector fixed at construction choosing which one. The handler receives the group
 * and the checked id.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait;

import android.widget.RadioGroup;

import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky.AstroView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.MultiExposureView;

public final class LabsRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int selector;
    public final AbstractLabsView labsView;

    public LabsRadioCheckListener(AbstractLabsView view, int selector){
        super();
        this.selector = selector;
        labsView = view;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The selector must match the runtime type of labsView: 0 needs an AstroPortraitView, 1 an
        // AstroView, and any other value a MultiExposureView. With a mismatched pair, the cast
        // throws ClassCastException when a radio button is checked.
        switch (selector){
            case 0:
                AstroPortraitView.handleAstroCaptureTimeSettingsFromLambda((AstroPortraitView) labsView,radioGroup, checkedId);
                break;
            case 1:
                AstroView.handleCaptureTimeSettings((AstroView)labsView,radioGroup, checkedId);
                break;
            // Unlike the other two branches, this one calls an instance method directly on the
            // cast view.
            default:
                ((MultiExposureView)labsView).onShutterTypeSelected(radioGroup, checkedId);
        }
    }
}
