/*
 * Builds and configures the node chain stored under NODE_CHAIN_KEY_MFRP. create adds a
 * MfrpNodeBase, an ImageCodecNodeBase and a DngManageNode, in that order, to the picture port of a
 * new chain without initializing them. configure fetches the same nodes by class from the bundle's
 * chain, prepares the MfrpNodeBase, sets up the codec from the requested encode format and
 * optionally initializes DngManageNode. It enables the chain only if the configuration supports
 * the key and nothing in the try block throws. Both methods pass 1 as the third MfrpInitParam
 * argument.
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

public class MfrpNodeChainComposer implements NodeChainComposer {

    /**
     * Log tag for configure's enable and error messages.
     */
    private final CLog.Tag tag;
    /**
     * Context handed to each MfrpInitParam.
     */
    private final Context context;

    public MfrpNodeChainComposer(CLog.Tag tag, Context context) {
        this.tag = tag;
        this.context = context;
    }

    /**
     * Referenced by create as the DngManageNode callback; the helper it calls always throws
     * InvalidOperationException.
     */
    public static void throwNodeCallbackError() {
        throwCallbackError();
    }

    private static void throwCallbackError() {
        throw new InvalidOperationException("DngManageNode.NodeCallback throws Error");
    }

    /**
     * When there is no configuration or the key is unsupported, the chain is disabled and nothing
     * else runs. The MfrpNodeBase calls come before the try block, so an exception from them
     * propagates and leaves the enabled flag as it was.
     */
    @Override
    public void configure(NodeChainCompositionBundle bundle) {
        NodeChain<ImageBuffer, ImageBuffer> nodeChainMfrp = bundle.getNodeChain();
        CamCapability camCapability = bundle.getCamCapability();
        ExtraBundle extraBundle = bundle.getExtraBundle();
        ImageInfo imageInfo = bundle.getImageInfo();
        NodeChainConfiguration nodeChainConfiguration = bundle.getNodeChainConfiguration();
        int dsCondition = bundle.getDsCondition();


        if (nodeChainConfiguration == null || !nodeChainConfiguration.isSupportNodeChainKey(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP)) {
            nodeChainMfrp.setEnabled(false);
            return;
        }

        // This list is consulted only to decide whether DngManageNode is initialized.
        List<Class<? extends Node>> nodeChainList = nodeChainConfiguration.getNodeClassList(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP);

        // Fetched with the same class and null argument used for addNode in create.
        MfrpNodeBase mfrpNodeBase = nodeChainMfrp.getNode(MfrpNodeBase.class, null);
        mfrpNodeBase.initialize(true);
        // Uses the bundle's capability with the value 1, matching the value create uses.
        MfrpNodeBase.MfrpInitParam mfrpInitParam = new MfrpNodeBase.MfrpInitParam(camCapability, context, 1);
        mfrpNodeBase.reconfigure(mfrpInitParam);
        // Called after initialize and reconfigure with the bundle's dsCondition.
        mfrpNodeBase.prepareProcessCapture(dsCondition);

        try {
            // When get returns null for KEY_ENCODE_FORMAT, the level becomes 256; otherwise the
            // stored value is used unchanged.
            Integer dngEnabledLevel = Optional.ofNullable(extraBundle.get(ExtraBundle.KEY_ENCODE_FORMAT)).orElse(256);

            ImageCodecNodeBase imageCodecNode = nodeChainMfrp.getNode(ImageCodecNodeBase.class, null);
            // The encode configuration is built from that level, the capability and the image
            // info, and it is set on the codec node before the node's initialize call.
            CodecConfiguration codecConfiguration = new CodecConfiguration(new CodecConfiguration.EncodeBuilder(dngEnabledLevel, camCapability, imageInfo));
            imageCodecNode.setCodecConfiguration(codecConfiguration);
            // Uses the one-argument initialize, unlike the two-argument call in the composer for
            // NODE_CHAIN_KEY_MFRP_AI_HIGH_RES_FOR_24MP.
            imageCodecNode.initialize(true);

            // When DngManageNode is not in the configured list, the node added by create stays
            // uninitialized.
            if (nodeChainList.contains(DngManageNode.class)) {
                DngManageNode dngManageNode = nodeChainMfrp.getNode(DngManageNode.class, null);
                dngManageNode.initialize(true);
            }

            // Only reached after the codec node and any listed DngManageNode were initialized
            // without an exception.
            nodeChainMfrp.setEnabled(true);
            PLog.i(tag, "configureMfrpNodeChain: mfrpNode chain is enabled.");

        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException disables the chain with no log entry.
            nodeChainMfrp.setEnabled(false);
        } catch (IllegalStateException | InvalidOperationException e) {
            // IllegalStateException and InvalidOperationException are logged, and the chain is
            // then disabled.
            PLog.e(tag, "configureMfrpNodeChain: got exception " + e);
            nodeChainMfrp.setEnabled(false);
        }
    }

    /**
     * Adds three nodes on PORT_TYPE_PICTURE: MfrpNodeBase, ImageCodecNodeBase, then DngManageNode.
     * The class given with each node is the key that configure passes to getNode.
     */
    @Override
    public NodeChain<ImageBuffer, ImageBuffer> create(CamCapability camCapability) {
        NodeChain<ImageBuffer, ImageBuffer> nodeChainMfrp = new NodeChain<>(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP);

        MfrpNodeBase.MfrpInitParam initParam = new MfrpNodeBase.MfrpInitParam(camCapability, context, 1);

        // Completion, progress and abort do nothing, and any error is rethrown as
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

        // NodeFactory gets the init param and then the callback, and its result is cast to
        // MfrpNodeBase.
        MfrpNodeBase mfrpNode = (MfrpNodeBase) NodeFactory.createNode(MfrpNodeBase.class, new Object[]{initParam, MFRP_CALLBACK});

        // The codec node receives a new ImageCodecNodeCallbackImpl as its only factory argument.
        ImageCodecNodeBase imageCodecNode = (ImageCodecNodeBase) NodeFactory.createNode(ImageCodecNodeBase.class, new Object[]{new ImageCodecNodeCallbackImpl()});

        // Every callback call through this reference throws InvalidOperationException.
        DngManageNode dngManageNode = new DngManageNode(MfrpNodeChainComposer::throwNodeCallbackError);

        nodeChainMfrp.addNode(mfrpNode, MfrpNodeBase.class, null, Node.PORT_TYPE_PICTURE);
        nodeChainMfrp.addNode(imageCodecNode, ImageCodecNodeBase.class, null, Node.PORT_TYPE_PICTURE);
        nodeChainMfrp.addNode(dngManageNode, DngManageNode.class, null, Node.PORT_TYPE_PICTURE);


        return nodeChainMfrp;
    }
}
