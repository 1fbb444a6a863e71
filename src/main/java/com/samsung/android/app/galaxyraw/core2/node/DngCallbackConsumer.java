/*
 * Routes a value from a single-method callback to one of four setters, chosen by the integer kind
 * given at construction. Kinds 0, 1 and 2 treat the target as a DngManageNode and pass it a
 * capture date-time, extra metadata bytes or a compression type. Any other kind stores the value
 * as the CaptureMetadata of an ImageInfo target.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;

import java.util.function.Consumer;

public final class DngCallbackConsumer implements Consumer {

    public final int kind;
    public final Object target;

    public DngCallbackConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object t) {
        // The casts must match the kind chosen at construction; for example, a kind of 1 with a
        // non-byte-array value throws ClassCastException here.
        switch (this.kind) {
            case 0:
                DngManageNode.dispatchDateTime((DngManageNode) this.target, (ImageUtils.CaptureDateTime) t);
                break;
            case 1:
                ((DngManageNode) this.target).setDngExtraMetadata((byte[]) t);
                break;
            case 2:
                ((DngManageNode) this.target).setDngCompressionType((Integer) t);
                break;
            // This covers every kind except 0, 1 and 2, so a mistyped kind lands here and casts
            // the target to ImageInfo.
            default:
                ((ImageInfo) this.target).captureMetadata = (CaptureMetadata) t;
        }
    }

}
