/*
 * Runs post-processing for captured sequences on a background PostProcessThread and relays its
 * progress to the client. In addProcessRequest, a sequence's saving states are opened on its first
 * frame and draft images go to those states. Other frames become PostProcessRequests queued on the
 * thread. The thread calls back here to set up the node controller, run the chain keyed by the
 * sequence's DS mode, and end or complete each sequence. Changes in queued sequence counts go to
 * the status callback. startPostProcessThread must run before any method that reaches
 * mPostProcessThread.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.content.Context;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.PppNodeController;
import com.samsung.android.app.galaxyraw.core2.processor.postProcessState.PostProcessState;
import com.samsung.android.app.galaxyraw.core2.processor.postProcessState.PostProcessStateCallback;
import com.samsung.android.app.galaxyraw.core2.processor.postProcessState.PostProcessStateManager;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.PostSavingStateManagerGroup;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState.SequenceApprovalStateMachineManager;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DirectBufferPool;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

/**
 * The background post-processor: its PostProcessThread takes the post-process requests one sequence at a time and
 * runs them through the PPP node chains. Pause and resume go through the post-process state manager; sequences that
 * wait for the user's approval go through their approval state machines first.
 */
public class PostProcessor extends ProcessorBase implements PostProcessorThreadCallback, PostProcessStateCallback {
    private static final CLog.Tag TAG = new CLog.Tag("PostProcessor");
    private final Context mContext;
    private final PostProcessStateManager mPostProcessStateManager = new PostProcessStateManager(this);
    private final PostSavingStateManagerGroup mPostSavingStateManagerGroup;
    private final SequenceApprovalStateMachineManager mSequenceApprovalStateMachineManager;
    private final DirectBufferPool mMemoryBufferPool;
    private final DirectBufferPool mFileBufferPool;
    /**
     * Null until startPostProcessThread; setProcessorCallback, enablePendingRequest, the count
     * getters, getPostProcessThreadTid and setOverHeatHint all use it without a check, so call
     * them only after the thread is started.
     */
    private PostProcessThread mPostProcessThread;
    private ProcessCallback mProcessorCallback;
    private ProcessorStatusCallback mProcessorStatusCallback;

    public PostProcessor(Context context) {
        super(new PppNodeController(context));
        mContext = context;
        mPostSavingStateManagerGroup = new PostSavingStateManagerGroup(context);
        mMemoryBufferPool = new DirectBufferPool(context, 1);
        mFileBufferPool = new DirectBufferPool(context, 1);
        // The approval machines get this processor's two enqueue methods, so requests they hand
        // back take the same path as new ones.
        mSequenceApprovalStateMachineManager = new SequenceApprovalStateMachineManager(this::addPostProcessRequest, this::addProcessRequest);
    }

    public void startPostProcessThread() {
        mPostProcessThread = new PostProcessThread(mContext, mPostProcessStateManager, mPostSavingStateManagerGroup, this);
        mPostProcessThread.start();
    }

    public void setProcessorCallback(ProcessCallback callback) {
        mProcessorCallback = callback;
        mPostProcessThread.setProcessorCallback(callback);
    }

    public void setProcessorStatusCallback(ProcessorStatusCallback callback) {
        mProcessorStatusCallback = callback;
    }

    /* Keeps this processor for a new client when its thread has not exited yet. */
    public boolean tryRecycle(boolean isBackground) {
        PLog.i(TAG, "tryRecycle - isBackground " + isBackground);
        // Short-circuit order matters: cancelExit is tried only when an exit was requested. A live
        // thread with no pending exit is reused as it is, and one whose exit can no longer be
        // cancelled makes this return false. isBackground is only logged.
        return mPostProcessThread != null && mPostProcessThread.isAlive() && (!mPostProcessStateManager.isExitRequested() || mPostProcessStateManager.cancelExit());
    }

    /* The thread ends once the requests it holds are processed. */
    public void tryDeinitialize() {
        if (mPostProcessThread != null) {
            mPostProcessThread.requestExit();
        }
        // tryRecycle can still undo the thread's exit request while cancelExit succeeds.
        mSequenceApprovalStateMachineManager.requestExit();
    }

    public void pause() {
        mPostProcessStateManager.pause();
    }

    public void resume() {
        mPostProcessStateManager.resume(0);
    }

    /**
     * The returned future lets the caller track or cancel a delayed resume; resume() uses a delay
     * of 0.
     */
    public ScheduledFuture<?> resumeAfter(long delayMillis) {
        return mPostProcessStateManager.resume(delayMillis);
    }

    public void approveSequence(int ppSequenceId) {
        mSequenceApprovalStateMachineManager.approve(ppSequenceId);
    }

    public void createSequenceApprovalStateMachine(int ppSequenceId) {
        mSequenceApprovalStateMachineManager.createSequenceApprovalStateMachine(ppSequenceId);
    }

    public void discardSequence(int ppSequenceId) {
        mSequenceApprovalStateMachineManager.discard(ppSequenceId);
    }

    public void enablePendingRequest(boolean enable) {
        mPostProcessThread.enablePendingRequest(enable);
    }

    public int getActivatedSequenceStackedCount() {
        return mPostProcessThread.getActivatedSequenceStackedCount();
    }

    public int getPendingSequenceStackedCount() {
        return mPostProcessThread.getPendingSequenceStackedCount();
    }

    public int getCurrentState() {
        // Returns the ordinal of the state name, so the number follows the enum's declaration
        // order.
        return mPostProcessStateManager.getCurrentStateName().ordinal();
    }

