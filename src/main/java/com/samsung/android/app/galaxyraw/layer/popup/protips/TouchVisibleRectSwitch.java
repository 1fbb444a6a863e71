/*
 * Implements ProTipsView.TouchInVisibleRect by forwarding the touch point to one of three hit
 * tests on a ProTipsView, chosen by a fixed index.
 */
package com.samsung.android.app.galaxyraw.layer.popup.protips;

public final class TouchVisibleRectSwitch implements ProTipsView.TouchInVisibleRect {
    public final int index;
    public final ProTipsView view;

    @Override
    public final boolean isTouchInVisibleRect(int i, int i2) {
        // Index 0 tests the manual option area, 1 the lens button rectangle, and any other value
        // the exposure monitor area.
        switch (this.index) {
            case 0:
                return this.view.isTouchInTheManualOptionArea(i, i2);
            case 1:
                return this.view.isTouchInTheLensButtonVisibleRect(i, i2);
            default:
                return this.view.isTouchInTheExposureMonitorArea(i, i2);
        }
    }
    public TouchVisibleRectSwitch(ProTipsView proTipsView, int index) {
        this.index = index;
        this.view = proTipsView;
    }
}
