/*
 * Turns a thinned stream of preview frames into histograms on a background thread and passes each
 * result to the registered listener. onPreviewFrame lets one frame in four through, replaces any
 * frame still queued with it, and posts it to a handler bound to the thread made by start().
 * updateHistogram then runs on that thread, so the listener is called off the caller's thread.
 * onPreviewFrame needs start() to have run, since the handler exists only between start() and
 * stop().
 */
package com.samsung.android.app.galaxyraw.engine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.util.HistogramUtil;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class HistogramController {

    private static final String TAG = "HistogramController";

    private static final int HANDLE_PREVIEW_FRAME = 0;
    private static final int HISTOGRAM_FPS = 8;
    private static final int HISTOGRAM_UPDATE_SLOT = 3;

    private final CommonEngine mEngine;
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;

    private HandlerThread mHandlerThread;
    private HistogramHandler mHandler;
    private Engine.HistogramUpdateListener mHistogramUpdateListener;

    private int mHistogramUpdateSkipCount = 0;

    HistogramController(CommonEngine engine) {
        mEngine = engine;
        mCameraContext = engine.getCameraContext();
        mCameraSettings = mCameraContext.getCameraSettings();
    }

    /**
     * Returns false on every fourth call. Starting at 0, three calls raise the count to 1, 2 and 3
     * and return true; the fourth finds 3, resets it to 0 and returns false.
     */
    private boolean isSkipHitogramUpdateRequired() {
        if (mHistogramUpdateSkipCount == HISTOGRAM_UPDATE_SLOT) {
            mHistogramUpdateSkipCount = 0;
            return false;
        } else {
            mHistogramUpdateSkipCount++;
            return true;
        }
    }

    void onPreviewFrame(ByteBuffer data, MakerInterface.PreviewCallback.DataInfo dataInfo) {
        if (isSkipHitogramUpdateRequired()) {
            return;
        }

        // Keeps only the newest frame queued, so a slow histogram computation never builds up a
        // backlog of stale frames.
        if (mHandler.hasMessages(HANDLE_PREVIEW_FRAME)) {
            Log.v(TAG, "onPreviewFrame -- removeMessage");
            mHandler.removeMessages(HANDLE_PREVIEW_FRAME);
        }
        Message msg = new Message();
        msg.what = HANDLE_PREVIEW_FRAME;
        msg.obj = data;
        msg.arg1 = dataInfo.getSize().getWidth();
        msg.arg2 = dataInfo.getSize().getHeight();
        mHandler.sendMessage(msg);
    }

    void setHistogramUpdateListener(Engine.HistogramUpdateListener histogramUpdateListener) {
        mHistogramUpdateListener = histogramUpdateListener;
    }

    void start() {
        Log.v(TAG, "start");

        mHandlerThread = new HandlerThread("HistogramHandlerThread");
        mHandlerThread.start();
        mHandler = new HistogramHandler(this, mHandlerThread.getLooper());
    }

    void stop() {
        Log.v(TAG, "stop");

        if (mHandlerThread != null) {
            // quitSafely still handles messages that are already due. join then waits for the
            // thread to end, so no listener callback runs after stop() returns. An interrupt
            // during the wait is swallowed.
            mHandlerThread.quitSafely();
            try {
                mHandlerThread.join();
            } catch (InterruptedException e) {
                // ignore
            }
            mHandlerThread = null;
            mHandler = null;
        }
    }

    private void updateHistogram(ByteBuffer data, final int width, final int height) {
        if (mHistogramUpdateListener != null) {
            // data.array() needs an array-backed buffer; a direct buffer throws
            // UnsupportedOperationException here.
            mHistogramUpdateListener.onHistogramUpdated(HistogramUtil.getHistogram(
                    mCameraContext.getApplicationContext(), data.array(), width, height));
        }
    }

    private static class HistogramHandler extends Handler {
        /**
         * The reference is weak so that queued messages do not keep the controller reachable; once
         * it is collected, handleMessage logs and drops the message.
         */
        private final WeakReference<HistogramController> mHistogramController;

        private HistogramHandler(HistogramController histogramController, Looper looper) {
            super(looper);
            mHistogramController = new WeakReference<>(histogramController);
        }

        @Override
        public void handleMessage(Message msg) {
            HistogramController histogramController = mHistogramController.get();
            if (histogramController == null) {
                Log.w(TAG, "handleMessage :: histogramController is not running, return.");
                return;
            }

            Log.v(TAG, "handleMessage " + msg.what);
            switch (msg.what) {
                case HANDLE_PREVIEW_FRAME:
                    histogramController.updateHistogram((ByteBuffer) msg.obj, msg.arg1, msg.arg2);
                    break;
            }
        }
    }
}
