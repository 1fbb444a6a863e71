/*
 * Adapts a raw Consumer to two static MpiMfrpNode buffer methods. Kind 0 sends the DirectBuffer to
 * putHighResRawBuffer, and any other kind sends it to putRawBuffer, each with the bundle and info
 * fixed at construction.
 */
package com.samsung.android.app.galaxyraw.core2.node.mfrp.mpi.v1;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.function.Consumer;

/**
 * Forwards a consumed DirectBuffer, with the bundle and image info, to the MpiMfrpNode handler selected by kind.
 */
public final class DirectBufferDispatcher implements Consumer {
    /**
     * Only 0 selects the high-resolution path; every other value, including 1 or -1, selects the
     * plain raw path.
     */
    public final int kind;
    public final ExtraBundle bundle;
    public final ImageInfo info;

    public DirectBufferDispatcher(ExtraBundle bundle, ImageInfo info, int kind) {
        this.kind = kind;
        this.bundle = bundle;
        this.info = info;
    }

    @Override
    public void accept(Object buffer) {
        switch (kind) {
            // Each case casts on its own; a non-DirectBuffer argument throws ClassCastException.
            case 0: MpiMfrpNode.putHighResRawBuffer(bundle, info, (DirectBuffer) buffer); break;
            default: MpiMfrpNode.putRawBuffer(bundle, info, (DirectBuffer) buffer); break;
        }
    }
}
