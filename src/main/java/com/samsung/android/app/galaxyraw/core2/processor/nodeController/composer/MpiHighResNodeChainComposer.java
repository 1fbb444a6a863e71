/*
 * Builds and configures the node chain stored under NODE_CHAIN_KEY_MPI_HIGH_RES, made of a
 * MfrpNodeBase and a DngManageNode with no codec node. create adds both nodes, uninitialized, to
 * the picture port of a new chain. configure fetches them by class from the bundle's chain, then
 * initializes, reconfigures and prepares the MfrpNodeBase using the value 3 and the bundle's
 * dsCondition. It initializes DngManageNode only if the configuration lists it, and enables the
 * chain only when the key is supported and the try block completes.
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
import com.samsung.android.app.galaxyraw.core2.node.mfrp.MfrpNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.List;

public class MpiHighResNodeChainComposer implements NodeChainComposer {

    /**
     * Log tag for the messages written by configure.
     */
    private final CLog.Tag tag;
    /**
     * Context passed into both MfrpInitParam instances.
     */
    private final Context context;

    public MpiHighResNodeChainComposer(CLog.Tag tag, Context context) {
        this.tag = tag;
        this.context = context;
    }

    /**
     * Used as the DngManageNode callback in create; it always throws InvalidOperationException
     * through the private helper.
     */
    public static void throwNodeCallbackError() {
        throwCallbackError();
    }

    private static void throwCallbackError() {
        throw new InvalidOperationException("DngManageNode.NodeCallback throws Error");
    }

    /**
     * A missing configuration or an unsupported key disables the chain and returns at once. The
     * MfrpNodeBase steps run outside the try block, so their exceptions propagate without
     * disabling the chain.
     */
    @Override
    public void configure(NodeChainCompositionBundle bundle) {
        NodeChain<ImageBuffer, ImageBuffer> nodeChainMfrpMpiHighRes = bundle.getNodeChain();
        CamCapability camCapability = bundle.getCamCapability();
        NodeChainConfiguration nodeChainConfiguration = bundle.getNodeChainConfiguration();
        int dsCondition = bundle.getDsCondition();

        if (nodeChainConfiguration == null || !nodeChainConfiguration.isSupportNodeChainKey(NodeChainKeyContainer.NODE_CHAIN_KEY_MPI_HIGH_RES)) {
            nodeChainMfrpMpiHighRes.setEnabled(false);
            return;
        }

        // This list is used only to decide whether DngManageNode gets initialized.
        List<Class<? extends Node>> nodeChainList = nodeChainConfiguration.getNodeClassList(NodeChainKeyContainer.NODE_CHAIN_KEY_MPI_HIGH_RES);

        MfrpNodeBase mfrpNodeBase = nodeChainMfrpMpiHighRes.getNode(MfrpNodeBase.class, null);
        mfrpNodeBase.initialize(true);
        // Built from the bundle's capability with 3, the same value create uses.
        MfrpNodeBase.MfrpInitParam mfrpInitParam = new MfrpNodeBase.MfrpInitParam(camCapability, context, 3);
        mfrpNodeBase.reconfigure(mfrpInitParam);
        // Runs after initialize and reconfigure, as in the other composers that prepare capture.
        mfrpNodeBase.prepareProcessCapture(dsCondition);

        try {
            // create adds DngManageNode in every case; here it is initialized only when the
            // configured list contains it.
            if (nodeChainList.contains(DngManageNode.class)) {
                DngManageNode dngManageNode = nodeChainMfrpMpiHighRes.getNode(DngManageNode.class, null);
                dngManageNode.initialize(true);
            }

            // Only reached when the steps above returned normally.
            nodeChainMfrpMpiHighRes.setEnabled(true);
            PLog.i(tag, "configureMpiHighResNodeChain: mpiHighResNode chain is enabled.");

        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException disables the chain without logging.
            nodeChainMfrpMpiHighRes.setEnabled(false);
        } catch (IllegalStateException | InvalidOperationException e) {
            // The other two exception types are logged before disabling, so every caught case
            // leaves the chain disabled.
            PLog.e(tag, "configureMpiHighResNodeChain: got exception " + e);
            nodeChainMfrpMpiHighRes.setEnabled(false);
        }
    }

    /**
     * Adds MfrpNodeBase and then DngManageNode on PORT_TYPE_PICTURE under the classes that
     * configure later passes to getNode; neither node is initialized here.
     */
    @Override
    public NodeChain<ImageBuffer, ImageBuffer> create(CamCapability camCapability) {
        NodeChain<ImageBuffer, ImageBuffer> nodeChainMfrpMpiHighRes = new NodeChain<>(NodeChainKeyContainer.NODE_CHAIN_KEY_MPI_HIGH_RES);

        MfrpNodeBase.MfrpInitParam initParam = new MfrpNodeBase.MfrpInitParam(camCapability, context, 3);

        // Ignores completion, progress and abort, and throws InvalidOperationException for any
        // reported error.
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

        // NodeFactory receives the init param and then the callback, and the result is cast to
        // MfrpNodeBase.
        MfrpNodeBase mfrpNodeMpi = (MfrpNodeBase) NodeFactory.createNode(MfrpNodeBase.class, new Object[]{initParam, MFRP_CALLBACK});

        // Any callback call from this node ends in an InvalidOperationException.
        DngManageNode dngManageNode = new DngManageNode(MpiHighResNodeChainComposer::throwNodeCallbackError);

        nodeChainMfrpMpiHighRes.addNode(mfrpNodeMpi, MfrpNodeBase.class, null, Node.PORT_TYPE_PICTURE);
        nodeChainMfrpMpiHighRes.addNode(dngManageNode, DngManageNode.class, null, Node.PORT_TYPE_PICTURE);

        return nodeChainMfrpMpiHighRes;
    }
}
