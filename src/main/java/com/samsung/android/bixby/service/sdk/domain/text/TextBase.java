/*
 * Shared base for the text features, with its own static session manager separate from the
 * suggestion one, so each area is set up and torn down on its own. The blocking init hands the
 * text connection manager's callback to the session manager and waits, then returns the resulting
 * connection state. checkPreConditions returns 1 when requests may proceed, 200 when the installed
 * text service version is too old, or 100 when the service is not connected.
 */
package com.samsung.android.bixby.service.sdk.domain.text;

import android.content.Context;

import com.samsung.android.bixby.service.sdk.common.text.ITextService;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.domain.text.internal.TextServiceConnectionManager;
import com.samsung.android.bixby.service.sdk.domain.text.internal.TextSessionManager;
import com.samsung.android.bixby.service.sdk.session.ServiceConnectionListener;
import com.samsung.android.bixby.service.sdk.utils.ContextHolder;
import com.samsung.android.bixby.service.sdk.utils.Utils;

public abstract class TextBase {
    private static final String TAG = "TextBase";

    /**
     * Null until an init overload runs; every text subclass reads it.
     */
    private static TextSessionManager sTextSessionManager;

    public static synchronized void init(Context context, ServiceConnectionListener serviceConnectionListener) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        sTextSessionManager = TextSessionManager.getInstance(context);
        sTextSessionManager.init(serviceConnectionListener);
    }

    public static synchronized boolean init(Context context) {
        L.d(TAG, "init start: ");

        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        Utils.checkThread();

        sTextSessionManager = TextSessionManager.getInstance(context);

        TextServiceConnectionManager serviceConnectionManager = TextServiceConnectionManager.getInstance();
        sTextSessionManager.init(serviceConnectionManager.getConnectionCallback());

        if (!serviceConnectionManager.isConnected()) {
            serviceConnectionManager.waitConnect();
        }

        // Re-read after waitConnect returns, so the value reflects the state at that moment rather
        // than before the wait.
        boolean isConnected = serviceConnectionManager.isConnected();
        L.d(TAG, "init isConnected: ", isConnected);

        return isConnected;
    }

    public static void deInit() {
        if (sTextSessionManager != null) {
            sTextSessionManager.disConnectService();
        }
    }

    /**
     * Dereferences the shared manager, so init must have run first.
     */
    protected boolean checkServiceConnection() {
        return sTextSessionManager.isServiceConnected();
    }

    protected ITextService getTextService() {
        return sTextSessionManager.getBixbyAiTextService();
    }

    protected int checkPreConditions(int minServiceVersion) {

        Utils.checkThread();

        int serviceVersion = Utils.getTextServiceVersion(ContextHolder.getContext());

        L.d(TAG, "TextServiceVersion ", serviceVersion);
        // 1: preconditions met
        int resultCode = 1;

        // The version is checked before the connection, so an old version reports 200 even while
        // the service is disconnected.
        if (!Utils.checkVersion(serviceVersion, minServiceVersion)) {
            // 200: installed service version is not supported
            resultCode = 200;
        } else if (!checkServiceConnection()) {
            // 100: service not connected
            resultCode = 100;
        }

        return resultCode;
    }
}
