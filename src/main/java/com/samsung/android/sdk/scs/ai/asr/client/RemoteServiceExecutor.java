/*
 * Binds to the recognition service through the base ServiceExecutor and keeps the binder interface
 * it receives, so tasks run on this executor can fetch the current service handle. The handle is
 * set on connect and cleared on disconnect, so getService returns null before the first connection
 * and after a disconnect.
 */
package com.samsung.android.sdk.scs.ai.asr.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.scs.ai.sdkcommon.asr.ISpeechRecognizerService;
import com.samsung.android.sdk.scs.base.connection.ServiceExecutor;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

class RemoteServiceExecutor extends ServiceExecutor {
    private static final String TAG = "RemoteServiceManager";
    private ISpeechRecognizerService mService;

    RemoteServiceExecutor(Context context) {
        super(context, 1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
    }

    @Override
    protected Intent getServiceIntent() {
        // The action plus setPackage make the intent explicit, so only a service inside that one
        // package can be bound.
        Intent intent = new Intent("android.sec.speech.RecognitionService");
        intent.setPackage("com.samsung.android.scs");
        return intent;
    }

    @Override
    public void onConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "onConnected");
        mService = ISpeechRecognizerService.Stub.asInterface(service);
    }

    @Override
    public void onDisconnected(ComponentName name) {
        Log.d(TAG, "onDisconnected");
        mService = null;
    }

    ISpeechRecognizerService getService() {
        Log.d(TAG, "getService : " + mService);
        return mService;
    }
}
