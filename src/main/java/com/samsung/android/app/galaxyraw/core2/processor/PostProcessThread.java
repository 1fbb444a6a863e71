/*
 * Runs a dedicated worker thread that takes post-process requests from a locked sequence stack and
 * processes them one sequence at a time, reporting each stage to a thread callback and an optional
 * process callback. Producers call addPostProcessRequestAndNotify, which queues the request under
 * mSequenceStackLock and signals mSequenceStackCondition. run blocks on that condition, starts a
 * sequence on its first request, and feeds each frame to onSequenceProcessing. A sequence stops
 * when a result carries data, when processing fails or aborts, or when no next request arrives.
 * mErrorInSequence records how the current sequence went, and endSequence later switches on it to
 * pick the complete, error, abort or incomplete-merge path. requestExit sets the exit flag and
 * wakes every waiter, so run can leave its loop and run the end-of-thread runnable.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotExtraInfo;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.exception.AbortProcessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.gppm.GppmStateManager;
import com.samsung.android.app.galaxyraw.core2.processor.postProcessState.PostProcessStateManager;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.PostSavingStateManagerGroup;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.sequence.Sequence;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.processor.work.worker.RecoveryDraftImageLegacyWorker;
import com.samsung.android.app.galaxyraw.core2.processor.work.worker.RemoveProcessTempFileWorker;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DebugUtils;
import com.samsung.android.app.galaxyraw.core2.util.DirectBufferPool;
import com.samsung.android.app.galaxyraw.core2.util.DvfsManager;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageFile;
import com.samsung.android.app.galaxyraw.core2.util.LowPowerMode;
import com.samsung.android.app.galaxyraw.core2.util.SemWrapper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

/**
 * Extends Thread, so start() executes run on its own thread, while the public methods are called
 * from other threads; each public method that touches the sequence stack takes mSequenceStackLock
 * first.
 */
@SuppressWarnings("PMD.TooManyMethods")
public class PostProcessThread extends Thread {
    private static final CLog.Tag TAG = new CLog.Tag(PostProcessThread.class.getSimpleName());

    /**
     * Shared by every instance. It is bound in the constructor only for debug builds with logging
     * enabled, unbound in endThread, and used by the static sendLoggingMessage.
     */
    private static final PostProcessorLoggingServiceConnection LOGGING_SERVICE_CONNECTION =
            new PostProcessorLoggingServiceConnection();

    /**
     * Upper bound on how long run waits for a request creation in progress; after 500 ms it logs a
     * warning and continues anyway.
     */
    private static final int CREATE_PPP_REQUEST_LATCH_WAIT_TIMEOUT_MILLIS = 500;

    /**
     * Outcome of the current sequence. startSequence resets it to NONE and the processing loop
     * sets it; endSequence switches on it to choose completeSequence, errorSequence, abortSequence
     * or incompleteSequence.
     */
    public enum ErrorInSequence {
        NONE,
        ERROR,
        ABORT,
        INCOMPLETE_MERGE
    }

    /**
     * Holds queued sequences split into a normal group and a pending group; this class treats a
     * null result from pollProcessRequest as nothing available yet.
     */
    private final ProcessSequenceStack<PostProcessRequest> mSequenceStack =
            new ProcessSequenceStack<>();
    /**
     * Guards mSequenceStack. mSequenceStackCondition is signalled on each add, on each
     * pending-mode change and on exit, so the processing thread re-checks its wait conditions.
     */
    private final ReentrantLock mSequenceStackLock = new ReentrantLock();
    private final Condition mSequenceStackCondition = mSequenceStackLock.newCondition();

    /**
     * Tracks per-sequence notifications: sequenceAdd on first frames, sequenceStart and
     * sequenceEnd once per sequence, and hideNotification when the stack empties or a pending
     * sequence is held back.
     */
    private final PostProcessNotificationManager mPostProcessNotificationManager =
            new PostProcessNotificationManager();
    private final Context mContext;
    /**
     * Acquires hints per sequence in startSequence and is released in endThread.
     */
    private DvfsManager mDvfsManager;
    /**
     * Owns the exit flag that the wait loops check.
     */
    @NonNull
    private final PostProcessStateManager mPostProcessStateManager;
    @NonNull
    private final PostSavingStateManagerGroup mPostSavingStateManagerGroup;
    /**
     * Receives every sequence and thread lifecycle event and does the actual frame processing
     * through onSequenceProcessing.
     */
    @NonNull
    private final PostProcessorThreadCallback mPostProcessorThreadCallback;
    /**
     * Optional listener for progress, completion and errors. Each sender copies it to a local
     * before the null check, so a concurrent setProcessorCallback cannot change which object is
     * called after the check.
     */
    private ProcessCallback mProcessorCallback;

    /**
     * All of this setup runs on the calling thread before start(). It binds the notification
     * service, and binds the logging service when debug logging is enabled, throwing
     * InvalidOperationException if that bind fails. It then snapshots the recovery file paths and
     * runs both worker logics synchronously.
     */
    public PostProcessThread(
            @NonNull Context context,
            @NonNull PostProcessStateManager postProcessStateManager,
            @NonNull PostSavingStateManagerGroup postSavingStateManagerGroup,
            @NonNull PostProcessorThreadCallback postProcessorThreadCallback
    ) {
        mContext = context;
        mDvfsManager = new DvfsManager();
        mPostProcessStateManager = postProcessStateManager;
        mPostSavingStateManagerGroup = postSavingStateManagerGroup;
        mPostProcessorThreadCallback = postProcessorThreadCallback;

        // Set here so finalize always finds a runnable; run calls it once at exit and then swaps
        // in a PostProcessThreadRunnable.
        mEndThreadRunnable = new PostProcessCleanupRunnable(this, 1);
        PLog.i(TAG, "bindService");
        mPostProcessNotificationManager.bindService(context);
        // mEnableCameraLogging is set before the bind, and endThread unbinds only when it is true;
        // a failed bind throws out of the constructor.
        if (DebugUtils.isDebugBuild() && DebugUtils.isPppLoggingEnabled()) {
            mEnableCameraLogging = true;
            Intent intent = new Intent(context, PostProcessorLoggingService.class);
            if (!context.bindService(intent, LOGGING_SERVICE_CONNECTION, Context.BIND_AUTO_CREATE)) {
                throw new InvalidOperationException("PostProcessor can't bind to PostProcessorLoggingService");
            }
        }

        // Must happen before start(), because startThread hands this map to onThreadStarted and
        // then clears it.
        initRecoveryFilePathList();
        runWorkerLogic();

        setName("PostProcessThread");
    }

