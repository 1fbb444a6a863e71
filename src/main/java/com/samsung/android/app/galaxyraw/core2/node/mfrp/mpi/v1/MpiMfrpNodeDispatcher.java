/*
 * Adapts a raw Consumer to four MpiMfrpNode targets. Kinds 0, 1 and any other value call static
 * ImageInfo setup methods for cropped raw, cropped blob and high-resolution images. Kind 2 calls
 * applyGlobalToneMap on the node instance.
 */
package com.samsung.android.app.galaxyraw.core2.node.mfrp.mpi.v1;

import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.function.Consumer;

/**
 * Forwards the consumed value to the MpiMfrpNode handler selected by kind.
 */
public final class MpiMfrpNodeDispatcher implements Consumer {
    public final int kind;
    public final MpiMfrpNode node;

    public MpiMfrpNodeDispatcher(MpiMfrpNode node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public void accept(Object arg) {
        // Kind 2 expects a double[]; all other kinds expect an ImageInfo, and a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0: MpiMfrpNode.configureCroppedRawImageInfo(node, (ImageInfo) arg); break;
            case 1: MpiMfrpNode.configureCroppedBlobImageInfo(node, (ImageInfo) arg); break;
            case 2: node.applyGlobalToneMap((double[]) arg); break;
            default: MpiMfrpNode.configureHighResImageInfo(node, (ImageInfo) arg); break;
        }
    }
}
