/*
 * Holds the settings for one video recording, audio included, as an immutable value. A profile is
 * made only through Builder. Its constructor takes a resolution plus UHQ, HEVC and HDR10 flags,
 * looks up the video bitrate in one of two tables and the file-size interval in a third, and
 * throws if either lookup yields nothing. The caller may then override any value through the
 * Engine.MediaRecorderProfileBuilder setters. build() copies the builder's state into the final
 * fields, which the getters expose and dumpProfile logs.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.media.MediaRecorder;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;

class MediaRecorderProfile {

    private static final String TAG = "MediaRecorderProfile";

    /**
     * This is a decimal multiplier, not 1024: 17 * Kb * Kb is 17,000,000 and 3078 * Kb is
     * 3,078,000.
     */
    private static final int Kb = 1000;

    // Audio data
    static final int AUDIO_SAMPLING_8000 = 8000;
    static final int AUDIO_SAMPLING_48000 = 48000;
    static final int AUDIO_CHANNEL_1 = 1;
    static final int AUDIO_CHANNEL_2 = 2;
    static final int AUDIO_BITRATE_12200 = 12200;
    static final int AUDIO_BITRATE_256000 = 256000;

    static final int RECORD_AUTHOR_PARAM = 0;
    static final int VIDEO_FRAME_RATE_MMS = 15;

    /**
     * Every field is final and filled once from the builder, so a profile never changes after
     * build().
     */
    private final int mOutputFormat;
    private final int mMaxDuration;
    private final int mRecordingMode;

    private final int mVideoSource;
    private final int mVideoEncoder;
    private final int mVideoWidth;
    private final int mVideoHeight;
    private final int mVideoFrameRate;
    private final int mVideoEncodingBitrate;
    private final int mFileSizeInterval;

    private final int mCaptureRate;

    private final int mAudioEncoder;
    private final int mAudioEncodingBitrate;
    private final int mAudioChannels;
    private final int mAudioSamplingRate;
    private final int mAudioSource;
    /**
     * True only when Builder.disableAudioEncoding was called; the audio source, codec, bitrate,
     * channels and sample rate are still carried either way.
     */
    private final boolean mIsAudioEncodingDisabled;

    private static final int DEFAULT_OUTPUT_FORMAT = MediaRecorder.OutputFormat.MPEG_4;
    private static final int DEFAULT_RECORDING_MODE = 0;
    private static final int DEFAULT_VIDEO_SOURCE = MediaRecorder.VideoSource.SURFACE;
    private static final int DEFAULT_VIDEO_FRAME_RATE = 30;
    private static final int DEFAULT_VIDEO_FORMAT = MediaRecorder.VideoEncoder.H264;
    private static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.CAMCORDER;
    private static final int DEFAULT_AUDIO_FORMAT = MediaRecorder.AudioEncoder.AAC;
    private static final int DEFAULT_AUDIO_CHANNEL = AUDIO_CHANNEL_2;
    private static final int DEFAULT_AUDIO_SAMPLING = AUDIO_SAMPLING_48000;
    private static final int DEFAULT_CAPTURE_RATE = 30;
    private static final int DEFAULT_AUDIO_BITRATE = AUDIO_BITRATE_256000;
    /**
     * The profile carries -1 for the maximum duration unless the builder's maxDuration() sets
     * another value.
     */
    private static final int DEFAULT_MAX_DURATION = -1;

    static final int DEFAULT_DURATION_INTERVAL = 500;
    static final int I_FRAME_INTERVAL_FOR_30 = 1;

    /**
     * Copies each builder field, so later changes to the same builder do not reach this profile.
     */
    private MediaRecorderProfile(MediaRecorderProfile.Builder b) {
        mOutputFormat = b.mOutputFormat;
        mMaxDuration = b.mMaxDuration;
        mRecordingMode = b.mRecordingMode;

        mVideoWidth = b.mVideoWidth;
        mVideoHeight = b.mVideoHeight;
        mVideoEncoder = b.mVideoEncoder;
        mVideoFrameRate = b.mVideoFrameRate;
        mVideoSource = b.mVideoSource;
        mVideoEncodingBitrate = b.mVideoEncodingBitrate;
        mFileSizeInterval = b.mFileSizeInterval;

        mCaptureRate = b.mCaptureRate;

        mAudioEncoder = b.mAudioEncoder;
        mAudioEncodingBitrate = b.mAudioEncodingBitrate;
        mAudioChannels = b.mAudioChannels;
        mAudioSamplingRate = b.mAudioSamplingRate;
        mAudioSource = b.mAudioSource;
        mIsAudioEncodingDisabled = b.mIsAudioEncodingDisabled;
    }

    /**
     * Logs every setting at info level except the audio channel count and the audio-disabled flag.
     */
    void dumpProfile() {

        Log.i(TAG, "[Dump] camcorder inner profile");
        Log.i(TAG, "fileFormat = " + mOutputFormat);
        Log.i(TAG, "VideoSource = " + mVideoSource);
        Log.i(TAG, "videoCodec = " + mVideoEncoder);
        Log.i(TAG, "videoBitRate = " + mVideoEncodingBitrate);
        Log.i(TAG, "videoFrameWidth = " + mVideoWidth);
        Log.i(TAG, "videoFrameHeight = " + mVideoHeight);
        Log.i(TAG, "videoFrameRate = " + mVideoFrameRate);
        Log.i(TAG, "FileSizeInterval = " + mFileSizeInterval);
        Log.i(TAG, "AudioSource = " + mAudioSource);
        Log.i(TAG, "audioCodec = " + mAudioEncoder);
        Log.i(TAG, "audioBitRate = " + mAudioEncodingBitrate);
        Log.i(TAG, "audioSampleRate = " + mAudioSamplingRate);
        Log.i(TAG, "MaxDuration = " + mMaxDuration);
        Log.i(TAG, "RecordingMode = " + mRecordingMode);
        Log.i(TAG, "captureRate = " + mCaptureRate);
    }

    int getAudioChannels() {
        return mAudioChannels;
    }

    int getAudioEncoder() {
        return mAudioEncoder;
    }

    int getAudioEncodingBitrate() {
        return mAudioEncodingBitrate;
    }

    int getAudioSamplingRate() {
        return mAudioSamplingRate;
    }

    int getAudioSource() {
        return mAudioSource;
    }

    int getCaptureRate() {
        return mCaptureRate;
    }

    int getFileSizeInterval() {
        return mFileSizeInterval;
    }

    int getMaxDuration() {
        return mMaxDuration;
    }

    int getOutputFormat() {
        return mOutputFormat;
    }

    int getRecordingMode() {
        return mRecordingMode;
    }

    int getVideoEncoder() {
        return mVideoEncoder;
    }

    int getVideoEncodingBitrate() {
        return mVideoEncodingBitrate;
    }

    int getVideoFrameRate() {
        return mVideoFrameRate;
    }

    int getVideoHeight() {
        return mVideoHeight;
    }

    int getVideoSource() {
        return mVideoSource;
    }

    int getVideoWidth() {
        return mVideoWidth;
    }

    boolean isAudioEncodingDisabled() {
        return mIsAudioEncodingDisabled;
    }

    /**
     * Builder state starts at the DEFAULT_ values. The constructor then fills in size, video
     * bitrate and file-size interval from the resolution, and setters may override any of them
     * before build().
     */
    static class Builder implements Engine.MediaRecorderProfileBuilder {
        private int mOutputFormat = DEFAULT_OUTPUT_FORMAT;

        private int mVideoEncoder = DEFAULT_VIDEO_FORMAT;
        private int mAudioEncoder = DEFAULT_AUDIO_FORMAT;
        /**
         * Zero only until the constructor copies in the resolution's size.
         */
        private int mVideoWidth = 0;
        private int mVideoHeight = 0;
        private int mVideoFrameRate = DEFAULT_VIDEO_FRAME_RATE;
        /**
         * Stays 0 when no bitrate row matches the resolution, which makes the constructor throw.
         */
        private int mVideoEncodingBitrate = 0;
        private int mAudioEncodingBitrate = DEFAULT_AUDIO_BITRATE;
        private int mAudioChannels = DEFAULT_AUDIO_CHANNEL;
        private int mAudioSamplingRate = DEFAULT_AUDIO_SAMPLING;
        private int mFileSizeInterval = 0;

        private int mVideoSource = DEFAULT_VIDEO_SOURCE;
        private int mMaxDuration = DEFAULT_MAX_DURATION;
        private int mRecordingMode = DEFAULT_RECORDING_MODE;
        private int mAudioSource = DEFAULT_AUDIO_SOURCE;

        private int mCaptureRate = DEFAULT_CAPTURE_RATE;

        private boolean mIsAudioEncodingDisabled = false;

        /**
         * One table row: the bitrate used for AVC, HEVC and HDR10 encoding at one resolution id.
         */
        private static class VideoBitrate {
            private int mAVCBitrate, mHEVCBitrate, mHDR10Bitrate;

            private VideoBitrate(int avcBitrate, int hevcBitrate, int hdr10Bitrate) {
                mAVCBitrate = avcBitrate;
                mHEVCBitrate = hevcBitrate;
                mHDR10Bitrate = hdr10Bitrate;
            }
        }

        /**
         * The main bitrate table, keyed by Resolution id and filled once when the class loads,
         * through the instance initializer of an anonymous SparseArray subclass. Ids for the same
         * size at different frame rates have their own rows: 3840X2160 gives 48,000,000 AVC at its
         * base id but 72,000,000 at 60FPS.
         */
        private static final SparseArray<VideoBitrate> VideoBitrateTable =
                new SparseArray<VideoBitrate>() {{
                    // id, avc bitrate, hevc bitrate, hdr10 bitrate
                    put(Resolution.RESOLUTION_7680X4320.getId(),
                            new VideoBitrate(100 * Kb * Kb, 80 * Kb * Kb, 100 * Kb * Kb));
                    put(Resolution.RESOLUTION_7680X3296.getId(),
                            new VideoBitrate(100 * Kb * Kb, 80 * Kb * Kb, 100 * Kb * Kb));
                    put(Resolution.RESOLUTION_7680X4320_24FPS.getId(),
                            new VideoBitrate(100 * Kb * Kb, 80 * Kb * Kb, 100 * Kb * Kb));
                    put(Resolution.RESOLUTION_7680X3296_24FPS.getId(),
                            new VideoBitrate(100 * Kb * Kb, 80 * Kb * Kb, 100 * Kb * Kb));

                    put(Resolution.RESOLUTION_3840X2160_24FPS.getId(),
                            new VideoBitrate(48 * Kb * Kb, 28 * Kb * Kb, 54 * Kb * Kb));
                    put(Resolution.RESOLUTION_3840X2160.getId(),
                            new VideoBitrate(48 * Kb * Kb, 28 * Kb * Kb, 54 * Kb * Kb));
                    put(Resolution.RESOLUTION_3840X2160_60FPS.getId(),
                            new VideoBitrate(72 * Kb * Kb, 42 * Kb * Kb, 72 * Kb * Kb));

                    put(Resolution.RESOLUTION_3840X1644_24FPS.getId(),
                            new VideoBitrate(40 * Kb * Kb, 24 * Kb * Kb, 40 * Kb * Kb));
                    put(Resolution.RESOLUTION_3840X1644.getId(),
                            new VideoBitrate(40 * Kb * Kb, 24 * Kb * Kb, 40 * Kb * Kb));
                    put(Resolution.RESOLUTION_3840X1644_60FPS.getId(),
                            new VideoBitrate(62 * Kb * Kb, 37 * Kb * Kb, 62 * Kb * Kb));

                    put(Resolution.RESOLUTION_2560X1440.getId(),
                            new VideoBitrate(25 * Kb * Kb, 15 * Kb * Kb, 30 * Kb * Kb));

                    put(Resolution.RESOLUTION_2400X1080.getId(),
                            new VideoBitrate(20 * Kb * Kb, 12 * Kb * Kb, 30 * Kb * Kb));

                    put(Resolution.RESOLUTION_2320X1080.getId(),
                            new VideoBitrate(20 * Kb * Kb, 12 * Kb * Kb, 30 * Kb * Kb));

                    put(Resolution.RESOLUTION_2288X1080.getId(),
                            new VideoBitrate(20 * Kb * Kb, 12 * Kb * Kb, 30 * Kb * Kb));

                    put(Resolution.RESOLUTION_2224X1080.getId(),
                            new VideoBitrate(19 * Kb * Kb, 12 * Kb * Kb, 27 * Kb * Kb));

                    put(Resolution.RESOLUTION_1920X1440.getId(),
                            new VideoBitrate(23 * Kb * Kb, 14 * Kb * Kb, 30 * Kb * Kb));

                    put(Resolution.RESOLUTION_1920X1080.getId(),
                            new VideoBitrate(17 * Kb * Kb, 10 * Kb * Kb, 25 * Kb * Kb));
                    put(Resolution.RESOLUTION_1920X1080_24FPS.getId(),
                            new VideoBitrate(17 * Kb * Kb, 10 * Kb * Kb, 25 * Kb * Kb));
                    put(Resolution.RESOLUTION_1920X1080_60FPS.getId(),
                            new VideoBitrate(28 * Kb * Kb, 16 * Kb * Kb, 28 * Kb * Kb));
                    put(Resolution.RESOLUTION_1920X1080_120FPS.getId(),
                            new VideoBitrate(45 * Kb * Kb, 25 * Kb * Kb, 45 * Kb * Kb));
                    put(Resolution.RESOLUTION_1920X1080_AUTO_FPS.getId(),
                            new VideoBitrate(28 * Kb * Kb, 16 * Kb * Kb, 28 * Kb * Kb));

                    put(Resolution.RESOLUTION_1920X824_24FPS.getId(),
                            new VideoBitrate(15 * Kb * Kb, 9 * Kb * Kb, 15 * Kb * Kb));
                    put(Resolution.RESOLUTION_1920X824.getId(),
                            new VideoBitrate(15 * Kb * Kb, 9 * Kb * Kb, 15 * Kb * Kb));
                    put(Resolution.RESOLUTION_1920X824_60FPS.getId(),
                            new VideoBitrate(24 * Kb * Kb, 15 * Kb * Kb, 24 * Kb * Kb));
                    put(Resolution.RESOLUTION_1920X824_120FPS.getId(),
                            new VideoBitrate(40 * Kb * Kb, 23 * Kb * Kb, 40 * Kb * Kb));

                    put(Resolution.RESOLUTION_1440X1440.getId(),
                            new VideoBitrate(17 * Kb * Kb, 10 * Kb * Kb, 25 * Kb * Kb));

                    put(Resolution.RESOLUTION_1440X1080.getId(),
                            new VideoBitrate(13 * Kb * Kb, 8 * Kb * Kb, 16 * Kb * Kb));

                    put(Resolution.RESOLUTION_1072X1072.getId(),
                            new VideoBitrate(13 * Kb * Kb, 8 * Kb * Kb, 16 * Kb * Kb));

                    put(Resolution.RESOLUTION_1280X720.getId(),
                            new VideoBitrate(12 * Kb * Kb, 7 * Kb * Kb, 15 * Kb * Kb));

                    put(Resolution.RESOLUTION_960X960.getId(),
                            new VideoBitrate(12 * Kb * Kb, 7 * Kb * Kb, 12 * Kb * Kb));

                    // The small sizes mix factors: 3078 * Kb is 3,078,000 for AVC, 2 * Kb * Kb is
                    // 2,000,000 for HEVC, and 4500 * Kb is 4,500,000 for HDR10.
                    put(Resolution.RESOLUTION_640X480.getId(),
                            new VideoBitrate(3078 * Kb, 2 * Kb * Kb, 4500 * Kb));
                    put(Resolution.RESOLUTION_320X240.getId(),
                            new VideoBitrate(767 * Kb, 500 * Kb, 1150 * Kb));
                    put(Resolution.RESOLUTION_176X144.getId(),
                            new VideoBitrate(384 * Kb, 300 * Kb, 600 * Kb));
                }};

        /**
         * Used instead of the main table when UHQ is on and the recording fps is below the
         * resolution's max fps. It lists fewer ids: 7680X3296, the 120FPS sizes and everything
         * below 1280X720 are absent, so the constructor throws for them on this path. Every entry
         * in the HDR10 column is -1.
         */
        private static final SparseArray<VideoBitrate> EffectVideoBitrateTable =
                new SparseArray<VideoBitrate>() {{
                    // id, avc bitrate, hevc bitrate, hdr10 bitrate
                    put(Resolution.RESOLUTION_7680X4320.getId(),
                            new VideoBitrate(100 * Kb * Kb, 80 * Kb * Kb, -1));
                    put(Resolution.RESOLUTION_7680X4320_24FPS.getId(),
                            new VideoBitrate(100 * Kb * Kb, 80 * Kb * Kb, -1));

                    put(Resolution.RESOLUTION_3840X2160.getId(),
                            new VideoBitrate(48 * Kb * Kb, 28 * Kb * Kb, -1));
                    put(Resolution.RESOLUTION_3840X2160_60FPS.getId(),
                            new VideoBitrate(72 * Kb * Kb, 43 * Kb * Kb, -1));

                    put(Resolution.RESOLUTION_2560X1440.getId(),
                            new VideoBitrate(25 * Kb * Kb, 15 * Kb * Kb, -1));

                    // Several rows here are lower than in the main table: 2400X1080 AVC is
                    // 14,000,000 here against 20,000,000 there.
                    put(Resolution.RESOLUTION_2400X1080.getId(),
                            new VideoBitrate(14 * Kb * Kb, 8 * Kb * Kb, -1));

                    put(Resolution.RESOLUTION_2320X1080.getId(),
                            new VideoBitrate(14 * Kb * Kb, 8 * Kb * Kb, -1));

                    put(Resolution.RESOLUTION_2288X1080.getId(),
                            new VideoBitrate(14 * Kb * Kb, 8 * Kb * Kb, -1));

                    put(Resolution.RESOLUTION_2224X1080.getId(),
                            new VideoBitrate(14 * Kb * Kb, 8 * Kb * Kb, -1));

                    put(Resolution.RESOLUTION_1920X1080.getId(),
                            new VideoBitrate(14 * Kb * Kb, 8 * Kb * Kb, -1));
                    put(Resolution.RESOLUTION_1920X1080_60FPS.getId(),
                            new VideoBitrate(28 * Kb * Kb, 15 * Kb * Kb, -1));
                    put(Resolution.RESOLUTION_1920X1080_AUTO_FPS.getId(),
                            new VideoBitrate(28 * Kb * Kb, 15 * Kb * Kb, -1));

                    put(Resolution.RESOLUTION_1440X1440.getId(),
                            new VideoBitrate(14 * Kb * Kb, 8 * Kb * Kb, -1));

                    put(Resolution.RESOLUTION_960X960.getId(),
                            new VideoBitrate(12 * Kb * Kb, 7 * Kb * Kb, -1));

                    put(Resolution.RESOLUTION_1072X1072.getId(),
                            new VideoBitrate(11 * Kb * Kb, 6 * Kb * Kb, -1));

                    // Multiplication runs before division: 106 * 1000 * 1000 = 106,000,000 fits in
                    // an int, and dividing by 10 gives 10,600,000.
                    put(Resolution.RESOLUTION_1440X1080.getId(),
                            new VideoBitrate(106 * Kb * Kb / 10, 6 * Kb * Kb, -1));

                    // 973 * 1000 * 1000 = 973,000,000 still fits below Integer.MAX_VALUE
                    // (2,147,483,647); dividing by 100 gives 9,730,000.
                    put(Resolution.RESOLUTION_1280X720.getId(),
                            new VideoBitrate(973 * Kb * Kb / 100, 6 * Kb * Kb, -1));
                }};

        /**
         * File-size interval per Resolution id, held as boxed Integers in a raw SparseArray and
         * unboxed by the constructor's int cast. Values do not simply follow frame rate: 3840X2160
         * maps to 1500, but its 24FPS and 60FPS ids map to 1300.
         */
        private static final SparseArray mVideoSizeIntervalTable = new SparseArray() {{
            put(Resolution.RESOLUTION_7680X4320.getId(), 1500);
            put(Resolution.RESOLUTION_7680X4320_24FPS.getId(), 1500);
            put(Resolution.RESOLUTION_7680X3296.getId(), 1500);
            put(Resolution.RESOLUTION_7680X3296_24FPS.getId(), 1500);

            put(Resolution.RESOLUTION_3840X2160_24FPS.getId(), 1300);
            put(Resolution.RESOLUTION_3840X2160.getId(), 1500);
            put(Resolution.RESOLUTION_3840X2160_60FPS.getId(), 1300);

            put(Resolution.RESOLUTION_3840X1644_24FPS.getId(), 1500);
            put(Resolution.RESOLUTION_3840X1644.getId(), 1500);
            put(Resolution.RESOLUTION_3840X1644_60FPS.getId(), 1300);

            put(Resolution.RESOLUTION_2560X1440.getId(), 1200);

            put(Resolution.RESOLUTION_2400X1080.getId(), 1200);

            put(Resolution.RESOLUTION_2320X1080.getId(), 1200);

            put(Resolution.RESOLUTION_2288X1080.getId(), 1200);

            put(Resolution.RESOLUTION_2224X1080.getId(), 1200);

            put(Resolution.RESOLUTION_1920X1440.getId(), 1200);

            put(Resolution.RESOLUTION_1920X1080.getId(), 700);
            put(Resolution.RESOLUTION_1920X1080_24FPS.getId(), 700);
            put(Resolution.RESOLUTION_1920X1080_60FPS.getId(), 600);
            put(Resolution.RESOLUTION_1920X1080_120FPS.getId(), 700);
            put(Resolution.RESOLUTION_1920X1080_AUTO_FPS.getId(), 600);

            put(Resolution.RESOLUTION_1920X824_24FPS.getId(), 700);
            put(Resolution.RESOLUTION_1920X824.getId(), 700);
            put(Resolution.RESOLUTION_1920X824_60FPS.getId(), 700);
            put(Resolution.RESOLUTION_1920X824_120FPS.getId(), 700);

            put(Resolution.RESOLUTION_1440X1440.getId(), 600);

            put(Resolution.RESOLUTION_1440X1080.getId(), 600);

            put(Resolution.RESOLUTION_1280X720.getId(), 500);

            put(Resolution.RESOLUTION_1072X1072.getId(), 500);

            put(Resolution.RESOLUTION_960X960.getId(), 500);

            put(Resolution.RESOLUTION_640X480.getId(), 500);
            // The two smallest sizes get 30, far below the 500 used from 640X480 through 1280X720.
            put(Resolution.RESOLUTION_320X240.getId(), 30);
            put(Resolution.RESOLUTION_176X144.getId(), 30);
        }};

        /**
         * Throws RuntimeException when either lookup leaves 0. A Builder therefore exists only for
         * ids present both in the chosen bitrate table and in the interval table.
         */
        Builder(Resolution resolution, int recordingFps, boolean isUHQEnabled, boolean
                isHevcEnabled, boolean isHDR10Enabled) throws RuntimeException {
            // Width and height come straight from the Resolution, even for ids that differ only by
            // fps; videoWidth and videoHeight may replace them later.
            mVideoWidth = resolution.getWidth();
            mVideoHeight = resolution.getHeight();

            VideoBitrate videoBitrate = null;
            // Choosing the table: UHQ on with fps below the max picks the effect table, while UHQ
            // off, or fps at or above the max, uses the main table. For example, 1920X1080 with
            // HEVC gives 8,000,000 on the effect path and 10,000,000 otherwise.
            if (isUHQEnabled && (recordingFps < resolution.getMaxFps())) {
                videoBitrate = EffectVideoBitrateTable.get(resolution.getId());
            } else {
                videoBitrate = VideoBitrateTable.get(resolution.getId());
            }
            if (videoBitrate != null) {
                // HDR10 takes precedence over HEVC: with both flags set, the HDR10 column is used
                // and the HEVC flag is ignored.
                if (isHDR10Enabled) {
                    mVideoEncodingBitrate = videoBitrate.mHDR10Bitrate;
                } else {
                    mVideoEncodingBitrate = isHevcEnabled ? videoBitrate.mHEVCBitrate :
                            videoBitrate.mAVCBitrate;
                }
            }

            // The default 0 is autoboxed, so an id missing from the table unboxes to 0 instead of
            // failing the cast.
            mFileSizeInterval = (int) mVideoSizeIntervalTable.get(resolution.getId(), 0);

            // Only zero is rejected here; values set later through the setters go unchecked.
            if ((mVideoEncodingBitrate == 0) || (mFileSizeInterval == 0)) {
                throw new RuntimeException("not found bitrate and file size interval");
            }
        }

        /**
         * Each setter stores its value as given, with no range check, and may overwrite a value
         * the constructor derived.
         */
        @Override
        public void audioChannels(int value) {
            mAudioChannels = value;
        }

        @Override
        public void audioEncoder(int value) {
            mAudioEncoder = value;
        }

        @Override
        public void audioEncodingBitrate(int value) {
            mAudioEncodingBitrate = value;
        }

        @Override
        public void audioSamplingRate(int value) {
            mAudioSamplingRate = value;
        }

        @Override
        public void audioSource(int value) {
            mAudioSource = value;
        }

        @Override
        public void captureRate(int value) {
            mCaptureRate = value;
        }

        @Override
        public void fileSizeInterval(int value) {
            // Can replace the table interval after the constructor's nonzero check, including with
            // 0.
            mFileSizeInterval = value;
        }

        @Override
        public void maxDuration(int value) {
            mMaxDuration = value;
        }

        @Override
        public void outputFormat(int value) {
            mOutputFormat = value;
        }

        @Override
        public void recordingMode(int value) {
            mRecordingMode = value;
        }

        @Override
        public void videoEncoder(int value) {
            mVideoEncoder = value;
        }

        @Override
        public void videoEncodingBitrate(int value) {
            // Can replace the table bitrate after the constructor's nonzero check, including with
            // 0.
            mVideoEncodingBitrate = value;
        }

        @Override
        public void videoFrameRate(int value) {
            mVideoFrameRate = value;
        }

        @Override
        public void videoHeight(int value) {
            mVideoHeight = value;
        }

        @Override
        public void videoSource(int value) {
            mVideoSource = value;
        }

        @Override
        public void videoWidth(int value) {
            mVideoWidth = value;
        }

        @Override
        public void disableAudioEncoding() {
            // One-way: no method clears the flag again.
            mIsAudioEncodingDisabled = true;
        }

        /**
         * Each call makes a new profile from the builder's current state, so one builder can yield
         * several profiles.
         */
        public MediaRecorderProfile build() {
            return new MediaRecorderProfile(this);
        }

    }
}