    /**
     * Static entry points that let code holding a thread reference invoke its private endThread,
     * endSequenceForRequest and log helper.
     */
    public static void endThreadOf(PostProcessThread thread) {
        thread.endThread();
    }

    public static void endSequenceOf(PostProcessThread thread, PostProcessRequest request) {
        thread.endSequenceForRequest(request);
    }

    public static void logEndThreadAlreadyCalled() {
        logEndThreadAlreadyCalledMessage();
    }

    /**
     * Notifies the thread callback first, then asks the stack under the lock to restore the
     * aborted sequence, and finally reports onProcessError for the same id.
     */
    private void abortSequence(int ppSequenceId, int dsMode, int dsExtraInfo) {
        PLog.e(TAG, "abortSequence - abort ppSequence(id %d, dsMode 0x%X)", ppSequenceId, dsMode);
        mPostProcessorThreadCallback.onSequenceAborted(ppSequenceId, dsMode, dsExtraInfo);
        mSequenceStackLock.lock();
        try {
            mSequenceStack.restoreAbortedSequence();
        } finally {
            mSequenceStackLock.unlock();
        }
        sendProcessErrorCallback(ppSequenceId);
    }

    /**
     * Used when the sequence's saved image was deleted before processing started. It drains the
     * sequence's remaining frames from the stack so they are never processed, releases this
     * request's data and extra bundle, and ends the notification. It reports cancellation without
     * sending any process callback.
     */
    private void cancelSequence(PostProcessRequest ppRequest) {
        PLog.i(TAG, "cancelSequence - Image is already deleted. ppSequence(id %d, dsMode %s)",
                ppRequest.getPpSequenceId(),
                DynamicShotMode.getModeName(ppRequest.getDsMode()));
        removeRemainingRequests(ppRequest);
        endRequest(ppRequest);
        ppRequest.getExtraBundle().release();
        mPostProcessNotificationManager.sequenceEnd(ppRequest.getPpSequenceId());

        mPostProcessorThreadCallback.onSequenceCanceled(ppRequest);
    }

    /**
     * Success path: only the thread callback and the notification are told; endSequence releases
     * the stack entry afterwards.
     */
    private void completeSequence(int ppSequenceId, int dsMode, int dsExtraInfo) {
        PLog.i(TAG, "completeSequence - ppSequence(id %d)", ppSequenceId);
        mPostProcessorThreadCallback.onSequenceEnded(ppSequenceId, dsMode, dsExtraInfo);
        mPostProcessNotificationManager.sequenceEnd(ppSequenceId);
    }

    /**
     * Frees the request's data. run calls this in a finally after each processing step, which is
     * why getValidProcessResult copies a shared buffer first.
     */
    private void endRequest(PostProcessRequest request) {
        request.releaseData();
    }

    /**
     * Dispatches on mErrorInSequence to one of four outcome handlers. It then releases the current
     * sequence under the lock; when nothing remains, it hides the notification and fires
     * onRequestStackEmpty.
     */
    private void endSequence(int ppSequenceId, int dsMode, int dsExtraInfo) {
        PLog.i(TAG, "PostProcessThread - end sequence(id %d, dsMode 0x%X, dsExtraInfo 0x%X, errorInSequence %s)",
                ppSequenceId, dsMode, dsExtraInfo, mErrorInSequence);

        switch (mErrorInSequence) {
            case NONE:
                completeSequence(ppSequenceId, dsMode, dsExtraInfo);
                break;
            case ERROR:
                errorSequence(ppSequenceId, dsMode, dsExtraInfo);
                break;
            case ABORT:
                abortSequence(ppSequenceId, dsMode, dsExtraInfo);
                break;
            case INCOMPLETE_MERGE:
                incompleteSequence(ppSequenceId, dsMode, dsExtraInfo);
                break;
            default:
                break;
        }

        // The release comes after the outcome handlers, because those handlers first force the
        // sequence complete or restore it on the stack.
        mSequenceStackLock.lock();
        try {
            mSequenceStack.releaseCurrentSequence();

            if (mSequenceStack.isEmpty()) {
                mPostProcessNotificationManager.hideNotification();
                mPostProcessorThreadCallback.onRequestStackEmpty();
            }
        } finally {
            mSequenceStackLock.unlock();
        }
    }

    /**
     * Tears down what the constructor and initThread set up, in this order: the callback, the
     * thread id reset, removal of the marker file, the service unbinds and the mDvfsManager
     * release. A failed file delete is only logged, so the unbinds and release still happen.
     */
    @SuppressWarnings("PMD.InsufficientStringBufferDeclaration")
    private void endThread() {
        PLog.i(TAG, "PostProcessThread - endThread (thread id(%d), filePath(%s))", mThreadId, mThreadIdFilePath);

        mPostProcessorThreadCallback.onThreadEnded();

        mThreadId = 0;
        try {
            FileUtils.deleteFiles(mThreadIdFilePath);
        } catch (Exception e) {
            PLog.w(TAG, "PostProcessThread - endThread failed (%s)", e.toString());
        }
        mPostProcessNotificationManager.unBindService(mContext);
        if (mEnableCameraLogging) {
            mContext.unbindService(LOGGING_SERVICE_CONNECTION);
        }

        mDvfsManager.release();
    }

