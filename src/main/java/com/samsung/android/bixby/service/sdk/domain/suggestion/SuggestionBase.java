/*
 * Shared base for the suggestion features. A static session manager, set by either init overload,
 * backs every subclass instance, and checkPreConditions gates each request first by installed
 * service version and then by connection. The one-argument init blocks until the connection
 * manager reports a connection or its wait ends. The listener overload returns at once and leaves
 * connection reporting to the caller's listener, and deInit asks the same manager to disconnect.
 */
package com.samsung.android.bixby.service.sdk.domain.suggestion;

import android.content.Context;

import com.samsung.android.bixby.service.sdk.common.suggestion.ISuggestionService;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.domain.suggestion.internal.SuggestionServiceConnectionManager;
import com.samsung.android.bixby.service.sdk.domain.suggestion.internal.SuggestionSessionManager;
import com.samsung.android.bixby.service.sdk.session.ServiceConnectionListener;
import com.samsung.android.bixby.service.sdk.utils.ContextHolder;
import com.samsung.android.bixby.service.sdk.utils.Utils;

public abstract class SuggestionBase {
    private static final String TAG = "SuggestionBase";

    /**
     * Static, so all subclasses share one manager; it stays null until an init overload runs.
     */
    private static SuggestionSessionManager sSuggestionSessionManager;

    public static synchronized void init(Context context, ServiceConnectionListener serviceConnectionListener) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        sSuggestionSessionManager = SuggestionSessionManager.getInstance(context);
        sSuggestionSessionManager.init(serviceConnectionListener);
    }

    public static synchronized boolean init(Context context) {
        L.d(TAG, "init start: ");

        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        Utils.checkThread();

        sSuggestionSessionManager = SuggestionSessionManager.getInstance(context);

        SuggestionServiceConnectionManager serviceConnectionManager = SuggestionServiceConnectionManager.getInstance();
        // Connection events reported through this callback set the flag that waitConnect below
        // waits on.
        sSuggestionSessionManager.init(serviceConnectionManager.getConnectionCallback());

        if (!serviceConnectionManager.isConnected()) {
            serviceConnectionManager.waitConnect();
        }

        // Read again after waiting, because the wait can also end on timeout, interruption or a
        // disconnect.
        boolean isConnected = serviceConnectionManager.isConnected();
        L.d(TAG, "init isConnected: ", isConnected);

        return isConnected;
    }

    public static void deInit() {
        if (sSuggestionSessionManager != null) {
            sSuggestionSessionManager.disConnectService();
        }
    }

    /**
     * Assumes init has already set the shared manager; for the suggestion manager this is true
     * only while it holds a service reference.
     */
    protected boolean checkServiceConnection() {
        return sSuggestionSessionManager.isServiceConnected();
    }

    protected ISuggestionService getSuggestionService() {
        return sSuggestionSessionManager.getSuggestionService();
    }

    protected int checkPreConditions(int minServiceVersion) {

        Utils.checkThread();

        int suggestionServiceVersion = Utils.getSuggestionServiceVersion(
                ContextHolder.getContext());

        L.d(TAG, "Suggestion Service Version ", suggestionServiceVersion);
        // 1: preconditions met
        int resultCode = 1;

        // The version check runs first, so an unsupported version reports 200 even when the
        // service is also disconnected.
        if (!Utils.checkVersion(suggestionServiceVersion, minServiceVersion)) {
            // 200: installed service version is not supported
            resultCode = 200;
        } else if (!checkServiceConnection()) {
            // 100: service not connected
            resultCode = 100;
        }

        return resultCode;
    }
}
