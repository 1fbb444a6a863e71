/*
 * Supplies a Consumer that is applied to each listener in turn. With kind 7 each element must be
 * an Engine.CaptureEventListener, which is told its capture was interrupted; otherwise accept
 * throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.util.function.Consumer;

public final class ListenerEventConsumer implements Consumer {
    public final int mKind;

    public ListenerEventConsumer(int kind) {
        mKind = kind;
    }

    @Override
    public final void accept(Object captureEventListener) {
        switch (mKind) {
            // Only the kinds its callers construct are kept; any other kind does nothing.
            case 7:
                ((Engine.CaptureEventListener) captureEventListener).onCaptureInterrupted();
                break;
        }
    }
}