    /**
     * Used both when a sequence's first request is already an error and after processing errors.
     * onSequenceEnded precedes onSequenceError, and the stack is forced to treat the current
     * sequence as complete. onProcessError then reaches the process callback.
     */
    private void errorSequence(int ppSequenceId, int dsMode, int dsExtraInfo) {
        PLog.e(TAG, "errorSequence - ppSequence(id %d, dsMode 0x%X, dsExtraInfo 0x%X )", ppSequenceId, dsMode,
                dsExtraInfo);
        mPostProcessorThreadCallback.onSequenceEnded(ppSequenceId, dsMode, dsExtraInfo);

        mPostProcessorThreadCallback.onSequenceError(ppSequenceId, dsMode, dsExtraInfo);

        mSequenceStackLock.lock();
        try {
            mSequenceStack.setForcedCurrentSequenceComplete();
        } finally {
            mSequenceStackLock.unlock();
        }

        mPostProcessNotificationManager.sequenceEnd(ppSequenceId);
        sendProcessErrorCallback(ppSequenceId);
    }

    /**
     * Non-blocking poll, used after waitRequest has confirmed a request may start; the lock is
     * released before returning.
     */
    @Nullable
    private PostProcessRequest getRequest() {
        mSequenceStackLock.lock();
        try {
            return mSequenceStack.pollProcessRequest();
        } finally {
            mSequenceStackLock.unlock();
        }
    }

    /**
     * If the processor returned the request's own buffer as its result, this wraps a copy instead.
     * run's finally calls endRequest and releases the request data right after this method. The
     * copy keeps the request's key, bundle, id and counts. Any other result, including one with
     * null data, passes through unchanged.
     */
    @SuppressWarnings("PMD.PrematureDeclaration")
    @NonNull
    private ProcessResult<ImageBuffer> getValidProcessResult(
            @NonNull PostProcessRequest ppRequest,
            @NonNull ProcessResult<ImageBuffer> processResult) {
        ImageBuffer resultBuffer = processResult.data();
        if (resultBuffer != null && resultBuffer == ppRequest.getData()) {
            PLog.i(TAG, "request and result's buffer are the same. copy buffer to prevent postProcessRequest's buffer " +
                    "release");
            ImageBuffer copiedBuffer = ImageBuffer.copy2(ppRequest.getData());
            return new ProcessResult<>(
                    ppRequest.getNodeChainKey(),
                    copiedBuffer,
                    ppRequest.getExtraBundle(),
                    ppRequest.getPpSequenceId(),
                    ppRequest.getCurrentProcessCount(),
                    ppRequest.getTotalProcessCount()
            );
        }
        return processResult;
    }

    /**
     * Reached when the final frame was itself an error request, which processInComplete marks as
     * INCOMPLETE_MERGE. The callback sees a normal end, the stack is forced complete, and, unlike
     * errorSequence, no onProcessError is sent.
     */
    private void incompleteSequence(int ppSequenceId, int dsMode, int dsExtraInfo) {
        PLog.i(TAG, "incompleteSequence - ppSequence(id %d)", ppSequenceId);
        mPostProcessorThreadCallback.onSequenceEnded(ppSequenceId, dsMode, dsExtraInfo);
        mSequenceStackLock.lock();
        try {
            mSequenceStack.setForcedCurrentSequenceComplete();
        } finally {
            mSequenceStackLock.unlock();
        }
        mPostProcessNotificationManager.sequenceEnd(ppSequenceId);
    }

    /**
     * Maps each recovery directory to its list of recovery files; this is read once, at
     * construction.
     */
    private void initRecoveryFilePathList() {
        PLog.i(TAG, "initRecoveryFilePathList E");
        for (Path recoveryDirPath : RecoveryProcessManager.getRecoveryDirPathList()) {
            mRecoveryPathMap.put(recoveryDirPath,
                    RecoveryProcessManager.getRecoveryFilePathList(mContext, recoveryDirPath));
        }
        PLog.i(TAG, "initRecoveryFilePathList X");
    }

    /**
     * Runs on the worker thread at the start of run. It clears the post-process directory and
     * creates a marker file named after this thread's tid; for example, tid 4321 gives PPP_4321.
     * If the directory is missing, nothing is created and mThreadId stays 0; any exception is
     * logged and initialization stops there.
     */
    @SuppressWarnings("PMD.InsufficientStringBufferDeclaration")
    private void initThread() {
        try {
            Path postProcessDirectory = FileUtils.postprocessDir;
            if (!Files.exists(postProcessDirectory)) {
                PLog.i(TAG, "PostProcessThread - initThread is skipped : VENDOR_PPP_TID_DIRECTORY does not exist.");
                return;
            }
            FileUtils.deleteDirectory(postProcessDirectory, Boolean.TRUE);

            mThreadId = android.os.Process.myTid();
            // Locale.UK keeps the tid digits ASCII whatever the device locale is.
            mThreadIdFilePath = postProcessDirectory.resolve(
                    String.format(Locale.UK, "PPP_%d", mThreadId));
            FileUtils.prepareFile(new File(String.valueOf(mThreadIdFilePath)), false);
        } catch (Exception e) {
            PLog.w(TAG, "PostProcessThread - initThread failed(%s)", e);
            return;
        }

        PLog.i(TAG, "PostProcessThread - initThread (thread id(%d), filePath(%s), user id(%d))", mThreadId,
                mThreadIdFilePath, SemWrapper.getMyUserId());
    }

    private void endSequenceForRequest(PostProcessRequest request) {
        endSequence(request.getPpSequenceId(), request.getDsMode(), request.getDsExtraInfo());
    }

    private static void logEndThreadAlreadyCalledMessage() {
        PLog.i(TAG, "EndThread has already been called.");
    }

    /**
     * Full dump of both stack groups, which run calls after each frame when mEnablePPPDump is
     * true.
     */
    private void printPostProcessState() {
        CLog.info(TAG, "============================================================ [PPP STATE]" +
                " ============================================================");

        CLog.infoFormat(TAG, "[PPP STATE] Stacked normal sequences: %d", mSequenceStack.getNormalSequenceSize());
        printSequenceInfo(mSequenceStack.getNormalSequenceIterator());

        CLog.infoFormat(TAG, "[PPP STATE] Stacked pending sequences: %d", mSequenceStack.getPendingSequenceSize());
        printSequenceInfo(mSequenceStack.getPendingSequenceIterator());

        CLog.info(TAG, "============================================================ [PPP STATE]" +
                " ============================================================");
    }

