/*
 * Wraps camera event listeners so that each event reported to a wrapper is delivered again later,
 * on the thread of a chosen Android Handler rather than on the caller's thread. The generic base
 * holds the listener only through a WeakReference, together with the Handler. Each nested class
 * extends that base for one listener interface and also implements the same interface, so a
 * wrapper can be registered wherever the raw listener would be. Every overridden method captures
 * its arguments in a lambda and posts it; when the lambda runs, it calls the listener only if the
 * listener has not been garbage collected. Wrappers are built by static newInstance factories that
 * return null for a null listener, and the panorama wrapper tags its posts with a per-instance
 * token so cancelForwardedCallbacksWithToken can drop the ones still queued.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.params.Face;
import android.net.Uri;
import android.os.Handler;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.*;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.FaceRecognitionFeatureData;
import com.samsung.android.app.galaxyraw.core2.container.HandGestureInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.RelightTransformData;
import com.samsung.android.app.galaxyraw.core2.container.SlowMotionEvent;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Optional;

/**
 * Base for all the forwarders below, where Callback_T is the listener interface a subclass
 * forwards to. It keeps no per-event state, so one instance can forward any number of events from
 * any thread. Its constructor is protected, so instances only come from subclasses.
 */
public class CallbackForwarder<Callback_T> {
    /**
     * Held weakly so that a forwarder registered with long-lived camera code does not keep the
     * listener reachable, nor anything the listener refers to. Once the listener is collected,
     * get() returns null and every runnable still queued for it does nothing.
     */
    protected final WeakReference<Callback_T> mTarget;
    /**
     * Every forwarded call runs on this Handler's Looper thread. The field is final, so a
     * forwarder cannot be moved to another thread after it is built.
     */
    protected final Handler mHandler;
    /**
     * A private object whose only use is as a Handler token. Each forwarder owns a distinct token,
     * so a cancel through one forwarder never removes runnables that another forwarder queued on
     * the same Handler.
     */
    protected final Object mForwardToken = new Object();

    /**
     * Both arguments pass through ConditionChecker.checkNotNull, each labelled with its name,
     * before any field is set. Only a WeakReference to the target is stored, so the caller must
     * keep its own strong reference to the listener for as long as it wants events.
     */
    protected CallbackForwarder(Callback_T target, Handler handler) {
        ConditionChecker.checkNotNull(target, "target");
        ConditionChecker.checkNotNull(handler, "handler");

        // After this constructor returns, nothing in the class holds the target strongly. Only the
        // Handler's queued lambdas capture the forwarder, and through it they reach the target
        // only weakly.
        mTarget = new WeakReference<>(target);
        mHandler = handler;
    }

    /**
     * Removes every runnable still waiting in the Handler queue that was posted with this
     * forwarder's token. Only postDelayed calls that pass mForwardToken are affected, and among
     * the classes below only the panorama forwarder makes them; plain post calls carry no token
     * and stay queued. A runnable that is already executing is not interrupted. Example: if
     * onProgressStitching(30) and onProgressStitching(60) are queued and this runs before the
     * looper reaches them, the listener receives neither.
     */
    public void cancelForwardedCallbacksWithToken() {
        // The token must be a real object here, because Handler treats a null token as removing
        // everything, which would also clear posts from other users of the same Handler.
        // mForwardToken is final and set at construction, so it is never null.
        mHandler.removeCallbacksAndMessages(mForwardToken);
    }

    /**
     * Sends the seven MakerInterface.STPictureCallback events to the target on the Handler thread.
     * The constructor is private, so newInstance is the only way to build one. Every method here
     * uses post without a token, so cancelForwardedCallbacksWithToken leaves these events queued.
     */
    public static class STPictureCallbackForwarder extends CallbackForwarder<MakerInterface.STPictureCallback> implements MakerInterface.STPictureCallback {
        private STPictureCallbackForwarder(MakerInterface.STPictureCallback target, Handler handler) {
            super(target, handler);
        }

        /**
         * Returns null instead of a forwarder when target is null, so callers must check the
         * result before registering it. A null handler is not caught here; it reaches the base
         * constructor's check instead.
         */
        public static STPictureCallbackForwarder newInstance(MakerInterface.STPictureCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new STPictureCallbackForwarder(target, handler);
        }

