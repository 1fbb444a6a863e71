/*
 * Turns focus slider activity into camera focus settings. Each move sets focus type 1 and the
 * focus length to the slider index, remembers that index, and tells any listener that focus is not
 * automatic. The view brackets a burst of moves with onSliderInteractionStart and
 * onSliderInteractionEnd, which turn the engine's focus peaking on and off, and stop hides the
 * slider and turns peaking off as well. start seeds the remembered index from the stored length
 * when the focus type is already 1, so that show can put the slider back at that position.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocusslidercontainer;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

public class FloatingFocusSliderContainerPresenter implements FloatingFocusSliderContainerContract.Presenter {

    private static final String TAG = FloatingFocusSliderContainerPresenter.class.getSimpleName();

    private static final int FOCUS_MIN_STEP = 0;
    private FloatingFocusSliderContainerContract.FocusModeChangeListener mFocusModeChangeListener;

    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final Engine mEngine;
    private final FloatingFocusSliderContainerContract.View mView;
    /**
     * Slider index last applied or restored by start. A value of -1 means none yet; show passes it
     * to the view as the focus length, where it is clamped to index 0.
     */
    private int mCurrentActiveIndex = -1;

    public FloatingFocusSliderContainerPresenter(CameraContext cameraContext,
                                                 FloatingFocusSliderContainerContract.View view,
                                                 Engine engine) {
        mView = view;
        mCameraContext = cameraContext;
        mCameraSettings = cameraContext.getCameraSettings();
        mEngine = engine;
    }

    private void enableFocusPeaking(boolean enable) {
        String peakingStatus = enable ? "Enabling" : "Disabling";
        Log.i(TAG, "enableFocusPeaking: " + peakingStatus + " focus peaking");
        mEngine.getAeAfManager().enableFocusPeaking(enable);
    }

    // Focus type 1 is manual focus
    private boolean isFocusPeakingAvailable() {
        return mCameraSettings.getFocusType() == 1;
    }

    @Override
    public void clear() {
        mView.clear();
    }

    @Override
    public void hide() {
        Log.i(TAG, "hide");
        mView.setSliderVisibility(false);
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        Log.d(TAG, "onCameraSettingChanged: " + key + " from " + oldValue + " to " + newValue);
    }

    @Override
    public void onFocusModeChanged(boolean isAutoMode) {
        if (isAutoMode) {
            mCameraSettings.setFocusType(0);
        } else {
            mCameraSettings.setFocusType(1);
        }
    }


    public void onSliderInteractionEnd() {
        enableFocusPeaking(false);
    }

    public void onSliderInteractionStart() {
        Log.i(TAG, "onSliderInteractionStart: Starting slider interaction");

        // Writing type 1 first means the check that follows reads back the type just written, so
        // peaking turns on whenever the settings hold that value.
        mCameraSettings.setFocusType(1);

        boolean peakingAvailable = isFocusPeakingAvailable();
        if (peakingAvailable) {
            Log.i(TAG, "onSliderInteractionStart: Enabling focus peaking");
            enableFocusPeaking(true);
        } else {
            Log.w(TAG, "onSliderInteractionStart: Focus peaking not available");
        }
    }

    @Override
    public void onSliderValueChanged(int index, String label) {
        Log.d(TAG, "onSliderValueChanged: " + index);
        // Negative indexes return before any setting changes, leaving the mode, the length and the
        // remembered index as they were.
        if (index < 0) {
            return;
        }
        // The type is written before the length, so every move also switches focus to type 1 even
        // if the view already reported the mode change; for example, index 5 stores type 1 and
        // then length 5.
        mCameraSettings.setFocusType(1);
        mCameraSettings.setFocusLength(index);

        mCurrentActiveIndex = index;
        if (mFocusModeChangeListener != null) {
            mFocusModeChangeListener.onFocusModeChanged(false);
        }
    }

    @Override
    public void setFocusModeChangeListener(FloatingFocusSliderContainerContract.FocusModeChangeListener listener) {
        mFocusModeChangeListener = listener;
    }

    @Override
    public void show() {
        Log.i(TAG, "show");
        mView.setSliderVisibility(true);
        mView.showFocusSlider(mCurrentActiveIndex, false);
    }

    @Override
    public void start() {
        Log.i(TAG, "start");

        int focusType = mCameraSettings.getFocusType();
        int focusLength = mCameraSettings.getFocusLength();

        // For any other focus type the remembered index is left as it is, so a later show keeps
        // the previous position or -1.
        if (focusType == 1) {
            mCurrentActiveIndex = focusLength;
        }
    }

    @Override
    public void stop() {
        Log.i(TAG, "stop");
        hide();
        enableFocusPeaking(false);
    }

}