    /**
     * Logs one line per non-empty sequence, taking the id, mode, size and shooting mode from its
     * first request, then logs the totals. Example: a sequence with total count 10 and 4 queued
     * requests, 3 MEMORY and 1 FILE, logs remained 4, total 10, memory 3, file 1, and adds 4 and
     * 10 to the running totals.
     */
    private void printSequenceInfo(Iterator<Sequence<PostProcessRequest>> sequenceIterator) {
        int totalRemainedFrameCount = 0;
        int totalFrameCount = 0;

        while (sequenceIterator.hasNext()) {
            Sequence<PostProcessRequest> sequence = sequenceIterator.next();
            int remainedFrameCount = sequence.size();

            // Empty sequences are skipped, so sequence.get(0) below always has an element.
            if (remainedFrameCount <= 0) {
                continue;
            }

            PostProcessRequest ppRequest = sequence.get(0);
            int sequenceId = ppRequest.getPpSequenceId();
            int dsMode = ppRequest.getDsMode();
            int dsExtraInfo = ppRequest.getDsExtraInfo();
            // A missing size or shooting mode is logged as 0 x 0 or 0 instead of stopping the
            // dump.
            Size imgSize = Optional.ofNullable(ppRequest.getImageInfo().size).orElse(new Size(0, 0));

            int shootingMode = Optional.ofNullable(SemCaptureResult.getResultValue(
                    ppRequest.getImageInfo().getCaptureResult(), SemCaptureResult.shootingMode)).orElse(0);

            int processCount = ppRequest.getTotalProcessCount();
            int sequenceMemoryFrameCount = 0;
            int sequenceFileFrameCount = 0;
            for (int j = 0; j < remainedFrameCount; j++) {
                if (sequence.get(j).getSavingType() == PostProcessRequest.SavingType.MEMORY) {
                    sequenceMemoryFrameCount++;
                } else if (sequence.get(j).getSavingType() == PostProcessRequest.SavingType.FILE) {
                    sequenceFileFrameCount++;
                }
            }
            totalFrameCount += processCount;
            totalRemainedFrameCount += remainedFrameCount;
            int width = imgSize.getWidth();
            int height = imgSize.getHeight();

            CLog.infoFormat(
                    TAG,
                    "[PPP STATE] process(sequence id %d) - shootingMode: %d, dsMode: %s, extra info: 0x%X, size: %d X %d,"
                            + " remained frames count: %d, total frames count: %d, memory frames: %d, file frames: %d",
                    sequenceId,
                    shootingMode,
                    DynamicShotMode.getModeName(dsMode),
                    dsExtraInfo,
                    width,
                    height,
                    remainedFrameCount,
                    processCount,
                    sequenceMemoryFrameCount,
                    sequenceFileFrameCount
            );
        }
        CLog.infoFormat(TAG, "[PPP STATE] remained frames count: %d, total frames count: %d", totalRemainedFrameCount,
                totalFrameCount);
    }

    /**
     * Handles the frame whose result carries data. If that frame is itself an error request, the
     * sequence is marked INCOMPLETE_MERGE and a final progress of total*100/total, which rounds to
     * 100, is sent first. CAPTURE_LEFT defaults to 0 when absent.
     */
    private void processInComplete(
            @NonNull PostProcessRequest ppRequest,
            @NonNull ProcessResult<ImageBuffer> processResult) {
        if (ppRequest.isErrorRequest()) {
            mErrorInSequence = ErrorInSequence.INCOMPLETE_MERGE;
            sendProcessProgressCallback(processResult, Math.round(ppRequest.getTotalProcessCount() * 100.0F
                    / ppRequest.getTotalProcessCount()));
        }

        int captureLeft = Optional.ofNullable(ppRequest.getExtraBundle().get(ExtraBundle.CAPTURE_LEFT))
                .orElse(0);
        mPostProcessorThreadCallback.onSequenceCompleted(
                ppRequest.getResultFile(),
                ppRequest.getCamCapability(),
                processResult,
                captureLeft
        );
    }

    /**
     * Marks the sequence ERROR. When the failing frame is the last one (current equals total) of a
     * SUPER_NIGHT mode, the process callback still gets onProcessCompleted with null data. Then
     * the extra bundle is released and the sequence's remaining frames are drained.
     */
    private void processInError(PostProcessRequest ppRequest) {
        mErrorInSequence = ErrorInSequence.ERROR;
        if (ppRequest.getCurrentProcessCount() == ppRequest.getTotalProcessCount()
                && DynamicShotMode.fromCode(ppRequest.getDsMode()).hasAllProperties(DynamicShotMode.Property.SUPER_NIGHT)) {
            ProcessCallback localCallback = mProcessorCallback;
            if (localCallback != null) {
                PLog.w(TAG, "PostProcessThread - onProcessCompleted : exception during super night processing "
                        + "(ppSequence id %d)", ppRequest.getPpSequenceId());
                localCallback.onProcessCompleted(
                        new ProcessResult<>(
                                ppRequest.getNodeChainKey(),
                                null,
                                ppRequest.getExtraBundle(),
                                ppRequest.getPpSequenceId(),
                                ppRequest.getCurrentProcessCount(),
                                ppRequest.getTotalProcessCount()
                        ),
                        ppRequest.getResultFile());
            }
        }
        ppRequest.getExtraBundle().release();
        removeRemainingRequests(ppRequest);
    }

