/*
 * Lets image features share one binding to the image service, held in static fields. An init call
 * sets up the session manager, and the context-only form also registers the connection manager's
 * callback and waits for the connection. Subclasses call checkPreConditions, then getImageService,
 * to reach the service.
 */
package com.samsung.android.bixby.service.sdk.domain.image;

import android.content.Context;

import com.samsung.android.bixby.service.sdk.common.image.IImageService;
import com.samsung.android.bixby.service.sdk.debug.L;
import com.samsung.android.bixby.service.sdk.domain.image.internal.ImageServiceConnectionManager;
import com.samsung.android.bixby.service.sdk.domain.image.internal.ImageSessionManager;
import com.samsung.android.bixby.service.sdk.session.ServiceConnectionListener;
import com.samsung.android.bixby.service.sdk.utils.ContextHolder;
import com.samsung.android.bixby.service.sdk.utils.Utils;

public abstract class ImageBase {
    private static final String TAG = "ImageBase";
    /**
     * Assigned only in init, so the instance helpers below need init to have run first.
     */
    private static ImageSessionManager sImageSessionManager;
    private static ImageServiceConnectionManager sImageServiceConnectionManager;

    /**
     * Unlike the other init, it does no thread check and does not wait; connection progress goes
     * to the caller's listener.
     */
    public static synchronized void init(Context context, ServiceConnectionListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        sImageSessionManager = ImageSessionManager.getInstance(context);
        sImageSessionManager.init(listener);
    }

    /**
     * May block, so it first passes Utils.checkThread; if the connection is not up yet it waits,
     * then returns whether it connected.
     */
    public static synchronized boolean init(Context context) {
        L.d(TAG, "init start: ");
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        Utils.checkThread();
        sImageSessionManager = ImageSessionManager.getInstance(context);
        ImageServiceConnectionManager connectionManager = ImageServiceConnectionManager.getInstance();
        sImageSessionManager.init(connectionManager.getConnectionCallback());
        if (!connectionManager.isConnected()) {
            connectionManager.waitConnect();
        }
        boolean result = connectionManager.isConnected();
        L.d(TAG, "init isConnected: ", result);
        return result;
    }

    /**
     * Does nothing if init never ran; otherwise asks the session manager to disconnect, leaving
     * the reference in place.
     */
    public static void deInit() {
        if (sImageSessionManager != null) {
            sImageSessionManager.disConnectService();
        }
    }

    protected boolean checkServiceConnection() {
        return sImageSessionManager.isServiceConnected();
    }

    protected IImageService getImageService() {
        return sImageSessionManager.getBixbyAiVisionService();
    }

    // Returns 200 if the service version is not supported, 100 if not connected, 1 otherwise
    protected int checkPreConditions(int apiVersion) {
        Utils.checkThread();
        int version = Utils.getImageServiceVersion(ContextHolder.getContext());
        L.d(TAG, "ImageServiceVersion ", version);
        // The version check comes first, so an unsupported service returns 200 even when it is
        // also not connected.
        if (!Utils.checkVersion(version, apiVersion)) {
            return 200;
        }
        if (!checkServiceConnection()) {
            return 100;
        }
        return 1;
    }
}
