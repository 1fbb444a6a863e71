/*
 * Wraps one static ArcVirtualApertureNode helper as a Consumer bound to a single node, choosing
 * the helper by the type code given at construction. Codes 0 and 1 pass an ImageInfo, 2 a byte
 * array and 3 an Integer. Any other code treats the argument as a double array.
 */
package com.samsung.android.app.galaxyraw.core2.node.virtualAperture.arcsoft.v1;

import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.function.Consumer;

public final class VirtualApertureConsumer implements Consumer {
    public final int type;
    public final ArcVirtualApertureNode node;

    public VirtualApertureConsumer(ArcVirtualApertureNode arcVirtualApertureNode, int type) {
        this.type = type;
        this.node = arcVirtualApertureNode;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ArcVirtualApertureNode.applyImageInfo(this.node, (ImageInfo) obj);
                return;
            case 1:
                ArcVirtualApertureNode.applyRawImageInfo(this.node, (ImageInfo) obj);
                return;
            case 2:
                ArcVirtualApertureNode.applyByteData(this.node, (byte[]) obj);
                return;
            case 3:
                ArcVirtualApertureNode.applyIntegerParameter(this.node, (Integer) obj);
                return;
            // Catches every type outside 0 to 3, so an unexpected code paired with a non-double[]
            // argument fails with ClassCastException.
            default:
                ArcVirtualApertureNode.applyDoubleValues(this.node, (double[]) obj);
                return;
        }
    }
}
