/*
 * Relays maker connection events to the engine. Each callback either releases or interrupts a
 * request waiting in the engine's request queue, or hands off to an engine handler. A successful
 * connection releases CONNECT_MAKER and then continues setup unless the engine is in SHUTDOWN; a
 * failed one interrupts that request and reports a camera error.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.util.Log;

import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

class MakerStateListener implements MakerHolder.MakerStateListener {
    private static final String TAG = "MakerStateListener";
    private final CommonEngine mEngine;

    public MakerStateListener(CommonEngine engine) {
        this.mEngine = engine;
    }

    @Override // com.samsung.android.app.galaxyraw.engine.request.MakerHolder.MakerStateListener
    public void onCamDeviceReady() {
        // Notifies only when a STOP_PREVIEW request is waiting; a device-ready event at any other
        // time is ignored.
        if (this.mEngine.getRequestQueue().isWaiting(RequestId.STOP_PREVIEW)) {
            PerformanceLog.log("Device - NotifyStopPreviewRequest");
            this.mEngine.getRequestQueue().notifyRequest(RequestId.STOP_PREVIEW);
        }
    }

    @Override // com.samsung.android.app.galaxyraw.engine.request.MakerHolder.MakerStateListener
    public void onConnectFailed() {
        this.mEngine.getRequestQueue().interruptRequest(RequestId.CONNECT_MAKER);
        // The waiting connect request is interrupted rather than notified before -20 is passed to
        // the engine's error handling.
        this.mEngine.handleCameraError(-20);
    }

    @Override // com.samsung.android.app.galaxyraw.engine.request.MakerHolder.MakerStateListener
    public void onConnected() {
        TraceWrapper.asyncTraceEnd("ConnectMakerRequest", 0);
        PerformanceLog.log("Maker - ConnectMakerRequest", false);
        // Notified before the state check, so the waiting connect request is released even in
        // SHUTDOWN; only handleMakerConnected is skipped there.
        this.mEngine.getRequestQueue().notifyRequest(RequestId.CONNECT_MAKER);
        if (this.mEngine.getCurrentState() == Engine.State.SHUTDOWN) {
            Log.w(TAG, "onConnected : SHUTDOWN state. return.");
        } else {
            this.mEngine.handleMakerConnected();
        }
    }

    @Override // com.samsung.android.app.galaxyraw.engine.request.MakerHolder.MakerStateListener
    public void onDisconnected() {
        this.mEngine.handleMakerDisconnected();
    }
}
