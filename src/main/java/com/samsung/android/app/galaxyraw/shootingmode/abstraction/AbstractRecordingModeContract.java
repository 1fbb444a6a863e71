/*
 * Declares the presenter and view contract for recording modes, adding view callbacks for elapsed
 * recording time and for start, pause, resume and stop layouts.
 */
package com.samsung.android.app.galaxyraw.shootingmode.abstraction;

public interface AbstractRecordingModeContract {
    interface Presenter extends AbstractShootingModeContract.Presenter {
    }

    interface View<P extends Presenter> extends AbstractShootingModeContract.View<P> {
        void updateRecordingTime(long recordingTimeMs, int maxRecordingTimeLimit);
        void updateStartRecordingLayout();
        void updatePauseRecordingLayout();
        void updateResumeRecordingLayout();
        void updateStopRecordingLayout();
    }
}