    /**
     * Drains the frames of the current sequence not yet taken, total minus current; for example,
     * total 5 at frame 2 pulls 3 more, blocking in waitAndGetRequest for each. It does nothing
     * when the starting request is an error request. It stops early on a null wait, which means
     * exit was requested, or on a flushed error request. Each flushed request's data is released
     * without processing.
     */
    private void removeRemainingRequests(@NonNull PostProcessRequest ppRequest) {
        if (ppRequest.isErrorRequest()) {
            PLog.e(TAG, "removeRemainingRequests - exception during processing error request(ppSequence id %d)",
                    ppRequest.getPpSequenceId());
            return;
        }

        int leftRequestCount = ppRequest.getTotalProcessCount() - ppRequest.getCurrentProcessCount();
        for (int i = 0; i < leftRequestCount; i++) {
            PLog.e(TAG, "removeRemainingRequests - leftRequestCount = %d/%d", i, leftRequestCount);
            PostProcessRequest flushRequest = waitAndGetRequest();
            if (flushRequest == null) {
                PLog.e(TAG, "removeRemainingRequests - abnormal case : flushRequest is null");
                break;
            }

            endRequest(flushRequest);
            if (flushRequest.isErrorRequest()) {
                PLog.e(TAG, "removeRemainingRequests - detect error request(ppSequence id %d, dsMode %s, reason %s) "
                                + "during internal error",
                        flushRequest.getPpSequenceId(), DynamicShotMode.getModeName(flushRequest.getDsMode()),
                        flushRequest.getErrorReason());
                break;
            }
        }
    }

    /**
     * Runs two worker logics inline on the constructing thread; the second receives the current
     * wall-clock time in milliseconds.
     */
    private void runWorkerLogic() {
        PLog.i(TAG, "runWorkerLogic E");
        new RecoveryDraftImageLegacyWorker.Logic(mContext).doWork();
        new RemoveProcessTempFileWorker.Logic(mContext, System.currentTimeMillis()).doWork();
        PLog.i(TAG, "runWorkerLogic X");
    }

    /**
     * Static, so any code can forward a message through the shared logging connection; this class
     * sends code 12 after each processed frame and code 4 for over-heat hints.
     */
    public static void sendLoggingMessage(final int what, final int arg1, final int arg2,
                                          @Nullable final Object obj) {
        LOGGING_SERVICE_CONNECTION.sendMessage(what, arg1, arg2, obj);
    }

    private void sendProcessErrorCallback(final int ppSequenceId) {
        ProcessCallback localCallback = mProcessorCallback;
        if (localCallback != null) {
            localCallback.onProcessError(ppSequenceId);
        } else {
            PLog.w(TAG, "can't invoke onProcessError, callback is null");
        }
    }

    private void sendProcessProgressCallback(ProcessResult<ImageBuffer> processResult, int percent) {
        ProcessCallback localCallback = mProcessorCallback;
        if (localCallback != null) {
            localCallback.onProcessProgress(processResult, percent);
        } else {
            PLog.w(TAG, "can't invoke onProcessProgress, callback is null");
        }
    }

    /**
     * Prepares per-sequence state in this order: state manager, notification, hints from the
     * request, GPPM STARTED, then onSequencePrepared. mErrorInSequence is reset last, so each
     * sequence starts as NONE.
     */
    private void startSequence(PostProcessRequest ppRequest) {
        mPostProcessStateManager.processSequence();
        mPostProcessNotificationManager.sequenceStart(ppRequest.getPpSequenceId());
        mDvfsManager.acquireHints(mContext, ppRequest);
        GppmStateManager.updateStateTo(mContext, GppmStateManager.GppmState.STARTED);

        PLog.i(
                TAG,
                "PostProcessThread - start sequence(id %d, dsMode %s, dsExtraInfo %s)",
                ppRequest.getPpSequenceId(),
                DynamicShotMode.getModeName(ppRequest.getDsMode()),
                DynamicShotExtraInfo.fromFlags(ppRequest.getDsExtraInfo()).toString()
        );

        mPostProcessorThreadCallback.onSequencePrepared(ppRequest);
        mErrorInSequence = ErrorInSequence.NONE;
    }

    /**
     * Hands the recovery map to onThreadStarted as an unmodifiable view and then clears it. The
     * view reflects the backing map, so the callback sees the entries only while it runs and must
     * copy anything it keeps.
     */
    private void startThread() {
        mPostProcessorThreadCallback.onThreadStarted(Collections.unmodifiableMap(mRecoveryPathMap));
        mRecoveryPathMap.clear();
    }

    /**
     * Switches GPPM to READY with a Bundle that is read back for "sec_mp_id". If that id maps to a
     * sequence id of 0 or more, the sequence is remembered as user-viewed and moved to the end of
     * the stack. A missing id or a negative lookup only logs and returns.
     */
    private void updateGppmStateToReady() {
        Bundle bundle = new Bundle();
        GppmStateManager.updateStateTo(mContext, GppmStateManager.GppmState.READY, bundle);
        String secMpId = bundle.getString("sec_mp_id");
        if (secMpId == null) {
            PLog.w(TAG, "updateGppmStateToReady - sec_mp_id is null");
            return;
        }

        int sequenceId = mPostSavingStateManagerGroup.getPpSequenceIdFromSecMpId(secMpId);
        if (sequenceId < 0) {
            PLog.w(TAG, "updateGppmStateToReady - not found sequence id from " + secMpId);
            return;
        }

        PLog.i(TAG, "updateGppmStateToReady - sequenceId : " + sequenceId + ", secMpId : " + secMpId);
        // run reads this set to tag each later frame of the sequence with IS_USER_VIEWED; both the
        // add and the read happen on the processing thread.
        mUserViewedSequenceIdSet.add(sequenceId);
        mSequenceStackLock.lock();
        try {
            mSequenceStack.moveSequenceToLast(sequenceId);
        } finally {
            mSequenceStackLock.unlock();
        }
    }

    /**
     * Only the last frame may carry data: at current 3 of total 3, null data throws, and at
     * current 1 of total 3, non-null data throws. run catches the IllegalArgumentException and
     * routes it to processInError.
     */
    private void verifyProcessResult(@NonNull ProcessResult<ImageBuffer> processResult) {
        int currentProcessCount = processResult.currentProcessCount();
        int totalProcessCount = processResult.totalProcessCount();
        if (currentProcessCount >= totalProcessCount) {
            if (processResult.data() == null) {
                throw new IllegalArgumentException("processResult data must not be null when currentProcessCount is "
                        + "equal with totalProcessCount");
            }
        } else if (processResult.data() != null) {
            // Process results before the last result must not contain data
            throw new IllegalArgumentException(
                    "processResult data must be null when currentProcessCount is less than totalProcessCount");
        }
    }

