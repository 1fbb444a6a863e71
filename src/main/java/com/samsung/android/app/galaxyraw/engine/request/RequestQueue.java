/*
 * Runs camera engine requests one at a time on a single-worker pool. Before each request runs, it
 * is checked against the engine's state and capture state; after it runs, the engine's next states
 * are applied. beforeExecute takes the fair mRequestLock and afterExecute releases it, so
 * prepareToStop, which also needs that lock, can only shut the pool down between requests.
 * Blocking requests hold the worker in afterExecute until notifyRequest, an interrupt or a
 * timeout. After shutdown, leftover queued requests and new UI-thread requests run on the UI
 * thread through the same hooks. start must run before requests are accepted, and stop clears the
 * pool only once it has terminated.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class RequestQueue {
    private static final String TAG = "GalaxyRaw/" + RequestQueue.class.getSimpleName();
    /**
     * Seconds that prepareToStop waits in awaitTermination for the worker to finish.
     */
    private static final int SHUTDOWN_TIMEOUT_IN_SECOND = 60;

    private CameraHolder mCameraHolder;
    private MakerHolder mMakerHolder;
    private InternalEngine mEngine;
    private EmptyListener mEmptyListener;
    private RequestThreadPool mExecutor;
    /**
     * Held by whichever thread runs a request, from beforeExecute until afterExecute. Because the
     * lock is fair, a prepareToStop already waiting for it gets it before the worker's next
     * beforeExecute.
     */
    private ReentrantLock mRequestLock = new ReentrantLock(true);
    /**
     * Starts with a count of zero, so afterExecute's await returns at once until prepareToStop
     * swaps in a one-count latch.
     */
    private CountDownLatch mStopLatch = new CountDownLatch(0);

    public interface EmptyListener {
        void onEmpty();
    }

    public RequestQueue(InternalEngine engine, CameraHolder cameraHolder, MakerHolder makerHolder) {
        mEngine = engine;
        mCameraHolder = cameraHolder;
        mMakerHolder = makerHolder;
    }

    /**
     * Single-thread executor whose before/after hooks enforce state rules, the blocking-wait
     * handshake and the queue-wide lock. The signal flags below are guarded by
     * mBlockingRequestLock.
     */
    public class RequestThreadPool extends ThreadPoolExecutor {
        private ReentrantLock mBlockingRequestLock = new ReentrantLock();
        private Condition mBlockCondition = mBlockingRequestLock.newCondition();
        private StringBuilder mLogBuilder = new StringBuilder();
        /**
         * True means no blocking wait is pending. beforeExecute sets it false, and notify, an
         * interruptible interrupt or a timeout sets it back to true.
         */
        private boolean mIsSignaled = true;
        private boolean mIsInterrupted = false;
        private boolean mIsInterruptible = true;
        /**
         * Id of the accepted request now running, or -1 for none. interrupt, notify and isWaiting
         * act only when the given id matches it.
         */
        private int mCurrentRequestId = -1;

        private RequestThreadPool() {
            // One core and one maximum thread over an unbounded FIFO queue, so requests run
            // strictly in submission order.
            super(1, 1, 10L, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>());
            // execute on a shut-down pool drops the request silently instead of throwing
            // RejectedExecutionException.
            this.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        }

        /**
         * Logs the running id and the queued ids, so id 5 with 7 and 9 queued prints "[5] [7 9 ]"
         * and -1 prints a blank slot. It is synchronized because the shared builder is used from
         * the worker, the UI thread and removeRequest callers.
         */
        private synchronized void dumpQueue(int id) {
            mLogBuilder.setLength(0);
            if (id == -1) {
                mLogBuilder.append("[  ] [");
            } else {
                mLogBuilder.append("[").append(id).append("] [");
            }
            for (Runnable r : this.getQueue()) {
                mLogBuilder.append(((Request) r).getRequestId().getId());
                mLogBuilder.append(' ');
            }
            mLogBuilder.append(']');
            Log.i(TAG, mLogBuilder.toString());
        }

        /**
         * Waits out blocking requests, reports interrupts, applies next states, fires onEmpty,
         * then releases mRequestLock taken in beforeExecute.
         */
        @Override
        public void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            Request req = (Request) r;

            // Discarded requests skip the wait and interrupt callbacks but still get their next
            // states applied and the lock released.
            if (req.isDiscarded() == false) {
                if (req.isBlockingRequest()) {
                    mBlockingRequestLock.lock();
                    try {
                        // The loop ends only when mIsSignaled is true, so spurious wakeups keep
                        // waiting. If notify arrived while the request was still executing, the
                        // flag is already true and no wait happens.
                        while (mIsSignaled == false) {
                            Log.i(TAG, "Waiting for a signal : " + req.getRequestId().name());
                            // await returns false when the time elapses; with a 3000 ms timeout
                            // and no signal, onTimeout runs after about 3 s.
                            boolean timeOut = mBlockCondition.await(req.getBlockingRequestTimeOut(), TimeUnit.MILLISECONDS);
                            if (timeOut == false) {
                                mIsSignaled = true;
                                Log.e(TAG, "Blocking request timeout! : " + req.getRequestId().name());
                                req.onTimeout();
                            } else {
                                Log.i(TAG, "Signaled : " + req.getRequestId().name());
                            }
                        }
                        // An interrupt on a non-interruptible request did not wake the wait, but
                        // it is still reported here once notify or a timeout ends the wait.
                        if (mIsInterrupted) {
                            Log.w(TAG, "Interrupted : " + req.getRequestId().name());
                            req.onInterrupt();
                        }
                    } catch (InterruptedException ie) {
                        Log.e(TAG, "InterruptedException : " + req.getRequestId().name());
                        req.onInterrupt();
                        // Restores the thread's interrupt flag, which was cleared when the
                        // exception was thrown.
                        Thread.currentThread().interrupt();
                    } finally {
                        mBlockingRequestLock.unlock();
                    }
                } else {
                    if (mIsInterrupted) {
                        Log.w(TAG, "Interrupted : " + req.getRequestId().name());
                        req.onInterrupt();
                    }
                }
            }

            // Applied even for discarded requests, which lets a failing request move the engine to
            // SHUTDOWN.
            if (req.getNextState() != null) {
                mEngine.changeState(req.getNextState());
            }

            if (req.getNextCaptureState() != null) {
                mEngine.changeCaptureState(req.getNextCaptureState());
            }

            // onEmpty fires only when nothing is queued and the camera context is running.
            if (getQueue().isEmpty() && mEmptyListener != null &&
                    mEngine.getCameraContext().isRunning()) {
                mEmptyListener.onEmpty();
            }

            // Resetting to -1 makes late notify or interrupt calls for the finished request do
            // nothing.
            mCurrentRequestId = -1;
            Log.i(TAG, "afterExecute : " + req.getRequestId() + "(" + req.getRequestId().getId() + ")");
            dumpQueue(-1);
            mRequestLock.unlock();
            // Give a pending prepareToStop() the chance to shut the pool down before the next request starts
            try {
                mStopLatch.await(5000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Log.w(TAG, "afterExecute : interrupted while waiting stop latch.");
            }
        }

        /**
         * Takes mRequestLock before anything else, and keeps it until afterExecute even when the
         * request is discarded.
         */
        @Override
        public void beforeExecute(Thread t, Runnable r) {
            mRequestLock.lock();

            Request req = (Request) r;

            Log.i(TAG, "beforeExecute : " + req.getRequestId() + "(" + req.getRequestId().getId() + ")");
            // Requests that do not fit the current state or capture state are marked discarded
            // rather than removed, so afterExecute still runs for them.
            if (req.isSupportedState(mEngine.getCurrentState()) == false) {
                Log.w(TAG, "Invalid request for current state(" + mEngine.getCurrentState().name() + ")");
                req.discard();
            } else if (req.isSupportedCaptureState(mEngine.getCurrentCaptureState()) == false) {
                Log.w(TAG, "Invalid request for current capture state(" + mEngine.getCurrentCaptureState().name() + ")");
                req.discard();
            } else {

                if (req.getInitialState() != null) {
                    mEngine.changeState(req.getInitialState());
                }

                if (req.getInitialCaptureState() != null) {
                    mEngine.changeCaptureState(req.getInitialCaptureState());
                }

                // Per-request flags are reset under the blocking lock so that concurrent notify
                // and interrupt calls see a consistent set of flags.
                mBlockingRequestLock.lock();
                try {
                    mIsSignaled = false;
                    mIsInterrupted = false;
                    mIsInterruptible = req.isInterruptibleRequest();
                    mCurrentRequestId = req.getRequestId().getId();
                } finally {
                    mBlockingRequestLock.unlock();
                }
            }

            dumpQueue(req.getRequestId().getId());

            super.beforeExecute(t, r);
        }

        /**
         * Acts only if id is the running request. For a non-interruptible request it only records
         * the interrupt, and the blocking wait keeps going until notify or its timeout.
         */
        public void interrupt(RequestId id) {
            mBlockingRequestLock.lock();
            try {
                if (id.getId() == mCurrentRequestId) {
                    if (mIsInterruptible) {
                        mIsSignaled = true;
                        mBlockCondition.signalAll();
                    }
                    mIsInterrupted = true;
                }
            } finally {
                mBlockingRequestLock.unlock();
            }
        }

        /**
         * Same as interrupt but ignores the id. If nothing is running, the flag it sets is reset
         * by the next accepted request's beforeExecute.
         */
        public void interruptCurrentRequest() {
            Log.i(TAG, "interruptCurrentRequest");
            mBlockingRequestLock.lock();
            try {
                Log.i(TAG, "interruptCurrentRequest : current request = " + mCurrentRequestId + ", interruptible = " + mIsInterruptible);
                if (mIsInterruptible) {
                    mIsSignaled = true;
                    mBlockCondition.signalAll();
                }
                mIsInterrupted = true;
            } finally {
                mBlockingRequestLock.unlock();
            }
        }

        /**
         * Also true while the request's execute is still running, since beforeExecute already
         * cleared mIsSignaled.
         */
        public boolean isWaiting(RequestId id) {
            mBlockingRequestLock.lock();
            try {
                if ((id.getId() == mCurrentRequestId) && (mIsSignaled == false)) {
                    return true;
                } else {
                    return false;
                }
            } finally {
                mBlockingRequestLock.unlock();
            }
        }

        /**
         * Calls with an id other than the running request are ignored, so a notify for a queued
         * request is lost.
         */
        public void notify(RequestId id) {
            mBlockingRequestLock.lock();
            try {
                if (id.getId() == mCurrentRequestId) {
                    mIsSignaled = true;
                    mBlockCondition.signalAll();
                }
            } finally {
                mBlockingRequestLock.unlock();
            }
        }

        @Override
        public void terminated() {
            super.terminated();
        }
    }

    /**
     * Requests are dropped when no pool exists. After shutdown they run on the UI thread only if
     * added there; otherwise they are built and queued.
     */
    public void addRequest(RequestId requestId) {
        Log.i(TAG, "addRequest : " + requestId.name());

        if (mExecutor == null) {
            Log.w(TAG, "addRequest : Queue is not running. Return.");
            return;
        }

        // Once the pool is shut down, requests added on the UI thread are run there directly
        if (mExecutor.isShutdown()) {
            // The main looper's thread is taken as the UI thread.
            Thread uiThread = mEngine.getCameraContext().getActivity().getMainLooper().getThread();
            if (Thread.currentThread() == uiThread) {
                executeOnUiThread(requestId);
            } else {
                Log.w(TAG, "addRequest : Can't handle this request because it is NOT added on UiThread.");
            }
        } else {
            mExecutor.execute(RequestBuilder.buildRequest(mEngine, mCameraHolder, mMakerHolder, requestId));
        }
    }

    /**
     * Same routing as addRequest(RequestId), with value passed to the request builder.
     */
    public void addRequest(RequestId requestId, Object value) {
        Log.i(TAG, "addRequest : " + requestId.name() + ", " + value.toString());

        if (mExecutor == null) {
            Log.w(TAG, "addRequest : Queue is not running. Return.");
            return;
        }

        if (mExecutor.isShutdown()) {
            Thread uiThread = mEngine.getCameraContext().getActivity().getMainLooper().getThread();
            if (Thread.currentThread() == uiThread) {
                executeOnUiThread(requestId, value);
            } else {
                Log.w(TAG, "addRequest : Can't handle this request because it is NOT added on UiThread.");
            }
        } else {
            mExecutor.execute(RequestBuilder.buildRequest(mEngine, mCameraHolder, mMakerHolder, requestId, value));
        }
    }

    public void interruptRequest(RequestId requestId) {
        Log.i(TAG, "interruptRequest : " + requestId.name());

        if (mExecutor == null) {
            Log.w(TAG, "interruptRequest : Queue is not running.");
            return;
        }

        mExecutor.interrupt(requestId);
    }

    /**
     * Counts only queued requests, not the one running, and reports true when there is no pool.
     */
    public boolean isEmpty() {
        if (mExecutor == null) {
            Log.w(TAG, "isEmpty : Queue is not running.");
            return true;
        }

        return mExecutor.getQueue().isEmpty();
    }

    /**
     * Matches by id among queued requests only; the running request is not counted.
     */
    public boolean isRequested(RequestId requestId) {
        if (mExecutor == null) {
            Log.w(TAG, "isRequested : Queue is not running.");
            return false;
        }

        for (Runnable r : mExecutor.getQueue()) {
            if (((Request) r).getRequestId().getId() == requestId.getId()) {
                return true;
            }
        }

        return false;
    }

    public boolean isWaiting(RequestId requestId) {
        if (mExecutor == null) {
            Log.w(TAG, "isWaiting : Queue is not running.");
            return false;
        }

        return mExecutor.isWaiting(requestId);
    }

    public void notifyRequest(RequestId requestId) {
        Log.i(TAG, "notifyRequest : " + requestId.name());

        if (mExecutor == null) {
            Log.w(TAG, "notifyRequest : Queue is not running.");
            return;
        }

        mExecutor.notify(requestId);
    }

    /**
     * Shuts the pool down between requests and moves the leftover queue onto the UI thread.
     */
    public void prepareToStop() {
        if (mExecutor == null) {
            Log.w(TAG, "prepareToStop : Queue is not running. Return.");
            return;
        }

        Log.i(TAG, "prepareToStop : RequestLock - isLocked = " + mRequestLock.isLocked());
        // Set before interrupting, so the worker that finishes the current request waits in
        // afterExecute instead of starting the next one.
        mStopLatch = new CountDownLatch(1);

        // Wakes an interruptible blocking request so its afterExecute can release mRequestLock.
        mExecutor.interruptCurrentRequest();

        List<Runnable> requestList = null;
        // Blocks until the running request's afterExecute unlocks. shutdownNow then returns the
        // queued requests and interrupts the worker.
        mRequestLock.lock();
        try {
            Log.i(TAG, "prepareToStop : shutdownNow");
            requestList = mExecutor.shutdownNow();
            StringBuilder sb = new StringBuilder("Queue size = " + requestList.size() + " [");
            for (Runnable r : requestList) {
                sb.append(((Request) r).getRequestId().getId()).append(" ");
            }
            Log.i(TAG, "prepareToStop : " + sb.toString() + "]");
        } finally {
            mRequestLock.unlock();
            // Counted down in finally so the worker is not held for the full 5 s timeout.
            mStopLatch.countDown();
        }

        Log.i(TAG, "prepareToStop : awaitTermination");
        try {
            Log.i(TAG, "prepareToStop : awaitTermination = " + mExecutor.awaitTermination(SHUTDOWN_TIMEOUT_IN_SECOND, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            Log.e(TAG, "prepareToStop : awaitTermination interrupted.");
        }

        if (requestList.isEmpty()) {
            return;
        }

        // Requests still queued at shutdown are run on the UI thread
        final RequestThreadPool executor = mExecutor;
        for (final Runnable r : requestList) {
            mEngine.getCameraContext().getActivity().runOnUiThread(() -> {
                // beforeExecute runs the state checks and takes mRequestLock on the UI thread;
                // afterExecute releases it there.
                executor.beforeExecute(mEngine.getCameraContext().getActivity().getMainLooper().getThread(), r);
                r.run();
                executor.afterExecute(r, null);
            });
        }
    }

    /**
     * Returns false when there is no pool, the queue is empty, or a remove fails; requests removed
     * before that failure stay removed.
     */
    public boolean removeAllRequest() {

        Log.i(TAG, "removeAllRequest");

        if (mExecutor == null) {
            Log.w(TAG, "removeAllRequest : Queue is not running.");
            return false;
        }

        if (mExecutor.getQueue().size() == 0) {
            Log.w(TAG, "removeAllRequest : Queue is empty.");
            return false;
        }

        for (Runnable r : mExecutor.getQueue()) {
            Log.i(TAG, "removeRequest : " + ((Request) r).getRequestId().name());
            if (mExecutor.remove(r) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes only the first queued request with a matching id, so duplicates stay queued.
     */
    public boolean removeRequest(RequestId requestId) {

        Log.i(TAG, "removeRequest : " + requestId.name());

        if (mExecutor == null) {
            Log.w(TAG, "removeRequest : Queue is not running.");
            return false;
        }

        for (Runnable r : mExecutor.getQueue()) {
            if ((((Request) r).getRequestId().getId() == requestId.getId())) {
                if (mExecutor.remove(r)) {
                    mExecutor.dumpQueue(-1);
                    return true;
                }
            }
        }

        Log.w(TAG, "Failed to remove : " + requestId.name());
        return false;
    }

    public void setEmptyListener(EmptyListener listener) {
        mEmptyListener = listener;
    }

    /**
     * Builds a new pool only if there is none or the old one is shut down or terminating;
     * otherwise the running pool and its queue are kept.
     */
    public void start() {
        if (mExecutor == null || mExecutor.isShutdown()
                || mExecutor.isTerminated() || mExecutor.isTerminating()) {
            mExecutor = new RequestThreadPool();
        }
    }

    /**
     * Clears the pool only after it has terminated, so prepareToStop must come first.
     */
    public void stop() {
        if (mExecutor == null) {
            Log.w(TAG, "stop - Queue is not running. Return.");
            return;
        }

        if (!mExecutor.isTerminated()) {
            Log.w(TAG, "stop - queue is not terminated. cannot stop.");
            return;
        }

        mExecutor = null;
    }

    /**
     * mExecutor is checked again on the UI thread because stop may clear it before the posted task
     * runs.
     */
    private void executeOnUiThread(RequestId requestId, Object value) {
        mEngine.getCameraContext().getActivity().runOnUiThread(() -> {

            if (mExecutor == null) {
                Log.w(TAG, "executeOnUiThread : " + requestId + " - Queue is not running. Return.");
                return;
            }

            Request request = RequestBuilder.buildRequest(
                    mEngine, mCameraHolder, mMakerHolder, requestId, value);
            mExecutor.beforeExecute(
                    mEngine.getCameraContext().getActivity().getMainLooper().getThread(),
                    request);
            request.run();
            mExecutor.afterExecute(request, null);
        });
    }

    /**
     * Same as the overload above but without a value.
     */
    private void executeOnUiThread(RequestId requestId) {
        mEngine.getCameraContext().getActivity().runOnUiThread(() -> {

            if (mExecutor == null) {
                Log.w(TAG, "executeOnUiThread : " + requestId + " - Queue is not running. Return.");
                return;
            }

            Request request = RequestBuilder.buildRequest(
                    mEngine, mCameraHolder, mMakerHolder, requestId);
            mExecutor.beforeExecute(
                    mEngine.getCameraContext().getActivity().getMainLooper().getThread(),
                    request);
            request.run();
            mExecutor.afterExecute(request, null);
        });
    }
}
