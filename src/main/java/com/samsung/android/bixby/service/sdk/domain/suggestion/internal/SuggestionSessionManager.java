/*
 * Singleton that binds to the suggestion service. getServiceIntent names the action and package to
 * bind, and onConnected wraps the returned binder as ISuggestionService and registers a death
 * recipient. The held reference alone decides isServiceConnected. When the remote process dies,
 * the recipient drops the reference and reports a disconnection, and onDisconnected also drops it.
 */
package com.samsung.android.bixby.service.sdk.domain.suggestion.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.suggestion.ISuggestionService;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.session.SessionManager;

public class SuggestionSessionManager extends SessionManager {
    private static final String TAG = "SuggestionSessionManager";

    private ISuggestionService mSuggestionService;

    private static volatile SuggestionSessionManager sInstance;

    private SuggestionSessionManager(Context context) {
        super(context);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context is passed.
     */
    public static SuggestionSessionManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SuggestionSessionManager.class) {
                if (sInstance == null) {
                    sInstance = new SuggestionSessionManager(context);
                }
            }
        }
        return sInstance;
    }

    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            L.d(TAG, "binderDied deathRecipient callback");
            // Copied to a local so the null check and the unlink act on one reference.
            ISuggestionService service = mSuggestionService;
            if (service != null) {
                service.asBinder().unlinkToDeath(deathRecipient, 0);
            }
            mSuggestionService = null;
            notifyServiceConnection(false);
        }
    };

    @Override
    public boolean isServiceConnected() {
        return mSuggestionService != null;
    }

    @Override
    public Intent getServiceIntent() {
        Intent intent = new Intent("bixby.intent.action.BIND_SUGGESTION_SERVICE");
        intent.setPackage("com.samsung.android.bixby.service");
        return intent;
    }

    @Override
    public void onConnected(ComponentName name, IBinder service) {
        mSuggestionService = ISuggestionService.Stub.asInterface(service);
        try {
            // linkToDeath throws RemoteException if the remote process is already dead; the
            // wrapped reference is kept in that case.
            mSuggestionService.asBinder().linkToDeath(deathRecipient, 0);
        } catch (RemoteException e) {
            L.e(TAG, e, "RemoteException");
        }
    }

    @Override
    public void onDisconnected() {
        mSuggestionService = null;
    }

    public ISuggestionService getSuggestionService() {
        return mSuggestionService;
    }
}
