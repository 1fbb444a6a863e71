/*
 * Coordinates one shared ImmediateProcessor, which handles capture requests synchronously under a
 * lock, and one PostProcessor, which works through queued sequences in the background. process
 * pauses the PostProcessor on a sequence's first shot and schedules its resume 1500 ms after the
 * last shot, so background work stays off during capture. PostProcessor results and status go to
 * the app callbacks that were last set, or are logged when none are set. When post-processing is
 * deinitialized with sequences still queued, PPPStateManager starts watching camera availability;
 * that watching stops when the last queued sequence completes.
 */
package com.samsung.android.app.galaxyraw.core2.processor.manager;

import android.content.Context;
import android.net.Uri;

import com.samsung.android.app.galaxyraw.core2.AppStateInterface;
import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.processor.ImmediateProcessor;
import com.samsung.android.app.galaxyraw.core2.processor.PostProcessor;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessCallback;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessResult;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessorStatusCallback;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.NodeController;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.CalculationUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PictureProcessorManager implements ProcessorManagerInterface {
    private static final CLog.Tag TAG = new CLog.Tag(PictureProcessorManager.class.getSimpleName());

    /**
     * Seconds that initialize waits, per wait, for deinitialize to release the previous
     * ImmediateProcessor.
     */
    private final long MAX_WAITING_TIME_FOR_RELEASING_IMMEDIATE_PROCESSOR = 7;

    private ImmediateProcessor mImmediateProcessor;
    private final ReentrantLock mImmediateProcessorLock = new ReentrantLock();
    /**
     * Signalled by deinitialize; initialize waits on it while a previous ImmediateProcessor is
     * still set.
     */
    private final Condition mImmediateProcessorReleaseCond = mImmediateProcessorLock.newCondition();

    private PostProcessor mPostProcessor;
    /**
     * Pending delayed resume from the last shot of a capture sequence. It is read and replaced
     * under mPostProcessorResumeFutureLock, so a new sequence or pausePPP can cancel it.
     */
    private ScheduledFuture mPostProcessorResumeFuture;
    private final Object mPostProcessorResumeFutureLock = new Object();
    private final Object mPostProcessorLock = new Object();

    /**
     * Created together with the singleton, so its handler and scheduler threads exist from the
     * first getInstance call.
     */
    private PPPStateManager mPPPStateManager;
    AppStateInterface mAppStateObj = AppStateInterface.getInstance();

    private ImmediateProcessCallback mImmediateProcessCallback;
    private PostProcessCallback mPostProcessCallback;
    private PPPStatusCallback mPPPStatusCallback;
    private boolean mIsPPPInitialized;

    private PictureProcessorManager() {
        CLog.i(TAG, "PictureProcessorManager");
        mPPPStateManager = new PPPStateManager();
    }

    /**
     * The holder class is loaded on the first getInstance call, which gives lazy, one-time
     * construction of the singleton under JVM class initialization rules.
     */
    private static class LazyHolder {
        private static final PictureProcessorManager INSTANCE = new PictureProcessorManager();
    }

    public static ProcessorManagerInterface getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    public void initializePPP(Context context) {
        synchronized (mPostProcessorLock) {
            CLog.i(TAG, "initializePPP");
            // An existing PostProcessor is reused when tryRecycle succeeds; otherwise it is
            // dropped and a new one is created below.
            if (mPostProcessor != null && !mPostProcessor.tryRecycle()) {
                mPostProcessor = null;
            }
            if (mPostProcessor == null) {
                mPostProcessor = new PostProcessor(context);
            }
            // Resets the state manager to RESUMED, using this context's CameraManager and package
            // name.
            mPPPStateManager.initializeStateManager(context);
            mPostProcessor.setProcessorCallback(mPostProcessorCallback);
            mPostProcessor.setProcessorStatusCallback(mProcessorStatusCallback);
            mIsPPPInitialized = true;
            mAppStateObj.setStatus(1);
        }
    }

    @Override
    public void deinitializePPP() {
        synchronized (mPostProcessorLock) {
            CLog.i(TAG, "deinitializePPP");
            if (mPostProcessor != null) {
                mPostProcessor.tryDeinitialize();
            }
            // Sequences still queued after deinitializing mean background work continues, so
            // camera availability is watched in order to pause that work while other apps use the
            // camera.
            if (getNumberOfPostProcessorSequenceStacked() != 0) {
                mPPPStateManager.registerCameraAvailabilityCallabck();
            }
            // Clearing the app callbacks means later PostProcessor events are only logged.
            setPostProcessCallback(null);
            setPPPStatusCallback(null);
            mIsPPPInitialized = false;
        }
    }

    @Override
    public boolean isPPPInitialized() {
        synchronized (mPostProcessorLock) {
            return mIsPPPInitialized;
        }
    }

    @Override
    public void initialize(CamCapability camCapability, Context context) {
        mImmediateProcessorLock.lock();
        try {
            // Loops instead of waiting once because a signal may arrive after another initialize
            // has already set a new processor. Each wait can last up to 7 seconds, and a timeout
            // throws.
            while (mImmediateProcessor != null) {
                if (!mImmediateProcessorReleaseCond.await(
                        MAX_WAITING_TIME_FOR_RELEASING_IMMEDIATE_PROCESSOR, TimeUnit.SECONDS)) {
                    throw new InvalidOperationException(String.format(Locale.UK, "Releasing immediateProcessor can't be done by %d sec", MAX_WAITING_TIME_FOR_RELEASING_IMMEDIATE_PROCESSOR));
                }
            }
            CLog.i(TAG, "initialize E");
            mImmediateProcessor = new ImmediateProcessor(camCapability, context);
            CLog.i(TAG, "initialize X");
        } catch (InterruptedException e) {
            throw new InvalidOperationException("Got unexpected interrupt during wait for releasing immediateProcessor", e);
        } finally {
            mImmediateProcessorLock.unlock();
        }
    }

    @Override
    public void deinitialize() {
        mImmediateProcessorLock.lock();
        try {
            CLog.i(TAG, "deinitialize E");
            if (mImmediateProcessor != null) {
                mImmediateProcessor.releaseNodeChain();
                mImmediateProcessor = null;
            }
            // Signalled even when no processor was set, so a waiting initialize always rechecks.
            mImmediateProcessorReleaseCond.signal();
            CLog.i(TAG, "deinitialize X");
        } finally {
            mImmediateProcessorLock.unlock();
        }
    }

    @Override
    public void process(ProcessRequest<ImageBuffer> processRequest) {
        final int PPP_PAUSE_DELAY_FOR_MULTI_SOUND_MS = 1500;
        CLog.i(TAG, "process - %s", processRequest);
        switch (processRequest.getProcessType()) {
            case POST_PROCESS:
                mPostProcessor.process(processRequest);
                break;
            case IMMEDIATE_PROCESS:
                // Error frames are dropped silently for modes that can't merge an incomplete set.
                // No callback fires and no resume is scheduled.
                if (ProcessRequest.Usage.ERROR == processRequest.getUsage() &&
                        !NodeController.isSupportIncompleteMerge(processRequest.getMode())) {
                    return;
                }
                // On the first shot of a sequence, any resume queued by an earlier sequence is
                // stopped before pausing; otherwise it could restart the PostProcessor in the
                // middle of a capture.
                if (processRequest.getCurrentProcessCount() == 1) {
                    synchronized (mPostProcessorResumeFutureLock) {
                        if (mPostProcessorResumeFuture != null &&
                                !mPostProcessorResumeFuture.isDone()) {
                            // cancel(false) fails once the resume has started or finished. Waiting
                            // for it makes sure the pause below comes after that resume. If the
                            // wait fails, the error is reported for this sequence but the pause
                            // still happens.
                            if (!mPostProcessorResumeFuture.cancel(false)) {
                                try {
                                    mPostProcessorResumeFuture.get();
                                } catch (InterruptedException | ExecutionException e) {
                                    if (mImmediateProcessCallback != null) {
                                        mImmediateProcessCallback.onProcessError(processRequest.getSequenceId());
                                    } else {
                                        CLog.w(TAG, "can't invoke onProcessError : immediateProcessCallback is null");
                                    }
                                    CLog.e(TAG, "process is failed - postProcessorResumeFuture can't be canceled : " + e);
                                }
                            }
                        }
                    }
                    synchronized (mPostProcessorLock) {
                        if (mPostProcessor != null) {
                            mPostProcessor.pause();
                        }
                    }
                }

                mImmediateProcessorLock.lock();
                try {
                    if (mImmediateProcessor != null) {
                        // A request whose count the processor marks invalid returns here, before
                        // the last-shot step, so no resume is scheduled for it.
                        if (!mImmediateProcessor.isInvalidSequence(processRequest.getCurrentProcessCount())) {
                            ProcessResult<ImageBuffer> result = mImmediateProcessor.process(processRequest);
                            if (mImmediateProcessCallback != null) {
                                // Progress is derived from the result's current and total counts;
                                // onProcessCompleted follows only for a non-partial result.
                                mImmediateProcessCallback.onProcessProgress(result, CalculationUtils.percentage(
                                        result.getCurrentProcessCount(), result.getTotalProcessCount()));
                                if (!result.isPartialResult()) {
                                    mImmediateProcessCallback.onProcessCompleted(result);
                                }
                            } else {
                                CLog.w(TAG, "can't invoke onProcessProgress or onProcessCompleted : immediateProcessCallback is null");
                            }
                        } else {
                            CLog.w(TAG, "process is failed - invalid sequence id : " + processRequest.getSequenceId());
                            return;
                        }
                    }
                } catch (IllegalArgumentException | InvalidOperationException e) {
                    // On failure, the sequence's error state is reset in the processor and the app
                    // gets onProcessError. Control still reaches the last-shot check below.
                    mImmediateProcessor.resetErrorSequence(processRequest);
                    if (mImmediateProcessCallback != null) {
                        mImmediateProcessCallback.onProcessError(processRequest.getSequenceId());
                    } else {
                        CLog.w(TAG, "can't invoke onProcessError : immediateProcessCallback is null");
                    }
                    CLog.e(TAG, "process is failed - process for ImmediateProcessor is failed : " + e);
                } finally {
                    mImmediateProcessorLock.unlock();
                }

                // On the last shot, for example current 3 of total 3, the PostProcessor resumes
                // after 1500 ms. The future is stored so that the next sequence's first shot, or
                // pausePPP, can cancel it.
                if (processRequest.getCurrentProcessCount() == processRequest.getTotalProcessCount()) {
                    ScheduledFuture future = null;
                    // The future is created under the PostProcessor lock but stored under the
                    // future lock, which is the same lock the first-shot path uses.
                    synchronized (mPostProcessorLock) {
                        if (mPostProcessor != null) {
                            future = mPostProcessor.resumeAfter(PPP_PAUSE_DELAY_FOR_MULTI_SOUND_MS);
                        }
                    }
                    synchronized (mPostProcessorResumeFutureLock) {
                        mPostProcessorResumeFuture = future;
                    }
                }
                break;
            default:
                throw new IllegalArgumentException(String.format(Locale.UK, "processRequest has unsupported process type(%s)", processRequest.getProcessType()));
        }
    }

    @Override
    public int getNumberOfPostProcessorSequenceStacked() {
        // Returns zero before initializePPP has created a PostProcessor.
        return (mPostProcessor != null ? mPostProcessor.getNumberOfSequenceStacked() : 0);
    }

    @Override
    public void setPostProcessCallback(PostProcessCallback postProcessCallback) {
        mPostProcessCallback = postProcessCallback;
    }

    @Override
    public void setPPPStatusCallback(PPPStatusCallback pppStatusCallback) {
        mPPPStatusCallback = pppStatusCallback;
    }

    @Override
    public void setImmediateProcessCallback(ImmediateProcessCallback imeediateProcessCallback) {
        mImmediateProcessCallback = imeediateProcessCallback;
    }

    /**
     * Called from PPPStateManager when another app takes the camera. A pending delayed resume is
     * cancelled or waited out first; if that wait fails, this throws InvalidOperationException
     * instead of pausing.
     */
    @Override
    public void pausePPP() {
        CLog.i(TAG, "pausePPP E");
        if (mPostProcessor != null) {
            synchronized (mPostProcessorResumeFutureLock) {
                if (mPostProcessorResumeFuture != null && !mPostProcessorResumeFuture.isDone()) {
                    if (!mPostProcessorResumeFuture.cancel(false)) {
                        try {
                            mPostProcessorResumeFuture.get();
                        } catch (InterruptedException | ExecutionException e) {
                            throw new InvalidOperationException("process fail - postProcessorResumeFuture can't be canceled", e);
                        }
                    }
                }
            }
            mPostProcessor.pause();
        } else {
            CLog.e(TAG, "pausePPP - PostProcessor is null");
        }
        CLog.i(TAG, "pausePPP X");
    }

    /**
     * Checks no state here; PPPStateManager records RESUMED after this returns.
     */
    @Override
    public void resumePPP() {
        CLog.i(TAG, "resumePPP E");
        if (mPostProcessor != null) {
            mPostProcessor.resume();
        } else {
            CLog.e(TAG, "resumePPP - PostProcessor is null");
        }
        CLog.i(TAG, "resumePPP X");
    }

    /**
     * Forwards PostProcessor events to mPostProcessCallback, and logs a warning for each event
     * that arrives while none is set.
     */
    private final ProcessCallback mPostProcessorCallback = new ProcessCallback() {
        @Override
        public void onProcessError(int sequenceId) {
            if (mPostProcessCallback != null) {
                mPostProcessCallback.onProcessError(sequenceId);
            } else {
                CLog.w(TAG, "can't invoke onProcessError : postProcessCallback is null");
            }
        }

        @Override
        public void onDraftPictureSaved(int sequenceId, Uri pictureUri, File file) {
            if (mPostProcessCallback != null) {
                mPostProcessCallback.onDraftPictureSaved(sequenceId, pictureUri, file);
            } else {
                CLog.w(TAG, "can't invoke onDraftPictureSaved : postProcessCallback is null");
            }
        }

        @Override
        public void onRequestCollectionCompleted(int sequenceId) {
            if (mPostProcessCallback != null) {
                mPostProcessCallback.onRequestCollectionCompleted(sequenceId);
            } else {
                CLog.w(TAG, "can't invoke onRequestCollectionCompleted : postProcessCallback is null");
            }
        }

        @Override
        public void onRequestCollectionStopped(int sequenceId) {
            if (mPostProcessCallback != null) {
                mPostProcessCallback.onRequestCollectionStopped(sequenceId);
            } else {
                CLog.w(TAG, "can't invoke onRequestCollectionStopped : postProcessCallback is null");
            }
        }

        @Override
        public void onProcessProgress(ProcessResult<ImageBuffer> result, int progress) {
            if (mPostProcessCallback != null) {
                mPostProcessCallback.onProcessProgress(result, progress);
            } else {
                CLog.w(TAG, "can't invoke onProcessProgress : postProcessCallback is null");
            }
        }

        @Override
        public void onProcessCompleted(ProcessResult<ImageBuffer> result, File file) {
            // Read once, so the null check and the call use the same callback even if it is
            // replaced in between.
            PostProcessCallback callback = mPostProcessCallback;
            CLog.i(TAG, "PPPCurrentSequenceCount=" + (getNumberOfPostProcessorSequenceStacked() - 1));
            // The stacked count still includes the sequence completing here, which is why the log
            // subtracts one and the check compares against 1.
            if (getNumberOfPostProcessorSequenceStacked() == 1) { //PPP Queue is Empty so unregister availability callback.
                mPPPStateManager.unRegisterCameraAvailabilityCallabck();
            }
            if (callback != null) {
                callback.onProcessCompleted(result, file);
            } else {
                CLog.w(TAG, "can't invoke onProcessCompleted : postProcessCallback is null");
            }
        }
    };

    /**
     * Passes PostProcessor active and ready events on to mPPPStatusCallback, or logs them when
     * none is set.
     */
    private final ProcessorStatusCallback mProcessorStatusCallback = new ProcessorStatusCallback() {
        @Override
        public void onProcessorActive() {
            if (mPPPStatusCallback != null) {
                mPPPStatusCallback.onProcessorActive();
            } else {
                CLog.w(TAG, "can't invoke onProcessorActive : pppStatusCallback is null");
            }
        }

        @Override
        public void onProcessorReady() {
            if (mPPPStatusCallback != null) {
                mPPPStatusCallback.onProcessorReady();
            } else {
                CLog.w(TAG, "can't invoke onProcessorReady : pppStatusCallback is null");
            }
        }
    };

    @Override
    protected void finalize() {
    }
}
