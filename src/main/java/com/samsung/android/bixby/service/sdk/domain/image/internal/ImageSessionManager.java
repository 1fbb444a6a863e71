/*
 * Binds to the image service and keeps the resulting IImageService proxy for the rest of the SDK.
 * getServiceIntent supplies the intent to bind with. The onConnected and onDisconnected overrides
 * set and clear the proxy. A death recipient linked to the binder also clears it if the remote
 * process dies. isServiceConnected and getBixbyAiVisionService both read this one field.
 */
package com.samsung.android.bixby.service.sdk.domain.image.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.samsung.android.bixby.service.sdk.common.image.IImageService;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.session.SessionManager;

public class ImageSessionManager extends SessionManager {

    private static final String TAG = "ImageSession";
    private static volatile ImageSessionManager sInstance;

    private IImageService mImageService;


    private ImageSessionManager(Context context) {
        super(context);
    }

    /**
     * Only the first caller's context builds the instance; later calls return that instance and
     * ignore their own context argument.
     */
    public static ImageSessionManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ImageSessionManager.class) {
                if (sInstance == null) {
                    sInstance = new ImageSessionManager(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean isServiceConnected() {
        // True from onConnected until onDisconnected or binderDied clears the proxy.
        return mImageService != null;
    }

    @Override
    protected Intent getServiceIntent() {
        Intent intent = new Intent("bixby.intent.action.BIND_IMAGE_SERVICE");
        intent.setPackage("com.samsung.android.bixby.service");
        return intent;
    }

    @Override
    protected void onConnected(ComponentName componentName, IBinder iBinder) {
        mImageService = IImageService.Stub.asInterface(iBinder);
        try {
            // If linking fails, the error is only logged and the proxy stays set, so a later
            // process death would not reach deathRecipient.
            mImageService.asBinder().linkToDeath(deathRecipient, 0);
        } catch (RemoteException e) {
            L.d(TAG, e, "RemoteException");
        }


    }

    @Override
    protected void onDisconnected() {
        mImageService = null;
    }


    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            L.d(TAG, "binderDied");
            // The field is copied to a local so that a concurrent clear cannot null it between the
            // check and the unlink.
            IImageService service = mImageService;
            if (service != null) {
                service.asBinder().unlinkToDeath(ImageSessionManager.this.deathRecipient, 0);
            }
            mImageService = null;
        }
    };


    /**
     * Returns null whenever no service is bound, so callers must check before use.
     */
    public IImageService getBixbyAiVisionService() {
        return mImageService;
    }
}
