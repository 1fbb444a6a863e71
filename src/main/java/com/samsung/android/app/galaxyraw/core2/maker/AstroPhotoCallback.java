/*
 * Adapts one AstroPhotoMaker to two node callback interfaces, so a single object can be registered
 * both as a DngManageNode callback and as an output-port data callback. Both events go to static
 * handlers on AstroPhotoMaker, with the held maker as the first argument.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.DngManageNode;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public final class AstroPhotoCallback implements DngManageNode.NodeCallback, Node.OutputPort.PortDataCallback {
    /**
     * Set once at construction; every forwarded event goes to this maker.
     */
    public final AstroPhotoMaker maker;

    public AstroPhotoCallback(AstroPhotoMaker astroPhotoMaker) {
        this.maker = astroPhotoMaker;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.Node.OutputPort.PortDataCallback
    public void onDataReceived(Object obj, ExtraBundle extraBundle) {
        // The cast assumes the port delivers an ImageBuffer; any other type throws
        // ClassCastException here before the maker sees it.
        AstroPhotoMaker.onNodeDataReceived(this.maker, (ImageBuffer) obj, extraBundle);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.DngManageNode.NodeCallback
    public void onError() {
        AstroPhotoMaker.onNodeError(this.maker);
    }
}
