/*
 * Builds a chain with one image codec node, keyed for draft processing encoding. configure()
 * requires image info, gives the codec an encode configuration with format code 256 and
 * original-image keeping disabled, initializes every node and always enables the chain.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

public class DraftEncoderNodeChainComposer implements NodeChainComposer {
    private final CLog.Tag tag;

    public DraftEncoderNodeChainComposer(CLog.Tag tag) {
        this.tag = tag;
    }

    @Override
    public void configure(final NodeChainCompositionBundle bundle) {
        NodeChain nodeChain = bundle.getNodeChain();
        CamCapability camCapability = bundle.getCamCapability();

        // image info
        ImageInfo imageInfo = bundle.getImageInfo();
        // A null imageInfo fails here, before the chain or its node is touched.
        ConditionChecker.checkNotNullWithMessage(imageInfo, "imageInfo");

        // image codec node
        ImageCodecNodeBase imageCodecNode = (ImageCodecNodeBase) nodeChain.getNode(ImageCodecNodeBase.class, null);
        // The format code is fixed at 256 here. EncoderNodeChainComposer instead reads it from the
        // extra bundle and uses 256 only as a default.
        CodecConfiguration.EncodeBuilder builder = new CodecConfiguration.EncodeBuilder(256, camCapability, imageInfo);
        builder.disableKeepOriginImage();
        CodecConfiguration codecConfiguration = new CodecConfiguration(builder);
        // The configuration is set before initializeAll() runs below, so the node is initialized
        // with it already in place.
        imageCodecNode.setCodecConfiguration(codecConfiguration);

        // initialize all node
        nodeChain.initializeAll();

        // enable NodeChain
        nodeChain.setEnabled(true);
        PLog.i(tag, "configureDraftEncoderNodeChain: draftEncodeNode chain is enabled.");
    }

    @Override
    public NodeChain<ImageBuffer, ImageBuffer> create(CamCapability camCapability) {
        NodeChain<ImageBuffer, ImageBuffer> nodeChain;

        nodeChain = new NodeChain<>(NodeChainKeyContainer.NODE_CHAIN_KEY_DRAFT_PROCESSING_ENCODER);

        // image codec node
        ImageCodecNodeBase imageCodecNode = (ImageCodecNodeBase) NodeFactory.createNode(ImageCodecNodeBase.class,
                new ImageCodecNodeCallbackImpl());
        // Registered with a null name; configure() looks it up the same way.
        nodeChain.addNode(imageCodecNode, ImageCodecNodeBase.class, null, Node.PORT_TYPE_PICTURE);

        return nodeChain;
    }
}
