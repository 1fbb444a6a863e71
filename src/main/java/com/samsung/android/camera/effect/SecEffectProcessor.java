/*
 * Wraps a native camera effect engine. Each constructor picks a Looper for an EventHandler,
 * registers a weak reference to this object and a preview type through native_setup, and hands
 * over an AssetManager. Callers then attach surfaces, start processing, and push effects,
 * parameters and capture requests through thin native wrappers. Results come back asynchronously:
 * native code calls postEventFromNative, which queues a Message, and EventHandler forwards info
 * codes and captured image bytes to the EffectProcessorListener. A second path turns touch and
 * pinch input into preview-space coordinates and numbered motion codes for selecting, dragging and
 * scaling an on-screen object.
 */
package com.samsung.android.camera.effect;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * Lifecycle, capture and motion-engine setup methods synchronize on the instance, while the
 * surface, parameter and effect setters do not, so those reach native code without holding the
 * lock.
 */
public class SecEffectProcessor {

    private static final String TAG = "SecEffectProcessor";

    public static final int TYPE_SURFACE_LANDSCAPE = 0;
    public static final int TYPE_SURFACE_PORTRAIT = 1;
    /**
     * Transform numbers are forwarded unchanged by the four-argument constructor inside the string
     * processor,transform=N.
     */
    public static final int TYPE_TRANSFORM_FLIP_H = 1;
    public static final int TYPE_TRANSFORM_FLIP_V = 2;
    public static final int TYPE_TRANSFORM_ROT_180 = 3;
    public static final int TYPE_TRANSFORM_ROT_90 = 4;
    public static final int TYPE_TRANSFORM_ROT_270 = 7;
    /**
     * Preview source types passed to native_setup as its type argument; constructors without a
     * type argument use TYPE_USE_INPUT_SURFACE.
     */
    public static final int TYPE_USE_INPUT_SURFACE = 0;
    public static final int TYPE_USE_PREVIEW_DATA = 1;

    /**
     * Format codes forwarded to the native capture calls and echoed back to onPictureTaken through
     * mImgFormat.
     */
    public static final int TYPE_IMG_FORMAT_JPEG = 0;
    public static final int TYPE_IMG_FORMAT_HEIF = 1;

    public static final int TYPE_PARM_DEPTH_MAP = 0;
    public static final int TYPE_PARM_FACE = 1;
    public static final int TYPE_PARM_WATERMARK_PREVIEW = 2;
    public static final int TYPE_PARM_WATERMARK_CAPTURE = 3;
    public static final int TYPE_PARM_SMARTFILTER = 4;
    public static final int TYPE_PARM_FACE_EXPRESSION = 5;
    public static final int TYPE_PARM_GESTURE = 6;
    public static final int TYPE_PARM_PREVIEW = 7;
    public static final int TYPE_PARM_ROTATION_VECTOR = 8;
    public static final int TYPE_PARM_HUMAN = 9;
    public static final int TYPE_PARM_BACKGROUND = 10;
    public static final int TYPE_PARM_FRAME_STAMP_IMAGE = 11;
    public static final int TYPE_PARM_FRAME_STAMP_POSITION = 12;
    public static final int TYPE_PARM_FRAME_STAMP_TAP = 13;
    public static final int TYPE_PARM_EFFECT = 14;
    public static final int TYPE_PARM_INTENSITY = 15;

    /**
     * Message codes that native code posts through postEventFromNative; handleMessage dispatches
     * on these and logs anything else as unknown.
     */
    private static final int SEC_EFFECT_PROCESSOR_MSG_INFO = 1;
    private static final int SEC_EFFECT_PROCESSOR_MSG_STILL_IMAGE = 2;
    private static final int SEC_EFFECT_PROCESSOR_MSG_SNAP_IMAGE = 3;

    /**
     * Kept for initializeMotionEngine, which needs it for the main Looper and the
     * ScaleGestureDetector; with a null context the motion engine stays off.
     */
    private Context mCameraContext = null;

    static {
        // Runs once when the class loads, before any constructor, so native_init only runs after
        // the library is loaded; a failed load stops class initialization.
        System.loadLibrary("camera_effect_processor_jni");
        native_init();
    }

    private EffectProcessorListener mEffectProcessorListener = null;