    /**
     * Blocks until a sequence may start, or returns null when exit is requested. The READY update
     * runs without the stack lock and may reorder the stack, so the request polled afterwards can
     * belong to a different sequence than the one waitRequest inspected.
     */
    @SuppressWarnings("PMD.NPathComplexity")
    @Nullable
    private PostProcessRequest waitAndGetFirstRequest() {
        if (!waitRequest()) {
            return null;
        }

        // Set the GPPM state to ready and move the sequence viewed by the user, if any, to the end of the stack.
        updateGppmStateToReady();

        return getRequest();
    }

    /**
     * Used for the next frame inside a sequence. Unlike waitRequest, it ignores pending mode and
     * returns any pollable request, waiting on the condition until one arrives. It returns null
     * only when the poll is empty and exit has been requested.
     */
    @Nullable
    private PostProcessRequest waitAndGetRequest() {
        mSequenceStackLock.lock();
        try {
            while (true) {
                PostProcessRequest postProcessRequest = mSequenceStack.pollProcessRequest();
                if (postProcessRequest != null) {
                    return postProcessRequest;
                }

                if (mPostProcessStateManager.checkExitRequested()) {
                    break;
                }

                PLog.w(TAG, "PostProcessThread - waitAndGetRequest await");
                mSequenceStackCondition.awaitUninterruptibly();
            }
        } finally {
            mSequenceStackLock.unlock();
        }
        return null;
    }

    /**
     * Waits up to 500 ms for the latch of a request creation in progress in asPostProcessRequest
     * or asPostProcessFileRequest. The field starts as a zero-count latch, so with no creation
     * under way the wait returns at once. Timeouts and interrupts are only logged, and processing
     * continues.
     */
    private void waitForNextRequest() {
        try {
            boolean notTimeout =
                    mCreatePostProcessRequestLatch.await(CREATE_PPP_REQUEST_LATCH_WAIT_TIMEOUT_MILLIS,
                            TimeUnit.MILLISECONDS);
            if (!notTimeout) {
                CLog.warnFormat(CLog.PERF_TAG, "PostProcessThread - can't wait for creating Post Process Request is done for %d"
                        + " ms", CREATE_PPP_REQUEST_LATCH_WAIT_TIMEOUT_MILLIS);
            }
        } catch (InterruptedException e) {
            CLog.warn(CLog.PERF_TAG, "Interrupted while waiting Create PostProcessRequest latch.");
        }
    }

    /**
     * Returns false only when the stack is empty and exit has been requested, and true when the
     * head request may start. A head request whose mode and extra info need pending handling is
     * held back while pending requests are enabled and no exit is requested. During that wait the
     * notification is hidden until a new request, enablePendingRequest or requestExit signals.
     */
    private boolean waitRequest() {
        mSequenceStackLock.lock();
        try {
            while (true) {
                if (mSequenceStack.isEmpty()) {
                    if (mPostProcessStateManager.checkExitRequested()) {
                        return false;
                    }

                    PLog.w(TAG, "PostProcessThread - waitAndGetFirstRequest await : stack is empty");
                    mSequenceStackCondition.awaitUninterruptibly();
                } else {
                    PostProcessRequest postProcessRequest = mSequenceStack.peekProcessRequest();
                    int dsMode = postProcessRequest.getDsMode();
                    int dsExtraInfo = postProcessRequest.getDsExtraInfo();
                    if (mSequenceStack.isPendingRequestEnabled()
                            && !mPostProcessStateManager.isExitRequested()
                            && mSequenceStack.peekProcessRequest() != null
                            && DynamicShotUtils.hasPendingRequest(dsMode, dsExtraInfo)) {

                        PLog.w(TAG, "PostProcessThread - waitAndGetFirstRequest await and cancel notification : "
                                + DynamicShotMode.getModeName(dsMode));
                        mPostProcessNotificationManager.hideNotification();
                        mSequenceStackCondition.awaitUninterruptibly();
                    } else {
                        return true;
                    }
                }
            }
        } finally {
            mSequenceStackLock.unlock();
        }
    }

    /**
     * Passes a request from the most recently aborted sequence to the consumer, or does nothing if
     * there is none. The consumer runs while mSequenceStackLock is held, so every other stack
     * access waits until it returns.
     */
    public void abortCurrentSequence(@NonNull Consumer<PostProcessRequest> sequenceConsumer) {
        mSequenceStackLock.lock();
        try {
            @Nullable PostProcessRequest requestInSequence = this.mSequenceStack.getRequestInLastAbortSequence();
            if (requestInSequence != null) {
                PLog.i(TAG, "PostProcessThread - abortCurrentSequence");
                sequenceConsumer.accept(requestInSequence);
            } else {
                PLog.i(TAG, "PostProcessThread - abortCurrentSequence is skipped");
            }
        } finally {
            mSequenceStackLock.unlock();
        }
    }

    /**
     * Adds the request to the sequence stack and wakes up the waiting thread.
     *
     * @param request request to process
     */
    public void addPostProcessRequestAndNotify(PostProcessRequest request) {
        mSequenceStackLock.lock();
        try {
            // The pending flag decides which group of the stack the request joins; waitRequest
            // applies the same check to hold such sequences back.
            boolean isPending = DynamicShotUtils.hasPendingRequest(request.getDsMode(), request.getDsExtraInfo());
            mSequenceStack.addProcessRequest(request, isPending);
            // Only the first frame (count 1) registers the sequence with the notification manager,
            // so later frames of the same sequence do not add it again.
            if (request.getCurrentProcessCount() == 1) {
                mPostProcessNotificationManager.sequenceAdd(request.getPpSequenceId(),
                        DynamicShotUtils.hasPendingRequest(request.getDsMode(), request.getDsExtraInfo()));
            }

            // signal is enough here because every wait on this condition in this class happens on
            // the processing thread.
            mSequenceStackCondition.signal();
        } finally {
            mSequenceStackLock.unlock();
        }
    }