    public int getPostProcessThreadTid() {
        return mPostProcessThread.getThreadId();
    }

    public void setOverHeatHint(int overHeatHint) {
        mPostProcessThread.setOverHeatHint(overHeatHint);
    }

    /*
     * Queues a captured frame; the frame's image is copied, so the caller may release it. A sequence's first frame
     * opens its saving states; its draft picture is saved at once and told to the callback.
     */
    public void addProcessRequest(ProcessRequest<ImageBuffer> request) {
        int ppSequenceId = request.getPpSequenceId();
        // A null current state marks the first request seen for this sequence, so its saving
        // states are created once, with the bundle's result file and the draft-recovery chain
        // accessor.
        if (mPostSavingStateManagerGroup.getCurrentPostSavingStateName(ppSequenceId) == null) {
            mPostSavingStateManagerGroup.createPostSavingState(ppSequenceId, request.getExtraBundle().get(ExtraBundle.RESULT_FILE),
                    mNodeControllerStateManager.getDraftRecoveryNodeChainAccessor());
        }
        // Draft images go only to the saving states and never enter the post-process queue;
        // mProcessorCallback is read when the saver reports back, not now.
        if (request.getUsage() == ProcessRequest.Usage.DRAFT_IMAGE) {
            mPostSavingStateManagerGroup.runDraft(ppSequenceId, request.getData(), request.getExtraBundle(), sic ->
                    mProcessorCallback.onDraftPictureSaved(ppSequenceId, sic.getSecMpUri(), sic.getRealDraftImageFilePath().toFile()));
            return;
        }
        // The chain key comes from the request's DS mode, and both buffer pools are passed to the
        // conversion.
        addPostProcessRequest(mPostProcessThread.asPostProcessRequest(NodeChainKeyContainer.getNodeChainKey(request.getDsMode()),
                request, mMemoryBufferPool, mFileBufferPool));
    }

    private void addPostProcessRequest(PostProcessRequest request) {
        // Every enqueue, whether from a client or from an approval machine, is followed by a count
        // report.
        mPostProcessThread.addPostProcessRequestAndNotify(request);
        notifySequenceCountChanged();
    }

    private void notifySequenceCountChanged() {
        // Copied to a local so the null check and the call use the same callback even if another
        // thread replaces it meanwhile.
        ProcessorStatusCallback callback = mProcessorStatusCallback;
        if (callback != null) {
            callback.onPostProcessorSequenceCountChanged(getActivatedSequenceStackedCount(), getPendingSequenceStackedCount());
        }
    }

    @Override
    public void onThreadStarted(Map<Path, List<Path>> pendingEntries) {
        PLog.i(TAG, "onThreadStarted - recovery entries " + pendingEntries.size());
    }

    @Override
    public void onRequestStackEmpty() {
        notifySequenceCountChanged();
    }

    @Override
    public void onSequencePrepared(PostProcessRequest request) {
        PLog.i(TAG, "onSequencePrepared - " + request.getPpSequenceId());
        mNodeControllerStateManager.initialize(request);
    }

    @Override
    public ProcessResult<ImageBuffer> onSequenceProcessing(PostProcessRequest currentSequenceRequest) {
        // Uses the same DS-mode to chain-key mapping as addProcessRequest, so a sequence runs on
        // the chain it was queued for.
        return process(NodeChainKeyContainer.getNodeChainKey(currentSequenceRequest.getDsMode()), currentSequenceRequest);
    }

    @Override
    public void onSequenceError(int ppSequenceId, int processCount, int totalCount) {
        // Error, abort and cancel each call endSequence before reporting counts, while a normal
        // end only reports counts.
        endSequence();
        notifySequenceCountChanged();
    }

    @Override
    public void onSequenceAborted(int ppSequenceId, int processCount, int totalCount) {
        endSequence();
        notifySequenceCountChanged();
    }

    @Override
    public void onSequenceCanceled(PostProcessRequest currentSequenceRequest) {
        endSequence();
        notifySequenceCountChanged();
    }

    @Override
    public void onSequenceEnded(int ppSequenceId, int processCount, int totalCount) {
        notifySequenceCountChanged();
    }

    @Override
    public void onSequenceCompleted(File rawFile, CamCapability rawCapability, ProcessResult<ImageBuffer> processResult, int ppSequenceId) {
        // The saving states finish the sequence named in the result before the client hears of it;
        // a null client callback skips only that notification.
        mPostSavingStateManagerGroup.runComplete(processResult.ppSequenceId(), processResult.data(), processResult.extraBundle(), null);
        ProcessCallback callback = mProcessorCallback;
        if (callback != null) {
            callback.onProcessCompleted(processResult, rawFile);
        }
    }

    @Override
    public void onThreadEnded() {
        // The node chain is released before the status callback learns that the processor has
        // ended.
        releaseNodeChain();
        ProcessorStatusCallback callback = mProcessorStatusCallback;
        if (callback != null) {
            callback.onPostProcessorEnded();
        }
    }

    @Override
    public void onAborted(PostProcessState.PostProcessStateName stateName) {
        PLog.i(TAG, "onAborted - " + stateName);
    }

    @Override
    public void onPaused(PostProcessState.PostProcessStateName stateName) {
        PLog.i(TAG, "onPaused - " + stateName);
    }

    @Override
    public void onResumed(PostProcessState.PostProcessStateName stateName) {
        PLog.i(TAG, "onResumed - " + stateName);
    }
}
