/*
 * Builds and configures the node chain stored under NODE_CHAIN_KEY_MFRP_AI_HIGH_RES_FOR_24MP.
 * create makes a new chain and adds a MfrpNodeBase, an ImageCodecNodeBase and a DngManageNode to
 * it, all on the picture port and none of them initialized. configure later fetches those nodes by
 * class from the chain in the bundle and initializes them. It enables the chain only when the node
 * chain configuration supports this key and every step in its try block succeeds. Both methods
 * build MfrpInitParam with the same third argument, 2.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer;

import android.content.Context;


import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.DngManageNode;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.mfrp.MfrpNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.List;
import java.util.Optional;

public class MfrpAiFusionHighResNodeChainComposer implements NodeChainComposer {

    /**
     * Log tag for the enable and failure messages written by configure.
     */
    private final CLog.Tag tag;
    /**
     * Context passed into every MfrpInitParam that create and configure build.
     */
    private final Context context;

    public MfrpAiFusionHighResNodeChainComposer(CLog.Tag tag, Context context) {
        this.tag = tag;
        this.context = context;
    }

    /**
     * Passed to DngManageNode as a method reference in create. It never returns normally, because
     * the private helper always throws InvalidOperationException.
     */
    public static void throwNodeCallbackError() {
        throwCallbackError();
    }

    private static void throwCallbackError() {
        throw new InvalidOperationException("DngManageNode.NodeCallback throws Error");
    }

    /**
     * A missing configuration, or one that does not support this key, disables the chain and
     * returns before any node is touched. The MfrpNodeBase steps run before the try block, so an
     * exception from them reaches the caller and leaves the enabled flag unchanged.
     */
    @Override
    public void configure(NodeChainCompositionBundle bundle) {
        NodeChain<ImageBuffer, ImageBuffer> nodeChainMfrpAiHighRes = bundle.getNodeChain();
        CamCapability camCapability = bundle.getCamCapability();
        ExtraBundle extraBundle = bundle.getExtraBundle();
        ImageInfo imageInfo = bundle.getImageInfo();
        NodeChainConfiguration nodeChainConfiguration = bundle.getNodeChainConfiguration();
        int dsCondition = bundle.getDsCondition();


        if (nodeChainConfiguration == null || !nodeChainConfiguration.isSupportNodeChainKey(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP_AI_HIGH_RES_FOR_24MP)) {
            nodeChainMfrpAiHighRes.setEnabled(false);
            return;
        }

        // This class list only decides below whether DngManageNode is initialized; create adds
        // that node in every case.
        List<Class<? extends Node>> nodeChainList = nodeChainConfiguration.getNodeClassList(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP_AI_HIGH_RES_FOR_24MP);

        // Fetched with the same class and null argument that create passes to addNode.
        MfrpNodeBase mfrpNodeBase = nodeChainMfrpAiHighRes.getNode(MfrpNodeBase.class, null);
        mfrpNodeBase.initialize(true);
        // Rebuilt from the bundle's capability, which need not be the one create received.
        MfrpNodeBase.MfrpInitParam mfrpInitParam = new MfrpNodeBase.MfrpInitParam(camCapability, context, 2);
        mfrpNodeBase.reconfigure(mfrpInitParam);
        // Runs after initialize and reconfigure, using the dsCondition read from the bundle.
        mfrpNodeBase.prepareProcessCapture(dsCondition);

        try {
            // Falls back to 256 when the bundle holds no KEY_ENCODE_FORMAT value. For example, a
            // null result from get becomes 256, while a stored value passes through unchanged into
            // the EncodeBuilder.
            Integer dngEnabledLevel = Optional.ofNullable(extraBundle.get(ExtraBundle.KEY_ENCODE_FORMAT)).orElse(256);

            ImageCodecNodeBase imageCodecNode = nodeChainMfrpAiHighRes.getNode(ImageCodecNodeBase.class, null);
            // The encode configuration combines that level with the capability and the image info,
            // and it is attached before the codec node's initialize call.
            CodecConfiguration codecConfiguration = new CodecConfiguration(new CodecConfiguration.EncodeBuilder(dngEnabledLevel, camCapability, imageInfo));
            imageCodecNode.setCodecConfiguration(codecConfiguration);
            // Uses the two-argument initialize; the composer for NODE_CHAIN_KEY_MFRP calls the
            // one-argument form.
            imageCodecNode.initialize(true, false);

            // The node created by create stays uninitialized in the chain when the configured list
            // omits DngManageNode.
            if (nodeChainList.contains(DngManageNode.class)) {
                DngManageNode dngManageNode = nodeChainMfrpAiHighRes.getNode(DngManageNode.class, null);
                dngManageNode.initialize(true);
            }

            // Reached only after every call in the try block returned, so an enabled chain always
            // has its codec node initialized.
            nodeChainMfrpAiHighRes.setEnabled(true);
            PLog.i(tag, "configureMfrpAiFusionHighResNodeChain: mfrpNode chain is enabled.");

        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException disables the chain without writing a log line.
            nodeChainMfrpAiHighRes.setEnabled(false);
        } catch (IllegalStateException | InvalidOperationException e) {
            // These two exception types are logged before the chain is disabled. Every caught case
            // ends with the chain disabled.
            PLog.e(tag, "configureMfrpAiFusionHighResNodeChain: got exception " + e);
            nodeChainMfrpAiHighRes.setEnabled(false);
        }
    }

    /**
     * The chain gets three nodes in this order: MfrpNodeBase, ImageCodecNodeBase, then
     * DngManageNode, all on PORT_TYPE_PICTURE. Each node is registered under the class that
     * configure later passes to getNode.
     */
    @Override
    public NodeChain<ImageBuffer, ImageBuffer> create(CamCapability camCapability) {
        NodeChain<ImageBuffer, ImageBuffer> nodeChainMfrpAiHighRes = new NodeChain<>(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP_AI_HIGH_RES_FOR_24MP);

        MfrpNodeBase.MfrpInitParam initParam = new MfrpNodeBase.MfrpInitParam(camCapability, context, 2);

        // Ignores completion, progress and abort, and turns any reported error into an
        // InvalidOperationException.
        MultiFrameNodeBase.MultiFrameNodeCallback MFRP_CALLBACK = new MultiFrameNodeBase.MultiFrameNodeCallback() {
            public void onCompleted() {}

            @Override
            public void onProgress(int progress, ExtraBundle extarBundle) {}

            public void onAborted(ExtraBundle extarBundle) {}

            @Override
            public void onError(int errorCode, ExtraBundle extarBundle) {
                throw new InvalidOperationException("error occurred in MfrpNode");
            }
        };

        // NodeFactory receives the init param and then the callback as its argument array, and the
        // result is cast to MfrpNodeBase.
        MfrpNodeBase mfrpNode = (MfrpNodeBase) NodeFactory.createNode(MfrpNodeBase.class, new Object[]{initParam, MFRP_CALLBACK});

        ImageCodecNodeBase imageCodecNode = (ImageCodecNodeBase) NodeFactory.createNode(ImageCodecNodeBase.class, new Object[]{new ImageCodecNodeCallbackImpl()});

        // Any call to this callback goes through throwNodeCallbackError and so throws
        // InvalidOperationException.
        DngManageNode dngManageNode = new DngManageNode(MfrpAiFusionHighResNodeChainComposer::throwNodeCallbackError);

        nodeChainMfrpAiHighRes.addNode(mfrpNode, MfrpNodeBase.class, null, Node.PORT_TYPE_PICTURE);
        nodeChainMfrpAiHighRes.addNode(imageCodecNode, ImageCodecNodeBase.class, null, Node.PORT_TYPE_PICTURE);
        nodeChainMfrpAiHighRes.addNode(dngManageNode, DngManageNode.class, null, Node.PORT_TYPE_PICTURE);


        return nodeChainMfrpAiHighRes;
    }
}
