// Stand-in for the Bixby service SDK's SessionManager: binds the service a subclass names and reports the session to
// a listener.
package com.samsung.android.bixby.service.sdk.session;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.samsung.android.bixby.service.sdk.utils.ContextHolder;

public abstract class SessionManager {
    protected final Context mContext;
    private ServiceConnectionListener mListener;
    private boolean mBound;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            onConnected(name, service);
            notifyServiceConnection(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            onDisconnected();
            notifyServiceConnection(false);
        }
    };

    protected SessionManager(Context context) {
        mContext = context.getApplicationContext();
        ContextHolder.setContext(mContext);
    }

    public synchronized void init(ServiceConnectionListener listener) {
        mListener = listener;
        if (isServiceConnected()) {
            listener.onConnected();
        } else if (!mBound) {
            mBound = mContext.bindService(getServiceIntent(), mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public synchronized void disConnectService() {
        if (mBound) {
            mContext.unbindService(mConnection);
            mBound = false;
        }
        mConnection.onServiceDisconnected(null);
    }

    protected void notifyServiceConnection(boolean connected) {
        if (mListener == null) {
            return;
        }
        if (connected) {
            mListener.onConnected();
        } else {
            mListener.onDisconnected();
        }
    }

    public abstract boolean isServiceConnected();

    protected abstract Intent getServiceIntent();

    protected abstract void onConnected(ComponentName componentName, IBinder binder);

    protected abstract void onDisconnected();
}