    /**
     * Replaces the latch with a fresh count-1 latch before building the request and counts it down
     * in finally. waitForNextRequest on the processing thread therefore waits for this build to
     * finish, and is released even if the build throws.
     */
    public PostProcessRequest asPostProcessFileRequest(NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey,
                                                       ProcessRequest<ImageFile> request, DirectBufferPool directBufferPool) {
        try {
            mCreatePostProcessRequestLatch = new CountDownLatch(1);
            return PostProcessRequest.asPostProcessFileRequest(nodeChainKey, request, directBufferPool);
        } finally {
            mCreatePostProcessRequestLatch.countDown();
        }
    }

    /**
     * Same latch handshake as asPostProcessFileRequest; this variant also passes the app's files
     * directory to the request builder.
     */
    public PostProcessRequest asPostProcessRequest(
            NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey, ProcessRequest<ImageBuffer> request,
            DirectBufferPool directBufferPool, DirectBufferPool directBufferPool2) {
        try {
            mCreatePostProcessRequestLatch = new CountDownLatch(1);
            return PostProcessRequest.asPostProcessRequest(nodeChainKey, request, directBufferPool, directBufferPool2,
                    mContext.getFilesDir());
        } finally {
            mCreatePostProcessRequestLatch.countDown();
        }
    }

    /**
     * The signal makes a waitRequest that is holding back a pending sequence re-check; once
     * pending mode is disabled, that sequence can start.
     */
    public void enablePendingRequest(boolean isEnabled) {
        PLog.i(TAG, "enablePendingRequest : " + isEnabled);
        mSequenceStackLock.lock();
        try {
            mSequenceStack.enablePendingRequest(isEnabled);

            mSequenceStackCondition.signal();
        } finally {
            mSequenceStackLock.unlock();
        }
    }

    /**
     * Runs whichever end-of-thread runnable is installed: the constructor's one if run never
     * finished, otherwise the replacement set at the end of run.
     */
    @Override
    public void finalize() {
        PLog.i(TAG, "PostProcessThread - finalize");
        mEndThreadRunnable.run();
    }

    public int getActivatedSequenceStackedCount() {
        mSequenceStackLock.lock();
        try {
            return mSequenceStack.getNormalSequenceSize();
        } finally {
            mSequenceStackLock.unlock();
        }
    }

    public int getPendingSequenceStackedCount() {
        mSequenceStackLock.lock();
        try {
            return mSequenceStack.getPendingSequenceSize();
        } finally {
            mSequenceStackLock.unlock();
        }
    }

    /**
     * 0 until initThread records the tid, and 0 again after endThread.
     */
    public int getThreadId() {
        return mThreadId;
    }

    public boolean isEnableCameraLogging() {
        return mEnableCameraLogging;
    }

    public boolean isPendingRequestEnabled() {
        mSequenceStackLock.lock();
        try {
            return mSequenceStack.isPendingRequestEnabled();
        } finally {
            mSequenceStackLock.unlock();
        }
    }

    /**
     * Sets the exit flag before signalAll, so every woken waiter sees it. An empty stack then
     * makes the waits return null. A held-back pending sequence is no longer held and gets
     * processed, and run leaves its loop once nothing remains.
     */
    public void requestExit() {
        PLog.i(TAG, "PostProcessThread - requestExit");
        mPostProcessStateManager.exit();
        mSequenceStackLock.lock();
        try {
            mSequenceStackCondition.signalAll();
        } finally {
            mSequenceStackLock.unlock();
        }
    }

