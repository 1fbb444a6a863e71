/*
 * Implements the resting state, where no pipeline is running: process returns the request's data
 * untouched, and initialize builds and configures the chain for the request while moving to
 * INITIALIZING. An abort arriving here cannot act on a chain yet, so its sequence id is stored
 * under a lock and checked once configuration is done. If the request being initialized carries
 * that id, the matching chain is aborted right away. abortCancel clears the stored id, and
 * initialize clears it after the check whether or not it matched.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.state;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.NodeController;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Objects;
import java.util.Optional;

public class NodeControllerStateIdle extends NodeControllerState {

    private final String tag = nodeControllerName + "StateIdle";
    private CLog.Tag TAG = new CLog.Tag(tag);

    /**
     * Serializes abort, abortCancel and the check in initialize on abortedPpSequenceId.
     */
    private final Object abortLock = new Object();

    public NodeControllerStateIdle(NodeController nodeController, StateChangeable stateChanger) {
        super(nodeController, stateChanger);
    }

    /**
     * Sequence id of a deferred abort, or null when none is pending; a later abort overwrites an
     * earlier one, so only the latest id is kept.
     */
    private Integer abortedPpSequenceId;

    @Override
    public boolean abort(int ppSequenceId, NodeChain.Key<ImageBuffer, ImageBuffer> key) {
        synchronized (abortLock) {
            PLog.i(TAG, "abort is deferred - ppSequenceId : " + ppSequenceId);
            abortedPpSequenceId = ppSequenceId;
        }
        // False tells the caller the abort was only recorded, not applied to a chain.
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
        return ID.IDLE;
    }

    @Override
    public void initialize(ProcessRequest<ImageBuffer> processRequest) {
        PLog.i(TAG, "initialize E");
        // The state switches before the null check, so a null request still leaves the controller
        // in INITIALIZING with no chain created and the stored abort id untouched.
        stateChanger.changeState(ID.INITIALIZING);

        if (processRequest == null) {
            PLog.i(TAG, "initialize X - skip : processRequest is null, Change to INITIALIZING  without nodeController initiate.");
            return;
        }
        // Creation and configuration run outside abortLock, so an abort recorded while they run is
        // still seen by the check below.
        nodeController.createNodeChain(processRequest);
        nodeController.configureNodeChain(processRequest);

        synchronized (abortLock) {
            // Abort current pipeline if target ppSequenceId is matched with processRequest
            if (Objects.equals(abortedPpSequenceId, processRequest.getPpSequenceId())) {
                // The chain is found through the request's ds mode, because initialize receives no
                // chain key.
                NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey = NodeChainKeyContainer.getNodeChainKey(processRequest.getDsMode());
                PLog.i(TAG, "deferred abort - PpSequenceId : " + abortedPpSequenceId);
                // A missing chain for that key is skipped rather than treated as an error.
                Optional.ofNullable(nodeController.getNodeChain(nodeChainKey)).ifPresent(NodeChain::abortChain);
            }
            // Cleared whether or not it matched, so an abort aimed at another sequence cannot hit
            // a later request.
            abortedPpSequenceId = null;
        }
        PLog.i(TAG, "initialize X");
    }

    @Override
    public ImageBuffer process(NodeChain.Key<ImageBuffer, ImageBuffer> key, ProcessRequest<ImageBuffer> processRequest, ExtraBundle extra) {
        PLog.i(TAG, "process skip");
        // No chain runs in this state, so the input buffer is handed back unprocessed.
        return processRequest.getData();
    }

}
