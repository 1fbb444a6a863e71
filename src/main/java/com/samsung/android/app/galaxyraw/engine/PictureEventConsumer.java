/*
 * Adapts astro portrait events to a Consumer of an Engine.AstroPortraitEventListener. Kind 0
 * passes first and second as two Integers to dispatchAstroStatus, and any other kind passes them
 * as a ByteBuffer and a PictureDataInfo to dispatchAstroPortraitCompleted.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

public final class PictureEventConsumer implements Consumer {

    public final int kind;
    public final Comparable first;
    public final Object second;

    public PictureEventConsumer(int kind, Comparable first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object o) {
        int type = kind;
        // The argument must be an AstroPortraitEventListener, and first and second must have the
        // types their kind expects; otherwise accept throws ClassCastException.
        Engine.AstroPortraitEventListener listener = (Engine.AstroPortraitEventListener) o;

        switch (type) {
            case 0:
                PictureCallbackManager.AstroPictureCallbackManager.dispatchAstroStatus(
                        (Integer) first, (Integer) second, listener);
                break;

            default:
                PictureCallbackManager.AstroPictureCallbackManager.dispatchAstroPortraitCompleted((ByteBuffer) first, (PictureDataInfo) second, listener);
                break;
        }
    }
}