    /**
     * True between a startProcessing that returned true and the next stopProcessing or release;
     * while it is false the effect setters only log.
     */
    private boolean mIsProcessing = false;
    /**
     * Handle owned by native code; handleMessage drops every event while it is zero.
     */
    private long mNativeContext = 0;
    private AssetManager mAssetManager = null;
    /**
     * Null only when neither a given, current nor main Looper exists; postEventFromNative then
     * logs and drops the event.
     */
    private EventHandler mEventHandler;
    /**
     * Stored only by the capture overloads that take a format; handleMessage reports it with every
     * delivered image, so overloads without a format report the last one stored, starting from 0,
     * which is TYPE_IMG_FORMAT_JPEG.
     */
    private int mImgFormat;

    /**
     * Fixed at construction and passed to native_setup; afterwards only getProcessorPreviewType
     * reads it.
     */
    private final int mPreviewType;

    /**
     * Looper preference is the calling thread's, then the main one. The handler is assigned before
     * native_setup, so events native code posts from that point on have a handler to land on.
     */
    public SecEffectProcessor(Context context) throws IllegalStateException {
        mEffectProcessorListener = null;
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        mPreviewType = TYPE_USE_INPUT_SURFACE;
        // The weak reference lets native code reach this object for callbacks without keeping it
        // reachable; postEventFromNative returns quietly once it has been collected.
        native_setup(new WeakReference<SecEffectProcessor>(this), mPreviewType);
        mAssetManager = context.getAssets();
        native_setAssetManger(mAssetManager);
        mCameraContext = context;
    }

    /**
     * Same steps as the single-argument constructor, but with a caller-chosen preview type.
     */
    public SecEffectProcessor(Context context, int type) throws IllegalStateException {
        mEffectProcessorListener = null;
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        mPreviewType = type;
        native_setup(new WeakReference<SecEffectProcessor>(this), mPreviewType);
        mAssetManager = context.getAssets();
        native_setAssetManger(mAssetManager);
        mCameraContext = context;
    }

    /**
     * An explicit looper wins; a null one falls back to the calling thread's Looper and then to
     * the main one.
     */
    public SecEffectProcessor(Context context, int type, Looper looper) throws IllegalStateException {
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
        mPreviewType = type;
        native_setup(new WeakReference<SecEffectProcessor>(this), mPreviewType);
        mAssetManager = context.getAssets();
        native_setAssetManger(mAssetManager);
        mCameraContext = context;
    }

