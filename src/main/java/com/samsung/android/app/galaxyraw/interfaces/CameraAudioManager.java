package com.samsung.android.app.galaxyraw.interfaces;

import android.media.MediaRecorder;
import android.util.Range;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Do the audio manager's job
 */
public interface CameraAudioManager {
    /**
     * Audio Input Device Update Listener
     */
    interface ExternalAudioInputDeviceInfoUpdateListener {
        /**
         * This method is called when Available External Audio Input Device is updated
         *
         * @param updatedDeviceList Updated External Audio Device List
         */
        void onExternalAudioInputDeviceInfoUpdated(
                ArrayList<Integer> updatedDeviceList);
    }

    /**
     * Audio Level Update Listener
     */
    interface AudioInputLevelUpdateListener {
        /**
         * This method is called when level is updated
         *
         * @param levelL Updated Audio Level (Left Channel)
         * @param levelR Updated Audio Level (Right Channel)
         */
        void onAudioInputLevelUpdated(float levelL, float levelR);
    }

    /**
     * Id for each sound file.
     */
    enum SoundId {
        /**
         * Each id names one sound in the pool that initialize() preloads. playSound and stopSound
         * address sounds only through these ids.
         */
        SINGLE_SHUTTER,
        SHORT_SINGLE_SHUTTER,
        PANORAMA_START,
        PANORAMA_END,
        PANORAMA_WARNING,
        REAR_SELF_SHOT,
        /**
         * Recording, panorama and long exposure each have separate start and stop ids rather than
         * one shared id.
         */
        RECORDING_START,
        RECORDING_STOP,
        TIMER_TICK,
        TIMER_TICK_2SEC,
        ANIMATED_GIF_SHUTTER,
        LONG_EXPOSURE_SHUTTER_START,
        LONG_EXPOSURE_SHUTTER_STOP,
        /**
         * Burst shutter has one id per frame rate, from 20 down to 3 fps, plus BURST_SHUTTER_END.
         * The caller picks the id that matches the burst rate in use.
         */
        BURST_SHUTTER_20FPS,
        BURST_SHUTTER_10FPS,
        BURST_SHUTTER_5FPS,
        BURST_SHUTTER_4FPS,
        BURST_SHUTTER_3FPS,
        BURST_SHUTTER_END,
        MOTION_PHOTO_RECORDING_COMPLETE,
        ME_CONTINUOUS_SHUTTER,
    }

    /**
     * Pre-loads sound files of camera.
     */
    void initialize();

    /**
     * Release sound pool.
     */
    void releaseSoundPool();

    /**
     * Play sound with sound Id and delay time.
     *
     * @param soundId sound Id of sound file id in sound pool.
     * @param delay   delay time to play sound.
     */
    void playSound(SoundId soundId, int delay);

    /**
     * Stops sound.
     *
     * @param soundId sound Id of sound file id in sound pool.
     */
    void stopSound(SoundId soundId);

    /**
     * Disable camera input/output sound
     */
    void disableSystemSound();

    /**
     * Enable camera input/output sound
     */
    void enableSystemSound();

    /**
     * Request Audio Focus for camera
     */
    void requestAudioFocus();

    /**
     * Abandon previously requested AudioFocus
     */
    void abandonAudioFocus();

    /**
     * Set MediaRecorder for report audio input level
     *
     * @param mediaRecorder MediaRecorder to report audio input level
     */
    void setMediaRecorder(MediaRecorder mediaRecorder);

    /**
     * Start level monitor for audio input
     */
    void startLevelMonitor();

    /**
     * Stop level monitor for audio input
     */
    void stopLevelMonitor();

    /**
     * Return running state of level monitor
     *
     * @return true if level monitor is running. otherwise false.
     */
    boolean isInputLevelMonitorRunning();

    /**
     * Set AudioInputLevelUpdate Listener
     *
     * @param listener AudioInputLevelUpdate Listener
     */
    void setAudioInputLevelUpdateListener(
            @Nullable AudioInputLevelUpdateListener listener);

    /**
     * Set ExternalAudioInputDeviceInfoUpdate Listener
     *
     * @param listener ExternalAudioInputDeviceInfoUpdate Listener
     */
    void setExternalAudioInputDeviceInfoUpdateListener(
            @Nullable ExternalAudioInputDeviceInfoUpdateListener listener);

    /**
     * Prepare multi mic Audio session with mic type and Zoom range
     *
     * @param micType   multi mic type
     * @param zoomRange Zoom range to enable multi mic audio
     */
    void prepareMultiMicController(int micType, Range<Integer> zoomRange);

    /**
     * Returns if Multi Mic Zoom is Enabled.
     *
     * @return multi mic zoom enable state.
     */
    boolean isMultiMicZoomFocusEnabled();

    /**
     * Release audio session of Multi Mic Zoom.
     */
    void releaseMultiMicZoomFocus();

    /**
     * Enable Multi Mic Zoom.
     *
     * @param enable true to enable Multi Mic Zoom
     * @param mode   Zoom Focus Mode
     */
    void enableMultiMicZoomFocus(boolean enable, int mode);

    /**
     * Stops camera audio manager.
     */
    void stop();

    /**
     * Set multi mic zoom value.
     *
     * @param zoomValue new value of multi mic zoom.
     */
    void setMultiMicZoomValue(float zoomValue);
}
