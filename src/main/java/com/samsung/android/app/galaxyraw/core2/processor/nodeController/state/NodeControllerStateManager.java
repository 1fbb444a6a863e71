/*
 * Owns the three state objects for one node controller and routes each call to whichever is
 * current, starting from IDLE. Every state gets changeState as its callback, so transitions happen
 * inside the states' own methods: initialize on idle moves to INITIALIZING, the first process
 * moves to PROCESSING, and deinitialize returns to IDLE. Initialize, process, deinitialize and
 * releaseNodeChain are synchronized on the manager and run one at a time. Abort and abortCancel
 * take no manager lock, so an abort can reach the current state while a long process call is
 * running. The current state is volatile so those calls see the latest transition.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.state;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.DraftNodeChainAccessor;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.NodeController;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.PppNodeController;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.EnumMap;
import java.util.Objects;

public class NodeControllerStateManager {

    private final CLog.Tag TAG;

    /**
     * Filled once in the constructor with one reusable instance per ID, so a state's fields
     * persist across visits to it.
     */
    private final EnumMap<NodeControllerState.ID, NodeControllerState> nodeControllerStateMap = new EnumMap<>(NodeControllerState.ID.class);
    private volatile NodeControllerState currentNodeControllerState;

    public NodeControllerStateManager(NodeController nodeController) {
        String name = nodeController.getClass().getSimpleName();
        TAG = new CLog.Tag(name + "StateManager");

        nodeControllerStateMap.put(NodeControllerState.ID.IDLE, new NodeControllerStateIdle(nodeController, this::changeState));
        nodeControllerStateMap.put(NodeControllerState.ID.INITIALIZING, new NodeControllerStateInitializing(nodeController, this::changeState));
        nodeControllerStateMap.put(NodeControllerState.ID.PROCESSING, new NodeControllerStateProcessing(nodeController, this::changeState));

        currentNodeControllerState = nodeControllerStateMap.get(NodeControllerState.ID.IDLE);
    }

    /**
     * The state's return value is dropped, so callers cannot tell a deferred abort from an
     * immediate one.
     */
    public void abort(int ppSequenceId, NodeChain.Key<ImageBuffer, ImageBuffer> key) {
        currentNodeControllerState.abort(ppSequenceId, key);
    }

    public void abortCancel() {
        currentNodeControllerState.abortCancel();
    }

    /**
     * Reached from the states' initialize, process and deinitialize, which the manager runs under
     * its own lock; this method takes no lock itself.
     */
    public NodeControllerState changeState(NodeControllerState.ID stateId) {
        NodeControllerState nodeControllerState = nodeControllerStateMap.get(stateId);
        // All three IDs are registered, so this throws only for a null ID, before the current
        // state is touched.
        Objects.requireNonNull(nodeControllerState);

        CLog.f(TAG, "changeState %s -> %s", currentNodeControllerState, nodeControllerState);
        currentNodeControllerState = nodeControllerState;
        return nodeControllerState;
    }

    public synchronized void deinitialize(boolean deinitChain) {
        currentNodeControllerState.deinitialize(deinitChain);
    }

    public synchronized void deinitialize(NodeChain.Key<ImageBuffer, ImageBuffer> key) {
        currentNodeControllerState.deinitialize(key);
    }

    /**
     * Both draft accessors return null unless the controller is a PppNodeController; all states
     * share one controller, so the current state does not matter.
     */
    public DraftNodeChainAccessor getDraftJpegNodeChainAccessor() {
        NodeController nodeController = currentNodeControllerState.getNodeController();
        return nodeController instanceof PppNodeController ? ((PppNodeController) nodeController).getDraftJpegNodeChainAccessor() : null;
    }

    public DraftNodeChainAccessor getDraftRecoveryNodeChainAccessor() {
        NodeController nodeController = currentNodeControllerState.getNodeController();
        return nodeController instanceof PppNodeController ? ((PppNodeController) nodeController).getDraftRecoveryNodeChainAccessor() : null;
    }

    /**
     * Reads the chain without the manager's lock, so it can run during a process call.
     */
    public NodeChain<ImageBuffer, ImageBuffer> getNodeChain(NodeChain.Key<ImageBuffer, ImageBuffer> key) {
        return currentNodeControllerState.getNodeController().getNodeChain(key);
    }

    public NodeController getNodeController() {
        return currentNodeControllerState.getNodeController();
    }

    public synchronized void initialize(ProcessRequest<ImageBuffer> processRequest) {
        currentNodeControllerState.initialize(processRequest);
    }

    public synchronized ImageBuffer process(NodeChain.Key<ImageBuffer, ImageBuffer> key, ProcessRequest<ImageBuffer> processRequest, ExtraBundle extra) {
        return currentNodeControllerState.process(key, processRequest, extra);
    }

    public synchronized void releaseNodeChain() {
        currentNodeControllerState.releaseNodeChain();
    }
}
