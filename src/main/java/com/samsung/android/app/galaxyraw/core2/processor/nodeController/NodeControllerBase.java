/*
 * Keeps the registry of node chains by key, the composers that build and configure them, and the
 * ordered key list that forms the post-processing pipeline. createPostProcessingNodeChain must run
 * before createEncodingNodeChain, which links the encoder after the tail the former records.
 * configureNodeChain(key, request) hands a chain, its composer and the request's data to the
 * composer, logging instead of throwing when either is absent. releaseNodeChain empties the
 * registry and resets both pipeline ends so the chains can be built again; composers are kept.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController;

import android.content.Context;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.ArcMfrpNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.EncoderNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.MfrpAiFusionHighResNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.MfrpHighResNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.MfrpNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.MpiHighResNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.NodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.NonDestructionNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.VirtualApertureNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public abstract class NodeControllerBase implements NodeController {
    /**
     * Head and tail of the post-processing pipeline; both stay null until
     * createPostProcessingNodeChain and return to null on releaseNodeChain.
     */
    protected NodeChain<ImageBuffer, ImageBuffer> mFirstPostProcessingNodeChain;
    protected NodeChain<ImageBuffer, ImageBuffer> mLastPostProcessingNodeChain;
    protected final Context mContext;
    /**
     * Ordered keys of the post-processing pipeline: the first becomes the head and each later key
     * not yet registered is linked after the previous one. It must be non-empty before
     * createPostProcessingNodeChain runs.
     */
    protected final List<NodeChain.Key<ImageBuffer, ImageBuffer>> mConnectPostNodeChainList = new ArrayList();
    /**
     * Filled once in the constructor with one composer per key; lookups by a key absent here
     * return null.
     */
    protected final Map<NodeChain.Key<ImageBuffer, ImageBuffer>, NodeChainComposer> mNodeChainComposerMap = new ConcurrentHashMap();
    /**
     * ConcurrentHashMap rejects null keys and values, so registering a null chain or looking up a
     * null key throws NullPointerException.
     */
    protected final Map<NodeChain.Key, NodeChain> mNodeChainMap = new ConcurrentHashMap();

    /**
     * getTag() is called here, before any subclass constructor body runs, so an override must not
     * depend on subclass instance fields.
     */
    public NodeControllerBase(Context context) {
        this.mContext = context;
        this.mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP, new MfrpNodeChainComposer(getTag(), context));
        this.mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP_HIGH_RES, new MfrpHighResNodeChainComposer(getTag(), context));
        this.mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP_AI_HIGH_RES_FOR_24MP, new MfrpAiFusionHighResNodeChainComposer(getTag(), context));
        this.mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_ARC_MFRP, new ArcMfrpNodeChainComposer(getTag(), context));
        this.mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_VIRTUAL_APERTURE, new VirtualApertureNodeChainComposer(getTag(), context));
        this.mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_MPI_HIGH_RES, new MpiHighResNodeChainComposer(getTag(), context));
        this.mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_NON_DESTRUCTION, new NonDestructionNodeChainComposer(getTag(), context));
        this.mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_ENCODER, new EncoderNodeChainComposer(getTag()));
    }

    @Override // com.samsung.android.app.galaxyraw.core2.processor.nodeController.NodeController
    public void deinitializeNodeChain() {
        // Deinitializes without removing, so the chains stay registered; a chain registered under
        // two keys is deinitialized once per key.
        for (NodeChain nodeChain : this.mNodeChainMap.values()) {
            CLog.Tag tag = getTag();
            CLog.e(tag, "deinitialize: nodeChain(key id " + nodeChain.key.getId() + ") : E");
            nodeChain.deinitializeAll();
            CLog.Tag tag2 = getTag();
            CLog.e(tag2, "deinitialize: nodeChain(key id " + nodeChain.key.getId() + ") : X");
        }
    }

    public List<NodeChain.Key<ImageBuffer, ImageBuffer>> getConnectPostNodeChainList() {
        return Collections.unmodifiableList(this.mConnectPostNodeChainList);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.processor.nodeController.NodeController
    public NodeChain<ImageBuffer, ImageBuffer> getNodeChain(NodeChain.Key<ImageBuffer, ImageBuffer> key) {
        return getNodeChain(this.mNodeChainMap, key);
    }

    public Map<NodeChain.Key<ImageBuffer, ImageBuffer>, NodeChainComposer> getNodeChainComposerMap() {
        return Collections.unmodifiableMap(this.mNodeChainComposerMap);
    }

    public Map<NodeChain.Key, NodeChain> getNodeChainMap() {
        return Collections.unmodifiableMap(this.mNodeChainMap);
    }

    public abstract CLog.Tag getTag();

    @Override // com.samsung.android.app.galaxyraw.core2.processor.nodeController.NodeController
    public void releaseNodeChain() {
        for (NodeChain nodeChain : this.mNodeChainMap.values()) {
            // Release runs before clear so no registered chain is dropped unreleased; a chain
            // under two keys is released once per key.
            nodeChain.release();
        }
        this.mNodeChainMap.clear();
        this.mFirstPostProcessingNodeChain = null;
        this.mLastPostProcessingNodeChain = null;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.processor.nodeController.NodeController
    public void deinitializeNodeChain(NodeChain.Key<ImageBuffer, ImageBuffer> key) {
        // A key with no registered chain is ignored; a null key throws, since ConcurrentHashMap
        // rejects it.
        Optional.ofNullable(this.mNodeChainMap.get(key)).ifPresent(NodeChain::deinitializeAll);
    }

    /**
     * Returns null when the key is absent; the result's type parameters come from the key and are
     * not checked against the stored chain.
     */
    public <InputData_T, OutputData_T> NodeChain<InputData_T, OutputData_T> getNodeChain(Map<NodeChain.Key, NodeChain> map, NodeChain.Key<InputData_T, OutputData_T> key) {
        return map.get(key);
    }

    public boolean isInitialized() {
        // True as soon as any one chain reports isAllInitialized, not only when all do; an empty
        // registry gives false.
        for (NodeChain nodeChain : this.mNodeChainMap.values()) {
            if (nodeChain.isAllInitialized()) {
                return true;
            }
        }
        return false;
    }

    public void configureNodeChain(NodeChain.Key<ImageBuffer, ImageBuffer> key, ProcessRequest<ImageBuffer> processRequest) {
        // The catch turns any NullPointerException into a log line, whether from a missing chain
        // or composer, a request without data, or the composer itself.
        try {
            NodeChain<ImageBuffer, ImageBuffer> nodeChain = getNodeChain(key);
            Objects.requireNonNull(nodeChain, "nodeChain is null - nodeChainKey : " + key);
            NodeChainComposer nodeChainComposer = getNodeChainComposerMap().get(key);
            Objects.requireNonNull(nodeChainComposer, "nodeChainComposer is null - nodeChainKey : " + key);
            // The composer receives the chain and capability plus the request's extras, image
            // info, chain configuration and dsCondition in one bundle.
            nodeChainComposer.configure(new NodeChainComposer.NodeChainCompositionBundle.Builder(nodeChain, processRequest.getCamCapability()).setExtraBundle(processRequest.getExtraBundle()).setImageInfo(processRequest.getData().info).setNodeChainConfiguration(processRequest.getNodeChainConfiguration()).setDsCondition(processRequest.getDsCondition()).build());
        } catch (NullPointerException e) {
            PLog.e(getTag(), "configureNodeChain fail - " + e);
        }
    }

    public <InputData_T, OutputData_T> boolean containNodeChain(Map<NodeChain.Key, NodeChain> map, NodeChain.Key<InputData_T, OutputData_T> key) {
        return map.containsKey(key);
    }

    public void createEncodingNodeChain(CamCapability camCapability) {
        PLog.i(getTag(), "createEncodingNodeChain E");
        NodeChain.Key<ImageBuffer, ImageBuffer> key = NodeChainKeyContainer.NODE_CHAIN_KEY_ENCODER;
        // An existing encoder chain causes an early return, so it is never relinked to a newer
        // tail.
        if (getNodeChain(key) != null) {
            PLog.i(getTag(), "already created - createEncodingNodeChain X");
            return;
        }
        NodeChainComposer nodeChainComposer = getNodeChainComposerMap().get(key);
        Objects.requireNonNull(nodeChainComposer);
        NodeChain create = nodeChainComposer.create(camCapability);
        registerNodeChain(this.mNodeChainMap, key, create);
        // Requires mLastPostProcessingNodeChain set by createPostProcessingNodeChain; if it is
        // null this throws NullPointerException.
        this.mLastPostProcessingNodeChain.connectNodeChain(getNodeChain(key));
        PLog.i(getTag(), "createEncodingNodeChain X");
    }

    public void createPostProcessingNodeChain(CamCapability camCapability) {
        PLog.i(getTag(), "createPostProcessingNodeChain E");
        // The guard checks only the head field, so after releaseNodeChain resets it the pipeline
        // is rebuilt.
        if (this.mFirstPostProcessingNodeChain != null) {
            PLog.i(getTag(), "already created - createPostProcessingNodeChain X");
            return;
        }
        // An empty key list makes get(0) throw IndexOutOfBoundsException.
        NodeChainComposer nodeChainComposer = getNodeChainComposerMap().get(this.mConnectPostNodeChainList.get(0));
        Objects.requireNonNull(nodeChainComposer);
        NodeChain create = nodeChainComposer.create(camCapability);
        registerNodeChain(this.mNodeChainMap, this.mConnectPostNodeChainList.get(0), create);
        this.mFirstPostProcessingNodeChain = create;
        // The loop revisits the first key, now registered and skipped. Example: keys [A, B, C]
        // give head A, then A linked to B, B to C, tail C; with B already registered, A links
        // straight to C.
        for (NodeChain.Key<ImageBuffer, ImageBuffer> key : this.mConnectPostNodeChainList) {
            if (!containNodeChain(this.mNodeChainMap, key)) {
                NodeChainComposer nodeChainComposer2 = getNodeChainComposerMap().get(key);
                Objects.requireNonNull(nodeChainComposer2);
                NodeChain create2 = nodeChainComposer2.create(camCapability);
                registerNodeChain(this.mNodeChainMap, key, create2);
                create.connectNodeChain(create2);
                create = create2;
            }
        }
        this.mLastPostProcessingNodeChain = create;
        PLog.i(getTag(), "createPostProcessingNodeChain X");
    }

    public <InputData_T, OutputData_T> void registerNodeChain(Map<NodeChain.Key, NodeChain> map, NodeChain.Key<InputData_T, OutputData_T> key, NodeChain<InputData_T, OutputData_T> nodeChain) {
        // Replaces any chain already under the key without releasing it.
        map.put(key, nodeChain);
    }

    public <InputData_T, OutputData_T> void removeNodeChain(Map<NodeChain.Key, NodeChain> map, NodeChain.Key<InputData_T, OutputData_T> key) {
        // Only drops the mapping; the chain is neither deinitialized nor released, and the head
        // and tail fields keep their references.
        map.remove(key);
    }
}
