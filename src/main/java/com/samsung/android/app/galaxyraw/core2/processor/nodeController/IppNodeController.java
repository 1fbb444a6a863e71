/*
 * Builds the image post-processing chains for a process request once, while the shared registry is
 * empty, and configures them on every request. Creation builds the post-processing list first,
 * then the encoder after its tail, then one chain per remaining composer key linked ahead of its
 * head, which is finally also registered under the single-shot key. Configuration covers the
 * request's multi-frame chain, the non-destruction chain and the encoder chain, in that order.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController;

import android.content.Context;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.NodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Objects;

public class IppNodeController extends NodeControllerBase {
    public static final CLog.Tag TAG = new CLog.Tag("IppNodeController");

    public IppNodeController(Context context) {
        super(context);
    }

    private void configureEncoderNodeChain(ProcessRequest<ImageBuffer> processRequest) {
        configureNodeChain(NodeChainKeyContainer.NODE_CHAIN_KEY_ENCODER, processRequest);
    }

    /**
     * A null chain configuration or a null multi-frame key skips this step with an info log.
     */
    private void configureMultiFrameNodeChain(ProcessRequest<ImageBuffer> processRequest) {
        NodeChainConfiguration nodeChainConfiguration = processRequest.getNodeChainConfiguration();
        if (nodeChainConfiguration == null) {
            PLog.i(TAG, "configureMultiFrameNodeChain - skip : nodeChainConfiguration is null");
            return;
        }
        NodeChain.Key<ImageBuffer, ImageBuffer> multiFrameNodeChainKey = nodeChainConfiguration.getMultiFrameNodeChainKey();
        if (multiFrameNodeChainKey == null) {
            PLog.i(TAG, "configureMultiFrameNodeChain - skip about " + DynamicShotMode.getModeName(processRequest.getDsMode()));
        } else {
            configureNodeChain(multiFrameNodeChainKey, processRequest);
        }
    }

    /**
     * Configured on every request; if that chain was never created, the base method only logs.
     */
    private void configurePostProcessorNodeChain(ProcessRequest<ImageBuffer> processRequest) {
        configureNodeChain(NodeChainKeyContainer.NODE_CHAIN_KEY_NON_DESTRUCTION, processRequest);
    }

    /**
     * Adds a chain for one composer key unless the key is the single-shot alias or already
     * registered, so the post-processing and encoder chains are neither recreated nor relinked. A
     * key without a composer throws here, uncaught.
     */
    private void createChainForKey(CamCapability camCapability, NodeChain.Key key) {
        if (key != NodeChainKeyContainer.NODE_CHAIN_KEY_SINGLE && !containNodeChain(this.mNodeChainMap, key)) {
            NodeChainComposer nodeChainComposer = getNodeChainComposerMap().get(key);
            Objects.requireNonNull(nodeChainComposer, "NodeChainComposerMap.get(" + key.getName() + ") is null.");
            NodeChain create = nodeChainComposer.create(camCapability);
            registerNodeChain(this.mNodeChainMap, key, create);
            // Links the new chain ahead of the post-processing head, so
            // createPostProcessingNodeChain must have run first.
            create.connectNodeChain(this.mFirstPostProcessingNodeChain);
        }
    }

    @Override
    public void configureNodeChain(ProcessRequest<ImageBuffer> processRequest) {
        CLog.Tag tag = CLog.DEFAULT_TAG;
        CLog.e(tag, "IppNodeController - configureNodeChain E");
        NodeChainConfiguration nodeChainConfiguration = processRequest.getNodeChainConfiguration();
        PLog.i(TAG, "IppNodeController - configureNodeChain : [%s] nodeChain will be configured", nodeChainConfiguration != null ? nodeChainConfiguration.printNodeChainKeys() : "");
        // Each step logs rather than throws on a missing chain or composer, so one failure does
        // not stop the next.
        configureMultiFrameNodeChain(processRequest);
        configurePostProcessorNodeChain(processRequest);
        configureEncoderNodeChain(processRequest);
        CLog.e(tag, "IppNodeController - configureNodeChain X");
    }

    @Override
    public void createNodeChain(ProcessRequest<ImageBuffer> processRequest) {
        String str;
        CLog.Tag tag = CLog.DEFAULT_TAG;
        CLog.e(tag, "IppNodeController - createNodeChain E");
        // Repeated calls are no-ops until releaseNodeChain clears the map.
        if (this.mNodeChainMap.isEmpty()) {
            CamCapability camCapability = processRequest.getCamCapability();
            createPostProcessingNodeChain(camCapability);
            createEncodingNodeChain(camCapability);
            getNodeChainComposerMap().keySet().forEach(key -> createChainForKey(camCapability, key));
            // The post-processing head now sits under two keys, so the bulk loops in
            // NodeControllerBase visit it once per key.
            registerNodeChain(this.mNodeChainMap, NodeChainKeyContainer.NODE_CHAIN_KEY_SINGLE, this.mFirstPostProcessingNodeChain);
            str = "IppNodeController - createNodeChain X";
        } else {
            str = "IppNodeController - createNodeChain X - already created";
        }
        Log.i(tag.name, str);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.processor.nodeController.NodeControllerBase
    public CLog.Tag getTag() {
        return TAG;
    }
}
