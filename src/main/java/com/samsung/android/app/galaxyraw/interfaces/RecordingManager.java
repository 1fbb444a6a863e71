/*
 * Declares the contract for the video recording controller together with its shared constants. The
 * DB_* strings are keys and values for stored video records, while the KEY_* strings and the int
 * limits describe recorder profiles. Callers drive recording through the prepare, start, pause,
 * resume, stop and cancel methods, and read progress through getRecordingState and the time and
 * size getters. Results come back through a RecordingManagerEventListener passed to register. The
 * nested enums give the recording state, the events the listener sees and the commands that can be
 * issued.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.content.ContentValues;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.util.Range;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.exception.MediaRecorderPrepareException;

public interface RecordingManager {

    String DB_KEY_HDR10_RECORDING = "is_hdr10_video";
    String DB_KEY_RECORDING_AUDIO_CODEC_INFO = "audio_codec_info";
    String DB_KEY_RECORDING_TYPE = "recordingtype";
    String DB_KEY_RECORDING_VIDEO_CODEC_INFO = "video_codec_info";
    /**
     * Each DB_RECORDING_MODE_* value is the decimal text of the matching int RECORDING_MODE_*
     * constant, for example "13" and 13 for 120 fps slow motion. The deprecated values "2", "3",
     * "4" and "6" have no int counterpart here.
     */
    String DB_RECORDING_MODE_120FPS_SLOW_MOTION = "13";
    String DB_RECORDING_MODE_240FPS_SLOW_MOTION = "12";
    @Deprecated
    String DB_RECORDING_MODE_FAST_MOTION = "2";
    String DB_RECORDING_MODE_HDR10 = "10";
    String DB_RECORDING_MODE_HYPER_MOTION = "5";
    /**
     * Unlike its neighbours this is a key, not a mode value; the mode strings above and below are
     * what get stored under it.
     */
    String DB_RECORDING_MODE_KEY = "recording_mode";
    String DB_RECORDING_MODE_MULTI_SUPER_SLOW_MOTION = "8";
    @Deprecated
    String DB_RECORDING_MODE_MULTI_TRACK = "4";
    String DB_RECORDING_MODE_PRO_VIDEO = "16";
    String DB_RECORDING_MODE_QUICK_TAKE = "14";
    @Deprecated
    String DB_RECORDING_MODE_SIGHT = "6";
    String DB_RECORDING_MODE_SINGLE_FRC_SUPER_SLOW_MOTION = "9";
    String DB_RECORDING_MODE_SINGLE_SUPER_SLOW_MOTION = "7";
    String DB_RECORDING_MODE_SLOW_MOTION = "1";
    String DB_RECORDING_MODE_SLOW_MOTION_V2_WITHOUT_SVC = "15";
    @Deprecated
    String DB_RECORDING_MODE_VIDEO_COLLAGE = "3";
    /**
     * Keys for recorder profile entries; RECORDING_AUDIO_DISABLE and the SLOW_MOTION_* numbers
     * below sit alongside them.
     */
    String KEY_RECORDER_PROFILE_RECORDING_AUDIO_BITRATE = "recordingAudioBitrate";
    String KEY_RECORDER_PROFILE_RECORDING_AUDIO_DISABLE = "recordingAudioDisable";
    String KEY_RECORDER_PROFILE_RECORDING_AUDIO_SAMPLING_RATE = "recordingAudioSamplingRate";
    String KEY_RECORDER_PROFILE_RECORDING_BITRATE = "recordingBitrate";
    String KEY_RECORDER_PROFILE_RECORDING_FPS = "recordingFps";
    String KEY_RECORDER_PROFILE_RECORDING_MODE = "recordingMode";
    int HYPERLAPSE_RECORDING_BITRATE = 34000000;
    /**
     * The two index constants that follow, 0 and 1, are the only indexes below this count of 2.
     */
    int MAX_NUM_OF_MEDIA_RECORDER = 2;
    int MEDIA_RECORDER_INDEX_FIRST = 0;
    int MEDIA_RECORDER_INDEX_SECOND = 1;
    int RECORDING_AUDIO_DISABLE = 1;
    int RECORDING_FAIL_NO_INPUT_FRAME = -1007;
    int RECORDING_MODE_120FPS_SLOW_MOTION = 13;
    int RECORDING_MODE_240FPS_SLOW_MOTION = 12;
    /**
     * Sits at 1000, well outside the 0 to 16 range the other recording modes use.
     */
    @Deprecated
    int RECORDING_MODE_FLIP = 1000;
    int RECORDING_MODE_HDR10 = 10;
    int RECORDING_MODE_HYPER_MOTION = 5;
    int RECORDING_MODE_MULTI_SUPER_SLOW_MOTION = 8;
    int RECORDING_MODE_NORMAL = 0;
    int RECORDING_MODE_PRO_VIDEO = 16;
    int RECORDING_MODE_QUICK_TAKE = 14;
    int RECORDING_MODE_SINGLE_FRC_SUPER_SLOW_MOTION = 9;
    int RECORDING_MODE_SINGLE_SUPER_SLOW_MOTION = 7;
    int RECORDING_MODE_SLOW_MOTION_V1 = 1;
    int RECORDING_MODE_SLOW_MOTION_V2_WITHOUT_SVC = 15;
    /**
     * If frames captured at 120 or 240 per second are played at SLOW_MOTION_RECORDING_FPS of 30,
     * one second of capture lasts 4 or 8 seconds on playback.
     */
    int SLOW_MOTION_RECORDING_120_CAPTURE_RATE = 120;
    int SLOW_MOTION_RECORDING_240_CAPTURE_RATE = 240;
    int SLOW_MOTION_RECORDING_AUDIO_BITRATE = 128000;
    int SLOW_MOTION_RECORDING_AUDIO_SAMPLING_RATE = 12000;
    /**
     * The UHD figure, 24000000, is a little under three times the FHD figure of 9000000.
     */
    int SLOW_MOTION_RECORDING_BITRATE_FHD = 9000000;
    int SLOW_MOTION_RECORDING_BITRATE_UHD = 24000000;
    int SLOW_MOTION_RECORDING_FPS = 30;
    /**
     * Gathers the five DB_* keys in one array: recording_mode, recordingtype, video_codec_info,
     * audio_codec_info and is_hdr10_video.
     */
    String[] DB_SEC_MP_RECORDING_KEY_ARRAY = new String[]{DB_RECORDING_MODE_KEY , DB_KEY_RECORDING_TYPE, DB_KEY_RECORDING_VIDEO_CODEC_INFO, DB_KEY_RECORDING_AUDIO_CODEC_INFO, DB_KEY_HDR10_RECORDING};

    void cancelRestoreTorchFlashModeRecording();

    void cancelSuperSlowMotionRecording(boolean enable);

    void cancelVideoRecording();

    void changeSuperSlowMotionRecordingFPS(boolean enable);

    void createRecordingSessionController();

    void enableSuperSlowMotionAutoDetect(boolean enable, int value, Rect rect, Rect rect2);

    long getCurrentRecordingFileSize();

    long getCurrentRecordingFileTimeInMs();

    /**
     * Reports the same recording time as getCurrentRecordingFileTimeInMs, but in seconds.
     */
    long getCurrentRecordingFileTimeInSecond();

    int getInitialRecordingFacing();

    int getMaxRecordingTimeLimitInSecond();

    /**
     * The index is expected to be MEDIA_RECORDER_INDEX_FIRST or MEDIA_RECORDER_INDEX_SECOND.
     */
    Surface getPersistentInputSurface(int index);

    int getPreviousSuperSteadyZoomType();

    int getPreviousZoomValue(int value);

    RecordingState getRecordingState();

    int getRecordingStorage();

    long getRemainRecordingTimeInMsByStorage();

    long getTotalRecordingTimeInMs();

    int getZoomValueByMultiRecordingLensType(int lensType);

    void handleCamcorderSettingChanged();

    boolean isAudioRecordingDisabled();

    boolean isDualMediaRecorderRequired();

    boolean isHdr10RecordingEnabled();

    boolean isNeedToRestoreTorchFlashMode();

    boolean isPauseRecordingAvailable();

    boolean isRecordingAvailableResolution(int width, int height);

    boolean isRecordingControlAvailable();

    boolean isRecordingTimeLimited();

    boolean isRestoreTorchFlashMode();

    boolean isSnapshotAvailable();

    boolean isStopRecordingAvailable();

    boolean isSwitchFacingWhileRecordingSupported();

    boolean isVideoBeautyFaceSupported(Resolution resolution);

    void notifyCancelSuperSlowMotionCompleted();

    void pauseVideoRecording();

    /**
     * Unlike the other lifecycle calls, this one declares a checked exception, so callers must
     * handle a failed recorder setup.
     */
    void prepareMediaRecorder() throws MediaRecorderPrepareException;

    void prepareQuickTakeRecording();

    void prepareVideoRecording();

    /**
     * The listener given here receives the RecordingManagerEventListener callbacks, including each
     * RecordingEvent.
     */
    void register(RecordingManagerEventListener recordingManagerEventListener);

    void releaseMediaRecorder();

    void resetAfTrigger();

    void restoreZoomValue();

    void resumeVideoRecording();

    void setEffectRecordingPipRect(RectF rectF, float value);

    void setFpsRange(Range<Integer> range);

    void setMultiRecordingView(int view);

    void setRecordingMotionSpeed(int speed);

    void setRecordingOverheatLevel(int level);

    void setRestoreTorchFlashMode(boolean restore);

    void startAfTrigger();

    void startBackgroundRecording();

    void startMicLevelMonitor();

    void startMultiMicZoomFocus();

    void startSuperSlowMotionRecording(int value);

    void startVideoRecording();

    void stop();

    void stopBackgroundRecording();

    void stopMicLevelMonitor();

    void stopVideoRecording(boolean value);

    void stopVideoStream();

    void switchFacing(int facing);

    void unregister();

    void updateOrientationHint();

    /**
     * IDLE, RECORDING and PAUSED are steady states; the others name a transition in progress, such
     * as STARTING between IDLE and RECORDING.
     */
    public enum RecordingState {
        IDLE,
        STARTING,
        RECORDING,
        PAUSING,
        PAUSED,
        RESUMING,
        STOPPING,
        CANCELLING,
        SWITCHING_FACING
    }

    /**
     * Delivered through RecordingManagerEventListener.onRecordingEvent; PREPARED comes before
     * STARTED, and the rest mirror the commands.
     */
    public enum RecordingEvent {
        PREPARED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        CANCELLED
    }

    /**
     * Holds the names, the temporary file name, the MIME type and the file descriptor for one
     * recording, with clear() to empty it.
     */
    public static interface RecordingFileInfo {
        void clear();

        String getDisplayName();

        ParcelFileDescriptor getFileDescriptor();

        String getFileName();

        Engine.ContentData getLastContentData();

        String getMimeType();

        String getTempFileName();

        void setDisplayName(String displayName);

        void setFileDescriptor(ParcelFileDescriptor parcelFileDescriptor);

        void setFileName(String fileName);

        void setMimeType(String mimeType);

        void setTempFilename(String tempFileName);
    }

    public static interface RecordingManagerEventListener {
        void onCancelRecordingRequested();

        void onRecordingEvent(RecordingEvent recordingEvent);

        void onRecordingMaxDurationReached();

        void onRecordingMaxFileSizeReached();

        void onRecordingRestricted(boolean restricted);

        /**
         * Receives both the current and the total value on each tick.
         */
        void onRecordingTick(long current, long total);

        void onStopRecordingRequested();

        /**
         * The only listener method that returns a value; it receives the ContentValues for the
         * saved video before the database update.
         */
        boolean onVideoDBUpdatePreparedEvent(ContentValues contentValues);

        void onVideoSaved();
    }

    /**
     * START, PAUSE, RESUME, STOP and CANCEL each map to one lifecycle method of this interface,
     * and IDLE means no command.
     */
    public enum RecordingCommand {
        IDLE,
        START,
        PAUSE,
        RESUME,
        STOP,
        CANCEL
    }
}
