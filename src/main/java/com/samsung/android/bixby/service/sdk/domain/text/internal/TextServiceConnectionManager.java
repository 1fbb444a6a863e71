/*
 * Tracks whether the text service is connected and lets threads block until it is. A single shared
 * instance hands out a connection listener whose callbacks set the flag and wake every thread in
 * waitConnect, both while holding mWaitConnect, so a waiter that tests the flag under that same
 * lock cannot miss the wake-up.
 */
package com.samsung.android.bixby.service.sdk.domain.text.internal;

import com.samsung.android.bixby.service.sdk.session.ServiceConnectionListener;
import com.samsung.android.bixby.service.sdk.utils.Constants;

public class TextServiceConnectionManager {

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
            synchronized (mWaitConnect) {
                setConnected(false);
                mWaitConnect.notifyAll();
            }
        }
    };

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile TextServiceConnectionManager sInstance;

    private TextServiceConnectionManager() {

    }

    public static TextServiceConnectionManager getInstance() {
        if (sInstance == null) {
            synchronized (TextServiceConnectionManager.class) {
                if (sInstance == null) {
                    sInstance = new TextServiceConnectionManager();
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

    private synchronized void setConnected(boolean bConnected) {
        mIsConnected = bConnected;
    }

    /**
     * Waits at most Constants.SERVICE_CONNECT_WAIT_TIME and returns after one wake-up, timeout or
     * interrupt without rechecking the flag, so callers should read isConnected afterwards.
     */
    public void waitConnect() {
        try {
            synchronized (mWaitConnect) {
                if (!mIsConnected) {
                    mWaitConnect.wait(Constants.SERVICE_CONNECT_WAIT_TIME);
                }
            }
        } catch (InterruptedException ignored) {
        }
    }
}
