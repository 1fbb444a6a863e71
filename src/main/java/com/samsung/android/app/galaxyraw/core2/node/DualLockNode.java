/*
 * Guards a node's lifecycle with two locks, the inherited mStateLock and its own mStateLock2,
 * which every state-changing path here takes in that order and releases in reverse. initialize
 * moves the state to INITIALIZING, then runs initializeInternal either on the caller's thread or
 * on a one-shot Timer thread after a delay. On success it applies the requested activation and
 * signals both init conditions; on failure handleInitializingFailed frees the native node and
 * forces DEINITIALIZED. deinitialize waits for any running init, marks DEINITIALIZING, runs
 * onDeinitialized with no locks held, then frees the native node.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.TimeoutExecutor;
import com.sec.android.app.TraceWrapper;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public abstract class DualLockNode extends Node {
    /**
     * Second state lock; the state-changing methods here take it right after mStateLock and
     * release it before mStateLock.
     */
    protected final ReentrantLock mStateLock2 = new ReentrantLock();

    /**
     * Signalled together with mInitializedCond whenever initialization succeeds or fails, and
     * handed to nativeCallInternal and tryNativeCallInternal by nativeCall2 and tryNativeCall2.
     */
    protected final Condition mInitializedCond2 = mStateLock2.newCondition();

    /**
     * Defaults initComplete to true.
     */
    public DualLockNode(int nodeId, CLog.Tag tag) {
        this(nodeId, tag, true);
    }

    public DualLockNode(int nodeId, CLog.Tag tag, boolean initComplete) {
        super(nodeId, tag, initComplete);
    }

    @Override
    public void deinitialize() {
        // A node id of -1 takes the dummy path, with no locking and no state checks.
        if (mNodeId == -1) {
            dummyDeinitialize();

            return;
        }

        mStateLock.lock();
        mStateLock2.lock();

        try {
            CLog.e(getNodeTag(), "deinitialize");

            // Repeated or overlapping calls return early, so a node already DEINITIALIZED or
            // DEINITIALIZING is left as it is.
            if (isDeInitialized()) {
                CLog.j(getNodeTag(), "deinitialize - already node is deInitialized, ignore");

                return;
            }

            if (isDeInitializing()) {
                CLog.j(getNodeTag(), "deinitialize - already node is deInitializing, ignore");

                return;
            }

            // mStateLock2 is dropped before waiting because the initializing thread must take both
            // locks to signal completion. The wait is capped at 5 seconds, and a timeout or an
            // interrupt surfaces as InvalidOperationException.
            if (isInitializing()) {
                mStateLock2.unlock();
                try {
                    if (!mInitializedCond.await(5, TimeUnit.SECONDS)) {
                        throw new InvalidOperationException(getNodeTag()
                                + ": deinitialize fail - waiting time for node initializing is expired");
                    }
                } catch (InterruptedException e) {
                    throw new InvalidOperationException(String.format(Locale.UK,
                            "%s: deinitialize fail - get interrupt during waiting for node initializing, %s",
                            getNodeTag(), e));
                } finally {
                    // Re-taken on every exit from the wait, so the outer finally always has a held
                    // mStateLock2 to unlock.
                    mStateLock2.lock();
                }
            }

            // The transition check runs before the assignment, so a rejected transition leaves
            // mState unchanged and is rethrown below with the node tag.
            mState.a(State.DEINITIALIZING);
            mState = State.DEINITIALIZING;
        } catch (IllegalStateException e) {
            throw new IllegalStateException(String.format(Locale.UK,
                    "%s: deinitialize fail - state transition error, %s", getNodeTag(), e));
        } finally {
            mStateLock2.unlock();
            mStateLock.unlock();
        }

        // The init and picture timeout executors are shut down and cleared only when DEBUG is set.
        if (DEBUG) {
            TimeoutExecutor executor = mInitTimeoutExecutor;

            if (executor != null) {
                executor.shutdownExecutor();
                mInitTimeoutExecutor = null;
            }

            executor = mPictureProcessTimeoutExecutor;

            if (executor != null) {
                executor.shutdownExecutor();
                mPictureProcessTimeoutExecutor = null;
            }
        }

        // The hook runs with neither lock held while the state reads DEINITIALIZING, so a second
        // deinitialize during it returns at the early check.
        TraceWrapper.traceBegin(getNodeTag().name + "-onDeinitialized");
        onDeinitialized();
        TraceWrapper.traceEnd();

        mStateLock.lock();
        mStateLock2.lock();

        try {
            // The thread id is cleared and the native node freed under both locks, right before
            // DEINITIALIZED is published.
            mInitializingThreadId = -1L;

            releaseNativeNode();

            mState = State.DEINITIALIZED;
        } finally {
            mStateLock2.unlock();
            mStateLock.unlock();
        }
    }

    /**
     * Reached from both the synchronous and the timer path when initializeInternal throws. It
     * frees the native node, forces DEINITIALIZED and wakes every waiter on both conditions, so a
     * deinitialize blocked on the init wait returns at once instead of timing out.
     */
    @Override
    public void handleInitializingFailed(Throwable exception) {
        mStateLock.lock();
        mStateLock2.lock();

        try {
            CLog.d(getNodeTag(), "handleInitializingFailed - initializing failed by %s", exception.toString());

            mInitializingThreadId = -1L;

            releaseNativeNode();

            mState.a(State.DEINITIALIZED);
            mState = State.DEINITIALIZED;

            mInitializedCond.signalAll();
            mInitializedCond2.signalAll();
        } finally {
            mStateLock2.unlock();
            mStateLock.unlock();
        }
    }

    @Override
    public void initialize(boolean activate, boolean asyncInit, long timeMillis) {
        // Id -1 delegates to dummyInitialize without locking.
        if (mNodeId == -1) {
            dummyInitialize();

            return;
        }

        mStateLock.lock();
        mStateLock2.lock();

        try {
            CLog.f(getNodeTag(), "initialize - activate %b, asyncInit %b(delay %dms)", activate, asyncInit, timeMillis);

            if (isInitializing()) {
                CLog.j(getNodeTag(), "initialize - already node is initializing, ignore");

                return;
            }

            // On an already initialized node only the activation is synced: for example,
            // initialize(true, …) on an INITIALIZED node goes through setActivate to ACTIVATED.
            if (isInitialized()) {
                if (isActivated() != activate) {
                    setActivate(activate);
                }

                CLog.j(getNodeTag(), "initialize - already node is initialized, ignore");

                return;
            }

            // Checked before any timer is created or the thread id touched, so an invalid
            // transition throws with nothing started.
            mState.a(State.INITIALIZING);

            // On the async path the thread id stays -1 until the timer thread runs. This method
            // still holds both locks when it sets INITIALIZING, so the task cannot record its
            // thread id before that state is in place, even with a 0 ms delay.
            if (asyncInit) {
                mInitializingThreadId = -1L;

                final Timer timer = new Timer();

                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // The timer runs this single task only, so its thread ends once the task
                        // finishes.
                        timer.cancel();

                        mStateLock.lock();
                        mStateLock2.lock();

                        try {
                            // The timer thread becomes the initializing thread; initializeInternal
                            // then runs without either lock.
                            mInitializingThreadId = Thread.currentThread().getId();
                        } finally {
                            mStateLock2.unlock();
                            mStateLock.unlock();
                        }

                        try {
                            initializeInternal();
                        } catch (Exception | Error exception) {
                            // A failure resets the state and wakes waiters first, then the
                            // exception is rethrown on the timer thread.
                            handleInitializingFailed(exception);

                            throw exception;
                        }

                        mStateLock.lock();
                        mStateLock2.lock();

                        try {
                            // Success moves the node to INITIALIZED or ACTIVATED and wakes any
                            // thread waiting on either init condition.
                            setActivate(activate);

                            mInitializedCond.signalAll();
                            mInitializedCond2.signalAll();
                        } finally {
                            mStateLock2.unlock();
                            mStateLock.unlock();
                        }

                        TraceWrapper.asyncTraceEnd(getNodeTag().name + "-initializingThread - delay(" + timeMillis
                                + "ms)", 0);
                    }
                };

                timer.schedule(task, timeMillis);

                TraceWrapper
                        .asyncTraceBegin(getNodeTag().name + "-initializingThread - delay(" + timeMillis + "ms)", 0);

                mState = State.INITIALIZING;

                return;
            }

            // On the synchronous path the caller's thread is recorded, and initializeInternal runs
            // on it once the locks are released.
            mInitializingThreadId = Thread.currentThread().getId();
            mState = State.INITIALIZING;
        } catch (IllegalStateException e) {
            throw new IllegalStateException(String.format(Locale.UK,
                    "%s: initialize fail - state transition error, %s", getNodeTag(), e));
        } finally {
            mStateLock2.unlock();
            mStateLock.unlock();
        }

        try {
            initializeInternal();
        } catch (Exception | Error exception) {
            handleInitializingFailed(exception);

            throw exception;
        }

        mStateLock.lock();
        mStateLock2.lock();

        try {
            setActivate(activate);

            mInitializedCond.signalAll();
            mInitializedCond2.signalAll();
        } finally {
            mStateLock2.unlock();
            mStateLock.unlock();
        }
    }

    /**
     * Native call guarded by the second lock and condition pair instead of the inherited one.
     */
    public <RET> RET nativeCall2(NativeNode.Command<RET> command, Object... objects) {
        return nativeCallInternal("nativeCall2", mStateLock2, mInitializedCond2, command, objects);
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer heic, ExtraBundle extra) {
        return heic;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer jpeg, ExtraBundle extra) {
        return jpeg;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer raw, ExtraBundle extra) {
        return raw;
    }

    public ImageBuffer processPictureRecovery(ImageBuffer recovery, ExtraBundle extra) {
        return recovery;
    }

    public ImageBuffer processPictureRgba(ImageBuffer rgba, ExtraBundle extra) {
        return rgba;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer yuv, ExtraBundle extra) {
        return yuv;
    }

    @Override
    public void setActivate(boolean activate) {
        mStateLock.lock();
        mStateLock2.lock();

        try {
            CLog.f(getNodeTag(), "setActivate - activate %b", activate);

            try {
                // true targets ACTIVATED and false targets INITIALIZED.
                State newState = activate ? State.ACTIVATED : State.INITIALIZED;

                mState.a(newState);
                mState = newState;
            } catch (IllegalStateException e) {
                // A rejected transition returns quietly, leaving mState unchanged and throwing
                // nothing to the caller.
                return;
            }
        } finally {
            mStateLock2.unlock();
            mStateLock.unlock();
        }
    }

    /**
     * Counterpart of nativeCall2 through tryNativeCallInternal, using the same second lock and
     * condition.
     */
    public <RET> RET tryNativeCall2(NativeNode.Command<RET> command, Object... objects) {
        return tryNativeCallInternal("tryNativeCall2", mStateLock2, mInitializedCond2, command, objects);
    }
}
