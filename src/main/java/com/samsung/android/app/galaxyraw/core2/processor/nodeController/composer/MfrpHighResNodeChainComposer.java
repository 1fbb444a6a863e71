/*
 * Builds and configures the node chain stored under NODE_CHAIN_KEY_MFRP_HIGH_RES, which holds a
 * MfrpNodeBase and a DngManageNode but no codec node. create adds both nodes, uninitialized, to
 * the picture port of a new chain. configure fetches them by class from the bundle's chain,
 * initializes and reconfigures the MfrpNodeBase with the value 3, and initializes the
 * DngManageNode if the configuration lists it. It enables the chain only when the key is supported
 * and the try block completes. Unlike the other composers here, configure does not call
 * prepareProcessCapture and reads neither the extra bundle nor the image info.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer;

import android.content.Context;


import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.DngManageNode;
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

public class MfrpHighResNodeChainComposer implements NodeChainComposer {

    private final CLog.Tag tag;
    private final Context context;

    public MfrpHighResNodeChainComposer(CLog.Tag tag, Context context) {
        this.tag = tag;
        this.context = context;
    }

    /**
     * Passed to DngManageNode as a method reference in create; it always ends by throwing
     * InvalidOperationException.
     */
    public static void throwNodeCallbackError() {
        throwCallbackError();
    }

    private static void throwCallbackError() {
        throw new InvalidOperationException("DngManageNode.NodeCallback throws Error");
    }

    /**
     * A null configuration or an unsupported key disables the chain and returns before any node is
     * looked up.
     */
    @Override
    public void configure(NodeChainCompositionBundle bundle) {
        NodeChain<ImageBuffer, ImageBuffer> nodeChainMfrpHighRes = bundle.getNodeChain();
        CamCapability camCapability = bundle.getCamCapability();
        NodeChainConfiguration nodeChainConfiguration = bundle.getNodeChainConfiguration();

        if (nodeChainConfiguration == null || !nodeChainConfiguration.isSupportNodeChainKey(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP_HIGH_RES)) {
            nodeChainMfrpHighRes.setEnabled(false);
            return;
        }

        // This list only decides whether DngManageNode is initialized.
        List<Class<? extends Node>> nodeChainList = nodeChainConfiguration.getNodeClassList(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP_HIGH_RES);

        // Initialize and reconfigure run outside the try block, so their exceptions go to the
        // caller and do not disable the chain.
        MfrpNodeBase mfrpNodeBase = nodeChainMfrpHighRes.getNode(MfrpNodeBase.class, null);
        mfrpNodeBase.initialize(true);
        // Uses 3, the same value create passes, with the capability taken from the bundle.
        MfrpNodeBase.MfrpInitParam mfrpInitParam = new MfrpNodeBase.MfrpInitParam(camCapability, context, 3);
        mfrpNodeBase.reconfigure(mfrpInitParam);

        try {
            // create adds this node even when the configured list does not include it; in that
            // case it is simply left uninitialized.
            if (nodeChainList.contains(DngManageNode.class)) {
                DngManageNode dngManageNode = nodeChainMfrpHighRes.getNode(DngManageNode.class, null);
                dngManageNode.initialize(true);
            }

            // Reached only after every step above succeeded.
            nodeChainMfrpHighRes.setEnabled(true);
            PLog.i(tag, "configureMfrpHighResNodeChain: mfrpHighResNode chain is enabled.");

        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException disables the chain silently, while the other two types
            // are logged first. Either way the chain ends disabled.
            nodeChainMfrpHighRes.setEnabled(false);
        } catch (IllegalStateException | InvalidOperationException e) {
            PLog.e(tag, "configureHighResMfrpNodeChain: got exception " + e);
            nodeChainMfrpHighRes.setEnabled(false);
        }
    }

    /**
     * Adds MfrpNodeBase and then DngManageNode on PORT_TYPE_PICTURE, each registered under the
     * class that configure later looks up.
     */
    @Override
    public NodeChain<ImageBuffer, ImageBuffer> create(CamCapability camCapability) {
        NodeChain<ImageBuffer, ImageBuffer> nodeChainMfrpHighRes = new NodeChain<>(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP_HIGH_RES);

        MfrpNodeBase.MfrpInitParam initParam = new MfrpNodeBase.MfrpInitParam(camCapability, context, 3);

        // Uses MfrpNodeBase.NodeCallback rather than MultiFrameNodeCallback. Progress is ignored,
        // and any error becomes an InvalidOperationException.
        MfrpNodeBase.NodeCallback MFRP_CALLBACK = new MfrpNodeBase.NodeCallback() {
            public void onProgress(ExtraBundle extraBundle, int progress) {}

            public void onError(ExtraBundle extraBundle) {
                throw new InvalidOperationException("error ocurred in MfrpNode");
            }
        };

        // NodeFactory receives the init param followed by the callback.
        MfrpNodeBase mfrpNode = (MfrpNodeBase) NodeFactory.createNode(MfrpNodeBase.class, new Object[]{initParam, MFRP_CALLBACK});

        // The callback always throws through throwNodeCallbackError.
        DngManageNode dngManageNode = new DngManageNode(MfrpHighResNodeChainComposer::throwNodeCallbackError);

        nodeChainMfrpHighRes.addNode(mfrpNode, MfrpNodeBase.class, null, Node.PORT_TYPE_PICTURE);
        nodeChainMfrpHighRes.addNode(dngManageNode, DngManageNode.class, null, Node.PORT_TYPE_PICTURE);

        return nodeChainMfrpHighRes;
    }
}
