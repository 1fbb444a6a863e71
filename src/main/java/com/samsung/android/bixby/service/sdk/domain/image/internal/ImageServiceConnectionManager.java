/*
 * Process-wide singleton that lets callers block until the image service reports that it is
 * connected. The listener it hands out changes a shared flag and wakes every thread waiting on
 * mWaitConnect. waitConnect blocks for at most Constants.SERVICE_CONNECT_WAIT_TIME, and only when
 * the flag is false.
 */
package com.samsung.android.bixby.service.sdk.domain.image.internal;

import com.samsung.android.bixby.service.sdk.session.ServiceConnectionListener;
import com.samsung.android.bixby.service.sdk.utils.Constants;

public class ImageServiceConnectionManager {

    /**
     * Monitor shared by the listener callbacks and waitConnect. The flag change and notifyAll
     * happen while this monitor is held, so a waiter cannot miss a wakeup between its check of the
     * flag and its wait.
     */
    private Object mWaitConnect = new Object();

    private boolean mIsConnected = false;

    private static volatile ImageServiceConnectionManager sInstance;


    private ImageServiceConnectionManager() {
    }

    public static ImageServiceConnectionManager getInstance() {
        if (sInstance == null) {
            synchronized (ImageServiceConnectionManager.class) {
                if (sInstance == null) {
                    sInstance = new ImageServiceConnectionManager();
                }
            }
        }
        return sInstance;
    }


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

    public ServiceConnectionListener getConnectionCallback() {
        return mConnectionCallback;
    }

    public synchronized boolean isConnected() {
        return mIsConnected;
    }

    private synchronized void setConnected(boolean connected) {
        mIsConnected = connected;
    }

    public void waitConnect() {
        try {
            synchronized (mWaitConnect) {
                // Waits only once and returns on connect, disconnect, timeout or interrupt without
                // saying which, so callers must check isConnected afterward.
                if (!mIsConnected) {
                    mWaitConnect.wait(Constants.SERVICE_CONNECT_WAIT_TIME);
                }
            }
        } catch (InterruptedException e) {
        }
    }

}
