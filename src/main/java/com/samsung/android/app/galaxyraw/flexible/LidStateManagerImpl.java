/*
 * Tracks the lid state reported through SemLid and passes it on to registered LidStateListeners.
 * The constructor registers this object with the InputManager on a Handler for the given looper,
 * which is the main looper by default. Each callback stores the new state and then notifies every
 * listener: directly when the looper is the main one, or by posting to the main thread through
 * MainThreadExecutor when it is not. clear unregisters, drops all listeners and disables the
 * executor, so later execute calls post nothing.
 */
package com.samsung.android.app.galaxyraw.flexible;

import android.content.Context;
import com.samsung.android.compat.SemLid;
import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.LidStateManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class LidStateManagerImpl implements LidStateManager, SemLid.SemOnLidStateChangedListener {
    private static final String TAG = "LidStateManager";

    private Handler mHandler;
    private MainThreadExecutor mExecutor;
    private InputManager mInputManager;
    private int mCurrentState;
    /**
     * CopyOnWriteArrayList lets listeners be added or removed from any thread while a notification
     * is iterating, without ConcurrentModificationException; each forEach works on a snapshot.
     */
    private final List<LidStateListener> mLidStateChangedListeners = new CopyOnWriteArrayList<>();

    public LidStateManagerImpl(Context context) {
        this(context, Looper.getMainLooper());
    }

    public LidStateManagerImpl(Context context, Looper looper) {
        init(context, looper);
    }

    /**
     * Called for each listener through StateDispatchConsumer type 5. mCurrentState is read at
     * delivery time, so a posted notification carries the latest state, not the state at the time
     * of posting.
     */
    public static void notifyListener(LidStateManagerImpl lidStateManagerImpl, LidStateListener lidStateListener) {
        lidStateListener.onLidStateChanged(lidStateManagerImpl.mCurrentState);
    }

    private void init(Context context, Looper looper) {
        Log.d(TAG, "init");
        // This handler is given to the SemLid registration below, which ties lid callbacks to this
        // looper.
        this.mHandler = new Handler(looper);
        // Listeners are notified on the main thread when the callbacks arrive on another looper
        if (!looper.equals(Looper.getMainLooper())) {
            this.mExecutor = new MainThreadExecutor();
        }
        this.mInputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        SemLid.semRegisterOnLidStateChangedListener(this.mInputManager, this, this.mHandler);
    }

    @Override
    public void clear() {
        Log.d(TAG, "clear");
        // After clear, the listener list is empty and mExecutor is null, so a late callback stores
        // the state and dispatches directly to no one.
        this.mHandler = null;
        this.mLidStateChangedListeners.clear();
        SemLid.semUnregisterOnLidStateChangedListener(this.mInputManager, this);
        this.mInputManager = null;
        MainThreadExecutor mainThreadExecutor = this.mExecutor;
        if (mainThreadExecutor != null) {
            MainThreadExecutor.clearExecutor(mainThreadExecutor);
        }
        this.mExecutor = null;
    }

    public void notifyCurrentLidState() {
        Log.d(TAG, "notifyCurrentLidState : " + this.mCurrentState);
        // StateDispatchConsumer type 5 calls notifyListener for each registered listener in list
        // order.
        this.mLidStateChangedListeners.forEach(new StateDispatchConsumer(this, 5));
    }

    public void onLidStateChanged(long timestamp, int lidState) {
        // The state is stored before dispatch, so both the direct path and a posted runnable read
        // this value or a newer one.
        this.mCurrentState = lidState;
        MainThreadExecutor mainThreadExecutor = this.mExecutor;
        // A null executor means init was given the main looper, or clear has run; listeners are
        // then called on the callback's own thread with no post.
        if (mainThreadExecutor != null) {
            mainThreadExecutor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    LidStateManagerImpl.this.notifyCurrentLidState();
                }
            });
        } else {
            notifyCurrentLidState();
        }
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.LidStateManager
    public void registerLidStateChangedListener(LidStateListener lidStateListener) {
        // Registering the same listener twice has no effect, so each listener is notified once per
        // change. Registration does not deliver the current state.
        if (!this.mLidStateChangedListeners.contains(lidStateListener)) {
            this.mLidStateChangedListeners.add(lidStateListener);
        }
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.LidStateManager
    public void unregisterLidStateChangedListener(LidStateListener lidStateListener) {
        // Removing a listener that was never registered does nothing.
        this.mLidStateChangedListeners.remove(lidStateListener);
    }

    public static class MainThreadExecutor implements Executor {
        private Handler mMainLooperHandler;

        private MainThreadExecutor() {
            this.mMainLooperHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * Static entry point the outer class's clear uses to reach the private clear.
         */
        public static void clearExecutor(MainThreadExecutor executor) {
            executor.clear();
        }

        private void clear() {
            this.mMainLooperHandler = null;
        }

        @Override // java.util.concurrent.Executor
        public void execute(Runnable runnable) {
            Handler handler = this.mMainLooperHandler;
            // Once clear has nulled the handler, the runnable is dropped without being posted.
            // Runnables posted earlier still run.
            if (handler != null) {
                handler.post(runnable);
            }
        }
    }
}
