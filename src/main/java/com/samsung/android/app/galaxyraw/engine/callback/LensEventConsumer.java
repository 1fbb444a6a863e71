/*
 * Turns a lens event into a Consumer that hands its LensInfoCallback and the listener to one of
 * three static notify methods in LensInfoCallback.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;

import java.util.function.Consumer;

/** Delivers a lens event to a {@link CallbackManager.LensInfoListener}, chosen by its type. */
public final class LensEventConsumer implements Consumer<Object> {
    public static final int FOCUS_CALIBRATION_TYPE = 0;
    public static final int APERTURE_TYPE = 1;
    public final int type;
    public final LensInfoCallback callback;

    public LensEventConsumer(LensInfoCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void accept(Object listener) {
        // Only FOCUS_CALIBRATION_TYPE and APERTURE_TYPE are matched. Every other type goes to
        // focal length, so that branch has no constant of its own.
        switch (type) {
            case FOCUS_CALIBRATION_TYPE:
                LensInfoCallback.notifyFocusCalibration(callback, (CallbackManager.LensInfoListener) listener);
                break;
            case APERTURE_TYPE:
                LensInfoCallback.notifyAperture(callback, (CallbackManager.LensInfoListener) listener);
                break;
            default:
                LensInfoCallback.notifyFocalLength(callback, (CallbackManager.LensInfoListener) listener);
                break;
        }
    }
}
