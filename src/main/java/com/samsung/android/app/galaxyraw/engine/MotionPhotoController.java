/*
 * Drives a motion photo composer. It creates and starts the composer with the preview size, fps
 * range and capture options, and feeds it preview frames through a recording proxy; in effect mode
 * it hands the composer's surface to the effect controller instead. For each capture, prepareStore
 * asks the composer for a store id and queues it. A later store call takes the oldest queued id,
 * sends the output descriptor and values, then blocks on a per-id condition until onInfo reports
 * the store completed or canceled, or ten seconds pass. One ReentrantLock guards the composer,
 * proxy, id queue and condition map across caller threads and the info callback, and store's await
 * releases that lock so onInfo can signal.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Range;
import android.util.Size;

import com.samsung.android.apex.motionphoto.composer.SemApexRecordingProxy;
import com.samsung.android.apex.motionphoto.composer.SemMotionPhotoComposer;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.IntegerTag;
import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.util.PackageUtil;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

class MotionPhotoController implements SemMotionPhotoComposer.OnInfoListener {

    private static final String TAG = "MotionPhotoController";

    /**
     * Sent to the composer as the capture-button-sound-duration parameter in startMotionPhoto.
     */
    private static final int RECORDING_COMPLETE_SOUND_DURATION = 450;

    /**
     * Minimum installed composer package version, compared in checkMotionPhotoFeature, from which
     * audio recording is enabled.
     */
    private static final String APEX_PACKAGE_VERSION_SUPPORTING_AUDIO_RECORDING = "3.2.00";

    /**
     * Created when the composer reports its recorder started outside effect mode, fed frames by
     * onPreviewFrame, and released on info 10009 or in stop.
     */
    private SemApexRecordingProxy mProxy;
    private SemMotionPhotoComposer mMotionPhotoComposer;
    /**
     * Maps a store id to the condition its store call waits on; onInfo signals it on completion or
     * cancel, and stop signals every entry.
     */
    private final LongSparseArray<Condition> mStoreCompletedConditionDepot = new LongSparseArray<>();
    /**
     * FIFO of ids returned by the composer in prepareStore; store consumes them oldest first, so
     * each prepareStore must be matched by one store in the same order.
     */
    private final Deque<Long> mRequestIds = new ArrayDeque<>();

    private final CommonEngine mEngine;
    private final CameraSettings mCameraSettings;

    /**
     * Difference between the elapsedRealtime and uptimeMillis clocks, times 1000, set by start;
     * for example 5,000 ms minus 4,200 ms gives 800,000, which is subtracted from every frame
     * timestamp after dividing it by 1000.
     */
    private long mTimeStampOffset;

    private ReentrantLock mLock = new ReentrantLock();

    /**
     * Captured in startMotionPhoto; onInfo uses it to choose between giving the composer surface
     * to the effect controller and building a proxy.
     */
    private boolean mIsEffectMode;
    private boolean mIsMotionPhotoStarted;

    private boolean mIsAudioRecordingSupported;

    /**
     * Timestamp of the last frame queued to the proxy, used by prepareStore when it is given zero;
     * reset to 0 whenever the proxy is released.
     */
    private long mLastPreviewTimeStamp = 0L;

    MotionPhotoController(CommonEngine engine) {
        mEngine = engine;
        mCameraSettings = engine.getCameraContext().getCameraSettings();
        // Decided once at construction, so a later package update is not seen by this instance.
        checkMotionPhotoFeature();
    }

    @Override
    public void onInfo(int what, int ext1, int ext2, Object data) {
        // Takes the same lock as the other methods so the composer and proxy cannot be released in
        // the middle of handling a callback.
        mLock.lock();

        try {
            Log.i(TAG, "onInfo - what " + what + " ext1 " + ext1 + " data " + data);

            switch (what) {
                case 10008: // APEX_INFO_RECORDER_STARTED
                    // A callback can still arrive after stop has cleared the composer.
                    if (mMotionPhotoComposer == null) {
                        Log.e(TAG, "APEX_INFO_RECORDER_STARTED : MotionPhotoComposer is released");
                        break;
                    }

                    if (mIsEffectMode) {
                        mEngine.getEffectController().setRecordingSurface(mMotionPhotoComposer.getSurface());
                    } else {
                        // Outside effect mode, frames reach the composer through this proxy, which
                        // is built from the composer's token.
                        mProxy = new SemApexRecordingProxy(mMotionPhotoComposer.getToken());
                    }

                    break;
                case 10009: // release the recording proxy
                    if (mProxy != null) {
                        mProxy.release();
                        mProxy = null;
                        mLastPreviewTimeStamp = 0;
                    }
                    break;
                case 10010: // APEX_INFO_STORE_COMPLETED
                    // The id is the one that store registered in the condition map before sending
                    // its data.
                    long completedId = ((Bundle) data).getLong("id");
                    Uri resultUri = ((Bundle) data).getParcelable("uri");

                    Condition storeCompletedCondition = mStoreCompletedConditionDepot.get(completedId);

                    if (storeCompletedCondition != null) {
                        // Wakes the store call waiting on this id; signal requires holding mLock,
                        // which this method does.
                        storeCompletedCondition.signal();
                    } else {
                        // Reached when the waiting store already timed out and removed its id.
                        Log.w(TAG, "APEX_INFO_STORE_COMPLETED : storeCompletedCondition is null");
                    }
                    break;
                case 10011: // APEX_INFO_STORE_CANCELED
                    long cancelledId = ((Bundle) data).getLong("id");

                    storeCompletedCondition = mStoreCompletedConditionDepot.get(cancelledId);

                    if (storeCompletedCondition != null) {
                        storeCompletedCondition.signal();
                    } else {
                        Log.w(TAG, "APEX_INFO_STORE_CANCELED : storeCompletedCondition is null");
                    }
                    break;
                // The completion sound and haptic are played only when audio recording is enabled.
                case 10019:
                case 10020:
                    if (mIsAudioRecordingSupported) {
                        mEngine.getCameraContext().getCameraAudioManager()
                                .playSound(CameraAudioManager.SoundId.MOTION_PHOTO_RECORDING_COMPLETE, 0);
                        mEngine.getCameraContext().playHaptic(CameraContext.HapticPattern.VIDEO_RECORD);
                    }
                    break;
                default:
                    break;
            }
        } catch (RemoteException e) {
            Log.e(TAG, "onInfo - process fail for callback " + e);
        } finally {
            mLock.unlock();
        }
    }

    boolean isAudioRecordingSupported() {
        return mIsAudioRecordingSupported;
    }

    /**
     * Motion photo is enabled only when the shooting mode supports it, the MOTION_PHOTO setting is
     * non-zero and the app is not in attach mode.
     */
    boolean isMotionPhotoEnabled() {
        if (!mEngine.getCameraContext().getShootingModeFeature().isMotionPhotoSupported()) {
            return false;
        }

        if (mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.MOTION_PHOTO) == 0) {
            return false;
        }

        if (mCameraSettings.isAttachMode()) {
            return false;
        }

        return true;
    }

    /**
     * Frames are needed only on the proxy path, that is when motion photo is on and no effect
     * processor is writing to the composer's surface.
     */
    boolean isPreviewCallbackRequired() {
        return isMotionPhotoEnabled() && !mEngine.isEffectProcessorActivated();
    }

    void onPreviewFrame(ByteBuffer data, MakerInterface.PreviewCallback.DataInfo dataInfo) {
        mLock.lock();

        try {
            if (mProxy != null) {
                // Kept so that prepareStore can tag a store with the latest frame time when no
                // capture timestamp is given.
                mLastPreviewTimeStamp = dataInfo.getTimeStamp();
                // 35 is ImageFormat.YUV_420_888
                mProxy.queueBuffer(data, 35, (dataInfo.getTimeStamp() / 1000) - mTimeStampOffset);
            }
        } finally {
            mLock.unlock();
        }
    }

    void prepareStore() {
        prepareStore(0L);
    }

    void prepareStore(Long timeStamp) {
        mLock.lock();

        try {
            if (mMotionPhotoComposer != null) {
                long resultTimeStamp;
                // Zero selects the last queued frame, or passes 0 if none was queued. For example,
                // a last frame of 9,000,000,000 with offset 800,000 gives 9,000,000 - 800,000 =
                // 8,200,000.
                if (timeStamp == 0L) {
                    if (mLastPreviewTimeStamp > 0L)
                        resultTimeStamp = mLastPreviewTimeStamp / 1000 - mTimeStampOffset;
                    else
                        resultTimeStamp = timeStamp;
                } else  {
                    resultTimeStamp = timeStamp / 1000 - mTimeStampOffset;
                }
                long id = mMotionPhotoComposer.store(mEngine.getOrientationForCapture(), resultTimeStamp);
                Log.i(TAG, "prepareStore : MotionPhotoComposer store id(" + id + ")");
                // An id is queued only when the composer's store call returned without throwing.
                mRequestIds.add(id);
            } else {
                Log.e(TAG, "prepareStore : Returned, because MotionPhotoComposer is released");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "prepareStore fail - " + e);
        } finally {
            mLock.unlock();
        }
    }

    void start() {
        // Must run before frames are queued or stores prepared, otherwise the offset stays 0.
        mTimeStampOffset = (SystemClock.elapsedRealtime() - SystemClock.uptimeMillis()) * 1000;
    }

    void startMotionPhoto() {
        mLock.lock();

        try {
            Log.i(TAG, "startMotionPhoto");

            // Guards against a double start; the composer survives stopMotionPhoto and is created
            // again only after stop has released it.
            if (mIsMotionPhotoStarted) {
                Log.w(TAG, "startMotionPhoto : Returned because motion photo was started");
                return;
            }
            mIsMotionPhotoStarted = true;

            if (mMotionPhotoComposer == null) {
                mMotionPhotoComposer = SemMotionPhotoComposer.Factory.create(
                        mEngine.getCameraContext().getApplicationContext(),
                        "CameraMotionPhotoComposerReferenceTag");
                // Routes the composer's info events back to onInfo.
                mMotionPhotoComposer.setOnInfoListener(this);
            }

            mIsEffectMode = mEngine.isEffectProcessorActivated();

            Size surfaceSize = mEngine.getFixedSurfaceSize();
            Range<Integer> effectFpsRange = mEngine.getCapability().getAvailableEffectPreviewFpsRange();

            int[] fpsRange = null;
            // Effect mode uses the capability's effect preview range when there is one; otherwise
            // the lower bound is 7 for facing 0 and 10 for other facings, and the upper bound is
            // 30.
            if (mIsEffectMode && effectFpsRange != null) {
                fpsRange = new int[] {
                        effectFpsRange.getLower(),
                        effectFpsRange.getUpper()
                };
            } else {
                fpsRange = new int[] {
                        mCameraSettings.getCameraFacing() == 0 ? 7 : 10,
                        30
                };
            }

            String camId = String.valueOf(
                    mCameraSettings.getCameraFacing() == 0 ? "front" : "rear");
            // The preview buffer is allocated only outside effect mode, where frames come in
            // through the proxy; flipped saving applies only to facing 0 with SAVE_AS_FLIPPED set
            // to 1.
            mMotionPhotoComposer.start(new SemMotionPhotoComposer.Parameters.Builder().setPreviewSize(surfaceSize.getWidth(), surfaceSize.getHeight())
                            .setPreviewFpsRange(fpsRange)
                            .setFpsFactor(getRecordingFpsFactor())
                            .setEffectRecording(mIsEffectMode)
                            .setUseIntrinsicTimestamp(true)
                            .setAllocPreviewBuffer(!mIsEffectMode)
                            .set("cam-id", camId)
                            .setSaveAsFlipped(mCameraSettings.getCameraFacing() == 0
                                    && mCameraSettings.get(CameraSettings.Key.SAVE_AS_FLIPPED) == 1)
                            .set("capture-heif", mCameraSettings.get(CameraSettings.Key.HEIF) == 1)
                            .set("audio-enable", mIsAudioRecordingSupported)
                            .set("capture-button-sound-duration", RECORDING_COMPLETE_SOUND_DURATION)
                            .build()
            );
        } catch (RemoteException e) {
            Log.e(TAG, "startMotionPhoto fail - " + e);
        } finally {
            mLock.unlock();
        }
    }

    void stop() {
        mLock.lock();

        try {
            Log.i(TAG, "stop");

            if (mMotionPhotoComposer == null) {
                return;
            }

            // stopMotionPhoto locks mLock again, which is allowed on the same thread because the
            // lock is reentrant.
            stopMotionPhoto();

            if (mProxy != null) {
                mProxy.release();
                mProxy = null;
                mLastPreviewTimeStamp = 0L;
            }

            mMotionPhotoComposer.release();
            mMotionPhotoComposer.setOnInfoListener(null);
            mMotionPhotoComposer = null;

            // Wakes every waiting store so none blocks the full ten seconds once the composer is
            // gone; they resume after this lock is released.
            for (int i = 0, size = mStoreCompletedConditionDepot.size(); i < size; i++) {
                mStoreCompletedConditionDepot.valueAt(i).signal();
            }

            mRequestIds.clear();
            mStoreCompletedConditionDepot.clear();
        } finally {
            mLock.unlock();
        }
    }

    void stopMotionPhoto() {
        mLock.lock();

        try {
            Log.i(TAG, "stopMotionPhoto");
            // A composer that exists but is already stopped is not stopped a second time.
            if (mMotionPhotoComposer == null || !mIsMotionPhotoStarted) {
                Log.w(TAG, "stopMotionPhoto : Returned because motion photo was not started");
                return;
            }
            mIsMotionPhotoStarted = false;

            // Detaches the composer surface from the effect controller before the composer stops.
            if (mEngine.isEffectProcessorActivated()) {
                mEngine.getEffectController().setRecordingSurface(null);
            }

            mMotionPhotoComposer.stop();
        } catch (RemoteException e) {
            Log.e(TAG, "stopMotionPhoto failed : " + e.toString());
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Blocks the caller for up to ten seconds while holding mLock outside the await; every path
     * returns null.
     */
    Uri store(ContentValues values, ParcelFileDescriptor pfd) {
        long startTime = System.currentTimeMillis();
        mLock.lock();

        try {
            if (mMotionPhotoComposer == null) {
                Log.e(TAG, "store : Returned, because MotionPhotoComposer is released");
                return null;
            }

            Log.i("GalaxyRaw/CameraPerformance", "Capture - StoreMotionPhoto : Start[" + startTime + "]");

            Condition storeCompletedCondition = mLock.newCondition();

            // getFirst throws NoSuchElementException when no prepareStore has queued an id; the
            // finally block still unlocks.
            long id = mRequestIds.getFirst();

            Log.i(TAG, "store id " + id);

            mRequestIds.removeFirst();
            // Registered before setStoreData so that a completion callback finds the condition.
            mStoreCompletedConditionDepot.put(id, storeCompletedCondition);

            Bundle bundle = new Bundle();
            bundle.putLong("id", id);
            bundle.putParcelable("key-value", values);
            bundle.putParcelable("pfd", pfd);

            mMotionPhotoComposer.setStoreData(bundle);

            // await releases mLock while waiting so onInfo can take it and signal; a timeout also
            // ends the wait and is only logged.
            if (!storeCompletedCondition.await(10, TimeUnit.SECONDS)) {
                Log.w(TAG, "store : wait timeout");
            }

            // The id is dropped after waking, whether it was signalled or timed out, so late
            // callbacks only log a warning.
            mStoreCompletedConditionDepot.remove(id);

            return null;
        } catch (RemoteException | InterruptedException e) {
            Log.e(TAG, "store fail - " + e);
            return null;
        } finally {
            mLock.unlock();
            long endTime = System.currentTimeMillis();
            Log.i("GalaxyRaw/CameraPerformance", "Capture - StoreMotionPhoto : End[" + endTime + "] [" + (endTime - startTime) + "]");
        }
    }

    private void checkMotionPhotoFeature() {
        String apexVersionName = PackageUtil.getPackageVersion(
                mEngine.getCameraContext().getApplicationContext(), "com.sec.android.app.apex");
        // A missing package leaves audio recording off.
        if (apexVersionName != null &&
                PackageUtil.compareVersion(apexVersionName, APEX_PACKAGE_VERSION_SUPPORTING_AUDIO_RECORDING) >= 0) {
            mIsAudioRecordingSupported = true;
        }
    }

    /**
     * Maps the configured recording fps to the factor sent to the composer, 15 to 2 and 30 to 1;
     * any other value throws out of startMotionPhoto, since only RemoteException is caught there.
     */
    private int getRecordingFpsFactor() {
        switch (Feature.get(IntegerTag.MOTION_PHOTO_RECORDING_FPS)) {
            case 15:
                return 2;
            case 30:
                return 1;
            default:
                throw new IllegalArgumentException("not supported motion photo recording fps : "
                        + Feature.get(IntegerTag.MOTION_PHOTO_RECORDING_FPS));
        }
    }
}
