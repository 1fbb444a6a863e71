/*
 * Plays short camera sounds through one SoundPool. Every pool operation (creation, load, play,
 * stop) runs as a task on a single-thread executor, so tasks run in the order they were queued.
 * initialize() ensures the executor exists and queues pool creation. play() queues a load when
 * needed and then the play, so the load, which waits up to one second for its completion callback,
 * finishes first. release() drains the executor, waits until 600 ms have passed since the last
 * play, then releases the pool and clears all stored ids.
 */
package com.samsung.android.app.galaxyraw.audio;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.util.Log;
import android.util.SparseIntArray;

import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager.SoundId;
import com.samsung.android.app.galaxyraw.util.AudioUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class SoundManager {
    private static final String TAG = "SoundManager";
    /**
     * Keyed by SoundId ordinal. Some resource ids appear under two keys, but each ordinal is
     * loaded into its own pool slot.
     */
    private static final SparseIntArray mSoundResId = initializeSoundResIdArray();
    private static final int MAX_STREAMS = 3;
    /**
     * In milliseconds; release() waits out whatever part of this span has not yet passed since the
     * last play.
     */
    private static final long MAX_WAITING_TIME_FOR_PLAYBACK = 600;

    /**
     * Both arrays are indexed by SoundId ordinal, with 0 meaning no stream or not loaded.
     * release() resets them.
     */
    private final int[] mStreamId = new int[SoundId.values().length];
    private final int[] mSoundPoolId = new int[SoundId.values().length];
    private ThreadPoolExecutor mThreadPool;
    private SoundPool mSoundPool = null;
    private long mLastPlayTimeStamp = 0;
    private Context mContext;

    public class LoadSoundRunnable implements Runnable, OnLoadCompleteListener {
        private CountDownLatch mLatch = new CountDownLatch(1);
        private final static int LOAD_TIMEOUT = 1;

        private SoundId mSoundId;
        public LoadSoundRunnable(SoundId soundId) {
            mSoundId = soundId;
        }

        @Override
        public void onLoadComplete(SoundPool sp, int soundId, int status) {
            Log.d(TAG, "onLoadComplete - soundId:" + mSoundId + ", status:" + status);
            mLatch.countDown();
        }

        @Override
        public void run() {
            // A fresh latch per run lets the completion callback release exactly this wait.
            mLatch = new CountDownLatch(1);
            // The listener is set for each load. Because only one executor thread exists, one load
            // is in flight at a time and the callback reaches the current runnable.
            mSoundPool.setOnLoadCompleteListener(this);

            // With this feature, an ogg path built from the resource's entry name is tried first;
            // a null path falls back to the packaged resource.
            if (FeatureSupport.isSupported(CameraFeature.IS_AUX_TUNING_USING_LOCAL_FILE)) {
                final String soundName = mContext.getResources().getResourceEntryName(mSoundResId.get(mSoundId.ordinal()));
                String path = AudioUtil.getOggFilePath(soundName);
                if (path != null) {
                    mSoundPoolId[mSoundId.ordinal()] = mSoundPool.load(path, 0);
                    Log.i(TAG, path + " is loaded.");
                } else {
                    mSoundPoolId[mSoundId.ordinal()] = mSoundPool.load(mContext, mSoundResId.get(mSoundId.ordinal()), 0);
                }
            } else {
                mSoundPoolId[mSoundId.ordinal()] = mSoundPool.load(mContext, mSoundResId.get(mSoundId.ordinal()), 0);
            }
            try {
                // Waits at most one second. On timeout the id is already stored, so the queued
                // play still runs and later plays skip reloading.
                mLatch.await(LOAD_TIMEOUT, TimeUnit.SECONDS);
            } catch (java.lang.InterruptedException e) {
                Log.e(TAG, "InterruptedException is occurred while loading sound.");
            }
        }
    }

    public class PlaySoundRunnable implements Runnable {
        private SoundId mSoundId;
        private float mVolume;
        private int mLoop;

        public PlaySoundRunnable(SoundId id, float volume, int loop) {
            mSoundId = id;
            mVolume = volume;
            mLoop = loop;
        }

        @Override
        public void run() {
            final String situation = AudioUtil.getSituationString(AudioUtil.getSituation(mSoundId));
            com.samsung.android.compat.Sem.semSetSituationType(mSoundPool, mSoundPoolId[mSoundId.ordinal()], situation);
            // The stream id is kept per sound so a later stop targets the latest stream of that
            // sound. Priority is 0 and the rate is 1.0; in SoundPool, loop 0 plays once and -1
            // repeats until stopped.
            mStreamId[mSoundId.ordinal()] = mSoundPool.play(mSoundPoolId[mSoundId.ordinal()],
                    mVolume, mVolume, 0, mLoop, 1.0f);
            // release() reads this timestamp to decide how long to let the sound finish.
            mLastPlayTimeStamp = System.currentTimeMillis();
            Log.i(TAG, "SoundPool.play - soundId:" + mSoundId + ", streamId:" +
                    mStreamId[mSoundId.ordinal()] + ", situation: " + situation);
        }
    }

    public class StopSoundRunnable implements Runnable {
        private SoundId mSoundId;

        public StopSoundRunnable(SoundId id) {
            mSoundId = id;
        }

        @Override
        public void run() {
            // Stops only the stream recorded by the most recent play of this sound.
            mSoundPool.stop(mStreamId[mSoundId.ordinal()]);
            Log.i(TAG, "SoundPool.stop - soundId:" + mSoundId + ", streamId:" +
                    mStreamId[mSoundId.ordinal()]);
        }
    }

    public SoundManager(Context context) {
        mContext = context;
    }

    private boolean isLoaded(SoundId id) {
        // Nonzero once a load task has stored the id that SoundPool.load returned.
        return mSoundPoolId[id.ordinal()] != 0;
    }

    // Maps each sound id to its raw sound resource id
    private static SparseIntArray initializeSoundResIdArray() {
        SparseIntArray resArray = new SparseIntArray();
        resArray.append(SoundId.SINGLE_SHUTTER.ordinal(), 2131886189);
        resArray.append(SoundId.SHORT_SINGLE_SHUTTER.ordinal(), 2131886190);
        resArray.append(SoundId.PANORAMA_START.ordinal(), 2131886177);
        resArray.append(SoundId.PANORAMA_END.ordinal(), 2131886178);
        resArray.append(SoundId.PANORAMA_WARNING.ordinal(), 2131886179);
        resArray.append(SoundId.REAR_SELF_SHOT.ordinal(), 2131886188);
        resArray.append(SoundId.RECORDING_START.ordinal(), 2131886086);
        resArray.append(SoundId.RECORDING_STOP.ordinal(), 2131886087);
        resArray.append(SoundId.TIMER_TICK.ordinal(), 2131886088);
        resArray.append(SoundId.TIMER_TICK_2SEC.ordinal(), 2131886089);
        resArray.append(SoundId.ANIMATED_GIF_SHUTTER.ordinal(), 2131886191);
        resArray.append(SoundId.LONG_EXPOSURE_SHUTTER_START.ordinal(), 2131886197);
        resArray.append(SoundId.LONG_EXPOSURE_SHUTTER_STOP.ordinal(), 2131886195);
        resArray.append(SoundId.BURST_SHUTTER_20FPS.ordinal(), 2131886194);
        resArray.append(SoundId.BURST_SHUTTER_10FPS.ordinal(), 2131886190);
        resArray.append(SoundId.BURST_SHUTTER_5FPS.ordinal(), 2131886191);
        resArray.append(SoundId.BURST_SHUTTER_4FPS.ordinal(), 2131886192);
        resArray.append(SoundId.BURST_SHUTTER_3FPS.ordinal(), 2131886193);
        resArray.append(SoundId.BURST_SHUTTER_END.ordinal(), 2131886085);
        resArray.append(SoundId.MOTION_PHOTO_RECORDING_COMPLETE.ordinal(), 2131886174);
        resArray.append(SoundId.ME_CONTINUOUS_SHUTTER.ordinal(), 2131886196);

        return resArray;
    }

    public void initialize(boolean defaultUsage) {
        // A new executor is made when none exists or the previous one was shut down by release().
        // It has one core thread and an unbounded queue, so the 10 s keep-alive never retires that
        // thread.
        if (mThreadPool == null || mThreadPool.isShutdown() || mThreadPool.isTerminated() || mThreadPool.isTerminating()) {
            mThreadPool = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }

        mThreadPool.execute(() -> {
            // An existing pool is kept, so defaultUsage only matters on the call that actually
            // creates the pool.
            if (mSoundPool != null) return;

            AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION);
            // defaultUsage picks the legacy stream type from the compat helper for notification
            // usage; otherwise the system stream is used.
            if (defaultUsage) {
                attributesBuilder.setLegacyStreamType(
                        com.samsung.android.compat.Sem.semGetStreamType(AudioAttributes.USAGE_NOTIFICATION));
            } else {
                attributesBuilder.setLegacyStreamType(AudioManager.STREAM_SYSTEM);
            }
            attributesBuilder.addTag("CAMERA");
            AudioAttributes attributes = attributesBuilder.build();
            mSoundPool = new SoundPool.Builder()
                    .setMaxStreams(MAX_STREAMS)
                    .setAudioAttributes(attributes).build();
        });
    }

    public void play(SoundId soundId, float volume, int loop) {
        // The pool is created by an executor task, so a call made before that task runs finds it
        // null and returns without queuing anything.
        if (mSoundPool == null) {
            Log.w(TAG, "isPlaySoundAvailable : SoundPool is null.");
            return;
        } else if (mThreadPool == null) {
            Log.w(TAG, "isPlaySoundAvailable : Queue is not running.");
            return;
        }

        // The load is queued ahead of the play, and the single thread runs them in order, so play
        // sees the loaded id.
        if (!isLoaded(soundId)) {
            mThreadPool.execute(new LoadSoundRunnable(soundId));
        }
        mThreadPool.execute(new PlaySoundRunnable(soundId, volume, loop));
    }

    public void release() {
        Log.d(TAG, "release");
        if (mThreadPool == null) {
            Log.w(TAG, "Queue is not running. Return.");
            return;
        }

        // shutdown() lets queued loads and plays finish. The loop keeps waiting in one-second
        // steps, even across interrupts, until the executor terminates.
        mThreadPool.shutdown();
        boolean isTerminated = false;
        while (!isTerminated) {
            try {
                isTerminated = mThreadPool.awaitTermination(1, TimeUnit.SECONDS);
            } catch (java.lang.InterruptedException e) {
                Log.e(TAG, "awaitTermination of sound manager thread pool interrupted.");
            }
        }

        mThreadPool = null;
        // If the last play was 200 ms ago, this waits 400 ms; at 700 ms ago, or with a negative
        // difference, it waits 0.
        long timeDiff = System.currentTimeMillis() - mLastPlayTimeStamp;
        long waitingTime = ((timeDiff < MAX_WAITING_TIME_FOR_PLAYBACK) && (timeDiff >= 0)) ?
                MAX_WAITING_TIME_FOR_PLAYBACK - timeDiff : 0;
        if (waitingTime != 0) {
            Log.d(TAG, "release : need to wait(" + waitingTime + ")");
            try {
                Thread.sleep(waitingTime);
            } catch (java.lang.InterruptedException e) {
                Log.e(TAG, "release : InterruptedException.");
            }
        }
        Log.d(TAG, "release : terminated.");

        // Zeroing the ids makes the next play after re-initialization load each sound again into
        // the new pool.
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
            for (int i = 0; i < SoundId.values().length; i++) {
                mSoundPoolId[i] = 0;
                mStreamId[i] = 0;
            }
        }
    }

    public void stop(SoundId soundId) {
        if (mSoundPool == null) {
            Log.w(TAG, "stopSound - mSoundPool is null");
            return;
        } else if (mThreadPool == null) {
            Log.w(TAG, "Queue is not running.");
            return;
        }

        // Queued behind any pending play, so it stops the stream that play started.
        mThreadPool.execute(new StopSoundRunnable(soundId));
    }
}
