/*
 * One object serves as both a DngManageNode callback and an output-port data callback for a
 * SwNdFilterPhotoMaker. Received data is cast to ImageBuffer and handed, with its ExtraBundle, to
 * onPictureOutput. Errors go to onPictureOutputError.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.DngManageNode;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public final class SwNdFilterCallback
        implements DngManageNode.NodeCallback, Node.OutputPort.PortDataCallback {

    public final SwNdFilterPhotoMaker maker;

    public SwNdFilterCallback(SwNdFilterPhotoMaker maker) {
        super();
        this.maker = maker;
    }

    @Override public void onDataReceived(Object data,
            ExtraBundle extra) {
        // data must be an ImageBuffer; any other type throws ClassCastException before the maker
        // is reached.
        SwNdFilterPhotoMaker.onPictureOutput(this.maker, ((ImageBuffer)data), extra);
    }

    @Override public void onError() {
        SwNdFilterPhotoMaker.onPictureOutputError(this.maker);
    }
}