        /**
         * Captures error and camDevice in the posted lambda and returns as soon as the runnable is
         * queued. The target therefore sees the error later, on the Handler thread rather than on
         * the producer's thread.
         */
        @Override
        public void onError(int error, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onError(error, camDevice)));
        }

        /**
         * Posts from one Handler run in the order they were queued. A completion for a sequenceId
         * therefore reaches the target after any picture events for it that were forwarded earlier
         * through this forwarder.
         */
        @Override
        public void onPictureSequenceCompleted(int sequenceId, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPictureSequenceCompleted(sequenceId, camDevice)));
        }

        /**
         * The ByteBuffer reference is captured, not its contents. The target reads the buffer's
         * position, limit and data as they stand when the runnable runs, so the producer has to
         * leave the buffer intact until then.
         */
        @Override
        public void onPictureTaken(final ByteBuffer pictureData, final PictureDataInfo info, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPictureTaken(pictureData, info, camDevice)));
        }

        /**
         * Forwards only the device. If the target is collected before the looper reaches this
         * runnable, the completion is dropped and nothing reports that.
         */
        @Override
        public void onPictureTakeCompleted(final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPictureTakeCompleted(camDevice)));
        }

        /**
         * These parameters lack final but are effectively final, which is all that lambda capture
         * requires. Assigning to error or camDevice inside this method before the post would stop
         * it from compiling.
         */
        @Override
        public void onPictureTakenWithError(int error, CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPictureTakenWithError(error, camDevice)));
        }

        /**
         * timeStamp is a boxed Long passed through untouched, so a null value reaches the target
         * as null; nothing on this path unboxes it.
         */
        @Override
        public void onShutter(final Long timeStamp, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onShutter(timeStamp, camDevice)));
        }

        /**
         * Follows the same capture rule as onPictureTaken: pictureData and info are shared
         * references, and the target receives them on the Handler thread after this method has
         * already returned to the producer.
         */
        @Override
        public void onUnProcessedPictureTaken(final ByteBuffer pictureData, final PictureDataInfo info, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onUnProcessedPictureTaken(pictureData, info, camDevice)));
        }
    }

    /**
     * Forwards the single MakerInterface.ZoomLockStateCallback event. Like every one-method
     * forwarder here, it adds only the thread hop and the check that the target still exists.
     */
    public static class ZoomLockStateCallbackForwarder extends CallbackForwarder<MakerInterface.ZoomLockStateCallback> implements MakerInterface.ZoomLockStateCallback {
        private ZoomLockStateCallbackForwarder(MakerInterface.ZoomLockStateCallback target, Handler handler) {
            super(target, handler);
        }

        /**
         * Lets code that keeps an optional listener pass it straight through and store the result,
         * which may be null, without a separate branch.
         */
        public static ZoomLockStateCallbackForwarder newInstance(MakerInterface.ZoomLockStateCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new ZoomLockStateCallbackForwarder(target, handler);
        }

        /**
         * timeStamp and zoomLockState are both boxed and are handed on without conversion, so null
         * values survive the hop to the Handler thread.
         */
        @Override
        public void onZoomLockStateChanged(final Long timeStamp, final Integer zoomLockState, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onZoomLockStateChanged(timeStamp, zoomLockState, camDevice)));
        }
    }

    /**
     * Moves MakerInterface.TouchAeStateCallback reports onto the Handler thread.
     */
    public static class TouchAeStateCallbackForwarder extends CallbackForwarder<MakerInterface.TouchAeStateCallback> implements MakerInterface.TouchAeStateCallback {
        private TouchAeStateCallbackForwarder(MakerInterface.TouchAeStateCallback target, Handler handler) {
            super(target, handler);
        }

        /**
         * Every call builds a new forwarder with its own token, so two forwarders made for the
         * same target are fully independent of each other.
         */
        public static TouchAeStateCallbackForwarder newInstance(MakerInterface.TouchAeStateCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new TouchAeStateCallbackForwarder(target, handler);
        }

        /**
         * The runnable calls get() on the weak reference when it runs, not when it is posted. A
         * target collected between those two moments simply misses this touchAeState value.
         */
        @Override
        public void onTouchAeStateChanged(final Long timeStamp, final Integer touchAeState, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onTouchAeStateChanged(timeStamp, touchAeState, camDevice)));
        }
    }

    /**
     * Forwards both thumbnail events of MakerInterface.ThumbnailCallback. The draft and final
     * variants go through the same Handler queue, so they reach the target in the order the
     * producer called them.
     */
    public static class ThumbnailCallbackForwarder extends CallbackForwarder<MakerInterface.ThumbnailCallback> implements MakerInterface.ThumbnailCallback {
        private ThumbnailCallbackForwarder(MakerInterface.ThumbnailCallback target, Handler handler) {
            super(target, handler);
        }

        public static ThumbnailCallbackForwarder newInstance(MakerInterface.ThumbnailCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new ThumbnailCallbackForwarder(target, handler);
        }

        /**
         * draftThumbnailData and info are captured as references. The target reads the buffer as
         * it is when the runnable runs, which can be after the producer has moved on to the final
         * thumbnail.
         */
        @Override
        public void onDraftThumbnailTaken(final ByteBuffer draftThumbnailData, final MakerInterface.ThumbnailCallback.DataInfo info, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onDraftThumbnailTaken(draftThumbnailData, info, camDevice)));
        }

        /**
         * Delivery happens later on the Handler thread, and this method gives the producer no sign
         * of whether the target still exists.
         */
        @Override
        public void onThumbnailTaken(final ByteBuffer thumbnailData, final MakerInterface.ThumbnailCallback.DataInfo info, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onThumbnailTaken(thumbnailData, info, camDevice)));
        }
    }

    /**
     * Passes MakerInterface.StillCaptureProgressCallback progress values along. Each call becomes
     * its own queued runnable, so updates of 10, 50 and 90 reach the target as three separate
     * calls in that order, none merged or skipped.
     */
    public static class StillCaptureProgressCallbackForwarder extends CallbackForwarder<MakerInterface.StillCaptureProgressCallback> implements MakerInterface.StillCaptureProgressCallback {
        private StillCaptureProgressCallbackForwarder(MakerInterface.StillCaptureProgressCallback target, Handler handler) {
            super(target, handler);
        }

        public static StillCaptureProgressCallbackForwarder newInstance(MakerInterface.StillCaptureProgressCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new StillCaptureProgressCallbackForwarder(target, handler);
        }

        /**
         * progress is not declared final but is effectively final. The boxed Integer is forwarded
         * as it is, null included.
         */
        @Override
        public void onStillCaptureProgressChanged(final Long timeStamp, Integer progress, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onStillCaptureProgressChanged(timeStamp, progress, camDevice)));
        }
    }

    /**
     * Forwards the light-count event of MakerInterface.StarEffectEventCallback.
     */
    public static class StarEffectEventCallbackForwarder extends CallbackForwarder<MakerInterface.StarEffectEventCallback> implements MakerInterface.StarEffectEventCallback {
        private StarEffectEventCallbackForwarder(MakerInterface.StarEffectEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static StarEffectEventCallbackForwarder newInstance(MakerInterface.StarEffectEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new StarEffectEventCallbackForwarder(target, handler);
        }

        /**
         * num is a primitive int copied into the lambda when it is posted, so a value such as 3
         * stays 3 at delivery whatever the caller does afterwards.
         */
        @Override
        public void onLightDetected(int num, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onLightDetected(num, camDevice)));
        }
    }

    /**
     * Forwards both MakerInterface.SingleBokehEventCallback events through one Handler, so their
     * relative order is kept.
     */
    public static class SingleBokehEventCallbackForwarder extends CallbackForwarder<MakerInterface.SingleBokehEventCallback> implements MakerInterface.SingleBokehEventCallback {
        private SingleBokehEventCallbackForwarder(MakerInterface.SingleBokehEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static SingleBokehEventCallbackForwarder newInstance(MakerInterface.SingleBokehEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new SingleBokehEventCallbackForwarder(target, handler);
        }

        /**
         * Errors get no priority: an onError posted after several onSingleBokehInfoChanged calls
         * waits behind them in the queue.
         */
        @Override
        public void onError(int error, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onError(error, camDevice)));
        }

        /**
         * bokehFocusedRects is a Rect array shared with the caller. Neither the array nor its Rect
         * objects are copied, so changes made to them before delivery are what the target sees.
         */
        @Override
        public void onSingleBokehInfoChanged(int bokehState, Rect[] bokehFocusedRects, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onSingleBokehInfoChanged(bokehState, bokehFocusedRects, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.SceneDetectionInfoCallback reports.
     */
    public static class SceneDetectionInfoCallbackForwarder extends CallbackForwarder<MakerInterface.SceneDetectionInfoCallback> implements MakerInterface.SceneDetectionInfoCallback {
        private SceneDetectionInfoCallbackForwarder(MakerInterface.SceneDetectionInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static SceneDetectionInfoCallbackForwarder newInstance(MakerInterface.SceneDetectionInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new SceneDetectionInfoCallbackForwarder(target, handler);
        }

        /**
         * sceneIndex is an int copied by value, while sceneDetectionInfo is a long array captured
         * by reference. Only the array can still change between posting and delivery.
         */
        @Override
        public void onSceneDetectionInfo(final Long timeStamp, final int sceneIndex, final long[] sceneDetectionInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onSceneDetectionInfo(timeStamp, sceneIndex, sceneDetectionInfo, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.SceneDetectionEventCallback events, which carry no timestamp, unlike
     * the info reports handled above.
     */
    public static class SceneDetectionEventCallbackForwarder extends CallbackForwarder<MakerInterface.SceneDetectionEventCallback> implements MakerInterface.SceneDetectionEventCallback {
        private SceneDetectionEventCallbackForwarder(MakerInterface.SceneDetectionEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static SceneDetectionEventCallbackForwarder newInstance(MakerInterface.SceneDetectionEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new SceneDetectionEventCallbackForwarder(target, handler);
        }

        /**
         * A null or empty long array is passed through unchanged; this method does not check its
         * arguments.
         */
        @Override
        public void onSceneDetectionEvent(final int sceneIndex, final long[] sceneDetectionInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onSceneDetectionEvent(sceneIndex, sceneDetectionInfo, camDevice)));
        }
    }

    /**
     * Carries android.hardware.camera2.params.Face arrays to
     * MakerInterface.SwFaceDetectionEventCallback on the Handler thread.
     */
    public static class SwFaceDetectionEventCallbackForwarder extends CallbackForwarder<MakerInterface.SwFaceDetectionEventCallback> implements MakerInterface.SwFaceDetectionEventCallback {
        private SwFaceDetectionEventCallbackForwarder(MakerInterface.SwFaceDetectionEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static SwFaceDetectionEventCallbackForwarder newInstance(MakerInterface.SwFaceDetectionEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new SwFaceDetectionEventCallbackForwarder(target, handler);
        }

        /**
         * faces reaches the target as the same array instance, and a null or zero-length array is
         * forwarded as it is.
         */
        @Override
        public void onSwFaceDetection(final Face[] faces, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onSwFaceDetection(faces, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.SuperSlowMotionInfoCallback updates.
     */
    public static class SuperSlowMotionInfoCallbackForwarder extends CallbackForwarder<MakerInterface.SuperSlowMotionInfoCallback> implements MakerInterface.SuperSlowMotionInfoCallback {
        private SuperSlowMotionInfoCallbackForwarder(MakerInterface.SuperSlowMotionInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static SuperSlowMotionInfoCallbackForwarder newInstance(MakerInterface.SuperSlowMotionInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new SuperSlowMotionInfoCallbackForwarder(target, handler);
        }

        /**
         * The SuperSlowMotionInfo object is captured by reference, so the target sees its fields
         * as they are when the runnable executes.
         */
        @Override
        public void onSuperSlowMotionInfoChanged(final Long timeStamp, final MakerInterface.SuperSlowMotionInfoCallback.SuperSlowMotionInfo superSlowMotionInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onSuperSlowMotionInfoChanged(timeStamp, superSlowMotionInfo, camDevice)));
        }
    }

    /**
     * Forwards the four connection-state events of MakerInterface.StateCallback. They share one
     * Handler queue, so for the same device a connected event posted before a disconnected event
     * reaches the target first.
     */
    public static class StateCallbackForwarder extends CallbackForwarder<MakerInterface.StateCallback> implements MakerInterface.StateCallback {
        private StateCallbackForwarder(MakerInterface.StateCallback target, Handler handler) {
            super(target, handler);
        }

        public static StateCallbackForwarder newInstance(MakerInterface.StateCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new StateCallbackForwarder(target, handler);
        }

        /**
         * Passes on both the MakerInterface instance and the device, so one target serving several
         * makers can tell which one reported the failure.
         */
        @Override
        public void onCamDeviceConnectFailed(final MakerInterface maker, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCamDeviceConnectFailed(maker, camDevice)));
        }

        /**
         * Returns right after posting. When the producer carries on after this call, the target
         * has not yet seen the connection.
         */
        @Override
        public void onCamDeviceConnected(final MakerInterface maker, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCamDeviceConnected(maker, camDevice)));
        }

        /**
         * If the target has been collected, the disconnect notice is dropped, and nothing retries
         * it.
         */
        @Override
        public void onCamDeviceDisconnected(final MakerInterface maker, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCamDeviceDisconnected(maker, camDevice)));
        }

        /**
         * Like the other three, this post carries no token, so cancelForwardedCallbacksWithToken
         * cannot withdraw a ready notice that is still pending.
         */
        @Override
        public void onCamDeviceReady(final MakerInterface maker, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCamDeviceReady(maker, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.SmartScanEventCallback results.
     */
    public static class SmartScanEventCallbackForwarder extends CallbackForwarder<MakerInterface.SmartScanEventCallback> implements MakerInterface.SmartScanEventCallback {
        private SmartScanEventCallbackForwarder(MakerInterface.SmartScanEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static SmartScanEventCallbackForwarder newInstance(MakerInterface.SmartScanEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new SmartScanEventCallbackForwarder(target, handler);
        }

        /**
         * isDetected is a primitive copied when the lambda is posted; result is a float array the
         * caller still shares by reference.
         */
        @Override
        public void onSmartScanResult(boolean isDetected, float[] result, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onSmartScanResult(isDetected, result, camDevice)));
        }
    }

    /**
     * Forwards the SlowMotionEvent arrays reported to
     * MakerInterface.SlowMotionEventDetectionEventCallback.
     */
    public static class SlowMotionEventDetectionEventCallbackForwarder extends CallbackForwarder<MakerInterface.SlowMotionEventDetectionEventCallback>
            implements MakerInterface.SlowMotionEventDetectionEventCallback {
        private SlowMotionEventDetectionEventCallbackForwarder(MakerInterface.SlowMotionEventDetectionEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static SlowMotionEventDetectionEventCallbackForwarder newInstance(MakerInterface.SlowMotionEventDetectionEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new SlowMotionEventDetectionEventCallbackForwarder(target, handler);
        }

        /**
         * eventResult is forwarded as the same SlowMotionEvent array; its elements are not copied
         * on the way.
         */
        @Override
        public void onEventDetectionResult(final SlowMotionEvent[] eventResult, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onEventDetectionResult(eventResult, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.SensorSensitivityCallback values.
     */
    public static class SensorSensitivityCallbackForwarder extends CallbackForwarder<MakerInterface.SensorSensitivityCallback> implements MakerInterface.SensorSensitivityCallback {
        private SensorSensitivityCallbackForwarder(MakerInterface.SensorSensitivityCallback target, Handler handler) {
            super(target, handler);
        }

        public static SensorSensitivityCallbackForwarder newInstance(MakerInterface.SensorSensitivityCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new SensorSensitivityCallbackForwarder(target, handler);
        }

        /**
         * Each sensitivity reading gets its own runnable. If the Handler thread is busy, readings
         * pile up in the queue instead of being collapsed to the latest one.
         */
        @Override
        public void onSensorSensitivityChanged(final Long timeStamp, final Integer sensorSensitivity, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onSensorSensitivityChanged(timeStamp, sensorSensitivity, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.RecordingMotionSpeedModeInfoCallback updates.
     */
    public static class RecordingMotionSpeedModeInfoCallbackForwarder extends CallbackForwarder<MakerInterface.RecordingMotionSpeedModeInfoCallback>
            implements MakerInterface.RecordingMotionSpeedModeInfoCallback {
        private RecordingMotionSpeedModeInfoCallbackForwarder(MakerInterface.RecordingMotionSpeedModeInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static RecordingMotionSpeedModeInfoCallbackForwarder newInstance(MakerInterface.RecordingMotionSpeedModeInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new RecordingMotionSpeedModeInfoCallbackForwarder(target, handler);
        }

        /**
         * camDevice lacks final here but is effectively final. The info object and timestamp are
         * handed on unchanged.
         */
        @Override
        public void onRecordingMotionSpeedModeInfoChanged(final Long timeStamp, final MakerInterface.RecordingMotionSpeedModeInfoCallback.RecordingMotionSpeedModeInfo recordingMotionSpeedModeInfo,
                CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onRecordingMotionSpeedModeInfoChanged(timeStamp, recordingMotionSpeedModeInfo, camDevice)));
        }
    }

    /**
     * Forwards the applied, error and removed notices of MakerInterface.RecordStateCallback, each
     * tagged by sequenceId.
     */
    public static class RecordStateCallbackForwarder extends CallbackForwarder<MakerInterface.RecordStateCallback> implements MakerInterface.RecordStateCallback {
        private RecordStateCallbackForwarder(MakerInterface.RecordStateCallback target, Handler handler) {
            super(target, handler);
        }

        public static RecordStateCallbackForwarder newInstance(MakerInterface.RecordStateCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new RecordStateCallbackForwarder(target, handler);
        }

        /**
         * sequenceId is copied by value, so a value such as 12 posted here reaches the target as
         * 12 whatever the producer does next.
         */
        @Override
        public void onRecordRequestApplied(final int sequenceId, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onRecordRequestApplied(sequenceId, camDevice)));
        }

        /**
         * On the same Handler, an error for a sequence waits behind any applied notice for it that
         * was posted earlier, so their relative order is kept.
         */
        @Override
        public void onRecordRequestError(final int sequenceId, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onRecordRequestError(sequenceId, camDevice)));
        }

        /**
         * Posted without the token, so this notice survives cancelForwardedCallbacksWithToken.
         */
        @Override
        public void onRecordRequestRemoved(final int sequenceId, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onRecordRequestRemoved(sequenceId, camDevice)));
        }
    }

    /**
     * Forwards the single onPictureTaken event of MakerInterface.RawPictureCallback. It is a
     * separate class from STPictureCallbackForwarder and PictureCallbackForwarder even though its
     * method signature matches theirs.
     */
    public static class RawPictureCallbackForwarder extends CallbackForwarder<MakerInterface.RawPictureCallback> implements MakerInterface.RawPictureCallback {
        private RawPictureCallbackForwarder(MakerInterface.RawPictureCallback target, Handler handler) {
            super(target, handler);
        }

        public static RawPictureCallbackForwarder newInstance(MakerInterface.RawPictureCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new RawPictureCallbackForwarder(target, handler);
        }

        /**
         * pictureData is the producer's buffer, not a copy, and the target reads it only when the
         * runnable runs.
         */
        @Override
        public void onPictureTaken(final ByteBuffer pictureData, final PictureDataInfo info, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPictureTaken(pictureData, info, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.QRCodeDetectionEventCallback detections and errors, in the order
     * they are raised.
     */
    public static class QRCodeDetectionEventCallbackForwarder extends CallbackForwarder<MakerInterface.QRCodeDetectionEventCallback> implements MakerInterface.QRCodeDetectionEventCallback {
        private QRCodeDetectionEventCallbackForwarder(MakerInterface.QRCodeDetectionEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static QRCodeDetectionEventCallbackForwarder newInstance(MakerInterface.QRCodeDetectionEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new QRCodeDetectionEventCallbackForwarder(target, handler);
        }

        /**
         * error is final and copied by value into the runnable.
         */
        @Override
        public void onError(final int error, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onError(error, camDevice)));
        }

        /**
         * qrData, qrPosition and croppedQRImg are passed on as the same references. This method
         * neither copies nor recycles the Bitmap, so its lifetime stays with whoever created it.
         */
        @Override
        public void onQRCodeDetected(final String qrData, int[] qrPosition, Bitmap croppedQRImg, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onQRCodeDetected(qrData, qrPosition, croppedQRImg, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.PreviewStateCallback notices: applied, error and removed, each keyed
     * by a preview sequenceId.
     */
    public static class PreviewStateCallbackForwarder extends CallbackForwarder<MakerInterface.PreviewStateCallback> implements MakerInterface.PreviewStateCallback {
        private PreviewStateCallbackForwarder(MakerInterface.PreviewStateCallback target, Handler handler) {
            super(target, handler);
        }

        public static PreviewStateCallbackForwarder newInstance(MakerInterface.PreviewStateCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new PreviewStateCallbackForwarder(target, handler);
        }

        /**
         * The target learns that a preview request was applied only when this runnable reaches the
         * front of the Handler queue.
         */
        @Override
        public void onPreviewRequestApplied(final int sequenceId, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPreviewRequestApplied(sequenceId, camDevice)));
        }

        /**
         * Handler.post returns false when its looper is exiting. That result is discarded here, so
         * in that case the notice never reaches the target and the producer is not told.
         */
        @Override
        public void onPreviewRequestError(final int sequenceId, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPreviewRequestError(sequenceId, camDevice)));
        }

        /**
         * Removed and error notices for the same sequenceId reach the target in the order the
         * producer raised them.
         */
        @Override
        public void onPreviewRequestRemoved(final int sequenceId, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPreviewRequestRemoved(sequenceId, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.PreviewSnapShotCallback snapshots and errors.
     */
    public static class PreviewSnapShotCallbackForwarder extends CallbackForwarder<MakerInterface.PreviewSnapShotCallback> implements MakerInterface.PreviewSnapShotCallback {
        private PreviewSnapShotCallbackForwarder(MakerInterface.PreviewSnapShotCallback target, Handler handler) {
            super(target, handler);
        }

        public static PreviewSnapShotCallbackForwarder newInstance(MakerInterface.PreviewSnapShotCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new PreviewSnapShotCallbackForwarder(target, handler);
        }

        /**
         * This onError carries only the device, with no error code, matching the interface it
         * implements.
         */
        @Override
        public void onError(final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onError(camDevice)));
        }

        /**
         * previewSnapsize is an android.util.Size, which cannot change. previewSnapData is a
         * shared ByteBuffer whose state may still change before delivery.
         */
        @Override
        public void onPreviewSnapShotTaken(final ByteBuffer previewSnapData, final Size previewSnapsize, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPreviewSnapShotTaken(previewSnapData, previewSnapsize, camDevice)));
        }
    }

    /**
     * Forwards preview frames to MakerInterface.PreviewCallback.
     */
    public static class PreviewCallbackForwarder extends CallbackForwarder<MakerInterface.PreviewCallback> implements MakerInterface.PreviewCallback {
        private PreviewCallbackForwarder(MakerInterface.PreviewCallback target, Handler handler) {
            super(target, handler);
        }

        public static PreviewCallbackForwarder newInstance(MakerInterface.PreviewCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new PreviewCallbackForwarder(target, handler);
        }

        /**
         * Each frame becomes one queued runnable, and nothing here drops stale frames. At 30
         * frames per second a frame arrives about every 33 ms, so a Handler thread that takes
         * longer than that per frame lets the queue keep growing.
         */
        @Override
        public void onPreviewFrame(final ByteBuffer previewData, final MakerInterface.PreviewCallback.DataInfo info, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPreviewFrame(previewData, info, camDevice)));
        }
    }

    /**
     * Forwards the active and ready notices of MakerInterface.PostProcessorStatusCallback.
     */
    public static class PostProcessorCallbackForwarder extends CallbackForwarder<MakerInterface.PostProcessorStatusCallback> implements MakerInterface.PostProcessorStatusCallback {
        private PostProcessorCallbackForwarder(MakerInterface.PostProcessorStatusCallback target, Handler handler) {
            super(target, handler);
        }

        public static PostProcessorCallbackForwarder newInstance(MakerInterface.PostProcessorStatusCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new PostProcessorCallbackForwarder(target, handler);
        }

        /**
         * Delivered on the Handler thread after this method returns. The device reference is
         * passed through as given.
         */
        @Override
        public void onPostProcessorActive(final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPostProcessorActive(camDevice)));
        }

        /**
         * When both notices go through this forwarder, an active notice posted earlier reaches the
         * target before this ready notice, since both use plain post on the same Handler.
         */
        @Override
        public void onPostProcessorReady(final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPostProcessorReady(camDevice)));
        }
    }

    /**
     * Forwards the eleven events of MakerInterface.PictureCallback through one Handler, so their
     * relative order is kept. None of them carries the token, so cancelForwardedCallbacksWithToken
     * withdraws none of them.
     */
    public static class PictureCallbackForwarder extends CallbackForwarder<MakerInterface.PictureCallback> implements MakerInterface.PictureCallback {
        private PictureCallbackForwarder(MakerInterface.PictureCallback target, Handler handler) {
            super(target, handler);
        }

        public static PictureCallbackForwarder newInstance(MakerInterface.PictureCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new PictureCallbackForwarder(target, handler);
        }

        /**
         * resultUri and resultFile are passed through unchanged. resultFile is not declared final
         * but is effectively final.
         */
        @Override
        public void onDraftPostProcessingPictureTaken(final Uri resultUri, File resultFile, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onDraftPostProcessingPictureTaken(resultUri, resultFile, camDevice)));
        }

        /**
         * The parameter is named reason here, but it is forwarded unchanged to the target's
         * onError.
         */
        @Override
        public void onError(final int reason, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onError(reason, camDevice)));
        }

        /**
         * pictureData is the caller's ByteBuffer reference and is read by the target only at
         * delivery time.
         */
        @Override
        public void onPictureTaken(final ByteBuffer pictureData, final PictureDataInfo info, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPictureTaken(pictureData, info, camDevice)));
        }

        /**
         * Only the device is forwarded; there is no error code to carry.
         */
        @Override
        public void onPostProcessingError(final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPostProcessingError(camDevice)));
        }

        /**
         * The completed and stopped notices are separate events, each queued on its own in the
         * order it was raised.
         */
        @Override
        public void onPostProcessingFrameCollectionCompleted(final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPostProcessingFrameCollectionCompleted(camDevice)));
        }

        @Override
        public void onPostProcessingFrameCollectionStopped(final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPostProcessingFrameCollectionStopped(camDevice)));
        }

        /**
         * The File object is captured as it is; this forwarder never opens, checks or deletes the
         * file.
         */
        @Override
        public void onPostProcessingPictureTaken(final File resultFile, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPostProcessingPictureTaken(resultFile, camDevice)));
        }

        /**
         * progress is a primitive int copied when the lambda is posted, so a value of 4 stays 4 at
         * delivery.
         */
        @Override
        public void onProcessingFrameCollected(final int progress, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onProcessingFrameCollected(progress, camDevice)));
        }

        /**
         * As in onPictureTaken, the buffer and the PictureDataInfo are shared references rather
         * than copies.
         */
        @Override
        public void onProcessingPictureTaken(final ByteBuffer pictureData, final PictureDataInfo info, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onProcessingPictureTaken(pictureData, info, camDevice)));
        }

        /**
         * Progress values are not merged: calls with 25, 50 and 75 produce three separate target
         * calls, in that order.
         */
        @Override
        public void onProgress(final int progress, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onProgress(progress, camDevice)));
        }

        /**
         * The boxed timeStamp is forwarded as is, so a null stays null.
         */
        @Override
        public void onShutter(final Long timeStamp, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onShutter(timeStamp, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.PanoramaEventCallback events. It is the only forwarder here whose
     * posts carry mForwardToken, so its pending events can be withdrawn with
     * cancelForwardedCallbacksWithToken.
     */
    public static class PanoramaCallbackForwarder extends CallbackForwarder<MakerInterface.PanoramaEventCallback> implements MakerInterface.PanoramaEventCallback {
        private PanoramaCallbackForwarder(MakerInterface.PanoramaEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static PanoramaCallbackForwarder newInstance(MakerInterface.PanoramaEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new PanoramaCallbackForwarder(target, handler);
        }

        // Panorama callbacks are posted with mForwardToken so they can be cancelled together.
        @Override
        public void onCaptureResult(final Uri resultUri, final CamDevice camDevice) {
            // postDelayed with a zero delay queues the runnable just as post would; the token is
            // the only difference. This three-argument form with a token requires API level 28 or
            // later.
            mHandler.postDelayed(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCaptureResult(resultUri, camDevice)), mForwardToken, 0L);
        }

        @Override
        public void onCaptured(final CamDevice camDevice) {
            // If cancelForwardedCallbacksWithToken runs before the looper reaches this runnable,
            // the target never hears of the capture.
            mHandler.postDelayed(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCaptured(camDevice)), mForwardToken, 0L);
        }

        @Override
        public void onCapturedMaxFrames(final CamDevice camDevice) {
            // Uses the same token, so a maximum-frames notice still in the queue is discarded
            // together with the rest when the forwarder is cancelled.
            mHandler.postDelayed(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCapturedMaxFrames(camDevice)), mForwardToken, 0L);
        }

        @Override
        public void onDirectionChanged(final int direction, final CamDevice camDevice) {
            // direction is an int copied when the lambda is posted.
            mHandler.postDelayed(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onDirectionChanged(direction, camDevice)), mForwardToken, 0L);
        }

        @Override
        public void onError(final int error, final CamDevice camDevice) {
            // Errors carry the token as well, so a cancel also drops an error that is still
            // pending.
            mHandler.postDelayed(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onError(error, camDevice)), mForwardToken, 0L);
        }

        @Override
        public void onLivePreviewData(final byte[] data, final CamDevice camDevice) {
            // data is a byte array shared with the caller. Unless the post is cancelled first, the
            // target sees the array's contents as they are at run time.
            mHandler.postDelayed(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onLivePreviewData(data, camDevice)), mForwardToken, 0L);
        }

        @Override
        public void onMoveSlowly(final CamDevice camDevice) {
            // A cancel between posting and delivery removes this notice along with every other
            // panorama event still queued by this forwarder.
            mHandler.postDelayed(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onMoveSlowly(camDevice)), mForwardToken, 0L);
        }

        @Override
        public void onProgressStitching(final int progress, final CamDevice camDevice) {
            // Stitching progress of 20, 40 and 60 is queued as three runnables. A cancel issued
            // after only the first has run leaves the target having seen 20 alone.
            mHandler.postDelayed(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onProgressStitching(progress, camDevice)), mForwardToken, 0L);
        }

        @Override
        public void onRectChanged(final int x, final int y, final CamDevice camDevice) {
            // x and y are primitives copied by value when the lambda is posted.
            mHandler.postDelayed(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onRectChanged(x, y, camDevice)), mForwardToken, 0L);
        }

        @Override
        public void onUIImageData(final byte[] data, final CamDevice camDevice) {
            // Like onLivePreviewData, the byte array is captured by reference rather than copied.
            mHandler.postDelayed(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onUIImageData(data, camDevice)), mForwardToken, 0L);
        }
    }

    /**
     * Forwards MakerInterface.PalmDetectionEventCallback results.
     */
    public static class PalmDetectionEventCallbackForwarder extends CallbackForwarder<MakerInterface.PalmDetectionEventCallback> implements MakerInterface.PalmDetectionEventCallback {
        private PalmDetectionEventCallbackForwarder(MakerInterface.PalmDetectionEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static PalmDetectionEventCallbackForwarder newInstance(MakerInterface.PalmDetectionEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new PalmDetectionEventCallbackForwarder(target, handler);
        }

        /**
         * timestamp has no final modifier but is effectively final. The palm Rect is shared by
         * reference.
         */
        @Override
        public void onPalmDetection(Long timestamp, final Rect palm, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onPalmDetection(timestamp, palm, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.ObjectTrackingInfoCallback updates.
     */
    public static class ObjectTrackingInfoCallbackForwarder extends CallbackForwarder<MakerInterface.ObjectTrackingInfoCallback> implements MakerInterface.ObjectTrackingInfoCallback {
        private ObjectTrackingInfoCallbackForwarder(MakerInterface.ObjectTrackingInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static ObjectTrackingInfoCallbackForwarder newInstance(MakerInterface.ObjectTrackingInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new ObjectTrackingInfoCallbackForwarder(target, handler);
        }

        /**
         * The ObjectTrackingInfo object travels by reference, so its fields are read at delivery
         * time.
         */
        @Override
        public void onObjectTrackingInfoChanged(final Long timeStamp, final MakerInterface.ObjectTrackingInfoCallback.ObjectTrackingInfo objectTrackingInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onObjectTrackingInfoChanged(timeStamp, objectTrackingInfo, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.MultiViewInfoCallback updates.
     */
    public static class MultiViewInfoCallbackForwarder extends CallbackForwarder<MakerInterface.MultiViewInfoCallback> implements MakerInterface.MultiViewInfoCallback {
        private MultiViewInfoCallbackForwarder(MakerInterface.MultiViewInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static MultiViewInfoCallbackForwarder newInstance(MakerInterface.MultiViewInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new MultiViewInfoCallbackForwarder(target, handler);
        }

        /**
         * None of these parameters is final, but all are effectively final, so lambda capture
         * works. multiViewInfo is forwarded as the same object.
         */
        @Override
        public void onMultiViewInfoChanged(Long timeStamp, MakerInterface.MultiViewInfoCallback.MultiViewInfo multiViewInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onMultiViewInfoChanged(timeStamp, multiViewInfo, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.LiveHdrStateCallback state changes.
     */
    public static class LiveHdrStateCallbackForwarder extends CallbackForwarder<MakerInterface.LiveHdrStateCallback> implements MakerInterface.LiveHdrStateCallback {
        private LiveHdrStateCallbackForwarder(MakerInterface.LiveHdrStateCallback target, Handler handler) {
            super(target, handler);
        }

        public static LiveHdrStateCallbackForwarder newInstance(MakerInterface.LiveHdrStateCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new LiveHdrStateCallbackForwarder(target, handler);
        }

        /**
         * hdrState is a boxed Integer passed on without unboxing, so null is allowed through.
         */
        @Override
        public void onLiveHdrStateChanged(final Long timeStamp, final Integer hdrState, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onLiveHdrStateChanged(timeStamp, hdrState, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.LightConditionCallback changes.
     */
    public static class LightConditionCallbackForwarder extends CallbackForwarder<MakerInterface.LightConditionCallback> implements MakerInterface.LightConditionCallback {
        private LightConditionCallbackForwarder(MakerInterface.LightConditionCallback target, Handler handler) {
            super(target, handler);
        }

        public static LightConditionCallbackForwarder newInstance(MakerInterface.LightConditionCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new LightConditionCallbackForwarder(target, handler);
        }

        /**
         * Every change is queued separately. If two conditions are posted quickly, the target
         * receives both, the older one first.
         */
        @Override
        public void onLightConditionChanged(final Long timeStamp, final Integer lightCondition, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onLightConditionChanged(timeStamp, lightCondition, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.LensSuggestionCallback changes.
     */
    public static class LensSuggestionCallbackForwarder extends CallbackForwarder<MakerInterface.LensSuggestionCallback> implements MakerInterface.LensSuggestionCallback {
        private LensSuggestionCallbackForwarder(MakerInterface.LensSuggestionCallback target, Handler handler) {
            super(target, handler);
        }

        public static LensSuggestionCallbackForwarder newInstance(MakerInterface.LensSuggestionCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new LensSuggestionCallbackForwarder(target, handler);
        }

        /**
         * This event has no timestamp. suggestion is a boxed Integer forwarded as is.
         */
        @Override
        public void onLensSuggestionChanged(Integer suggestion, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onLensSuggestionChanged(suggestion, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.LensInfoCallback updates.
     */
    public static class LensInfoCallbackForwarder extends CallbackForwarder<MakerInterface.LensInfoCallback> implements MakerInterface.LensInfoCallback {
        private LensInfoCallbackForwarder(MakerInterface.LensInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static LensInfoCallbackForwarder newInstance(MakerInterface.LensInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new LensInfoCallbackForwarder(target, handler);
        }

        /**
         * lensInfo is the same object the producer passed, not a copy.
         */
        @Override
        public void onLensInfoChanged(final Long timeStamp, final MakerInterface.LensInfoCallback.LensInfo lensInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onLensInfoChanged(timeStamp, lensInfo, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.LensDirtyDetectCallback changes.
     */
    public static class LensDirtyDetectCallbackForwarder extends CallbackForwarder<MakerInterface.LensDirtyDetectCallback> implements MakerInterface.LensDirtyDetectCallback {
        private LensDirtyDetectCallbackForwarder(MakerInterface.LensDirtyDetectCallback target, Handler handler) {
            super(target, handler);
        }

        public static LensDirtyDetectCallbackForwarder newInstance(MakerInterface.LensDirtyDetectCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new LensDirtyDetectCallbackForwarder(target, handler);
        }

        /**
         * lensDirtyDetect is a boxed Boolean, so three values can reach the target: true, false
         * and null.
         */
        @Override
        public void onLensDirtyDetectChanged(final Long timeStamp, final Boolean lensDirtyDetect, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onLensDirtyDetectChanged(timeStamp, lensDirtyDetect, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.IntelligentGuideEventCallback events.
     */
    public static class IntelligentGuideEventCallbackForwarder extends CallbackForwarder<MakerInterface.IntelligentGuideEventCallback> implements MakerInterface.IntelligentGuideEventCallback {
        private IntelligentGuideEventCallbackForwarder(MakerInterface.IntelligentGuideEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static IntelligentGuideEventCallbackForwarder newInstance(MakerInterface.IntelligentGuideEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new IntelligentGuideEventCallbackForwarder(target, handler);
        }

        /**
         * event is a primitive int fixed when the lambda is posted.
         */
        @Override
        public void onIntelligentEvent(final int event, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onIntelligentEvent(event, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.HandGestureDetectionInfoCallback detections.
     */
    public static class HandGestureDetectionInfoCallbackForwarder extends CallbackForwarder<MakerInterface.HandGestureDetectionInfoCallback>
            implements MakerInterface.HandGestureDetectionInfoCallback {
        private HandGestureDetectionInfoCallbackForwarder(MakerInterface.HandGestureDetectionInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static HandGestureDetectionInfoCallbackForwarder newInstance(MakerInterface.HandGestureDetectionInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new HandGestureDetectionInfoCallbackForwarder(target, handler);
        }

        /**
         * handGestureInfo is a List captured by reference. Items the producer adds or removes
         * before delivery are reflected in what the target reads.
         */
        @Override
        public void onHandGestureDetected(final Integer handGestureMode, final List<HandGestureInfo> handGestureInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onHandGestureDetected(handGestureMode, handGestureInfo, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.FoodEventCallback region results.
     */
    public static class FoodEventCallbackForwarder extends CallbackForwarder<MakerInterface.FoodEventCallback> implements MakerInterface.FoodEventCallback {
        private FoodEventCallbackForwarder(MakerInterface.FoodEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static FoodEventCallbackForwarder newInstance(MakerInterface.FoodEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new FoodEventCallbackForwarder(target, handler);
        }

        /**
         * foodResultRegion is an int array shared with the caller, not a copy.
         */
        @Override
        public void onFoodResultRegion(final int[] foodResultRegion, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onFoodResultRegion(foodResultRegion, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.FacialAttributeEventCallback results and errors.
     */
    public static class FacialAttributeEventCallbackForwarder extends CallbackForwarder<MakerInterface.FacialAttributeEventCallback> implements MakerInterface.FacialAttributeEventCallback {
        private FacialAttributeEventCallbackForwarder(MakerInterface.FacialAttributeEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static FacialAttributeEventCallbackForwarder newInstance(MakerInterface.FacialAttributeEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new FacialAttributeEventCallbackForwarder(target, handler);
        }

        /**
         * Errors and results go through the same queue and keep their relative order.
         */
        @Override
        public void onError(final int error, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onError(error, camDevice)));
        }

        /**
         * Unlike most timestamps in this class, timestamp here is a primitive long, so it cannot
         * be null. The result byte array is shared by reference.
         */
        @Override
        public void onFacialAttributeResult(long timestamp, byte[] result, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onFacialAttributeResult(timestamp, result, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.FaceDetectionInfoCallback reports.
     */
    public static class FaceDetectionInfoCallbackForwarder extends CallbackForwarder<MakerInterface.FaceDetectionInfoCallback> implements MakerInterface.FaceDetectionInfoCallback {
        private FaceDetectionInfoCallbackForwarder(MakerInterface.FaceDetectionInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static FaceDetectionInfoCallbackForwarder newInstance(MakerInterface.FaceDetectionInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new FaceDetectionInfoCallbackForwarder(target, handler);
        }

        /**
         * faceDetectionInfo is captured by reference and read by the target on the Handler thread.
         */
        @Override
        public void onFaceDetection(final Long timeStamp, final MakerInterface.FaceDetectionInfoCallback.FaceDetectionInfo faceDetectionInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onFaceDetection(timeStamp, faceDetectionInfo, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.HumanTrackingEventCallback data.
     */
    public static class HumanTrackingEventCallbackForwarder extends CallbackForwarder<MakerInterface.HumanTrackingEventCallback> implements MakerInterface.HumanTrackingEventCallback {
        private HumanTrackingEventCallbackForwarder(MakerInterface.HumanTrackingEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static HumanTrackingEventCallbackForwarder newInstance(MakerInterface.HumanTrackingEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new HumanTrackingEventCallbackForwarder(target, handler);
        }

        /**
         * buffer, faces and bodies are all passed as the same array instances. faces and bodies
         * are not declared final but are effectively final.
         */
        @Override
        public void onHumanTrackingData(final byte[] buffer, Rect[] faces, Rect[] bodies, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onHumanTrackingData(buffer, faces, bodies, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.FaceRecognitionEventCallback feature data and errors.
     */
    public static class FaceRecognitionEventCallbackForwarder extends CallbackForwarder<MakerInterface.FaceRecognitionEventCallback> implements MakerInterface.FaceRecognitionEventCallback {
        private FaceRecognitionEventCallbackForwarder(MakerInterface.FaceRecognitionEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static FaceRecognitionEventCallbackForwarder newInstance(MakerInterface.FaceRecognitionEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new FaceRecognitionEventCallbackForwarder(target, handler);
        }

        /**
         * An error posted after feature data is delivered after it, and the reverse holds as well.
         */
        @Override
        public void onError(final int error, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onError(error, camDevice)));
        }

        /**
         * featureData is a FaceRecognitionFeatureData array forwarded by reference.
         */
        @Override
        public void onExtractFeatureData(FaceRecognitionFeatureData[] featureData, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onExtractFeatureData(featureData, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.FaceLandmarkEventCallback buffers.
     */
    public static class FaceLandmarkEventCallbackForwarder extends CallbackForwarder<MakerInterface.FaceLandmarkEventCallback> implements MakerInterface.FaceLandmarkEventCallback {
        private FaceLandmarkEventCallbackForwarder(MakerInterface.FaceLandmarkEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static FaceLandmarkEventCallbackForwarder newInstance(MakerInterface.FaceLandmarkEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new FaceLandmarkEventCallbackForwarder(target, handler);
        }

        /**
         * The byte buffer is the caller's array, not a copy, and it is read at delivery time.
         */
        @Override
        public void onFaceLandmarkData(final byte[] buffer, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onFaceLandmarkData(buffer, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.FaceAlignmentEventCallback buffers.
     */
    public static class FaceAlignmentEventCallbackForwarder extends CallbackForwarder<MakerInterface.FaceAlignmentEventCallback> implements MakerInterface.FaceAlignmentEventCallback {
        private FaceAlignmentEventCallbackForwarder(MakerInterface.FaceAlignmentEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static FaceAlignmentEventCallbackForwarder newInstance(MakerInterface.FaceAlignmentEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new FaceAlignmentEventCallbackForwarder(target, handler);
        }

        /**
         * Follows the same by-reference rule as the landmark forwarder above.
         */
        @Override
        public void onFaceAlignmentData(final byte[] buffer, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onFaceAlignmentData(buffer, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.ExposureTimeCallback changes.
     */
    public static class ExposureTimeCallbackForwarder extends CallbackForwarder<MakerInterface.ExposureTimeCallback> implements MakerInterface.ExposureTimeCallback {
        private ExposureTimeCallbackForwarder(MakerInterface.ExposureTimeCallback target, Handler handler) {
            super(target, handler);
        }

        public static ExposureTimeCallbackForwarder newInstance(MakerInterface.ExposureTimeCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new ExposureTimeCallbackForwarder(target, handler);
        }

        /**
         * Both timeStamp and exposureTime are boxed Long values forwarded without unboxing.
         */
        @Override
        public void onExposureTimeChanged(final Long timeStamp, final Long exposureTime, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onExposureTimeChanged(timeStamp, exposureTime, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.EventFinderResultCallback results.
     */
    public static class EventFinderResultCallbackForwarder extends CallbackForwarder<MakerInterface.EventFinderResultCallback> implements MakerInterface.EventFinderResultCallback {
        private EventFinderResultCallbackForwarder(MakerInterface.EventFinderResultCallback target, Handler handler) {
            super(target, handler);
        }

        public static EventFinderResultCallbackForwarder newInstance(MakerInterface.EventFinderResultCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new EventFinderResultCallbackForwarder(target, handler);
        }

        /**
         * eventFinderMode is a boxed Integer and eventFinderResult a byte array; neither is
         * checked or copied.
         */
        @Override
        public void onEventFinderResult(final Long timeStamp, final Integer eventFinderMode, final byte[] eventFinderResult, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onEventFinderResult(timeStamp, eventFinderMode, eventFinderResult, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.EvCompensationValueCallback changes.
     */
    public static class EvCompensationValueCallbackForwarder extends CallbackForwarder<MakerInterface.EvCompensationValueCallback> implements MakerInterface.EvCompensationValueCallback {
        private EvCompensationValueCallbackForwarder(MakerInterface.EvCompensationValueCallback target, Handler handler) {
            super(target, handler);
        }

        public static EvCompensationValueCallbackForwarder newInstance(MakerInterface.EvCompensationValueCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new EvCompensationValueCallbackForwarder(target, handler);
        }

        /**
         * evCompensationValue is forwarded as a boxed Integer, so a null stays null on the target
         * side.
         */
        @Override
        public void onEvCompensationValueChanged(final Long timeStamp, final Integer evCompensationValue, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onEvCompensationValueChanged(timeStamp, evCompensationValue, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.DynamicShotInfoCallback updates.
     */
    public static class DynamicShotInfoCallbackForwarder extends CallbackForwarder<MakerInterface.DynamicShotInfoCallback> implements MakerInterface.DynamicShotInfoCallback {
        private DynamicShotInfoCallbackForwarder(MakerInterface.DynamicShotInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static DynamicShotInfoCallbackForwarder newInstance(MakerInterface.DynamicShotInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new DynamicShotInfoCallbackForwarder(target, handler);
        }

        /**
         * dynamicShotInfo is the same DynamicShotInfo instance the producer passed.
         */
        @Override
        public void onDynamicShotInfoChanged(final Long timeStamp, final DynamicShotInfo dynamicShotInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onDynamicShotInfoChanged(timeStamp, dynamicShotInfo, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.DynamicShotCaptureDurationCallback changes.
     */
    public static class DynamicShotCaptureDurationCallbackForwarder extends CallbackForwarder<MakerInterface.DynamicShotCaptureDurationCallback>
            implements MakerInterface.DynamicShotCaptureDurationCallback {
        private DynamicShotCaptureDurationCallbackForwarder(MakerInterface.DynamicShotCaptureDurationCallback target, Handler handler) {
            super(target, handler);
        }

        public static DynamicShotCaptureDurationCallbackForwarder newInstance(MakerInterface.DynamicShotCaptureDurationCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new DynamicShotCaptureDurationCallbackForwarder(target, handler);
        }

        /**
         * dynamicShotCaptureDuration is a boxed Integer passed on unchanged; no unit conversion
         * happens here.
         */
        @Override
        public void onDynamicShotCaptureDurationChanged(final Long timeStamp, final Integer dynamicShotCaptureDuration, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onDynamicShotCaptureDurationChanged(timeStamp, dynamicShotCaptureDuration, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.DofMultiInfoCallback updates.
     */
    public static class DofMultiInfoCallbackForwarder extends CallbackForwarder<MakerInterface.DofMultiInfoCallback> implements MakerInterface.DofMultiInfoCallback {
        private DofMultiInfoCallbackForwarder(MakerInterface.DofMultiInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static DofMultiInfoCallbackForwarder newInstance(MakerInterface.DofMultiInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new DofMultiInfoCallbackForwarder(target, handler);
        }

        /**
         * dofMultiInfo travels by reference to the Handler thread.
         */
        @Override
        public void onDofMultiInfoChanged(final Long timeStamp, final MakerInterface.DofMultiInfoCallback.DofMultiInfo dofMultiInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onDofMultiInfoChanged(timeStamp, dofMultiInfo, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.DepthInfoCallback changes.
     */
    public static class DepthInfoCallbackForwarder extends CallbackForwarder<MakerInterface.DepthInfoCallback> implements MakerInterface.DepthInfoCallback {
        private DepthInfoCallbackForwarder(MakerInterface.DepthInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static DepthInfoCallbackForwarder newInstance(MakerInterface.DepthInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new DepthInfoCallbackForwarder(target, handler);
        }

        /**
         * centerDepth is a boxed Integer, and null is passed through.
         */
        @Override
        public void onDepthInfoChanged(final Long timeStamp, final Integer centerDepth, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onDepthInfoChanged(timeStamp, centerDepth, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.CompositionGuideEventCallback events.
     */
    public static class CompositionGuideCallbackForwarder extends CallbackForwarder<MakerInterface.CompositionGuideEventCallback> implements MakerInterface.CompositionGuideEventCallback {
        private CompositionGuideCallbackForwarder(MakerInterface.CompositionGuideEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static CompositionGuideCallbackForwarder newInstance(MakerInterface.CompositionGuideEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new CompositionGuideCallbackForwarder(target, handler);
        }

        /**
         * The CompositionGuideInfo object is shared with the caller and read at delivery time.
         */
        @Override
        public void onCompositionGuideEvent(final MakerInterface.CompositionGuideEventCallback.CompositionGuideInfo event, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCompositionGuideEvent(event, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.ColorTemperatureCallback changes.
     */
    public static class ColorTemperatureCallbackForwarder extends CallbackForwarder<MakerInterface.ColorTemperatureCallback> implements MakerInterface.ColorTemperatureCallback {
        private ColorTemperatureCallbackForwarder(MakerInterface.ColorTemperatureCallback target, Handler handler) {
            super(target, handler);
        }

        public static ColorTemperatureCallbackForwarder newInstance(MakerInterface.ColorTemperatureCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new ColorTemperatureCallbackForwarder(target, handler);
        }

        /**
         * colorTemperature is not final but is effectively final, and it is forwarded boxed.
         */
        @Override
        public void onColorTemperatureChanged(final Long timeStamp, Integer colorTemperature, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onColorTemperatureChanged(timeStamp, colorTemperature, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.CameraRunningDebugInfoCallback data.
     */
    public static class CameraRunningDebugInfoCallbackForwarder extends CallbackForwarder<MakerInterface.CameraRunningDebugInfoCallback>
            implements MakerInterface.CameraRunningDebugInfoCallback {
        private CameraRunningDebugInfoCallbackForwarder(MakerInterface.CameraRunningDebugInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static CameraRunningDebugInfoCallbackForwarder newInstance(MakerInterface.CameraRunningDebugInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new CameraRunningDebugInfoCallbackForwarder(target, handler);
        }

        /**
         * cameraRunningDebugInfo is a byte array shared by reference with the producer.
         */
        @Override
        public void onCameraRunningDebugInfoChanged(final Long timeStamp, byte[] cameraRunningDebugInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCameraRunningDebugInfoChanged(timeStamp, cameraRunningDebugInfo, camDevice)));
        }
    }

    /**
     * Unlike the other forwarders, this one wraps CamDevice.StateCallback rather than a
     * MakerInterface listener, and it forwards four device life-cycle events through the same kind
     * of Handler post.
     */
    public static class CamDeviceStateCallbackForwarder extends CallbackForwarder<CamDevice.StateCallback> implements CamDevice.StateCallback {
        private CamDeviceStateCallbackForwarder(CamDevice.StateCallback target, Handler handler) {
            super(target, handler);
        }

        /**
         * Gives null for a null target. Any other target is wrapped with the given Handler, which
         * the base constructor checks.
         */
        public static CamDeviceStateCallbackForwarder newInstance(CamDevice.StateCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new CamDeviceStateCallbackForwarder(target, handler);
        }

        /**
         * The closed notice is queued like any other, so a target that registered through this
         * forwarder hears of it only after earlier queued events.
         */
        @Override
        public void onCameraDeviceClosed(final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCameraDeviceClosed(camDevice)));
        }

        /**
         * No token is used, so a pending disconnect cannot be withdrawn with
         * cancelForwardedCallbacksWithToken.
         */
        @Override
        public void onCameraDeviceDisconnected(final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCameraDeviceDisconnected(camDevice)));
        }

        /**
         * The argument order here puts camDevice first and errorCode second, and the call to the
         * target keeps that order.
         */
        @Override
        public void onCameraDeviceError(final CamDevice camDevice, final int errorCode) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCameraDeviceError(camDevice, errorCode)));
        }

        /**
         * The target learns the device is open only once this runnable runs, not when the producer
         * calls this method.
         */
        @Override
        public void onCameraDeviceOpened(final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCameraDeviceOpened(camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.BurstShotFpsCallback changes.
     */
    public static class BurstShotFpsCallbackForwarder extends CallbackForwarder<MakerInterface.BurstShotFpsCallback> implements MakerInterface.BurstShotFpsCallback {
        private BurstShotFpsCallbackForwarder(MakerInterface.BurstShotFpsCallback target, Handler handler) {
            super(target, handler);
        }

        public static BurstShotFpsCallbackForwarder newInstance(MakerInterface.BurstShotFpsCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new BurstShotFpsCallbackForwarder(target, handler);
        }

        /**
         * burstFps is forwarded as a boxed Integer, unchanged.
         */
        @Override
        public void onBurstShotFpsChanged(final Long timeStamp, final Integer burstFps, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onBurstShotFpsChanged(timeStamp, burstFps, camDevice)));
        }
    }

    /**
     * Forwards the start, taken and completed events of MakerInterface.BurstPictureCallback,
     * keeping their order through one Handler queue.
     */
    public static class BurstPictureCallbackForwarder extends CallbackForwarder<MakerInterface.BurstPictureCallback> implements MakerInterface.BurstPictureCallback {
        private BurstPictureCallbackForwarder(MakerInterface.BurstPictureCallback target, Handler handler) {
            super(target, handler);
        }

        public static BurstPictureCallbackForwarder newInstance(MakerInterface.BurstPictureCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new BurstPictureCallbackForwarder(target, handler);
        }

        /**
         * A completion posted after a series of onBurstPictureTaken calls reaches the target after
         * all of them.
         */
        @Override
        public void onBurstPictureCompleted(final int sequenceId, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onBurstPictureCompleted(sequenceId, camDevice)));
        }

        /**
         * sequenceId is copied by value when the lambda is posted.
         */
        @Override
        public void onBurstPictureStarted(final int sequenceId, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onBurstPictureStarted(sequenceId, camDevice)));
        }

        /**
         * Each burst frame's ByteBuffer is captured by reference. camDevice is not final but is
         * effectively final.
         */
        @Override
        public void onBurstPictureTaken(final ByteBuffer pictureData, final PictureDataInfo info, CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onBurstPictureTaken(pictureData, info, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.BrightnessValueCallback changes.
     */
    public static class BrightnessValueCallbackForwarder extends CallbackForwarder<MakerInterface.BrightnessValueCallback> implements MakerInterface.BrightnessValueCallback {
        private BrightnessValueCallbackForwarder(MakerInterface.BrightnessValueCallback target, Handler handler) {
            super(target, handler);
        }

        public static BrightnessValueCallbackForwarder newInstance(MakerInterface.BrightnessValueCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new BrightnessValueCallbackForwarder(target, handler);
        }

        /**
         * Each brightness value gets its own runnable; values are not merged in the queue.
         */
        @Override
        public void onBrightnessValueChanged(final Long timeStamp, final Integer brightnessValue, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onBrightnessValueChanged(timeStamp, brightnessValue, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.BokehInfoCallback updates.
     */
    public static class BokehInfoCallbackForwarder extends CallbackForwarder<MakerInterface.BokehInfoCallback> implements MakerInterface.BokehInfoCallback {
        private BokehInfoCallbackForwarder(MakerInterface.BokehInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static BokehInfoCallbackForwarder newInstance(MakerInterface.BokehInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new BokehInfoCallbackForwarder(target, handler);
        }

        /**
         * bokehInfo reaches the target as the same object the producer passed.
         */
        @Override
        public void onBokehInfoChanged(final Long timeStamp, final MakerInterface.BokehInfoCallback.BokehInfo bokehInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onBokehInfoChanged(timeStamp, bokehInfo, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.BeautyEventCallback relight data.
     */
    public static class BeautyEventCallbackForwarder extends CallbackForwarder<MakerInterface.BeautyEventCallback> implements MakerInterface.BeautyEventCallback {
        private BeautyEventCallbackForwarder(MakerInterface.BeautyEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static BeautyEventCallbackForwarder newInstance(MakerInterface.BeautyEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new BeautyEventCallbackForwarder(target, handler);
        }

        /**
         * relightData is a RelightTransformData array forwarded by reference.
         */
        @Override
        public void onRelightData(final RelightTransformData[] relightData, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onRelightData(relightData, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.AutoFramingInfoCallback updates.
     */
    public static class AutoFramingInfoCallbackForwarder extends CallbackForwarder<MakerInterface.AutoFramingInfoCallback>
            implements MakerInterface.AutoFramingInfoCallback {
        private AutoFramingInfoCallbackForwarder(MakerInterface.AutoFramingInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static AutoFramingInfoCallbackForwarder newInstance(MakerInterface.AutoFramingInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new AutoFramingInfoCallbackForwarder(target, handler);
        }

        /**
         * None of these parameters is final; all are effectively final, which lambda capture
         * requires.
         */
        @Override
        public void onAutoFramingInfoChanged(Long timeStamp, MakerInterface.AutoFramingInfoCallback.AutoFramingInfo autoFramingInfo, CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onAutoFramingInfoChanged(timeStamp, autoFramingInfo, camDevice)));
        }
    }

    /**
     * Forwards the five MakerInterface.AgifEventCallback events through one Handler. None of them
     * carries the token, so they cannot be withdrawn with cancelForwardedCallbacksWithToken.
     */
    public static class AgifEventCallbackForwarder extends CallbackForwarder<MakerInterface.AgifEventCallback> implements MakerInterface.AgifEventCallback {
        private AgifEventCallbackForwarder(MakerInterface.AgifEventCallback target, Handler handler) {
            super(target, handler);
        }

        public static AgifEventCallbackForwarder newInstance(MakerInterface.AgifEventCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new AgifEventCallbackForwarder(target, handler);
        }

        /**
         * A completion for a sequenceId posted after its start reaches the target after the start.
         */
        @Override
        public void onAgifBurstPictureCompleted(final int sequenceId, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onAgifBurstPictureCompleted(sequenceId, camDevice)));
        }

        /**
         * sequenceId is a primitive fixed when the lambda is posted.
         */
        @Override
        public void onAgifBurstPictureStarted(final int sequenceId, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onAgifBurstPictureStarted(sequenceId, camDevice)));
        }

        /**
         * resultUri and the immutable Size are both passed through as given.
         */
        @Override
        public void onCaptureResult(final Uri resultUri, final Size size, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onCaptureResult(resultUri, size, camDevice)));
        }

        /**
         * An error posted between progress updates is delivered in that same position in the
         * sequence.
         */
        @Override
        public void onError(final int error, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onError(error, camDevice)));
        }

        /**
         * Values such as 30, 60 and 90 reach the target as three calls in that order.
         */
        @Override
        public void onProgress(final int progress, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onProgress(progress, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.AfInfoCallback updates.
     */
    public static class AfInfoCallbackForwarder extends CallbackForwarder<MakerInterface.AfInfoCallback> implements MakerInterface.AfInfoCallback {
        private AfInfoCallbackForwarder(MakerInterface.AfInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static AfInfoCallbackForwarder newInstance(MakerInterface.AfInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new AfInfoCallbackForwarder(target, handler);
        }

        /**
         * afInfo is shared by reference and read on the Handler thread.
         */
        @Override
        public void onAfInfoChanged(final Long timeStamp, final MakerInterface.AfInfoCallback.AfInfo afInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onAfInfoChanged(timeStamp, afInfo, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.AeInfoCallback updates.
     */
    public static class AeInfoCallbackForwarder extends CallbackForwarder<MakerInterface.AeInfoCallback> implements MakerInterface.AeInfoCallback {
        private AeInfoCallbackForwarder(MakerInterface.AeInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static AeInfoCallbackForwarder newInstance(MakerInterface.AeInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new AeInfoCallbackForwarder(target, handler);
        }

        /**
         * aeInfo and the boxed timeStamp are handed on unchanged.
         */
        @Override
        public void onAeInfoChanged(final Long timeStamp, final MakerInterface.AeInfoCallback.AeInfo aeInfo, final CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onAeInfoChanged(timeStamp, aeInfo, camDevice)));
        }
    }

    /**
     * Forwards MakerInterface.AdaptiveLensModeInfoCallback updates.
     */
    public static class AdaptiveLensModeInfoCallbackForwarder extends CallbackForwarder<MakerInterface.AdaptiveLensModeInfoCallback>
            implements MakerInterface.AdaptiveLensModeInfoCallback {
        private AdaptiveLensModeInfoCallbackForwarder(MakerInterface.AdaptiveLensModeInfoCallback target, Handler handler) {
            super(target, handler);
        }

        public static AdaptiveLensModeInfoCallbackForwarder newInstance(MakerInterface.AdaptiveLensModeInfoCallback target, Handler handler) {
            if (target == null) {
                return null;
            }

            return new AdaptiveLensModeInfoCallbackForwarder(target, handler);
        }

        /**
         * This event has no timestamp. adaptiveLensModeInfo is passed by reference, and both
         * parameters are effectively final.
         */
        @Override
        public void onAdaptiveLensModeInfoChanged(MakerInterface.AdaptiveLensModeInfoCallback.AdaptiveLensModeInfo adaptiveLensModeInfo, CamDevice camDevice) {
            mHandler.post(() -> Optional.ofNullable(mTarget.get())
                    .ifPresent(callback -> callback.onAdaptiveLensModeInfoChanged(adaptiveLensModeInfo, camDevice)));
        }
    }
}
