/*
 * Wraps one static ArcVirtualApertureNode metadata getter as a Supplier bound to one
 * CaptureMetadata. Type 0 calls getPrimaryMetadata, and any other value calls
 * getSecondaryMetadata. The lookup happens on each get, not at construction.
 */
package com.samsung.android.app.galaxyraw.core2.node.virtualAperture.arcsoft.v1;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;

import java.util.function.Supplier;

public final class VirtualApertureMetadataSupplier implements Supplier {
    public final int type;
    public final CaptureMetadata metadata;

    public VirtualApertureMetadataSupplier(CaptureMetadata captureMetadata, int type) {
        this.type = type;
        this.metadata = captureMetadata;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return ArcVirtualApertureNode.getPrimaryMetadata(this.metadata);
            default:
                return ArcVirtualApertureNode.getSecondaryMetadata(this.metadata);
        }
    }
}
