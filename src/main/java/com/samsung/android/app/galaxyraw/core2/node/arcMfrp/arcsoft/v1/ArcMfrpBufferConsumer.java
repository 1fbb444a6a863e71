package com.samsung.android.app.galaxyraw.core2.node.arcMfrp.arcsoft.v1;

import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.function.Consumer;

// Forwards a DirectBuffer with its ImageInfo to the static ArcMfrpNode handler selected by opcode.
public final class ArcMfrpBufferConsumer implements Consumer
{
    /**
     * The info is captured once at construction and reused on every accept call.
     */
    public final int opcode;
    public final ArcMfrpNode node;
    public final ImageInfo info;

    public ArcMfrpBufferConsumer(ArcMfrpNode arcMfrpNode, ImageInfo imageInfo, int opcode) {
        this.opcode = opcode;
        this.node = arcMfrpNode;
        this.info = imageInfo;
    }

    @Override
    public final void accept(Object directBuffer) {
        // Opcode 0 selects the merged-raw handler and every other value selects the thumbnail
        // handler. directBuffer must be a DirectBuffer.
        switch (this.opcode) {
            case 0:
                ArcMfrpNode.putMergedRawBundle(this.node, this.info, (DirectBuffer) directBuffer);
                break;
            default:
                ArcMfrpNode.putThumbnailJpegBundle(this.node, this.info, (DirectBuffer) directBuffer);
                break;
        }
    }
}
