/*
 * Turns spoken commands into shutter presses. Window focus registers or unregisters for
 * VOICE_CONTROL setting changes, and those changes call start() or stop(). start() creates a
 * speech recognizer only after a chain of guards passes, and onResults maps the recognizer's
 * result code to either a capture or hiding the voice notice. The recognizer reference is the
 * shared state, and start and stop change it under mVoiceRecognizerLock.
 */
package com.samsung.android.app.galaxyraw;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.util.AudioUtil;
import com.samsung.android.app.galaxyraw.util.RestrictionPolicyUtil;
import com.samsung.android.speech.SemSpeechRecognizer;

class VoiceRecognizer implements SemSpeechRecognizer.ResultListener, CameraSettings.CameraSettingChangedListener {
    /**
     * Result codes compared against getRecognitionResult(). Codes 1 to 4 all take a picture, while
     * RESULT_RECORD_VIDEO and any other value fall to the standby branch.
     */
    private static final int NO_RESULT = -1;
    private static final int RESULT_CAPTURE = 3;
    private static final int RESULT_CHEESE = 2;
    private static final int RESULT_RECORD_VIDEO = 5;
    private static final int RESULT_SHOOT = 4;
    private static final int RESULT_SMILE = 1;
    private static final String TAG = "VoiceRecognizer";
    /**
     * Statuses for setVoiceRecognitionNoticeStatus: standby hides the on-screen notice, success
     * shows it.
     */
    private static final int VOICE_STANDBY = 0;
    private static final int VOICE_SUCCESS = 1;
    private CameraContext mCameraContext;
    private final Object mVoiceRecognizerLock = new Object();
    /**
     * Null whenever recognition is stopped. While non-null, start() will not create another
     * recognizer.
     */
    private SemSpeechRecognizer mSpeechRecognizer;
    private ShootingActionProvider mShootingActionProvider;

    public VoiceRecognizer(CameraContext cameraContext,
                           Engine engine,
                           ShootingActionProvider shootingActionProvider) {
        mCameraContext = cameraContext;
        mShootingActionProvider = shootingActionProvider;
    }

    /**
     * Each guard returns before the inactivity timer is reset or the shutter is pressed, so a
     * refused command has no side effect.
     */
    private void handlePictureRequest() {
        if (!mCameraContext.isCaptureAvailable()) {
            Log.w(TAG, "handlePictureRequest : Returned because capture is not available.");
            return;
        }

        if (mCameraContext.isCapturing()) {
            Log.w(TAG, "handlePictureRequest : Returned because capture is now in progress.");
            return;
        }

        mCameraContext.restartInactivityTimer();

        // The success notice appears only when facing is 0 and the timer setting is 0. The shutter
        // click below happens either way.
        if (mCameraContext.getCameraSettings().getCameraFacing() == 0
                &&
                mCameraContext.getCameraSettings().get(CameraSettings.Key.TIMER) ==
                        0) {
            setVoiceRecognitionNoticeStatus(VOICE_SUCCESS);
        }

        mShootingActionProvider.performShutterButtonClick(
                CameraContext.InputType.VOICE_COMMAND);
    }

    /**
     * Any status other than the two constants does nothing.
     */
    private void setVoiceRecognitionNoticeStatus(int status) {
        switch (status) {
            case VOICE_STANDBY:
                Log.v(TAG, "setVoiceRecognitionNoticeStatus : VOICE_STANDBY");
                mCameraContext.getLayerManager().getOverlayLayerManager().hideVoiceRecognitionNotice();
                break;
            case VOICE_SUCCESS:
                Log.v(TAG, "setVoiceRecognitionNoticeStatus : VOICE_SUCCESS");
                mCameraContext.getLayerManager().getOverlayLayerManager().showVoiceRecognitionNotice();
                break;
        }
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key,
                                       int oldValue,
                                       int newValue) {
        // While the camera is not running, setting changes neither start nor stop recognition.
        if (!mCameraContext.isRunning()) {
            return;
        }
        Log.v(TAG, "onCameraSettingChanged : key=" + key.name() + ", value=" + newValue);
        switch (key) {
            case VOICE_CONTROL:
                // Only new value 1 starts, after the setting is read again. Any other value stops.
                if (newValue == 1) {
                    if (mCameraContext.getCameraSettings().get(CameraSettings.Key.VOICE_CONTROL)
                            ==
                            1) {
                        start();
                    }
                } else {
                    stop();
                }
        }
    }

