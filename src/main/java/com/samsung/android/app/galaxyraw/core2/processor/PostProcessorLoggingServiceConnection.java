/*
 * Holds a Messenger for a bound service and sends Message objects to it. onServiceConnected wraps
 * the received binder, and onServiceDisconnected and onBindingDied clear it. So sendMessage only
 * delivers between a connection and the next disconnect or binding death, and otherwise just logs
 * a failure.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

public class PostProcessorLoggingServiceConnection implements ServiceConnection {

    private static final CLog.Tag TAG = new CLog.Tag("PostProcessor");
    /**
     * Null until onServiceConnected runs and again after a disconnect or binding death, so callers
     * of getService must handle null.
     */
    private Messenger service = null;

    public Messenger getService() {
        return service;
    }

    @Override
    public void onBindingDied(ComponentName componentName) {
        CLog.d(TAG, "PostProcessorLoggingServiceConnection - onBindingDied(component %s)", componentName);
        service = null;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        CLog.f(TAG, "PostProcessorLoggingServiceConnection - onServiceConnected E : component %s", componentName);
        service = new Messenger(iBinder);
        CLog.f(TAG, "PostProcessorLoggingServiceConnection - onServiceConnected X", componentName);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        CLog.f(TAG, "PostProcessorLoggingServiceConnection - onServiceDisconnected(component %s)", componentName);
        service = null;
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        CLog.i(TAG, "PostProcessorLoggingServiceConnection - sendMessage (%d, %d, %d) = ", what, arg1, arg2);
        if (service != null) {
            // The target handler is null because Messenger.send routes the message to the remote
            // side's handler.
            Message msg = Message.obtain(null, what, arg1, arg2, obj);
            try {
                service.send(msg);
            } catch (RemoteException e) {
                // A RemoteException here, such as when the service process is gone, is logged and
                // swallowed, so the message is lost.
                CLog.c(TAG, "PostProcessorLoggingServiceConnection: fail to send msg - " + e.getMessage());
            }
        } else {
            CLog.c(TAG, "PostProcessorLoggingServiceConnection: sendMessage - fail");
        }
    }
}
