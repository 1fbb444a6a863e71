/*
 * Implements the state between chain setup and the first processed request. An abort here is
 * recorded under a lock rather than applied. The first process call compares the stored sequence
 * id with the request's, aborts the keyed chain on a match, clears the id, switches to PROCESSING
 * and forwards the same call to the processing state. Further initialize calls are ignored.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.state;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.NodeController;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Objects;
import java.util.Optional;

public class NodeControllerStateInitializing extends NodeControllerState {

    private final CLog.Tag TAG = new CLog.Tag(nodeControllerName + "StateInitializing");
    /**
     * Guards abortedPpSequenceId so the check and the switch to PROCESSING happen as one step
     * relative to abort and abortCancel on this state.
     */
    private final Object abortLock = new Object();

    public NodeControllerStateInitializing(NodeController nodeController, StateChangeable stateChanger) {
        super(nodeController, stateChanger);
    }

    /**
     * Kept apart from the idle state's field; null means no abort is pending here.
     */
    private Integer abortedPpSequenceId;

    @Override
    public boolean abort(int ppSequenceId, NodeChain.Key<ImageBuffer, ImageBuffer> key) {
        synchronized (abortLock) {
            PLog.i(TAG, "abort is deferred - ppSequenceId : " + ppSequenceId);
            abortedPpSequenceId = ppSequenceId;
        }
        // False means deferred: the chain is aborted only if a later process call carries this
        // sequence id.
        return false;
    }

    @Override
    public void abortCancel() {
        synchronized (abortLock) {
            PLog.i(TAG, "abortCancel");
            abortedPpSequenceId = null;
        }
    }

    @Override
    public ID getStateID() {
        return ID.INITIALIZING;
    }

    @Override
    public void initialize(ProcessRequest<ImageBuffer> processRequest) {
        // Already initializing, so a second call neither rebuilds nor reconfigures the chain.
        PLog.i(TAG, "initialize skip");
    }

    @Override
    public ImageBuffer process(NodeChain.Key<ImageBuffer, ImageBuffer> key, ProcessRequest<ImageBuffer> processRequest, ExtraBundle extra) {
        PLog.i(TAG, "process - ppSequenceId=%d, count=(%d/%d)",
                processRequest.getPpSequenceId(), processRequest.getCurrentProcessCount(), processRequest.getTotalProcessCount());

        NodeControllerState nodeControllerState;
        synchronized (abortLock) {
            // Abort current pipeline if target ppSequenceId is matched with processRequest
            if (Objects.equals(abortedPpSequenceId, processRequest.getPpSequenceId())) {
                PLog.i(TAG, "deferred abort - PpSequenceId : " + abortedPpSequenceId);
                // Unlike the idle state, this uses the key passed to process, so it aborts exactly
                // the chain about to run.
                Optional.ofNullable(nodeController.getNodeChain(key)).ifPresent(NodeChain::abortChain);
            }
            abortedPpSequenceId = null;
            // Switching inside the lock means abort and abortCancel on this state cannot slip in
            // between the check and the switch.
            nodeControllerState = stateChanger.changeState(NodeControllerState.ID.PROCESSING);
        }
        // The processing state runs outside abortLock, so a long chain run does not hold this
        // state's lock.
        return nodeControllerState.process(key, processRequest, extra);
    }
}
