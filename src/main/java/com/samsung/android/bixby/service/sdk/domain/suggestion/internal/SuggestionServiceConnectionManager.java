/*
 * Process-wide singleton that lets a caller block until the suggestion service connects. Its
 * callback, handed to the session manager by SuggestionBase.init, sets the connected flag and
 * wakes waiters under the mWaitConnect monitor. waitConnect waits on that same monitor for at most
 * the configured time.
 */
package com.samsung.android.bixby.service.sdk.domain.suggestion.internal;

import com.samsung.android.bixby.service.sdk.session.ServiceConnectionListener;
import com.samsung.android.bixby.service.sdk.utils.Constants;

public class SuggestionServiceConnectionManager {
    private static volatile SuggestionServiceConnectionManager sInstance;

    /**
     * Monitor shared by the callback and waitConnect; the flag update and notifyAll both happen
     * while holding it, so a waiter that has checked the flag cannot miss the change.
     */
    private Object mWaitConnect = new Object();

    private boolean mIsConnected = false;

    private ServiceConnectionListener mConnectionCallback = new ServiceConnectionListener() {
        @Override
        public void onConnected() {
            synchronized (mWaitConnect) {
                setConnected(true);
                mWaitConnect.notifyAll();
            }
        }

        @Override
        public void onDisconnected() {
            // A disconnect also wakes any waiter, which then sees the flag as false.
            synchronized (mWaitConnect) {
                setConnected(false);
                mWaitConnect.notifyAll();
            }
        }
    };

    private SuggestionServiceConnectionManager() {
    }

    public static SuggestionServiceConnectionManager getInstance() {
        if (sInstance == null) {
            synchronized (SuggestionServiceConnectionManager.class) {
                if (sInstance == null) {
                    sInstance = new SuggestionServiceConnectionManager();
                }
            }
        }
        return sInstance;
    }

    public ServiceConnectionListener getConnectionCallback() {
        return mConnectionCallback;
    }

    public synchronized boolean isConnected() {
        return mIsConnected;
    }

    private synchronized void setConnected(boolean isConnected) {
        mIsConnected = isConnected;
    }

    public void waitConnect() {
        try {
            synchronized (mWaitConnect) {
                // Checked under the monitor, so a connection that arrived earlier skips the wait;
                // there is a single wait with no loop, so a timeout or any wakeup returns to the
                // caller.
                if (!mIsConnected) {
                    mWaitConnect.wait(Constants.SERVICE_CONNECT_WAIT_TIME);
                }
            }
        } catch (InterruptedException e) {
            // no-op
        }
    }
}
