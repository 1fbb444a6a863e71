/*
 * Adapts the node and port callbacks to MultiExposurePhotoMaker: port data is cast to ImageBuffer
 * and handed, with its extra bundle, to the maker's output handler, and errors go to the maker's
 * error handler.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.DngManageNode;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public final class MultiExposureCallback implements DngManageNode.NodeCallback, Node.OutputPort.PortDataCallback {
    public final MultiExposurePhotoMaker maker;

    public MultiExposureCallback(MultiExposurePhotoMaker maker) {
        this.maker = maker;
    }

    @Override
    public void onDataReceived(Object data, ExtraBundle extra) {
        // A payload that is not an ImageBuffer throws ClassCastException here.
        MultiExposurePhotoMaker.handleOutputData(this.maker, (ImageBuffer) data, extra);
    }

    @Override
    public void onError() {
        MultiExposurePhotoMaker.handleError(this.maker);
    }
}