    /**
     * results must hold at least one element or results[0] throws. The text is only logged, and
     * the decision uses the recognizer's own result code.
     */
    public void onResults(String[] results) {
        int i = NO_RESULT;
        String firstResult = results[0];
        Log.i(TAG, "onResults : " + firstResult);
        SemSpeechRecognizer speechRecognizer = mSpeechRecognizer;
        // If the recognizer was already stopped, i stays NO_RESULT, so with shooting mode active
        // the default branch hides the notice.
        if (speechRecognizer != null) {
            i = speechRecognizer.getRecognitionResult();
        }
        if (!mCameraContext.isShootingModeActivated()) {
            Log.w(TAG, "onResults : Returned because shooting mode is not activated.");
            return;
        }
        switch (i) {
            case RESULT_SMILE:
            case RESULT_CHEESE:
            case RESULT_CAPTURE:
            case RESULT_SHOOT:
                handlePictureRequest();
                return;
            default:
                setVoiceRecognitionNoticeStatus(VOICE_STANDBY);
                return;
        }
    }

    /**
     * Gaining focus only registers for VOICE_CONTROL changes and does not start recognition here.
     * Losing focus unregisters and stops. Without the voice command feature, both are skipped.
     */
    public void onWindowFocusChanged(boolean isGranted) {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_VOICE_COMMAND)) {
            return;
        }
        if (isGranted) {
            mCameraContext.getCameraSettings().registerCameraSettingChangedListener(
                    CameraSettings.Key.VOICE_CONTROL, this);
        } else {
            mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(
                    CameraSettings.Key.VOICE_CONTROL, this);
            stop();
        }
    }

    /**
     * Guards run in order, and the first that fails logs and returns. They reject the setting
     * being off, the camera not running, audio recording active without this app's input monitor,
     * a restricted microphone, an ongoing call, or the intent extra being set.
     */
    public void start() {
        if (mCameraContext.getCameraSettings().get(CameraSettings.Key.VOICE_CONTROL)
                !=
                1) {
            Log.w(TAG, "start : Returned because voice control setting is not active.");
        } else if (!mCameraContext.isRunning()) {
            Log.w(TAG, "start : Returned because camera is not running.");
        } else if (AudioUtil.isAudioRecordingActive(mCameraContext.getApplicationContext())
                &&
                (mCameraContext.getCameraAudioManager() == null
                        || !mCameraContext.getCameraAudioManager().isInputLevelMonitorRunning())) {
            Log.w(TAG, "start : Returned because Audio recording is active.");
        } else if (RestrictionPolicyUtil.isMicroPhoneRestricted(
                mCameraContext.getApplicationContext())) {
            Log.w(TAG, "start : Returned because microPhone is restricted.");
        } else if (mCameraContext.getCameraSettings().get(CameraSettings.Key.CALL_STATUS)
                ==
                1) {
            Log.w(TAG, "start : Returned because call is ongoing.");
        } else if (mCameraContext.getActivity().getIntent().getBooleanExtra(
                "selfie_tone_camera", false)) {
            Log.w(TAG, "start : Returned because it is selfie tone camera.");
        } else {
            // Audio focus is requested only when an audio manager exists and no music is active.
            // This happens before the lock, even if a recognizer is already running.
            if (!(mCameraContext.getCameraAudioManager() == null
                    ||
                    AudioUtil.isMusicActive(mCameraContext.getApplicationContext()))) {
                mCameraContext.getCameraAudioManager().requestAudioFocus();
            }
            synchronized (mVoiceRecognizerLock) {
                if (mSpeechRecognizer == null) {
                    Log.v(TAG, "start");
                    mSpeechRecognizer = new SemSpeechRecognizer();
                    mSpeechRecognizer.setListener(this);
                    mSpeechRecognizer.startRecognition(7);
                } else {
                    Log.w(TAG, "start : Returned because voice recognition is already started.");
                }
            }
        }
    }

    public void stop() {
        synchronized (mVoiceRecognizerLock) {
            if (mSpeechRecognizer != null) {
                Log.v(TAG, "stop");
                // Clearing the field lets a later start() create a fresh recognizer.
                mSpeechRecognizer.stopRecognition();
                mSpeechRecognizer = null;
            } else {
                Log.w(TAG, "stop : Returned because voice recognition is already stopped.");
            }
        }
    }
}
