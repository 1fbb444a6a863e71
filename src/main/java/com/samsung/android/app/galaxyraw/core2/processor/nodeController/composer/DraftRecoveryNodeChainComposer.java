/*
 * Re-processes a draft image: decode, apply optional non-destructive data and a watermark,
 * re-encode to the requested format, then add SEF data. create() builds five nodes. The two codec
 * nodes are told apart by the names "decodeImageCodecNode" and "encodeImageCodecNode", which
 * configure() uses to find them. configure() disables the chain when nothing needs redoing.
 * Otherwise it sets up every node, deactivating the non-destructive and watermark nodes unless a
 * watermark is needed. An IllegalArgumentException, IllegalStateException or
 * InvalidOperationException during setup also disables the chain.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer;

import android.content.Context;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.NonDestructionNode;
import com.samsung.android.app.galaxyraw.core2.node.SefNode;
import com.samsung.android.app.galaxyraw.core2.node.WatermarkNode;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class DraftRecoveryNodeChainComposer implements NodeChainComposer {
    private final CLog.Tag tag;
    private final Context context;

    public DraftRecoveryNodeChainComposer(CLog.Tag tag, Context context) {
        this.tag = tag;
        this.context = context;
    }

    @Override
    public void configure(final NodeChainCompositionBundle bundle) {
        NodeChain nodeChain = bundle.getNodeChain();
        ExtraBundle extraBundle = bundle.getExtraBundle();
        CamCapability camCapability = bundle.getCamCapability();

        // image info
        ImageInfo imageInfo = bundle.getImageInfo();

        try {
            ConditionChecker.checkNotNullWithMessage(extraBundle, "extraBundle");
            ConcurrentHashMap makerPrivateKeys = (ConcurrentHashMap) extraBundle.get(ExtraBundle.MAKER_PRIVATE_KEYS);
            ConditionChecker.checkNotNullWithMessage(makerPrivateKeys, "makerPrivateKeys");

            // A missing enableWatermark entry counts as false.
            boolean isWatermarkEnabled = Optional.ofNullable((Boolean) makerPrivateKeys.get(MakerPrivateKey.enableWatermark)).orElse(false);
            // Only whether GPS data is present matters here; its value is not read.
            boolean hasGpsData = extraBundle.get(ExtraBundle.GPS_DATA) != null;

            // Falls back to format code 256 when the extra bundle has no IMAGE_FORMAT entry.
            int imgFormat = Optional.ofNullable(extraBundle.get(ExtraBundle.IMAGE_FORMAT)).orElse(256);
            // nothing to redo when the format already matches and no watermark has to be applied
            if (ImgFormat.fromCode(imgFormat) == imageInfo.format && (!isWatermarkEnabled || !hasGpsData)) {
                // For example, with a matching format, watermark enabled and no GPS data, the
                // chain stops here. With watermark enabled and GPS data present, it goes on even
                // when the formats match.
                nodeChain.setEnabled(false);
                return;
            }

            // decode image codec node
            ImageCodecNodeBase decodeImageCodecNode = (ImageCodecNodeBase) nodeChain.getNode(ImageCodecNodeBase.class, "decodeImageCodecNode");
            // The decoder configuration comes only from the capability and imageInfo, not from the
            // requested format.
            CodecConfiguration.DecodeBuilder decodeBuilder = new CodecConfiguration.DecodeBuilder(camCapability, imageInfo);
            CodecConfiguration decodeCodecConfiguration = new CodecConfiguration(decodeBuilder);
            decodeImageCodecNode.setCodecConfiguration(decodeCodecConfiguration);
            decodeImageCodecNode.initialize(true);

            // non destructive node
            NonDestructionNode nonDestructionNode = (NonDestructionNode) nodeChain.getNode(NonDestructionNode.class, null);
            // The watermark path needs both the watermark flag and GPS data, the same pair tested
            // in the early return.
            if (isWatermarkEnabled && hasGpsData) {
                boolean disableNonDestructive = Optional.ofNullable(
                        (Boolean) makerPrivateKeys.get(MakerPrivateKey.disableNonDestruction)).orElse(false);
                PLog.i(tag, "configureDraftRecoveryNodeChain: disableNonDestructive = " + disableNonDestructive);
                // A missing disableNonDestruction entry counts as false, so the node is
                // initialized active.
                nonDestructionNode.initialize(!disableNonDestructive);

                // watermark node
                WatermarkNode watermarkNode = (WatermarkNode) nodeChain.getNode(WatermarkNode.class, null);
                WatermarkNode.WatermarkInitParam reconfigureParam = new WatermarkNode.WatermarkInitParam(camCapability);
                // Reconfigured with a param built from this bundle's capability before
                // initializing. The param given in create() may come from a different capability.
                watermarkNode.reconfigure(reconfigureParam);
                watermarkNode.initialize(true);
            } else {
                // Both nodes stay in the chain but are deactivated, so the decoder output reaches
                // the encoder through the same chain layout.
                nonDestructionNode.setActivate(false);
                ((WatermarkNode) nodeChain.getNode(WatermarkNode.class, null))
                        .setActivate(false);
            }

            // image codec node
            ImageCodecNodeBase imageCodecNode = (ImageCodecNodeBase) nodeChain.getNode(ImageCodecNodeBase.class, "encodeImageCodecNode");
            // Encodes to the requested imgFormat, which may differ from imageInfo's format; that
            // difference is what the early return checks for.
            CodecConfiguration.EncodeBuilder builder = new CodecConfiguration.EncodeBuilder(imgFormat, camCapability, imageInfo);
            CodecConfiguration codecConfiguration = new CodecConfiguration(builder);
            imageCodecNode.setCodecConfiguration(codecConfiguration);
            imageCodecNode.initialize(true);

            // sef node
            SefNode sefNode = (SefNode) nodeChain.getNode(SefNode.class, null);
            sefNode.initialize(true);

            // enable NodeChain
            nodeChain.setEnabled(true);
            PLog.i(tag, "configureDraftRecoveryNodeChain: nodeChain is enabled.");
        } catch (IllegalArgumentException | IllegalStateException | InvalidOperationException ignored) {
            nodeChain.setEnabled(false);
        }
    }

    /**
     * Passed as the NonDestructionNode callback, which ignores the error code and throws.
     */
    private static void throwNonDestructionNodeError() {
        throw new InvalidOperationException("NonDestructionNode.NodeCallback throws Error");
    }

    /**
     * Passed as the WatermarkNode callback, so any callback from that node throws.
     */
    private static void throwWatermarkNodeError() {
        throw new InvalidOperationException("WatermarkNode.NodeCallback throws Error");
    }

    @Override
    public NodeChain<ImageBuffer, ImageBuffer> create(CamCapability camCapability) {
        PLog.i(tag, "createDraftRecoveryNodeChain E");
        NodeChain<ImageBuffer, ImageBuffer> nodeChain = new NodeChain<>(NodeChainKeyContainer.NODE_CHAIN_KEY_DRAFT_RECOVERY);

        // decode image codec node
        ImageCodecNodeBase decodeImageCodecNode = (ImageCodecNodeBase) NodeFactory.createNode(ImageCodecNodeBase.class,
                new ImageCodecNodeCallbackImpl());

        // non destructive node
        NonDestructionNode nonDestructionNode = new NonDestructionNode(errorCode -> throwNonDestructionNodeError(), context);

        // watermark node
        WatermarkNode watermarkNode = new WatermarkNode(new WatermarkNode.WatermarkInitParam(camCapability),
                () -> throwWatermarkNodeError());

        // image codec node
        ImageCodecNodeBase imageCodecNode = (ImageCodecNodeBase) NodeFactory.createNode(ImageCodecNodeBase.class,
                new ImageCodecNodeCallbackImpl());

        // sef node
        SefNode sefNode = new SefNode(new SefNodeCallbackImpl());

        // The names given here must match the names configure() uses in getNode, or those lookups
        // will not find these nodes.
        nodeChain.addNode(decodeImageCodecNode, ImageCodecNodeBase.class, "decodeImageCodecNode", Node.PORT_TYPE_PICTURE);
        nodeChain.addNode(nonDestructionNode, NonDestructionNode.class, null, Node.PORT_TYPE_PICTURE);
        nodeChain.addNode(watermarkNode, WatermarkNode.class, null, Node.PORT_TYPE_PICTURE);
        nodeChain.addNode(imageCodecNode, ImageCodecNodeBase.class, "encodeImageCodecNode", Node.PORT_TYPE_PICTURE);
        nodeChain.addNode(sefNode, SefNode.class, null, Node.PORT_TYPE_PICTURE);

        PLog.i(tag, "createDraftRecoveryNodeChain X");
        return nodeChain;
    }
}
