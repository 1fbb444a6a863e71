/*
 * Captures 48 kHz stereo 16-bit audio from the camcorder source only to measure its level, and
 * reports a pair of levels per read to a listener from a background thread. Call initialize()
 * before setPreferredDevice() or start(). start() begins recording and launches the read loop.
 * stop() ends the loop, joins it, then stops and releases the recorder, so initialize() must run
 * again before the next start(). The listener field is shared between callers and the loop thread
 * under the monitor's own lock.
 */
package com.samsung.android.app.galaxyraw.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager;
import com.samsung.android.app.galaxyraw.util.AudioUtil;

public class InputLevelMonitor {
    private final static String TAG = "InputLevelMonitor";
    /**
     * The capture buffer is this many times the platform minimum, so a minimum of 3840 bytes gives
     * 7680.
     */
    private final static int READ_BUFFER_SIZE_FACTOR = 2;
    private final static int SAMPLING_RATE = 48000;

    private CameraAudioManager.AudioInputLevelUpdateListener mAudioInputUpdateListener = null;
    private AudioRecord mAudioRecord = null;
    private LevelMonitorThread mLevelMonitorThread = null;
    private int mBufferSize = 0;

    public class LevelMonitorThread extends Thread {
        private volatile boolean mIsRunning = true;

        @Override
        public void run() {
            Log.v(TAG, "Start Level Monitor Thread");
            while (mIsRunning) {
                short[] inputBuffer = new short[mBufferSize];
                // A blocking read; the returned count, or a negative error code, goes unchanged to
                // convertAudioLevel along with the buffer.
                int size = mAudioRecord.read(inputBuffer, 0, mBufferSize);
                Pair<Float, Float> levels = AudioUtil.convertAudioLevel(size, inputBuffer);
                // Locking on the outer instance pairs with the synchronized setter, so a listener
                // swap cannot interleave with a callback. A null listener skips callbacks while
                // the loop keeps reading.
                synchronized (InputLevelMonitor.this) {
                    if (mAudioInputUpdateListener != null) {
                        mAudioInputUpdateListener.onAudioInputLevelUpdated(levels.first, levels.second);
                    }
                }
            }
            Log.v(TAG, "Finish Level Monitor Thread");
        }

        public void stopThread() {
            // The loop checks this flag only between reads, so the thread exits once the read in
            // progress returns.
            mIsRunning = false;
        }
    };

    public InputLevelMonitor(Context context) {

    }

    public void initialize() {
        Log.v(TAG, "initializeAudioRecord");
        mBufferSize = READ_BUFFER_SIZE_FACTOR * AudioRecord.getMinBufferSize(
                SAMPLING_RATE,
                AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord.Builder audioRecordBuilder = new AudioRecord.Builder();
        AudioFormat.Builder audioFormatBuilder = new AudioFormat.Builder();
        audioFormatBuilder.setSampleRate(SAMPLING_RATE)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_IN_STEREO);
        com.samsung.android.compat.Sem.semAllowConcurrentCapture(
                audioRecordBuilder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER), true)
                .setAudioFormat(audioFormatBuilder.build())
                .setBufferSizeInBytes(mBufferSize);
        mAudioRecord = audioRecordBuilder.build();
    }

    public boolean isRunning() {
        return (mAudioRecord != null && mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING);
    }

    public synchronized void  setInputLevelListener(CameraAudioManager.AudioInputLevelUpdateListener updateListener) {
        mAudioInputUpdateListener = updateListener;
    }

    public void setPreferredDevice(AudioDeviceInfo deviceInfo) {
        mAudioRecord.setPreferredDevice(deviceInfo);
    }

    public void start() {
        Log.v(TAG, "start");

        // Recording starts before the thread does, so the loop's first read hits an active
        // recorder.
        mAudioRecord.startRecording();
        mLevelMonitorThread = new LevelMonitorThread();
        mLevelMonitorThread.start();
    }

    public void stop() {
        Log.v(TAG, "stop");

        // The thread is joined before the recorder is stopped and released, so the loop never
        // reads from a released recorder.
        if (mLevelMonitorThread != null) {
            mLevelMonitorThread.stopThread();
            try {
                mLevelMonitorThread.join();
            } catch (java.lang.InterruptedException e) {

            }
            mLevelMonitorThread = null;
        }

        // Clearing both fields makes a second stop() a no-op; isRunning() then reports false.
        if (mAudioRecord != null) {
            Log.v(TAG, "stopAudioRecord");
            mAudioRecord.stop();
            mAudioRecord.setPreferredDevice(null);
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }
}
