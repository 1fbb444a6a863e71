/*
 * Adapts three static JPEG capability builders to a java.util.function.Function, so an Optional
 * holding a CamCapability can be mapped with a fixed camera id. The selector picks the builder and
 * the name is passed on unchanged as the camera id.
 */
package com.samsung.android.app.galaxyraw.core2.node.aiHighRes.samsung;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung.SecImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.jpeg.ExternalJpegNode;

import java.util.function.Function;

public final class JpegCapabilityFunction implements Function {
    // Selects which node builds the JPEG capability
    public final int selector;
    public final String name;

    public JpegCapabilityFunction(String name, int selector) {
        this.selector = selector;
        this.name = name;
    }

    @Override
    public final Object apply(Object t) {
        CamCapability capability = (CamCapability) t;
        switch (this.selector) {
            case 0:
                return SecAiHighResNodeBase.createJpegCamCapability(this.name, capability);
            case 1:
                return SecImageCodecNodeBase.createJpegCamCapability(this.name, capability);
            // Every selector other than 0 or 1, for example 2 or -1, falls through to
            // ExternalJpegNode.
            default:
                return ExternalJpegNode.buildJpegCamCapability(this.name, capability);
        }
    }
}
