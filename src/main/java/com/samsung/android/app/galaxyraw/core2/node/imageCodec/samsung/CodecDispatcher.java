/*
 * Wraps the codec node's encode and decode paths as one BiFunction over an ImageBuffer and an
 * ExtraBundle, so either path can be handed to the node's result-building code as its executor;
 * kind 0 selects encode, and any other value selects decode.
 */
package com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.function.BiFunction;

public final class CodecDispatcher implements BiFunction {
    public final int kind;
    public final SecImageCodecNodeBase base;

    public CodecDispatcher(SecImageCodecNodeBase base, int kind) {
        this.kind = kind;
        this.base = base;
    }

    @Override
    public final Object apply(Object o1, Object o2) {
        ImageBuffer imageBuffer = (ImageBuffer) o1;
        ExtraBundle extra = (ExtraBundle) o2;
        switch (this.kind) {
            case 0:
                return this.base.encode(imageBuffer, extra);
            default:
                return SecImageCodecNodeBase.decodeWith(this.base, imageBuffer, extra);
        }
    }
}
