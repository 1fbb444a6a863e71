/*
 * Adapts several actions to one Consumer: caseId picks the branch accept runs, and captured holds
 * the object that branch needs. Cases 0 to 2 treat captured as a SecMultiExposureNode and pass the
 * accepted ImageInfo or byte array to one of its static helpers. Any other caseId treats captured
 * as a Size and fills the accepted ImageInfo from it.
 */
package com.samsung.android.app.galaxyraw.core2.node.multiExposure.samsung.v1;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.util.function.Consumer;

public final class MultiExposureConsumer implements Consumer {
    public final int caseId;
    public final Object captured;

    public MultiExposureConsumer(Object captured, int caseId) {
        this.caseId = caseId;
        this.captured = captured;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Only 0, 1 and 2 have their own branch; every other caseId goes to default. If captured
        // or obj has the wrong type for the chosen branch, the cast throws ClassCastException.
        switch (this.caseId) {
            case 0:
                SecMultiExposureNode.configureOutputInfo((SecMultiExposureNode) this.captured, (ImageInfo) obj);
                return;
            case 1:
                SecMultiExposureNode.configureDngInfo((SecMultiExposureNode) this.captured, (ImageInfo) obj);
                return;
            case 2:
                SecMultiExposureNode.storeBytesInBundle((SecMultiExposureNode) this.captured, (byte[]) obj);
                return;
            default:
                // Preview-sized YUV output (format 35) with matching stride info
                ImageInfo imageInfo = (ImageInfo) obj;
                imageInfo.setFormatCode(35);
                Size size = (Size) this.captured;
                imageInfo.setSize(size);
                // The stride info comes from the same Size set just above, so size and stride
                // describe the same frame.
                imageInfo.setStrideInfo(new StrideInfo(size));
                return;
        }
    }
}