    /**
     * Besides the usual setup, it sends the transform after native_setup. For example, transform 4
     * becomes the parameter string processor,transform=4. It comes after setup so the native side
     * has been registered before it receives the parameter.
     */
    public SecEffectProcessor(Context context, int type, int transform, Looper looper) throws IllegalStateException {
        mEffectProcessorListener = null;
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            if ((looper = Looper.myLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else if ((looper = Looper.getMainLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }
        }
        mPreviewType = type;
        native_setup(new WeakReference<SecEffectProcessor>(this), mPreviewType);
        setProcessorParameter("processor,transform=" + transform);
        mAssetManager = context.getAssets();
        native_setAssetManger(mAssetManager);
        mCameraContext = context;
    }

    /**
     * Looper-choosing constructor with the default TYPE_USE_INPUT_SURFACE preview type.
     */
    public SecEffectProcessor(Context context, Looper looper) throws IllegalStateException {
        mEffectProcessorListener = null;
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            if ((looper = Looper.myLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else if ((looper = Looper.getMainLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }
        }
        mPreviewType = TYPE_USE_INPUT_SURFACE;
        native_setup(new WeakReference<SecEffectProcessor>(this), mPreviewType);
        mAssetManager = context.getAssets();
        native_setAssetManger(mAssetManager);
        mCameraContext = context;
    }

    /**
     * Uses the given AssetManager instead of context.getAssets(), so here the context is kept only
     * for the motion engine.
     */
    public SecEffectProcessor(Context context, Looper looper, AssetManager am) throws IllegalStateException {
        mEffectProcessorListener = null;
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            if ((looper = Looper.myLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else if ((looper = Looper.getMainLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }
        }
        mPreviewType = TYPE_USE_INPUT_SURFACE;
        native_setup(new WeakReference<SecEffectProcessor>(this), mPreviewType);
        mAssetManager = am;
        native_setAssetManger(mAssetManager);
        mCameraContext = context;
    }

    private int getProcessorPreviewType() {
        return mPreviewType;
    }

    /**
     * Static entry point for native callbacks. It resolves the weak reference given to
     * native_setup and maps msgType, ext1, ext2 and obj onto Message what, arg1, arg2 and obj.
     * Events for a missing or collected instance are dropped. Delivery is queued on the handler's
     * Looper and never runs inline.
     */
    private static void postEventFromNative(Object ref, int msgType, int ext1, int ext2, Object obj) {
        if (ref == null) {
            return;
        }

        SecEffectProcessor effectProcessor = (SecEffectProcessor) ((WeakReference) ref)
               .get();
        if (effectProcessor == null) {
            return;
        }

        if (effectProcessor.mEventHandler != null) {
            Message m = effectProcessor.mEventHandler.obtainMessage(msgType, ext1,
                   ext2, obj);
            effectProcessor.mEventHandler.sendMessage(m);
       } else {
           Log.e(TAG, "mEventHandler is null");
       }
    }

    /**
     * Registers this instance, through the weak reference, and the preview type with native code;
     * every constructor calls it right after choosing a handler.
     */
    private native final void native_setup(Object ref, int type) throws IllegalStateException;

    private static native void native_init();

    private native void native_initialize();

    private native void native_release();

    private native void native_setCameraMode(int inCameraMode);

     private native void native_setAssetManger(Object assetMgr);

    private native boolean native_setEffect_internal(int effect);

    private native boolean native_setEffect_external(String path);

    private native boolean native_setProcessor_parameter(String parameter);

    private native boolean native_setEffect_parameter(String parameter);

    private native boolean native_setEffect_parameters(int What, byte[] parameter);

    /**
     * Generic parameter paths: one takes an object and two ints, the other an object and a byte
     * array, each reached through a setEffectParameter overload.
     */
    private native boolean native_setEffect_parameter_generic(int key, Object p1, int p2,
            int sec_effect_parameter_holder);

    private native boolean native_setEffect_parameter_generic_extended(int key, Object p1,
            byte[] p2);

    private native void native_setInputSurface(Object Surface);

    private native void native_setOutputSurface(Object Surface);

    private native void native_setOutputSurfaceType(Object Surface, int type);

    private native void native_setRecordingSurface(Object Surface);

    private native void native_setSaveAsFlipped(int flip);

    private native void native_setScaleFactorDelta(float scale_factor);

    private native float native_getScaleFactor();

    private native void native_snapshot();

    private native void native_snapcapture(int type);

    private native void native_takepicture_array(byte[] bytes, int imgFormat);

    private native void native_takepicture_buffer(Object bytes, int size, int imgFormat);

    private native boolean native_setEffect_assetManager(String path, Object am);

    private native boolean native_start();

    private native boolean native_stop();

    /**
     * Preview window size as reported by native code, cached after each setOutputSurface call for
     * touch mapping.
     */
    private native int native_getPreviewWindowHeight();
    private native int native_getPreviewWindowWidth();

    private native boolean native_isObjectSelected();
    /**
     * Returns a non-negative value when the preview-space point hits an object; setMotionEvent
     * treats any negative result as a miss.
     */
    private native int native_isHitObject(float x, float y);
    /**
     * Sends a motion code with preview-space coordinates; codes 1 to 7 are defined as local
     * constants in setMotionEvent and ScaleListener.
     */
    private native void native_setMotionEvent(int type, float x, float y);

    public synchronized void initialize() {
        native_initialize();
    }

    /**
     * Stops the engine first if it is running, then releases native resources, then removes every
     * queued callback and message so no stale event reaches the listener. The preview size resets
     * to 1, not 0, which keeps the divisors in setMotionEvent non-zero.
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

    public void setCameraMode(int inCameraMode) {
        native_setCameraMode(inCameraMode);
    }

    /**
     * Effect setters share one rule: they reach native code only while processing runs; otherwise
     * they log a warning and the request is dropped, not kept for later.
     */
    public void setEffect(int effectId) {
        if (mIsProcessing) {
            native_setEffect_internal(effectId);
        } else {
            Log.w(TAG, "EffectProcessor is not running.");
        }
    }

    public void setEffect(String effect) {
        // A null name takes the same warning branch as a stopped engine.
        if (mIsProcessing && effect != null) {
            native_setEffect_external(effect);
        } else {
            Log.w(TAG, "EffectProcessor is not running.");
        }
    }

    public void setEffect(String pathName, AssetManager am) {
        if (mIsProcessing) {
            native_setEffect_assetManager(pathName, am);
        } else {
            Log.w(TAG, "EffectProcessor is not running.");
        }
    }

    public void setEffectParameter(String effectParameter) {
        if (mIsProcessing) {
            native_setEffect_parameter(effectParameter);
        } else {
            Log.w(TAG, "EffectProcessor is not running.");
        }
    }

    public void setEffectParameter(int key, byte[] value) {
        if (mIsProcessing) {
            native_setEffect_parameters(key, value);
        } else {
            Log.w(TAG, "EffectProcessor is not running.");
        }
    }

    public void setEffectParameter(int key, Object param1, int param2, int param3) {
        if (mIsProcessing) {
            native_setEffect_parameter_generic(key, param1, param2, param3);
        } else {
            Log.w(TAG, "EffectProcessor is not running.");
        }
    }

    public void setEffectParameter(int key, Object param1, byte[] param2) {
        if (mIsProcessing) {
            native_setEffect_parameter_generic_extended(key, param1, param2);
        } else {
            Log.w(TAG, "EffectProcessor is not running.");
        }
    }

    /**
     * The handler thread reads this field as each event is handled, so a listener set later still
     * receives events that were already queued.
     */
    public synchronized void setEffectProcessorListener(EffectProcessorListener listener) {
        Log.i(TAG, "setEffectProcessorListener");
        mEffectProcessorListener = listener;
    }

    public void setInputSurface(SurfaceTexture surface) {
        native_setInputSurface(surface);
    }

    /**
     * After attaching the surface, it reads back the preview window size that setMotionEvent
     * scales touch points into.
     */
    public void setOutputSurface(Surface surface) {
        native_setOutputSurface(surface);
        mPreviewWindowHeight = native_getPreviewWindowHeight();
        mPreviewWindowWidth = native_getPreviewWindowWidth();
    }

    public void setOutputSurface(Surface surface, int type) {
        native_setOutputSurfaceType(surface, type);
        mPreviewWindowHeight = native_getPreviewWindowHeight();
        mPreviewWindowWidth = native_getPreviewWindowWidth();
    }

    public void setProcessorParameter(String processorParameter) {
        native_setProcessor_parameter(processorParameter);
    }

    public void setRecordingSurface(Surface recordingSurface) {
        native_setRecordingSurface(recordingSurface);
    }

    public void setSaveAsFlipped(int type) {
        native_setSaveAsFlipped(type);
    }

    public synchronized void snapshot() {
        native_snapshot();
    }

    /**
     * Stores the format before the capture request so the image event that follows is reported
     * with it.
     */
    public synchronized void takepicture(int imgFormat) {
        mImgFormat = imgFormat;
        native_snapcapture(imgFormat);
    }

    /**
     * Requests JPEG capture but leaves mImgFormat untouched, so the listener is told whatever
     * format the last format-taking overload stored.
     */
    public synchronized void takepicture() {
        native_snapcapture(TYPE_IMG_FORMAT_JPEG);
    }

    /**
     * Returns false without calling native code if already running, true otherwise.
     */
    public synchronized boolean startProcessing() {
        if (mIsProcessing) return false;
        mIsProcessing = true;
        native_start();
        return true;
    }

    /**
     * Mirror of startProcessing: returns false when already stopped.
     */
    public synchronized boolean stopProcessing() {
        if (!mIsProcessing) return false;
        mIsProcessing = false;
        native_stop();
        return true;
    }

    /**
     * Passes the buffer itself with remaining() as the size; for a buffer at position 0 with limit
     * 2048 that is 2048. Null input throws before native code is reached.
     */
    public synchronized void takepicture(ByteBuffer jpegData, int imgFormat) {
        Log.d(TAG, "SecEffectProcessor.java >> takepicture(ByteBuffer jpegdata, int imgFormat : " + imgFormat + ")");
        mImgFormat = imgFormat;
        if (jpegData == null) {
            throw new NullPointerException("JPEG is null");
        } else {
            native_takepicture_buffer(jpegData, jpegData.remaining(), imgFormat);
        }
    }

    /**
     * Like the two-argument form, but sends TYPE_IMG_FORMAT_JPEG without updating mImgFormat.
     */
    public synchronized void takepicture(ByteBuffer jpegData) {
        Log.d(TAG, "SecEffectProcessor.java >> takepicture(ByteBuffer jpegdata)");
        if (jpegData == null)
            throw new NullPointerException("JPEG is null");
        else
            native_takepicture_buffer(jpegData, jpegData.remaining(), TYPE_IMG_FORMAT_JPEG);
    }


    /**
     * Array variant: the format is stored for the result callback, then the whole array goes to
     * native code.
     */
    public synchronized void takepicture(byte[] jpegData, int imgFormat) {
        Log.d(TAG, "SecEffectProcessor.java >> takepicture(byte[] jpegdata, int imgFormat : " + imgFormat + ")");
        mImgFormat = imgFormat;
        if (jpegData == null) {
            throw new NullPointerException("JPEG is null");
        } else {
            native_takepicture_array(jpegData, imgFormat);
        }
    }

    /**
     * JPEG by default, with mImgFormat left as it is.
     */
    public synchronized void takepicture(byte[] jpegData) {
        Log.d(TAG, "SecEffectProcessor.java >> takepicture(byte[] jpegdata)");
        if (jpegData == null)
            throw new NullPointerException("JPEG is null");
        else
            native_takepicture_array(jpegData, TYPE_IMG_FORMAT_JPEG);
    }

    /**
     * Runs on the Looper chosen by the constructor. As an inner class it reads the outer listener
     * and mImgFormat at delivery time, while mEffectProcessor supplies the native handle check.
     */
    private class EventHandler extends Handler {
        private SecEffectProcessor mEffectProcessor;

        public EventHandler(SecEffectProcessor effectProcessor, Looper looper) {
            super(looper);
            mEffectProcessor = effectProcessor;
        }

        @Override
        public void handleMessage(Message msg) {
            Log.e(TAG, "handleMessage, what = " + msg.what + " arg1 = " + msg.arg1 + " arg2 = " + msg.arg2);
            // Events that arrive while the native handle is zero are discarded with a warning.
            if (mEffectProcessor.mNativeContext == 0) {
                Log.w(TAG, "SecEffectProcessor went away with unhandled events");
                return;
            }

            switch (msg.what) {
            case SEC_EFFECT_PROCESSOR_MSG_INFO:
                if (mEffectProcessorListener != null)
                    mEffectProcessorListener.onInfo(msg.arg1);
                break;
            // Both image codes take one path. The payload must be a byte array; ByteBuffer.wrap
            // wraps it without copying, and it is handed on with the current mImgFormat. Any
            // exception, including a failed cast, is printed and swallowed so the handler thread
            // keeps running.
            case SEC_EFFECT_PROCESSOR_MSG_STILL_IMAGE:
            case SEC_EFFECT_PROCESSOR_MSG_SNAP_IMAGE:
                if (msg.obj != null && mEffectProcessorListener != null) {
                    try {
                        mEffectProcessorListener.onPictureTaken(msg.what,
                                ByteBuffer.wrap((byte[]) msg.obj), mImgFormat);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                Log.e(TAG, "Unknown message type " + msg.what);
                break;
            }
        }
    }

    /**
     * Callback contract for native events; handleMessage calls onInfo and only the ByteBuffer
     * overload of onPictureTaken, on the handler's Looper.
     */
    public interface EffectProcessorListener {
        public void onInfo(int what);
        public void onPictureTaken(int what, byte[] MotionJPEG, int imgFormat);
        public void onPictureTaken(int what, ByteBuffer data, int imgFormat);
    }

    /**
     * Pinch handling for the motion engine: it drives the scaling flags and sends scale changes to
     * native code as deltas rather than absolute values.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Running absolute scale, re-seeded from native code at the start of each pinch.
         */
        private float mScaleFactor = 1.f;
        private float mScaleFactorDelta;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            final int MOTION_BEGIN_SCALE    = 6;   // when scaling is begin
            final int MOTION_SELECT         = 4;   // when object is selected

            Log.e(TAG, "AREmojiGesture: Selected! Object is selected!");
            isObjectSelected = true;
            isObjectDragging = false;
            isObjectScaling = true;
            Log.e(TAG, "AREmojiGesture: native send event - MOTION_SELECT");
            native_setMotionEvent(MOTION_SELECT, 0.f, 0.f);

            // A non-positive native value is ignored and the previous scale kept; the select code
            // goes out before the scale is read and scaling begins.
            float scaleFactor = native_getScaleFactor();
            if(scaleFactor > 0.0f)
                mScaleFactor = scaleFactor;

            Log.e(TAG, "AREmojiGesture: native send event - MOTION_BEGIN_SCALE");
            native_setMotionEvent(MOTION_BEGIN_SCALE, 0.f, 0.f);

            return super.onScaleBegin(detector);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            isObjectDragging = false;
            scaleGestureFinished(detector);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Clears both flags so the next touch event in setMotionEvent goes through coordinate
            // mapping again.
            final int MOTION_END_SCALE     = 7;    // when scaling is finished
            isObjectDragging = false;
            isObjectScaling = false;
            native_setMotionEvent(MOTION_END_SCALE, 0.f, 0.f);

            super.onScaleEnd(detector);
        }

        /**
         * Example: with mScaleFactor 2.0 and a detector factor of 1.1 the new scale is 2.2, so 0.2
         * is sent to native and 2.2 becomes the base for the next event.
         */
        private void scaleGestureFinished(ScaleGestureDetector detector) {
            float newScaleFactor = mScaleFactor * detector.getScaleFactor();
            mScaleFactorDelta = newScaleFactor - mScaleFactor;
            mScaleFactor = newScaleFactor;
            native_setScaleFactorDelta(mScaleFactorDelta);
        }
    }

    /**
     * Motion-engine state: created by initializeMotionEngine and updated by setMotionEvent,
     * ScaleListener and setTouchMargin.
     */
    private ScaleGestureDetector mScaleDetector;
    private float mMarginX, mMarginY;
    /**
     * Screen size stays -1 until the four-argument setTouchMargin runs; setMotionEvent divides by
     * mScreenWidth, so that call belongs before touch input.
     */
    private float mScreenWidth = -1, mScreenHeight = -1;
    private int mPreviewWindowHeight = 1;
    private int mPreviewWindowWidth = 1;
    private Handler mScaleHandler;
    private boolean isObjectSelected = false;
    private boolean motionEngineInitialized = false;
    private boolean isObjectDragging = false;
    private boolean isPointDraggable = false;
    private boolean isObjectScaling = false;
    private float mStartX = -1;
    private float mStartY = -1;

    /**
     * Minimum distance, in preview units, a pointer must move from its down point before a drag
     * begins.
     */
    private final static float THRESHOLD = 10.f;

    /**
     * Only the first call with a non-null context builds the detector, with its callbacks on the
     * main Looper, and resets margins and flags; later calls do nothing.
     */
    public synchronized void initializeMotionEngine() {

        if(mCameraContext != null && !motionEngineInitialized)
        {
            motionEngineInitialized = true;
            mScaleHandler = new Handler(mCameraContext.getMainLooper());
            mScaleDetector = new ScaleGestureDetector(mCameraContext, new ScaleListener(), mScaleHandler);
            mMarginX = 0.f;
            mMarginY = 0.f;
            isObjectSelected = false;
            isObjectDragging = false;
            isObjectScaling = false;
        }
    }

    /**
     * Feeds one touch event to the motion engine and returns true while a pinch or drag is in
     * progress, so the caller can treat the event as consumed. Before initializeMotionEngine it
     * does nothing and returns false.
     */
    public boolean setMotionEvent(MotionEvent event)
    {
        final int MOTION_BEGIN_DRAG     = 1;   // when dragging is beginning
        final int MOTION_DRAG           = 2;   // when dragging is on going
        final int MOTION_END_DRAG       = 3;   // when dragging is finished
        final int MOTION_SELECT         = 4;   // when object is selected
        final int MOTION_DESELECT       = 5;   // when object is deselected

        if(motionEngineInitialized)
        {
            // The detector sees the event first, so onScaleBegin can set isObjectScaling and skip
            // the single-pointer logic for this same event.
            mScaleDetector.onTouchEvent(event);

            if(!isObjectScaling) {
                // map touch coordinates into preview space, taking the margins and screen width into account
                float mX = ((event.getX() - mMarginX)*mPreviewWindowHeight)/mScreenWidth;
                // Both axes use one scale, preview height over screen width. Example: screen width
                // 1080, preview height 1920, no margin, touch at (540, 300) gives (960, 533.3).
                float mY = ((event.getY() - mMarginY)*mPreviewWindowHeight)/mScreenWidth;

                float ratio_w = mX / mPreviewWindowHeight;
                float ratio_h = mY / mPreviewWindowWidth;

                // Clamp to the preview: x into 0 to preview height and y into 0 to preview width,
                // matching the divisors above; a touch inside the margin maps to 0.
                if(ratio_w >= 1)
                    mX = mPreviewWindowHeight;
                else if(ratio_w <= 0)
                    mX = 0;

                if(ratio_h >= 1)
                    mY = mPreviewWindowWidth;
                else if (ratio_h <= 0)
                    mY = 0;

                // The hit test runs before the selection state is read, so a fresh hit can select
                // in the same event.
                int    isHit = native_isHitObject(mX, mY);

                // Selection is refreshed from native on every event; if nothing is selected but
                // the point hits, the object is selected here and native is told the touch point.
                if(!(isObjectSelected = native_isObjectSelected()) && isHit >= 0) {
                    Log.e(TAG, "AREmojiGesture: Selected! Object is selected!");
                    isObjectSelected = true;
                    isObjectDragging = false;
                    isObjectScaling = false;
                    Log.e(TAG, "AREmojiGesture: native send event - MOTION_SELECT");
                    native_setMotionEvent(MOTION_SELECT, mX, mY);
                }

                if(isObjectSelected) {
                    int action = (event.getAction() & MotionEvent.ACTION_MASK) ;
                    switch (action) {
                        // A down on the object arms a possible drag from that point; a down
                        // elsewhere deselects and disarms.
                        case MotionEvent.ACTION_DOWN: {
                            if (isHit >= 0) {
                                mStartX = mX;
                                mStartY = mY;
                                isPointDraggable = true;

                            } else {
                                native_setMotionEvent(MOTION_DESELECT, mX, mY);
                                mStartX = -1;
                                mStartY = -1;
                                isPointDraggable = false;
                            }
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            if (isPointDraggable == true) {
                                // Example: down at (100, 100) and a move to (106, 108) give
                                // distance 10, which meets THRESHOLD and starts the drag; the
                                // start point is then cleared, so the check runs once per press.
                                float p = (float) Math.abs(mX - mStartX);
                                float q = (float) Math.abs(mY - mStartY);
                                float distance = (float) Math.sqrt(p * p + q * q);
                                if (distance >= THRESHOLD) {
                                    Log.e(TAG, "AREmojiGesture: Object is hanging!");
                                    native_setMotionEvent(MOTION_BEGIN_DRAG, mX, mY);
                                    isObjectDragging = true;
                                    isPointDraggable = false;
                                    mStartX = -1;
                                    mStartY = -1;
                                }
                            }
                            // Once dragging, every move, including the one that crossed the
                            // threshold, sends a drag code with the current point.
                            if(isObjectDragging) {
                                Log.e(TAG, "AREmojiGesture: Object is moving!");
                                native_setMotionEvent(MOTION_DRAG, mX, mY);
                            }
                            break;
                        }
                        // Lift or cancel ends only an active drag; a tap that never crossed the
                        // threshold sends nothing here.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            if(isObjectDragging) {
                                isObjectDragging = false;
                                Log.e(TAG, "AREmojiGesture: Object is landing!");
                                native_setMotionEvent(MOTION_END_DRAG, mX, mY);
                            }
                            break;
                        }
                    }
                }else {
                    // With nothing selected, all gesture flags are cleared, so this event returns
                    // false.
                    isObjectSelected = false;
                    isObjectDragging = false;
                    isObjectScaling = false;
                }
            }
            return isObjectScaling || isObjectDragging;
        }
        return false;
    }

    /**
     * Reports the value from the last setMotionEvent or onScaleBegin, not a live native query.
     */
    public  boolean isObjectSelected() {

        return isObjectSelected;
    }

    /**
     * Changes only the margins; the screen size from the four-argument overload is kept.
     */
    public void setTouchMargin(float mx, float my)
    {
        mMarginX = mx;
        mMarginY = my;

        Log.e(TAG, "setTouchMargin mMarginX : " + mMarginX + ", mMarginY : " + mMarginY);
    }

    /**
     * Sets the margins and the screen size setMotionEvent divides by; width is the divisor for
     * both axes, and height is only logged.
     */
    public void setTouchMargin(float mx, float my, float width, float height)
    {
        mMarginX = mx;
        mMarginY = my;
        mScreenWidth = width;
        mScreenHeight = height;

        Log.e(TAG, "setTouchMargin mMarginX : " + mMarginX + ", mMarginY : " + mMarginY
                + ", Screen size : " + mScreenWidth + "x" + mScreenHeight );
    }

// AvatarBox Gesture(Motion) params
protected static final int TYPE_PARAM_MOTION_EVENT                = 1001;   // motionEvent
/**
 * Parameter keys numbered from 1001, apart from the 0 to 15 TYPE_PARM_ keys above; being
 * protected, they are visible only to this package and subclasses.
 */
protected static final int TYPE_PARAM_ROTATE_FACTOR               = 1003;
protected static final int TYPE_PARAM_SCALE_FACTOR                = 1002;
protected static final int TYPE_PARAM_OBJECT_SELECTED             = 1004;
protected static final int TYPE_PARAM_HIT_OBJECT                  = 1005;
protected static final int TYPE_PARAM_PREVIEW_WIDTH               = 1006;   // parameter(preview width)
protected static final int TYPE_PARAM_PREVIEW_HEIGHT              = 1007;   // parameter(preview height)
protected static final int TYPE_PARAM_SAUCER_STATE                = 1008;
protected static final int TYPE_PARAM_PLANE_UPDATED               = 1009;
protected static final int TYPE_PARAM_FIGURE_SCALE                = 1010;
protected static final int TYPE_PARAM_SCALE_CORRECTION            = 1011;
protected static final int TYPE_PARAM_DOODLE_STATE                = 1012;
protected static final int TYPE_PARAM_AVATAR_ROOT                 = 1013;
protected static final int TYPE_PARAM_MATRIX_PROJECTION           = 1014;
protected static final int TYPE_PARAM_MATRIX_VIEW                 = 1015;
protected static final int TYPE_PARAM_MATRIX_MODEL                = 1016;
protected static final int TYPE_PARAM_PATH_TILE_COUNT             = 1017;
protected static final int TYPE_PARAM_AVATAR_BOX                  = 1018;
protected static final int TYPE_PARAM_AVATAR_MATRIX               = 1019;
protected static final int TYPE_PARAM_AVATAR_RESET                = 1020;
protected static final int TYPE_PARAM_FRAME_PACING                = 1021;

// Effect IDs
public static final int TYPE_EFFECT_NONE                = 400;
/**
 * id = 425
 */
public static final int TYPE_EFFECT_CUSTOM_COLOR        = 425;
/**
 * id = 447
 */
public static final int TYPE_EFFECT_DISTORTION_CORRECTION  = 447;
/**
 * id = 448
 */
public static final int TYPE_EFFECT_DISTORTION_SPOTLIGHT   = 448;
/**
 * id = 450
 */
public static final int TYPE_EFFECT_FOOD                = 450;
/**
 * id = 451
 */
public static final int TYPE_EFFECT_OUT_FOCUS           = 451;
/**
 * id = 5002
 */
public static final int TYPE_EFFECT_WATERMARK           = 5002;
/**
 * id = 5003
 */
public static final int TYPE_EFFECT_AVATAR_STICKER      = 5003;
/**
 * id = 5021
 */
public static final int TYPE_EFFECT_GIF                 = 5021;

// AREmoji modes
public static final String TYPE_AREMOJI_MODE_BASIC         = "avatar,BASIC";
/**
 * Mode strings in the same comma-separated group,value form as the processor,transform= string the
 * four-argument constructor builds.
 */
public static final String TYPE_AREMOJI_MODE_BODY_TRACKING = "avatar,BODY_TRACKING";
public static final String TYPE_AREMOJI_MODE_FACE          = "avatar,FACE";
public static final String TYPE_AREMOJI_MODE_MASK          = "avatar,MASK";
public static final String TYPE_AREMOJI_MODE_MOTION_FIGURE = "avatar,MOTION_FIGURE";

}
