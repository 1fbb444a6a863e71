/*
 * Works like LensEventConsumer but also carries an Integer value, which it passes with the
 * callback and listener to a LensInfoCallback notify method.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;

import java.util.function.Consumer;

/** Delivers a lens value to a {@link CallbackManager.LensInfoListener}, chosen by its type. */
public final class LensValueConsumer implements Consumer<Object> {
    public static final int LENS_POSITION_TYPE = 0;
    public final int type;
    public final LensInfoCallback callback;
    public final Integer value;

    public LensValueConsumer(LensInfoCallback callback, Integer value, int type) {
        this.type = type;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void accept(Object listener) {
        // Only LENS_POSITION_TYPE is matched, and any other type sends the value as current lens
        // info. The value is passed as is, so it may be null.
        switch (type) {
            case LENS_POSITION_TYPE:
                LensInfoCallback.notifyLensPosition(callback, value, (CallbackManager.LensInfoListener) listener);
                break;
            default:
                LensInfoCallback.notifyCurrentLensInfo(callback, value, (CallbackManager.LensInfoListener) listener);
                break;
        }
    }
}
