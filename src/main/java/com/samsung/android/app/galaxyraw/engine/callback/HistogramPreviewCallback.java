/*
 * Builds histograms from preview frames on a dedicated background thread and hands them to
 * listeners. start() creates the thread and its handler and registers with the shared
 * PreviewCallback. onPreviewFrame then posts each frame as a message, first dropping any frame
 * still waiting, so only the newest one is processed. The handler calls updateHistogram on that
 * thread. stop() unregisters, then quits and joins the thread. start() must run before frames
 * arrive, since onPreviewFrame uses mHandler directly.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.HistogramUtil;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

class HistogramPreviewCallback extends BaseCallback<CallbackManager.HistogramUpdateListener>
        implements InternalEngine.PreviewCallbackListener {

    private static final String TAG = "HistogramPreviewCallback";
    private static final int HANDLE_PREVIEW_FRAME = 0;

    private final PreviewCallback mPreviewCallback;
    /**
     * Field initializers run after the super constructor returns, so mEngine is already set here.
     */
    private final CameraContext mCameraContext = mEngine.getCameraContext();

    private boolean mIsCallbackEnabled;

    private HistogramHandler mHandler;
    private HandlerThread mHandlerThread;

    public HistogramPreviewCallback(InternalEngine engine, MakerHolder makerHolder, PreviewCallback previewCallback) {
        super(engine, makerHolder);
        mPreviewCallback = previewCallback;
    }

    @Override
    public boolean isEnabled() {
        // Reports disabled when the current shooting mode lacks histogram support for the current
        // camera facing, even after enable(true).
        if (!mCameraContext.getShootingModeFeature().isHistogramSupported(mCameraContext.getCameraSettings().getCameraFacing())) {
            return false;
        }
        return mIsCallbackEnabled;
    }

    @Override
    public void enable(boolean enable) {
        Log.i(TAG, "enable : " + enable);
        mIsCallbackEnabled = enable;
        // The shared PreviewCallback is toggled as well, so that frames start or stop flowing to
        // onPreviewFrame.
        mPreviewCallback.enable(enable);
    }

    @Override
    public void onPreviewFrame(ByteBuffer buffer,
            com.samsung.android.app.galaxyraw.core2.callback.PreviewCallback.DataInfo dataInfo) {
        if (!mCameraContext.isRunning())
            return;
        // If histogram work is slower than the frame rate, the unprocessed older frame is
        // discarded, so at most one frame waits in the queue.
        if (mHandler.hasMessages(HANDLE_PREVIEW_FRAME)) {
            Log.v(TAG, "onPreviewFrame -- removeMessage");
            mHandler.removeMessages(HANDLE_PREVIEW_FRAME);
        }
        Message msg = new Message();
        msg.what = HANDLE_PREVIEW_FRAME;
        msg.obj = buffer;
        // Frame width and height travel in arg1 and arg2, while the buffer goes in obj.
        msg.arg1 = dataInfo.size.getWidth();
        msg.arg2 = dataInfo.size.getHeight();
        mHandler.sendMessage(msg);
    }

    public void start() {
        Log.d(TAG, "start");
        mHandlerThread = new HandlerThread("HistogramHandlerThread");
        mHandlerThread.start();
        // The handler is bound to the new thread's looper, so handleMessage and the histogram
        // computation run off the caller's thread.
        mHandler = new HistogramHandler(this, mHandlerThread.getLooper());
        mPreviewCallback.registerListener(this);
    }

    public void stop() {
        Log.d(TAG, "stop");
        mIsCallbackEnabled = false;

        // Unregistering first stops new frames from reaching onPreviewFrame before the handler is
        // cleared below.
        mPreviewCallback.unregisterListener(this);

        if (mHandlerThread != null) {
            // quitSafely lets messages that are already due finish, and join then blocks until the
            // thread has ended. An interrupt during the wait is swallowed.
            mHandlerThread.quitSafely();
            try {
                mHandlerThread.join();
            } catch (InterruptedException e) {
                // ignored
            }
            mHandlerThread = null;
        }
        mHandler = null;
    }

    public static class HistogramHandler extends Handler {

        /**
         * A weak reference keeps the handler from holding the callback alive. Once the callback is
         * collected, queued frames are ignored.
         */
        private final WeakReference<HistogramPreviewCallback> mHistogramPreviewCallback;

        public HistogramHandler(HistogramPreviewCallback histogramPreviewCallback) {
            this(histogramPreviewCallback, null);
        }

        private HistogramHandler(HistogramPreviewCallback histogramPreviewCallback, Looper looper) {
            super(looper);
            mHistogramPreviewCallback = new WeakReference<>(histogramPreviewCallback);
        }

        @Override
        public void handleMessage(Message msg) {
            HistogramPreviewCallback histogramPreviewCallback = mHistogramPreviewCallback.get();
            if (histogramPreviewCallback == null) {
                Log.w(TAG, "handleMessage :: mHistogramPreviewCallback is not running, return.");
                return;
            }

            if (msg.what == HANDLE_PREVIEW_FRAME) {
                dispatchHistogramUpdate(histogramPreviewCallback, (ByteBuffer) msg.obj, msg.arg1, msg.arg2);
            }
        }
    }

    public static void dispatchHistogramUpdate(HistogramPreviewCallback callback, ByteBuffer buffer, int width, int height) {
        callback.updateHistogram(buffer, width, height);
    }

    /**
     * The frame's bytes are copied out, as a direct buffer need not be array-backed. The histogram is built on the
     * handler thread and handed to notifyEvent rather than notifyEventToUiThread.
     */
    private void updateHistogram(final ByteBuffer buffer, final int width, final int height) {
        // Reading through duplicate() copies the bytes from position to limit without moving the
        // original buffer's position.
        byte[] data = new byte[buffer.remaining()];
        buffer.duplicate().get(data);
        notifyEvent(listener -> listener.onHistogramUpdated(HistogramUtil.getHistogram(mCameraContext.getApplicationContext(),
                data, width, height)));
    }

    /**
     * Installs the given handler and thread without calling start(). A later stop() will quit and
     * join the given thread.
     */
    public void injectMock(HistogramHandler handler, HandlerThread handlerThread) {
        mHandler = handler;
        mHandlerThread = handlerThread;
    }
}
