/*
 * A Consumer that holds a NodeBufferListener, an ImageBuffer and an index. When it receives a
 * MultiExposureNodeBase, it forwards all three to one of two static listener helpers: index 0
 * selects processNodeBuffer and any other index selects handleNodeBuffer.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.node.multiExposure.MultiExposureNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.function.Consumer;

public final class MultiExposureBurstBufferConsumer implements Consumer {
    /**
     * Set once at construction. Only 0 has its own case, and every other value takes the default
     * branch.
     */
    public final int index;
    public final MultiExposurePhotoMaker.NodeBufferListener owner;
    public final ImageBuffer buffer;

    public MultiExposureBurstBufferConsumer(MultiExposurePhotoMaker.NodeBufferListener listener, ImageBuffer imageBuffer, int index) {
        this.index = index;
        this.owner = listener;
        this.buffer = imageBuffer;
    }

    @Override
    public final void accept(Object obj) {
        // The raw Consumer accepts any Object, so anything that is not a MultiExposureNodeBase
        // fails here with ClassCastException.
        MultiExposureNodeBase multiExposureNodeBase = (MultiExposureNodeBase) obj;
        switch (this.index) {
            case 0:
                MultiExposurePhotoMaker.NodeBufferListener.processNodeBuffer(this.owner, this.buffer, multiExposureNodeBase);
                return;
            default:
                MultiExposurePhotoMaker.NodeBufferListener.handleNodeBuffer(this.owner, this.buffer, multiExposureNodeBase);
                return;
        }
    }
}
