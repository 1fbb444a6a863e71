/*
 * Drives one post-processing run through the IDLE, PROCESSING, PAUSED and EXIT states: a worker
 * calls processSequence and endSequence around each unit of work, while other threads call pause,
 * resume and exit. Each instance method except resume and setState takes one fair lock and
 * forwards to the current state object. PAUSED and PROCESSING wait on conditions of that same
 * lock, which releases it while they block so other callers can get in and wake them. The worker
 * polls checkExitRequested to learn when to stop.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postProcessState;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class PostProcessStateManager {
    /**
     * Static and starting as EXIT, so checkIfPostProcessIsOperating reports false until a manager
     * is constructed; with several managers the most recent state change wins.
     */
    private static volatile PostProcessState.PostProcessStateName mGlobalCurrentPostProcessStateName = PostProcessState.PostProcessStateName.EXIT;
    private PostProcessState mCurrentPostProcessState;
    private final EnumMap<PostProcessState.PostProcessStateName, PostProcessState> mPostProcessStateMap;
    private final ReentrantLock mPostProcessStateLock;
    /**
     * Single thread for delayed resumes; checkExitRequested shuts it down, cancelling any resume
     * still pending.
     */
    private final ScheduledExecutorService mPostProcessStateNotifyThreadPool;
    private static final CLog.Tag TAG = new CLog.Tag("PostProcessStateManager");

    public PostProcessStateManager(PostProcessStateCallback postProcessStateCallback) {
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1);
        this.mPostProcessStateNotifyThreadPool = newScheduledThreadPool;
        // Fair, so waiters take it in arrival order; its conditions go to PAUSED and PROCESSING so
        // that their waits release this lock.
        ReentrantLock reentrantLock = new ReentrantLock(true);
        this.mPostProcessStateLock = reentrantLock;
        this.mPostProcessStateMap = new EnumMap<>(PostProcessState.PostProcessStateName.class);
        this.mPostProcessStateMap.put(PostProcessState.PostProcessStateName.IDLE, new PostProcessStateIdle(this, postProcessStateCallback));
        this.mPostProcessStateMap.put(PostProcessState.PostProcessStateName.PAUSED, new PostProcessStatePaused(this, reentrantLock.newCondition(), postProcessStateCallback));
        this.mPostProcessStateMap.put(PostProcessState.PostProcessStateName.PROCESSING, new PostProcessStateProcessing(this, reentrantLock.newCondition(), postProcessStateCallback));
        this.mPostProcessStateMap.put(PostProcessState.PostProcessStateName.EXIT, new PostProcessStateExit(this, postProcessStateCallback));
        // Every state name must have a registered state
        Arrays.stream(PostProcessState.PostProcessStateName.values())
                .filter(name -> !this.mPostProcessStateMap.containsKey(name))
                .findAny()
                .ifPresent(name -> {
                    throw new RuntimeException("mPostProcessStateMap should contain all state's name");
                });
        PostProcessState.PostProcessStateName postProcessStateName = PostProcessState.PostProcessStateName.IDLE;
        this.mCurrentPostProcessState = this.mPostProcessStateMap.get(postProcessStateName);
        setGlobalCurrentStateName(postProcessStateName);
    }

    /**
     * Reads only the static name, without the lock; any state other than EXIT counts as operating.
     */
    public static boolean checkIfPostProcessIsOperating() {
        PostProcessState.PostProcessStateName postProcessStateName = mGlobalCurrentPostProcessStateName;
        if (postProcessStateName == PostProcessState.PostProcessStateName.EXIT) {
            return false;
        }
        CLog.k(TAG, "checkIfPostProcessIsOperating true : global current state(%s)", postProcessStateName);
        return true;
    }

    /**
     * Resumes whatever state is current when this runs, which for a delayed call may differ from
     * the state at request time.
     */
    private void resumeInternal(long delay) {
        this.mPostProcessStateLock.lock();
        try {
            CLog.f(TAG, "resumeInternal call in [%s] state [delay : %d]", this.mCurrentPostProcessState, Long.valueOf(delay));
            this.mCurrentPostProcessState.resume(delay);
        } finally {
            this.mPostProcessStateLock.unlock();
        }
    }

    public static void setGlobalCurrentStateName(PostProcessState.PostProcessStateName postProcessStateName) {
        CLog.f(TAG, "setGlobalCurrentStateName : global setState %s -> %s", mGlobalCurrentPostProcessStateName, postProcessStateName);
        mGlobalCurrentPostProcessStateName = postProcessStateName;
    }

    public boolean cancelExit() {
        this.mPostProcessStateLock.lock();
        try {
            CLog.f(TAG, "cancelExit call in [%s] state", this.mCurrentPostProcessState);
            return this.mCurrentPostProcessState.cancelExit();
        } finally {
            this.mPostProcessStateLock.unlock();
        }
    }

    /**
     * If the current state carries an exit request, switch to EXIT and stop the notify thread;
     * later calls then return true through the first branch.
     */
    public boolean checkExitRequested() {
        this.mPostProcessStateLock.lock();
        try {
            if (this.mCurrentPostProcessState.getStateName() == PostProcessState.PostProcessStateName.EXIT) {
                CLog.c(TAG, "abnormal case : mCurrentPostProcessState is EXIT");
                return true;
            }
            if (!this.mCurrentPostProcessState.isExitRequested()) {
                return false;
            }
            setState(PostProcessState.PostProcessStateName.EXIT);
            this.mPostProcessStateNotifyThreadPool.shutdownNow();
            return true;
        } finally {
            this.mPostProcessStateLock.unlock();
        }
    }

    /**
     * Only PROCESSING reacts, moving to PAUSED when a pause caller is waiting and to IDLE
     * otherwise.
     */
    public void endSequence() {
        this.mPostProcessStateLock.lock();
        try {
            CLog.f(TAG, "endSequence call in [%s] state", this.mCurrentPostProcessState);
            this.mCurrentPostProcessState.end();
        } finally {
            this.mPostProcessStateLock.unlock();
        }
    }

    /**
     * In most states this only sets the flag; PAUSED also leaves at once and PROCESSING wakes a
     * blocked pause caller, while the move to EXIT waits for checkExitRequested.
     */
    public void exit() {
        this.mPostProcessStateLock.lock();
        try {
            CLog.f(TAG, "exit call in [%s] state", this.mCurrentPostProcessState);
            this.mCurrentPostProcessState.exit();
        } finally {
            this.mPostProcessStateLock.unlock();
        }
    }

    public PostProcessState.PostProcessStateName getCurrentStateName() {
        this.mPostProcessStateLock.lock();
        try {
            return this.mCurrentPostProcessState.getStateName();
        } finally {
            this.mPostProcessStateLock.unlock();
        }
    }

    public boolean isExitRequested() {
        this.mPostProcessStateLock.lock();
        try {
            return this.mCurrentPostProcessState.isExitRequested();
        } finally {
            this.mPostProcessStateLock.unlock();
        }
    }

    /**
     * In PROCESSING this blocks the caller, with the lock released, until endSequence, resume or
     * exit signals it.
     */
    public void pause() {
        this.mPostProcessStateLock.lock();
        try {
            CLog.f(TAG, "pause call in [%s] state", this.mCurrentPostProcessState);
            this.mCurrentPostProcessState.pause();
        } finally {
            this.mPostProcessStateLock.unlock();
        }
    }

    /**
     * From IDLE this starts processing; from PAUSED it blocks until resume or exit moves the state
     * on, so on return the state may be PROCESSING or IDLE.
     */
    public void processSequence() {
        this.mPostProcessStateLock.lock();
        try {
            this.mCurrentPostProcessState.process();
        } finally {
            this.mPostProcessStateLock.unlock();
        }
    }

    /**
     * A delay of zero resumes on the calling thread and returns null; any other value is scheduled
     * in milliseconds, a negative one running as soon as possible. After shutdown the executor
     * rejects scheduling with RejectedExecutionException.
     */
    public ScheduledFuture<?> resume(long delay) {
        CLog.f(TAG, "resume call [delay : %d]", Long.valueOf(delay));
        if (delay == 0) {
            resumeInternal(delay);
            return null;
        }
        return this.mPostProcessStateNotifyThreadPool.schedule(new Runnable() {
            @Override
            public final void run() {
                PostProcessStateManager.this.resumeInternal(delay);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Takes no lock itself; each call in these files comes from a state method or
     * checkExitRequested with the lock held. Example: exit() in PAUSED with a worker waiting sets
     * PAUSED's flag, PROCESSING inherits it here, and reset() clears PAUSED.
     */
    public void setState(PostProcessState.PostProcessStateName postProcessStateName) {
        PostProcessState postProcessState = this.mPostProcessStateMap.get(postProcessStateName);
        Objects.requireNonNull(postProcessState, "postProcessState should not be null");
        CLog.f(TAG, "setState %s -> %s | isExitRequested : %s", this.mCurrentPostProcessState, postProcessState, this.mCurrentPostProcessState.isExitRequested() ? "true" : "false");
        PostProcessState previousState = this.mCurrentPostProcessState;
        this.mCurrentPostProcessState = postProcessState;
        postProcessState.setIsExitRequested(previousState.isExitRequested());
        previousState.reset();
        setGlobalCurrentStateName(postProcessStateName);
    }
}
