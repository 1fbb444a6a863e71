/*
 * Runs camera picture processing through two processors: an immediate processor for in-capture
 * requests and a long-lived post processor with its own thread. The single shared instance routes
 * each request by process type. Immediate requests pause post processing on their first step and
 * schedule it to resume after their last step, so the two processors do not run at the same time.
 * The immediate processor is guarded by a lock and condition, so `initialize` waits for
 * `deinitialize` to release the previous one. The post processor is guarded by a monitor, and its
 * events are forwarded to whichever callbacks are set at the time.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.exception.AbortProcessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.gppm.GppmStateManager;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PictureProcessorManager implements ProcessorManagerInterface {
    private static final CLog.Tag TAG = new CLog.Tag(PictureProcessorManager.class.getSimpleName());
    /**
     * Signalled by `deinitialize` after the immediate processor is released, and awaited by
     * `initialize`. Await and signal must be called while holding `mImmediateProcessorLock`.
     */
    private final Condition mImmediateProcessorReleaseCond;
    /**
     * Guards `mImmediateProcessor` during initialize, deinitialize and immediate processing, so a
     * request never runs against a processor that is being released.
     */
    private final ReentrantLock mImmediateProcessorLock;
    /**
     * Assigned without a lock and read into a local before each use, so a concurrent change to
     * null cannot fail between the null check and the call.
     */
    private ProcessorManagerInterface.ImmediateProcessCallback mImmediateProcessCallback;
    private ImmediateProcessor mImmediateProcessor;
    /**
     * Read and written only under `mPostProcessorLock`. `onPostProcessorEnded` checks it to learn
     * whether a new initialization happened while the thread was ending.
     */
    private boolean mIsPPPInitialized;
    private ProcessorManagerInterface.PPPStatusCallback mPPPStatusCallback;
    private ProcessorManagerInterface.PostProcessCallback mPostProcessCallback;
    private PostProcessor mPostProcessor;
    /**
     * Pending delayed resume scheduled by `resumePostProcess`. Both pause paths cancel or wait for
     * it first, so an earlier resume cannot restart the post processor after a new pause.
     */
    private ScheduledFuture<?> mPostProcessorResumeFuture;
    private final Object mPostProcessorResumeFutureLock = new Object();
    private final Object mPostProcessorLock = new Object();
    /**
     * Given to every post processor that `initializePPP` creates. It forwards each event to the
     * post-process callback that is current when the event fires, so replacing that callback takes
     * effect without re-registering on the processor. A null callback only logs the event and
     * drops it.
     */
    private final ProcessCallback mPostProcessorCallback = new ProcessCallback() {
        @Override
        public void onRequestCollectionCompleted(int sequenceId) {
            ProcessorManagerInterface.PostProcessCallback callback = PictureProcessorManager.getPostProcessCallback(PictureProcessorManager.this);
            if (callback != null) {
                callback.onRequestCollectionCompleted(sequenceId);
            } else {
                CLog.j(PictureProcessorManager.getTag(), "can't invoke onRequestCollectionCompleted : postProcessCallback is null");
            }
        }

        @Override
        public void onRequestCollectionCompletedInSequenceApprovalState(int sequenceId) {
            ProcessorManagerInterface.PostProcessCallback callback = PictureProcessorManager.getPostProcessCallback(PictureProcessorManager.this);
            if (callback != null) {
                callback.onRequestCollectionCompletedInSequenceApprovalState(sequenceId);
            } else {
                CLog.j(PictureProcessorManager.getTag(), "can't invoke onRequestCollectionCompletedInSequenceApprovalState : postProcessCallback is null");
            }
        }

        @Override
        public void onRequestCollectionCompleted(final int ppSequenceId, final Uri uri) {
            ProcessorManagerInterface.PostProcessCallback callback = PictureProcessorManager.getPostProcessCallback(PictureProcessorManager.this);
            if (callback != null) {
                callback.onRequestCollectionCompleted(ppSequenceId, uri);
            } else {
                CLog.j(PictureProcessorManager.getTag(), "can't invoke onRequestCollectionCompleted : postProcessCallback is null");
            }
        }

        @Override
        public void onRequestCollectionCompletedInSequenceApprovalState(final int ppSequenceId, final Uri uri) {
            ProcessorManagerInterface.PostProcessCallback callback = PictureProcessorManager.getPostProcessCallback(PictureProcessorManager.this);
            if (callback != null) {
                callback.onRequestCollectionCompletedInSequenceApprovalState(ppSequenceId, uri);
            } else {
                CLog.j(PictureProcessorManager.getTag(), "can't invoke onRequestCollectionCompletedInSequenceApprovalState : postProcessCallback is null");
            }
        }

        @Override
        public void onDraftPictureSaved(final int ppSequenceId, final Uri linkedUri, final File pictureFile) {
            ProcessorManagerInterface.PostProcessCallback callback = PictureProcessorManager.getPostProcessCallback(PictureProcessorManager.this);
            if (callback != null) {
                callback.onDraftPictureSaved(ppSequenceId, linkedUri, pictureFile);
            } else {
                CLog.j(PictureProcessorManager.getTag(), "can't invoke onDraftPictureSaved : postProcessCallback is null");
            }
        }

        @Override
        public void onProcessCompleted(final ProcessResult<ImageBuffer> result, File file) {
            ProcessorManagerInterface.PostProcessCallback callback = PictureProcessorManager.getPostProcessCallback(PictureProcessorManager.this);
            if (callback != null) {
                callback.onProcessCompleted(result, file);
            } else {
                CLog.j(PictureProcessorManager.getTag(), "can't invoke onProcessCompleted : postProcessCallback is null");
            }
        }

        @Override
        public void onProcessError(final int ppSequenceId) {
            ProcessorManagerInterface.PostProcessCallback callback = PictureProcessorManager.getPostProcessCallback(PictureProcessorManager.this);
            if (callback != null) {
                callback.onProcessError(ppSequenceId);
            } else {
                CLog.j(PictureProcessorManager.getTag(), "can't invoke onProcessError : postProcessCallback is null");
            }
        }

        @Override
        public void onProcessProgress(ProcessResult<ImageBuffer> result, int percent) {
            ProcessorManagerInterface.PostProcessCallback callback = PictureProcessorManager.getPostProcessCallback(PictureProcessorManager.this);
            if (callback != null) {
                callback.onProcessProgress(result, percent);
            } else {
                CLog.j(PictureProcessorManager.getTag(), "can't invoke onProcessProgress : postProcessCallback is null");
            }
        }

        @Override
        public void onRequestCollectionStopped(int sequenceId) {
            ProcessorManagerInterface.PostProcessCallback callback = PictureProcessorManager.getPostProcessCallback(PictureProcessorManager.this);
            if (callback != null) {
                callback.onRequestCollectionStopped(sequenceId);
            } else {
                CLog.j(PictureProcessorManager.getTag(), "can't invoke onRequestCollectionStopped : postProcessCallback is null");
            }
        }

        @Override
        public void onRequestCollectionStoppedInSequenceApprovalState(int sequenceId) {
            ProcessorManagerInterface.PostProcessCallback callback = PictureProcessorManager.getPostProcessCallback(PictureProcessorManager.this);
            if (callback != null) {
                callback.onRequestCollectionStoppedInSequenceApprovalState(sequenceId);
            } else {
                CLog.j(PictureProcessorManager.getTag(), "can't invoke onRequestCollectionStoppedInSequenceApprovalState : postProcessCallback is null");
            }
        }
    };
    /**
     * Status listener given to each new post processor. It clears client callbacks when the
     * processor ends and relays sequence-count changes.
     */
    private final ProcessorStatusCallback mProcessorStatusCallback = new ProcessorStatusCallback() {
        @Override
        public void onPostProcessorEnded() {
            CLog.e(PictureProcessorManager.getTag(), "onPostProcessorEnded : E");
            // If `initializePPP` ran while the old thread was ending, the callbacks now belong to
            // the new session and must not be cleared.
            if (PictureProcessorManager.this.isPPPInitialized()) {
                PLog.w(PictureProcessorManager.getTag(), "onPostProcessorEnded skip X : ppp is initialized during endThread sequence");
                return;
            }
            // Both are cleared once the processor ends, so later events are logged and dropped
            // rather than delivered to a stale client.
            PictureProcessorManager.this.setPostProcessCallback(null);
            PictureProcessorManager.this.setPPPStatusCallback(null);
            CLog.e(PictureProcessorManager.getTag(), "onPostProcessorEnded : X");
        }

        @Override
        public void onPostProcessorSequenceCountChanged(int activatedSequenceCount, int pendingSequenceCount) {
            // A null status callback logs the two counts instead of forwarding them.
            ProcessorManagerInterface.PPPStatusCallback callback = PictureProcessorManager.getPPPStatusCallback(PictureProcessorManager.this);
            if (callback != null) {
                callback.onPostProcessorSequenceCountChanged(activatedSequenceCount, pendingSequenceCount);
            } else {
                CLog.k(PictureProcessorManager.getTag(), "can't invoke onPostProcessorSequenceCountChanged : activatedSequenceCount(%d), pendingSequenceCount(%d)", activatedSequenceCount, pendingSequenceCount);
            }
        }
    };

    /**
     * Holder idiom: the JVM creates `INSTANCE` once, on the first call to `getInstance`, and class
     * initialization makes that creation thread-safe.
     */
    public static class LazyHolder {
        private static final PictureProcessorManager INSTANCE = new PictureProcessorManager();

        private LazyHolder() {
        }

        public static PictureProcessorManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The condition is created from the same lock, so `initialize` and `deinitialize` coordinate
     * through one lock.
     */
    private PictureProcessorManager() {
        mImmediateProcessorLock = new ReentrantLock();
        mImmediateProcessorReleaseCond = mImmediateProcessorLock.newCondition();
        CLog.e(TAG, "PictureProcessorManager");
    }

    /**
     * Compares `packageName` exactly with the context's own package name. A null `packageName`
     * throws NullPointerException, because `equals` is called on it.
     */
    public static boolean isPackageNameMatch(final Context context, String packageName) {
        return matchesSamsungCameraPackage(context, packageName);
    }

    /**
     * Static accessors that let the anonymous callbacks read the current callback fields of a
     * given instance.
     */
    public static ProcessorManagerInterface.PPPStatusCallback getPPPStatusCallback(PictureProcessorManager instance) {
        return instance.mPPPStatusCallback;
    }

    public static ProcessorManagerInterface.PostProcessCallback getPostProcessCallback(PictureProcessorManager instance) {
        return instance.mPostProcessCallback;
    }

    public static CLog.Tag getTag() {
        return TAG;
    }

    public static ProcessorManagerInterface getInstance() {
        return LazyHolder.getInstance();
    }

    /**
     * True when the context's package equals either of two fixed package names. Only then are the
     * `GppmStateManager` force start and stop notifications sent.
     */
    private boolean isSamsungCamera(final Context context) {
        return Arrays.stream(new String[]{"com.sec.android.app.camera", "com.samsung.android.app.galaxyraw"}).anyMatch(packageName -> matchesSamsungCameraPackage(context, packageName));
    }

    private static boolean matchesSamsungCameraPackage(final Context context, final String packageName) {
        return packageName.equals(context.getPackageName());
    }

    /**
     * Called on the first step of an immediate request. It stops any pending delayed resume,
     * pauses the post processor, and then sends the force-start notification if the package
     * matches.
     */
    private void pausePostProcess(ProcessRequest<ImageBuffer> request, final Context context) {
        synchronized (mPostProcessorResumeFutureLock) {
            final ScheduledFuture<?> postProcessorResumeFuture = mPostProcessorResumeFuture;
            // A finished or absent future needs no action. Only a still-pending resume could undo
            // the pause below.
            if (postProcessorResumeFuture != null && !postProcessorResumeFuture.isDone()) {
                // `cancel(false)` does not interrupt a task that is already running. If cancelling
                // fails, the resume may be running, so the code waits for it to finish before
                // pausing.
                if (!mPostProcessorResumeFuture.cancel(false)) {
                    try {
                        mPostProcessorResumeFuture.get();
                    } catch (final InterruptedException | ExecutionException e) {
                        // A failed wait reports an error for this request to the immediate
                        // callback, but execution still continues to the pause below.
                        ProcessorManagerInterface.ImmediateProcessCallback callback = mImmediateProcessCallback;
                        if (callback != null) {
                            callback.onProcessError(request.getPpSequenceId());
                        } else {
                            CLog.j(PictureProcessorManager.TAG, "can't invoke onProcessError : immediateProcessCallback is null");
                        }
                        CLog.c(PictureProcessorManager.TAG, "process is failed - postProcessorResumeFuture can't be canceled : " + e);
                    }
                }
            }
        }
        // The processor is paused only after the resume future is dealt with, so the pause is the
        // last action and is not undone by that future.
        synchronized (mPostProcessorLock) {
            PostProcessor postProcessor = mPostProcessor;
            if (postProcessor != null) {
                postProcessor.pause();
            }
        }
        if (isSamsungCamera(context)) {
            GppmStateManager.notifyForceStart(context);
        }
    }

    /**
     * Runs one step of an immediate request while holding the immediate lock. It reports progress
     * for each step and completion only for a non-partial result. A known failure resets that
     * sequence and reports an error, and the lock is released in every case.
     */
    private void processImmediateProcessor(ProcessRequest<ImageBuffer> request) {
        mImmediateProcessorLock.lock();
        try {
            // When `initialize` has not run, or `deinitialize` has already run, the request is
            // dropped with no callback at all.
            if (mImmediateProcessor == null) {
                return;
            }
            try {
                // A step that the processor rejects by its current count is logged and skipped. No
                // error callback is sent in that case.
                if(!mImmediateProcessor.isInvalidSequence(request.getCurrentProcessCount())) {
                    final ProcessResult<ImageBuffer> result = mImmediateProcessor.process(request);
                    ProcessorManagerInterface.ImmediateProcessCallback callback = mImmediateProcessCallback;
                    if (callback != null) {
                        // Percent is rounded from `current/total`. For example, step 2 of 3 gives
                        // 2 * 100 / 3 = 66.67, which rounds to 67.
                        callback.onProcessProgress(result, Math.round(result.currentProcessCount() * 100.0f / result.totalProcessCount()));
                        // Progress is sent for every step, but completion is sent only once the
                        // processor returns a non-partial result.
                        if (!result.isPartialResult()) {
                            callback.onProcessCompleted(result);
                        }
                    } else {
                        CLog.j(PictureProcessorManager.TAG, "can't invoke onProcessProgress or onProcessCompleted : immediateProcessCallback is null");
                    }
                } else {
                    CLog.j(PictureProcessorManager.TAG, "process is failed - invalid ppSequence id : " + request.getPpSequenceId());
                }
            } catch (IllegalArgumentException | InvalidOperationException | AbortProcessException e) {
                // The failing sequence is reset before the error is reported, so the processor is
                // ready for later requests.
                mImmediateProcessor.resetErrorSequence(request);
                ProcessorManagerInterface.ImmediateProcessCallback callback = mImmediateProcessCallback;
                if (callback != null) {
                    callback.onProcessError(request.getPpSequenceId());
                } else {
                    CLog.j(PictureProcessorManager.TAG, "can't invoke onProcessError : immediateProcessCallback is null");
                }
                CLog.c(PictureProcessorManager.TAG, "process is failed - process for ImmediateProcessor is failed : " + e);
            }
        } finally {
            mImmediateProcessorLock.unlock();
        }
    }

    /**
     * Called after the last step of an immediate request. It sends the force-stop notification
     * first, then asks the post processor to resume after a delay of 1500. The returned future is
     * stored so that a new immediate request can cancel it.
     */
    private void resumePostProcess(Context context) {
        ScheduledFuture<?> future = null;
        if (isSamsungCamera(context)) {
            GppmStateManager.notifyForceStop(context);
        }
        synchronized (mPostProcessorLock) {
            if (mPostProcessor != null) {
                future = mPostProcessor.resumeAfter(1500);
            }
        }
        synchronized (mPostProcessorResumeFutureLock) {
            // Stores null when no post processor exists, so the next pause finds nothing to
            // cancel.
            mPostProcessorResumeFuture = future;
        }
    }

    @Override
    public void abortProcess(ProcessRequest<ImageBuffer> request) {
        CLog.f(TAG, "abortProcess - %s", request);
        // Like the other delegating methods, it reads the field once into a local, so the null
        // check and the call use the same object. When no processor exists, the call does nothing.
        ImmediateProcessor immediateProcessor = mImmediateProcessor;
        if (immediateProcessor != null) {
            immediateProcessor.abortProcess(request);
        }
    }

    @Override
    public void approvePppSequence(int id) {
        PostProcessor postProcessor = mPostProcessor;
        if (postProcessor != null) {
            postProcessor.approveSequence(id);
        }
    }

    @Override
    public void createPppSequenceApprovalStateMachine(int id) {
        PostProcessor postProcessor = mPostProcessor;
        if (postProcessor != null) {
            postProcessor.createSequenceApprovalStateMachine(id);
        }
    }

    /**
     * Releases the immediate processor's node chain and signals any `initialize` waiting for the
     * release. The signal is sent even when nothing was held.
     */
    @Override
    public void deinitialize() {
        mImmediateProcessorLock.lock();
        try {
            CLog.e(TAG, "deinitialize E");
            if (mImmediateProcessor != null) {
                mImmediateProcessor.releaseNodeChain();
                mImmediateProcessor = null;
            }
            mImmediateProcessorReleaseCond.signal();
            CLog.e(TAG, "deinitialize X");
        } finally {
            mImmediateProcessorLock.unlock();
        }
    }

    @Override
    public void deinitializePPP() {
        synchronized (mPostProcessorLock) {
            CLog.e(TAG, "deinitializePPP");
            mIsPPPInitialized = false;
            if (mPostProcessor != null) {
                mPostProcessor.tryDeinitialize();
            }
        }
    }

    @Override
    public void discardPppSequence(int id) {
        PostProcessor postProcessor = mPostProcessor;
        if (postProcessor != null) {
            postProcessor.discardSequence(id);
        }
    }

    @Override
    public void enablePendingRequest(boolean enable) {
        PostProcessor postProcessor = mPostProcessor;
        if (postProcessor != null) {
            postProcessor.enablePendingRequest(enable);
        }
    }

    @Override
    public void finalize() {
    }

    @Override
    public int getActivatedSequenceStackedCount() {
        // The count and thread-id getters return 0, and `getCurrentPostProcessState` returns -1,
        // while no post processor exists.
        PostProcessor postProcessor = mPostProcessor;
        if (postProcessor != null) {
            return postProcessor.getActivatedSequenceStackedCount();
        }
        return 0;
    }

    @Override
    public int getCurrentPostProcessState() {
        PostProcessor postProcessor = mPostProcessor;
        if (postProcessor != null) {
            return postProcessor.getCurrentState();
        }
        return -1;
    }

    @Override
    public int getPendingSequenceStackedCount() {
        PostProcessor postProcessor = mPostProcessor;
        if (postProcessor != null) {
            return postProcessor.getPendingSequenceStackedCount();
        }
        return 0;
    }

    @Override
    public int getPostProcessThreadId() {
        PostProcessor postProcessor = mPostProcessor;
        if (postProcessor != null) {
            return postProcessor.getPostProcessThreadTid();
        }
        return 0;
    }

    /**
     * Creates a new immediate processor. If one is still held, it first waits for `deinitialize`
     * to release it.
     */
    @Override
    public void initialize(CamCapability capability, Context context) {
        long timeout = 7;
        mImmediateProcessorLock.lock();
        try {
            // The `while` loop re-checks the field after each wakeup, which covers spurious
            // wakeups and signals that came before the field was cleared.
            while (mImmediateProcessor != null) {
                // `await` returns false when 7 seconds pass without a signal, and the wait then
                // fails with InvalidOperationException.
                if (!mImmediateProcessorReleaseCond.await(timeout, TimeUnit.SECONDS)) {
                    throw new InvalidOperationException(String.format(Locale.UK, "Releasing immediateProcessor can't be done by %d sec", Long.valueOf(timeout)));
                }
            }
            CLog.e(TAG, "initialize E");
            mImmediateProcessor = new ImmediateProcessor(context);
            Log.i(TAG.name, "initialize X");
        } catch (InterruptedException e) {
            // An interrupt is turned into InvalidOperationException, and the `finally` block still
            // releases the lock.
            throw new InvalidOperationException("Got unexpected interrupt during wait for releasing immediateProcessor", e);
        } finally {
            mImmediateProcessorLock.unlock();
        }
    }

    /**
     * Sets the initialized flag, then reuses the current post processor when
     * `tryRecycle(isBackground)` accepts it, or else builds a new one. It returns true only when a
     * new processor was created, and false when an existing one was kept.
     */
    @Override
    public boolean initializePPP(Context context, boolean isBackground) {
        synchronized (mPostProcessorLock) {
            CLog.e(TAG, "initializePPP");
            // The flag is set before any other work, so an `onPostProcessorEnded` from an ending
            // thread sees it and keeps the callbacks.
            mIsPPPInitialized = true;
            // An existing processor is kept only if `tryRecycle` returns true. Otherwise the
            // reference is dropped, and a new processor is built below.
            if (!(mPostProcessor == null || mPostProcessor.tryRecycle(isBackground))) {
                mPostProcessor = null;
            }
            if (mPostProcessor == null) {
                mPostProcessor = new PostProcessor(context);
                // The thread is started first, and both callbacks are attached afterwards.
                mPostProcessor.startPostProcessThread();
                mPostProcessor.setProcessorCallback(mPostProcessorCallback);
                mPostProcessor.setProcessorStatusCallback(mProcessorStatusCallback);
                return true;
            }
            CLog.j(PictureProcessorManager.TAG, "initializePPP is skipped : already initialized");
            return false;
        }
    }

    @Override
    public boolean isPPPInitialized() {
        // Reads the flag under the same monitor that writes it.
        boolean z;
        synchronized (mPostProcessorLock) {
            z = mIsPPPInitialized;
        }
        return z;
    }

    /**
     * Public pause. Unlike the internal pause, a failed wait on the pending resume throws
     * InvalidOperationException, and the processor is then not paused.
     */
    @Override
    public void pausePPP() {
        CLog.e(TAG, "pausePPP E");
        PostProcessor postProcessor = mPostProcessor;
        if (postProcessor != null) {
            synchronized (mPostProcessorResumeFutureLock) {
                if (mPostProcessorResumeFuture != null && !mPostProcessorResumeFuture.isDone()) {
                    if (!mPostProcessorResumeFuture.cancel(false)) {
                        try {
                            mPostProcessorResumeFuture.get();
                        } catch (final InterruptedException | ExecutionException e) {
                            throw new InvalidOperationException("process fail - postProcessorResumeFuture can't be canceled", e);
                        }
                    }
                }
            }
            postProcessor.pause();
        } else {
            Log.e(PictureProcessorManager.TAG.name, "pausePPP - PostProcessor is null");
        }
        Log.i(TAG.name, "pausePPP X");
    }

    /**
     * Sends `POST_PROCESS` requests to the post processor's queue, and drops them silently when it
     * is absent. `IMMEDIATE_PROCESS` requests run in steps. Step 1 pauses post processing, and the
     * step where current equals total resumes it. For example, with total 3: step 1 pauses, step 2
     * only processes, step 3 resumes. Any other type throws IllegalArgumentException.
     */
    @Override
    public void process(ProcessRequest<ImageBuffer> request, Context context) {
        CLog.f(TAG, "process - %s", request);
        ProcessRequest.ProcessType processType = request.getProcessType();
        ProcessRequest.Usage usage = request.getUsage();
        int dsMode = request.getDsMode();
        switch (processType) {
            case POST_PROCESS:
                PostProcessor postProcessor = mPostProcessor;
                if (postProcessor != null) {
                    postProcessor.addProcessRequest(request);
                    return;
                }
                return;
            case IMMEDIATE_PROCESS:
                // An `ERROR`-usage request is processed only when its ds mode supports incomplete
                // merge. Otherwise it is ignored, and post processing is neither paused nor
                // resumed.
                if (usage != ProcessRequest.Usage.ERROR || NodeChainKeyContainer.isSupportIncompleteMerge(dsMode)) {
                    if (request.getCurrentProcessCount() == 1) {
                        pausePostProcess(request, context);
                    }
                    processImmediateProcessor(request);
                    // A one-step request (current 1, total 1) both pauses and resumes within the
                    // same call.
                    if (request.getCurrentProcessCount() == request.getTotalProcessCount()) {
                        resumePostProcess(context);
                        return;
                    }
                    return;
                }
                return;
            default:
                throw new IllegalArgumentException("processRequest has unsupported process type(" + request.getProcessType() + ")");
        }
    }

    @Override
    public void resumePPP() {
        CLog.e(TAG, "resumePPP E");
        PostProcessor postProcessor = mPostProcessor;
        if (postProcessor != null) {
            postProcessor.resume();
        } else {
            CLog.c(TAG, "resumePPP - PostProcessor is null");
        }
        CLog.e(TAG, "resumePPP X");
    }

    @Override
    public void setImmediateProcessCallback(ProcessorManagerInterface.ImmediateProcessCallback callback) {
        mImmediateProcessCallback = callback;
    }

    @Override
    public void setOverHeatHint(int hint) {
        PostProcessor postProcessor = mPostProcessor;
        if (postProcessor != null) {
            postProcessor.setOverHeatHint(hint);
        }
    }

    /**
     * Right after being stored, a non-null callback receives the current activated and pending
     * counts, which are 0 and 0 when there is no post processor.
     */
    @Override
    public void setPPPStatusCallback(ProcessorManagerInterface.PPPStatusCallback callback) {
        mPPPStatusCallback = callback;
        if (callback != null) {
            callback.onPostProcessorSequenceCountChanged(getActivatedSequenceStackedCount(), getPendingSequenceStackedCount());
        } else {
            CLog.j(TAG, "setPPPStatusCallback : can't invoke onPostProcessorSequenceCountChanged : ");
        }
    }

    @Override
    public void setPostProcessCallback(ProcessorManagerInterface.PostProcessCallback callback) {
        // Stored without a lock. The forwarding callback reads it again on every event.
        mPostProcessCallback = callback;
    }

    /**
     * When PPP is not initialized, it runs `initializePPP` and then `deinitializePPP` under the
     * post-processor monitor. This creates or recycles a processor and then asks it to
     * deinitialize, leaving the flag false. The nested `synchronized` calls re-enter the same
     * monitor.
     */
    @Override
    public void wakeUpPPP(Context context) {
        synchronized (mPostProcessorLock) {
            if (!isPPPInitialized()) {
                CLog.e(TAG, "wakeupPPP E");
                initializePPP(context, false);
                deinitializePPP();
                CLog.e(TAG, "wakeupPPP X");
            } else {
                CLog.e(TAG, "wakeupPPP skip");
            }
        }
    }
}
