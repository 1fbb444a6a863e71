/*
 * Runs a one-time load step, supplied by subclasses through doLoad, and lets other threads wait
 * for it. State moves from NONE to LOADING to LOADED, or back to NONE if doLoad fails. Transitions
 * happen under the object lock, so only one load runs at a time. loadAsync starts load on a new
 * thread, and join blocks on a latch that opens only after a successful load.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class DynamicLoader {
    public static final CLog.Tag logTag = new CLog.Tag("DynamicLoader");

    public final long timeoutMillis = 5000;
    /**
     * Counted down only on success, so after a failed load join waits the full timeout and then
     * throws, while a later load may retry from NONE.
     */
    public final CountDownLatch loadedLatch = new CountDownLatch(1);

    public LoadState state = LoadState.NONE;

    public final String libraryName;

    public abstract boolean doLoad();

    public DynamicLoader(String libraryName) {
        this.libraryName = libraryName;
    }

    public final void loadAsync() {
        // This early check avoids starting a thread; load itself rechecks under the lock, so two
        // racing calls still run doLoad once.
        if (isInState(LoadState.LOADING, LoadState.LOADED)) {
            return;
        }

        Thread thread = new Thread(this::load);
        thread.start();
    }

    public final void join() {
        // Already loaded
        if (loadedLatch.getCount() < 1) {
            return;
        }

        CLog.i(logTag, "join(%s) E", libraryName);

        Instant begins = Instant.now();
        try {
            // Waits at most timeoutMillis, 5000 ms. A timeout or an interrupt becomes an
            // InvalidOperationException, and the wait time is logged either way.
            boolean finished = loadedLatch.await(timeoutMillis, TimeUnit.MILLISECONDS);
            if (!finished) {
                throw new InvalidOperationException(String.format(Locale.UK, "join(%s) failed - wait time(%d ms) expired", libraryName, timeoutMillis));
            }
        } catch (InterruptedException e) {
            throw new InvalidOperationException(String.format(Locale.UK, "join(%s) failed - %s", libraryName, e));
        } finally {
            Instant ends = Instant.now();
            CLog.i(logTag, "join(%s) X (%d ms)", libraryName, Duration.between(begins, ends).toMillis());
        }
    }

    private boolean isInState(LoadState... states) {
        synchronized (this) {
            return Arrays.stream(states).anyMatch(loadState -> state == loadState);
        }
    }

    public final void load() {
        CLog.i(logTag, "load(%s) E", libraryName);

        Instant begins = Instant.now();
        try {
            if (!transitionTo(LoadState.LOADING)) {
                CLog.i(logTag, "load(%s) skipped", libraryName);
                return;
            }

            boolean success = doLoad();

            if (success) {
                transitionTo(LoadState.LOADED);
                loadedLatch.countDown();
            } else {
                transitionTo(LoadState.NONE);
                CLog.d(logTag, "load(%s) failed", libraryName);
            }
        } finally {
            Instant ends = Instant.now();
            CLog.i(logTag, "load(%s) X (%d ms)", libraryName, Duration.between(begins, ends).toMillis());
        }
    }

    public final boolean transitionTo(LoadState nextState) {
        synchronized (this) {
            // Refuses to enter LOADING from LOADING or LOADED; isInState takes the same lock
            // again, which Java monitors allow.
            if (nextState == LoadState.LOADING && isInState(LoadState.LOADING, LoadState.LOADED)) {
                return false;
            }

            state = nextState;
            return true;
        }
    }

    public enum LoadState {
        NONE,
        LOADING,
        LOADED
    }
}
