/*
 * Maps six opcodes to static ArcMfrpNode handlers on one captured node, and each handler expects
 * its own argument type. Opcodes 0, 2 and 3 take ImageInfo, 1 takes double[], 4 takes byte[], and
 * any other value takes Integer.
 */
package com.samsung.android.app.galaxyraw.core2.node.arcMfrp.arcsoft.v1;

import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.function.Consumer;

// Forwards the accepted value to the static ArcMfrpNode handler selected by opcode.
public final class ArcMfrpNodeDispatchConsumer implements Consumer
{
    public final int opcode;
    public final ArcMfrpNode node;

    public ArcMfrpNodeDispatchConsumer(ArcMfrpNode arcMfrpNode, int opcode) {
        this.opcode = opcode;
        this.node = arcMfrpNode;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch casts before its call, so a value that does not match its opcode's type
        // throws ClassCastException there and the handler is never reached.
        switch (this.opcode) {
            case 0:
                ArcMfrpNode.setInfoFormat256(this.node, (ImageInfo) obj);
                break;
            case 1:
                ArcMfrpNode.applyGlobalToneMap(this.node, (double[]) obj);
                break;
            case 2:
                ArcMfrpNode.configureRawInfoStride(this.node, (ImageInfo) obj);
                break;
            case 3:
                ArcMfrpNode.configureInfoStride(this.node, (ImageInfo) obj);
                break;
            case 4:
                ArcMfrpNode.putDngExtraBundle(this.node, (byte[]) obj);
                break;
            default:
                ArcMfrpNode.putCompressionTypeBundle(this.node, (Integer) obj);
                break;
        }
    }
}
