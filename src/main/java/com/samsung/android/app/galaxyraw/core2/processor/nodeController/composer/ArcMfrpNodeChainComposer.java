/*
 * Builds and sets up a picture-processing chain with an ArcMfrpNodeBase node and then a
 * DngManageNode. create() builds the chain from a capability, and configure() later finds those
 * nodes by class, prepares them from the bundle and turns the chain on or off. The chain is
 * enabled only when the bundle's configuration supports the ARC_MFRP key and setting up the DNG
 * node throws none of the caught exceptions. Node error callbacks are turned into
 * InvalidOperationException.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer;

import android.content.Context;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.DngManageNode;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.arcMfrp.ArcMfrpNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.List;

public class ArcMfrpNodeChainComposer implements NodeChainComposer {
    private final CLog.Tag tag;
    private final Context context;

    public ArcMfrpNodeChainComposer(CLog.Tag tag, Context context) {
        this.tag = tag;
        this.context = context;
    }

    @Override
    public void configure(NodeChainCompositionBundle bundle) {
        NodeChain nodeChain = bundle.getNodeChain();

        CamCapability camCapability = bundle.getCamCapability();

        NodeChainConfiguration nodeChainConfiguration = bundle.getNodeChainConfiguration();
        int dsCondition = bundle.getDsCondition();

        // A null configuration and an unsupported key are handled the same way: the chain is
        // disabled.
        boolean found = nodeChainConfiguration != null
                && nodeChainConfiguration.isSupportNodeChainKey(NodeChainKeyContainer.NODE_CHAIN_KEY_ARC_MFRP);

        if (found) {
            List<?> nodeClassList = nodeChainConfiguration.getNodeClassList(NodeChainKeyContainer.NODE_CHAIN_KEY_ARC_MFRP);

            // The null name matches the name that create() registered this node under.
            ArcMfrpNodeBase mfrpHighResNode = (ArcMfrpNodeBase) nodeChain.getNode(ArcMfrpNodeBase.class, null);
            // Steps run in order: initialize, reconfigure with a fresh init param built from this
            // bundle's capability, then prepare for capture with the bundle's dsCondition. These
            // calls are outside the try, so an exception here reaches the caller without disabling
            // the chain.
            mfrpHighResNode.initialize(true);
            mfrpHighResNode.reconfigure(new ArcMfrpNodeBase.ArcMfrpInitParam(camCapability, context));
            mfrpHighResNode.prepareProcessCapture(dsCondition);

            try {
                // The DNG node is initialized only when the configured class list names it;
                // otherwise its state is left as it is.
                if (nodeClassList.contains(DngManageNode.class)) {
                    DngManageNode dngManageNode = (DngManageNode) nodeChain.getNode(DngManageNode.class, null);
                    dngManageNode.initialize(true);
                }

                nodeChain.setEnabled(true);
                PLog.i(tag, "configureArcMfrpNodeChain: mfrpHighResNode chain is enabled.");
            } catch (IllegalArgumentException ignored) {
                nodeChain.setEnabled(false);
            } catch (IllegalStateException | InvalidOperationException e) {
                PLog.e(tag, "configurearcMfrpNodeChain: got exception " + e);
                nodeChain.setEnabled(false);
            }
        } else {
            nodeChain.setEnabled(false);
        }
    }

    /**
     * Used as the DngManageNode callback, so any callback from that node becomes an exception.
     */
    private static void throwDngManageNodeError() {
        throw new InvalidOperationException("DngManageNode.NodeCallback throws Error");
    }

    @Override
    public NodeChain<ImageBuffer, ImageBuffer> create(CamCapability camCapability) {
        final NodeChain<ImageBuffer, ImageBuffer> nodeMfrpHighRes = new NodeChain<>(NodeChainKeyContainer.NODE_CHAIN_KEY_ARC_MFRP);

        // Progress, completion and abort reports are ignored. Only onError acts, and it throws.
        ArcMfrpNodeBase mfrpHighResNode = (ArcMfrpNodeBase) NodeFactory.createNode(ArcMfrpNodeBase.class, new ArcMfrpNodeBase.ArcMfrpInitParam(camCapability, context),
                new MultiFrameNodeBase.MultiFrameNodeCallback() {
                    @Override
                    public void onProgress(int i, ExtraBundle extraBundle) {
                    }

                    public void onCompleted() {

                    }

                    public void onAborted(ExtraBundle extraBundle) {

                    }

                    @Override
                    public void onError(int i, ExtraBundle extraBundle) {
                        throw new InvalidOperationException("error occurred in MfrpNode");
                    }
                });
        DngManageNode dngManageNode = new DngManageNode(() -> throwDngManageNodeError());

        // Both nodes use picture ports, and each is registered under its class with a null name
        // for lookup in configure().
        nodeMfrpHighRes.addNode(mfrpHighResNode, ArcMfrpNodeBase.class, null, Node.PORT_TYPE_PICTURE);
        nodeMfrpHighRes.addNode(dngManageNode, DngManageNode.class, null, Node.PORT_TYPE_PICTURE);

        return nodeMfrpHighRes;
    }
}