    /**
     * Calls initThread and startThread, then runs one outer iteration per sequence. An iteration
     * rejects a first request that is an error request or whose image was already deleted;
     * otherwise it starts the sequence and loops over its frames. The frame loop ends when a
     * result has data, processing fails or aborts, the next request is null, or an error request
     * arrives for a mode without incomplete-merge support.
     */
    @Override
    @SuppressWarnings("PMD.AvoidReassigningLoopVariables")
    public void run() {
        PostProcessRequest ppRequest;
        ProcessResult<ImageBuffer> processResult;

        initThread();
        startThread();

        while (true) {
            ppRequest = waitAndGetFirstRequest();
            if (ppRequest == null) {
                break;
            }

            // An error request at the start of a sequence is not processed at all: errorSequence
            // reports it, and GPPM returns to STOPPED before the next wait.
            if (ppRequest.isErrorRequest()) {
                PLog.e(TAG, "PostProcessThread - detect error request(ppSequence id %d, dsMode %s, reason %s), when "
                                + "start Sequence", ppRequest.getPpSequenceId(),
                        DynamicShotMode.getModeName(ppRequest.getDsMode()),
                        ppRequest.getErrorReason());
                errorSequence(ppRequest.getPpSequenceId(), ppRequest.getDsMode(), ppRequest.getDsExtraInfo());
                GppmStateManager.updateStateTo(mContext, GppmStateManager.GppmState.STOPPED);
                continue;
            }

            // If the saved item for this sequence no longer exists, the whole sequence is canceled
            // without processing.
            if (PostProcessDBHelper.isDeletedCompletely(mContext,
                    mPostSavingStateManagerGroup.getSecMpUriFromSequenceId(ppRequest.getPpSequenceId()))) {
                cancelSequence(ppRequest);
                GppmStateManager.updateStateTo(mContext, GppmStateManager.GppmState.STOPPED);
                continue;
            }

            startSequence(ppRequest);
            while (true) {
                try {
                    CLog.infoFormat(CLog.PERF_TAG, "Capture - PostProcessor Process(sequenceId %d, processCount %d/%d, mode %s) :"
                                    + " Start[%d]", ppRequest.getPpSequenceId(),
                            ppRequest.getCurrentProcessCount(),
                            ppRequest.getTotalProcessCount(),
                            DynamicShotMode.getModeName(ppRequest.getDsMode()),
                            System.currentTimeMillis());
                    // Lets any request creation in progress finish, waiting at most 500 ms, before
                    // this frame is handed to the processor.
                    waitForNextRequest();

                    if (mUserViewedSequenceIdSet.contains(ppRequest.getPpSequenceId())) {
                        ppRequest.getExtraBundle().put(ExtraBundle.IS_USER_VIEWED, Boolean.TRUE);
                    }

                    // The latest over-heat hint is attached to every frame, so a setOverHeatHint
                    // call in mid-sequence affects only the later frames.
                    ppRequest.getExtraBundle().put(ExtraBundle.OVERHEAT_HINT, mLatestOverHeatHint);
                    processResult = mPostProcessorThreadCallback.onSequenceProcessing(ppRequest);
                    CLog.infoFormat(CLog.PERF_TAG, "Capture - PostProcessor Process : End[%d]", System.currentTimeMillis());

                    // Error requests are not checked against the rule that only the last frame
                    // carries data.
                    if (!ppRequest.isErrorRequest()) {
                        verifyProcessResult(processResult);
                    }

                    processResult = getValidProcessResult(ppRequest, processResult);
                } catch (IllegalArgumentException | InvalidOperationException e) {
                    PLog.e(TAG, "PostProcessThread - error occurred during sequenceId %d, processCount %d/%d, dsMode %s : %s",
                            ppRequest.getPpSequenceId(),
                            ppRequest.getCurrentProcessCount(),
                            ppRequest.getTotalProcessCount(),
                            DynamicShotMode.getModeName(ppRequest.getDsMode()), e);
                    processInError(ppRequest);
                    ppRequest.getExtraBundle().values.clear();
                    break;
                } catch (AbortProcessException ex) {
                    PLog.e(TAG, "PostProcessThread - abort occurred during ppSequenceId %d, processCount %d/%d, "
                                    + "dsMode %s : %s", ppRequest.getPpSequenceId(),
                            ppRequest.getCurrentProcessCount(),
                            ppRequest.getTotalProcessCount(),
                            DynamicShotMode.getModeName(ppRequest.getDsMode()), ex.toString());
                    mErrorInSequence = ErrorInSequence.ABORT;
                    break;
                } finally {
                    endRequest(ppRequest);
                }
                if (mEnablePPPDump) {
                    printPostProcessState();
                }

                // Error requests are not forwarded to the logging service.
                if (mEnableCameraLogging && !ppRequest.isErrorRequest()) {
                    sendLoggingMessage(12, 0, 0, ppRequest);
                }
                // Percent is current*100/total, rounded; frame 2 of 3 gives 67, and the last frame
                // gives 100.
                sendProcessProgressCallback(processResult, Math.round(ppRequest.getCurrentProcessCount() * 100.0F
                        / ppRequest.getTotalProcessCount()));
                // A result with data marks the final frame, as verifyProcessResult enforces for
                // non-error requests; completion is reported and the frame loop ends.
                if (processResult.data() != null) {
                    processInComplete(ppRequest, processResult);
                    break;
                }

                // Blocks for the next frame; null means exit was requested while nothing was
                // queued.
                ppRequest = waitAndGetRequest();
                if (ppRequest == null) {
                    PLog.e(TAG, "PostProcessThread - abnormal case : request is null");
                    break;
                }

                if (ppRequest.isErrorRequest()) {
                    PLog.e(TAG, "PostProcessThread - detect error request(ppSequenceId id %d, dsMode %s, reason %s) "
                                    + "in sequence", ppRequest.getPpSequenceId(),
                            DynamicShotMode.getModeName(ppRequest.getDsMode()), ppRequest.getErrorReason());
                    // For modes that support incomplete merge, the loop continues and processes
                    // the error request, which leads to INCOMPLETE_MERGE in processInComplete.
                    // Other modes end the sequence as ERROR without processing it.
                    if (!NodeChainKeyContainer.isSupportIncompleteMerge(ppRequest.getDsMode())) {
                        mErrorInSequence = ErrorInSequence.ERROR;
                        break;
                    }
                }
            }
            // ppRequest is the last request seen in the frame loop and is null only when
            // waitAndGetRequest returned null; the consumer is applied only when it is present.
            Optional.ofNullable(ppRequest).ifPresent(new ImageInfoConsumer(this, 3));
            GppmStateManager.updateStateTo(mContext, GppmStateManager.GppmState.STOPPED);
        }

        // End thread
        mEndThreadRunnable.run();
        mEndThreadRunnable = new PostProcessThreadRunnable();
        PLog.w(TAG, "PostProcessThread - exit thread");
    }

    /**
     * Stored so run can copy it into each frame's extra bundle. With logging enabled, the logged
     * name is the LowPowerMode whose mask equals the hint exactly, or NONE when no mode matches.
     */
    public void setOverHeatHint(int overHeatHint) {
        PLog.i(TAG, "setOverHeatHint : " + overHeatHint);
        mLatestOverHeatHint = overHeatHint;
        if (mEnableCameraLogging) {
            sendLoggingMessage(4, 0, 0,
                    Arrays.stream(LowPowerMode.values()).filter(mode -> mode.mask == overHeatHint)
                            .findAny().orElse(LowPowerMode.NONE).toString());
        }
    }

    /**
     * May be null; each sender checks for null and logs instead of calling.
     */
    public void setProcessorCallback(ProcessCallback callback) {
        mProcessorCallback = callback;
    }

    /**
     * Starts as the constructor's cleanup runnable and is replaced at the end of run; finalize
     * runs whichever one is current.
     */
    private Runnable mEndThreadRunnable;
    @NonNull
    private ErrorInSequence mErrorInSequence;
    /**
     * Last value passed to setOverHeatHint, and 0 until it is called.
     */
    private int mLatestOverHeatHint;
    private int mThreadId;
    @Nullable
    private Path mThreadIdFilePath;

    private final Set<Integer> mUserViewedSequenceIdSet = new HashSet<>();
    /**
     * Starts at count zero, so waitForNextRequest returns immediately until the first request
     * creation replaces it.
     */
    private CountDownLatch mCreatePostProcessRequestLatch = new CountDownLatch(0);
    /**
     * When true, run logs the full stack state after every frame.
     */
    private boolean mEnablePPPDump = false;
    private boolean mEnableCameraLogging = false;
    /**
     * Filled during construction, then handed over and cleared by startThread on the worker
     * thread.
     */
    private final Map<Path, List<Path>> mRecoveryPathMap = new ConcurrentHashMap<>();
}
