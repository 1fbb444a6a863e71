package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer;

import java.util.function.Supplier;

/**
 * Supplies the presenter's resolution; mode 0 serves the fold layout updater, any other mode the flip one.
 */
public final class TimerResolutionSupplier implements Supplier {
    public final int mode;
    public final TimerView view;

    /**
     * Mode 0 returns the fold resolution, and every other value returns the flip resolution.
     */
    public TimerResolutionSupplier(TimerView timerView, int mode) {
        this.mode = mode;
        this.view = timerView;
    }

    @Override
    public final Object get() {
        // Both branches return the presenter's current resolution at call time, not when the
        // supplier was built.
        switch (this.mode) {
            case 0:
                return TimerView.getFoldResolution(this.view);
            default:
                return TimerView.getFlipResolution(this.view);
        }
    }
}
