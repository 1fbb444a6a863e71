/*
 * Defines the shared base for the three states a node controller moves through (idle,
 * initializing, processing). Each state holds the same controller and a callback that switches the
 * active state. Subclasses decide how abort, initialize and process behave. Deinitializing and
 * releasing the chain are shared: both deinitialize overloads end by switching to IDLE through the
 * callback.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.state;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.NodeController;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public abstract class NodeControllerState {

    /**
     * Keys for the states; the manager registers one state instance per value and looks states up
     * by these keys.
     */
    public enum ID {
        IDLE,
        INITIALIZING,
        PROCESSING
    }

    /**
     * Simple class name of the controller, which subclasses use to build their log tags.
     */
    protected final String nodeControllerName;
    /**
     * Callback that swaps the active state; the manager passes its own changeState, which also
     * returns the new state object.
     */
    protected final StateChangeable stateChanger;
    protected NodeController nodeController;

    public NodeControllerState(NodeController nodeController, StateChangeable stateChanger) {
        this.nodeController = nodeController;
        this.stateChanger = stateChanger;
        nodeControllerName = nodeController.getClass().getSimpleName();
    }

    /**
     * Returns true only when the abort was applied at once; the idle and initializing states
     * record it for later and return false.
     */
    public abstract boolean abort(int ppSequenceId, NodeChain.Key<ImageBuffer, ImageBuffer> key);

    public abstract void abortCancel();

    /**
     * Deinitialize current pipeline
     * @param deinitChain deinitialize current pipeline itself
     */
    public void deinitialize(boolean deinitChain) {
        // When false, only the state is reset to IDLE and the controller's chains are left in
        // place.
        if (deinitChain) {
            nodeController.deinitializeNodeChain();
        }

        stateChanger.changeState(ID.IDLE);
    }

    /**
     * Deinitialize current pipeline
     * @param key key of node chain to be deinitialized
     */
    public void deinitialize(NodeChain.Key<ImageBuffer, ImageBuffer> key) {
        // Tears down only the chain for this key, then returns to IDLE whichever state was active,
        // since no subclass overrides this overload.
        nodeController.deinitializeNodeChain(key);
        stateChanger.changeState(ID.IDLE);
    }

    public NodeController getNodeController() {
        return nodeController;
    }

    public abstract ID getStateID();

    public abstract void initialize(ProcessRequest<ImageBuffer> processRequest);

    public abstract ImageBuffer process(NodeChain.Key<ImageBuffer, ImageBuffer> key,
                                        ProcessRequest<ImageBuffer> processRequest, ExtraBundle extra);

    public void releaseNodeChain() {
        nodeController.releaseNodeChain();
    }

    @Override
    public String toString() {
        // State-change logs format states through this, so they read IDLE, INITIALIZING or
        // PROCESSING.
        return getStateID().name();
    }

    /**
     * The returned state lets a caller hand the current call straight on to the new state, as the
     * initializing state does with process.
     */
    public interface StateChangeable {
        NodeControllerState changeState(ID stateId);
    }
}
