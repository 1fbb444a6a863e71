/*
 * Wraps an IppNodeController and forwards chain creation and lookup to it unchanged. Configuration
 * first deactivates every chain on the wrapped controller's connect-post list, then configures
 * only its encoder chain. Deinitialization and release do nothing in this class.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController;

import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Map;

public class SppNodeController implements NodeController {
    /**
     * The controller that owns every chain this class touches; it is set once at construction.
     */
    private final IppNodeController mIppNodeController;

    public SppNodeController(IppNodeController ippNodeController) {
        this.mIppNodeController = ippNodeController;
    }

    @Override
    public void configureNodeChain(ProcessRequest<ImageBuffer> processRequest) {
        CLog.e(CLog.DEFAULT_TAG, "SppNodeController - configureNodeChain E");
        final Map<NodeChain.Key, NodeChain> nodeChainMap = this.mIppNodeController.getNodeChainMap();

        // Deactivates each chain listed for connection after processing before the encoder is
        // configured, looking it up in the map fetched above.
        for (final NodeChain.Key<ImageBuffer, ImageBuffer> pppNodeChainKey : this.mIppNodeController.getConnectPostNodeChainList()) {
            final NodeChain<ImageBuffer, ImageBuffer> pppNodeChain = this.mIppNodeController.getNodeChain(nodeChainMap, pppNodeChainKey);
            pppNodeChain.deactivate();
        }

        this.mIppNodeController.configureNodeChain(NodeChainKeyContainer.NODE_CHAIN_KEY_ENCODER, processRequest);
        CLog.e(CLog.DEFAULT_TAG ,"SppNodeController - configureNodeChain X");
    }

    @Override
    public void createNodeChain(ProcessRequest<ImageBuffer> processRequest) {
        mIppNodeController.createNodeChain(processRequest);
    }

    @Override
    public void deinitializeNodeChain() {
    }

    @Override
    public void deinitializeNodeChain(NodeChain.Key<ImageBuffer, ImageBuffer> key) {
    }

    @Override
    public NodeChain<ImageBuffer, ImageBuffer> getNodeChain(NodeChain.Key<ImageBuffer, ImageBuffer> key) {
        return mIppNodeController.getNodeChain(key);
    }

    @Override
    public void releaseNodeChain() {
    }
}
