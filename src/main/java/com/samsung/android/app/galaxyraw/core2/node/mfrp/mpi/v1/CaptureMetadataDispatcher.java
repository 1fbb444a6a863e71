/*
 * Adapts a raw Consumer to two static MpiMfrpNode setup methods. Kind 0 routes the ImageInfo to
 * configureMfrpImageInfo, and any other kind routes it to configureRawImageInfo, each with the
 * node and metadata fixed at construction.
 */
package com.samsung.android.app.galaxyraw.core2.node.mfrp.mpi.v1;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.function.Consumer;

/**
 * Forwards a consumed ImageInfo, with the node and capture metadata, to the MpiMfrpNode handler selected by kind.
 */
public final class CaptureMetadataDispatcher implements Consumer {
    /**
     * Only 0 is tested; every other value, negatives included, picks the raw handler.
     */
    public final int kind;
    public final MpiMfrpNode node;
    public final CaptureMetadata metadata;

    public CaptureMetadataDispatcher(MpiMfrpNode node, CaptureMetadata metadata, int kind) {
        this.kind = kind;
        this.node = node;
        this.metadata = metadata;
    }

    @Override
    public void accept(Object imageInfo) {
        // The Consumer is raw, so the cast happens here and a non-ImageInfo argument throws
        // ClassCastException.
        ImageInfo info = (ImageInfo) imageInfo;
        switch (kind) {
            case 0: MpiMfrpNode.configureMfrpImageInfo(node, metadata, info); break;
            default: MpiMfrpNode.configureRawImageInfo(node, metadata, info); break;
        }
    }
}
