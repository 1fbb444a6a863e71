/*
 * Wraps a native camera effect processor. Each constructor picks a Looper, builds an EventHandler
 * on it, and passes a weak reference to the object plus the preview type to native_setup. Events
 * from native code enter through postEventFromNative and are sent as Messages to that handler.
 * handleMessage then calls the registered EffectProcessorListener on the Looper's thread. Callers
 * set surfaces and parameters, then call initialize, startProcessing, stopProcessing and snapshot,
 * and finish with release. The synchronized flag mIsProcessing makes start and stop act only when
 * the state changes.
 */
package com.samsung.android.camera.effect;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class SecMultiProcessor {
    private static final String TAG = "SecMultiProcessor";
    /**
     * Only read in handleMessage, where a value of 0 makes it discard the event; nothing in this
     * class assigns it.
     */
    private long mNativeContext;
    private EventHandler mEventHandler;
    private Context mCameraContext = null;

    /**
     * Values of Message.what from native code: 1 is routed to onInfo, 2 and 3 to onPictureTaken,
     * and any other value is logged as unknown.
     */
    private static final int SEC_EFFECT_PROCESSOR_MSG_INFO = 1;
    private static final int SEC_EFFECT_PROCESSOR_MSG_STILL_IMAGE = 2;
    private static final int SEC_EFFECT_PROCESSOR_MSG_SNAP_IMAGE = 3;

    public static final int TYPE_USE_PREVIEW_DATA = 1;
    public static final int TYPE_USE_INPUT_SURFACE = 0;
    /**
     * Fixed at construction and handed to native_setup; constructors without a previewType
     * argument use TYPE_USE_INPUT_SURFACE (0).
     */
    private final int mPreviewType;
    private EffectProcessorListener mEffectProcessorListener = null;

    /**
     * Guarded by the object lock through the synchronized start, stop and release methods.
     */
    private boolean mIsProcessing = false;
    /**
     * Refreshed from native after each setOutputSurface call and reset to 1 by release.
     */
    private int mPreviewWindowHeight = 1;
    private int mPreviewWindowWidth = 1;

    public static final int TYPE_SURFACE_LANDSCAPE = 0;
    public static final int TYPE_SURFACE_PORTRAIT = 1;

    public static final int MULTI_RECORDING_VIEWTYPE_SPLIT = 0;
    public static final int MULTI_RECORDING_VIEWTYPE_PIP = 1;

    public static final int TYPE_TRANSFORM_FLIP_H = 1;
    public static final int TYPE_TRANSFORM_FLIP_V = 2;
    public static final int TYPE_TRANSFORM_ROT_180 = 3;
    public static final int TYPE_TRANSFORM_ROT_90 = 4;
    public static final int TYPE_TRANSFORM_ROT_270 = 7;

    public static final int TYPE_IMG_FORMAT_JPEG = 0;
    public static final int TYPE_IMG_FORMAT_HEIF = 1;

    /**
     * Passed as the format argument of every onPictureTaken callback.
     */
    private int mImgFormat;

    /**
     * Callbacks run on the EventHandler's Looper thread; handleMessage only ever calls the
     * ByteBuffer overload of onPictureTaken.
     */
    public interface EffectProcessorListener {
        void onInfo(int what);
        void onPictureTaken(int type, byte[] last_data, int format);
        void onPictureTaken(int msgType, ByteBuffer data, int format);
    }

    /**
     * Looper choice: the calling thread's Looper, else the main Looper. With neither,
     * mEventHandler stays null and postEventFromNative logs and drops every event. The handler
     * exists before native_setup runs, so postEventFromNative can already find it.
     */
    public SecMultiProcessor(Context context) throws IllegalStateException {
        mEffectProcessorListener = null;
        Looper looper = null;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        mPreviewType = TYPE_USE_INPUT_SURFACE;
        native_setup(new WeakReference<SecMultiProcessor>(this), mPreviewType);
        mCameraContext = context;
    }

    /**
     * An explicit looper wins; a null looper falls back to the calling thread's Looper, then the
     * main Looper.
     */
    public SecMultiProcessor(Context context, Looper looper) throws IllegalStateException {
        mEffectProcessorListener = null;
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        mPreviewType = TYPE_USE_INPUT_SURFACE;
        native_setup(new WeakReference<SecMultiProcessor>(this), mPreviewType);
        mCameraContext = context;
    }
    /**
     * Same Looper fallback as the two-argument form, with the preview type fixed to
     * TYPE_USE_INPUT_SURFACE.
     */
    public SecMultiProcessor(Context context, Looper looper, AssetManager assetmanager) throws IllegalStateException {
        mEffectProcessorListener = null;
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        mPreviewType = TYPE_USE_INPUT_SURFACE;
        native_setup(new WeakReference<SecMultiProcessor>(this), mPreviewType);
        mCameraContext = context;
    }
    /**
     * Like the single-argument constructor, but the caller chooses previewType, for example
     * TYPE_USE_PREVIEW_DATA (1).
     */
    public SecMultiProcessor(Context context, int previewType) throws IllegalStateException {
        mEffectProcessorListener = null;
        Looper looper = null;

        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        mPreviewType = previewType;
        native_setup(new WeakReference<SecMultiProcessor>(this), mPreviewType);
        mCameraContext = context;
    }

    public SecMultiProcessor(Context context, int previewType, Looper looper) throws IllegalStateException {
        mEffectProcessorListener = null;
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        mPreviewType = previewType;
        native_setup(new WeakReference<SecMultiProcessor>(this), mPreviewType);
        mCameraContext = context;
    }

    public SecMultiProcessor(Context context, int previewType, int transformMode, Looper looper) throws IllegalStateException {
        mEffectProcessorListener = null;

        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        mPreviewType = previewType;
        native_setup(new WeakReference<SecMultiProcessor>(this), mPreviewType);

        // Must follow native_setup. For transformMode TYPE_TRANSFORM_ROT_90 (4), the string sent
        // is "processor,transform=4".
        setProcessorParameter("processor" + "," + "transform" + "=" + transformMode);

        mCameraContext = context;
    }

    private int getProcessorPreviewType() {
        return mPreviewType;
    }

    /**
     * Invoked from native code with the WeakReference given to native_setup. The weak reference
     * does not keep this object alive; once get() returns null, events are silently dropped. The
     * event is sent as a Message instead of being handled inline, so listener callbacks run on the
     * handler's Looper thread.
     */
    private static void postEventFromNative(Object weakThiz, int what, int arg1, int arg2,
                                            Object obj) {
        if (weakThiz == null)
            return;

        SecMultiProcessor mp = (SecMultiProcessor) ((WeakReference) weakThiz).get();
        if (mp == null) {
            return;
        }

        if (mp.mEventHandler != null) {
            Message m = mp.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mp.mEventHandler.sendMessage(m);
        } else {
            Log.e(TAG, "mEventHandler is null");
        }
    }

    /**
     * The preview height and width are read from native right after the surface is set, so the
     * cached values follow the latest output surface.
     */
    public void setOutputSurface(Surface surface) {
        native_setOutputSurface(surface);
        mPreviewWindowHeight = native_getPreviewWindowHeight();
        mPreviewWindowWidth = native_getPreviewWindowWidth();
    }

    /**
     * Same as setOutputSurface(Surface), but readType is forwarded to native together with the
     * surface.
     */
    public void setOutputSurface(Surface surface, int readType) {
        native_setOutputSurfaceType(surface, readType);
        mPreviewWindowHeight = native_getPreviewWindowHeight();
        mPreviewWindowWidth = native_getPreviewWindowWidth();
    }

    public void setInputSurfaceWithId(SurfaceTexture surfaceTexture, int id, int mirror) {
        native_setInputSurfaceWithId(surfaceTexture, id, mirror);
    }

    public synchronized void initialize() {
        native_initialize();
    }

    /**
     * Returns true only when this call started processing; a call while already running returns
     * false and skips native_start.
     */
    public synchronized boolean startProcessing() {
        boolean result = false;

        if (!mIsProcessing) {
            mIsProcessing = true;
            native_start();
            result = true;
        }
        return result;
    }

    /**
     * Returns true only when this call stopped processing; calling it while stopped does nothing
     * and returns false.
     */
    public synchronized boolean stopProcessing() {
        boolean result = false;
        if (mIsProcessing) {
            mIsProcessing = false;
            native_stop();
            result = true;
        }
        return result;
    }

    /**
     * Stops native processing first if it is still running, then releases the native side.
     * Messages already queued on the handler are removed, so they never reach the listener. The
     * cached window size returns to 1 by 1.
     */
    public synchronized void release() {
        if (mIsProcessing) {
            mIsProcessing = false;
            native_stop();
        }
        native_release();
        if (mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
        }

        mPreviewWindowHeight = 1;
        mPreviewWindowWidth = 1;
    }

    public synchronized void snapshot() {
        native_snapshot();
    }

    /**
     * Setting null stops delivery, because handleMessage checks the listener for null before each
     * callback.
     */
    public synchronized void setEffectProcessorListener(EffectProcessorListener l) {
        Log.i(TAG, "setEffectProcessorListener");
        mEffectProcessorListener = l;
    }

    public void setRecordingSurface(Surface surface) {
        native_setRecordingSurface(surface);
    }

    public void setCameraMode(int mode) {
        native_setCameraMode(mode);
    }

    /**
     * Expects the comma and equals form that the transform constructor builds.
     */
    public void setProcessorParameter(String para) {
        native_setProcessor_parameter(para);
    }

    public void setPipInfo(float x, float y, float w, float h) {
        native_setPipInfo(x, y, w, h);
    }

    public void setSaveAsFlipped(int on) {
        native_setSaveAsFlipped(on);
    }

    public void changeViewMode(int mode) {
        native_changeViewMode(mode);
    }

    public void frontRearSwitch() {
        native_frontRearSwitch();
    }

    public void setPipRect(float x, float y) {
        native_setPipRect(x, y);
    }

    /**
     * Inner class: mEffectProcessor supplies the native-context check, while the listener and
     * mImgFormat are read from the enclosing instance's fields.
     */
    private class EventHandler extends Handler {
        private SecMultiProcessor mEffectProcessor;

        public EventHandler(SecMultiProcessor mp, Looper looper) {
            super(looper);
            mEffectProcessor = mp;
        }

        @Override
        public void handleMessage(Message msg) {
            Log.e(TAG, "handleMessage, what = " + msg.what + " arg1 = " + msg.arg1 + " arg2 = " + msg.arg2);

            // A zero native context means there is no native peer, so late events are discarded
            // instead of reaching the listener.
            if (mEffectProcessor.mNativeContext == 0) {
                Log.w(TAG, "SecMultiProcessor went away with unhandled events");
                return;
            }
            switch (msg.what) {
                case SEC_EFFECT_PROCESSOR_MSG_INFO:
                    if (mEffectProcessorListener != null) {
                        mEffectProcessorListener.onInfo(msg.arg1);
                    }
                    return;
                case SEC_EFFECT_PROCESSOR_MSG_STILL_IMAGE:
                case SEC_EFFECT_PROCESSOR_MSG_SNAP_IMAGE:
                    // The object must be a byte[]; ByteBuffer.wrap shares that array rather than
                    // copying it. Any exception, including a ClassCastException for another object
                    // type or one thrown by the listener, is printed and swallowed, so the handler
                    // keeps running.
                    if (msg.obj != null && mEffectProcessorListener != null) {
                        try {
                            mEffectProcessorListener.onPictureTaken(msg.what, ByteBuffer.wrap((byte[]) msg.obj), mImgFormat);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                // Unknown codes are logged and otherwise ignored.
                default:
                    Log.e(TAG, "Unknown message type " + msg.what);
            }
        }
    }

    /**
     * Native entry points, resolved from the library loaded in the static initializer below.
     */
    private final native void native_setup(Object weakThis, int previewtype) throws IllegalStateException;

    private static native void native_init();

    private native boolean native_stop();

    private native boolean native_start();

    private native void native_initialize();

    private native void native_setOutputSurface(Object surface);

    private native void native_setOutputSurfaceType(Object surface, int readType);

    private native int native_getPreviewWindowHeight();

    private native int native_getPreviewWindowWidth();

    private native void native_setInputSurfaceWithId(Object surfaceTexture, int id, int isMirror);

    private native void native_release();

    private native void native_snapshot();

    private native void native_setRecordingSurface(Object surface);

    private native void native_setCameraMode(int mode);

    private native boolean native_setProcessor_parameter(String para);

    private native void native_setPipInfo(float x, float y, float w, float h);

    private native void native_setSaveAsFlipped(int on);

    private native void native_setScaleFactorDelta(float delta);

    private native void native_changeViewMode(int mode);

    private native void native_frontRearSwitch();

    private native void native_setPipRect(float x, float y);

    static {
        // Runs once at class initialization, before any constructor can reach native_setup; the
        // static native_init is called right after the library loads.
        System.loadLibrary("camera_effect_processor_jni");
        native_init();
    }
}
