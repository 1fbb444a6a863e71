/*
 * Adapts one ArcSwNdFilterNode method to the java.util.function.Consumer interface, with the type
 * code fixed at construction. Type 0 routes the argument to applyDebugInfo and 1 to applyRawInfo,
 * both as an ImageInfo. Any other value casts it to byte[] for storeExtraBytes, so a mismatched
 * argument throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.core2.node.swNdFilter.arcsoft.v1;

import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.function.Consumer;

public final class SwNdFilterConsumer implements Consumer {
    public final int type;
    public final ArcSwNdFilterNode node;

    public SwNdFilterConsumer(ArcSwNdFilterNode arcSwNdFilterNode, int type) {
        this.type = type;
        this.node = arcSwNdFilterNode;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                this.node.applyDebugInfo((ImageInfo) obj);
                return;
            case 1:
                this.node.applyRawInfo((ImageInfo) obj);
                return;
            default:
                this.node.storeExtraBytes((byte[]) obj);
                return;
        }
    }
}
