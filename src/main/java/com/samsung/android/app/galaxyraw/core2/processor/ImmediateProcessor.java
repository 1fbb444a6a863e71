/*
 * Runs capture post-processing requests one sequence at a time on top of ProcessorBase, whose node
 * controller is an IppNodeController. A separate SppNodeController shares that same controller to
 * build node chains for single-process requests. process, endSequence and resetErrorSequence are
 * synchronized, so chain setup, execution and teardown do not interleave. abortProcess is not
 * synchronized and records the aborted sequence id, so later requests from that sequence are
 * refused.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.content.Context;

import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.exception.AbortProcessException;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.IppNodeController;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.SppNodeController;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.MemoryUtils;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class ImmediateProcessor extends ProcessorBase {
    /**
     * Starts at -1 and holds only the most recent aborted ppSequenceId. It is atomic because
     * abortProcess writes it without the object lock while process may be reading it.
     */
    private final AtomicInteger mLastAbortedPpSequenceId = new AtomicInteger(-1);
    private final SppNodeController mSppNodeController;

    public ImmediateProcessor(Context context) {
        super(new IppNodeController(context));
        CLog.Tag tag = CLog.DEFAULT_TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("ImmediateProcessor - DeviceMemoryLevel : ");
        sb.append(MemoryUtils.level);
        CLog.info(tag, sb.toString());
        // The cast is valid because the constructor always passes an IppNodeController to the
        // base, so both controllers drive the same node controller.
        this.mSppNodeController = new SppNodeController((IppNodeController) this.mNodeControllerStateManager.getNodeController());
    }

    /**
     * Returns true only when no sequence is current (id -1) and the argument is not 1; for
     * example, -1 with 2 gives true, and -1 with 1 gives false.
     */
    public synchronized boolean isInvalidSequence(int i) {
        return getCurrentPpSequenceId() == -1 && i != 1;
    }

    public synchronized ProcessResult<ImageBuffer> process(ProcessRequest<ImageBuffer> processRequest) {
        // Only the last aborted id is checked. If sequence 5 is aborted and then sequence 6, a
        // late request from 5 is no longer rejected here.
        if (this.mLastAbortedPpSequenceId.get() != processRequest.getPpSequenceId()) {
            NodeChain.Key<ImageBuffer, ImageBuffer> key = NodeChainKeyContainer.getNodeChainKey(processRequest.getDsMode());
            // Node setup happens once per sequence, on the request whose current count is 1, and
            // never for ERROR usage. A single-process request first builds and configures its
            // chain through the Spp controller and then initializes the state manager with null;
            // other types initialize it with the request itself.
            if (processRequest.getUsage() != ProcessRequest.Usage.ERROR && processRequest.getCurrentProcessCount() == 1) {
                if (processRequest.getProcessType() == ProcessRequest.ProcessType.SINGLE_PROCESS) {
                    this.mSppNodeController.createNodeChain(processRequest);
                    this.mSppNodeController.configureNodeChain(processRequest);
                    this.mNodeControllerStateManager.initialize(null);
                } else {
                    this.mNodeControllerStateManager.initialize(processRequest);
                }
            }
            CLog.Tag tag = CLog.DEFAULT_TAG;
            Object[] objArr = new Object[5];
            objArr[0] = Integer.valueOf(processRequest.getPpSequenceId());
            objArr[1] = Integer.valueOf(processRequest.getCurrentProcessCount());
            objArr[2] = Integer.valueOf(processRequest.getTotalProcessCount());
            objArr[3] = DynamicShotMode.getModeName(processRequest.getDsMode());
            objArr[4] = Long.valueOf(System.currentTimeMillis());
            CLog.infoFormat(tag, "Capture - ImmediateProcessor Process(ppSequenceId %d, processCount %d/%d, mode %s) : Start[%d]", objArr);
            // Runs the request through the chain chosen by its dynamic shot mode; start and end
            // are logged with wall-clock milliseconds around it.
            ProcessResult<ImageBuffer> processResult = super.process(key, processRequest);
            CLog.infoFormat(tag, "Capture - ImmediateProcessor Process : End[%d]", Long.valueOf(System.currentTimeMillis()));
            return processResult;
        }
        throw new AbortProcessException(String.format(Locale.UK, "get process request(ppSequenceId %d, processCount %d/%d, mode %s) which belongs to aborted sequence", Integer.valueOf(processRequest.getPpSequenceId()), Integer.valueOf(processRequest.getCurrentProcessCount()), Integer.valueOf(processRequest.getTotalProcessCount()), DynamicShotMode.getModeName(processRequest.getDsMode())));
    }

    @Override
    public synchronized void endSequence() {
        super.endSequence();
        this.mNodeControllerStateManager.deinitialize(false);
    }

    /**
     * Deinitializes the chain for the request's mode before ending the sequence, so the next first
     * request builds fresh state.
     */
    public synchronized void resetErrorSequence(ProcessRequest<ImageBuffer> processRequest) {
        CLog.info(CLog.DEFAULT_TAG, "resetErrorSequence - mode, : " + processRequest.getDsMode() + ", id :" + processRequest.getPpSequenceId());
        this.mNodeControllerStateManager.deinitialize(NodeChainKeyContainer.getNodeChainKey(processRequest.getDsMode()));
        endSequence();
    }

    /**
     * The abort id is recorded before taking the lock. Once endSequence, which is synchronized,
     * waits for any running process, later requests from this sequence hit the
     * AbortProcessException branch.
     */
    public void abortProcess(ProcessRequest<ImageBuffer> processRequest) {
        this.mLastAbortedPpSequenceId.set(processRequest.getPpSequenceId());
        processRequest.getDsMode();
        endSequence();
    }
}
