/*
 * Binds to the Bixby text service and holds its interface for the SDK's text features. One shared
 * instance exists; its overridden hooks give the bind intent and set or clear mTextService, and
 * isServiceConnected reports from that field. A death recipient linked on connect clears the field
 * if the remote process dies and reports the loss through notifyServiceConnection(false).
 */
package com.samsung.android.bixby.service.sdk.domain.text.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.text.ITextService;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.session.SessionManager;

public class TextSessionManager extends SessionManager {

    private static volatile TextSessionManager sInstance;
    private static final String TAG = "TextSessionManager";
    private ITextService mTextService;

    private TextSessionManager(Context context) {
        super(context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static TextSessionManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TextSessionManager.class) {
                if (sInstance == null) {
                    sInstance = new TextSessionManager(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean isServiceConnected() {
        return mTextService != null;
    }

    @Override
    public Intent getServiceIntent() {
        Intent intent = new Intent("bixby.intent.action.BIND_TEXT_SERVICE");
        intent.setPackage("com.samsung.android.bixby.service");
        return intent;
    }

    @Override
    public void onConnected(ComponentName name, IBinder service) {
        mTextService = ITextService.Stub.asInterface(service);
        try {
            // If linking fails because the binder is already dead, the error is only logged and
            // mTextService stays set.
            mTextService.asBinder().linkToDeath(deathRecipient, 0);
        } catch (RemoteException e) {
            L.e(TAG, e, "RemoteException");
        }
    }

    @Override
    public void onDisconnected() {
        mTextService = null;
    }

    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            L.d(TAG, "binderDied deathRecipient callback");
            // Copied to a local so a concurrent onDisconnected cannot null the field between the
            // check and the unlink.
            ITextService service = mTextService;
            if (service != null) {
                service.asBinder().unlinkToDeath(deathRecipient, 0);
            }
            mTextService = null;

            notifyServiceConnection(false);
        }
    };

    public ITextService getBixbyAiTextService() {
        return mTextService;
    }
}
