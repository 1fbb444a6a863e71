/*
 * Builds an encoder chain of an image codec node and a SefNode. configure() sets up whichever of
 * these the bundle's configuration lists for the ENCODER key, then enables the chain. With no
 * configuration or an unsupported key it disables the chain. The extra bundle and image info must
 * be non-null even when the chain ends up disabled.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.SefNode;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.List;
import java.util.Optional;

public class EncoderNodeChainComposer implements NodeChainComposer {
    private final CLog.Tag tag;

    public EncoderNodeChainComposer(CLog.Tag tag) {
        this.tag = tag;
    }

    @Override
    public void configure(NodeChainCompositionBundle bundle) {
        NodeChain nodeChain = bundle.getNodeChain();
        CamCapability camCapability = bundle.getCamCapability();
        ExtraBundle extraBundle = bundle.getExtraBundle();
        // Both null checks run before the support test, so a bundle missing either one fails even
        // when the chain would be disabled anyway.
        ConditionChecker.checkNotNullWithMessage(extraBundle, "extraBundle");
        ImageInfo imageInfo = bundle.getImageInfo();
        ConditionChecker.checkNotNullWithMessage(imageInfo, "imageInfo");

        NodeChainConfiguration nodeChainConfiguration = bundle.getNodeChainConfiguration();

        boolean found = nodeChainConfiguration != null
                && nodeChainConfiguration.isSupportNodeChainKey(NodeChainKeyContainer.NODE_CHAIN_KEY_ENCODER);
        if (found) {
            List<?> nodeClassList
                    = nodeChainConfiguration.getNodeClassList(NodeChainKeyContainer.NODE_CHAIN_KEY_ENCODER);

            // image codec node
            ImageCodecNodeBase imageCodecNode = (ImageCodecNodeBase) nodeChain.getNode(ImageCodecNodeBase.class, null);
            if (nodeClassList.contains(ImageCodecNodeBase.class)) {
                // Here the node is initialized before its codec configuration is set, the reverse
                // of the order in DraftEncoderNodeChainComposer.
                imageCodecNode.initialize(true);
                // Uses format code 256 when the extra bundle has no IMAGE_FORMAT entry.
                int imgFormat = Optional.ofNullable(extraBundle.get(ExtraBundle.IMAGE_FORMAT)).orElse(256);
                CodecConfiguration.EncodeBuilder builder = new CodecConfiguration.EncodeBuilder(imgFormat, camCapability, imageInfo);
                CodecConfiguration codecConfiguration = new CodecConfiguration(builder);
                imageCodecNode.setCodecConfiguration(codecConfiguration);
                PLog.i(tag, "configureEncoderNodeChain: ImageCodecNode activate true");
            }

            // A SefNode missing from the class list is not initialized, yet the chain is still
            // enabled below.
            if (nodeClassList.contains(SefNode.class)) {
                // SefNode
                SefNode sefNode = (SefNode) nodeChain.getNode(SefNode.class, null);
                sefNode.initialize(true);

                PLog.i(tag, "configureEncoderNodeChain: SefNode activate true");
            }

            // enable NodeChain
            nodeChain.setEnabled(true);
        } else {
            // Reached when the configuration is null or lacks the ENCODER key.
            nodeChain.setEnabled(false);
        }
    }

    @Override
    public NodeChain<ImageBuffer, ImageBuffer> create(CamCapability camCapability) {
        NodeChain<ImageBuffer, ImageBuffer> nodeChain = new NodeChain<>(NodeChainKeyContainer.NODE_CHAIN_KEY_ENCODER);

        // image codec node
        ImageCodecNodeBase imageCodecNode = (ImageCodecNodeBase) NodeFactory.createNode(ImageCodecNodeBase.class,
                new ImageCodecNodeCallbackImpl());

        // SefNode
        SefNode sefNode = new SefNode(new SefNodeCallbackImpl());

        // The codec node is added before the SefNode. Both use picture ports and null names,
        // matching the lookups in configure().
        nodeChain.addNode(imageCodecNode, ImageCodecNodeBase.class, null, Node.PORT_TYPE_PICTURE);
        nodeChain.addNode(sefNode, SefNode.class, null, Node.PORT_TYPE_PICTURE);

        return nodeChain;
    }
}
