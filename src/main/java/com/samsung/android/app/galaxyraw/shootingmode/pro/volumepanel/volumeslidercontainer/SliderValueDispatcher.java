/*
 * Forwards value changes from one vertical bar slider to the container view that owns it. Each
 * string value is routed by the fixed index given at construction, so one listener type can serve
 * both the ISO and the shutter speed slider.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.volumepanel.volumeslidercontainer;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.VerticalBarSliderView;

public final class SliderValueDispatcher implements VerticalBarSliderView.onSliderValueChangeListener {
    // 0 dispatches to the ISO slider handler, anything else to the shutter speed handler
    public final int index;
    public final VolumeSliderContainerView container;

    public SliderValueDispatcher(VolumeSliderContainerView view, int index) {
        this.index = index;
        this.container = view;
    }

    @Override // com.samsung.android.app.galaxyraw.shootingmode.pro.widget.VerticalBarSliderView.onSliderValueChangeListener
    public final void onValueChanged(String value) {
        switch (this.index) {
            case 0:
                this.container.onIsoValueChanged(value);
                return;
            default:
                this.container.onShutterValueChanged(value);
                return;
        }
    }
}
