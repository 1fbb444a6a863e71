/*
 * Implements the state in which the configured chain runs: process looks up the chain for the
 * given key and runs it fully on the request's data, throwing if no chain exists for that key. An
 * abort here acts at once on the keyed chain and sets a flag, so the next deinitialize tears the
 * chain down even when the caller asked to keep it, then returns to IDLE. Further initialize and
 * abortCancel calls are ignored.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.state;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.NodeController;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Locale;
import java.util.Optional;

public class NodeControllerStateProcessing extends NodeControllerState {

    private final CLog.Tag TAG = new CLog.Tag(nodeControllerName + "StateProcessing");
    /**
     * Set by abort and consumed by deinitialize(boolean), both under this object's monitor;
     * deinitialize by key leaves it set, so it can carry over to a later visit.
     */
    private boolean isAbortCalled;

    public NodeControllerStateProcessing(NodeController nodeController, StateChangeable stateChanger) {
        super(nodeController, stateChanger);
    }

    @Override
    public boolean abort(int ppSequenceId, NodeChain.Key<ImageBuffer, ImageBuffer> key) {
        PLog.i(TAG, "abort");
        synchronized (this) {
            isAbortCalled = true;
        }
        // The chain abort runs outside the monitor; a missing chain is skipped, yet true is still
        // returned.
        Optional.ofNullable(nodeController.getNodeChain(key)).ifPresent(NodeChain::abortChain);
        return true;
    }

    @Override
    public void abortCancel() {
        // Aborts in this state are applied at once, so there is no stored id to clear.
        PLog.i(TAG, "abortCancel skip");
    }

    @Override
    public void deinitialize(boolean deinitChain) {
        boolean abortCalled;
        synchronized (this) {
            // Read and reset together so one abort forces exactly one teardown.
            abortCalled = isAbortCalled;
            isAbortCalled = false;
        }
        PLog.i(TAG, "deinitialize : isAbortCalled=" + abortCalled);
        // E.g. deinitChain false after an abort still passes true, so the aborted chain is torn
        // down rather than left in place.
        super.deinitialize(deinitChain || abortCalled);
    }

    @Override
    public ID getStateID() {
        return ID.PROCESSING;
    }

    @Override
    public void initialize(ProcessRequest<ImageBuffer> processRequest) {
        PLog.i(TAG, "initialize skip");
    }

    @Override
    public ImageBuffer process(NodeChain.Key<ImageBuffer, ImageBuffer> key, ProcessRequest<ImageBuffer> processRequest, ExtraBundle extra) {
        PLog.i(TAG, "process - ppSequenceId=%d, count=(%d/%d)",
                processRequest.getPpSequenceId(), processRequest.getCurrentProcessCount(), processRequest.getTotalProcessCount());

        NodeChain<ImageBuffer, ImageBuffer> nodeChain = nodeController.getNodeChain(key);

        if (nodeChain == null) {
            // The exception leaves the state unchanged, so the controller stays in PROCESSING.
            throw new InvalidOperationException(String.format(Locale.UK, "process of key(id %d) is not supported in this processor", key.getId()));
        }

        return (ImageBuffer) nodeChain.processFull(processRequest.getData(), extra);
    }

}
