package com.samsung.android.camera.singletake;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.Image;
import android.media.ImageWriter;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * Class for recording mic audio for SingleTake feature
 * hold a singleton instance of this class
 */
class STPAudioRecorder {
    /**
     * Static variables
     */
    private static volatile STPAudioRecorder mSInstance;

    /**
     * Instance variables
     */
    private ImageWriter mAudioImageWriter = null;
    /**
     * This volatile flag gates every public operation; while it is false they do nothing.
     */
    private volatile boolean SUPPORT_AUDIO_RECORDER = false;
    private final static String TAG = "STPAudioRecorder";
    private final Object mLock = new Object();

    private Thread mAudioRecordThread;

    /**
     * 16384 bytes is 8192 16-bit samples. At 48000 Hz stereo PCM16, that is 192000 bytes/s, or
     * about 85 ms per read.
     */
    private static final int AUDIO_READ_SIZE = 16384; // For now we consider this as whole audio payload
    private static final int AUDIO_SAMPLE_RATE = 48000; //Hz
    private static final int AUDIO_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_STEREO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int AUDIO_SOURCE = MediaRecorder.AudioSource.CAMCORDER;
    /**
     * At most 3 images can be dequeued from the writer at once.
     */
    private static final int AUDIO_SURFACE_MAX_IMAGES = 3;
    private static final int AUDIO_IMAGE_FORMAT = 538982489;

    private STPAudioRecorder() { }

    /**
     * get method to receive the singleton instance of this class
     * @return singleton instance
     */
    static STPAudioRecorder getInstance() {
        // The instance is created on the first call and reused afterwards.
        if(mSInstance == null) {
            mSInstance = new STPAudioRecorder();
        }
        return mSInstance;
    }

    /**
     * enable audio recorder if the feature is enabled
     */
    void enableAudioRecorder() {
        SUPPORT_AUDIO_RECORDER = true;
    }

    /**
     * disable audio recorder, all audio buffers will be dropped when disabled
     */
    void disableAudioRecorder() {
        SUPPORT_AUDIO_RECORDER = false;
    }

    /**
     * with the given surface from client, create an image writer. if feature is disabled
     * this function does nothing
     * @param audioSurface - surface provided by client
     */
    void initialize(Surface audioSurface) {
        if(SUPPORT_AUDIO_RECORDER) {
            Log.i(TAG, "initialize: audioSurface" + audioSurface);
            synchronized (mLock) {

                // A null surface leaves mAudioImageWriter as it was.
                if(audioSurface != null) {
                    /**
                     * create an image writer to queue audio data into client surface
                     */
                    mAudioImageWriter = ImageWriter.newInstance(audioSurface, AUDIO_SURFACE_MAX_IMAGES, AUDIO_IMAGE_FORMAT);
                }
            }
        }
    }

    /**
     * de-initialize image writer that has been created,
     * Stops audio recording in the progress too
     */
    void deinitialize() {
        if(SUPPORT_AUDIO_RECORDER) {
            Log.i(TAG, "deinitialize");
            // The thread is interrupted before the writer is closed. Closing takes mLock, so it
            // waits for any write in progress, and the thread re-checks the writer under the same
            // lock.
            interruptRecordingThread("deinitialize", false);

            /**
             * Close the image writer that had been created for stream
             */
            synchronized (mLock) {
                if (mAudioImageWriter != null) {
                    mAudioImageWriter.close();
                    mAudioImageWriter = null;
                }
            }
        }
    }

    /**
     * Put the audio configuration to the outStreamParams bundle
     * @param outStreamParams - bundle receiving the audio configuration
     */
    void getAudioStreamConfig(Bundle outStreamParams) {
        if (SUPPORT_AUDIO_RECORDER) {
            // Despite the key name, this value is the sample rate in Hz (48000).
            outStreamParams.putInt("audio_bitrate", this.AUDIO_SAMPLE_RATE);
            outStreamParams.putInt("audio_data_format", this.AUDIO_FORMAT);
            outStreamParams.putInt("audio_channel_config", this.AUDIO_CHANNEL_CONFIG);
        }
    }

    /**
     * Put the audio buffer size to the outStreamParams bundle
     * @param outStreamParams - bundle receiving the audio buffer size
     */
    void getAudioSize(Bundle outStreamParams) {
        if (SUPPORT_AUDIO_RECORDER) {
            outStreamParams.putInt("audio_data_size", AUDIO_READ_SIZE);
        }
    }

    /**
     * start recording the audio data
     */
    void startRecording() {
        if(SUPPORT_AUDIO_RECORDER) {
            Log.i(TAG, "startRecording");
            // Any thread left from an earlier start is interrupted first, so at most one thread is
            // referenced. interrupt() does not wait for the old thread to exit.
            interruptRecordingThread("startRecording", false);

            mAudioRecordThread = new Thread(new AudioRecordRunnable());
            mAudioRecordThread.start();
        }
    }

    /**
     * stop recording audio
     */
    void stopRecording() {
        if (SUPPORT_AUDIO_RECORDER) {
            Log.i(TAG, "stopRecording");
            interruptRecordingThread("stopRecording", true);
        }
    }

    /**
     * cancel audio recording
     */
    void cancelRecording() {
        stopRecording();
    }

    /**
     * This only sets the interrupt flag. The runnable sees it at its next loop check and stops and
     * releases its AudioRecord itself. The reference is cleared even if interrupt() throws.
     * callingStopMethod only controls the error log.
     */
    private void interruptRecordingThread(String functionName, boolean callingStopMethod) {
        if(mAudioRecordThread != null) {
            if(!callingStopMethod) {
                Log.e(TAG, functionName + ": stopRecording has not been called! Quitting existing thread");
            }
            try {
                mAudioRecordThread.interrupt();
            } catch (Exception e) {
                Log.e(TAG, functionName + ": Exception in interrupting thread: " + e.getLocalizedMessage());
            } finally {
                mAudioRecordThread = null;
            }
        }
    }

