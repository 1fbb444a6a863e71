package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * Does not extend MakerCallback, so it stands apart from that shared supertype.
 */
public interface RecordingMotionSpeedModeInfoCallback {

    class RecordingMotionSpeedModeInfo {
        public Integer motionSpeedMode;
        public Integer suggestedMotionSpeedMode;

        @Override
        public final String toString() {
            // An explicit Object[] passed to the varargs parameter is used as the argument list,
            // so the two Integers fill the two %d slots. Null fields print as "null".
            return String.format(Locale.UK, "RecordingMotionSpeedMode(%d), RecordingSuggestedMotionSpeedMode(%d)", new Object[] {this.motionSpeedMode, this.suggestedMotionSpeedMode});
        }
    }

    /**
     * Provides real-time recording motion speed mode information. This information contains
     * the current recording motion speed mode of camera and the suggested recording motion speed mode.
     * Set output targets to use this callback.
     *
     * @param timestamp the timestamp of onRecordingMotionSpeedModeInfoChanged() is invoked.
     * @param recordingMotionSpeedModeInfo the information of the recording motion speed mode.
     * @param camDevice the device of calling object.
     */
    void onRecordingMotionSpeedModeInfoChanged(Long timestamp, RecordingMotionSpeedModeInfo recordingMotionSpeedModeInfo, CamDevice camDevice);

    @Retention(RetentionPolicy.SOURCE)
    @interface RecordingMotionSpeedMode {}

}