    /**
     * Image layout: a 4-byte size header in big-endian (ByteBuffer's default order), then the
     * samples. The header gives the valid byte count, while the whole short array is copied. For a
     * full read, the header is 16384 and is followed by 8192 shorts.
     */
    private void writeAudioToImageWriter(short[] buffer, long timestampNs, ImageWriter imageWriter, int readSizeInByte) {
        Image imageToEnqueue = imageWriter.dequeueInputImage();

        ByteBuffer audioBuffer = imageToEnqueue.getPlanes()[0].getBuffer();

        // buffer size check
        if(audioBuffer.remaining() < 4 + (buffer.length << 1)) {
            Log.e(TAG, "audio data size " + buffer.length + " greater than image can carry " + audioBuffer.remaining() + " Increase Image size");
            imageToEnqueue.close();
            return;
        }

        // write audio header first
        // size - 4 byte
        audioBuffer.putInt(readSizeInByte);

        // write audio data
        audioBuffer.asShortBuffer().put(buffer);
        imageToEnqueue.setTimestamp(timestampNs);
        imageWriter.queueInputImage(imageToEnqueue);
    }

    /**
     * The timestamp is set back by the duration of the bytes just read, to approximate when the
     * first sample was captured. The stereo mask has 2 bits, so bytePerSec = 48000 * 2 * 2 =
     * 192000. A 16384-byte read gives 16384 / 192000 ≈ 0.0853 s, so about 85,333,333 ns before
     * now.
     */
    private long getAudioFrameTimestamp(int readSizeInByte) {
        int channels = Integer.bitCount(AUDIO_CHANNEL_CONFIG);
        int bytePerSec = AUDIO_SAMPLE_RATE * channels * getBytesPerSample(AUDIO_FORMAT);
        return System.nanoTime() - seconds2nanosec((float)readSizeInByte / (float)bytePerSec );
    }

    /**
     * Unknown formats throw IllegalArgumentException; that would be caught by the recording thread
     * and end recording.
     */
    private int getBytesPerSample(int audioFormat) {
        int bytesPerSample;
        switch (audioFormat) {
            case AudioFormat.ENCODING_PCM_16BIT:
            case AudioFormat.ENCODING_DEFAULT:
            case AudioFormat.ENCODING_IEC61937:
                bytesPerSample = 2;
                break;
            case AudioFormat.ENCODING_PCM_8BIT:
                bytesPerSample = 1;
                break;
            case AudioFormat.ENCODING_PCM_FLOAT:
                bytesPerSample = 4;
                break;
            default:
                throw new IllegalArgumentException("Bad audio format " + audioFormat);
        }

        return bytesPerSample;
    }

    private long seconds2nanosec(float seconds){
        return (long) (seconds * 1000000000.0f);
    }

    private class AudioRecordRunnable implements Runnable {
        @Override
        public void run() {
            Log.i(TAG, "startRecordThread ");
            AudioRecord audioRecord = null;
            try {
                // Twice the platform minimum, but never less than AUDIO_READ_SIZE, so the record
                // buffer can hold at least one full 16384-byte read.
                int minBufferSize = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL_CONFIG, AUDIO_FORMAT) * 2;
                Log.i(TAG, "AudioRecord minBufferSize : " + minBufferSize);

                if(minBufferSize < AUDIO_READ_SIZE) {
                    minBufferSize = AUDIO_READ_SIZE;
                }

                audioRecord = new AudioRecord.Builder()
                        .setAudioSource(AUDIO_SOURCE)
                        .setAudioFormat(new AudioFormat.Builder()
                                .setEncoding(AUDIO_FORMAT)
                                .setSampleRate(AUDIO_SAMPLE_RATE)
                                .setChannelMask(AUDIO_CHANNEL_CONFIG)
                                .build())
                        .setBufferSizeInBytes(minBufferSize)
                        .build();

                // Shifting right by 1 converts bytes to 16-bit samples: 8192 shorts.
                short[] audioBuffer = new short [AUDIO_READ_SIZE >> 1];

                audioRecord.startRecording();

                while(!Thread.currentThread().isInterrupted()) {
                    // read() returns a count of shorts, or a negative error code. An error code
                    // ends the loop; a count is doubled below and used as the byte size and for
                    // the timestamp.
                    int readSize = audioRecord.read(audioBuffer, 0, AUDIO_READ_SIZE >> 1);

                    if(readSize < 0) {
                        Log.e(TAG, "Read audio data error : " + readSize);
                        break;
                    }

                    if(readSize != (AUDIO_READ_SIZE >> 1)) {
                        Log.i(TAG, "Read audio data size : " + readSize + " is different from : " + (AUDIO_READ_SIZE >> 1));
                    }
                    long timestamp = getAudioFrameTimestamp(readSize << 1);
                    synchronized (mLock) {
                        // The interrupt is re-checked under mLock so nothing is queued once stop
                        // or deinitialize has interrupted the thread.
                        if(mAudioImageWriter != null && !Thread.currentThread().isInterrupted()) {
                            writeAudioToImageWriter(audioBuffer, timestamp, mAudioImageWriter, (readSize << 1));
                        }
                    }
                }
                // This is reached when an interrupt or a read error ends the loop. An exception skips stop(),
                // but the finally block still releases the recorder.
                audioRecord.stop();
                Log.i(TAG, "Audio recording stop");
            } catch (Exception e) {
                Log.e(TAG, "Audio recording exception : " + e.getLocalizedMessage());
            } finally {
                if (audioRecord != null) {
                    audioRecord.release();
                }
            }
        }
    }
}
